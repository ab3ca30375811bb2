/*
 * Applies one incoming profile event to the profile stored for its project. The stored builder is
 * loaded and the differ compares the new profile against it. The difference is written back
 * through the transformer, and the same difference is handed to the event builder. Both the saved
 * profile and the returned event therefore carry only the changed properties.
 */
package app.profile.sync

import app.api.contracts.ProfileRepository
import app.api.contracts.ProfileTransformer
import app.events.model.ProjectEvent
import app.events.model.UserProfile
import app.events.model.UserProfile.UserProfileBuilder
import app.model.detail.ResponseModel

class ProfileUpdateInteractor constructor(private val trackerProfileStorageGateway: ProfileRepository,
                                          private val profileDifferenceInteractor: ProfileDiffer,
                                          private val createProfileFromMapGateway: ProfileTransformer,
                                          private val profileEventCreationInteractor: ProfileEventBuilder) {

    /**
     * A missing stored profile (null data) is treated as an empty one, both for the comparison and
     * as the base that gets saved.
     */
    fun handleProjectEvent(seldeLixProjectEvent: ProjectEvent): ResponseModel<ProjectEvent> {
        val projectId = seldeLixProjectEvent.projectId
        val newProfile = seldeLixProjectEvent.seldeLixBaseEvent as UserProfile
        val profileResponse = trackerProfileStorageGateway.loadProfile(projectId)
        val profileBuilder = profileResponse.data
        // The difference is computed from a built snapshot of the stored builder before that
        // builder is passed to the transformer in saveProfile.
        val difference = computeProfileDifference(newProfile, profileBuilder)
        saveProfile(projectId, profileBuilder = profileBuilder ?: UserProfile.builder(), payload = difference)

        return profileEventCreationInteractor.createProfileEvent(seldeLixProjectEvent, difference)
    }

    /**
     * With no stored profile, every set property of the new profile is compared against an empty
     * built profile.
     */
    private fun computeProfileDifference(newProfile: UserProfile, profileBuilder: UserProfileBuilder?) =
            profileDifferenceInteractor.getChangedProperties(newProfile, profileBuilder?.let { it.build() } ?: UserProfile.builder().build())

    /**
     * The payload type allows null values, unlike the non-null map used by the merger.
     */
    private fun saveProfile(projectId: String, profileBuilder: UserProfileBuilder, payload: HashMap<String, Any?>) {
        val profile = createProfileFromMapGateway.transform(profileBuilder, payload)
        trackerProfileStorageGateway.saveProfile(projectId, profile)
    }
}
