/*
 * Converts a user profile to bytes, and bytes back into a profile builder.
 */
package app.api.contracts;

import app.events.model.UserProfile;

public interface ProfileCodec {
    byte[] encode(UserProfile profile);

    UserProfile.UserProfileBuilder decode(byte[] bytes);
}
