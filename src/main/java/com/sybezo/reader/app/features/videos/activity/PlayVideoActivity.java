/*
 * Decides per URL whether to hand off or play in place. An empty URL closes the screen before
 * anything else runs. A YouTube URL leaves through a view intent. Anything else loads into a
 * VideoView driven by a MediaController.
 */
package com.sybezo.reader.app.features.videos.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;

/**
 * Plays a video embedded in a story, full screen: a YouTube link goes to the YouTube app or site,
 * any other stream plays here with the standard controls.
 */
public class PlayVideoActivity extends BaseActivity {

    public static final String EXTRA_VIDEO_URL = "com.sybezo.reader.widget.newsVideoUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        String analyticsText = getIntent().getStringExtra("analyticsText");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Analytics is sent before the YouTube branch, so both paths are counted. For example,
        // with no analyticsText and a URL of clip.mp4, the path is /Video/clip.mp4.
        AnalyticsManager.getInstance().updateAnalytics("/" + (TextUtils.isEmpty(analyticsText) ? "Video" : analyticsText) + "/" + url, true);
        // This is a plain substring test, so a URL containing either text anywhere counts as
        // YouTube.
        if (url.contains("youtube.com") || url.contains("youtu.be")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_play_video);
        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // only the snackbar appears.
        videoView.setOnErrorListener((mp, what, extra) -> {
            MessageHelper.showSnackbar(videoView, "Unable to play this video");
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
