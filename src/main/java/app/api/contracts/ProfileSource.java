package app.api.contracts;

import app.model.detail.PlatformInformationDetail;

/**
 * Returns platform details despite its name; it does not return a UserProfile.
 */
public interface ProfileSource {
    PlatformInformationDetail getProfile();
}
