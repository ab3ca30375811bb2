package com.mellabex.citizenreportersdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.R;
import com.mellabex.citizenreportersdk.CRTestSupport;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CRTestSupport.KeyedApp.class)
public class LocalHistoryTest {

    /** LocalHistory encrypts its request with its own resources, so it gets the test cipher settings too. */
    public static class KeyedLocalHistory extends LocalHistory {
        private android.content.res.Resources keyed;

        @Override
        public android.content.res.Resources getResources() {
            if (keyed == null) {
                keyed = CRTestSupport.keyed(super.getResources());
            }
            return keyed;
        }
    }

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start();
        CRTestSupport.useServer(server);
        PreferenceUtils.putString(app, app.getString(R.string.pref_user_id), "42");
        PreferenceUtils.putString(app, "KEY_UNIQUE_ID", "device-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        CRTestSupport.releaseServer();
    }

    @Test
    public void sentReportsAreListedAndOpenInFull() throws Exception {
        server.enqueue(CRTestSupport.encrypted(app, "{\"data\":[{\"Key\":\"list\",\"Value\":[{\"Title\":\"Flooded underpass\","
                + "\"FullStory\":\"Water has stood in the underpass since Monday.\",\"MainCategoryName\":\"Text\","
                + "\"Id_JournalInfo\":5,\"PostedAt\":\"12 Dec 2026\",\"JournalStatus\":\"Submitted\"}]}]}"));
        LocalHistory history = Robolectric.buildActivity(KeyedLocalHistory.class).setup().get();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/submissions", request.getRequestUrl().encodedPath());
        String query = CRTestSupport.decryptQuery(app, request);
        assertTrue(query, query.contains("device-1") && query.contains("42"));

        RecyclerView list = history.findViewById(R.id.lvlocalhistory);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView title = list.getChildAt(0).findViewById(R.id.text_item_title);
        assertEquals("Flooded underpass", title.getText().toString());

        list.getChildAt(0).findViewById(R.id.root_outer_layout).performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(UploadedNews.class.getName(), details.getComponent().getClassName());

        UploadedNews news = Robolectric.buildActivity(UploadedNews.class, details).setup().get();
        assertEquals("Flooded underpass", ((TextView) news.findViewById(R.id.tvtitlefull)).getText().toString());
        assertEquals("Water has stood in the underpass since Monday.",
                ((TextView) news.findViewById(R.id.tvdescriptionfull)).getText().toString());
    }
}
