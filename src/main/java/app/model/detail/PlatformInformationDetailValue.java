/*
 * Combines four required nested descriptions and an optional email string into one immutable
 * object. Its equality and hash are built from the nested objects' own equals and hashCode. The
 * builder refuses null for each description at its setter and build() names any still unset, so
 * built instances always hold four non-null descriptions. Only the email is checked for null in
 * equals and hashCode. Fields and constructor arguments follow a different order from the abstract
 * getters, with the SDK description third.
 */
package app.model.detail;

final class $PlatformInformationDetailValue extends PlatformInformationDetail {

    private final ApplicationDetail applicationDetail;
    private final DeviceDetail deviceDetail;
    private final SdkDetail sdkDetail;
    private final DeviceSettingDetail deviceSettingDetail;
    private final String primaryEmailId;

    /**
     * The order is application, device, SDK, setting, email. Each argument has a distinct type, so
     * passing them out of order fails to compile.
     */
    private $PlatformInformationDetailValue(ApplicationDetail applicationDetail,
                                            DeviceDetail deviceDetail,
                                            SdkDetail sdkDetail,
                                            DeviceSettingDetail deviceSettingDetail,
                                            String primaryEmailId) {
        this.applicationDetail = applicationDetail;
        this.deviceDetail = deviceDetail;
        this.sdkDetail = sdkDetail;
        this.deviceSettingDetail = deviceSettingDetail;
        this.primaryEmailId = primaryEmailId;
    }

    @Override
    public ApplicationDetail getApplicationDetail() {
        return applicationDetail;
    }

    @Override
    public DeviceDetail getDeviceDetail() {
        return deviceDetail;
    }

    @Override
    public DeviceSettingDetail getDeviceSettingDetail() {
        return deviceSettingDetail;
    }

    @Override
    public String getPrimaryEmailId() {
        return primaryEmailId;
    }

    @Override
    public SdkDetail getSdkDetail() {
        return sdkDetail;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PlatformInformationDetail is compared through its getters, and each nested object
        // decides equality by its own equals. Two aggregates built from separately built but equal
        // parts are therefore equal.
        if (o instanceof PlatformInformationDetail) {
            PlatformInformationDetail that = (PlatformInformationDetail) o;
            return applicationDetail.equals(that.getApplicationDetail())
                    && deviceDetail.equals(that.getDeviceDetail())
                    && sdkDetail.equals(that.getSdkDetail())
                    && deviceSettingDetail.equals(that.getDeviceSettingDetail())
                    && (primaryEmailId == null ? that.getPrimaryEmailId() == null
                    : primaryEmailId.equals(that.getPrimaryEmailId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the nested hash codes in field order, multiplying by 1000003 before each XOR.
        // Equal nested objects give equal hashes, which keeps this consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= applicationDetail.hashCode();
        h *= 1000003;
        h ^= deviceDetail.hashCode();
        h *= 1000003;
        h ^= sdkDetail.hashCode();
        h *= 1000003;
        h ^= deviceSettingDetail.hashCode();
        h *= 1000003;
        // A null email contributes 0.
        h ^= (primaryEmailId == null) ? 0 : primaryEmailId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the output embeds each part's full
        // text.
        return "PlatformInformationDetailModel{applicationDetailModel=" + applicationDetail
                + ", deviceDetailModel=" + deviceDetail
                + ", sdkDetailModel=" + sdkDetail
                + ", deviceSettingDetailModel=" + deviceSettingDetail
                + ", primaryEmailID=" + primaryEmailId + "}";
    }

    static final class PlatformInformationDetailValueBuilder extends PlatformInformationDetailBuilder {

        private ApplicationDetail applicationDetail;
        private DeviceDetail deviceDetail;
        private SdkDetail sdkDetail;
        private DeviceSettingDetail deviceSettingDetail;
        private String primaryEmailId;

        @Override
        public PlatformInformationDetailBuilder setApplicationDetail(ApplicationDetail applicationDetail) {
            // The message uses the label applicationDetailModel rather than the parameter name;
            // build() reports missing values with the same labels.
            if (applicationDetail == null) {
                throw new NullPointerException("Null applicationDetailModel");
            }
            this.applicationDetail = applicationDetail;
            return this;
        }

        @Override
        public PlatformInformationDetailBuilder setDeviceDetail(DeviceDetail deviceDetail) {
            if (deviceDetail == null) {
                throw new NullPointerException("Null deviceDetailModel");
            }
            this.deviceDetail = deviceDetail;
            return this;
        }

        @Override
        public PlatformInformationDetailBuilder setDeviceSettingDetail(DeviceSettingDetail deviceSettingDetail) {
            if (deviceSettingDetail == null) {
                throw new NullPointerException("Null deviceSettingDetailModel");
            }
            this.deviceSettingDetail = deviceSettingDetail;
            return this;
        }

        @Override
        public PlatformInformationDetailBuilder setSdkDetail(SdkDetail sdkDetail) {
            if (sdkDetail == null) {
                throw new NullPointerException("Null sdkDetailModel");
            }
            this.sdkDetail = sdkDetail;
            return this;
        }


        @Override
        public PlatformInformationDetailBuilder setPrimaryEmailId(String primaryEmailId) {
            // Only the email setter accepts null, and build() does not check it.
            this.primaryEmailId = primaryEmailId;
            return this;
        }

        @Override
        public PlatformInformationDetail build() {
            // With nothing set, the message is "Missing required properties:
            // applicationDetailModel deviceDetailModel sdkDetailModel deviceSettingDetailModel",
            // in the order checked here.
            String missing = "";
            if (applicationDetail == null) {
                missing += "" + "" + " applicationDetailModel";
            }
            if (deviceDetail == null) {
                missing += "" + "" + " deviceDetailModel";
            }
            if (sdkDetail == null) {
                missing += "" + "" + " sdkDetailModel";
            }
            if (deviceSettingDetail == null) {
                missing += " deviceSettingDetailModel";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The nested objects are stored by reference, not copied; the value classes shown keep
            // all their fields final.
            return new $PlatformInformationDetailValue(applicationDetail,
                    deviceDetail,
                    sdkDetail,
                    deviceSettingDetail,
                    primaryEmailId);
        }
    }
}
