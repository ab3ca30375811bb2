/*
 * Builds a prime section list outside the app's normal start. A MockWebServer serves one page with
 * two prime rows, the master feed and static flags turn the Prime feature on, and a
 * MultiListWrapperView is loaded for a section with the "prmixed" template. The test polls the
 * view's adapter params until both news items have item views, then checks which view class each
 * one got. It then measures and lays out the view to check that the headlines are drawn. The flags
 * are set before FeatureManager.reset() and checked right after it.
 */
package com.sybezo.reader.app.features.prime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.prime.list.views.PrimeFeaturedNewsItemView;
import com.sybezo.reader.app.features.prime.list.views.PrimeNewsItemView;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Prime section job: the list of a "prmixed" section (the prime section the fragment changer
 * opens with PrimeMixedNewsFragment) shows its prime rows through the prime item views.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeSectionListTest {
    /**
     * A new server for each test instance, shut down in tearDown after the test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void primeSectionRowsUseThePrimeViews() throws Exception {
        // Only one response is queued, so only the first request gets this page. "pg" gives page 1
        // of 1; row 31 has type "featured", row 32 has no type.
        server.enqueue(new MockResponse().setBody("{\"pg\":{\"cp\":\"1\",\"tp\":\"1\"},\"items\":["
                + "{\"id\":\"31\",\"tn\":\"news\",\"cs\":\"prime\",\"type\":\"featured\",\"hl\":\"Prime lead\"},"
                + "{\"id\":\"32\",\"tn\":\"news\",\"cs\":\"prime\",\"hl\":\"Prime second\"}]}"));
        server.start();
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{\"isPrimeEnabled\":true},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        // prime rows are listed only while the Prime feature is on (remote config, master feed, a
        // reader placed in Asia); the user is not prime
        MasterFeedConstants.isPrimeEnabled = true;
        TOIApplication.getInstance().setContinent("AS");
        // Called after the flags and the continent are set, so the feature state is worked out
        // again from them.
        FeatureManager.getInstance().reset();
        assertTrue(FeatureManager.Feature.PRIME.isEnabled());
        assertFalse(TOIPrimeUtil.getInstance().isPrimeUser());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Section is an inner class, so it is created through a Sections instance.
        Sections.Section section = new Sections().new Section();
        section.setName("Prime");
        section.setTemplate("prmixed");
        section.setDefaulturl(server.url("/prime.cms").toString());
        MultiListWrapperView view = new MultiListWrapperView(activity, section, NewsItems.class);
        activity.setContentView(view);
        view.initView();

        // takeRequest returns null after 10 seconds without a request, so this fails if the list
        // never asked for its page.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS) != null);
        Map<String, Object> rowViews = new HashMap<>();
        // Up to 250 rounds of idling plus 20 ms of sleep, about 5 seconds. The map is cleared and
        // rebuilt each round, keyed by item id, so the loop ends once two distinct news items have
        // params.
        for (int i = 0; i < 250 && rowViews.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            rowViews.clear();
            List<AdapterParams> params = view.getArrListAdapterParam();
            if (params != null) {
                for (AdapterParams param : params) {
                    // Params for other kinds of rows are skipped.
                    if (param.getDataObject() instanceof NewsItems.NewsItem) {
                        rowViews.put(((NewsItems.NewsItem) param.getDataObject()).getId(), param.getItemView());
                    }
                }
            }
        }
        assertTrue(rowViews.toString(), rowViews.get("31") instanceof PrimeFeaturedNewsItemView);
        assertTrue(rowViews.toString(), rowViews.get("32") instanceof PrimeNewsItemView);
        // the rows are drawn with their headlines
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        String texts = String.join("|", AppStart.allTexts(view));
        assertTrue(texts, texts.contains("Prime lead"));
        assertTrue(texts, texts.contains("Prime second"));
    }
}
