/*
 * Shared helpers that start the app against a FeedServer on the loopback address and then drive
 * its screens under Robolectric. server() copies the sample feeds once and serves the copy.
 * launcher() writes the server's addresses into the app's preferences before each start.
 * loadMasterFeed, startUntil, openFromHome and startAll build activities from the intents the app
 * starts, which waitForStartedActivity collects while the main looper runs. offline() flips the
 * process-wide proxy selector installed by the static block, while click, scrollTo, find, seen and
 * the texts methods walk the view tree to find, reach and read what a reader would see.
 */
package com.sybezo.reader.app.features;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.network.HttpManager;
import com.library.network.okhttp.OkHttpAdapter;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.managers.RootFeedManager.MasterFeedManagerListener;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import feedserver.FeedServer;
import okhttp3.OkHttpClient;

import sso.sdk.core.SsoSdk;
import in.slike.player.analytics.lite.utils.AnalyticsUtils2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Test helper: the program's start (the manifest's launcher, then the screens it opens) against the
 * sample feeds (stubs/feedserver/sample, or the folder -Dfeeds names) on the loopback feed server.
 * One server serves every test of a run, because the app keeps the master feed's addresses in
 * static fields.
 */
public final class AppStart {
    /**
     * Created once by server() and kept for the whole run; nothing here stops it.
     */
    private static FeedServer server;
    private static File feeds;
    /**
     * The active network saved when going offline, and restored when coming back on.
     */
    private static NetworkInfo network;
    /**
     * Volatile because the proxy selector reads it on networking threads, while offline() writes
     * it on the calling thread.
     */
    private static volatile boolean off;

    static {
        // Keeps the default selector, so requests made while online are routed as before.
        ProxySelector online = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // While off, every URI goes to an HTTP proxy whose host is left unresolved under
                // the .invalid domain. Connecting then fails at the name lookup, even for loopback
                // URLs that need no lookup of their own.
                return off ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("offline.invalid", 80)))
                        : online.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                online.connectFailed(uri, address, e);
            }
        });
    }

    private AppStart() {
    }

    /**
     * Synchronized so that concurrent first calls create only one server.
     */
    public static synchronized FeedServer server() throws Exception {
        if (server == null) {
            feeds = Files.createTempDirectory("feeds").toFile();
            // The "feeds" system property overrides the sample folder, resolved against the
            // working directory.
            Path sample = new File(System.getProperty("feeds", "stubs/feedserver/sample")).toPath();
            try (Stream<Path> files = Files.walk(sample)) {
                // Files.walk yields each directory before its contents, so directories are copied
                // (as empty ones) before their files. The root is skipped because the temp
                // directory already exists.
                for (Path file : (Iterable<Path>) files.filter(f -> !f.equals(sample))::iterator) {
                    Files.copy(file, feeds.toPath().resolve(sample.relativize(file)));
                }
            }
            server = new FeedServer(feeds);
            server.start();
            // the SeldeLix events go to the server too (it keeps what is posted)
            System.setProperty("seldelix.uploadUrl", server.getUrl("/upload.json"));
        }
        return server;
    }

    /**
     * The folder the server serves (a copy of the sample feeds), for a test that changes a feed.
     */
    public static File feeds() throws Exception {
        // Makes sure the server and its copied folder exist before the folder is returned.
        server();
        return feeds;
    }

    /**
     * Points the root-feed setting and the stream library's base address at the server and returns
     * the intent of the manifest's launcher.
     */
    public static Intent launcher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written before the launch intent is resolved, so the app's first root-feed request goes
        // to the server.
        TOISharedPreferenceUtil.writeToPrefrences(app, RootFeedManager.KEY_ROOT_FEED_URL, server().getUrl("/rootfeed.json"));
        // commit writes the preference synchronously, so it is stored before the app reads it.
        app.getSharedPreferences("slike_analytics_prefs", 0).edit().putString(AnalyticsUtils2.BASE_URL_KEY, server().getUrl("/")).commit();
        startWorkManager();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Starts WorkManager unless it runs, as the manifest's start-up provider does on a phone (the
     * stream library schedules work).
     */
    public static void startWorkManager() {
        try {
            // getInstance throws IllegalStateException when WorkManager is not initialised yet;
            // the catch then initialises it with a default configuration.
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    /**
     * Points the root-feed setting at the server and loads the master feed as the app does, waiting
     * up to 5 s; returns what onMasterFeedSuccess reported (null on failure or no answer).
     */
    public static Boolean loadMasterFeed(boolean isToBeRefreshed, boolean isUpdateCheck) throws Exception {
        launcher();
        // result is set only on success; done ends the poll on success and on failure alike.
        AtomicReference<Boolean> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        new RootFeedManager().getMasterFeedData(RuntimeEnvironment.getApplication(), isToBeRefreshed, isUpdateCheck,
                new MasterFeedManagerListener() {
                    @Override
                    public void onMasterFeedSuccess(boolean isResetRequired) {
                        result.set(isResetRequired);
                        done.set(true);
                    }

                    @Override
                    public void onMasterFeedFailure(int errorCode) {
                        done.set(true);
                    }

                    @Override
                    public void onRootFeedSuccess() {
                    }
                });
        // Up to 200 rounds of 25 ms of looper time plus a 25 ms sleep. When neither callback
        // fires, the wait ends after about 5 s of looper time and null is returned.
        for (int i = 0; i < 200 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return result.get();
    }

    /**
     * Points the root-feed setting at the server, starts the launcher and follows the activities
     * it starts until one of the given type is shown.
     */
    public static <T extends Activity> T startUntil(Class<T> type) throws Exception {
        return startUntil(null, type);
    }

    /**
     * The same, with the launcher opened for a link (as a VIEW intent with the link as its data),
     * or from the app icon when link is null.
     */
    public static <T extends Activity> T startUntil(String link, Class<T> type) throws Exception {
        // launcher() points the app at the server first; the intent it returns is the app-icon
        // start.
        Intent next = launcher();
        // A returning reader: the briefs swipe hint loops its animations endlessly, and Robolectric's
        // looper never idles while it runs (the Briefs tab is built as soon as its neighbour shows).
        TOISharedPreferenceUtil.writeToPrefrences(RuntimeEnvironment.getApplication(), "brief_coach_mark", true);
        if (link != null) {
            // Keeps the launcher's component so the same activity opens, now with the link as its
            // data.
            next = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(next.getComponent());
        }
        // At most 5 screens are followed. A screen that starts nothing gives a null intent, which
        // ends the loop and leads to the AssertionError.
        for (int i = 0; i < 5 && next != null; i++) {
            Activity screen = start(next);
            // a screen on the way may wait for its feed longer on a loaded machine
            next = waitForStartedActivity(type.isInstance(screen) ? 5000L : 20000L);
            if (type.isInstance(screen)) {
                return type.cast(screen);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not opened");
    }

    /**
     * Starts the app up to the home screen and opens the home list's item with this headline, giving
     * each screen time to load.
     */
    public static Activity openFromHome(String headline) throws Exception {
        Activity home = startUntil(NavigationFragmentActivity.class);
        waitForStartedActivity(3000L);
        Activity story = start(click(home, headline));
        waitForStartedActivity(3000L);
        return story;
    }

    public static Activity start(Intent intent) throws Exception {
        assertNotNull("no activity was started", intent);
        // The activity class is loaded by the name in the intent's component, so an intent without
        // a component fails here with a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the intent and then each activity that the shown one starts (at most 10; an intent for
     * outside the app ends it), giving each screen the settle time to start the next; returns them.
     */
    public static List<Activity> startAll(Intent next, long settleMillis) throws Exception {
        List<Activity> screens = new ArrayList<>();
        // An intent with no component would be handed outside the app, so it ends the walk.
        while (next != null && next.getComponent() != null && screens.size() < 10) {
            screens.add(start(next));
            next = waitForStartedActivity(settleMillis);
        }
        return screens;
    }

    /**
     * Lets the main looper and the feed requests run until an activity is started or the time is up.
     */
    public static Intent waitForStartedActivity(long millis) throws InterruptedException {
        return waitForStartedActivity(null, millis);
    }

    /**
     * The same, and the views under root go on with their scrolls (a pager's page change) as each
     * frame's drawing moves them on a phone; Robolectric draws no frames.
     */
    public static Intent waitForStartedActivity(View root, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each pass runs 25 ms of main-looper time and checks for a started activity. It then
        // sleeps 25 ms so background threads can post their results.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (root != null) {
                // The predicate always returns false, so find visits every view and calls
                // computeScroll on each.
                find(root, v -> {
                    v.computeScroll();
                    return false;
                });
            }
            // getNextStartedActivity removes the oldest started intent from the shadow's queue, so
            // each intent is returned once only.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Takes the device off the network, or back on, as a phone does: no active network, the
     * connectivity broadcast sent, and host names no longer found, so a request fails as it does on
     * a phone with no network (the loopback address needs no lookup, so requests go through a proxy
     * whose name is not found; the app's client reads the proxy setting when it is built).
     */
    public static void offline(boolean off) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The network is saved only on the first switch off; a second offline(true) would
        // otherwise save null and leave nothing to restore.
        if (off && !AppStart.off) {
            network = connectivity.getActiveNetworkInfo();
        }
        AppStart.off = off;
        // and the connections that were open are gone with the network
        Field adapter = HttpManager.class.getDeclaredField("mHttpAdapter");
        Field client = OkHttpAdapter.class.getDeclaredField("mClient");
        adapter.setAccessible(true);
        client.setAccessible(true);
        ((OkHttpClient) client.get(adapter.get(HttpManager.getInstance(app)))).connectionPool().evictAll();
        shadowOf(connectivity).setActiveNetworkInfo(off ? null : network);
        // Sent after the active network changes, so receivers that query ConnectivityManager see
        // the new state; idle then runs them.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the shown text (scrolled into the window first, as a reader scrolls to a row below the
     * fold), or the nearest of its parents that takes clicks, and returns the activity that this starts.
     */
    public static Intent click(Activity activity, String text) throws Exception {
        View view = scrollTo(activity, text);
        assertTrue(text + " not shown in " + texts(activity), view != null && seen(view));
        // Climbs to the nearest parent that has a click listener or is clickable. The decor view's
        // parent is not a View, so the text must have such a parent below it.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Passes the root so that pager scrolls started by the click keep moving during the wait.
        return waitForStartedActivity(view.getRootView(), 3000L);
    }

    /**
     * Scrolls the shown text into the window, as a reader scrolls to a row below the fold, and
     * returns its view (null when no shown view has that text).
     */
    public static View scrollTo(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(),
                v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (view != null && !seen(view)) {
            // Asks the ancestors to scroll the whole view into the window; idle runs the work this
            // posts before the caller checks seen.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /**
     * Picks the item of the activity's options menu and returns the activity that this starts.
     */
    public static Intent menu(Activity activity, int itemId) throws Exception {
        shadowOf(activity).clickMenuItem(itemId);
        return waitForStartedActivity(3000L);
    }

    /**
     * Signs a new reader up with this name through the app's SSO manager, with an e-mail, password
     * and the OTP that the sign-in stand-in sent; verifying the sign-up logs the reader in.
     */
    public static void signUp(Activity activity, String name) {
        // nanoTime gives a new address on each call, so every sign-up is a new account.
        String email = "reader" + System.nanoTime() + "@mail.test";
        BaseSSOManager sso = SSOManagerFactory.getInstance();
        NoResult result = new NoResult();
        // One NoResult serves both calls, so their outcomes are ignored. The OTP is read from
        // SsoSdk for the same e-mail.
        sso.signUpWithIndiaTimes(activity, name, email, "secret12", "", null, false, result);
        sso.verifySignUpWithOTP(activity, "", email, SsoSdk.getInstance().getSentOtp(email), result);
    }

    /** The SSO callbacks of a sign-up: the tests look at the stored user instead. */
    private static class NoResult implements BaseSSOManager.OnSSORequestWithUser, BaseSSOManager.OnSSORequest {
        @Override
        public void onSuccess(User u) {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(SSOResponse response) {
        }
    }

    /**
     * The first view in the tree (depth first, in layout order) that passes the test.
     */
    public static View find(View view, Predicate<View> test) {
        // A matching view is returned before its children are searched, so an outer match wins
        // over an inner one.
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Whether the view is shown and some of it lies inside the window (not clipped away, not of size 0).
     */
    public static boolean seen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The texts of the activity that are seen (shown and inside the window), joined by " | ".
     */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The same under a window's view (a dialog's).
     */
    public static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return String.join(" | ", texts);
    }

    /**
     * Every non-empty text under the view, shown or not, in layout order.
     */
    public static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike collect, neither visibility nor trimming applies, so hidden texts and texts made
        // only of spaces are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk of its whole subtree, since none of its children can be
        // shown.
        if (!view.isShown()) {
            return;
        }
        // Texts are trimmed, blank ones are skipped, and only seen views are counted.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0 && seen(view)) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
