/*
 * Drives the single shared inline video player for a detail-page list. playVideoAtFocusedPosition
 * moves the player view into the focused RecyclerView row. It then either requests a stream from
 * StreamManager and starts the ExoPlayer-based controller with one UrlAdItem per found resolution,
 * or plays the item's YouTube source. A map keyed by item id holds a VideoSeekState (seek position
 * and resolution); detaching, full-screen and resume calls write and read it so a video can
 * continue where it stopped. Player callbacks and onEvent report Slike analytics events, built by
 * getStatus from shared timing and replay counters. setmToiVideoPlayerView must run before
 * playback, since many methods dereference the player view unchecked.
 */
package com.sybezo.reader.app.features.videos.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailVideoView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.videos.views.FocusedVideoPlayRecylerview;
import com.sybezo.reader.model.VideoMenuItems;
import com.mellabex.R;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.video.controls.video.model.AdItem;
import com.video.controls.video.model.VideoSeekState;
import com.video.controls.video.model.UrlAdItem;
import com.video.controls.video.player.PlayerEventListener;
import com.video.controls.video.player.PlayerUtils;
import com.video.controls.video.player.PlayerListeners.PlayerCallbacks;
import com.video.controls.video.videoad.TOIVideoPlayerView;
import com.video.controls.video.videoad.VideoPlayerController;
import com.video.controls.video.videoad.VideoAdConstants;

import in.slike.player.analytics.lite.AnalyticsTracker;
import in.slike.player.analytics.lite.EventType;
import in.slike.player.analytics.lite.MediaFlavor;
import in.slike.player.analytics.lite.MediaInfo;
import in.slike.player.analytics.lite.PlaybackInfo;
import in.slike.player.analytics.lite.StreamManager;
import in.slike.player.analytics.lite.utils.SAException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements PlayerEventListener so the player view can route share, full-screen, replay,
 * completion and start actions to onEvent; playVideoAtFocusedPosition registers this instance with
 * the view.
 */
public class VideoActions implements PlayerEventListener {

    private static final String TAG = "VideoActions";

    /**
     * Eagerly created single instance, so the seek map, the current item and the counters below
     * outlive any one screen that uses them.
     */
    private static VideoActions instance = new VideoActions();
    /**
     * Saved playback state per item id. saveLastBufferedData, saveVideoStateData and
     * saveNewVideoStateData write it, the launch and resume paths read it, and
     * clearSeekPositionMap empties it.
     */
    private Map<String, VideoSeekState> videoSeekPosStateMap = new HashMap<>();
    /**
     * Latest MediaInfo delivered by a StreamManager callback; each resolution's URL is looked up
     * in its flavors map, and a null value makes a launch show an error.
     */
    private MediaInfo stream;
    /**
     * First assigned in launchTOIPlayer and then used for analytics and the replay Handler, so
     * onEvent needs an earlier launch.
     */
    private Context mContext;
    /**
     * Static, and reset to 0 by the constructor and by every getInstance call; onEvent increments
     * it per replay, and while it is 0 a start counts as the first load.
     */
    private static int replayCount = 0;
    /**
     * The load time sent to analytics is mediaLoadTime minus mediaInitialize, cast to int;
     * mediaInitialize is stamped when a stream arrives, mediaLoadTime on the first start event.
     */
    private long mediaLoadTime = 0;
    private long mediaInitialize = 0;
    private VideoPlayerController.Builder videoPlayerBuilder;
    private boolean isFromFullScreen;
    private NewsDetailBaseTagItem newsDetailBaseTagItem;
    private TOIVideoPlayerView mToiVideoPlayerView;
    /**
     * Passed to the stream request and used in Google Analytics labels; replaced on each
     * playVideoAtFocusedPosition call.
     */
    private String screenName;
    /**
     * May be null, in which case onEvent skips the share and full-screen callbacks.
     */
    private VideoEventListener videoEventListener;

    private VideoActions() {
        replayCount = 0;
    }

    /**
     * Each lookup zeroes replayCount, so the replay count only covers actions since the most
     * recent getInstance.
     */
    public static VideoActions getInstance() {
        replayCount = 0;
        return instance;
    }

    /**
     * Reports a MEDIA_PROGRESS event whenever the player signals a duration update; handed to
     * every builder through setPlayerCallbacks.
     */
    private PlayerCallbacks onMediaProgressListener = new PlayerCallbacks() {
        @Override
        public void onUpdateDuration() {
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PROGRESS, null), null);
        }
    };

    /**
     * One PlaybackInfo reused for every event and passed into fillEvent on each getStatus call.
     */
    private PlaybackInfo currentStatus = new PlaybackInfo();

    /**
     * Builds the analytics payload for the current item at the player's current seek position,
     * with event type, optional error, load time and replay count. Example: a stream arriving at
     * 10000 ms and the first start at 10750 ms give a load time of 750. Needs
     * newsDetailBaseTagItem and the player view to be set.
     */
    private PlaybackInfo getStatus(EventType evtType, SAException saException) {
        int loadTime = (int) (mediaLoadTime - mediaInitialize);
        return StreamManager.getInstance().fillEvent(mContext, newsDetailBaseTagItem.getId(), currentStatus, mToiVideoPlayerView.getCurrentSeekPosition(), evtType, saException, loadTime, replayCount, false);
    }

    /**
     * Shows the loader and requests the current item's stream under screenName. The callback
     * stores the result, stamps mediaInitialize and continues to launchTOIPlayer. Its error
     * argument is not read; a null stream ends in showError.
     */
    private void getVideoStreamFromSlike(Context context) {
        mToiVideoPlayerView.showLoader();
        StreamManager.getInstance().requestStreamLegacy(context, screenName, "", false, newsDetailBaseTagItem.getId(), (mediaInfo, e) -> {
            this.stream = mediaInfo;
            mediaInitialize = System.currentTimeMillis();
            launchTOIPlayer(context);
        });
    }

    /**
     * Starts ExoPlayer playback of the fetched stream. When the seek map holds an entry for this
     * item, it rebuilds the resolution list, tries to reselect the saved resolution and seeds the
     * builder with the saved seek position. Otherwise it hands off to
     * playToiPlayerWithoutSavedPos, which requests the stream again and starts from zero.
     */
    private void launchTOIPlayer(Context context) {
        if (stream != null) {
            HashMap<String, MediaFlavor> flavorMap = stream.flavors;
            int currentPlayindex = 0;
            mContext = context;
            ArrayList<AdItem> listOfUrlAdItem = new ArrayList<>();
            if (getVideoSeekPosStateMap().size() > 0) {
                if (videoSeekPosStateMap.containsKey(newsDetailBaseTagItem.getId())) {
                    VideoSeekState seekPosState = videoSeekPosStateMap.get(newsDetailBaseTagItem.getId());
                    if (seekPosState != null && newsDetailBaseTagItem.getVideoResolutionArrayList() != null) {

                        boolean matched = false;
                        // The list is built top down: with resolutions [r0, r1, r2], the passes
                        // run i = 3, 2, 1 and add Auto, r2 and r1, each only if Utils.getVideoUrl
                        // finds a URL for it in the flavors.
                        for (int i = newsDetailBaseTagItem.getVideoResolutionArrayList().size(); i > 0; i--) {
                            String resolutionType = "Auto";
                            if (i != newsDetailBaseTagItem.getVideoResolutionArrayList().size()) {
                                resolutionType = newsDetailBaseTagItem.getVideoResolutionArrayList().get(i).getRes();
                            }
                            String videoUrl = Utils.getVideoUrl(resolutionType, flavorMap);
                            // Resolutions with no URL are left out, so positions in
                            // listOfUrlAdItem need not line up with positions in the resolution
                            // list.
                            if (!videoUrl.equals("")) {
                                UrlAdItem item = new UrlAdItem(videoUrl, null, resolutionType) {
                                };
                                listOfUrlAdItem.add(item);
                            }
                            // The size-greater-than-index guard keeps the lookup off the top pass,
                            // where i equals the list size. Only a listed resolution whose name
                            // matches the saved one and whose URL is not empty pins the index.
                            // Once pinned it is kept; until then each pass takes the preferred
                            // index.
                            if ((newsDetailBaseTagItem.getVideoResolutionArrayList().size() > i) && newsDetailBaseTagItem.getVideoResolutionArrayList().get(i).getRes().equals(seekPosState.getVideoRes())) {
                                if (!videoUrl.equals("") && !TextUtils.isEmpty(newsDetailBaseTagItem.getVideoResolutionArrayList().get(i).getUrl())) {
                                    // videoUrl is non-empty here, so the item was added on this
                                    // pass and size minus one is its index. Example: a saved
                                    // resolution equal to r2, with Auto and r2 both found, gives
                                    // index 1.
                                    currentPlayindex = listOfUrlAdItem.size() - 1;
                                    matched = true;
                                } else if (!matched) {
                                    currentPlayindex = PlayerUtils.getPreferredIndex(mContext, listOfUrlAdItem);
                                }
                            } else if (!matched) {
                                currentPlayindex = PlayerUtils.getPreferredIndex(mContext, listOfUrlAdItem);
                            }
                        }

                        // Only the entry labelled Auto is streamed as HLS; any named resolution
                        // plays as MP4.
                        VideoStreamType type =
                                "Auto".equalsIgnoreCase(listOfUrlAdItem.get(currentPlayindex).getRes())
                                        ?
                                        VideoStreamType.HLS
                                        :
                                        VideoStreamType.MP4
                                ;
                        // The chosen URL and type open the controller. setAdItems passes the whole
                        // list, unchosen resolutions included, and setDuration receives the saved
                        // seek position where the no-saved-position path uses 0.0.
                        videoPlayerBuilder = new VideoPlayerController.Builder(mContext, listOfUrlAdItem.get(currentPlayindex).getUrl(), type);
                        videoPlayerBuilder.setFallbackUrl("PUBLISHER_ID");
                        videoPlayerBuilder.setAdItems(listOfUrlAdItem);
                        videoPlayerBuilder.setPlayerCallbacks(onMediaProgressListener);
                        videoPlayerBuilder.setDuration(seekPosState.getSeekPosition());
                        videoPlayerBuilder.setAutoPlay(true);
                        // The playing flag is set before the player starts; both removeVideoView
                        // overloads clear it again.
                        newsDetailBaseTagItem.setPlaying(true);
                        mToiVideoPlayerView.showLoader();
                        mToiVideoPlayerView.startPlayer(videoPlayerBuilder);
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("inline_media", "video", screenName + "/inline_video/" + newsDetailBaseTagItem.getCaption());
                        // The analytics listener is attached after startPlayer; if
                        // getSampleVideoPlayer still returns null at this point, none is added.
                        simpleVideoPlayerListeners();
                    }

                } else {
                    playToiPlayerWithoutSavedPos(mContext, listOfUrlAdItem);
                }
            } else {
                playToiPlayerWithoutSavedPos(mContext, listOfUrlAdItem);
            }
        } else {
            mToiVideoPlayerView.showError();
        }
    }

    /**
     * Second half of the no-saved-position path, called from the stream callback in
     * playToiPlayerWithoutSavedPos. It appends one item per found resolution to the caller's list
     * and starts at position 0.0. A null resolution list means no player is started.
     */
    private void launchTOIPlayerWithoutSavedPos(Context context, ArrayList<AdItem> listOfUrlAdItem) {
        if (stream != null) {
            HashMap<String, MediaFlavor> flavorMap = stream.flavors;
            if (newsDetailBaseTagItem.getVideoResolutionArrayList() != null) {
                // Like launchTOIPlayer, this loop starts at the size, so the first pass is
                // labelled "Auto" and later entries take their listed resolution name. Index 0 is
                // still skipped.
                for (int i = newsDetailBaseTagItem.getVideoResolutionArrayList().size(); i > 0; i--) {
                    String resolutionType = "Auto";
                    if (i != newsDetailBaseTagItem.getVideoResolutionArrayList().size()) {
                        resolutionType = newsDetailBaseTagItem.getVideoResolutionArrayList().get(i).getRes();
                    }
                    String videoUrl = Utils.getVideoUrl(resolutionType, flavorMap);
                    if (!videoUrl.equals("")) {
                        UrlAdItem item = new UrlAdItem(videoUrl, null, resolutionType) {
                        };
                        listOfUrlAdItem.add(item);
                    }
                }


                // With no saved resolution to match, the start index comes only from
                // PlayerUtils.getPreferredIndex over the built list.
                int currentPlayindex = PlayerUtils.getPreferredIndex(context, listOfUrlAdItem);

                VideoStreamType type =
                        "Auto".equalsIgnoreCase(listOfUrlAdItem.get(currentPlayindex).getRes())
                                ?
                                VideoStreamType.HLS
                                :
                                VideoStreamType.MP4
                        ;
                videoPlayerBuilder = new VideoPlayerController.Builder(context, listOfUrlAdItem.get(currentPlayindex).getUrl(), type);
                videoPlayerBuilder.setFallbackUrl("PUBLISHER_ID");
                videoPlayerBuilder.setAdItems(listOfUrlAdItem);
                videoPlayerBuilder.setPlayerCallbacks(onMediaProgressListener);
                videoPlayerBuilder.setDuration(0.0);
                videoPlayerBuilder.setAutoPlay(true);
                newsDetailBaseTagItem.setPlaying(true);
                mToiVideoPlayerView.showLoader();
                mToiVideoPlayerView.startPlayer(videoPlayerBuilder);
                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("inline_media", "video", screenName + "/inline_video/" + newsDetailBaseTagItem.getCaption());
                simpleVideoPlayerListeners();
            }
        } else {
            mToiVideoPlayerView.showError();
        }
    }

    /**
     * Marks the item playing and hands its src to the view's YouTube player. Playback starts at
     * the saved seek position, cast to int, when the map has an entry for this item, and otherwise
     * at 0. The analytics label is Youtube Video.
     */
    private void launchYoutubeVideo() {
        newsDetailBaseTagItem.setPlaying(true);
        if (getVideoSeekPosStateMap().size() > 0) {
            if (videoSeekPosStateMap.containsKey(newsDetailBaseTagItem.getId())) {
                VideoSeekState seekPosState = videoSeekPosStateMap.get(newsDetailBaseTagItem.getId());
                if (seekPosState != null) {
                    mToiVideoPlayerView.playYoutubeVideo(newsDetailBaseTagItem.getSrc(), (int) seekPosState.getSeekPosition());
                }
            } else {
                mToiVideoPlayerView.playYoutubeVideo(newsDetailBaseTagItem.getSrc(), 0);
            }
        } else {
            mToiVideoPlayerView.playYoutubeVideo(newsDetailBaseTagItem.getSrc(), 0);
        }
        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("inline_media", "Youtube Video", screenName + "/inline_video/" + newsDetailBaseTagItem.getCaption());
    }

    /**
     * Shows the loader and copies a non-empty section from the detail item onto the StreamManager
     * config, where it stays set after this call. It then requests the stream under the fixed
     * screen name ArticleShowInlineVideo, passing the list through to the launch.
     */
    private void playToiPlayerWithoutSavedPos(Context context, ArrayList<AdItem> listOfUrlAdItem) {
        mToiVideoPlayerView.showLoader();
        if (newsDetailBaseTagItem != null && newsDetailBaseTagItem.getDetailItem() != null && !TextUtils.isEmpty(newsDetailBaseTagItem.getDetailItem().getSection())) {
            StreamManager.getInstance().getConfig().section = newsDetailBaseTagItem.getDetailItem().getSection();
        }
        StreamManager.getInstance().requestStreamLegacy(mContext, "ArticleShowInlineVideo", "", false, newsDetailBaseTagItem.getId(), (mediaInfo, e) -> {
            this.stream = mediaInfo;
            launchTOIPlayerWithoutSavedPos(context, listOfUrlAdItem);
        });
    }

    /**
     * Moves the single player view into the given row. Only when the row's itemView carries a
     * CustomViewHolder under the video_tag key is the player hidden, released, detached and added
     * to that row's videoLayout, with the row made fully opaque. A null holder or any other row
     * returns false and leaves the player where it was.
     */
    public boolean clearExistingPlayerIfAny(RecyclerView.ViewHolder holder) {
        if (null != holder && holder.itemView.getTag(R.string.video_tag) instanceof NewsDetailVideoView.CustomViewHolder) {
            NewsDetailVideoView.CustomViewHolder appVideoControllerViewHolder = (NewsDetailVideoView.CustomViewHolder)
                    holder.itemView.getTag(R.string.video_tag);
            mToiVideoPlayerView.setVisibility(View.INVISIBLE);
            mToiVideoPlayerView.releasePlayer();
            // Detaching comes first because an Android View can have only one parent, and addView
            // throws while it is still attached; the detach also saves seek state for the item
            // still held in newsDetailBaseTagItem.
            removeVideoView(mToiVideoPlayerView);
            mToiVideoPlayerView.requestFocus();
            appVideoControllerViewHolder.videoLayout.addView(mToiVideoPlayerView);
            appVideoControllerViewHolder.itemView.setAlpha(1.0f);
            return true;
        }
        return false;
    }

    /**
     * Drops every saved position and resets the ad-playback player's saved content position to 0,
     * so the next launch takes the no-saved-position path.
     */
    public void clearSeekPositionMap(){
        if (videoSeekPosStateMap!=null) {
            videoSeekPosStateMap.clear();
            if (mToiVideoPlayerView != null && mToiVideoPlayerView.getVideoPlayerWithAdPlayback() != null)
                mToiVideoPlayerView.getVideoPlayerWithAdPlayback().setSavedContentPosition(0);
        }
    }


    /**
     * Returns the current item's clicked position, or -1 when there is no current item or its
     * stored position is negative.
     */
    public int getPlayedPosition() {
        if (newsDetailBaseTagItem != null && newsDetailBaseTagItem.getClickedPos() > -1) {
            return newsDetailBaseTagItem.getClickedPos();
        }
        return -1;
    }


    /**
     * Creates the map lazily if it is null; several methods read the field directly after calling
     * this.
     */
    public Map<String, VideoSeekState> getVideoSeekPosStateMap() {
        if (videoSeekPosStateMap == null) {
            videoSeekPosStateMap = new HashMap<>();
        }
        return videoSeekPosStateMap;
    }

    public TOIVideoPlayerView getmToiVideoPlayerView() {
        return mToiVideoPlayerView;
    }

    public boolean isFromFullScreen() {
        return isFromFullScreen;
    }

    /**
     * Handles actions from the player view. A VideoMenuItem describing the current item is built
     * first and stays empty when there is none. Share and full screen go to videoEventListener,
     * and full screen also saves the current seek state. Replay, completion and start become
     * analytics events.
     */
    @Override
    public void onEvent(int action, Object data) {
        VideoMenuItems.VideoMenuItem videoMenuItem = new VideoMenuItems.VideoMenuItem();
        if (newsDetailBaseTagItem != null) {
            videoMenuItem.setId(newsDetailBaseTagItem.getId());
            videoMenuItem.setDomain(newsDetailBaseTagItem.getDm());
            videoMenuItem.setHeadLine(newsDetailBaseTagItem.getCaption());
            videoMenuItem.setShareUrl(newsDetailBaseTagItem.getSu());
            videoMenuItem.setmVideoResolutionItems(newsDetailBaseTagItem.getVideoResolutionArrayList());
            videoMenuItem.setViewType(newsDetailBaseTagItem.getType());
        }
        if (action == VideoAdConstants.EVENT_SHARE) {
            if (videoEventListener != null) {
                videoEventListener.share(videoMenuItem);
            }
        } else if (action == VideoAdConstants.EVENT_FULL_SCREEN) {
            if (videoEventListener != null) {
                videoEventListener.setFullScreenVideo(videoMenuItem);
            }
            saveVideoStateData(videoMenuItem, mToiVideoPlayerView);
        } else if (action == VideoAdConstants.EVENT_REPLAY) {
            // Incremented before reporting, so the replay event carries the new count (1 on the
            // first replay) and later starts skip MEDIA_LOADED.
            replayCount++;
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_REPLAY, null), null);
            // Listeners are re-attached by a post to the main looper; building this Handler needs
            // mContext from an earlier launch.
            Handler handler = new Handler(mContext.getMainLooper());
            handler.post(() ->
                    simpleVideoPlayerListeners());
        } else if (action == VideoAdConstants.EVENT_COMPLETED) {
            // A completion reports two events, completed then ended.
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_COMPLETED, null), null);
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ENDED, null), null);
        } else if (action == VideoAdConstants.EVENT_STARTED) {
            // Only a start with no replay yet stamps the load time and reports MEDIA_LOADED; every
            // start reports MEDIA_START.
            if (replayCount == 0) {
                mediaLoadTime = System.currentTimeMillis();
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_LOADED, null), null);
            }
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_START, null), null);
        }
    }

    /**
     * Entry point for playing the row at playingVideoPosition. The player moves into that row
     * before newsDetailBaseTagItem is replaced, so the detach saves state under the previous
     * item's id. Items whose type is empty or not youtube take the Slike stream path, and youtube
     * items play only when launchYouTube is true. Returns true when a playback path was taken,
     * false for a null item or a youtube item with launchYouTube false.
     */
    public boolean playVideoAtFocusedPosition(String screenName, int playingVideoPosition, Context context, FocusedVideoPlayRecylerview recyclerView, boolean launchYouTube, VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
        this.screenName = screenName;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingVideoPosition);
        clearExistingPlayerIfAny(viewHolder);
        FilterableAdapter adapter = ((FilterableAdapter) recyclerView.getAdapter());
        // The row's data must be a NewsDetailBaseTagItem for this cast to succeed.
        newsDetailBaseTagItem = (NewsDetailBaseTagItem) adapter.getItem(playingVideoPosition).getData();
        if (newsDetailBaseTagItem != null) {
            mToiVideoPlayerView.setPlayerEventListener(VideoActions.this);
            if (TextUtils.isEmpty(newsDetailBaseTagItem.getType()) || !newsDetailBaseTagItem.getType().equalsIgnoreCase("youtube")) {
                getVideoStreamFromSlike(context);
                return true;
            } else if (launchYouTube) {
                launchYoutubeVideo();
                return true;
            }
        }
        return false;
    }


    /**
     * Removes the first TOIVideoPlayerView found among the holder's videoLayout children, then
     * releases it, saves the current item's seek state and clears its playing flag. Returns false
     * when the holder, its layout or such a child is missing, and true after a removal.
     */
    public boolean removeVideoView(NewsDetailVideoView.CustomViewHolder videoControllerViewHolder) {
        if (null == videoControllerViewHolder) {
            return false;
        }

        ViewGroup videoLayout = videoControllerViewHolder.videoLayout;
        if (null == videoLayout) {
            return false;
        }

        // Find the video view here. Then we can remove the video view from it's parent
        // and release mediaplayer resources
        TOIVideoPlayerView videoView = null;
        int count = videoLayout.getChildCount();
        int i = 0;
        for (; i < count; i++) {
            View child = videoLayout.getChildAt(i);
            if (child instanceof TOIVideoPlayerView) {
                videoView = (TOIVideoPlayerView) child;
                break;
            }
        }

        if (null == videoView) {
            return false;
        }
        // After the break, i still holds the index of the found child.
        videoLayout.removeViewAt(i);

        // Release the media player
        videoView.releasePlayer();
        saveLastBufferedData();
        if (newsDetailBaseTagItem != null) {
            newsDetailBaseTagItem.setPlaying(false);
        }
        return true;
    }

    /**
     * Creates a fresh entry for the item, replacing any old one. The YouTube position wins when
     * positive, else the ExoPlayer one; YouTube 0 with ExoPlayer 42 stores 42. With neither
     * positive, the position is left as VideoSeekState sets it. The resolution stored is that of
     * the first listed entry.
     */
    private void saveNewVideoStateData(VideoMenuItems.VideoMenuItem item) {
        VideoSeekState videoState = new VideoSeekState();
        if ((mToiVideoPlayerView.getCurrentSeekPosition() > 0 || mToiVideoPlayerView.getYoutubeSeekPosition() > 0)) {
            if (mToiVideoPlayerView.getYoutubeSeekPosition() > 0) {
                videoState.setSeekPosition(mToiVideoPlayerView.getYoutubeSeekPosition());
            } else {
                videoState.setSeekPosition(mToiVideoPlayerView.getCurrentSeekPosition());
            }
        }
        if (item.getVideoResolutionItems() != null)
            videoState.setVideoRes(item.getVideoResolutionItems().get(0).getRes());
        videoSeekPosStateMap.put(item.getId(), videoState);

    }

    /**
     * Reloads the current item's content on the existing ad-playback player from its saved
     * position. Unlike the launch paths, URLs come straight from each resolution entry, in list
     * order, not from the stream's flavors. Nothing happens without a saved entry, an ad-playback
     * player or a resolution list.
     */
    public void resumeVideoFromSeekPosition(Context context) {
        if (getVideoSeekPosStateMap() != null) {
            if (getVideoSeekPosStateMap().containsKey(newsDetailBaseTagItem.getId())) {
                VideoSeekState seekPosState = getVideoSeekPosStateMap().get(newsDetailBaseTagItem.getId());
                if (seekPosState != null && mToiVideoPlayerView.getVideoPlayerWithAdPlayback() != null && newsDetailBaseTagItem.getVideoResolutionArrayList() != null) {
                    ArrayList<AdItem> listOfUrlAdItem = new ArrayList<>();
                    for (int i = 0; i < newsDetailBaseTagItem.getVideoResolutionArrayList().size(); i++) {
                        UrlAdItem urlAdItem = new UrlAdItem(newsDetailBaseTagItem.getVideoResolutionArrayList().get(i).getUrl(), "", newsDetailBaseTagItem.getVideoResolutionArrayList().get(i).getRes());
                        listOfUrlAdItem.add(urlAdItem);
                    }
                    // The list has one entry per resolution in the same order, so currentPlayIndex
                    // also indexes getVideoResolutionArrayList for the URL given to loadContent.
                    int currentPlayIndex = PlayerUtils.getPreferredIndex(context, listOfUrlAdItem);
                    VideoStreamType type =
                            "Auto".equalsIgnoreCase(listOfUrlAdItem.get(currentPlayIndex).getRes())
                                    ?
                                    VideoStreamType.HLS
                                    :
                                    VideoStreamType.MP4
                            ;
                    mToiVideoPlayerView.getVideoPlayerWithAdPlayback().setSavedContentPosition((int) seekPosState.getSeekPosition());
                    mToiVideoPlayerView.getVideoPlayerWithAdPlayback().loadContent(newsDetailBaseTagItem.getVideoResolutionArrayList().get(currentPlayIndex).getUrl(), type, new AdMediaInfo(""));
                }
            }
        }
    }


    /**
     * Attaches an ExoPlayer listener that turns state changes into analytics. Ready while not
     * playing reports MEDIA_PAUSE, buffering reports MEDIA_BUFFERING and errors report
     * MEDIA_ERROR. Ready while playing, and ended, are only logged.
     */
    private void simpleVideoPlayerListeners() {
        if (mToiVideoPlayerView.getSampleVideoPlayer() != null) {
            mToiVideoPlayerView.getSampleVideoPlayer().addListener(new Player.EventListener() {
                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (Player.STATE_READY == playbackState) {
                        if (playWhenReady) {
                            Log.d("slike", "PLAY");
                        } else {
                            Log.d("slike", "PAUSE");
                            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PAUSE, null), null);
                        }
                    } else if (Player.STATE_BUFFERING == playbackState) {
                        AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_BUFFERING, null), null);
                        Log.d("slike", "BUFFERING");
                    } else if (Player.STATE_ENDED == playbackState) {
                        Log.d("slike", "Ended");
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // The error is wrapped in an SAException carrying the player's message and the
                    // fixed code 404.
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ERROR, new SAException(error.getMessage(), 404)), null);
                }

            });
        }
    }

    /**
     * Records the seek position on entering full screen. An existing entry keeps its resolution
     * and has its position updated, YouTube first, only when some position is positive. A missing
     * entry or an empty map goes to saveNewVideoStateData. The update branch reads the passed
     * view, while saveNewVideoStateData reads the field. A null item does nothing.
     */
    public void saveVideoStateData(VideoMenuItems.VideoMenuItem videoMenuItem, TOIVideoPlayerView mToiVideoPlayerView) {
        if (videoMenuItem != null) {
            if (videoSeekPosStateMap != null && videoSeekPosStateMap.size() > 0) {
                if (videoSeekPosStateMap.containsKey(videoMenuItem.getId())) {
                    VideoSeekState videoState = videoSeekPosStateMap.get(videoMenuItem.getId());
                    if (videoState != null && (mToiVideoPlayerView.getYoutubeSeekPosition() > 0 || mToiVideoPlayerView.getCurrentSeekPosition() > 0)) {
                        if (mToiVideoPlayerView.getYoutubeSeekPosition() > 0) {
                            videoState.setSeekPosition(mToiVideoPlayerView.getYoutubeSeekPosition());
                        } else {
                            videoState.setSeekPosition(mToiVideoPlayerView.getCurrentSeekPosition());
                        }
                    }
                } else {
                    saveNewVideoStateData(videoMenuItem);
                }
            } else {
                saveNewVideoStateData(videoMenuItem);
            }
        }
    }

    /**
     * Stores the current item's position when the player leaves a row, replacing any entry. Unlike
     * saveVideoStateData, the ExoPlayer position wins over the YouTube one, and the resolution is
     * the one the player reports. Nothing is stored unless some position is positive, so an
     * earlier entry survives a detach at 0.
     */
    private void saveLastBufferedData() {
        if (mToiVideoPlayerView != null && getVideoSeekPosStateMap() != null && (mToiVideoPlayerView.getCurrentSeekPosition() > 0 || mToiVideoPlayerView.getYoutubeSeekPosition() > 0)) {
            VideoSeekState videoState = new VideoSeekState();
            if (mToiVideoPlayerView.getCurrentSeekPosition() > 0) {
                videoState.setSeekPosition(mToiVideoPlayerView.getCurrentSeekPosition());
            } else {
                videoState.setSeekPosition(mToiVideoPlayerView.getYoutubeSeekPosition());
            }
            videoState.setVideoRes(mToiVideoPlayerView.getCurrentVideoRes());
            videoSeekPosStateMap.put(newsDetailBaseTagItem.getId(), videoState);
        }
    }


    public void setFromFullScreen(boolean status) {
        isFromFullScreen = status;
    }

    /**
     * Must be set before playback, since the launch, event and save paths dereference the view
     * without checking.
     */
    public void setmToiVideoPlayerView(TOIVideoPlayerView mToiVideoPlayerView) {
        this.mToiVideoPlayerView = mToiVideoPlayerView;
    }

    /**
     * Detaches the player from its parent, if it has one, saving the current item's seek state
     * before the removal and clearing its playing flag. Unlike the holder overload it does not
     * release the player; clearExistingPlayerIfAny releases it before calling this.
     */
    public void removeVideoView(TOIVideoPlayerView videoPlayer) {
        final ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
        if (viewGroup == null)
            return;
        int index = viewGroup.indexOfChild(videoPlayer);
        if (index >= 0) {
            saveLastBufferedData();
            viewGroup.removeViewAt(index);
            if (newsDetailBaseTagItem != null) {
                newsDetailBaseTagItem.setPlaying(false);
            }
        }
    }

    /**
     * Receives share and full-screen actions from onEvent, each with a VideoMenuItem copied from
     * the current item; supplied through playVideoAtFocusedPosition.
     */
    public interface VideoEventListener {
        /**
         * Share button clicked on video layout
         *
         * @param videoMenuItem
         */
        void share(VideoMenuItems.VideoMenuItem videoMenuItem);

        /**
         * Full screen button clicked on Video container
         *
         * @param videoMenuItem
         */
        void setFullScreenVideo(VideoMenuItems.VideoMenuItem videoMenuItem);
    }

}
