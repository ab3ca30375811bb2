// Stand-in for the maker's combined SDK (TilSdk), which can't be had: its sign-in (NSSO) feature.
package in.til.sdk.android.identity.sso;

import til.sdk.core.Feature;

public final class SsoFeature {
    public static final Feature FEATURE = new Feature("nsso");

    private SsoFeature() {
    }
}
