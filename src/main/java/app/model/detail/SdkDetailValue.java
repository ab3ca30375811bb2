/*
 * Holds the platform, SDK version string and build number in final fields with value equality. The
 * builder requires all three, rejecting null strings at the setters and reporting unset values
 * together in build(). The build number is boxed there so that an unset value can be told apart
 * from 0. The platform setter exists only on this package-private builder, which
 * SdkDetail.builder() calls before handing the builder out.
 */
package app.model.detail;

final class $SdkDetailValue extends SdkDetail {

    private final String platform;
    private final String sdkVersion;
    private final int sdkBuild;

    /**
     * Arguments run platform, version, build, unlike the getter order; build() passes them in this
     * order.
     */
    private $SdkDetailValue(String platform, String sdkVersion, int sdkBuild) {
        this.platform = platform;
        this.sdkVersion = sdkVersion;
        this.sdkBuild = sdkBuild;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public int getSdkBuild() {
        return sdkBuild;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SdkDetail) {
            SdkDetail that = (SdkDetail) o;
            return platform.equals(that.getPlatform())
                    && sdkVersion.equals(that.getSdkVersion())
                    && sdkBuild == that.getSdkBuild();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= platform.hashCode();
        h *= 1000003;
        h ^= sdkVersion.hashCode();
        h *= 1000003;
        // The build number is XOR-ed in directly, so build 0 leaves the preceding product as the
        // hash.
        h ^= sdkBuild;
        return h;
    }

    @Override
    public String toString() {
        return "SdkDetailModel{platform=" + platform + ", SDKVersion=" + sdkVersion + ", SDKBuild=" + sdkBuild + "}";
    }

    static final class SdkDetailValueBuilder extends SdkDetailBuilder {

        private String platform;
        private String sdkVersion;
        private Integer sdkBuild;

        @Override
        public SdkDetailBuilder setSdkBuild(int value) {
            this.sdkBuild = value;
            return this;
        }

        @Override
        public SdkDetailBuilder setSdkVersion(String value) {
            if (value == null) {
                throw new NullPointerException("Null SDKVersion");
            }
            this.sdkVersion = value;
            return this;
        }

        /**
         * Not part of SdkDetailBuilder, so code holding only that type cannot change the platform
         * after builder() has set it.
         */
        public SdkDetailBuilder setPlatform(String value) {
            if (value == null) {
                throw new NullPointerException("Null platform");
            }
            this.platform = value;
            return this;
        }

        @Override
        public SdkDetail build() {
            String missing = "";
            // Fires only for a builder created directly with new rather than through
            // SdkDetail.builder(), which always sets the platform first.
            if (platform == null) {
                missing += "" + "" + " platform";
            }
            if (sdkVersion == null) {
                missing += "" + "" + " SDKVersion";
            }
            if (sdkBuild == null) {
                missing += "" + "" + " SDKBuild";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new $SdkDetailValue(platform, sdkVersion, sdkBuild);
        }
    }
}
