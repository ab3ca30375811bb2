/*
 * Auto-plays one video inside a scrolling list. When scrolling settles, it picks whichever of the
 * first two visible rows shows more, moves a single shared player view into that row, and starts
 * either a YouTube video or a streamed video whose sources come from an asynchronous stream
 * request. The seek position and resolution are saved per item id when the player leaves a row,
 * and restored when that item plays again. Player callbacks and state changes become
 * playback-analytics, GA/GTM and SeldeLix events. setVideoInfoList and setScreenName are needed
 * before the first idle scroll, since adapter positions index that list and labels use the screen
 * name; onRelease stops playback and drops the player view.
 */
package com.sybezo.reader.app.features.videos.exoplayer.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.common.util.CollectionUtils;
import com.ixvevel.colombia.android.service.CmManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AnalyticsUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.seldelix.SeldeLixKeysConstants;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.videos.exoplayer.adapter.AutoPlayRecyclerViewAdapter;
import com.sybezo.reader.model.SeldeLixEventData;
import com.sybezo.reader.model.VideoMenuItems;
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
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The class keeps one TOIVideoPlayerView for its whole life and reparents it into whichever row
 * should play. It also receives that view's player events through onEvent.
 */
public class ScrollToPositionRecyclerView extends RecyclerView implements PlayerEventListener {
    /**
     * URL of the resolution chosen for the current streamed video. onEvent uses its emptiness to
     * tell a bad-media error from a media-not-found error.
     */
    private String url;
    private String screenName;
    /**
     * Id sent to the stream request and to every playback-analytics event built by getStatus.
     */
    private String embeddedId;
    /**
     * Filled with the display width in initialize, and added to a negative row top in
     * getVisibleVideoSurfaceHeight.
     */
    private int videoSurfaceDefaultHeight = 0;
    /**
     * Display height, used to measure how much of a row lies above the bottom of the screen.
     */
    private int screenDefaultHeight = 0;
    /**
     * Adapter position of the row that holds, or is about to hold, the player; -1 means none.
     * Stream callbacks compare against it to drop stale results.
     */
    public int playPosition = -1;
    /**
     * Adapter position last handed to playVideoAtFocusedPosition. It keys the saved seek state and
     * gives the 1-based suffix of getPosString.
     */
    private int visibleItemAt = -1;
    /**
     * True while the player view sits in a row. The detach listener acts only then, and
     * removeVideoView clears it.
     */
    private boolean addedVideo = false;
    private Context mContext;
    /**
     * Item view of the row hosting the player, matched against detached views. onRelease clears
     * it.
     */
    private View rowParent;
    private TOIVideoPlayerView mToiVideoPlayerView;
    /**
     * Counts replays since the last scroll state change. While it is zero, a start also reports
     * MEDIA_LOADED.
     */
    private int replayCount = 0;
    /**
     * Last seek position and resolution per item id. It is written when the player leaves a row
     * and read when that item plays again.
     */
    private Map<String, VideoSeekState> videoSeekPosStateMap;
    private List<VideoMenuItems.VideoMenuItem> videoInfoList;
    private VideoPlayerController.Builder videoPlayerBuilder;
    /**
     * Timestamps in milliseconds; getStatus reports their difference as the load time.
     */
    private long mediaLoadTime = 0;
    private long mediaInitialize = 0;

    @Inject
    Analytics analytics;

    /**
     * Reports a MEDIA_PROGRESS event each time the player signals a duration update. It is set on
     * every streamed player builder.
     */
    private PlayerCallbacks onMediaProgressListener = new PlayerCallbacks() {
        @Override
        public void onUpdateDuration() {
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PROGRESS, null), null);
        }
    };

    private MediaInfo stream;
    /**
     * One PlaybackInfo is reused for all events, and StreamManager.fillEvent receives it on every
     * getStatus call.
     */
    private PlaybackInfo currentStatus = new PlaybackInfo();

    public ScrollToPositionRecyclerView(Context context) {
        super(context);
        initialize(context);
    }

    public ScrollToPositionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ScrollToPositionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Turns the content status into a path segment, e.g. "prime" gives "/prime". A null item or an
     * empty status gives "", so the GA label gets no stray slash.
     */
    private String getContentStatusForGA(VideoMenuItems.VideoMenuItem videoView) {
        if (videoView == null) return "";
        return TextUtils.isEmpty(videoView.getContentStatus()) ? "" : "/" + videoView.getContentStatus();
    }

    /**
     * Builds the event from the current seek position (0 when the player view is gone), the load
     * time and the replay count. For example, mediaInitialize 1000 and mediaLoadTime 1750 give a
     * load time of 750.
     */
    private PlaybackInfo getStatus(EventType event, SAException error) {
        int loadTime = (int) (mediaLoadTime - mediaInitialize);
        int position = 0;
        if(mToiVideoPlayerView != null) {
            position = mToiVideoPlayerView.getCurrentSeekPosition();
        }
        return StreamManager.getInstance().fillEvent(mContext, embeddedId, currentStatus, position, event, error, loadTime, replayCount, false);
    }

    /**
     * Converts the adapter position to a child index by subtracting the first visible position,
     * then measures the row from its top in the window. A top of -300 with a default height of
     * 1080 gives 780 visible pixels; a top of 1200 on a 1920-high screen gives 720. A position
     * with no current child counts as 0.
     */
    private int getVisibleVideoSurfaceHeight(int playPosition) {
        int at = playPosition - ((LinearLayoutManager) getLayoutManager())
                .findFirstVisibleItemPosition();

        View child = getChildAt(at);
        if (child == null) {
            return 0;
        }

        int[] location = new int[2];
        child.getLocationInWindow(location);

        if (location[1] < 0) {
            return location[1] + videoSurfaceDefaultHeight;
        } else {
            return screenDefaultHeight - location[1];
        }
    }

    /**
     * Reads the display size once and creates the single player view. It then wires listeners that
     * start playback when scrolling stops and tear it down when the playing row leaves the window.
     */
    private void initialize(Context context) {
        mContext = context;

        // Get default screen size
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        videoSurfaceDefaultHeight = size.x;
        screenDefaultHeight = size.y;

        videoSeekPosStateMap = new HashMap<>();

        mToiVideoPlayerView = new TOIVideoPlayerView(mContext);
        mToiVideoPlayerView.setPlayerEventListener(this);

        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers row selection, so the player is not moved during a
                // drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    attachPlayerInVisiblePosition();
                }
                // Every scroll state change resets the count, so the next start after a scroll
                // reports MEDIA_LOADED again.
                replayCount = 0;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        this.addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When the row hosting the player detaches, the view event is sent first, while
                // playPosition still names the item. The player is then removed, which saves its
                // seek state, and playPosition is reset so the next idle pass picks a row afresh.
                if (addedVideo && rowParent != null) {
                    if (rowParent.equals(view)) {
                        sendSeldeLixVideoViewEvent(playPosition);
                        removeVideoView(mToiVideoPlayerView);
                        playPosition = -1;
                        mToiVideoPlayerView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Runs in the stream callback. If the item has saved seek state, it builds one source per
     * resolution, picks the index and starts the player from the saved position. Otherwise it
     * hands off to playTOIPlayerWithoutSavedPos. A null stream shows the error state.
     */
    private void launchTOIPlayer(int position) {
        if (stream != null) {
            HashMap<String, MediaFlavor> flavors = stream.flavors;
            ArrayList<AdItem> videoAdItems = new ArrayList<AdItem>();
            VideoMenuItems.VideoMenuItem info = videoInfoList.get(position);
            if (videoSeekPosStateMap.size() > 0) {
                if (videoSeekPosStateMap.containsKey(info.getId())) {

                    VideoSeekState videoSeekState = videoSeekPosStateMap.get(info.getId());
                    // Returns without playing when the saved entry or the item's resolution list
                    // is null.
                    if (videoSeekState == null) return;
                    if (info.getVideoResolutionItems() == null) return;

                    int index = 0;
                    boolean matched = false;
                    // Each resolution becomes a selectable source. Once the saved resolution is
                    // matched its index is kept; otherwise the preferred resolution is used.
                    for (int i = 0; i < info.getVideoResolutionItems().size(); i++) {
                        String res = info.getVideoResolutionItems().get(i).getRes();
                        videoAdItems.add(new UrlAdItem(Utils.getVideoUrl(res, flavors), null, res) {});
                        // Example: resolutions Auto, 480 and 720, with saved 720 whose url is set.
                        // The first two passes take the preferred index, the third sets index 2
                        // and matched, and later passes leave it alone. Without a match, the last
                        // pass computes the preferred index over the full list.
                        if (res.equals(videoSeekState.getResolution())) {
                            if (!TextUtils.isEmpty(info.getVideoResolutionItems().get(i).getUrl())) {
                                index = i;
                                matched = true;
                            } else if (!matched) {
                                index = PlayerUtils.getPreferredResolutionIndex(mContext, videoAdItems);
                            }
                        } else if (!matched) {
                            index = PlayerUtils.getPreferredResolutionIndex(mContext, videoAdItems);
                        }
                    }
                    // The "Auto" resolution, in any letter case, plays as HLS; any other plays as
                    // MP4.
                    VideoStreamType contentInfo = "Auto".equalsIgnoreCase(videoAdItems.get(index).getRes()) ? VideoStreamType.HLS : VideoStreamType.MP4;
                    url = videoAdItems.get(index).getUrl();
                    videoPlayerBuilder = new VideoPlayerController.Builder(mContext, videoAdItems.get(index).getUrl(), contentInfo);
                    videoPlayerBuilder.setFallbackUrl("" + info.getAgency());
                    videoPlayerBuilder.setAdItems(videoAdItems);
                    // The saved seek position reaches the builder through setDuration.
                    videoPlayerBuilder.setDuration(videoSeekState.getSeekPosition());
                    videoPlayerBuilder.setFullscreen(true);
                    videoPlayerBuilder.setPlayerCallbacks(onMediaProgressListener);
                    mToiVideoPlayerView.playVideo(videoPlayerBuilder);
                    // The GTM video_request label joins content status, screen name, headline and
                    // agency; the action adds the position suffix.
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", getContentStatusForGA(info) + screenName + "/" + info.getHeadLine() + "/" + info.getAgency(), screenName + getPosString());
                    simpleVideoPlayerListeners();
                } else {
                    playTOIPlayerWithoutSavedPos(info, videoAdItems);
                }
            } else {
                playTOIPlayerWithoutSavedPos(info, videoAdItems);
            }

        } else {
            if (mToiVideoPlayerView != null) {
                mToiVideoPlayerView.showError();
            }
        }


    }

    /**
     * Second stage of the no-saved-position path, run from the stream callback in
     * playTOIPlayerWithoutSavedPos. It adds one source per resolution to the list passed in and
     * plays the preferred one from 0. It then reports the request, with the headline and web URL
     * as custom dimensions 35 and 36. Nothing plays when the item has no resolution list.
     */
    private void launchTOIPlayerWithoutSavedPos(VideoMenuItems.VideoMenuItem info, ArrayList<AdItem> videoAdItems) {
        if (stream != null) {

            HashMap<String, MediaFlavor> flavors = stream.flavors;
            if (info.getVideoResolutionItems() != null) {
                for (int i = 0; i < info.getVideoResolutionItems().size(); i++) {
                    videoAdItems.add(new UrlAdItem(Utils.getVideoUrl(info.getVideoResolutionItems().get(i).getRes(), flavors), null, info.getVideoResolutionItems().get(i).getRes()) {});
                }
                int index = PlayerUtils.getPreferredResolutionIndex(mContext, videoAdItems);
                VideoStreamType contentInfo = "Auto".equalsIgnoreCase(videoAdItems.get(index).getRes()) ? VideoStreamType.HLS : VideoStreamType.MP4;
                url = videoAdItems.get(index).getUrl();
                videoPlayerBuilder = new VideoPlayerController.Builder(mContext, videoAdItems.get(index).getUrl(), contentInfo);
                videoPlayerBuilder.setFallbackUrl("PUBLISHER_ID");
                videoPlayerBuilder.setAdItems(videoAdItems);
                videoPlayerBuilder.setDuration(0);
                videoPlayerBuilder.setPlayerCallbacks(onMediaProgressListener);
                videoPlayerBuilder.setFullscreen(true);
                Log.d("URL_VIDEO_PRIME", videoAdItems.get(index).getUrl() + " " + contentInfo);
                mToiVideoPlayerView.playVideo(videoPlayerBuilder);
                CustomDimensionPair customDimensionPairHeadline = new CustomDimensionPair(35, info.getHeadLine()); // headline
                CustomDimensionPair customDimensionPairWebUrl = new CustomDimensionPair(36, info.getWebUrl());
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", getContentStatusForGA(info) + screenName + "/" + info.getHeadLine() + "/" + info.getAgency(), screenName + getPosString(), customDimensionPairHeadline, customDimensionPairWebUrl);
                simpleVideoPlayerListeners();
            }
        } else {
            mToiVideoPlayerView.showError();
        }

    }

    /**
     * YouTube items need no stream request, so playback starts at once. It starts from the saved
     * seek position when the item id has one, and from 0 otherwise; each branch reports the same
     * video_request event.
     */
    private void launchYoutubeVideo(int position) {
        VideoMenuItems.VideoMenuItem videoInfo = videoInfoList.get(position);
        if (videoInfo == null) return;
        if (videoSeekPosStateMap.size() > 0) {
            if (videoSeekPosStateMap.containsKey(videoInfo.getId())) {

                VideoSeekState videoSeekState = videoSeekPosStateMap.get(videoInfo.getId());
                if (videoSeekState == null) return;
                mToiVideoPlayerView.playYoutubeVideo(videoInfo.getYoutube(), (int) videoSeekState.getSeekPosition());
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", getContentStatusForGA(videoInfo) + screenName + "/" + videoInfo.getHeadLine() + "/youtube", screenName + getPosString());
            } else {
                mToiVideoPlayerView.playYoutubeVideo(videoInfo.getYoutube(), 0);
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", getContentStatusForGA(videoInfo) + screenName + "/" + videoInfo.getHeadLine() + "/youtube", screenName + getPosString());
            }
        } else {
            mToiVideoPlayerView.playYoutubeVideo(videoInfo.getYoutube(), 0);
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", getContentStatusForGA(videoInfo) + screenName + "/" + videoInfo.getHeadLine() + "/youtube", screenName + getPosString());

        }
    }

    /**
     * Reports a click on the item's CmItem through CmManager when one is attached; otherwise it
     * only logs.
     */
    private void logCTNClickIfRequired(int position) {
        VideoMenuItems.VideoMenuItem videoInfo = videoInfoList.get(position);
        if (videoInfo.getCmItem() != null) {
            CmManager.getInstance().performClick(videoInfo.getCmItem());
            Log.d("CTNEvent", "click called : ctn Item : " + videoInfo.getCtnItemId() + " headline  : " + videoInfo.getHeadLine());
        } else {
            Log.d("CTNEvent", "click not called as CmItem null : ctn Item : for view  " + ScrollToPositionRecyclerView.class.getName() + " : " + videoInfo.getCtnItemId() + " headline  : " + videoInfo.getHeadLine());
        }
    }

    /**
     * Shows loading and requests the stream for the item's embedded id, first setting the section
     * on the StreamManager config when the item has one. The callback proceeds only if the view
     * still exists and the row at playPosition is still this exact item object. A result that
     * arrives after a scroll is therefore dropped.
     */
    private void playTOIPlayerWithoutSavedPos(final VideoMenuItems.VideoMenuItem videoInfo, final ArrayList<AdItem> videoAdItems) {
        mToiVideoPlayerView.showLoading();
        embeddedId = videoInfo.getEmbededid();
        if(videoInfo != null && !TextUtils.isEmpty(videoInfo.getSection())) {
            StreamManager.getInstance().getConfig().section = videoInfo.getSection();
        }
        StreamManager.getInstance().requestStreamLegacy(mContext, screenName, "", false, embeddedId, (stream, error) -> {
            if (mToiVideoPlayerView == null || playPosition < 0 || videoInfoList.get(playPosition) != videoInfo) return;
            this.stream = stream;
            launchTOIPlayerWithoutSavedPos(videoInfo, videoAdItems);
        });
    }

    /**
     * First stream request for a non-YouTube item. A callback whose position no longer equals
     * playPosition is ignored. mediaInitialize is stamped when the stream arrives, and the launch
     * then chooses between the saved-position path and the fresh path; the fresh path requests the
     * stream again.
     */
    private void playToiPlayer(int position) {
        mToiVideoPlayerView.showLoading();
        embeddedId = videoInfoList.get(position).getEmbededid();
        StreamManager.getInstance().requestStreamLegacy(mContext, screenName, "", false, embeddedId, (stream, error) -> {
            if (mToiVideoPlayerView == null || position != playPosition) return;
            this.stream = stream;
            mediaInitialize = System.currentTimeMillis();
            launchTOIPlayer(position);
        });
    }

    /**
     * at is the child index and adapterPotion the adapter position. The row's ViewHolder comes
     * from the view tag; without one, playPosition is reset so a later idle pass can try again.
     * Otherwise the player joins the row's video layout, the row fades to full opacity, and
     * playback is chosen by whether the item has a YouTube id.
     */
    private void playVideoAtFocusedPosition(int at, int adapterPotion) {
        visibleItemAt = adapterPotion;
        View view = getChildAt(at);
        if (view == null) return;

        AutoPlayRecyclerViewAdapter.ViewHolder viewHolder = (AutoPlayRecyclerViewAdapter.ViewHolder) view.getTag();
        if (viewHolder == null) {
            playPosition = -1;
            return;
        }

        addedVideo = true;
        rowParent = viewHolder.itemView;
        mToiVideoPlayerView.requestFocus();
        viewHolder.videoLayout.addView(mToiVideoPlayerView);

        setAlphaAnimation(rowParent, 1f);

        if (!TextUtils.isEmpty(videoInfoList.get(adapterPotion).getYoutube())) {
            launchYoutubeVideo(adapterPotion);
        } else {
            playToiPlayer(adapterPotion);
        }
        // A CTN click is logged for each item that receives the player.
        logCTNClickIfRequired(adapterPotion);
    }


    /**
     * Seek state is saved before the view leaves its parent, because saveLastBufferedData reads
     * the player's positions. The row, which is the parent's parent, fades to 0.2 alpha to mark it
     * as not playing.
     */
    private void removeVideoView(TOIVideoPlayerView videoView) {
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) return;

        int pos = parent.indexOfChild(videoView);
        if (pos >= 0) {
            saveLastBufferedData();
            ViewGroup pp = (ViewGroup) parent.getParent();
            if (pp != null) {
                setAlphaAnimation(pp, .2f);
            }

            parent.removeViewAt(pos);

            addedVideo = false;
        }

    }

    /**
     * Stores nothing unless a position is above 0, so an item stopped at 0 keeps any older entry.
     * The streamed seek position wins over the YouTube one. The entry is keyed by the id at
     * visibleItemAt, the item that last received the player.
     */
    private void saveLastBufferedData() {
        if (mToiVideoPlayerView != null && (mToiVideoPlayerView.getCurrentSeekPosition() > 0 || mToiVideoPlayerView.getYoutubeSeekPosition() > 0)) {
            VideoSeekState videoSeekState = new VideoSeekState();
            if (mToiVideoPlayerView.getCurrentSeekPosition() > 0) {
                videoSeekState.setSeekPosition(mToiVideoPlayerView.getCurrentSeekPosition());
            } else {
                videoSeekState.setSeekPosition(mToiVideoPlayerView.getYoutubeSeekPosition());
            }
            videoSeekState.setResolution(mToiVideoPlayerView.getCurrentVideoRes());
            videoSeekPosStateMap.put(videoInfoList.get(visibleItemAt).getId(), videoSeekState);
        }
    }

    /**
     * Sends a SeldeLix screen-view whose time spent is the seek position of the player matching
     * the item type. The screen URI joins content status, template, section, headline, id, the
     * screen name forced to start with "/", and the position suffix. Nothing is sent for -1 or for
     * an empty list.
     */
    private void sendSeldeLixVideoViewEvent(int position) {
        if (position != -1 && !CollectionUtils.isEmpty(videoInfoList)) {
            VideoMenuItems.VideoMenuItem info = videoInfoList.get(position);
            String feedUrl = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",info.getId(), info.getDomain());
            HashMap<String, Object> videoEventMap = AnalyticsUtils.transformNewsEvent(info);
            videoEventMap.put(SeldeLixKeysConstants.KEY_FEED_URL, feedUrl);
            int seekPos = 0;
            if (mToiVideoPlayerView != null) {
                if (!TextUtils.isEmpty(info.getYoutube())) {
                    seekPos = mToiVideoPlayerView.getYoutubeSeekPosition();
                    videoEventMap.put(SeldeLixKeysConstants.KEY_TIME_SPENT, mToiVideoPlayerView.getYoutubeSeekPosition());
                } else {
                    seekPos = mToiVideoPlayerView.getCurrentSeekPosition();
                    videoEventMap.put(SeldeLixKeysConstants.KEY_TIME_SPENT, mToiVideoPlayerView.getCurrentSeekPosition());
                }
            } else {
                videoEventMap.put(SeldeLixKeysConstants.KEY_TIME_SPENT, 0);
            }
            String contentStatus = TextUtils.isEmpty(info.getContentStatus()) ? "" : info.getContentStatus() + "/";
            String screenName = !TextUtils.isEmpty(this.screenName) && this.screenName.startsWith("/") ? this.screenName : "/" + this.screenName;
            String screenUri = contentStatus + info.getTemplate() + info.getSection() + "/" + info.getHeadLine() + "/" + info.getId() + screenName + getPosString();
            videoEventMap.put(SeldeLixKeysConstants.KEY_SCREEN_URI, screenUri);
            SeldeLixEventData seldeLixEvent = new SeldeLixEventData("screen_view", false);
            seldeLixEvent.setProperties(videoEventMap);

            analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().
                    setScreenName(screenUri).
                    setTimeSpent(String.valueOf(seekPos)).
                    setFeedUrl(feedUrl).
                    build());

        }
    }

    /**
     * Animates alpha from its current value to the target over 2000 ms.
     */
    private void setAlphaAnimation(View view, float alpha) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", alpha);
        oa.setDuration(2000);
        oa.start();
    }


    /**
     * Chooses the row to play among at most two positions, since the last visible position is
     * clamped to the first plus one. With two candidates, the one showing more height wins, and a
     * tie goes to the later row. Picking the row already playing does nothing. Otherwise the old
     * item's view event is sent, the player is stopped and removed, and playback starts in the new
     * row.
     */
    public void attachPlayerInVisiblePosition() {
        // Dependencies are injected here, before the first use of analytics, which happens later
        // through sendSeldeLixVideoViewEvent.
        TOIApplication.getInstance().applicationInjector().inject(this);

        int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if ((lastVisibleItem - firstVisibleItem) > 1) {
            lastVisibleItem = firstVisibleItem + 1;
        }

        // No visible item
        if (firstVisibleItem < 0 || lastVisibleItem < 0) return;

        // Get the most visible video
        int targetPosition;
        if (firstVisibleItem == lastVisibleItem) {
            targetPosition = firstVisibleItem;
        } else {
            int firstH = getVisibleVideoSurfaceHeight(firstVisibleItem);
            int lastH = getVisibleVideoSurfaceHeight(lastVisibleItem);

            targetPosition = (firstH > lastH) ? firstVisibleItem : lastVisibleItem;
        }

        if (targetPosition < 0 || targetPosition == playPosition) return;

        // Set the position of the list-item that is to be played
        sendSeldeLixVideoViewEvent(playPosition);

        playPosition = targetPosition;
        // After onRelease the player view is null, so only playPosition is updated.
        if (mToiVideoPlayerView == null) return;

        // Remove any old surface views from previously playing videos
        mToiVideoPlayerView.setVisibility(View.INVISIBLE);
        mToiVideoPlayerView.stopPlayback();
        removeVideoView(mToiVideoPlayerView);

        // Example: target 7 with first visible 6 gives child index 1.
        int currentPosition = targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        playVideoAtFocusedPosition(currentPosition, targetPosition);
    }

    /**
     * Adds an ExoPlayer listener to the player's sample player. It reports pause (ready but not
     * set to play), buffering and errors; play and end are only logged.
     */
    private void simpleVideoPlayerListeners() {
        mToiVideoPlayerView.getSampleVideoPlayer().addEventListener(new com.google.android.exoplayer2.Player.EventListener() {

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if(Player.STATE_READY == playbackState) {
                    if(playWhenReady) {
                        Log.d("slike", "PLAY");
                    }
                    else {
                        Log.d("slike", "PAUSE");
                        AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PAUSE, null), null);
                    }
                }
                else if(Player.STATE_BUFFERING == playbackState) {
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_BUFFERING, null), null);
                    Log.d("slike", "BUFFERING");
                }
                else if(Player.STATE_ENDED == playbackState) {
                    Log.d("slike", "Ended");
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ERROR, null), null);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
    }



    /**
     * 1-based position suffix for analytics labels, e.g. visibleItemAt 2 gives "/pos3". It is
     * empty before any row has been given the player.
     */
    public String getPosString() {
        if (visibleItemAt == -1) {
            return "";
        } else {
            return "/pos" + (visibleItemAt + 1);
        }
    }

    public int getVisibleItemAt() {
        return visibleItemAt;
    }

    /**
     * Handles player-view events for the item at playPosition, and ignores events that arrive
     * while no row is playing. An object equal to "youtube" marks a YouTube event, which sends
     * GA/GTM only. Other starts, completions and errors also report playback-analytics events via
     * getStatus.
     */
    @Override
    public void onEvent(int event, Object object) {
        if (playPosition != -1) {
            final VideoMenuItems.VideoMenuItem info = videoInfoList.get(playPosition);
            if (event == VideoAdConstants.EVENT_STARTED) {
                if (info == null) return;
                CustomDimensionPair customDimensionPairHeadline = new CustomDimensionPair(35, info.getHeadLine()); // headline
                CustomDimensionPair customDimensionPairWebUrl = new CustomDimensionPair(36, info.getWebUrl());
                if (!TextUtils.isEmpty((CharSequence) object) && object.equals("youtube")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view", getContentStatusForGA(info) + screenName + "/" + info.getHeadLine() + "/" + info.getAgency() + "/youtube", screenName + getPosString(), customDimensionPairHeadline, customDimensionPairWebUrl);
                } else {
                    Log.d("slike", "START");
                    // mediaLoadTime is stamped only on the first start since the last scroll
                    // change, so replays do not report a new load.
                    if(replayCount == 0) {
                        mediaLoadTime = System.currentTimeMillis();
                        AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_LOADED, null), null);
                    }
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_START, null), null);
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view", getContentStatusForGA(info) + screenName + "/" + info.getHeadLine() + "/" + info.getAgency(), screenName + getPosString(), customDimensionPairHeadline, customDimensionPairWebUrl);
                }
            } else if (event == VideoAdConstants.EVENT_SHARE) {
                String feedUrl = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",info.getId(), info.getDomain());
                ShareUtil.share(mContext, info.getHeadLine(), info.getShareUrl(), info.getWebUrl(), "detail", feedUrl, "");
            } else if (event == VideoAdConstants.EVENT_COMPLETED) {
                if (info == null) return;
                if (!TextUtils.isEmpty((CharSequence) object) && object.equals("youtube")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view_complete", info.getHeadLine() + "/" + info.getAgency() + "/youtube", getContentStatusForGA(info) + screenName + getPosString());
                } else {
                    Log.d("slike", "COMPLETE");
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_COMPLETED, null), null);
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ENDED, null), null);
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view_complete", screenName + "/" + info.getHeadLine() + "/" + info.getAgency(), getContentStatusForGA(info) + screenName + getPosString());
                }
            } else if (event == VideoAdConstants.EVENT_ERROR) {
                if (object instanceof String && !TextUtils.isEmpty((String) object) && object.equals("youtube")) {
                    if (info != null && !TextUtils.isEmpty(info.getYoutube())) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Bad media ", getContentStatusForGA(info) + "/" + info.getHeadLine() + getPosString() + "/youtube");
                    } else {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Media not found ", (info != null ? (getContentStatusForGA(info) + "/" + "youtube" + "/" + info.getHeadLine() + getPosString()) : ""));
                    }
                } else {
                    Log.d("slike", "ERROR");
                    // A non-empty url means a source was chosen, so the error is reported as bad
                    // media; otherwise it is reported as media not found.
                    if (info != null && !TextUtils.isEmpty(url)) {
                        AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ERROR, new SAException("Bad media", 404)), null);
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Bad media ", getContentStatusForGA(info) + "/" + info.getSection() + "/" + info.getHeadLine() + getPosString());
                    } else {
                        AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ERROR, new SAException("Media not found", 404)), null);
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Media not found ", (info != null ? (getContentStatusForGA(info) + screenName + "/" + info.getHeadLine() + getPosString()) : ""));
                    }
                }
            } else if (event == VideoAdConstants.EVENT_REPLAY) {
                // Incremented before reporting, so the replay event carries the new count.
                replayCount++;
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_REPLAY, null), null);
            }
        }
    }

    /**
     * Sends the view event for the playing item, stops playback and drops the player view. No
     * later call recreates the view, so attachPlayerInVisiblePosition afterwards stops after
     * updating playPosition.
     */
    public void onRelease() {
        if (mToiVideoPlayerView != null) {
            if (playPosition != -1 && !CollectionUtils.isEmpty(videoInfoList)) {
                sendSeldeLixVideoViewEvent(playPosition);
            }
            mToiVideoPlayerView.stopPlayback();
            mToiVideoPlayerView = null;
        }
        rowParent = null;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Adapter positions index this list directly, so it has to match the adapter's items.
     */
    public void setVideoInfoList(List<VideoMenuItems.VideoMenuItem> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
}
