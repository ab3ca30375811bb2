/*
 * Runs InterstitialManager through page views with a two-partner queue under Robolectric, reading
 * its counters straight from SharedPrefsStore. The first page view is counted and starts ad loads,
 * which run only when the main looper is idled. When DFP gives no fill and FB cannot load, the
 * queue runs out, the count resets and a session start time is stored. A later page view inside
 * that session is not counted.
 */
package com.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.ads.core.AdPriorityConfig;
import com.ads.core.AdPriorityQueue;
import com.ads.interstitial.base.SharedPrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialFallThroughTest {

    @Test
    public void noFillFromEachPartnerFallsThroughToAFreshSession() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager is process-wide: drop what an earlier test may have left, and start with no session.
        InterstitialManager.INSTANCE.onAdShown(app);
        SharedPrefsStore.instance.putLong(app, "KEY_SESSION_START_TIME", -1);
        InterstitialManager.INSTANCE.initialize(app, new InterstitialConfig() {
            @Override
            public boolean isInterstitialEnabled() {
                return true;
            }

            @Override
            public Integer getSessionDurationSeconds() {
                // 600 seconds keeps the new session open for the rest of the test, so the last
                // page view falls inside it.
                return 600;
            }

            @Override
            public AdPriorityQueue<InterstitialAdInfo> getAdPriorityConfig() {
                // As InterstitialUtil builds it: DFP first, then FB (which has no ad code here).
                AdPriorityConfig.Builder<InterstitialAdInfo> builder = new AdPriorityConfig.Builder<>("DFP|FB");
                builder.add(new InterstitialAdInfo("DFP", "/1/interstitial", 1));
                builder.add(new InterstitialAdInfo("FB", null, 1));
                return builder.build();
            }
        });

        InterstitialManager.INSTANCE.markPageView(app);
        // The page view is recorded before any ad loads, since the looper has not run yet.
        assertEquals(1, SharedPrefsStore.instance.getInt(app, "KEY_PAGE_VIEW_COUNT", -1));
        // No session starts until every partner has failed.
        assertEquals(-1L, SharedPrefsStore.instance.getLong(app, "KEY_SESSION_START_TIME", -1));

        // DFP answers no fill, FB can't load without a code: the queue runs out and a new session starts.
        ShadowLooper.idleMainLooper();
        assertEquals(0, SharedPrefsStore.instance.getInt(app, "KEY_PAGE_VIEW_COUNT", -1));
        // Any value other than -1 means a session start time was stored.
        assertNotEquals(-1L, SharedPrefsStore.instance.getLong(app, "KEY_SESSION_START_TIME", -1));

        // Within the fresh session no partner is asked again and page views are not counted.
        InterstitialManager.INSTANCE.markPageView(app);
        assertEquals(0, SharedPrefsStore.instance.getInt(app, "KEY_PAGE_VIEW_COUNT", -1));
    }
}
