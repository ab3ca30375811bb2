/*
 * Builds a user profile from a builder plus a map of named attribute values.
 */
package app.api.contracts;

import java.util.HashMap;

import app.events.model.UserProfile;

public interface ProfileTransformer {
    UserProfile transform(UserProfile.UserProfileBuilder builder, HashMap<String, Object> attributes);
}
