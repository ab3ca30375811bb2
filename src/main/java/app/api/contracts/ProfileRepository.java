/*
 * Saves a user profile under a string key, reporting success as a boolean, and loads it back as a
 * wrapped builder.
 */
package app.api.contracts;

import app.model.detail.ResponseModel;
import app.events.model.UserProfile;

public interface ProfileRepository {
    boolean saveProfile(String key, UserProfile profile);

    ResponseModel<UserProfile.UserProfileBuilder> loadProfile(String key);
}
