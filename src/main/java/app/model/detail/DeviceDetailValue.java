/*
 * Stores one device description in final fields and gives it value equality, hashing and a
 * readable string. The builder rejects null for the three required strings at the setter and holds
 * the API level boxed, so an unset level can be told apart from 0. build() lists every unset
 * required value in one exception. Instances made through the builder therefore have non-null
 * manufacturer, model and OS version, which lets equals and hashCode call methods on them directly
 * while still guarding the Android ID.
 */
package app.model.detail;

final class $DeviceDetailValue extends DeviceDetail {

    private final String deviceManufacturer;
    private final String deviceModel;
    private final String osVersion;
    private final int osApiLevel;
    private final String androidId;

    private $DeviceDetailValue(String deviceManufacturer,
                               String deviceModel,
                               String osVersion,
                               int osApiLevel,
                               String androidId) {

        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.osApiLevel = osApiLevel;
        this.androidId = androidId;
    }

    @Override
    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public int getOsApiLevel() {
        return osApiLevel;
    }

    @Override
    public String getAndroidId() {
        return androidId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeviceDetail is compared through its getters; the Android ID is the only field
        // checked for null, since it is the only one the builder lets stay null.
        if (o instanceof DeviceDetail) {
            DeviceDetail that = (DeviceDetail) o;
            return deviceManufacturer.equals(that.getDeviceManufacturer())
                    && deviceModel.equals(that.getDeviceModel())
                    && osVersion.equals(that.getOsVersion())
                    && osApiLevel == that.getOsApiLevel()
                    && (androidId == null ? that.getAndroidId() == null : androidId.equals(that.getAndroidId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= deviceManufacturer.hashCode();
        h *= 1000003;
        h ^= deviceModel.hashCode();
        h *= 1000003;
        h ^= osVersion.hashCode();
        h *= 1000003;
        // The int API level is XOR-ed in as is, so level 0 leaves the running product unchanged.
        h ^= osApiLevel;
        h *= 1000003;
        // A null Android ID contributes 0, matching equals, where two null IDs count as equal.
        h ^= (androidId == null) ? 0 : androidId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The printed labels (DeviceDetailModel, OSVersion, OSAPILevel, androidID) differ from the
        // class and field names.
        return "DeviceDetailModel{deviceManufacturer=" + deviceManufacturer + ", deviceModel=" + deviceModel
                + ", OSVersion=" + osVersion + ", OSAPILevel=" + osApiLevel + ", androidID=" + androidId + "}";
    }


    static final class DeviceDetailValueBuilder extends DeviceDetailBuilder {

        private String deviceManufacturer;
        private String deviceModel;
        private String osVersion;
        /**
         * Boxed so that build() can tell a level that was never set (null) from an explicit 0.
         */
        private Integer osApiLevel;
        private String androidId;

        @Override
        public DeviceDetailBuilder setDeviceManufacturer(String deviceManufacturer) {
            // Failing here rather than in build() makes the stack trace point at the setter call
            // that passed null.
            if (deviceManufacturer == null) {
                throw new NullPointerException("Null deviceManufacturer");
            }
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        @Override
        public DeviceDetailBuilder setDeviceModel(String deviceModel) {
            if (deviceModel == null) {
                throw new NullPointerException("Null deviceModel");
            }
            this.deviceModel = deviceModel;
            return this;
        }

        @Override
        public DeviceDetailBuilder setOsVersion(String osVersion) {
            if (osVersion == null) {
                throw new NullPointerException("Null OSVersion");
            }
            this.osVersion = osVersion;
            return this;
        }

        @Override
        public DeviceDetailBuilder setOsApiLevel(int osApiLevel) {
            this.osApiLevel = osApiLevel;
            return this;
        }

        @Override
        public DeviceDetailBuilder setAndroidId(String androidId) {
            // The Android ID is optional: null is stored without complaint and build() does not
            // check it.
            this.androidId = androidId;
            return this;
        }

        @Override
        public DeviceDetail build() {
            // Collects every unset required value before failing, so one exception names them all.
            // For example, with only the model and API level set, the message is "Missing required
            // properties: deviceManufacturer OSVersion".
            String missing = "";
            if (deviceManufacturer == null) {
                missing += " deviceManufacturer";
            }
            if (deviceModel == null) {
                missing += " deviceModel";
            }
            if (osVersion == null) {
                missing += " OSVersion";
            }
            if (osApiLevel == null) {
                missing += " OSAPILevel";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // osApiLevel is unboxed here; the check above guarantees it is not null, so unboxing
            // raises no NullPointerException.
            return new $DeviceDetailValue(deviceManufacturer, deviceModel, osVersion, osApiLevel, androidId);
        }
    }
}
