/*
 * Describes the SDK by platform, build number and version string. builder() presets the platform
 * to "android" on the concrete builder, and the abstract builder has no platform setter, so
 * callers holding it set only the build number and version.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SdkDetail {

    /**
     * Always android
     */
    public abstract String getPlatform();

    public abstract int getSdkBuild();

    public abstract String getSdkVersion();

    public abstract static class SdkDetailBuilder {
        public abstract SdkDetailBuilder setSdkBuild(int value);

        public abstract SdkDetailBuilder setSdkVersion(String value);

        public abstract SdkDetail build();
    }

    public static SdkDetailBuilder builder() {
        $SdkDetailValue.SdkDetailValueBuilder builder = new $SdkDetailValue.SdkDetailValueBuilder();
        builder.setPlatform("android");
        return builder;
    }


}
