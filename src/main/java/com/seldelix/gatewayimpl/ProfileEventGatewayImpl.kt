/*
 * Turns user profiles into UTF-8 JSON bytes and turns batches of those bytes back into events
 * grouped by project. encodeProfile serializes a Profile built from the UserProfile and project
 * id. encodeBatches parses each entry back into a Profile, rebuilds a UserProfile through the
 * injected ProfileTransformer, wraps it as a PROFILE ProjectEvent and buckets it by projectId.
 */
package com.seldelix.gatewayimpl

import com.google.common.base.Charsets
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.api.contracts.EventEncoder
import app.api.contracts.ProfileTransformer
import app.events.model.ProjectEvent
import app.events.model.UserProfile
import app.rx.analytics.EventType
import com.seldelix.gatewayimpl.json.Profile

class ProfileEventGatewayImpl(private val createProfileFromMapGateway: ProfileTransformer) :
    EventEncoder {


    override fun encodeProfile(
        seldeLixUserProfile: UserProfile,
        projectID: String
    ): ByteArray {
        // This writes Profile as UTF-8 JSON, which is the format encodeBatches reads back.
        val profile = Profile.createFrom(seldeLixUserProfile, projectID)
        val profileJSON = Gson().toJson(profile)
        return profileJSON.toByteArray(Charsets.UTF_8)
    }

    override fun encodeBatches(list: ArrayList<ByteArray>)
            : List<List<ProjectEvent>> {
        val projectMap: HashMap<String, ArrayList<ProjectEvent>> = hashMapOf()
        val gson = Gson()
        list.forEach {
            val eventJSON = String(it, Charsets.UTF_8)
            // An entry that parses to null is skipped by the let below.
            val profile = gson.fromJson(eventJSON, Profile::class.java)
            profile?.let {
                val profileEvent = buildProfileEvent(profile)
                addToProjectMap(projectMap, profile, profileEvent)
            }
        }
        // Example: entries for projects A, B, A give two lists, one with both A events in input
        // order and one with the B event. The order of the lists follows HashMap iteration, and
        // empty input gives an empty list.
        return projectMap.values.toList()
    }

    private fun buildProfileEvent(profile: Profile): ProjectEvent {
        val profileBuilder = UserProfile.builder()
        profileBuilder.setAutoCollectedEvent(profile.isAutoCollected)
        profileBuilder.setBackgroundEvent(profile.isBackGroundEvent)
        profileBuilder.setUserId(profile.userId)
        // The anonymous TypeToken keeps the generic map type for Gson. Values typed Any get Gson's
        // default types, so JSON numbers arrive as Double.
        val customPropertiesMapType = object : TypeToken<HashMap<String, Any>>() {
        }.type
        val customPropertiesMap: HashMap<String, Any> =
            Gson().fromJson(profile.customPropertiesMap, customPropertiesMapType)
        val userProfile = createProfileFromMapGateway.transform(profileBuilder, customPropertiesMap)
        val projectEventFromProfile =
            ProjectEvent.create(profile.projectId, userProfile, EventType.PROFILE)
        return projectEventFromProfile
    }

    private fun addToProjectMap(
        projectMap: HashMap<String, ArrayList<ProjectEvent>>,
        profile: Profile,
        profileEvent: ProjectEvent
    ) {
        // The first event for a projectId creates and stores its list, and later events for that
        // id append to it.
        val profileEvents = projectMap[profile.projectId]
        profileEvents?.let {
            profileEvents.add(profileEvent)
        } ?: kotlin.run {
            val profileEvents: ArrayList<ProjectEvent> = arrayListOf()
            projectMap[profile.projectId] = profileEvents
            profileEvents.add(profileEvent)
        }
    }
}
