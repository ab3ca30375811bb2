/*
 * Turns a UserProfile into a Gson-serialized profile record: createFrom copies the userId and the
 * two event flags, and stores the custom properties as one JSON string rather than as a nested
 * object.
 */
package com.seldelix.gatewayimpl.json

import app.events.model.UserProfile
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Profile (

    @SerializedName("projectCode")
    val projectId: String
) {

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("customPropertiesMap")
    var customPropertiesMap: String? = null

    @SerializedName("isAutoCollected")
    var isAutoCollected: Boolean = false

    @SerializedName("isBackGroundEvent")
    var isBackGroundEvent: Boolean = false

    companion object {

        fun createFrom(seldeLixUserProfile: UserProfile,
                       projectCode: String
        ): Profile {

            val profile = Profile(
                projectId = projectCode
            )

            seldeLixUserProfile.let {
                profile.isAutoCollected = seldeLixUserProfile.isAutoCollectedEvent()
                profile.isBackGroundEvent = seldeLixUserProfile.isBackgroundEvent()
                profile.userId = seldeLixUserProfile.userId
                // Gson renders the map as text, so the outer JSON carries it as an escaped string;
                // a null map becomes the string null.
                profile.customPropertiesMap = Gson().toJson(seldeLixUserProfile.properties)
            }

            return profile
        }


    }
}
