// Stand-in for the maker's combined SDK (TilSdk), which can't be had: its subscription feature.
package in.til.sdk.android.data.bralatro;

import til.sdk.core.Feature;

public final class BralaTroFeature {
    public static final Feature FEATURE = new Feature("bralatro");

    private BralaTroFeature() {
    }
}
