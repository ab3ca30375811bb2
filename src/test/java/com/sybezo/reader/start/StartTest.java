package com.sybezo.reader.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.managers.RootFeedManager;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's start: the splash loads the root and master feed and the sections, then opens home
 * with the feed's sections; without a feed server the splash offers its retry. A later check of
 * the root feed asks for a reset only when it names a newer master feed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @ClassRule
    public static TemporaryFolder temporaryFolder = new TemporaryFolder();

    /**
     * One server (on one address) for the whole class: the app keeps the master feed's addresses
     * in static fields, which outlive a test in Robolectric's shared class loader.
     */
    private static File feeds;
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        feeds = temporaryFolder.newFolder("feeds");
        for (File file : new File("stubs/feedserver/sample").listFiles()) {
            Files.copy(file.toPath(), new File(feeds, file.getName()).toPath());
        }
        server = new FeedServer(feeds);
        server.start();
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop();
    }

    @Test
    public void splashOpensHomeWithTheFeedsSections() throws Exception {
        AppRunner.pointRootFeedAt(server.getUrl("/rootfeed.json"));
        AppRunner runner = new AppRunner(5000L);
        runner.launch();
        List<Activity> screens = runner.getScreens();
        assertEquals(SplashScreenActivity.class, screens.get(0).getClass());
        Activity home = screens.get(screens.size() - 1);
        assertEquals(NavigationFragmentActivity.class, home.getClass());
        List<String> texts = AppRunner.visibleTexts(home);
        // The section tabs show the names in capitals.
        assertTrue(texts.toString(), texts.stream().anyMatch("News"::equalsIgnoreCase));
        assertTrue(texts.toString(), texts.stream().anyMatch("City"::equalsIgnoreCase));
        assertTrue(texts.toString(), texts.contains("Harbour bridge opens to traffic after two years of work"));
    }

    @Test
    public void updateCheckAsksForResetOnlyWhenTheRootFeedNamesANewerMasterFeed() throws Exception {
        File rootFeed = new File(feeds, "rootfeed.json");
        byte[] original = Files.readAllBytes(rootFeed.toPath());
        try {
            AppRunner.pointRootFeedAt(server.getUrl("/rootfeed.json"));
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(Boolean.FALSE, loadMasterFeed(app, false, false));
            assertTrue(TOIApplication.getInstance().isMasterFeedAvailable());
            assertEquals(Boolean.FALSE, loadMasterFeed(app, true, true));

            String text = new String(original, StandardCharsets.UTF_8);
            Files.write(rootFeed.toPath(), text.replace("1765670400000", "1765756800000").getBytes(StandardCharsets.UTF_8));
            assertEquals(Boolean.TRUE, loadMasterFeed(app, true, true));
        } finally {
            Files.write(rootFeed.toPath(), original);
        }
    }

    /**
     * Returns what onMasterFeedSuccess reported (null on failure or no answer).
     */
    private static Boolean loadMasterFeed(Application app, boolean isToBeRefreshed, boolean isUpdateCheck)
            throws InterruptedException {
        final AtomicReference<Boolean> result = new AtomicReference<>();
        final AtomicBoolean done = new AtomicBoolean();
        new RootFeedManager().getMasterFeedData(app, isToBeRefreshed, isUpdateCheck, new RootFeedManager.MasterFeedManagerListener() {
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
        long end = System.currentTimeMillis() + 5000L;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void splashOffersRetryWhenTheFeedServerIsDown() throws Exception {
        FeedServer down = new FeedServer(feeds);
        down.start();
        String rootFeedUrl = down.getUrl("/rootfeed.json");
        down.stop();
        AppRunner.pointRootFeedAt(rootFeedUrl);
        AppRunner runner = new AppRunner(3000L);
        runner.launch();
        List<Activity> screens = runner.getScreens();
        assertEquals(1, screens.size());
        Activity splash = screens.get(0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_retry).getVisibility());
        TextView message = splash.findViewById(R.id.tv_error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(message.getText().length() > 0);
    }
}
