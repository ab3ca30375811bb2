/*
 * Shows a live TV stream inside a detail page, with an optional pre-roll ad, a header list below
 * the player and analytics for ad and playback events. setNewsItem drives initUIViews and
 * checkForFeed, which lead to onFeedLoaded. onFeedLoaded builds the orientation and resolution
 * managers, reads the ad and share URLs and calls bindTvDetails. When online, bindTvDetails
 * creates the player and the list. When offline, it shows the offline container and registers a
 * connectivity receiver that calls bindTvDetails again once a connection returns. Activity
 * lifecycle callbacks pause, resume and release the player, and the fullscreen button works with
 * the orientation sensor callback through the isOrientationUser flag.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.videoad.OrientationManager;
import com.sybezo.reader.app.common.videoad.Util;
import com.sybezo.reader.app.common.videoad.VideoPlayerController;
import com.sybezo.reader.app.common.videoad.VideoPlayerWithAdPlayback;
import com.sybezo.reader.app.common.videoad.onVideoLoaderCallBack;
import com.sybezo.reader.app.common.views.player.PlaceHolderControlView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.interfaces.OnResolutionChangeListerner;
import com.sybezo.reader.app.features.detail.manager.VideoResolutionManager;
import com.sybezo.reader.app.features.detail.model.VideoQualityItem;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;
import com.sybezo.reader.app.features.livetv.LiveTvSteamHeaderItemView;
import com.sybezo.reader.app.features.player.framework.GaanaMediaPlayer;
import com.sybezo.reader.model.ChannelVisibilityInfos;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.LiveStreamDetailItems;
import com.gartevo.tracking.EventTracker;

import java.util.ArrayList;

public class LiveTvStreamView extends ActionBarDetailPageView<LiveStreamDetailItems.LiveStreamDetailItem> implements
		View.OnClickListener, OrientationManager.OrientationChangeListener, OnResolutionChangeListerner,
		LifecycleObserver {
	private FrameLayout mContainerVideoPlayerWithAdPlayback;
	private SimpleVideoPlayer mSampleVideoPlayer;
	private VideoPlayerController mVideoPlayerController;
	private LayoutInflater layoutInflater;
	private LiveStreamDetailItems.LiveStreamDetailItem liveStreamDetailItem;
	/**
	 * Set only when the resolution popup pauses playback, so that a cancelled choice in
	 * onResolutionChange resumes the video.
	 */
	private boolean isVideoPaused;
	/**
	 * Null when the detail item has no ad item; createImaPlayer then reports the ad code as
	 * unavailable.
	 */
	private String adUrl;
    private ImageView mSettings;
    private OrientationManager mOrientationManager;
	private RelativeLayout mListContainer;
	private MultiItemListView mMultiItemListView;
	private FilterableAdapter mMultiItemRowAdapter;
	private AdapterParams mAdapterParam;
	private ArrayList<AdapterParams> mArrListAdapterParam;
	private PlaceHolderControlView mPlaceHOlderControlView;
	private TOIImageView mPlaceHolder;
	private ProgressBar mPlayerProgress;
	private VideoResolutionManager mVideoResolutionManager;

	private boolean isListEnable;
	private View offlineContainer;
	private ImageButton mShare;
	private String mShareUrl = "";
	private String mWebUrl = "";
	private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;

    private TextView mErrorMessage;
    private ImageView mArrowBack,mRetry,mNext,mPrevious;
	private FrameLayout playerErrorContainer;
	private ChannelVisibilityInfos channelVisibilityInfos;

	/**
	 * Resolution label that selects HLS instead of MP4 when switching quality; compared ignoring
	 * case.
	 */
	final String VIDEO_QUALITY_AUTO = "Auto";
	private String title_video = "";
	/**
	 * Whether the player was set to play when the activity paused; onResume resumes only when this
	 * is true.
	 */
	private boolean videoStateOnPauseActivity;
	/**
	 * False only between a fullscreen tap and the next sensor callback, so that the first callback
	 * after a tap is ignored.
	 */
	private boolean isOrientationUser = true;
	/**
	 * Ensures at most one video_error event per player creation; createImaPlayer resets it.
	 */
	private boolean isErrorEventLogged;
    /**
     * True from AD_REQUESTED until the ad loads, errors, starts playing or the view is destroyed;
     * decides whether ad_error, ad_view or ad_load_skip are logged.
     */
    private boolean isAdLoading;
    private String screenNameHere;
    private String screenName;

    public LiveTvStreamView(FragmentActivity context, ViewPager viewPager) {
        super(context, viewPager);
        ((BaseActivity) mContext).addLifeCycleListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_tv_stream;
    }

    private void initUIViews() {

	    // mListItem must already be set, which setNewsItem does before calling this method.
	    title_video = mListItem.getHeadLine();
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        channelVisibilityInfos = ChannelVisibilityManager.getInstance().getInfo();
        findViewById(R.id.tv_open_saved_stories).setOnClickListener(LiveTvStreamView.this);
        offlineContainer = findViewById(R.id.nsOfflineContainer);
        offlineContainer.findViewById(R.id.tv_open_saved_stories).setVisibility(View.GONE);
        mPlaceHolder = (TOIImageView) findViewById(R.id.placeHolder);
		mPlayerProgress = (ProgressBar) findViewById(R.id.progressPlayer);
        mContainerVideoPlayerWithAdPlayback = (FrameLayout) findViewById(R.id.containerPlayerWithAdPlayback);
        findViewById(R.id.preLoaderWithPlaceHolder).setVisibility(View.GONE);
		mListContainer = (RelativeLayout) findViewById(R.id.ll_listview_container);
        // Share availability is decided here from mShareUrl and mWebUrl, which are still empty at
        // this point; createImaPlayer runs this method again after onFeedLoaded has filled them.
        initPlayerUIViews();
        if (isFullscreen()) {
            landscapeUIChange();
        }
		// Runs last, because onFeedLoaded and bindTvDetails need the views found above.
		checkForFeed();
    }

    @Override
    protected void onAdRefresh() {
    }

    /**
     * Looks all player views up again each time, because createImaPlayer replaces the container's
     * children with a freshly inflated layout.
     */
    private void initPlayerUIViews() {
        mErrorMessage = (TextView) findViewById(R.id.errorMessage);
        playerErrorContainer = (FrameLayout) findViewById(R.id.errorContainer);
		mArrowBack = (ImageView) findViewById(R.id.backArrow);
		mRetry = (ImageView) findViewById(R.id.retry);
		mVideoPlayerWithAdPlayback = findViewById(R.id.videoPlayerWithAdPlayback);
		mSettings = (ImageView) findViewById(R.id.settings);
        mSettings.setOnClickListener(this);
        mNext = (ImageView) findViewById(R.id.next1);
        mNext.setVisibility(View.GONE);
        mPrevious = (ImageView) findViewById(R.id.prev1);
        mPrevious.setVisibility(View.GONE);
        mSampleVideoPlayer = (SimpleVideoPlayer) findViewById(R.id.videoPlayer);
        mPlaceHOlderControlView = (PlaceHolderControlView) findViewById(R.id.playbackControlView);
        mPlaceHolder = (TOIImageView) findViewById(R.id.placeHolder);
        mPlayerProgress = (ProgressBar) findViewById(R.id.progressPlayer);
		mShare = (ImageButton) findViewById(R.id.share);
        // With neither URL present, the button is dimmed to half alpha and disabled, and no click
        // listener is attached.
        if (TextUtils.isEmpty(mShareUrl) && TextUtils.isEmpty(mWebUrl)) {
			mShare.setEnabled(false);
			mShare.setAlpha(0.5f);
		} else {
			mShare.setOnClickListener(this);
		}
        mRetry.setOnClickListener(this);
		mArrowBack.setOnClickListener(this);
        findViewById(R.id.fullscreen).setOnClickListener(this);
    }

    private void landscapeUIChange() {
        mContainerVideoPlayerWithAdPlayback.setLayoutParams(Util.getLayoutParamsBasedOnParent(mContainerVideoPlayerWithAdPlayback, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void portraitUIChange() {
        mContainerVideoPlayerWithAdPlayback.setLayoutParams(Util.getLayoutParamsBasedOnParent(mContainerVideoPlayerWithAdPlayback, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fullscreen is judged only by the current configuration orientation, not by the requested
     * orientation.
     */
    public boolean isFullscreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

	@Override
	protected void onFeedLoaded(LiveStreamDetailItems.LiveStreamDetailItem liveStreamDetailItem) {
		super.onFeedLoaded(liveStreamDetailItem);
		// On a null item the managers stay null, so the fullscreen and resolution paths check for
		// null before using them.
		if(null == liveStreamDetailItem) {
			return;
		}
		this.liveStreamDetailItem = liveStreamDetailItem;
		mOrientationManager = new OrientationManager(mContext);
		mOrientationManager.setOrientationChangedListener(this);
		// createImaPlayer relies on this manager to provide the URL of the current quality, so it
		// has to exist before bindTvDetails runs.
		mVideoResolutionManager = new VideoResolutionManager(mContext, liveStreamDetailItem.getVideoResolutionItems());
		mVideoResolutionManager.registerResolutionChangeListener(this);
		adUrl  = liveStreamDetailItem.getDetailAdItem() == null ? null : liveStreamDetailItem.getDetailAdItem().getVideoadshow();
		mShareUrl = liveStreamDetailItem.getShareUrl();
		mWebUrl = liveStreamDetailItem.getWebUrl();
		bindTvDetails();
	}

	private void bindTvDetails() {
        // When offline, no player is created and only the network receiver can trigger another
        // bind.
        if (NetworkUtil.hasInternetAccess(mContext)) {
            offlineContainer.setVisibility(View.GONE);
			createImaPlayer();
			setAdapter();
		} else {
            offlineContainer.setVisibility(View.VISIBLE);
			initNetworkStateReciever();
        }

	}

	@Override
	public ViewGroup getErrorContainer() {
		return null;
	}

	@Override
	protected void setProgressVisibility(int visibility) {

	}

	/**
	 * A full live stream item is used directly; any other item type has its detail requested with
	 * loadFeedData.
	 */
	private void checkForFeed() {
		if (mListItem instanceof LiveStreamDetailItems.LiveStreamDetailItem) {
			setDetailItem((LiveStreamDetailItems.LiveStreamDetailItem) mListItem);
			onFeedLoaded((LiveStreamDetailItems.LiveStreamDetailItem) mListItem);
		} else {
			loadFeedData(7);
		}
	}

	/**
	 * Builds a list with a single header row for mDetailItem; the container is cleared first so
	 * that repeated binds do not stack lists.
	 */
	private void setAdapter() {
		mArrListAdapterParam = new ArrayList<>();
		mAdapterParam = new AdapterParams<>(
				mDetailItem,
				new LiveTvSteamHeaderItemView(mContext));
		mArrListAdapterParam.add(mAdapterParam);

		mMultiItemListView = new MultiItemListView(mContext);
		mMultiItemRowAdapter = new FilterableAdapter();
		mMultiItemListView.setPullToRefreshEnabled(false);
		// A crash inside the list is reported and the user is sent to the home page instead of the
		// app crashing.
		mMultiItemListView.setCrashObserver(new MultiItemListView.CrashObserver() {
			@Override
			public void onCrashObserved(Exception e) {
				ToiCrashlyticsUtil.logException(e);
				ActivityLaunchHelper.openHomePage(mContext);
			}
		});
		mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
		mMultiItemListView.setAdapter(mMultiItemRowAdapter);
		mListContainer.removeAllViews();
		mListContainer.addView(mMultiItemListView.getView());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.backArrow:
                ((ShowPageActivity) mContext).onBackPressed();
                break;
            case R.id.fullscreen:
                // mOrientationManager exists only after onFeedLoaded with a non-null item, so the
                // sensor is enabled only once the feed has loaded.
                if (mOrientationManager != null) {
                    mOrientationManager.enable();
                }
                // Clearing this flag makes onOrientationChanged ignore the first sensor callback
                // caused by the forced rotation below.
                isOrientationUser = false;
                // For example, tapping in portrait requests landscape and stretches the player
                // container to match the parent height.
                if (isFullscreen()) {
                    ((ShowPageActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    portraitUIChange();
                } else {
                    ((ShowPageActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    landscapeUIChange();
                }
                break;
            case R.id.settings:
                showResolutionPopup();
                break;
            case R.id.retry:
                // Hides the error panel before rebuilding, because createImaPlayer shows it again
                // only if playback fails.
                playerErrorContainer.setVisibility(View.GONE);
                createImaPlayer();
                break;
			case R.id.share:
				// The feed URL is built from a template whose "<msid>" placeholder is replaced by
				// the item id and domain.
				ShareUtil.share(mContext, title_video, mShareUrl, mWebUrl, "detail",
						MasterFeedManager.getUrl(MasterFeedConstants.LS_ITEMID_FEED, "<msid>",
								mDetailItem.getId(), mDetailItem.getDomain()), "");
				break;
        }
	}

	/**
	 * Pauses first and marks the pause, so that onResolutionChange can resume playback if no new
	 * quality is chosen.
	 */
	private void showResolutionPopup() {
		if(mVideoPlayerController != null) {
		    isVideoPaused = true;
			mVideoPlayerController.pause();
		}
		if (mVideoResolutionManager != null) {
			mVideoResolutionManager.chooseResolution();
		}
	}

	private String getSource() {
		return "listing";
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// The first callback after a fullscreen tap only restores the flag. A later one disables
		// the sensor, hands orientation back to the user and resizes the container to match the
		// current orientation.
		if (isOrientationUser == false) {
			isOrientationUser = true;
		} else {
			if (mOrientationManager != null) {
				mOrientationManager.disable();
			}
			((ShowPageActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

			if (isFullscreen()) {
				landscapeUIChange();
			} else {
				portraitUIChange();
			}
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		if(mVideoPlayerController != null) {
			// The play state is recorded before pausing, so a video the user had already paused
			// stays paused after resume.
			videoStateOnPauseActivity = mSampleVideoPlayer != null
					&& mSampleVideoPlayer.getSimpleExoPlayer() != null
					&& mSampleVideoPlayer.getSimpleExoPlayer().getPlayWhenReady();
			mVideoPlayerController.pause();
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
		// Resumes only when the player was playing at pause time, then records the current state
		// again; onViewInFront also calls this method.
		if(mVideoPlayerController != null && videoStateOnPauseActivity) {
			mVideoPlayerController.resume();
		}
        videoStateOnPauseActivity = mSampleVideoPlayer != null
						&& mSampleVideoPlayer.getSimpleExoPlayer() != null
						&& mSampleVideoPlayer.getSimpleExoPlayer().getPlayWhenReady();
	}
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
	    destroyPlayer();
        // An ad still loading when the view dies is reported as skipped.
        if (isAdLoading) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_load_skip", "livestream/" + title_video, getSource());
            isAdLoading = false;
        }
    }

	@Override
    public void onResolutionChange(boolean result) {
		// A true result switches to the chosen stream: "Auto" (any case) plays as HLS, and any
		// other label such as "720p" plays as MP4.
		if (result && mVideoPlayerController != null) {
			VideoQualityItem videoQualityItem = mVideoResolutionManager.getCurrentVideoPlayItem();
			mVideoPlayerController.setContentVideo(videoQualityItem.getUrl(), VIDEO_QUALITY_AUTO.equalsIgnoreCase(videoQualityItem.getResolution()) ?
                    VideoStreamType.HLS : VideoStreamType.MP4);
			mVideoPlayerController.changeQuality();
		} else if(null != mVideoPlayerController) {
			// A false result means no change, so only a pause made by the popup is undone.
			if(isVideoPaused) {
				mVideoPlayerController.resume();
				isVideoPaused = false;
			}
		}
	}

    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem item) {
	    super.setNewsItem(item);
		initUIViews();
		return this;
    }

	@Override
	public void onViewInFront(int position, boolean isInFront) {
		super.onViewInFront(position, isInFront);
		// Coming to the front resumes the player and, while the offline panel shows, re-registers
		// the network receiver; leaving the front unregisters it.
		if(isInFront) {
			if (mDetailItem != null) {
				DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.LIVE_STREAM, mDetailItem.getSection());
			}
            onResume();
            if (offlineContainer != null && offlineContainer.getVisibility() == View.VISIBLE) {
                // Any earlier registration is cleared before registering again.
                unRegisterNetworkReciever();
                initNetworkStateReciever();
            }

		} else {
            unRegisterNetworkReciever();
        }
	}

	public void createImaPlayer() {
        // Background music from the app's own media service is stopped so it does not play over
        // the stream.
        if(GaanaMediaPlayer.getInstance().isPlaying()) {
            Utils.stopServiceGaana(mContext);
        }
        isErrorEventLogged = false;
	    // A new player layout replaces the old one on every call, including retries and resets.
	    mContainerVideoPlayerWithAdPlayback.removeAllViews();
		layoutInflater.inflate(R.layout.livetv_player_layout, mContainerVideoPlayerWithAdPlayback, true);
        initPlayerUIViews();
        bindPlaceHolder();
		// Fixed 4:3 ratio, matching the 4:3 placeholder image from bindPlaceHolder.
		mVideoPlayerWithAdPlayback.setVideoAspectRatio(4.0f / 3.0f);
        mSampleVideoPlayer.setLiveStream(true);
		mPlaceHOlderControlView.setVideoPlayer(mSampleVideoPlayer);
		mPlaceHOlderControlView.setOnLoaderCallBack(mOnLoaderCallBack);
        VideoQualityItem videoQualityItem = mVideoResolutionManager.getCurrentVideoPlayItem();
        // With an empty stream URL, the error panel is shown and no controller is built, so any
        // earlier controller is left untouched.
        if (TextUtils.isEmpty(videoQualityItem.getUrl())) {
            mOnLoaderCallBack.onErrorOccur(getResources().getString(R.string.livetv_play_error));
            return;
        }
        if (mVideoPlayerController != null) {
            // The previous controller is released before a new one is built for the new views.
            mVideoPlayerController.releasePlayer();
        }
        // Falls back to an empty publisher id when the feed item is missing.
        String publisherAdId = liveStreamDetailItem != null ? liveStreamDetailItem.getAgency() : "";
		mVideoPlayerController = new VideoPlayerController.Builder(mContext, videoQualityItem.getUrl(),
                VideoStreamType.HLS, mVideoPlayerWithAdPlayback)
                .setAdEventListener(mAdEventListener)
                .setEventListener(mVideoPlayerControllerListener)
                .setPublisherAdId(publisherAdId).setAdTagUrl(adUrl).build();
        // Reset so that video_view is logged once per player creation; the listener is attached to
        // the newly inflated player.
        isvideoViewGaSent = false;
        mSampleVideoPlayer.addPlayerEventListener(videoEventListener);


		if (!TextUtils.isEmpty(adUrl))
			AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", "livestream/available", getSource());
		else
			AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", "livestream/unavailable", getSource());
		// Playback starts through the ad request; the controller's event listener then reports
		// AD_REQUESTED and AD_LOADED.
		mVideoPlayerController.requestAndPlayAds();
		AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", "livestream/" + title_video, getSource());
        TOICokeUtil.pushCokeEvent(mContext, "LiveStreamView", TOIApplication.getInstance().getAnalyticText(),"NA",
                "livestream/" + mDetailItem.getHeadLine(),"NA");
	}

    public void destroyPlayer() {
        if (mVideoPlayerController != null) {
            mVideoPlayerController.releasePlayer();
        }
        // The receiver is unregistered here too, so a destroyed view gets no more connectivity
        // callbacks.
        unRegisterNetworkReciever();
    }

    /**
     * Reacts to connectivity and Wi-Fi state broadcasts. Once online, it unregisters itself and
     * binds the stream once, so a flapping connection does not rebuild the player repeatedly.
     */
    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (NetworkUtil.hasInternetAccess(mContext)) {
                unRegisterNetworkReciever();
                bindTvDetails();
			}
		}
	};

    private void bindPlaceHolder() {
        // The thumbnail URL template's "<photoid>" placeholder is filled with the item's image id,
        // then turned into a 4:3 full-screen variant.
        String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
                mDetailItem.getImageid());
        mPlaceHolder.bindImageURL(URLUtil.get4x3FullScreenURL(mContext, url));
    }

    private void unRegisterNetworkReciever() {
        if (null != networkStateReceiver) {
            // unregisterReceiver throws when the receiver is not registered; swallowing that lets
            // this method be called in any state.
            try {
                mContext.unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {
            }
        }
    }

	protected void initNetworkStateReciever() {
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		mContext.registerReceiver(networkStateReceiver, intentFilter);
	}

	private void setListViewEnable(boolean enable) {
		this.isListEnable = enable;
		// Disabling the list triggers an adapter refresh; enabling it only updates the flag.
		if(!enable) {
			if(mMultiItemRowAdapter != null) {
				mMultiItemRowAdapter.notifyDataSetChanged();
			}
		}
	}

    private VideoPlayerController.EventListener mVideoPlayerControllerListener = new VideoPlayerController.EventListener() {
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            try {
                // Only errors while an ad is loading are logged. For example, the code name
                // VAST_LOAD_TIMEOUT is sent as "VAST LOAD TIMEOUT".
                if (isAdLoading) {
                    String error = adErrorEvent.getError().getErrorCode().name();
                    error = error.replace("_", " ");
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_error", error, "livestream/" + title_video);
                    isAdLoading = false;
                }
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
            }
        }

        @Override
        public void onVideoEvent(VideoEventType videoEventType) {
            if (videoEventType == null)
                return;
            switch (videoEventType) {
                case AD_REQUESTED:
                    // Marks the start of ad loading, which the ad and player listeners and
                    // onDestroy later clear.
                    isAdLoading = true;
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_request", "livestream/" + title_video, getSource());
                    break;
                case AD_LOADED:
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_response", "livestream/" + title_video, getSource());
                    break;
            }
        }
    };

    private onVideoLoaderCallBack mOnLoaderCallBack = new onVideoLoaderCallBack() {
		@Override
		public void onErrorOccur(String message) {
			if (mPlaceHOlderControlView != null)
				mPlaceHOlderControlView.setControlerVisibility(View.GONE);
            // Offline errors offer a retry button. Online errors show a generic play error without
            // retry and log one video_error, labelled "Bad media" when the item has a play URL and
            // "Media not found" otherwise.
            if (!NetworkUtil.hasInternetAccess(mContext)) {
                mRetry.setVisibility(View.VISIBLE);
                mErrorMessage.setText(getResources().getString(R.string.no_connection_snackbar));
            } else {
                mRetry.setVisibility(View.GONE);
                mErrorMessage.setText(getResources().getString(R.string.video_play_error));
                if (!isErrorEventLogged) {
                    if (mDetailItem != null && mDetailItem.getPlayUrl() != null) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Bad media livestream/" + title_video, getSource());
                    } else
                        AnalyticsManager.getInstance()
                                .updateAnalyticGtmEvent("video_error", " Media not found livestream/" + title_video, getSource());
                    isErrorEventLogged = true;
                }
            }
			mPlayerProgress.setVisibility(View.GONE);
            // The loader is hidden and the error panel shown in both cases.
            playerErrorContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onResetClick() {
            // A reset rebuilds the whole player through createImaPlayer.
            createImaPlayer();
		}

		@Override
		public void setPlaceHolderVisibility(int visibility) {
		    mPlaceHolder.setVisibility(visibility);
        }

		@Override
		public void setLoaderVisibility(int visibility) {
			mPlayerProgress.setVisibility(visibility);
		}
	};

    private boolean isvideoViewGaSent;
    Player.EventListener videoEventListener = new Player.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_READY:

                    // The first ready state with playWhenReady set outside an ad logs video_view
                    // once per player; buffering again later does not repeat it.
                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd() && playWhenReady && !isvideoViewGaSent) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view", "livestream/"+title_video, getSource());
                        EventTracker.trackEvent("video_viewed");
                        isvideoViewGaSent = true;
                    }
                    // An ad that is ready and playing ends the loading phase, so onDestroy will
                    // not report ad_load_skip.
                    if (mSampleVideoPlayer != null && mSampleVideoPlayer.isPlayingAd() && playWhenReady) {
                        isAdLoading = false;
                    }
                    break;

                case Player.STATE_ENDED:
                    // Completion is logged only for content, never for the end of an ad.
                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd())
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view_complete", "livestream/" + title_video, getSource());
                    break;
                default:
                    break;
            }

        }

    };

    AdEvent.AdEventListener mAdEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent adEvent) {
            switch (adEvent.getType()) {
                case LOADED:
                    if (isAdLoading) {
                        // The label is "others" when screenName is empty; otherwise screenNameHere
                        // is preferred when not empty. For example, screenName "home" with
                        // screenNameHere empty gives "home".
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view", "Preroll",
                                TextUtils.isEmpty(screenName) ? "others" : TextUtils.isEmpty(screenNameHere) ? screenName : screenNameHere);
                        isAdLoading = false;
                    }
                    break;
                // Unlike LOADED and SKIPPED, there is no "others" fallback here: screenNameHere is
                // used when not empty, otherwise screenName as it is.
                case COMPLETED:
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view_complete", "Preroll",
                            !TextUtils.isEmpty(screenNameHere) ? screenNameHere : screenName);
                    break;
                case SKIPPED:
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_skip", "Preroll",
                            TextUtils.isEmpty(screenName) ? "others" : TextUtils.isEmpty(screenNameHere) ? screenName : screenNameHere);
                    break;
            }
        }
    };
}
