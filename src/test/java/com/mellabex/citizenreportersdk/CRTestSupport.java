/*
 * Supplies shared fixtures for the citizen reporter tests. The ReportServer rule starts a
 * MockWebServer, points the base URL system property at it and loads the bundled config.json into
 * ConfigManager before each test that declares it, then undoes both afterwards, so neither
 * outlives one test. signIn installs a provider on the AnalyticsTracker singleton that always
 * hands out the same fully filled user. It must run before any screen asks that provider for its
 * user.
 */
package com.mellabex.citizenreportersdk;

import com.mellabex.toicitizensdk.base.ConfigManager;

import java.io.IOException;
import java.util.Scanner;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Test side of the citizen reporter: the report server's address setting pointed at a loopback
 * server, and the reader the app hands the SDK. The report service's cipher settings are hidden
 * values that ship empty, so only the flows that send nothing encrypted are tested (README).
 */
public final class CRTestSupport {

    /** The base URL setting (ApiEndpoint). */
    private static final String BASE_URL_SETTING = "mellabex.baseUrl";

    /**
     * Private constructor: the class is only a holder for the static helper and the nested rule.
     */
    private CRTestSupport() {
    }

    /**
     * A test's report server on loopback: the base URL setting points at it and the shipped
     * config.json is loaded, as HomeView does; both are undone after the test.
     */
    public static final class ReportServer extends ExternalResource {
        public final MockWebServer server = new MockWebServer();

        @Override
        protected void before() throws Throwable {
            server.start();
            String url = server.url("/").toString();
            System.setProperty(BASE_URL_SETTING, url.substring(0, url.length() - 1));
            try (Scanner in = new Scanner(RuntimeEnvironment.getApplication().getAssets().open("config.json"), "UTF-8")) {
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole asset as one string for loadConfig.
                ConfigManager.getInstance().loadConfig(in.useDelimiter("\\A").next());
            }
        }

        @Override
        protected void after() {
            // Clearing the property keeps the next test from reaching this server's address; an
            // IOException from shutdown is swallowed so teardown never fails a test.
            System.clearProperty(BASE_URL_SETTING);
            try {
                server.shutdown();
            } catch (IOException ignored) {
            }
        }
    }

    /** The signed-in reader as the app hands it to the SDK (CRHomeFragment). */
    public static void signIn(final String firstName, final String lastName) {
        // getCRUser builds a new CRUser on every call, with a fixed SSO id, device id and mobile
        // so that screens checking those fields accept it; login does nothing.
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
