/*
 * Plays the video whose address arrives in the "video_url" extra, using a VideoView with a
 * MediaController for play and seek controls. A cancelable "Buffering..." dialog is shown first
 * and dismissed in onPrepared, which then starts playback; if setting up the player throws, the
 * dialog is dismissed at once and no video plays.
 */
package com.mellabex.citizenreportersdk.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mellabex.R;

public class VideoViewActivity extends Activity {
    private ProgressDialog loadingDialog;
    private String videoUrl;                 //the video url of the selected form which will be used to load the video
    /**
     * The Video View
     */
    private VideoView videoView;
    /**
     * The back button
     */
    private ImageView backButton;


    /**
     * This helper method is used to load the url of the video
     */
    private void loadVideoUrl() {
        // Null when the launching intent lacks the extra.
        videoUrl = getIntent().getStringExtra("video_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview_main);
        videoView = findViewById(R.id.VideoView);
        backButton = findViewById(R.id.imgBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadVideoUrl();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("");
        loadingDialog.setMessage("Buffering...");
        loadingDialog.setIndeterminate(false);
        // Cancelable lets the user dismiss the dialog with back without leaving the activity.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // Replaces the process-wide VM policy with a default one that turns on no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            MediaController mediaController = new MediaController(this);
            // Anchors the playback controls to the video view so they appear over it.
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(videoUrl);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
        videoView.requestFocus();
        // VideoView prepares the source asynchronously, so playback starts only once this callback
        // reports it is ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingDialog.dismiss();
                videoView.start();
            }
        });

    }
}
