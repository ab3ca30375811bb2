/*
 * Checks that GeoLocationDataManager reads the country from the geo feed, and that
 * CityMappingDataManager maps a city through its feed, both against one MockWebServer. setUp
 * installs an empty master feed and then points three static MasterFeedConstants URLs at the
 * server. The <cc> and <city> placeholders are left in for the managers to fill. The test waits
 * for the country "US", then asks for the Pune mapping and checks which paths the server saw.
 */
package com.sybezo.reader.app.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.MasterFeedItems;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GeoLocationDataManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Each feed answers by its path: the geo country, the live TV visibility that a known
        // country asks for, and the city mapping.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/geo/country":
                        return new MockResponse().setBody("US");
                    case "/citymapping/Pune.cms":
                        return new MockResponse().setBody("{\"items\":[{\"key\":\"weather\",\"value\":\"pune-local\"}]}");
                    default:
                        // Every other path, including the live TV feed /livetv/US.cms, gets an
                        // empty JSON object.
                        return new MockResponse().setBody("{}");
                }
            }
        });
        server.start();
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        // These are static fields, so the server addresses stay in them for every later read. The
        // expected paths show "<cc>" filled with "US" and "<city>" with "Pune".
        MasterFeedConstants.GEO_URL_COUNTRY = server.url("/geo/country").toString();
        MasterFeedConstants.CHECK_LIVE_TV_VISIBILITY = server.url("/") + "livetv/<cc>.cms";
        MasterFeedConstants.CITY_MAPPING_URL = server.url("/") + "citymapping/<city>.cms";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void countryComesFromGeoFeedAndCityFromMappingFeed() throws Exception {
        GeoLocationDataManager.getInstance().fetchCountryIfRequired();
        // fetchCountryIfRequired works in the background, so the result is polled until the
        // country reads "US".
        waitUntil(() -> "US".equals(GeoLocationDataManager.getInstance().getCountryIfAvailable()));
        assertFalse(GeoLocationDataManager.getInstance().isIndia());
        // The geo request is the first one the server received, so the first takeRequest returns
        // it.
        assertEquals("/geo/country", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());

        final String[] mapped = {null};
        // The served mapping pairs the key "weather" with "pune-local", which the callback stores
        // once it arrives.
        CityMappingDataManager.getInstance().getCityMappingForWidget("<weather>", "Pune", value -> mapped[0] = value);
        waitUntil(() -> mapped[0] != null);
        assertEquals("pune-local", mapped[0]);
        // The known country also asked for its live TV channel visibility.
        assertEquals(new HashSet<>(Arrays.asList("/livetv/US.cms", "/citymapping/Pune.cms")),
                new HashSet<>(Arrays.asList(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath(), server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath())));
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
