/*
 * Opens one link of each route type through the app's entry and checks that it lands on the
 * expected activity. The activity must also carry an intent extra that only that route sets. A
 * story link is checked first for its headline. Then a table of link, activity class and extra key
 * is walked in order, and each link gets the app scheme unless it already names one. Failures are
 * collected rather than thrown, so one run reports every broken route. Robolectric's
 * started-activity record is cleared before each link, so an intent left over from the previous
 * link is not read for the next one.
 */
package com.sybezo.reader.app.features.deeplink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;


import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.app_browser.InAppBrowserActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.UserMovieReviewListingActivity;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.livetv.LiveTvDetailActivity;
import com.sybezo.reader.app.features.personalisehome.ManageHomeScreen;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;
import com.sybezo.reader.app.features.prime.base.PrimeResultHandlerActivity;
import com.sybezo.reader.app.features.search.activities.MixedSearchActivity;
import com.sybezo.reader.app.features.settings.activities.NotificationCentreActivity;
import com.sybezo.reader.app.features.settings.activities.PushNotificationListActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A link of each type the router knows, opened with the app, opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkFragmentManagerTest {

    @Test
    public void linksOpenTheirScreens() throws Exception {
        // The plain story route is checked on its own, by its headline, before the table of extras
        // is walked.
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1002", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Monsoon reservoirs reach full capacity for the first time since 2019"));

        // link (in the app's scheme unless it names one), the screen it opens, and an extra only
        // that type's route sets (home routes share the screen with the fallback)
        Object[][] links = {
                {"f/102", ShowPageActivity.class, "singleton_hash"},
                {"b/7001", ShowPageActivity.class, "singleton_hash"},
                {"d/1003", ShowPageActivity.class, "singleton_hash"},
                {"m/4001", ShowPageActivity.class, "singleton_hash"},
                {"markets/1", ShowPageActivity.class, "backToBusinessSection"},
                {AppStart.server().getUrl("/city/articleshow/1003.cms"), ShowPageActivity.class, "singleton_hash"},
                {"p/2001", ShowCaseVerticalActivity.class, "EXTRA_SHOWCASE_LINKS"},
                {"v/3001", VideoShowDetailActivity.class, "channel_item"},
                // a video the feed does not have: home, past the splash
                {"v/3002", NavigationFragmentActivity.class, "EXTRA_DEEP_LINK_SOURCE"},
                {"t/ch9", LiveTvDetailActivity.class, "channel_item"},
                {"ns/flood", MixedSearchActivity.class, "KEY_QUERY_STRING"},
                {"mm.index.deeplink://ps/flood", MixedSearchActivity.class, "KEY_PHOTO"},
                {"pl/103", NavigationFragmentActivity.class, "isPollDeeplink"},
                {"br/1002", NavigationFragmentActivity.class, "deepLinkSectionId"},
                {"HomeL1/Mumbai-01", NavigationFragmentActivity.class, "deepLinkSectionId"},
                {"L1/Photos-01", NavigationFragmentActivity.class, "Left section deeplink"},
                {"SavedStories", NavigationFragmentActivity.class, "Left section deeplink"},
                {"x/a/c/1002", CommentListingActivity.class, "NewsItem"},
                {"x/m/c/1002", UserMovieReviewListingActivity.class, "NewsItem"},
                {"x/a/r/5001", CommentListingActivity.class, "commentItemParent"},
                {"x/m/r/5001", UserMovieReviewListingActivity.class, "commentItemParent"},
                {"w|" + AppStart.server().getUrl("/rootfeed.json"), InAppBrowserActivity.class, null},
                {"mmapplink://settings", SettingsParallaxActivity.class, "isFromDeepLink"},
                {"login", SettingsParallaxActivity.class, "isDeepLinkToLogInPage"},
                {"sign_up", SettingsParallaxActivity.class, "isDeepLinkToSignUpPage"},
                {"feedback", SettingsParallaxActivity.class, "isFeedbackDeepLink"},
                {"notification", PushNotificationListActivity.class, "isFromDeepLink"},
                {"NotificationCenter", NotificationCentreActivity.class, "isFromDeepLink"},
                {"ManageHome", ManageHomeScreen.class, "isFromDeepLink"},
                {"prime/plans", PrimeResultHandlerActivity.class, "key_prime_page"},
                // no saver screen in the app: home, past the splash
                {"saver/1", NavigationFragmentActivity.class, "EXTRA_DEEP_LINK_SOURCE"},
        };
        // A returning reader: the gallery's swipe-up hint loops its animation endlessly, and
        // Robolectric's looper never idles while it runs.
        TOISharedPreferenceUtil.writeToPrefrences(RuntimeEnvironment.getApplication(), "KEY_PHOTOGALLERY_COACH_MARK_COUNT", 1);
        // Each entry records the URI and the Throwable, including an AssertionError from the extra
        // check, so every failure appears in the final message.
        List<String> failed = new ArrayList<>();
        for (Object[] link : links) {
            // This empties Robolectric's record of activities started by the application, so no
            // intent from an earlier link remains in it.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            String uri = link[0].toString().matches("[a-z.]+://.*") ? link[0].toString() : "mmreaderactivities://" + link[0];
            try {
                // asSubclass narrows the table's Class to an Activity type. A non-activity class
                // would throw ClassCastException, which is caught and recorded like any other
                // failure.
                Activity screen = AppStart.startUntil(uri, ((Class<?>) link[1]).asSubclass(Activity.class));
                // A null third column skips the extra check, as for the in-app browser link.
                // Otherwise the screen's own intent must hold that key.
                assertTrue(uri, link[2] == null || screen.getIntent().hasExtra(link[2].toString()));
            } catch (Throwable e) {
                // Throwable is caught so that assertion errors and startup errors alike are
                // recorded and the loop moves on to the next link.
                failed.add(uri + ": " + e);
            }
        }
        // All failures are joined one per line and form the message of a single final assertion.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
