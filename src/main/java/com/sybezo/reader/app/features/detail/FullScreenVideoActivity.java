/*
 * Loads the video from the "channel_item" extra into a VideoDetailPlayerView and keeps the
 * player's layout in step with the screen orientation. isLandscape is the single flag: it starts
 * from the intent, the player's full-screen callback flips it, and every configuration change
 * resets it. Each change calls the matching landscape or portrait layout method. Resume and pause
 * are passed on to the player.
 */
package com.sybezo.reader.app.features.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.interfaces.VideoCallbackListener;
import com.sybezo.reader.app.common.views.VideoDetailPlayerView;
import com.sybezo.reader.model.VideoMenuItems;

/**
 * Plays a video of a story or a brief on its own screen ("channel_item"), in landscape when
 * "is_landscape" asks for it; the player's full-screen button turns the screen.
 */
public class FullScreenVideoActivity extends BaseActivity implements VideoCallbackListener {
    private VideoDetailPlayerView mPlayerView;
    private boolean isLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoMenuItems.VideoMenuItem videoItem = (VideoMenuItems.VideoMenuItem) getIntent().getSerializableExtra("channel_item");
        // Without a video there is nothing to play, so the screen closes before any layout is set.
        // This is why the lifecycle methods check mPlayerView for null.
        if (videoItem == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_full_screen_video);
        mPlayerView = (VideoDetailPlayerView) findViewById(R.id.video_detail_player_view);
        mPlayerView.registerCallBackListener(this);
        isLandscape = getIntent().getBooleanExtra("is_landscape", false);
        applyOrientation();
        String from = getIntent().getStringExtra("from");
        // The "from" extra labels where playback came from; an empty or missing value becomes
        // "inline".
        mPlayerView.loadVideoDetail(videoItem.getId(), videoItem.getDomain(), TextUtils.isEmpty(from) ? "inline" : from);
    }

    @Override
    public void onFullScreenClick() {
        // Toggles between locked portrait and sensor landscape.
        isLandscape = !isLandscape;
        applyOrientation();
    }

    private void applyOrientation() {
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isLandscape) {
            mPlayerView.landscapeUIChange();
        } else {
            mPlayerView.portraitUIChange();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the flag to the orientation the system reports, so the next full-screen tap toggles
        // from that orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            mPlayerView.landscapeUIChange();
        } else {
            mPlayerView.portraitUIChange();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mPlayerView != null) {
            // The player is paused before super.onPause, the reverse of the order in onResume.
            mPlayerView.onPause();
        }
        super.onPause();
    }
}
