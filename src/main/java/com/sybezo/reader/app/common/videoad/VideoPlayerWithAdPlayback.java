/*
 * Wraps one player view so that ads from the IMA SDK and the main content take turns on it. init
 * runs from onFinishInflate; it finds the player and the ad UI container through the root view and
 * builds the VideoAdPlayer and ContentProgressProvider that the SDK drives. The player's
 * isPlayingAd flag is set through setAdDisplaying whenever an ad or content is loaded, and it
 * decides which media each progress query, seek and position save refers to. Two saved fields keep
 * the ad and content positions apart, so the content position captured before an ad is the one
 * seeked to when content resumes. Calls that dereference the player rely on inflation having
 * finished, since the field stays null until init runs.
 */
package com.sybezo.reader.app.common.videoad;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.mum.reader.R;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybelix.exoplayer.video.VideoStreamType;

/**
 * Custom video player that manages the video ad playback and sample video playback.
 */
public class VideoPlayerWithAdPlayback extends FrameLayout {
    /**
     * Container handed to the ad SDK for its UI; it is looked up by id from the root view, so it
     * need not be a child of this layout.
     */
    private ViewGroup mAdUiContainer;
    private SimpleVideoPlayer mSampleVideoPlayer;
    private VideoAdPlayer mVideoAdPlayer;
    private ContentProgressProvider mContentProgressProvider;
    private OnContentCompleteListener mOnContentCompleteListener;
    // Saved playback position of the ad.
    private int mSavedAdPosition;
    // Saved playback position of the content.
    private int mSavedContentPosition;

    public VideoPlayerWithAdPlayback(Context context) {
        super(context);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets both saved positions and wires the SDK-facing objects. Both lookups go through
     * getRootView, so the ids must be reachable from the window root, and a missing id leaves the
     * field null.
     */
    private void init() {
        mSavedAdPosition = 0;
        mSavedContentPosition = 0;

        mSampleVideoPlayer = (SimpleVideoPlayer) getRootView().findViewById(R.id.videoPlayer);
        mAdUiContainer = (ViewGroup) getRootView().findViewById(R.id.adUiContainer);

        // Adapter the IMA SDK calls to load, play and pause ads, forwarding to the same player
        // that shows content. While isAdForceDestoryed is set, load, pause, stop and callback
        // registration are ignored, while playAd still calls play.
        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                if (isAdForceDestoryed) return;
                mSampleVideoPlayer.load(adMediaInfo.getUrl(),
                        VideoStreamType.MP4, adMediaInfo);
                // Marks the player as showing an ad, which flips isAdDisplaying and so switches
                // progress reporting from content to ad.
                mSampleVideoPlayer.setAdDisplaying(true);
            }

            @Override
            public void playAd(AdMediaInfo adMediaInfo) {
                mSampleVideoPlayer.play();
            }

            @Override
            public void pauseAd(AdMediaInfo adMediaInfo) {
                if (isAdForceDestoryed) return;
                mSampleVideoPlayer.pause();
            }

            @Override
            public void stopAd(AdMediaInfo adMediaInfo) {
                if (isAdForceDestoryed) return;
                mSampleVideoPlayer.pause();
            }

            @Override
            public void release() {
                // Not supported in this sample.
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                if (isAdForceDestoryed) return;
                mSampleVideoPlayer.addAdCallback(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                if (isAdForceDestoryed) return;
                mSampleVideoPlayer.removeAdCallback(videoAdPlayerCallback);
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                // Reports not-ready while content is showing or the duration is still unknown
                // (zero or negative), so the SDK never takes content time or an unknown length as
                // ad progress.
                if (!isAdDisplaying() || mSampleVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mSampleVideoPlayer.getCurrentPosition(),
                        mSampleVideoPlayer.getDuration());
            }

            @Override
            public int getVolume() {
                // Converts the music stream volume to the 0–100 scale the SDK expects, e.g. level
                // 7 of 15 gives (7/15)*100 = 46.67, truncated to 46. A missing AudioManager or a
                // non-positive maximum gives 0 rather than a division by zero.
                AudioManager mAudioManager =
                        (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (mAudioManager != null) {
                    double currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    double maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (maxVolume <= 0) return 0;
                    return (int) ((currentVolume / maxVolume) * 100);
                } else {
                    return 0;
                }
            }
        };
        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Mirror of getAdProgress: content progress is withheld while an ad is showing, so
                // ad time is never reported as content time.
                if (isAdDisplaying() || mSampleVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mSampleVideoPlayer.getCurrentPosition(),
                        mSampleVideoPlayer.getDuration());
            }
        };
    }

    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

    public int getCurrentContentTime() {
        // While an ad occupies the player its position belongs to the ad, so the last saved
        // content position is returned instead.
        return isAdDisplaying() ? mSavedContentPosition : mSampleVideoPlayer.getCurrentPosition();
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    public boolean isAdDisplaying() {
        // Null-checked so it can be called before init, when it returns false.
        return mSampleVideoPlayer != null && mSampleVideoPlayer.isPlayingAd();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init needs the inflated view tree, which is why it runs here and not in the
        // constructors.
        init();
    }

    /**
     * Pauses the media (ad or content) that's playing.
     */
    public void pause() {
        mSampleVideoPlayer.pause();
    }

    /**
     * Pauses the content video while ads are playing, and saves the current playback position.
     */
    public void pauseContentForAdPlayback() {
        // The position is read before pausing and while the player still reports content, so it
        // lands in mSavedContentPosition.
        savePosition(false);
        mSampleVideoPlayer.pause();
    }

    public void play() {
        mSampleVideoPlayer.play();
    }

    public void releasePlayer() {
        if (mSampleVideoPlayer != null) {
            mSampleVideoPlayer.release();
        }
    }

    public void restorePosition() {
        // Only whole seconds are compared, so small drift does not trigger a seek. For example, a
        // saved 12,400 ms with the player at 12,900 ms gives 12 on both sides and nothing happens,
        // while 14,100 ms gives 14 and seeks back to 12,400.
        int currentSecond = mSampleVideoPlayer.getCurrentPosition() / 1000;
        if (isAdDisplaying() && currentSecond != mSavedAdPosition / 1000) {
            mSampleVideoPlayer.seekTo(mSavedAdPosition);
            return;
        }
        if (!isAdDisplaying() && currentSecond != mSavedContentPosition / 1000) {
            mSampleVideoPlayer.seekTo(mSavedContentPosition);
        }
    }

    public void resumeContentAfterAdPlayback(String contentUrl, VideoStreamType videoFormat, AdMediaInfo adMediaInfo) {
        // Reloads content into the player that was showing the ad, clears the ad flag, and then
        // seeks to the content position saved before the ad or set through seek during it.
        mSampleVideoPlayer.play();
        mSampleVideoPlayer.load( contentUrl, videoFormat, adMediaInfo);
        mSampleVideoPlayer.setAdDisplaying(false);

        mSampleVideoPlayer.seekTo(mSavedContentPosition);
    }

    public void resumeContentForQuality(String contentUrl, VideoStreamType videoFormat, AdMediaInfo adMediaInfo) {
        // An empty or null URL only logs a warning and leaves the player untouched.
        if (TextUtils.isEmpty(contentUrl)) {
            Log.w("ImaExample", "No content URL specified.");
            return;
        }

        mSampleVideoPlayer.play();
        // Seeks to the saved content position, then loads the given URL and marks the player as
        // showing content.
        mSampleVideoPlayer.seekTo(mSavedContentPosition);
        mSampleVideoPlayer.load( contentUrl, videoFormat, false, adMediaInfo);
        mSampleVideoPlayer.setAdDisplaying(false);
    }

    /**
     * Passing true resets both saved positions to 0, so the next playback starts at the beginning.
     * Otherwise only the position of the media now showing is captured, and the other saved value
     * is left as it was.
     */
    public void savePosition(boolean isContentFinished) {
        if (isContentFinished) {
            mSavedAdPosition = 0;
            mSavedContentPosition = 0;
        } else if (isAdDisplaying()) {
            mSavedAdPosition = mSampleVideoPlayer.getCurrentPosition();
        } else {
            mSavedContentPosition = mSampleVideoPlayer.getCurrentPosition();
        }
    }

    public void seek(int time) {
        // During an ad the player holds the ad, so the requested content time is only stored, and
        // resumeContentAfterAdPlayback applies it later.
        if (isAdDisplaying()) {
            mSavedContentPosition = time;
        } else {
            mSampleVideoPlayer.seekTo(time);
        }
    }

    /**
     * When set, the ad adapter ignores loads, pauses, stops and callback changes coming from the
     * SDK.
     */
    private boolean isAdForceDestoryed;
    public void setAdForceDestoryed(boolean isFroceDestoryed) {
        this.isAdForceDestoryed = isFroceDestoryed;
    }

    /**
     * Sets the listener for content completion.
     */
    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;

        // Each call registers another player listener. The field is read when an event fires, so
        // every registered listener notifies the listener set most recently.
        mSampleVideoPlayer.addEventListener(new Player.EventListener() {
            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the end of content is reported; an ad reaching STATE_ENDED is skipped
                // because the player still flags it as an ad.
                if (Player.STATE_ENDED == playbackState && !mSampleVideoPlayer.isPlayingAd()) {
                    mOnContentCompleteListener.onContentComplete();
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray,
                                        TrackSelectionArray trackSelectionArray) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
            }
        });
    }

    public void setVideoAspectRatio(float aspectRatio) {
        mSampleVideoPlayer.setVideoWidthHeightRatio(aspectRatio);
    }

    public void toggle() {
        mSampleVideoPlayer.togglePlayPause();
    }

    /**
     * Interface to be notified when content has completed.
     */
    public interface OnContentCompleteListener {
        void onContentComplete();
    }
}
