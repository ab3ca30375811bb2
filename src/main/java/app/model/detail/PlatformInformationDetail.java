/*
 * Gathers the application, device, device-setting and SDK descriptions, with an optional primary
 * email string, into one object. The builder from builder() rejects null for the four nested
 * descriptions, and build() fails unless all four were set. The email may stay null.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlatformInformationDetail {

    public abstract ApplicationDetail getApplicationDetail();

    public abstract DeviceDetail getDeviceDetail();

    public abstract DeviceSettingDetail getDeviceSettingDetail();

    /**
     * The only member the builder lets stay null.
     */
    public abstract String getPrimaryEmailId();
    
    public abstract SdkDetail getSdkDetail();

    public abstract static class PlatformInformationDetailBuilder {
        public abstract PlatformInformationDetailBuilder setApplicationDetail(ApplicationDetail value);

        public abstract PlatformInformationDetailBuilder setDeviceDetail(DeviceDetail value);

        public abstract PlatformInformationDetailBuilder setDeviceSettingDetail(DeviceSettingDetail value);

        public abstract PlatformInformationDetailBuilder setPrimaryEmailId(String value);

        public abstract PlatformInformationDetailBuilder setSdkDetail(SdkDetail value);

        public abstract PlatformInformationDetail build();
    }

    public static PlatformInformationDetailBuilder builder() {
        return new $PlatformInformationDetailValue.PlatformInformationDetailValueBuilder();
    }
}
