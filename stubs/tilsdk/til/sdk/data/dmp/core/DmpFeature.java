// Stand-in for the maker's combined SDK (TilSdk), which can't be had: its DMP feature.
package til.sdk.data.dmp.core;

import til.sdk.core.Feature;

public final class DmpFeature {
    public static final Feature FEATURE = new Feature("tildmp");

    private DmpFeature() {
    }
}
