package com.mellabex.citizenreportersdk;

import com.mellabex.toicitizensdk.base.ConfigManager;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test side of the citizen reporter: the report server's address setting pointed at a loopback
 * server, and the reader the app hands the SDK. The report service's cipher settings are hidden
 * values that ship empty, so only the flows that send nothing encrypted are tested (README).
 */
public final class CRTestSupport {

    /** The base URL setting (ApiEndpoint): cleared again by {@link #releaseServer()}. */
    private static final String BASE_URL_SETTING = "mellabex.baseUrl";

    private CRTestSupport() {
    }

    /** Points the base URL setting at the loopback server and loads the shipped config.json, as HomeView does. */
    public static void useServer(MockWebServer server) throws Exception {
        String url = server.url("/").toString();
        System.setProperty(BASE_URL_SETTING, url.substring(0, url.length() - 1));
        try (java.util.Scanner in = new java.util.Scanner(RuntimeEnvironment.getApplication().getAssets().open("config.json"), "UTF-8")) {
            ConfigManager.getInstance().loadConfig(in.useDelimiter("\\A").next());
        }
    }

    public static void releaseServer() {
        System.clearProperty(BASE_URL_SETTING);
    }

    /** The signed-in reader as the app hands it to the SDK (CRHomeFragment). */
    public static void signIn(final String firstName, final String lastName) {
        AnalyticsTracker.getInstance().setCRUserProvider(new CRUserProvider() {
            @Override
            public CRUser getCRUser() {
                CRUser.Builder builder = new CRUser.Builder(firstName, lastName);
                builder.setSsoId("sso-1");
                builder.setDeviceId("device-1");
                builder.setMobile("9876543210");
                return builder.build();
            }

            @Override
            public void login(int resultOk, android.app.Activity activity) {
            }
        });
    }
}
