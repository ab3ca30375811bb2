/*
 * Immutable locale and time zone pair with value equality, built through the nested builder. The
 * builder refuses null at each setter and build() names whichever value is still unset. Every
 * instance it produces therefore holds two non-null strings, which equals, hashCode and toString
 * rely on without null checks.
 */
package app.model.detail;

final class $DeviceSettingDetailValue extends DeviceSettingDetail {

    private final String deviceDefaultLocale;
    private final String timeZone;

    private $DeviceSettingDetailValue(String deviceDefaultLocale, String timeZone) {
        this.deviceDefaultLocale = deviceDefaultLocale;
        this.timeZone = timeZone;
    }

    @Override
    public String getDeviceDefaultLocale() {
        return deviceDefaultLocale;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DeviceSettingDetail and compares both strings through its getters; an
        // implementation whose getter returns null simply yields false here.
        if (o instanceof DeviceSettingDetail) {
            DeviceSettingDetail that = (DeviceSettingDetail) o;
            return deviceDefaultLocale.equals(that.getDeviceDefaultLocale())
                    && timeZone.equals(that.getTimeZone());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Start at 1, multiply by 1000003 and XOR in the locale hash, then repeat for the time
        // zone; the multiply between fields makes their order matter.
        int h = 1;
        h *= 1000003;
        h ^= deviceDefaultLocale.hashCode();
        h *= 1000003;
        h ^= timeZone.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "DeviceSettingDetailModel{deviceDefaultLocale=" + deviceDefaultLocale + ", timeZone=" + timeZone + "}";
    }

    static final class DeviceSettingDetailValueBuilder extends DeviceSettingDetailBuilder {
        private String deviceDefaultLocale;
        private String timeZone;

        @Override
        public DeviceSettingDetailBuilder setDeviceDefaultLocale(String value) {
            if (value == null) {
                throw new NullPointerException("Null deviceDefaultLocale");
            }
            this.deviceDefaultLocale = value;
            return this;
        }

        @Override
        public DeviceSettingDetailBuilder setTimeZone(String value) {
            if (value == null) {
                throw new NullPointerException("Null timeZone");
            }
            this.timeZone = value;
            return this;
        }

        @Override
        public DeviceSettingDetail build() {
            // Each missing name is appended with a leading space. With neither value set, the
            // message reads "Missing required properties: deviceDefaultLocale timeZone".
            String missing = "";
            if (deviceDefaultLocale == null) {
                missing += "" + "" + " deviceDefaultLocale";
            }
            if (timeZone == null) {
                missing += "" + "" + " timeZone";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new $DeviceSettingDetailValue(deviceDefaultLocale, timeZone);
        }
    }
}
