/*
 * Exercises the video player view under Robolectric with a plain Application. One test plays a
 * video whose pre-roll ad fails and checks the listener's event order and that the ExoPlayer is
 * created only after the error. It also checks the seek position and resolution the view reports
 * and that releasing keeps the position. The other test binds a VideoQueueManager to the view and
 * checks its order, the removal of a video picked by hand, and the next button's visibility. Both
 * give the activity an AppCompat theme before setup, which AppCompat views require.
 */
package com.video.controls.video.videoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.video.controls.video.model.AdItem;
import com.video.controls.video.model.UrlAdItem;
import com.video.controls.video.queue.VideoQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plain Application keeps the app's own application class out of these view tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TOIVideoPlayerViewTest {

    /** A pre-roll that fails to load gives way to the content, which starts at the saved position. */
    @Test
    public void failedPreRollFallsBackToContentFromSavedPosition() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup creates it, because inflation at creation
        // already needs an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        TOIVideoPlayerView view = new TOIVideoPlayerView(activity);
        activity.setContentView(view);

        final List<Object> events = new ArrayList<>();
        ArrayList<AdItem> items = new ArrayList<>();
        // Two renditions; the 360p one has the content URL, which matches the resolution check
        // later.
        items.add(new UrlAdItem("http://localhost/video/360.mp4", null, "360p"));
        items.add(new UrlAdItem("http://localhost/video/720.mp4", null, "720p"));
        VideoPlayerController.Builder builder =
                new VideoPlayerController.Builder(activity, "http://localhost/video/360.mp4", VideoStreamType.MP4)
                        .setPid("http://localhost/ads?iu=preroll")
                        .setAdTags(new ArrayList<>(Arrays.asList("DFP")))
                        .setAdItems(items)
                        .setDuration(5000)
                        .setListener(new VideoPlayerController.VideoAdListener() {
                            @Override
                            public void onAdError(AdErrorEvent adErrorEvent) {
                                events.add("error");
                            }

                            @Override
                            public void onVideoEvent(VideoEvent event) {
                                events.add(event);
                            }
                        });

        // play only requests the ad at this point; no player exists until the ad's outcome arrives
        // on the main looper.
        view.play(builder);
        // The ad is requested; the content waits for it.
        assertEquals(Arrays.asList(VideoPlayerController.VideoAdListener.VideoEvent.AD_IMA_INIT_REQUESTED,
                VideoPlayerController.VideoAdListener.VideoEvent.AD_REQUESTED), events);
        assertNull(view.getSampleVideoPlayer().getSimpleExoPlayer());

        // Running the main looper delivers the ad error and lets the view start the content.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.contains("error"));
        // The last event must be the content resuming, so nothing may follow the fallback.
        assertEquals(VideoPlayerController.VideoAdListener.VideoEvent.VIDEO_CONTENT_RESUMED,
                events.get(events.size() - 1));
        SimpleExoPlayer player = view.getSampleVideoPlayer().getSimpleExoPlayer();
        assertEquals("http://localhost/video/360.mp4", player.getCurrentMediaItem().uri);
        assertTrue(player.getPlayWhenReady());
        // playWhenReady is true while the state is buffering: playback has been asked for and is
        // waiting for media.
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        assertEquals(5000, view.getCurrentSeekPosition());
        assertEquals("360p", view.getCurrentVideoRes());

        // Release drops the player but keeps the position.
        view.releasePlayer();
        assertNull(view.getSampleVideoPlayer().getSimpleExoPlayer());
        assertEquals(5000, view.getCurrentSeekPosition());
    }

    /** The queue plays its videos in order; a video picked by hand leaves the queue; the next button follows it. */
    @Test
    public void queueGivesNextVideosInOrderAndShowsNextButton() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        TOIVideoPlayerView view = new TOIVideoPlayerView(activity);
        // The next button is looked up before binding, to watch its visibility change.
        View next = view.findViewById(com.mum.reader.R.id.toiVideoNext);

        // Current is "a", with "b", "c" and "d" queued in that order.
        VideoQueueManager<String> queue = new VideoQueueManager<>("a", Arrays.asList("b", "c", "d"));
        queue.bindPlayerView(view);
        // Binding shows the next button while videos remain in the queue.
        assertEquals(View.VISIBLE, next.getVisibility());

        // Picking "c" by hand takes it out of the queue, so the remaining order is "b" then "d".
        queue.setCurrent("c");
        assertEquals("c", queue.getCurrent());
        assertEquals("b", queue.getNext());
        assertEquals("d", queue.getNext());
        // After "d" the queue is empty, so the button hides and getNext returns null.
        assertEquals(View.GONE, next.getVisibility());
        assertNull(queue.getNext());
    }
}
