// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the SDK's analytics client.
// It keeps its settings and sends nothing.
package app.analytics;

public final class AnalyticsClient {
    private static boolean enabled;
    private static boolean debug;
    private static boolean initialized;
    private static String baseUrl;
    private static String defaultSource;
    private static String apiKey;
    private static String apiUser;

    private AnalyticsClient() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void initialize() throws Exception {
        initialized = true;
    }

    public static void setBaseUrl(String value) {
        baseUrl = value;
    }

    public static void setDefaultSource(String value) {
        defaultSource = value;
    }

    public static void setApiKey(String value) {
        apiKey = value;
    }

    public static void setApiUser(String value) {
        apiUser = value;
    }
}
