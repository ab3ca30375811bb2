package com.sybezo.reader.app.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.library.network.HttpAdapter;
import com.library.network.HttpManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.DeviceResourceManager;
import com.library.utils.Serializer;
import com.sybezo.reader.app.features.AppStart;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home location (state and city) with the network provider on: a geocode that fails is asked
 * again, and a fresh retrieval that found no city still answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DeviceResourceManager prefs = new DeviceResourceManager(app);
    private final LocationManager locations = app.getSystemService(LocationManager.class);

    @Before
    public void setUp() throws Exception {
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // the manager is a singleton made for one application; each test has its own
        Field instance = LocationManagerHome.class.getDeclaredField("mLocationManagerHome");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void failedGeocodeIsNotKeptAsFresh() throws Exception {
        // offline, so the geocode request fails
        AppStart.offline(true);
        knowLastLocation();
        // made before location is allowed, so it fetches nothing yet
        LocationManagerHome home = LocationManagerHome.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] state = {"none"};
        home.getCountryCode(code -> state[0] = code);
        awaitAnswer(state);
        assertEquals("", state[0]);
        assertNull(prefs.getDataFromSharedPref("PREF_LAST_RETRIEVAL_DATE_HOME"));
    }

    @Test
    public void freshRetrievalWithoutCityStillAnswers() {
        prefs.addToSharedPref("PREF_CITY_CODE_HOME", "");
        prefs.addToSharedPref("PREF_LAST_RETRIEVAL_DATE_HOME", Serializer.serialize(new Date()));
        boolean[] answered = {false};
        LocationManagerHome.getInstance().getCountryCityCode(code -> answered[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(answered[0]);
    }

    @Test
    public void noLastLocationStillFetchesNextTime() throws Exception {
        // offline, so the geocode request fails
        AppStart.offline(true);
        LocationManagerHome home = LocationManagerHome.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // no location known yet: the answer is null
        String[] state = {"none"};
        home.getCountryCode(code -> state[0] = code);
        awaitAnswer(state);
        knowLastLocation();
        state[0] = "none";
        home.getCountryCode(code -> state[0] = code);
        awaitAnswer(state);
        // the geocode was asked (and failed), not the stored nothing given back
        assertEquals("", state[0]);
    }

    @Test
    public void cityCallerGetsTheFetchedCity() throws Exception {
        knowLastLocation();
        LocationManagerHome home = LocationManagerHome.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // the geocode host is outside, so its answer is given here
        HttpManager http = HttpManager.getInstance(app);
        Field adapter = HttpManager.class.getDeclaredField("mHttpAdapter");
        adapter.setAccessible(true);
        Object online = adapter.get(http);
        adapter.set(http, new HttpAdapter() {
            public void clearCookies(boolean clearAuthToken) {
            }

            public void get(FeedParams.GetReqFeedParam feedParam, FeedResponse feedResponse) {
                feedResponse.setResonseString("{\"status\":\"OK\",\"results\":[{\"address_components\":["
                        + "{\"long_name\":\"Pune\",\"types\":[\"locality\"]},"
                        + "{\"long_name\":\"Maharashtra\",\"types\":[\"administrative_area_level_1\"]}]}]}", null);
            }

            public void post(FeedParams.PostReqFeedParam feedParam, FeedResponse feedResponse) {
            }
        });
        try {
            String[] city = {"none"};
            home.getCountryCityCode(code -> city[0] = code);
            awaitAnswer(city);
            assertEquals("Pune", city[0]);
        } finally {
            adapter.set(http, online);
        }
    }

    private void knowLastLocation() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** The answer comes on the main looper after the retrieval thread; "none" until then. */
    private static void awaitAnswer(String[] answer) throws InterruptedException {
        for (int i = 0; i < 250 && "none".equals(answer[0]); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
