/*
 * A Robolectric test of HTMLCookieItemView. It fixes the cookie key and TV domain constants, loads
 * a listing page, then hands the WebView's client a link that carries the cookie key and a target
 * url. After a local ACTION_HOME_RESUMED broadcast it waits for the target page to load, then
 * checks that the private isComingFromLogin flag is false. idleUntil drives the main looper
 * between steps.
 */
package com.sybezo.reader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.MasterFeedItems;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Cookie WebView page: a cookie link followed with no signed-in user opens login, and the
 * home-resumed pass after it loads the link's target page.
 */
@RunWith(RobolectricTestRunner.class)
public class HTMLCookieItemViewTest {

    @Test
    public void returningFromLoginLoadsTheTargetPage() throws Exception {
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // These two constants must match the link followed below: its query has the htmlviewcookie
        // key and its host is the TV domain.
        MasterFeedConstants.KEY_HTML_VIEW_COOKIE = "htmlviewcookie";
        MasterFeedConstants.TIMES_TV_DOMAIN = "tv.example.com";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HTMLCookieItemView view = new HTMLCookieItemView(activity);
        activity.setContentView(view);
        view.setUrlAndHeading("https://tv.example.com/listing", "TV");
        WebView webView = view.findViewById(R.id.web_view);
        // The page loads with ?frmapp=yes appended to the URL given at setUrlAndHeading, as the
        // awaited string shows.
        idleUntil(webView, "https://tv.example.com/listing?frmapp=yes");

        // This calls the view's own WebViewClient directly, as the WebView would when navigating.
        // The url parameter names the page wanted after login.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://tv.example.com/go?htmlviewcookie=1&url=https://tv.example.com/show");
        // The home-resumed broadcast goes through LocalBroadcastManager, so only receivers
        // registered there see it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_HOME_RESUMED"));
        // The expected load is the link's url parameter with ?frmapp=yes appended.
        idleUntil(webView, "https://tv.example.com/show?frmapp=yes");

        assertEquals("https://tv.example.com/show?frmapp=yes", shadowOf(webView).getLastLoadedUrl());
        // The flag is private, so it is read by reflection. False means the resumed pass has used
        // up the login-return state.
        Field flag = HTMLCookieItemView.class.getDeclaredField("isComingFromLogin");
        flag.setAccessible(true);
        assertFalse((Boolean) flag.get(view));
    }

    /** The cookie pass runs on a background thread and loads on the main looper. */
    private static void idleUntil(WebView webView, String url) throws InterruptedException {
        // This polls up to 200 times at 10 ms each and returns silently on timeout, so the
        // caller's assertions decide the outcome.
        for (int i = 0; i < 200 && !url.equals(shadowOf(webView).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
