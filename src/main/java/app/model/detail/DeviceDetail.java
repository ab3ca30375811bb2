/*
 * Describes the device by manufacturer, model, OS version string, API level and Android ID string.
 * Values are set through the builder returned by builder(). Its build() fails unless manufacturer,
 * model, OS version and API level were all set, while the Android ID may be left null.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DeviceDetail {

    /**
     * Hardware Manufacturer
     */
    public abstract String getDeviceManufacturer();

    /**
     * Hardware Model
     */
    public abstract String getDeviceModel();

    public abstract String getOsVersion();

    /**
     * API level
     */
    public abstract int getOsApiLevel();

    public abstract String getAndroidId();


    public abstract static class DeviceDetailBuilder {
        public abstract DeviceDetailBuilder setDeviceManufacturer(String deviceManufacturer);

        public abstract DeviceDetailBuilder setDeviceModel(String deviceModel);

        public abstract DeviceDetailBuilder setOsVersion(String osVersion);

        public abstract DeviceDetailBuilder setOsApiLevel(int osApiLevel);

        public abstract DeviceDetailBuilder setAndroidId(String androidId);

        public abstract DeviceDetail build();
    }

    public static DeviceDetailBuilder builder() {
        return new $DeviceDetailValue.DeviceDetailValueBuilder();
    }

}
