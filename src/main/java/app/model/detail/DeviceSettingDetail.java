/*
 * Holds the device's default locale and time zone as strings. Both are required: the setters of
 * the builder from builder() reject null, and build() fails if either was never set.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DeviceSettingDetail {

    public abstract String getDeviceDefaultLocale();

    public abstract String getTimeZone();

    public abstract static class DeviceSettingDetailBuilder {

        public abstract DeviceSettingDetailBuilder setDeviceDefaultLocale(String value);

        public abstract DeviceSettingDetailBuilder setTimeZone(String value);

        public abstract DeviceSettingDetail build();
    }

    public static DeviceSettingDetailBuilder builder() {
        return new $DeviceSettingDetailValue.DeviceSettingDetailValueBuilder();
    }
}
