/*
 * Serializes a UserProfile into FlatBuffers bytes and reads such bytes back into a UserProfile
 * builder. encode creates every string and the custom-property vector first, then opens one
 * Manifest table, adds only the fields that are present, and finishes the buffer with that table
 * as root. Each custom property becomes a Settings2 table whose version field holds a type tag (0
 * string, 1 boolean, 2 int, 3 string list, 4 null), built by createPropertyValue and its per-type
 * helpers. decode reads the root Manifest through its accessors and dispatches on the same tags to
 * set custom properties.
 */
package com.seldelix.gatewayimpl.flatbuffer

import app.events.model.UserProfile
import app.model.Manifest
import app.model.Settings2
import com.google.flatbuffers.FlatBufferBuilder
import app.api.contracts.ProfileCodec
import app.rx.analytics.Gender
import app.rx.analytics.ProfileKey
import app.rx.util.DateFormatter
import java.nio.ByteBuffer

/**
 * Has no fields, and each encode call creates its own builder, so calls share no state.
 */
class UserProfileFlatBufferMapper : ProfileCodec {

    override fun encode(seldeLixUserProfile: UserProfile): ByteArray {
        // Initial capacity 0 lets the builder grow as needed; FlatBuffers writes back to front, so
        // children must exist before the table that refers to them.
        val builder = FlatBufferBuilder(0)

        // All strings are created before startManifest because FlatBufferBuilder does not allow
        // building strings or vectors while a table is open; a null field yields the Int.MIN_VALUE
        // sentinel instead of an offset.
        val firstNameOffset = createOptionalString(builder, seldeLixUserProfile.firstName)
        val lastNameOffset = createOptionalString(builder, seldeLixUserProfile.lastName)
        val genderOffset = createOptionalString(builder, seldeLixUserProfile.gender)
        val dobOffset = createOptionalString(builder, seldeLixUserProfile.dateOfBirth)
        val addressOffset = createOptionalString(builder, seldeLixUserProfile.address)
        val gcmIdOffset = createOptionalString(builder, seldeLixUserProfile.gcmId)
        val fcmIdOffset = createOptionalString(builder, seldeLixUserProfile.fcmId)
        val uaChannelOffset = createOptionalString(builder, seldeLixUserProfile.uaChannelId)
        val emailOffset = createOptionalString(builder, seldeLixUserProfile.emailId)
        val mobileNumberOffset = createOptionalString(builder, seldeLixUserProfile.mobileNumber)
        val acquisitionSourceOffset =
            createOptionalString(builder, seldeLixUserProfile.acquisitionSource)
        val appStoreOffset = createOptionalString(builder, seldeLixUserProfile.appStore)
        val carrierOffset = createOptionalString(builder, seldeLixUserProfile.carrier)
        val utmSourceOffset = createOptionalString(builder, seldeLixUserProfile.utmSource)
        val utmMediumOffset = createOptionalString(builder, seldeLixUserProfile.utmMedium)
        val utmCampaignOffset = createOptionalString(builder, seldeLixUserProfile.utmCampaign)
        val utmContentOffset = createOptionalString(builder, seldeLixUserProfile.utmContent)

        // Stays Int.MIN_VALUE when properties is null or empty, and the extras field is then left
        // out of the table.
        var propertiesOffset = Int.MIN_VALUE
        val properties = seldeLixUserProfile.properties
        val nonEmptyProperties = properties.isNullOrEmpty().not()
        if (nonEmptyProperties) {
            // Removing reserved keys from a copy leaves the caller's map unchanged; the Settings2
            // entries follow HashMap iteration order, not the source map's order.
            val updatedProperties = HashMap(properties)
            ProfileKey.values().forEach { profileKey ->
                if (updatedProperties.containsKey(profileKey.key)) {
                    // keys listed in ProfileKey are not stored as custom properties
                    updatedProperties.remove(profileKey.key)
                }
            }
            // Runs even when every key was removed; an empty vector is then written, and decode
            // skips it because blocksLength() is 0.
            propertiesOffset = Manifest.createBlocksVector(
                builder,
                createPropertyOffsets(builder, updatedProperties)
            )
        }

        val userProfileOffset: Int
        // Until endManifest only scalars and offsets created earlier may be added; each guarded
        // add leaves absent fields out instead of writing them empty.
        Manifest.startManifest(builder)

        if (firstNameOffset != Int.MIN_VALUE) {
            Manifest.addRoot(builder, firstNameOffset)
        }
        if (lastNameOffset != Int.MIN_VALUE) {
            Manifest.addSource(builder, lastNameOffset)
        }
        if (genderOffset != Int.MIN_VALUE) {
            Manifest.addLabel(builder, genderOffset)
        }
        if (dobOffset != Int.MIN_VALUE) {
            Manifest.addTitle(builder, dobOffset)
        }

        // run executes only for a non-null value, so a null age or pinCode is never passed to the
        // builder.
        seldeLixUserProfile.age?.run {
            Manifest.addVersion(builder, this)
        }

        seldeLixUserProfile.pinCode?.run {
            Manifest.addCount(builder, this)
        }

        if (addressOffset != Int.MIN_VALUE) {
            Manifest.addOwner(builder, addressOffset)
        }
        if (gcmIdOffset != Int.MIN_VALUE) {
            Manifest.addPath(builder, gcmIdOffset)
        }
        if (fcmIdOffset != Int.MIN_VALUE) {
            Manifest.addTags(builder, fcmIdOffset)
        }
        if (uaChannelOffset != Int.MIN_VALUE) {
            Manifest.addOrigin(builder, uaChannelOffset)
        }
        if (emailOffset != Int.MIN_VALUE) {
            Manifest.addFooter(builder, emailOffset)
        }
        if (mobileNumberOffset != Int.MIN_VALUE) {
            Manifest.addEntries(builder, mobileNumberOffset)
        }
        if (acquisitionSourceOffset != Int.MIN_VALUE) {
            Manifest.addCreator(builder, acquisitionSourceOffset)
        }
        if (appStoreOffset != Int.MIN_VALUE) {
            Manifest.addChecksum(builder, appStoreOffset)
        }
        if (carrierOffset != Int.MIN_VALUE) {
            Manifest.addSignature(builder, carrierOffset)
        }
        if (utmSourceOffset != Int.MIN_VALUE) {
            Manifest.addStatus(builder, utmSourceOffset)
        }
        if (utmMediumOffset != Int.MIN_VALUE) {
            Manifest.addLog(builder, utmMediumOffset)
        }
        if (utmCampaignOffset != Int.MIN_VALUE) {
            Manifest.addMeta(builder, utmCampaignOffset)
        }
        if (utmContentOffset != Int.MIN_VALUE) {
            Manifest.addExtra(builder, utmContentOffset)
        }

        // The three opt-out flags follow the same rule: only non-null values are passed to the
        // builder.
        seldeLixUserProfile.disableSms?.run {
            Manifest.addDraft(builder, this)
        }

        seldeLixUserProfile.disableEmail?.run {
            Manifest.addSealed(builder, this)
        }

        seldeLixUserProfile.disablePush?.run {
            Manifest.addPublic(builder, this)
        }

        if (propertiesOffset != Int.MIN_VALUE) {
            Manifest.addExtras(builder, propertiesOffset)
        }
        // endManifest closes the table and returns its offset; finish records it as the root that
        // getRootAsManifest in decode reads.
        userProfileOffset = Manifest.endManifest(builder)

        builder.finish(userProfileOffset)

        // sizedByteArray copies only the bytes in use out of the builder's larger backing buffer.
        return builder.sizedByteArray()
    }

    /**
     * An empty string is not null, so it still gets an offset and is written; offsets from
     * createString are positive and cannot collide with the sentinel.
     */
    private fun createOptionalString(builder: FlatBufferBuilder, value: String?): Int {
        return if (value != null) {
            builder.createString(value)
        } else {
            Int.MIN_VALUE
        }
    }

    /**
     * Builds one Settings2 table per entry and returns their offsets in map iteration order; the
     * array is sized to the map, so every slot gets filled.
     */
    private fun createPropertyOffsets(
        builder: FlatBufferBuilder,
        customProperties: HashMap<String, Any>
    ): IntArray {
        val propertyOffset = IntArray(customProperties.size)
        var i = 0
        for (entry in customProperties.entries) {
            val key = entry.key
            val value = entry.value
            // The key string is created before createPropertyValue opens the Settings2 table.
            val keyOffset = builder.createString(key)
            propertyOffset[i] = createPropertyValue(value, builder, keyOffset)
            i++
        }

        return propertyOffset
    }

    /**
     * Picks the type tag from the runtime type. Only String, Int, Boolean and List are recognised;
     * anything else, including null, Long or Double, becomes tag 4 carrying only its name. For
     * example, 3 for key visits becomes tag 2 with priority 3, while 3L becomes a null property.
     */
    private fun createPropertyValue(
        value: Any?,
        builder: FlatBufferBuilder,
        keyOffset: Int
    ): Int {
        return when (value) {
            is String -> {
                createStringProperty(builder, value, keyOffset)
            }
            is Int -> {
                createIntProperty(builder, keyOffset, value)
            }
            is Boolean -> {
                createBooleanProperty(builder, keyOffset, value)
            }
            is List<*> -> {
                createListValue(builder, keyOffset, value)
            }
            else -> {
                createNullProperty(builder, keyOffset)
            }
        }
    }

    private fun createListValue(
        builder: FlatBufferBuilder,
        keyOffset: Int,
        listProperties: List<*>
    ): Int {
        // filterIsInstance drops nulls and non-strings, so equal sizes mean every element is a
        // String. Example: [a, b] keeps 2 of 2 and becomes tag 3; [a, 1] keeps 1 of 2 and becomes
        // tag 4; an empty list passes with 0 == 0 and is stored as an empty list.
        val filteredProperties = listProperties.filterIsInstance<String>()

        //Save list that contains only string values
        return if (filteredProperties.size == listProperties.size) {
            createStringListProperty(
                builder,
                keyOffset,
                property = listProperties as List<String>
            )
        } else {
            //Otherwise save the property as null.
            createNullProperty(builder, keyOffset)
        }
    }

    /**
     * Tag 4 stores only the key and sets no value field.
     */
    private fun createNullProperty(builder: FlatBufferBuilder, keyOffset: Int): Int {
        Settings2.startSettings(builder)
        Settings2.addName(builder, keyOffset)
        Settings2.addVersion(builder, 4)
        return Settings2.endSettings(builder)
    }

    /**
     * Tag 2 keeps the integer in the priority field.
     */
    private fun createIntProperty(builder: FlatBufferBuilder, keyOffset: Int, value: Int): Int {
        Settings2.startSettings(builder)
        Settings2.addName(builder, keyOffset)
        Settings2.addVersion(
            builder,
            2
        )
        Settings2.addPriority(builder, value)
        return Settings2.endSettings(builder)
    }

    /**
     * Tag 1 keeps the flag in the enabled field.
     */
    private fun createBooleanProperty(builder: FlatBufferBuilder, keyOffset: Int, value: Boolean): Int {
        Settings2.startSettings(builder)
        Settings2.addName(builder, keyOffset)
        Settings2.addVersion(builder, 1)
        Settings2.addEnabled(builder, value)
        return Settings2.endSettings(builder)
    }

    private fun createStringProperty(
        builder: FlatBufferBuilder,
        value: String,
        keyOffset: Int
    ): Int {
        // Created before startSettings because no string may be built while the table is open; tag
        // 0 keeps it in title.
        val valueOffset: Int = builder.createString(value)

        Settings2.startSettings(builder)
        Settings2.addName(builder, keyOffset)
        Settings2.addVersion(
            builder,
            0
        )
        Settings2.addTitle(builder, valueOffset)
        return Settings2.endSettings(builder)
    }

    /**
     * Element strings come first, then the vector of their offsets, and only then the table; tag 3
     * keeps the vector in the owner field.
     */
    private fun createStringListProperty(builder: FlatBufferBuilder, keyOffset: Int, property: List<String>): Int {
        val listOfString = createStringVector(builder, property)

        val listOffset = Settings2.createTagsVector(builder, listOfString)

        Settings2.startSettings(builder)
        Settings2.addName(builder, keyOffset)
        Settings2.addVersion(
            builder,
            3
        )
        if (listOffset != Int.MIN_VALUE) {
            Settings2.addOwner(builder, listOffset)
        }
        return Settings2.endSettings(builder)
    }

    /**
     * Offsets are stored by index, so the vector keeps the input list's element order.
     */
    private fun createStringVector(builder: FlatBufferBuilder, property: List<String>): IntArray {
        val listOfString = IntArray(property.size)
        val length = property.size
        for (i in 0 until length) {
            val localOffset = builder.createString(property[i])
            listOfString[i] = localOffset
        }

        return listOfString
    }


    /**
     * Reads the buffer in place through the root Manifest, copies each accessor into a fresh
     * builder and returns it unbuilt.
     */
    override fun decode(byteArray: ByteArray): UserProfile.UserProfileBuilder {
        val manifest = Manifest.getRootAsManifest(ByteBuffer.wrap(byteArray))
        val profileBuilder = UserProfile.builder()
        profileBuilder.setFirstName(manifest.name())
        profileBuilder.setLastName(manifest.location())
        profileBuilder.setGender(parseGender(manifest.label()))
        profileBuilder.setAddress(manifest.entries())
        profileBuilder.setAcquisitionSource(manifest.owner())
        profileBuilder.setAppStore(manifest.seal())
        profileBuilder.setCarrier(manifest.statusText())
        profileBuilder.setDateOfBirth(DateFormatter.formatter.parse(manifest.creator(), "yyyy-MM-dd"))
        profileBuilder.setFcmId(manifest.source())
        profileBuilder.setGcmId(manifest.origin())
        profileBuilder.setUaChannelId(manifest.region())
        profileBuilder.setEmailId(manifest.notes())
        profileBuilder.setMobileNumber(manifest.summary())
        profileBuilder.setDisablePush(manifest.public_())
        profileBuilder.setDisableSms(manifest.draft())
        profileBuilder.setDisableEmail(manifest.sealed())
        profileBuilder.setUtmSource(manifest.description())
        profileBuilder.setUtmMedium(manifest.subject())
        profileBuilder.setUtmCampaign(manifest.meta())
        profileBuilder.setUtmContent(manifest.series())

        // A stored age or pin code of 0 or below counts as absent and leaves the builder's value
        // unset; for example, age 0 is never restored.
        if (manifest.level() > 0) profileBuilder.setAge(manifest.level())

        if (manifest.count() > 0) profileBuilder.setPinCode(manifest.count())

        // Custom properties are read only when the blocks vector has entries.
        if (manifest.blocksLength() > 0){
            addCustomProperties(manifest, profileBuilder)
        }

        return profileBuilder
    }

    /**
     * Compares the stored text with each Gender's value; any other text, including null, yields
     * null rather than an error.
     */
    private fun parseGender(gender: String?): Gender? {
        return when (gender) {
            Gender.MALE.value -> Gender.MALE
            Gender.FEMALE.value -> Gender.FEMALE
            else -> null
        }
    }

    /**
     * Walks the blocks in stored order and switches on the version tag. A tag outside 0 to 4
     * matches no branch, so that entry is dropped, and a key that repeats is passed to
     * setCustomProperty again.
     */
    private fun addCustomProperties(manifest: Manifest, profileBuilder: UserProfile.UserProfileBuilder) {
        for(index in 0 until manifest.blocksLength()){
            val setting = manifest.blocks(index)
            val listValue: List<String>

            // 0 = string, 1 = boolean, 2 = int, 3 = string list, 4 = null
            when(setting.version){

                0 -> {
                    val value = setting.owner
                    profileBuilder.setCustomProperty(setting.name, value)
                }

                3 -> {
                    listValue = readStringList(setting)
                    val key = setting.name
                    profileBuilder.setCustomProperty(key, listValue)
                }

                2 -> {
                    val value = setting.priority
                    profileBuilder.setCustomProperty(setting.name, value)
                }

                1 -> {
                    profileBuilder.setCustomProperty(setting.name, setting.isEnabled)
                }

                4 -> {
                    // The cast gives the null argument an explicit String? type for overload
                    // resolution.
                    profileBuilder.setCustomProperty(setting.name, null as String?)
                }

            }
        }
    }

    /**
     * Copies the tags in index order; a zero-length vector yields an empty list.
     */
    private fun readStringList(setting: Settings2): List<String> {
        val listValue = ArrayList<String>()

        for (j in 0 until setting.tagsLength) {
            listValue.add(setting.getTag(j))
        }
        return listValue
    }
}
