/*
 * Serializes an EventDetailModel into FlatBuffer bytes laid out as a Document table, with its
 * properties stored as a vector of Category tables. Every string and vector is created before its
 * table is opened, since a table under construction can only receive add calls. Each property's
 * Category weight tags the kind of value: 0 for a single string, 1 for a string list and 2 for no
 * value. One FlatBufferBuilder is passed through all helpers within a single serialize call.
 */
package com.seldelix.gatewayimpl.flatbuffer

import android.text.TextUtils
import app.api.contracts.PayloadSerializer
import app.events.model.EventDetailModel
import app.model.Category
import app.model.Document
import com.google.flatbuffers.FlatBufferBuilder

class FlatBufferEventSerializer : PayloadSerializer {
    override fun serialize(seldeLixEventDetailModel: EventDetailModel): ByteArray {
        // An initial size of 0 only means the builder grows its buffer as it needs to.
        val builder = FlatBufferBuilder(0)
        val nameOffset = builder.createString(seldeLixEventDetailModel.name)
        val timestamp = seldeLixEventDetailModel.createdAt
        val summaryOffset = builder.createString(seldeLixEventDetailModel.insertId)
        val bodyOffset = builder.createString(seldeLixEventDetailModel.platform)
        val keyOffset = builder.createString(seldeLixEventDetailModel.projectId)
        val localeOffset = builder.createString(seldeLixEventDetailModel.sdkVersion)
        val revision = seldeLixEventDetailModel.sdkBuild
        val notesOffset = builder.createString(seldeLixEventDetailModel.sessionId)
        val headingOffset = builder.createString(seldeLixEventDetailModel.userUuid)
        val subtitleOffset = builder.createString(seldeLixEventDetailModel.eventType)
        // Int.MIN_VALUE marks an optional offset that was not created
        val editorOffset = if (!TextUtils.isEmpty(seldeLixEventDetailModel.userId)) {
            // A null or empty userId creates no string, so the editor field is left out of the
            // table.
            builder.createString(seldeLixEventDetailModel.userId)
        } else Int.MIN_VALUE
        val archived = seldeLixEventDetailModel.isBackgroundEvent
        var footerDataVector = Int.MIN_VALUE
        val properties = seldeLixEventDetailModel.properties
        // Null or empty properties leave footerDataVector at the sentinel, so the categorys field
        // is omitted.
        if (properties != null && properties.isNotEmpty()) {
            // The Category vector keeps this copy's iteration order, which need not match the
            // order of the source map.
            val propertyOffsets = createPropertyOffsets(builder, HashMap(properties as MutableMap<out String, out Any>))
            footerDataVector = Document.createCategorysVector(builder, propertyOffsets)
        }

        // Every offset used below already exists, because no strings or vectors may be created
        // between startDocument and endDocument.
        Document.startDocument(builder)
        Document.addAuthor(builder, nameOffset)
        Document.addTimestamp(builder, timestamp)
        Document.addSummary(builder, summaryOffset)
        Document.addTitle(builder, bodyOffset)
        Document.addKey(builder, keyOffset)
        Document.addLanguage(builder, localeOffset)
        Document.addCount(builder, revision)
        if (footerDataVector != Int.MIN_VALUE) {
            Document.addCategorys(builder, footerDataVector)
        }
        if (editorOffset != Int.MIN_VALUE) {
            Document.addEditor(builder, editorOffset)
        }
        Document.addPath(builder, notesOffset)
        Document.addHeading(builder, headingOffset)
        Document.addSubtitle(builder, subtitleOffset)
        Document.addFlagged(builder, archived)
        // finish records the root table, and sizedByteArray copies out only the bytes the builder
        // has used.
        builder.finish(Document.endDocument(builder))
        return builder.sizedByteArray()
    }

    private fun createPropertyOffsets(builder: FlatBufferBuilder, properties: HashMap<String, Any>): IntArray {
        // Slots are filled in map iteration order, and index tracks the position because looping
        // over entries gives none.
        val propertyOffsets = IntArray(properties.size)
        var index = 0
        for ((key, value) in properties) {
            val nameOffset = builder.createString(key)
            propertyOffsets[index] = createValueField(value, builder, nameOffset)
            index++
        }
        return propertyOffsets
    }

    private fun createValueField(value: Any?, builder: FlatBufferBuilder, nameOffset: Int): Int {
        // Ints and Booleans are stored as text with weight 0, so 42 becomes "42" and true becomes
        // "true". Long, Double, null and any other type become a null field with weight 2.
        return when (value) {
            is String -> createStringField(builder, value, nameOffset)
            is List<*> -> addValueList(builder, nameOffset, value)
            is Int -> createStringField(builder, value.toString(), nameOffset)
            is Boolean -> createStringField(builder, value.toString(), nameOffset)
            else -> createNullField(builder, nameOffset)
        }
    }

    private fun createStringField(
        builder: FlatBufferBuilder,
        propertyValue: String,
        propertyKeyOffset: Int
    ): Int {
        val itemsOffset = builder.createString(propertyValue)
        Category.startCategory(builder)
        Category.addName(builder, propertyKeyOffset)
        Category.addWeight(builder, 0)
        Category.addParent(builder, itemsOffset)
        return Category.endCategory(builder)
    }

    /**
     * A null field carries only its name and weight 2, with no parent or items.
     */
    private fun createNullField(builder: FlatBufferBuilder, nameOffset: Int): Int {
        Category.startCategory(builder)
        Category.addName(builder, nameOffset)
        Category.addWeight(builder, 2)
        return Category.endCategory(builder)
    }

    private fun addValueList(builder: FlatBufferBuilder, keyOffset: Int, values: List<*>): Int {
        // A mixed or non-string list becomes a null field. An empty list counts as a string list,
        // because 0 equals 0, and gives an empty items vector.
        val isStringList = values.filterIsInstance<String>().size == values.size
        return if (isStringList) {
            // The cast holds because the filter found every element to be a String.
            val strings = values as List<String>
            createStringListField(builder, keyOffset, strings)
        } else createNullField(builder, keyOffset)
    }

    private fun createPropertyValueOffsets(builder: FlatBufferBuilder, values: List<String>): IntArray {
        val varargs = IntArray(values.size)
        // The element strings must exist before the vector that refers to them is built.
        for (index in 0 until values.size) {
            varargs[index] = builder.createString(values[index])
        }
        return varargs
    }

    private fun createStringListField(
        builder: FlatBufferBuilder,
        nameOffset: Int,
        values: List<String>
    ): Int {
        val propertyValueOffsets = createPropertyValueOffsets(builder, values)
        // The vector must exist before startCategory. Lists are stored in the items vector, while
        // single strings use parent.
        val valueVector = Category.createItemsVector(builder, propertyValueOffsets)

        Category.startCategory(builder)
        Category.addName(builder, nameOffset)
        Category.addWeight(builder, 1)
        // Int.MIN_VALUE is the same "not created" sentinel used in serialize.
        if (valueVector != Int.MIN_VALUE) {
            Category.addItems(builder, valueVector)
        }
        return Category.endCategory(builder)
    }
}
