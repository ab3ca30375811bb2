package app.api.contracts;

import app.model.detail.PlatformInformationDetail;

/**
 * Returns the platform details (application, device, device settings, SDK); not a UserProfile.
 */
public interface ProfileSource {
    PlatformInformationDetail getPlatformInformation();
}
