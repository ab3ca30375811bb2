/*
 * Checks DmpManager.enablePersona against a MockWebServer. The root config address and advertising
 * id are seeded in the library's preferences first. The first call must fetch the root config and
 * then POST the PCR to the pcrUrl that config returns. The preferences must then record the flag
 * and the uuid, and a second call must send nothing. The dispatcher answers by path, and the
 * server is shut down after each test.
 */
package dmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixvevel.colombia.dmp.android.DmpManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The DMP persona switch as the app turns it on: the root config is fetched from its address
 * setting, then the device's PCR goes to the address that config names (a loopback server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DmpPersonaTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void enablingPersonaFetchesRootConfigThenSendsPcrOnce() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/dmp/root")) {
                    // The config points the PCR at this same server, so the PCR request can be
                    // recorded here.
                    return new MockResponse().setBody("{\"pcrUrl\":\"" + server.url("/dmp/pcr") + "\",\"ttl\":86400}");
                }
                // /dmp/pcr gets 200; any other path gets 404.
                return new MockResponse().setResponseCode(request.getPath().equals("/dmp/pcr") ? 200 : 404);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("ColombiaDMPPref", Context.MODE_PRIVATE);
        // commit writes synchronously, so both values are stored before enablePersona reads them.
        prefs.edit().putString("rootConfigUrl", server.url("/dmp/root").toString()).putString("aaid", "aaid-1").commit();

        DmpManager.enablePersona(app);

        RecordedRequest root = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no root config request", root);
        assertEquals("/dmp/root", root.getPath());
        // The header is the failure message, and the User-Agent must end with the library's tag.
        assertTrue(root.getHeader("User-Agent"), root.getHeader("User-Agent").endsWith("dmp-aos-dmp:2.1.0"));
        RecordedRequest pcr = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no PCR", pcr);
        assertEquals("POST", pcr.getMethod());
        assertEquals("/dmp/pcr", pcr.getPath());
        // The PCR body is JSON whose uuid must be the seeded advertising id.
        assertEquals("aaid-1", new JSONObject(pcr.getBody().readUtf8()).getString("uuid"));
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, idling the main looper, until the flag reads "1". The uuid
        // is checked only after the flag shows the PCR is done.
        while (!"1".equals(prefs.getString("dmpPcrFlag", null)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("aaid-1", prefs.getString("dmpUuid", null));

        // The config is fresh and the PCR of this advertising id is done: nothing is sent again.
        DmpManager.enablePersona(app);
        // takeRequest returns null after 2 seconds with no request, which is the passing case.
        assertNull(server.takeRequest(2, TimeUnit.SECONDS));
    }
}
