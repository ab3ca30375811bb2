package com.seldelix.gatewayimpl

import com.google.common.base.Charsets
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.api.contracts.EventEncoder
import app.api.contracts.ProfileTransformer
import app.api.events.model.SeldeLixProjectEvent
import app.events.model.UserProfile
import app.api.events.analytics.SeldeLixEventTypes
import com.seldelix.gatewayimpl.json.Profile2

class ProfileEventGatewayImpl(private val createProfileFromMapGateway: ProfileTransformer) :
    EventEncoder {


    override fun encodeProfile(
        seldeLixUserProfile: UserProfile,
        projectID: String
    ): ByteArray {
        // This writes Profile2 as UTF-8 JSON, which is the format encodeBatches reads back.
        val profile = Profile2.createFrom(seldeLixUserProfile, projectID)
        val profileJSON = Gson().toJson(profile)
        return profileJSON.toByteArray(Charsets.UTF_8)
    }

    override fun encodeBatches(list: ArrayList<ByteArray>)
            : List<List<SeldeLixProjectEvent>> {
        val projectMap: HashMap<String, ArrayList<SeldeLixProjectEvent>> = hashMapOf()
        val gson = Gson()
        list.forEach {
            val eventJSON = String(it, Charsets.UTF_8)
            // Gson returns null for empty input, and such entries are skipped.
            val profile = gson.fromJson(eventJSON, Profile2::class.java)
            profile?.let {
                val profileEvent = buildProfileEvent(profile)
                addToProjectMap(projectMap, profile, profileEvent)
            }
        }
        // Each inner list holds one projectId. The order of the lists follows HashMap iteration,
        // not input order.
        return projectMap.values.toList()
    }

    private fun buildProfileEvent(profile: Profile2): SeldeLixProjectEvent {
        val profileBuilder = UserProfile.builder()
        profileBuilder.setAutoCollectedEvent(profile.isAutoCollected)
        profileBuilder.setBackgroundEvent(profile.isBackGroundEvent)
        profileBuilder.setUserId(profile.userId)
        // The TypeToken keeps the generic map type, which is erased at runtime.
        val customPropertiesMapType = object : TypeToken<HashMap<String, Any>>() {
        }.type
        // Gson reads untyped JSON numbers into this map as Double, not Int.
        val customPropertiesMap: HashMap<String, Any> =
            Gson().fromJson(profile.customPropertiesMap, customPropertiesMapType)
        val userProfile = createProfileFromMapGateway.transform(profileBuilder, customPropertiesMap)
        val projectEventFromProfile =
            SeldeLixProjectEvent.create(profile.projectId, userProfile, SeldeLixEventTypes.PROFILE)
        return projectEventFromProfile
    }

    private fun addToProjectMap(
        projectMap: HashMap<String, ArrayList<SeldeLixProjectEvent>>,
        profile: Profile2,
        profileEvent: SeldeLixProjectEvent
    ) {
        // The list for a projectId is created the first time that projectId is seen, so every
        // event lands in exactly one list.
        val profileEvents = projectMap[profile.projectId]
        profileEvents?.let {
            profileEvents.add(profileEvent)
        } ?: kotlin.run {
            val profileEvents: ArrayList<SeldeLixProjectEvent> = arrayListOf()
            projectMap[profile.projectId] = profileEvents
            profileEvents.add(profileEvent)
        }
    }
}
