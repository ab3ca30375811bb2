/*
 * Drives the live-audio path end to end under Robolectric. A channel list is built from a
 * hand-made master feed and its live audio button is clicked. Robolectric records started services
 * rather than starting them, so deliverCommands hands the recorded Intents to a ServiceController.
 * The player state is then read from PlayerStatus and from the GaanaMediaPlayer singleton, whose
 * shadow was given media info for the stream URL so that preparing and playing succeed.
 * openChannelList must run first: it registers that media info, seeds the feed and polls the main
 * looper until the channel visibility answer and the "Live audio" row arrive. Each step of a test
 * builds on the previous one.
 */
package com.sybezo.reader.app.features.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;
import com.sybezo.reader.app.features.livetv.LiveTVListingView;
import com.sybezo.reader.app.features.player.framework.GaanaMediaPlayer;
import com.sybezo.reader.app.features.player.framework.GaanaMusicService;
import com.sybezo.reader.app.features.player.framework.PlayerStatus;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * "Live audio" on a channel of the live TV list plays the channel's radio stream through the audio
 * service, and the headset's play/pause key, broadcast to the media button receiver, pauses it.
 * The MediaPlayer is Robolectric's shadow, so the player state the service keeps and the list's
 * play/pause button are checked, not sound.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAudioTest {

    @Test
    public void liveAudioPlaysThroughTheServiceAndTheMediaButtonPausesIt() throws Exception {
        // Kept so PlayerStatus can read the state it stores for this application.
        Application app = RuntimeEnvironment.getApplication();
        LiveTVListingView view = openChannelList();

        // the channel row's "Live audio" button
        view.findViewById(R.id.ll_live_audio_button).performClick();
        // The service is built after the click so the start command the click queued can be handed
        // to it; create() runs only onCreate, and deliverCommands then runs onStartCommand for
        // each queued Intent.
        ServiceController<GaanaMusicService> service = Robolectric.buildService(GaanaMusicService.class).create();
        deliverCommands(service);
        // The media info registered in openChannelList has a 50 ms preparation delay, so at least
        // that much looper time must pass before the shadow player finishes preparing and the
        // state can read PLAYING; 200 ms leaves room for any further posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(PlayerStatus.PlayerStates.PLAYING, PlayerStatus.getCurrentState(app));
        assertTrue(GaanaMediaPlayer.getInstance().isPlaying());
        ImageView playPause = view.findViewById(R.id.ic_play_pause);
        // The shadow drawable records the resource it was created from, so the list's button is
        // checked by resource id: ic_pause_radio means the list saw the player as playing.
        assertEquals(R.drawable.ic_pause_radio, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // The headset key arrives as an ACTION_MEDIA_BUTTON broadcast carrying a
        // KEYCODE_MEDIA_PLAY_PAUSE key event; only the down action is sent.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        // Idling delivers the broadcast to its receiver; the deliverCommands call that follows
        // fails if no new command was queued, so the checks below also show that the pause went
        // through the service.
        shadowOf(Looper.getMainLooper()).idle();
        deliverCommands(service);
        assertEquals(PlayerStatus.PlayerStates.PAUSED, PlayerStatus.getCurrentState(app));
        assertFalse(GaanaMediaPlayer.getInstance().isPlaying());
        // The same ImageView now shows ic_play, so the list follows the player state without being
        // rebuilt.
        assertEquals(R.drawable.ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    /** Live audio played again after the audio service ended plays on a new player, not on the one it released. */
    @Test
    public void liveAudioPlaysAgainAfterTheServiceEnded() throws Exception {
        LiveTVListingView view = openChannelList();
        // as on a phone, a call in a state the player does not allow throws
        shadowOf(GaanaMediaPlayer.getInstance()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The first play runs on the singleton whose shadow now emulates invalid-state errors.
        view.findViewById(R.id.ll_live_audio_button).performClick();
        ServiceController<GaanaMusicService> service = Robolectric.buildService(GaanaMusicService.class).create();
        deliverCommands(service);
        // destroy() runs the service's onDestroy. Under EMULATE a call on a player in a state it
        // does not allow throws, so the second play below only passes if it does not reuse a
        // player left unusable by the ended service.
        service.destroy();

        view.findViewById(R.id.ll_live_audio_button).performClick();
        // A fresh service instance takes the second command, as the system would start one after
        // the first was destroyed.
        deliverCommands(Robolectric.buildService(GaanaMusicService.class).create());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(PlayerStatus.PlayerStates.PLAYING, PlayerStatus.getCurrentState(RuntimeEnvironment.getApplication()));
        // getInstance() is called again rather than kept from before, so the check covers
        // whichever player the singleton returns now.
        assertTrue(GaanaMediaPlayer.getInstance().isPlaying());
    }

    /** The live TV list with one radio channel, shown in an activity. */
    private static LiveTVListingView openChannelList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same URL serves as the shadow's data-source key and as the channel's radiourl, so
        // the player the app builds for the channel finds the registered media info.
        String stream = AppStart.server().getUrl("/radio-c7.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), new ShadowMediaPlayer.MediaInfo(600000, 50));
        // The feed names the URL the visibility check fetches and lists the single channel, c7,
        // with the stream URL as its radio URL.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"CHECK_LIVE_TV_VISIBILITY\":\""
                + AppStart.server().getUrl("/channel-visibility.json") + "\"},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},"
                + "\"channels\":[{\"channelname\":\"City Radio\",\"channel_id\":\"c7\",\"caption\":\"The city, live\",\"radiourl\":\"" + stream + "\"}]}",
                MasterFeedItems.class));
        // as the app does once it knows the reader's country
        ChannelVisibilityManager.getInstance().fetchChannelVisibilityForCountry("IN");
        // Polls up to 200 times, each time moving the looper clock 25 ms and sleeping 25 ms of
        // real time so a background fetch can finish, about 5 seconds in all. The loop ends early
        // once getInfo() is non-null; nothing is asserted on a timeout, so a timeout surfaces only
        // in later checks.
        for (int i = 0; i < 200 && ChannelVisibilityManager.getInstance().getInfo() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // The section's defaulturl points the list load at list-channels.json.
        Sections.Section section = new Gson().fromJson("{\"name\":\"Live TV\",\"uid\":\"TV-01\",\"tn\":\"channels\",\"defaulturl\":\""
                + AppStart.server().getUrl("/list-channels.json") + "\"}", Sections.Section.class);
        // setup() takes the activity through create, start and resume, so the view gets a live
        // window once it is set as content.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveTVListingView view = new LiveTVListingView(activity, section, NewsItems.class);
        view.initView();
        activity.setContentView(view);
        // The same polling pattern, ended by "Live audio" appearing among the activity's texts;
        // the callers' findViewById for the button relies on that row being present.
        for (int i = 0; i < 200 && !AppStart.texts(activity).contains("Live audio"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        return view;
    }

    /** Hands the commands the app sent to the audio service over to it, as the system does. */
    private static void deliverCommands(ServiceController<GaanaMusicService> service) {
        // Idling first lets posted code make its startService calls before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent command;
        int delivered = 0;
        // getNextStartedService removes and returns the oldest recorded start Intent, so the loop
        // drains the queue, including commands queued while earlier ones ran.
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertEquals(GaanaMusicService.class.getName(), command.getComponent().getClassName());
            // The start id counts 1, 2, … within one call of this method and restarts at 1 on the
            // next call; flags 0 is a plain start.
            service.withIntent(command).startCommand(0, ++delivered);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finding nothing queued fails the test, so each call also asserts that the action before
        // it reached the service.
        assertTrue("no command was sent to the audio service", delivered > 0);
    }
}
