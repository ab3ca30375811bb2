/*
 * Follows the sticky notification through its real entry points. A master feed is installed whose
 * only URL is the headline feed, WorkManager is started on a single-thread executor, and the
 * settings switch is clicked from a known-off state. The test polls WorkManager for the unique
 * refresh work; it does not wait for the scheduler, but builds the worker itself and calls doWork
 * on the test thread. The posted notification's RemoteViews are then inflated so its refresh
 * button can be clicked. The service intent that click records is replayed into a hand-built
 * service, and its update is awaited by polling the same notification id.
 */
package com.sybezo.reader.app.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.notification.sticky.StickyNotificationConstant;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.notification.sticky.service.StickyRefereshService;
import com.sybezo.reader.app.features.notification.sticky.workers.PeriodicRefreshStickyNotificationWorker;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;
import com.sybezo.reader.model.MasterFeedItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Turning the sticky notification on in the settings fetches the headline feed the master feed
 * names, and the periodic refresh worker it schedules shows a headline from it as the sticky
 * notification; its refresh button shows the next headline.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyHeadlineNotificationTest {

    @Test
    public void stickySwitchShowsAHeadlineFromTheFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only urlStickyNotifications carries a value. The other sections are given as empty
        // objects and arrays, so Gson fills them with empty values instead of leaving them null.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"urlStickyNotifications\":\""
                + AppStart.server().getUrl("/list-headlines.json") + "\"},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        // as the manifest's start-up provider does on a phone
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        // The preference is written before the settings screen is built, so the switch starts
        // unchecked and the click below turns it on.
        TOISharedPreferenceUtil.writeToPrefrences(app, StickyNotificationConstant.KEY_STICKY_NOTIFICATION_ENABLED, false);

        Activity settings = Robolectric.buildActivity(SettingsParallaxActivity.class).setup().get();
        CompoundButton sticky = settings.findViewById(R.id.sw_sticky_notification);
        assertFalse(sticky.isChecked());
        // performClick on a CompoundButton toggles it and runs its listeners, as a tap would.
        sticky.performClick();

        // the feed is read and the refresh worker enqueued; the test runs it as the job scheduler would
        List<WorkInfo> refresh = Collections.emptyList();
        // Up to 400 rounds. Each get blocks for at most 10 s on WorkManager's future, and the loop
        // ends once the unique work name returns any entry.
        for (int i = 0; i < 400 && refresh.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork(
                    StickyNotificationUtil.STICKY_NOTIFICATION_REFRESH_WORKER_TAG).get(10, TimeUnit.SECONDS);
            Thread.sleep(25);
        }
        assertEquals("refresh worker not scheduled", 1, refresh.size());
        // The parameters are built by hand: a random id, no input data, the refresh tag in the tag
        // list, run attempt 0 and a single-thread executor. The remaining collaborators are null,
        // so doWork must manage without them.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(StickyNotificationUtil.STICKY_NOTIFICATION_REFRESH_WORKER_TAG),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        // doWork runs synchronously here and must report success before any notification is looked
        // up.
        assertEquals(ListenableWorker.Result.success(), new PeriodicRefreshStickyNotificationWorker(app, params).doWork());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(StickyNotificationConstant.DEFAULT_STICKY_NOTIFICATION_ID);
        assertNotNull("no sticky notification", shown);
        assertEquals("Metro line 3 opens on Monday",
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // the notification's refresh button starts the refresh service, which shows the next headline
        shown.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.ib_refresh).performClick();
        Intent tapped = shadowOf(app).getNextStartedService();
        assertNotNull("refresh tap started nothing", tapped);
        assertEquals(StickyRefereshService.class.getName(), tapped.getComponent().getClassName());
        // As with the worker, the recorded intent only takes effect once a service is built from
        // it and given a start command.
        Robolectric.buildService(StickyRefereshService.class, tapped).create().startCommand(0, 1);
        String text = null;
        // Up to 200 rounds. The loop ends as soon as the notification's text changes to the second
        // headline of the feed.
        for (int i = 0; i < 200 && !"Heavy rain expected in the city tonight".equals(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            text = String.valueOf(shadowOf(manager).getNotification(StickyNotificationConstant.DEFAULT_STICKY_NOTIFICATION_ID)
                    .extras.getCharSequence(Notification.EXTRA_TEXT));
            Thread.sleep(25);
        }
        assertEquals("Heavy rain expected in the city tonight", text);
    }
}
