/*
 * Holds the two version strings in final fields and gives them value semantics: two objects are
 * equal when both strings match, with null matching null. The nested builder collects the strings
 * through chained setters and copies them into a new instance on build(). build() checks nothing,
 * so either string may stay null.
 */
package app.model.detail;

final class $ApplicationDetailValue extends ApplicationDetail {

    private final String versionName;
    private final String versionCode;

    private $ApplicationDetailValue(String versionName, String versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters of any ApplicationDetail, so the argument need not be this
        // concrete class.
        if (o instanceof ApplicationDetail) {
            ApplicationDetail that = (ApplicationDetail) o;
            return (versionName == null ? that.getVersionName() == null : versionName.equals(that.getVersionName()))
                    && (versionCode == null ? that.getVersionCode() == null : versionCode.equals(that.getVersionCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XOR-ing in each field, so swapping the two strings usually
        // changes the result; a null string contributes 0, just as equals treats null as equal to
        // null.
        int h = 1;
        h *= 1000003;
        h ^= (versionName == null) ? 0 : versionName.hashCode();
        h *= 1000003;
        h ^= (versionCode == null) ? 0 : versionCode.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ApplicationDetailModel{versionName=" + versionName + ", versionCode=" + versionCode + "}";
    }

    static final class ApplicationDetailValueBuilder extends ApplicationDetailBuilder {

        private String versionName;
        private String versionCode;

        @Override
        public ApplicationDetailBuilder setVersionName(String value) {
            this.versionName = value;
            return this;
        }

        @Override
        public ApplicationDetailBuilder setVersionCode(String value) {
            this.versionCode = value;
            return this;
        }

        @Override
        public ApplicationDetail build() {
            return new $ApplicationDetailValue(versionName, versionCode);
        }
    }
}
