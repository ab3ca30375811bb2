/*
 * Models one event as Gson-serialized JSON and fills it from a FlatBuffers Document. createFrom
 * passes projectId to the constructor and copies the scalar and string accessors onto the mutable
 * fields. addPropertiesToEvent then turns each Category into a properties entry according to its
 * weight tag: 1 becomes a JSON array of strings, 0 a string, and 2 the text null.
 */
package com.seldelix.gatewayimpl.json

import app.model.Category
import app.model.Document
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * This class is responsible for converting from flatbuffer to json event object
 */
data class Event(

    @SerializedName(value = "projectCode")
    val projectId: String
) {

    /**
     * Only projectId is in the primary constructor, so the data class equals, hashCode, copy and
     * toString consider projectId alone.
     */
    @SerializedName(value = "platform")
    var platform: String? = null

    @SerializedName(value = "type")
    var eventType: String? = null

    @SerializedName(value = "sdkVersion")
    var sdkVersion: String? = null

    @SerializedName(value = "sdkBuild")
    var sdkBuild: Int? = null

    /**
     * Serialized under the JSON key gid; several fields here use keys unlike their property names,
     * such as nonInteraction for isBackgroundEvent.
     */
    @SerializedName(value = "gid")
    var deviceUUID: String? = null

    @SerializedName(value = "name")
    var eventName: String? = null

    @SerializedName(value = "insertId")
    var insertId: String? = null

    @SerializedName(value = "properties")
    var properties: JsonObject? = null

    @SerializedName(value = "userId")
    var userId: String? = null

    @SerializedName(value = "nonInteraction")
    var isBackgroundEvent: Boolean? = null

    @SerializedName(value = "sessionId")
    var sessionId: String? = null

    @SerializedName(value = "createdAt")
    var createdAt: Long? = null

    companion object {

        fun createFrom(
            flatBufferEvent: Document,
        ): Event {
            val event = Event(
                projectId = flatBufferEvent.key()
            )

            event.eventName = flatBufferEvent.author() // as Event name
            event.deviceUUID = flatBufferEvent.heading()
            event.platform = flatBufferEvent.title()
            event.sdkVersion = flatBufferEvent.language()
            event.sdkBuild = flatBufferEvent.count()
            event.createdAt = flatBufferEvent.timestamp()
            event.insertId = flatBufferEvent.summary()
            event.eventType = flatBufferEvent.subtitle()
            event.isBackgroundEvent = flatBufferEvent.flagged()
            event.sessionId = flatBufferEvent.path()

            // userId is assigned only when editor is non-null and otherwise keeps its null
            // default.
            if (flatBufferEvent.editor() != null) {
                event.userId = flatBufferEvent.editor()
            }

            addPropertiesToEvent(flatBufferEvent, event)
            return event
        }

        private fun addPropertiesToEvent(
            flatBufferEvent: Document,
            event: Event
        ) {
            // Assigned before the loop, so properties is never null after createFrom and
            // serializes as an empty object when there are no categories.
            event.properties = JsonObject()
            for (i in 0 until flatBufferEvent.categorysLength()){
                val property = flatBufferEvent.categorys(i)
                when {
                    // Weights other than 0, 1 and 2 match no branch and that category is left out;
                    // a repeated name replaces the earlier value in the JsonObject.
                    property.weight() == 1 -> {
                        event.properties?.add(
                            property.name(),
                            getJsonArray(getStringList(property))
                        )
                    }
                    property.weight() == 0 -> {
                        event.properties?.addProperty(property.name(), property.parent())
                    }
                    property.weight() == 2 -> {
                        // Writes the four-character string null, not a JSON null.
                        event.properties?.addProperty(property.name(), "null")
                    }
                }
            }
        }

        /**
         * Copies the items in index order.
         */
        private fun getStringList(property: Category): List<String> {
            return ArrayList<String>().apply {
                for (j in 0 until property.itemsLength()) {
                    add(property.items(j))
                }
            }
        }

        private fun getJsonArray(stringList: List<String>): JsonArray {

            return JsonArray().apply {
                stringList.forEach {
                    add(it)
                }
            }
        }
    }


}
