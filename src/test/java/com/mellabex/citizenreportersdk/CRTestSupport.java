package com.mellabex.citizenreportersdk;

import android.app.Application;
import android.content.res.Resources;
import android.util.Base64;

import com.mellabex.R;
import com.mellabex.media.CryptoHelper;
import com.mellabex.toicitizensdk.base.ConfigManager;

import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test side of the report service: the shipped cipher settings are left empty, so the test
 * application hands the protocol's encryption a key and scheme of its own; the loopback server
 * answers encrypted the way the report server does.
 */
public final class CRTestSupport {

    /** Application whose resources carry the test cipher settings. */
    public static class KeyedApp extends Application {
        private Resources keyed;

        @Override
        public Resources getResources() {
            if (keyed == null) {
                keyed = keyed(super.getResources());
            }
            return keyed;
        }
    }

    /** The same resources (shared implementation), with the test cipher settings as strings. */
    public static Resources keyed(Resources base) {
        Resources keyed = new Resources(base.getClassLoader()) {
            @Override
            public String getString(int id) throws NotFoundException {
                if (id == R.string.hiding_scheme) return "AES/CBC/PKCS5Padding";
                if (id == R.string.hide_mode) return "AES";
                if (id == R.string.local_string) return testKey();
                return super.getString(id);
            }
        };
        keyed.setImpl(base.getImpl());
        return keyed;
    }

    private CRTestSupport() {
    }

    /** "0x74","0x65",... of the test's own 16-character key, each Base64, comma separated. */
    private static String testKey() {
        StringBuilder sb = new StringBuilder();
        for (char c : "cr-test-key-0001".toCharArray()) {
            if (sb.length() > 0) sb.append(',');
            sb.append(Base64.encodeToString(("0x" + Integer.toHexString(c)).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        return sb.toString();
    }

    /** The app itself with the test cipher settings (for jobs that start in the app). */
    public static class KeyedTOIApp extends com.sybezo.reader.TOIApplication {
        private Resources keyed;

        @Override
        public Resources getResources() {
            if (keyed == null) {
                keyed = keyed(super.getResources());
            }
            return keyed;
        }
    }

    /** The base URL setting (ApiEndpoint): cleared again by {@link #releaseServer()}. */
    private static final String BASE_URL_SETTING = "mellabex.baseUrl";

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

    /** A reply as the server sends it: encrypted, then "/" as ",," and "+" as "~". */
    public static MockResponse encrypted(Application app, String plain) throws Exception {
        String body = CryptoHelper.encrypt(plain, app).replace("/", ",,").replace("+", "~");
        return new MockResponse().setBody(body);
    }

    /** The plain text of a request's encrypted "data" query parameter. */
    public static String decryptQuery(Application app, okhttp3.mockwebserver.RecordedRequest request) throws Exception {
        return CryptoHelper.decrypt(request.getRequestUrl().queryParameter("data"), app);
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
