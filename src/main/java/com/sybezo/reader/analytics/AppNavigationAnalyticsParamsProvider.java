/*
 * Holds one process-wide source-widget value for analytics. INSTANCE's getter and setter read and
 * write a static field that starts as "NA", and setSourceWidget stores any value, null included.
 */
package com.sybezo.reader.analytics;

public final class AppNavigationAnalyticsParamsProvider {
    public final String getSourceWidget() {
        return AppNavigationAnalyticsParamsProvider.sourceWidget;
    }

    public final void setSourceWidget(String value) {
        AppNavigationAnalyticsParamsProvider.sourceWidget = value;
    }

    public static final AppNavigationAnalyticsParamsProvider INSTANCE = new AppNavigationAnalyticsParamsProvider();
    private static String sourceWidget;
    private AppNavigationAnalyticsParamsProvider() {
    }

    static {
        AppNavigationAnalyticsParamsProvider.sourceWidget = "NA";
    }
}
