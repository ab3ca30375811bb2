/*
 * Turns stored batches of serialized events into one profile event per batch. The encoder splits
 * the byte arrays into groups of project events. Each non-empty group is then collapsed into a
 * single property map, where an event later in the group overrides earlier ones field by field.
 * The transformer rebuilds a UserProfile from that map, and the profile is wrapped as a PROFILE
 * event for the group's project. No state is kept between calls apart from the two injected
 * collaborators.
 */
package app.profile.sync

import app.api.contracts.EventEncoder
import app.api.contracts.ProfileTransformer
import app.events.model.ProjectEvent
import app.events.model.UserProfile
import app.rx.analytics.EventType
import app.rx.analytics.ProfileKey

class ProfileEventMerger(private val profileToByteArrayGateway: EventEncoder,
                         private val createProfileFromMapGateway: ProfileTransformer) {

    /**
     * The result keeps the order of the groups returned by encodeBatches. It may be shorter than
     * that list, because empty groups produce nothing.
     */
    fun deserializeEvents(savedEvents: ArrayList<ByteArray>): List<ProjectEvent> {
        val eventsMapperList = profileToByteArrayGateway.encodeBatches(savedEvents)
        return mergeEventGroups(eventsMapperList)
    }

    /**
     * Every group appends at most one merged event to the shared result list, so with three groups
     * of which one is empty, two events come back.
     */
    private fun mergeEventGroups(eventsMapperList: MutableList<MutableList<ProjectEvent>>): List<ProjectEvent> {
        val mergedEventsList = ArrayList<ProjectEvent>()
        for (events in eventsMapperList) {
            val origin = events
            mergeProjectEvents(origin, mergedEventsList)
        }
        return mergedEventsList;
    }

    private fun mergeProjectEvents(origin: MutableList<ProjectEvent>, mergedEventsList: ArrayList<ProjectEvent>) {
        // An empty group adds nothing and ends here, so the indexing on the next lines never sees
        // an empty list.
        if (origin.isEmpty()) return

        val normalisedPayload = HashMap<String, Any>()
        // The project id is taken from the group's first element only; other events in the group
        // are assumed to share it and are not checked.
        val originProjectEvent: ProjectEvent = origin[0]
        val projectId = originProjectEvent.projectId

        // Walk from the newest event back, so the latest value of each property wins
        for (event in origin.reversed()) {
            // Each event's base event must be a UserProfile, otherwise the cast throws and the
            // whole deserializeEvents call fails.
            val profile = event.seldeLixBaseEvent as UserProfile
            fillProfileProperties(profile, normalisedPayload)
        }

        // The map holds only the keys that some event in the group actually set, so absent fields
        // stay unset on the rebuilt profile.
        mergedEventsList.add(createProfileEvent(projectId, normalisedPayload))
    }

    /**
     * Fills the shared map in place, first-writer-wins: a key already present is never
     * overwritten. Because events arrive in reverse order, the first writer is the latest event.
     * For example, given [e1 firstName "A", age 30; e2 firstName "", age -1; e3 firstName "B"], e3
     * writes firstName B, e2 writes nothing, and e1 adds only age 30. The return value is the same
     * map and callers ignore it.
     */
    private fun fillProfileProperties(profile: UserProfile, normalisedPayload: HashMap<String, Any>): HashMap<String, Any> {

        // The string fields count as unset when null or empty and are skipped, so an empty value
        // can never clear an earlier non-empty one.
        for (key in ProfileKey.values()) {

            when (key) {
                ProfileKey.FIRST_NAME -> {
                    if (!normalisedPayload.containsKey(ProfileKey.FIRST_NAME.key) && !profile.firstName.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.FIRST_NAME.key, profile.firstName!!)
                    }
                }
                ProfileKey.LAST_NAME -> {
                    if (!normalisedPayload.containsKey(ProfileKey.LAST_NAME.key) && !profile.lastName.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.LAST_NAME.key, profile.lastName!!)
                    }
                }
                ProfileKey.GENDER -> {
                    if (!normalisedPayload.containsKey(ProfileKey.GENDER.key) && !profile.gender.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.GENDER.key, profile.gender!!)
                    }
                }
                ProfileKey.DATE_OF_BIRTH -> {
                    if (!normalisedPayload.containsKey(ProfileKey.DATE_OF_BIRTH.key) && !profile.dateOfBirth.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.DATE_OF_BIRTH.key, profile.dateOfBirth!!)
                    }
                }
                ProfileKey.AGE -> {
                    // Age and pin code use -1 as "no value", so an event carrying -1 leaves the
                    // field to an older event.
                    if (!normalisedPayload.containsKey(ProfileKey.AGE.key) && profile.age != null && !profile.age!!.equals(-1)) {
                        normalisedPayload.put(ProfileKey.AGE.key, profile.age!!)
                    }
                }
                ProfileKey.ADDRESS -> {
                    if (!normalisedPayload.containsKey(ProfileKey.ADDRESS.key) && !profile.address.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.ADDRESS.key, profile.address!!)
                    }
                }
                ProfileKey.PIN_CODE -> {
                    if (!normalisedPayload.containsKey(ProfileKey.PIN_CODE.key) && profile.pinCode != null && !profile.pinCode!!.equals(-1)) {
                        normalisedPayload.put(ProfileKey.PIN_CODE.key, profile.pinCode!!)
                    }
                }
                ProfileKey.GCM_ID -> {
                    if (!normalisedPayload.containsKey(ProfileKey.GCM_ID.key) && !profile.gcmId.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.GCM_ID.key, profile.gcmId!!)
                    }
                }
                ProfileKey.FCM_ID -> {
                    if (!normalisedPayload.containsKey(ProfileKey.FCM_ID.key) && !profile.fcmId.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.FCM_ID.key, profile.fcmId!!)
                    }
                }
                ProfileKey.UA_CHANNEL_ID -> {
                    if (!normalisedPayload.containsKey(ProfileKey.UA_CHANNEL_ID.key) && !profile.uaChannelId.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.UA_CHANNEL_ID.key, profile.uaChannelId!!)
                    }
                }
                ProfileKey.DISABLE_PUSH -> {
                    // The three disable flags only need to be non-null, so an explicit false from
                    // a newer event wins over an older true.
                    if (!normalisedPayload.containsKey(ProfileKey.DISABLE_PUSH.key) && profile.disablePush != null) {
                        normalisedPayload.put(ProfileKey.DISABLE_PUSH.key, profile.disablePush!!)
                    }
                }
                ProfileKey.DISABLE_EMAIL -> {
                    if (!normalisedPayload.containsKey(ProfileKey.DISABLE_EMAIL.key) && profile.disableEmail != null) {
                        normalisedPayload.put(ProfileKey.DISABLE_EMAIL.key, profile.disableEmail!!)
                    }
                }
                ProfileKey.DISABLE_SMS -> {
                    if (!normalisedPayload.containsKey(ProfileKey.DISABLE_SMS.key) && profile.disableSms != null) {
                        normalisedPayload.put(ProfileKey.DISABLE_SMS.key, profile.disableSms!!)
                    }
                }
                ProfileKey.EMAIL_ID -> {
                    if (!normalisedPayload.containsKey(ProfileKey.EMAIL_ID.key) && !profile.emailId.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.EMAIL_ID.key, profile.emailId!!)
                    }
                }
                ProfileKey.MOBILE_NUMBER -> {
                    if (!normalisedPayload.containsKey(ProfileKey.MOBILE_NUMBER.key) && !profile.mobileNumber.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.MOBILE_NUMBER.key, profile.mobileNumber!!)
                    }
                }
                ProfileKey.ACQUISITION_SOURCE -> {
                    if (!normalisedPayload.containsKey(ProfileKey.ACQUISITION_SOURCE.key) && !profile.acquisitionSource.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.ACQUISITION_SOURCE.key, profile.acquisitionSource!!)
                    }
                }
                ProfileKey.APP_STORE -> {
                    if (!normalisedPayload.containsKey(ProfileKey.APP_STORE.key) && !profile.appStore.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.APP_STORE.key, profile.appStore!!)
                    }
                }
                ProfileKey.CARRIER -> {
                    if (!normalisedPayload.containsKey(ProfileKey.CARRIER.key) && !profile.carrier.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.CARRIER.key, profile.carrier!!)
                    }
                }
                ProfileKey.UTM_SOURCE -> {
                    if (!normalisedPayload.containsKey(ProfileKey.UTM_SOURCE.key) && !profile.utmSource.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.UTM_SOURCE.key, profile.utmSource!!)
                    }
                }
                ProfileKey.UTM_MEDIUM -> {
                    if (!normalisedPayload.containsKey(ProfileKey.UTM_MEDIUM.key) && !profile.utmMedium.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.UTM_MEDIUM.key, profile.utmMedium!!)
                    }
                }
                ProfileKey.UTM_CAMPAIGN -> {
                    if (!normalisedPayload.containsKey(ProfileKey.UTM_CAMPAIGN.key) && !profile.utmCampaign.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.UTM_CAMPAIGN.key, profile.utmCampaign!!)
                    }
                }
                ProfileKey.UTM_CONTENT -> {
                    if (!normalisedPayload.containsKey(ProfileKey.UTM_CONTENT.key) && !profile.utmContent.isNullOrEmpty()) {
                        normalisedPayload.put(ProfileKey.UTM_CONTENT.key, profile.utmContent!!)
                    }
                }
            }
        }

        // Custom properties are merged after the standard fields of the same event. Within one
        // event, a custom entry whose name equals a ProfileKey key is dropped if that field was
        // already set. An entry from a newer event also blocks the standard field of an older
        // event with the same key.
        if (profile.properties.isNotEmpty()) {
            for ((key, value) in profile.properties) {
                if (!normalisedPayload.containsKey(key)) {
                    normalisedPayload.put(key, value)
                }
            }
        }
        return normalisedPayload
    }

    /**
     * A fresh builder is used here, so the result reflects only the merged map and no previously
     * stored profile.
     */
    private fun createProfileEvent(projectId: String, normalisedPayload: HashMap<String, Any>): ProjectEvent {
        val profileBuilder = UserProfile.builder()
        val profile = createProfileFromMapGateway.transform(profileBuilder, normalisedPayload)
        val projectEvent = ProjectEvent.create(projectId,
                profile,
                EventType.PROFILE)
        return projectEvent
    }
}
