/*
 * Plays a live TV channel stream with a pre-roll ad, lists the channel's current and upcoming
 * programmes below the player, and lets the user step to neighbouring channels. onCreate reads the
 * channel and an optional channel list from the intent. bindTvDetails then either fetches the
 * programme schedule and builds the player through createImaPlayer, or shows an offline panel and
 * registers a receiver that retries once connectivity returns. Player, ad and controller listeners
 * drive analytics timings keyed by string labels through startTiming and stopTiming, and share
 * flags such as isAdLoading and isvideoViewGaSent across callbacks. Next and previous update
 * currentPosition and mCurrentChannelItem before rebinding, and back or destroy release the player
 * and the receiver.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.OnPullToRefreshListener;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybelix.exoplayer.video.ResolutionHelper;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.DeviceUtil;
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
import com.sybezo.reader.app.features.videos.helper.VideoUserTiming;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.ChannelScheduleItems;
import com.sybezo.reader.model.ChannelVisibilityInfos;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ProgrammeItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveTvDetailActivity extends ToolBarActivity implements View.OnClickListener,
		OrientationManager.OrientationChangeListener {
	/**
	 * Intent extra key for the serialized ChannelItem to play first; onCreate stops setting up the
	 * screen when it is absent.
	 */
	public static final String INTENT_DATA_CHANNEL_ITEM = "channel_item";

	/**
	 * Intent extra key for a serialized list of news items; onCreate resolves their channel ids
	 * into mChannelItems for next and previous navigation.
	 */
	public static final String INTENT_DATA_CHANNEL_ITEMS = "channel_items";

	/**
	 * Intent extra key for the source screen name, which getSource uses as the analytics label.
	 */
	public static final String INTENT_DATA_SCREEN_NAME = "screen_name";

	/**
	 * Placeholders that getCurrentProgramName replaces in the now-playing URL template.
	 */
	private static final String TAG_CHANNEL_NAME = "{channelname}";

	private static final String TAG_FROM_DATE = "{fromdate}";

	private static final String TAG_TO_DATE = "{todate}";


	/**
	 * Holds the last section built by setAdapter; it is reassigned for each section added.
	 */
	private AdapterParams mAdapterParam;

	private MultiItemListView mMultiItemListView;

	private FilterableAdapter mMultiItemRowAdapter;

	/**
	 * Sections of the programme list, rebuilt on every setAdapter call: a header row, then either
	 * up to three programme rows or an error row.
	 */
	private ArrayList<AdapterParams> mArrListAdapterParam;

	private TOIImageView mPlaceHolder;

	private ProgressBar mPlayerProgress;

	/**
	 * Channels reachable by next and previous, keeping only those with a non-empty channel id;
	 * null when the intent carries no list.
	 */
	private ArrayList<ChannelItem> mChannelItems;

	private PlaceHolderControlView mPlaceHOlderControlView;

	/**
	 * Re-found after each inflate in createImaPlayer, so references to player views must not be
	 * kept across player rebuilds.
	 */
	private SimpleVideoPlayer mSampleVideoPlayer;

	/**
	 * Controller for the current stream and its ads; createImaPlayer releases it and builds a new
	 * one each time it runs.
	 */
	private VideoPlayerController mVideoPlayerController;

	private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;

	private ImageView mNext, mPrevious;

	private ImageView mRetry, mArrowBack, mFullScreen;

	private TextView mErrorMessage;

	/**
	 * Ad tag URL passed to the controller. It is only overwritten when the new channel has a
	 * non-empty ad URL, so otherwise the previous channel's tag is kept.
	 */
	private String VIDEO_AD_URL;

	private ChannelItem mCurrentChannelItem;

	private RelativeLayout mListContainer;

	/**
	 * Web URL of the current channel, used as the link when sharing.
	 */
	private String webUrl = "";

	/**
	 * Screen name from the intent; getSource prefers screenNameHere, which is set once the user
	 * switches channels.
	 */
	private String screenName;

	/**
	 * True once the schedule has been loaded and false while it is being refetched; exposed
	 * through isListEnable().
	 */
	private boolean isListEnable;

	/**
	 * Measures how long live content is watched. startTiming creates it lazily, and
	 * sendLiveTvViewTimings reports it and then clears it.
	 */
	private VideoUserTiming videoContentTiming;

	private ChannelVisibilityInfos channelVisibilityInfos;

	private RelativeLayout overlay;

	/**
	 * Header label passed to the header row; setAdapter sets it to null when a schedule has fewer
	 * than two entries.
	 */
	private String programmsLable = "UPCOMING PROGRAMME";

	/**
	 * Display name from the schedule response; the share action prefers it over the channel name.
	 */
	private String title_video = "";

	private String screenNameHere;

	private OrientationManager mOrientationManager;

	/**
	 * Set to false right after a fullscreen tap, so the next sensor callback only resets it
	 * instead of forcing landscape.
	 */
	private boolean isOrientationUser = true;

	private int mReadId = -1;

	/**
	 * Index of mCurrentChannelItem in mChannelItems; it stays 0 when initPlayPosition finds no
	 * match.
	 */
	private int currentPosition;

	/**
	 * When true, going back also opens the navigation activity with the clear-top flag.
	 */
	private boolean isFromDeeplink;

	/**
	 * Makes the video_view event and the end of the Video_Load timing fire once per built player;
	 * createImaPlayer resets it.
	 */
	private boolean isvideoViewGaSent;

	/**
	 * Set in onPause so that onResume only resumes a player this screen paused.
	 */
	private boolean isVideoPaused;

	/**
	 * Records whether playback was running when the resolution dialog opened, so dismissing the
	 * dialog only resumes in that case; while set it also suppresses video_view_complete.
	 */
	private boolean videoStateOnSetting;

	/**
	 * Limits the video_error analytics event to one per player build; createImaPlayer clears it.
	 */
	private boolean isErrorEventLogged = false;

	/**
	 * True from an ad request until its first outcome (loaded, error, ad playing, or leaving by
	 * back). Each outcome clears it, so only the first one reports ad_view, ad_error or
	 * ad_load_skip.
	 */
	private boolean isAdLoading;

	/**
	 * Offline panel, shown in place of the player when bindTvDetails finds no internet access.
	 */
	private View offlineContainer;

	private FrameLayout playerErrorContainer, mContainerVideoPlayerWithAdPlayback;

	/**
	 * Inflater used to recreate the player layout; it must be set in onCreate before bindTvDetails
	 * reaches createImaPlayer.
	 */
	private LayoutInflater layoutInflater;

	/**
	 * Listens for connectivity and Wi-Fi state broadcasts; the receiver rebinds the channel once
	 * internet returns.
	 */
	protected void initNetworkStateReciever() {
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		mContext.registerReceiver(networkStateReceiver, intentFilter);
	}

	/**
	 * Loads the channel thumbnail as the player placeholder, built from the master feed thumb
	 * template with the channel's image id and sized for 4:3 full screen. It is skipped when there
	 * is no channel or no channel id.
	 */
	private void bindPlaceHolder() {
		if (mCurrentChannelItem != null && !TextUtils.isEmpty(mCurrentChannelItem.getChannelId())) {
			String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mCurrentChannelItem.getImageid());
			mPlaceHolder.bindImageURL(URLUtil.get4x3FullScreenURL(mContext, url));
		}
	}

	private void bindTvDetails() {
		webUrl = mCurrentChannelItem.getWebUrl();

		// Online path: hide the offline panel, fetch the schedule, then build the player. The
		// offline path registers the receiver to retry later.
		if (NetworkUtil.hasInternetAccess(mContext)) {
			offlineContainer.setVisibility(View.GONE);
			getCurrentProgramName(mCurrentChannelItem.getChannelName());
			// An empty ad URL leaves VIDEO_AD_URL as it was.
			if (!TextUtils.isEmpty(mCurrentChannelItem.getAdUrl())) {
				VIDEO_AD_URL = mCurrentChannelItem.getAdUrl();
			}
			createImaPlayer();
		} else {
			offlineContainer.setVisibility(View.VISIBLE);
			initNetworkStateReciever();
		}
	}
	/**
	 * Removes any pending user timings for this screen so unfinished measurements are not left
	 * running after leaving; onBackPressed calls this last.
	 */
	private void cleanUserTiming() {
		AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ad_buffering",
				"");
		AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ima_request",
				"");
		AnalyticsManager.getInstance().removeUserTimings("Video_Load", getSource(),
				"");
		AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ima_init",
				"");
		if(mCurrentChannelItem!=null&&mCurrentChannelItem.getChannelName()!=null){
			AnalyticsManager.getInstance().removeUserTimings("LiveTV_View",
					mCurrentChannelItem.getChannelName(),
					"");
		}
	}
	/**
	 * Without a now-playing URL, the list shows one no-info row built from the channel's name and
	 * caption, and the method returns before the network request.
	 */
	private void getCurrentProgramName(String channelname) {
		String url = mCurrentChannelItem.getNowPlayingInfo();
		if (TextUtils.isEmpty(url)) {
			isListEnable = true;

			ArrayList<ProgrammeItem> programmeItems = new ArrayList<>();
			ProgrammeItem item = new ProgrammeItem();
			item.setProgrammename(mCurrentChannelItem.getChannelName());
			item.setDescription(mCurrentChannelItem.getCaptionValue());
			item.setNoInfo(true);
			programmeItems.add(item);

			setAdapter(programmeItems);
			return;
		}
		// The URL is filled with the channel name, a from date of now and a to date two hours
		// later, both as yyyyMMddHHmm; at 12:00 the from date ends in 1200 and the to date ends in
		// 1400.
		String updatedUrl = url.replace(TAG_CHANNEL_NAME, channelname);

		updatedUrl = updatedUrl.replace(TAG_FROM_DATE, getDateTime(0));

		updatedUrl = updatedUrl.replace(TAG_TO_DATE, getDateTime(2 * 60));
		bindPlaceHolder();
		// Marks the list as disabled and refreshes the adapter while the request runs; the
		// callback enables it again.
		setListViewEnable(false);

		// The callback runs for success and failure alike: it always ends the pull-to-refresh
		// spinner and rebuilds the list. A failed or wrongly typed response leaves the item list
		// null, which setAdapter shows as an error row.
		FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(updatedUrl, new FeedManager.OnDataProcessed() {
			@Override
			public void onDataProcessed(Response response) {
				if (mMultiItemListView != null) {
					mMultiItemListView.onPullRefreshComplete();
				}
				ArrayList<ProgrammeItem> alProgItem = null;
				ArrayList<ChannelScheduleItems.ChannelScheduleItem> alChannelItem = null;
				FeedResponse feedResponse = (FeedResponse) response;
				if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null && feedResponse.getBusinessObj() instanceof ChannelScheduleItems) {
					ChannelScheduleItems scheduleItems = (ChannelScheduleItems) feedResponse.getBusinessObj();
					alChannelItem = scheduleItems.getChannelSchedule();
				}
				// The first schedule entry supplies the display name used as share text.
				if (alChannelItem != null && alChannelItem.size() > 0 && alChannelItem.get(0) != null) {
					title_video = alChannelItem.get(0).getDisplayName();
				}

				// Only the first schedule entry's programmes are listed.
				alProgItem = alChannelItem != null && alChannelItem.size() > 0 && alChannelItem.get(0).getProgramme() != null ? alChannelItem.get(0).getProgramme() : null;
				setAdapter(alProgItem);
				setListViewEnable(true);
			}
		})
				.setModelClassForJson(ChannelScheduleItems.class)
				.setActivityTaskId(hashCode())
				.isToBeRefreshed(true);

		FeedManager.getInstance().executeRequest(feedParamBuilder.build());

	}

	/**
	 * Analytics source label: "others" when the intent gave no screen name, otherwise
	 * screenNameHere if a channel switch set it, else the intent's name. For example, with
	 * screenName "home", getSource returns "home" until next or previous is pressed, and the
	 * next/previous label after that.
	 */
	private String getSource() {
		return TextUtils.isEmpty(screenName) ? "others"
				: TextUtils.isEmpty(screenNameHere) ? screenName : screenNameHere;
	}

	/**
	 * Finds the current channel's index by case-insensitive id match and leaves currentPosition
	 * unchanged when nothing matches. Every listed item has a non-empty id because onCreate
	 * filters the list.
	 */
	private void initPlayPosition() {
		if (mChannelItems == null || mChannelItems.size() <= 0) {
			return;
		}
		for (int i = 0; i < mChannelItems.size(); i++) {
			ChannelItem item = mChannelItems.get(i);
			if (item.getChannelId().equalsIgnoreCase(mCurrentChannelItem.getChannelId())) {
				currentPosition = i;
				break;
			}
		}
	}

	/**
	 * Rebinds references to the player controls from the current layout and attaches this activity
	 * as click handler. It must run after each inflation in createImaPlayer, because the old views
	 * were removed.
	 */
	private void initPlayerUIViews() {
		mErrorMessage = findViewById(R.id.errorMessage);

		playerErrorContainer = findViewById(R.id.errorContainer);

		mArrowBack = findViewById(R.id.backArrow);

		mRetry = findViewById(R.id.retry);

		mVideoPlayerWithAdPlayback = findViewById(R.id.videoPlayerWithAdPlayback);

		findViewById(R.id.settings).setOnClickListener(this);

		findViewById(R.id.settings_land).setOnClickListener(this);

		mFullScreen = findViewById(R.id.fullscreen);

		mNext = findViewById(R.id.next1);

		mPrevious = findViewById(R.id.prev1);

		mSampleVideoPlayer = findViewById(R.id.videoPlayer);

		mPlaceHOlderControlView = findViewById(R.id.playbackControlView);

		mPlaceHolder = findViewById(R.id.placeHolder);

		mPlayerProgress = findViewById(R.id.progressPlayer);

		findViewById(R.id.share).setOnClickListener(this);
		mNext.setOnClickListener(this);
		mPrevious.setOnClickListener(this);
		mRetry.setOnClickListener(this);
		mArrowBack.setOnClickListener(this);
		mFullScreen.setOnClickListener(this);
	}

	/**
	 * Binds views that outlive player rebuilds, hides the preloader and the saved-stories link
	 * inside the offline panel, then sizes the player container for the current orientation.
	 */
	private void initUIViews() {

		findViewById(R.id.tv_open_saved_stories).setOnClickListener(this);

		offlineContainer = findViewById(R.id.nsOfflineContainer);
		overlay = findViewById(R.id.overlay);
		offlineContainer.findViewById(R.id.tv_open_saved_stories).setVisibility(View.GONE);

		mPlaceHolder = findViewById(R.id.placeHolder);

		mPlayerProgress = findViewById(R.id.progressPlayer);

		mContainerVideoPlayerWithAdPlayback = findViewById(R.id.containerPlayerWithAdPlayback);

		findViewById(R.id.preLoaderWithPlaceHolder).setVisibility(View.GONE);

		mListContainer = findViewById(R.id.ll_listview_container);
		initPlayerUIViews();
		if (isFullscreen()) {
			landscapeUIChange();

		} else {
			portraitUIChange();
		}
	}

	/**
	 * Landscape: the player container fills its parent and the button shows the collapse icon.
	 */
	private void landscapeUIChange() {
		mContainerVideoPlayerWithAdPlayback.setLayoutParams(Util.getLayoutParamsBasedOnParent(mContainerVideoPlayerWithAdPlayback, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mFullScreen.setImageResource(R.drawable.ic_icon_fullscreen_collapsed);
	}

	@Override
	protected void setActivityTransition() {
		overridePendingTransition(R.anim.slide_in_up_notime, R.anim.hold);
	}

	@Override
	protected void setExitTransition() {
		overridePendingTransition(R.anim.hold, R.anim.slide_out_down_notime);
	}

	/**
	 * Left empty; orientation here is driven by the fullscreen button and onOrientationChanged.
	 */
	@Override
	protected void setOrientation() {
	}

	/**
	 * Tells whether the schedule has finished loading; false while it is being refetched.
	 */
	public boolean isListEnable() {
		return isListEnable;
	}

	/**
	 * Pull-to-refresh only refetches the schedule for the current channel; it does not rebuild the
	 * player.
	 */
	private void onPullToRefresh() {
		getCurrentProgramName(mCurrentChannelItem.getChannelName());

	}

	private void pausePlayer() {
		if (mVideoPlayerController != null) {
			mVideoPlayerController.pause();
		}
	}

	/**
	 * Reports watch time for the channel being left, then moves forward only when a next channel
	 * exists. The bounds check repeats onClick's, so direct calls also stay within the list.
	 */
	private void playNexClick() {
		sendLiveTvViewTimings();
		int nextPosition = currentPosition + 1;
		if(mChannelItems != null && nextPosition < mChannelItems.size()){
			if (mVideoPlayerController != null)
				mVideoPlayerController.pause(true);
			// currentPosition and mCurrentChannelItem must change before bindTvDetails, which
			// reads the current item.
			currentPosition = nextPosition;
			mCurrentChannelItem = mChannelItems.get(currentPosition);
			// Makes later analytics report next/previous navigation as the source through
			// getSource.
			screenNameHere = getResources().getString(R.string.label_next_previous);
			bindTvDetails();
		}
	}

	/**
	 * Mirror of playNexClick stepping backwards; index 0 has no previous channel.
	 */
	private void playPreviousClick() {
		sendLiveTvViewTimings();
		int nextPosition = currentPosition - 1;
		if(mChannelItems != null && nextPosition > -1){
			if (mVideoPlayerController != null)
				mVideoPlayerController.pause(true);
			currentPosition = nextPosition;
			mCurrentChannelItem = mChannelItems.get(currentPosition);
			screenNameHere = getResources().getString(R.string.label_next_previous);
			bindTvDetails();
		}
	}

	/**
	 * Portrait: full width, with the height taken from DeviceUtil's 4:3 height for this device.
	 */
	private void portraitUIChange() {
		mContainerVideoPlayerWithAdPlayback.setLayoutParams(Util.getLayoutParamsBasedOnParent(mContainerVideoPlayerWithAdPlayback, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.get4x3Height(mContext)));
		mFullScreen.setImageResource(R.drawable.ic_icon_fullscreen);

	}

	private void resumePlayer() {
		if (mVideoPlayerController != null) {
			mVideoPlayerController.resume();
		}
	}

	/**
	 * Stops the watch timer if it is running, sends its interval with the source and network
	 * class, pushes a duration event, then nulls the timer so the next startTiming begins a fresh
	 * measurement. It does nothing when no timer exists.
	 */
	private void sendLiveTvViewTimings() {
		if (videoContentTiming != null) {
			if (videoContentTiming.isStarted()) {
				videoContentTiming.stop();
			}
			AnalyticsManager.getInstance().sendGoogleUserTimingsEvent("LiveTV_View", videoContentTiming.getInterval(),getSource(),
					NetworkUtil.getNetworkClass(mContext));

			TOICokeUtil.pushCokeTimingEvent("LiveTVDuration", "livetv","NA",
					"livetv/"+mCurrentChannelItem.getChannelName(),"NA", String.valueOf(videoContentTiming.getInterval()));
			videoContentTiming = null;
		}
	}

	/**
	 * Builds the list from a header row for the first item, then programme rows for items 1 to 3,
	 * or an error row when there is only one item. For example, 6 items give a header plus items
	 * 1, 2 and 3; 1 item gives a header plus an error row; null or empty gives only an error row.
	 */
	private void setAdapter(ArrayList<ProgrammeItem> alItems) {
		if(alItems != null && alItems.size() < 2){
			programmsLable = null;
		}
		mArrListAdapterParam = new ArrayList<>();
		if (alItems != null && alItems.size() > 0) {
			mAdapterParam = new AdapterParams<>(alItems.get(0), new LiveTvDetailHeaderItemView(mContext, programmsLable, mCurrentChannelItem.getChannelName()));
			mArrListAdapterParam.add(mAdapterParam);
			if (alItems.size() > 1) {
				// The exclusive end index is capped at 4, so at most three programme rows follow
				// the header.
				int size = Math.min(4, alItems.size());
				LiveTvProgrammItemView programmItemView = new LiveTvProgrammItemView(mContext);
				programmItemView.setChannelItem(mCurrentChannelItem);
				mAdapterParam = new AdapterParams<>(alItems.subList(1, size), programmItemView);
				mArrListAdapterParam.add(mAdapterParam);
			} else {
				mAdapterParam = new AdapterParams<>("Error", new LiveTvErrorView(mContext));
				mArrListAdapterParam.add(mAdapterParam);
			}
		} else {
			mAdapterParam = new AdapterParams<>("Error", new LiveTvErrorView(mContext));
			mArrListAdapterParam.add(mAdapterParam);
		}

		// Each call creates a new list view and adapter and swaps them into the container, so
		// later refresh callbacks act on the newest mMultiItemListView.
		mMultiItemListView = new MultiItemListView(mContext);
		mMultiItemRowAdapter = new FilterableAdapter();
		mMultiItemListView.setLoadMoreEnabled(false);
		// When the list reports a crash, the exception is logged and the home page is opened.
		mMultiItemListView.setOnCrashObservedListener(new MultiItemListView.OnCrashObservedListener() {
			@Override
			public void onCrashObserved(Exception e) {
				ToiCrashlyticsUtil.logException(e);
				ActivityLaunchHelper.openHomePage(mContext);
			}
		});

		mMultiItemListView.setPullToRefreshListener(new OnPullToRefreshListener() {
			@Override
			public void onPulltoRefreshCalled() {
				onPullToRefresh();
			}
		});
		mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
		mMultiItemListView.setAdapter(mMultiItemRowAdapter);
		mListContainer.removeAllViews();
		mListContainer.addView(mMultiItemListView.getPopulatedView());

	}

	/**
	 * Only the disable path notifies the adapter so rows redraw with isListEnable false; enabling
	 * relies on setAdapter having just rebuilt the list.
	 */
	private void setListViewEnable(boolean enable) {
		isListEnable = enable;
		if (!enable) {
			if (mMultiItemRowAdapter != null) {
				mMultiItemRowAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Maps controller events to analytics. An ad request ends the IMA init timing, starts the
	 * request timing and sets isAdLoading; resumed content starts the Video_Load timing; a loaded
	 * ad reports ad_response.
	 */
	private VideoPlayerController.EventListener mVideoPlayerControllerListener = new VideoPlayerController.EventListener() {
		@Override
		public void onVideoEvent(VideoEventType videoEventType) {
			if (videoEventType == null) {
				return;
			}
			switch (videoEventType
					) {
				case AD_REQUESTED:
					// Labels join category and variable, so "Ad_Loadima_init" becomes category
					// Ad_Load with variable ima_init in startTiming and stopTiming.
					stopTiming("Ad_Loadima_init");
					startTiming("Ad_Loadima_request");
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_request","livetv" + "/"+mCurrentChannelItem.getChannelName(), getSource());
					isAdLoading = true;
					break;
				case VIDEO_CONTENT_RESUMED:
					startTiming("Video_Load");
					break;
				case AD_IMA_INIT_REQUESTED:
					startTiming("Ad_Loadima_init");
					break;
				case AD_LOADED:
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_response","livetv" + "/"+mCurrentChannelItem.getChannelName(), getSource());
					break;
				default:
					break;
			}
		}

		// Reports only the first error while an ad is loading, with underscores in the error code
		// name turned into spaces, so VAST_LOAD_TIMEOUT becomes "VAST LOAD TIMEOUT". Exceptions
		// raised while reading the event are logged rather than thrown.
		@Override
		public void onAdError(AdErrorEvent errorEvent) {
			try {
				if (isAdLoading) {
					String adErrorName = errorEvent.getError().getErrorCode().name().replace("_", " ");
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_error", adErrorName, "livetv" + "/"+mCurrentChannelItem.getChannelName());
					isAdLoading = false;
				}
			} catch(Exception e) {
				ToiCrashlyticsUtil.logException(e);
			}
		}
	};

	/**
	 * Callbacks from the placeholder control view: show or hide the placeholder and loader, show
	 * errors, and rebuild the player on reset.
	 */
	private onVideoLoaderCallBack mOnLoaderCallBack = new onVideoLoaderCallBack() {

		@Override
		public void setPlaceHolderVisibility(int visible) {
			mPlaceHolder.setVisibility(visible);
		}

		// Hides the controls and shows the error panel with the message. Retry appears only when
		// offline; online, the generic play error sends video_error once, worded as bad media when
		// a video URL exists and as media not found otherwise.
		@Override
		public void onErrorOccur(String message) {
			if (mPlaceHOlderControlView != null) {
				mPlaceHOlderControlView.setControlerVisibility(View.GONE);
			}
			if (!NetworkUtil.hasInternetAccess(mContext)) {
				mRetry.setVisibility(View.VISIBLE);
			} else {
				mRetry.setVisibility(View.GONE);
				// The message is matched against the generic error text ignoring case, so the
				// country and offline messages from createImaPlayer are not logged here.
				if (getResources().getString(R.string.livetv_play_error).equalsIgnoreCase(message)&&!isErrorEventLogged) {

					if(mCurrentChannelItem != null && !TextUtils.isEmpty(mCurrentChannelItem.getVideoUrl()))
						AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error" , " Bad media " + mCurrentChannelItem.getChannelName(), getSource());
					else
						AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error" , " Media not found " + mCurrentChannelItem.getChannelName(), getSource());
					isErrorEventLogged = true;


				}
			}
			mErrorMessage.setText(message);
			mPlayerProgress.setVisibility(View.GONE);

			playerErrorContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void setLoaderVisibility(int visible) {
			mPlayerProgress.setVisibility(visible);
		}

		@Override
		public void onResetClick() {
			createImaPlayer();
		}
	};

	/**
	 * Lists the stream's resolutions, "Auto" for the entry without a format and height plus "p"
	 * otherwise (height 720 gives "720p"), with the last chosen index preselected. Playback pauses
	 * while the dialog is open and resumes on dismiss only if it had been playing.
	 */
	private void showResolutionPopup() {

		// selectedResolutionIndex persists across player rebuilds and channel switches, and
		// indexes into the current player's list.
		int selection = selectedResolutionIndex;
		final List<ResolutionHelper.Resolution> videoResolution = mSampleVideoPlayer.getLiveStreamResolutions();
		final String[] resolutionsArray = new String[videoResolution.size()];
		int i = 0;
		for (ResolutionHelper.Resolution mResolution : videoResolution) {
			if (mResolution.getFormat() == null) {// format == null for auto
				resolutionsArray[i] = "Auto";
			} else {
				resolutionsArray[i] = mResolution.getFormat().height + "p";
			}
			i++;
		}

		AlertDialog dialog = new AlertDialog.Builder(this, Utils.getCurrentDialogTheme())
				.setTitle(getResources().getString(R.string.text_video_resolution_theme_new))
				.setSingleChoiceItems(
						resolutionsArray,
						selection,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dia, int which) {
								// Dismissing triggers the dismiss listener, which resumes playback
								// when it had been running.
								dia.dismiss();
								selectedResolutionIndex = which;

								ResolutionHelper.Resolution mResolution = videoResolution.get(which);
								mSampleVideoPlayer.setResolution(mResolution);
							}
						}).setPositiveButton(
						getResources().getString(R.string.lbl_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dia, int which) {
								dia.dismiss();
							}
						}).create();

		if (mVideoPlayerController != null) {
			// Read before pausing, so it reflects the playback state from before the dialog
			// opened.
			videoStateOnSetting = mSampleVideoPlayer != null
					&& mSampleVideoPlayer.getSimpleExoPlayer() != null
					&& mSampleVideoPlayer.getSimpleExoPlayer().getPlayWhenReady();
			mVideoPlayerController.pause();
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mVideoPlayerController != null && videoStateOnSetting) {
					mVideoPlayerController.resume();
					videoStateOnSetting = false;
				}
			}
		});
		dialog.show();
	}

	/**
	 * Starts a timing by label and ignores empty or unknown labels. LiveTV_View uses the local
	 * timer, reusing an existing one so each ready state restarts it; the other labels go to
	 * AnalyticsManager.
	 */
	private void startTiming(String mLabel) {
        if(TextUtils.isEmpty(mLabel)) return;
        switch (mLabel) {

            case "LiveTV_View":
                if(videoContentTiming == null) {
                    videoContentTiming = new VideoUserTiming();
                }
                videoContentTiming.start();
                break;
            case "Ad_Loadima_init":
                AnalyticsManager.getInstance().startUserTiming("Ad_Load",
                        "ima_init", "", mContext);
                break;
            case "Ad_Loadima_request":
                AnalyticsManager.getInstance().startUserTiming("Ad_Load",
                        "ima_request", "", mContext);
                break;
            case "Video_Load":
                AnalyticsManager.getInstance().startUserTiming("Video_Load", getSource(), "", mContext);
                break;
            case "Ad_Loadad_buffering":
                AnalyticsManager.getInstance().startUserTiming("Ad_Load",
                        "ad_buffering","",mContext);
                break;
            default:
                break;
        }
    }

	/**
	 * Counterpart of startTiming. Stopping LiveTV_View only stops the local timer without sending
	 * it, which is left to sendLiveTvViewTimings; the other labels stop with the current network
	 * class.
	 */
	private void stopTiming(String mLabel) {
        if(TextUtils.isEmpty(mLabel)) return;
        switch (mLabel) {
            case "LiveTV_View":
                if(videoContentTiming != null) {
                    videoContentTiming.stop();
                }
                break;
            case "Video_Load":
                AnalyticsManager.getInstance().stopUserTiming("Video_Load",
                        getSource(), NetworkUtil.getNetworkClass(mContext),"");
                break;
            case "Ad_Loadad_buffering":
                AnalyticsManager.getInstance().stopUserTiming("Ad_Load",
                        "ad_buffering", NetworkUtil.getNetworkClass(mContext),"");
                break;
            case "Ad_Loadima_request":
                AnalyticsManager.getInstance().stopUserTiming("Ad_Load",
                        "ima_request", NetworkUtil.getNetworkClass(mContext),"");
                break;
            case "Ad_Loadima_init":
                AnalyticsManager.getInstance().stopUserTiming("Ad_Load",
                        "ima_init",NetworkUtil.getNetworkClass(mContext),"");
                break;
            default:
                break;
        }
    }

	/**
	 * Rebuilds the player from scratch: releases the old controller, re-inflates the layout,
	 * rebinds the views and placeholder, sets a 4:3 aspect ratio, marks the stream as live and
	 * updates the navigation arrows. It plays only when visibility info says video is available
	 * and the URL is non-empty; otherwise it shows an error.
	 */
	public void createImaPlayer() {

		if (mVideoPlayerController != null) {
			mVideoPlayerController.releasePlayer();
		}
		isErrorEventLogged = false;
		mContainerVideoPlayerWithAdPlayback.removeAllViews();
		layoutInflater.inflate(R.layout.livetv_player_layout, mContainerVideoPlayerWithAdPlayback, true);

		initPlayerUIViews();
		bindPlaceHolder();

		mVideoPlayerWithAdPlayback.setVideoAspectRatio(1.3333334f);
		mSampleVideoPlayer.setLiveStream(true);

		mPlaceHOlderControlView.setVideoPlayer(mSampleVideoPlayer);
		mPlaceHOlderControlView.setOnLoaderCallBack(mOnLoaderCallBack);

		updateNextPrivious();

		// Needs the visibility info to be loaded; when channelVisibilityInfos is null, the channel
		// goes to the error branch.
		if (channelVisibilityInfos != null && channelVisibilityInfos.getChannelVisibilityInfo(mCurrentChannelItem.getChannelId()) != null &&
				channelVisibilityInfos.getChannelVisibilityInfo(mCurrentChannelItem.getChannelId()).isVideoAvailable()
				&& !TextUtils.isEmpty(mCurrentChannelItem.getVideoUrl())) {

			AnalyticsManager.getInstance().updateAnalytics("livetv"+ "/" +mCurrentChannelItem.getChannelName()+ "/"+getSource(), true);

			// Builds an HLS controller with the pre-roll ad tag, with its listeners attached
			// before requestAndPlayAds starts loading.
			mVideoPlayerController =
					new VideoPlayerController.Builder(this, mCurrentChannelItem.getVideoUrl(), VideoStreamType.HLS, mVideoPlayerWithAdPlayback)
							.setAdEventListener(mAdEventListener)
							.setEventListener(mVideoPlayerControllerListener)
							.setPublisherAdId(mCurrentChannelItem.getAgency())
							.setAdTagUrl(VIDEO_AD_URL)
							.build();
			// Resets the once-per-player view flag before the new player can reach the ready
			// state.
			isvideoViewGaSent = false;
			mSampleVideoPlayer.addEventListener(videoEventListener);
			if (!TextUtils.isEmpty(VIDEO_AD_URL)) {
				AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", "livetv" + "/"+"available", getSource());
			} else {
				AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", "livetv" + "/"+"unavailable", getSource());
			}
			mVideoPlayerController.requestAndPlayAds();
			AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request","livetv" + "/"+mCurrentChannelItem.getChannelName(), getSource());

			TOICokeUtil.pushCokeEvent(mContext, "LiveTVView", "livetv", "NA", "livetv/"+mCurrentChannelItem.getChannelName(), "NA");

			ToiAppsFlyerUtils.sendAppsFlyerEvent("LiveTVView","channel name",mCurrentChannelItem.getChannelName());
		} else {
			// Error precedence: country restriction first, then offline, then the generic error.
			// For example, when info exists but the video is unavailable, the channel name
			// followed by the country text is shown even while offline.
			String error = "";
			if (channelVisibilityInfos != null && channelVisibilityInfos.getChannelVisibilityInfo(mCurrentChannelItem.getChannelId()) != null && !channelVisibilityInfos.getChannelVisibilityInfo(mCurrentChannelItem.getChannelId()).isVideoAvailable()) {
				error = mCurrentChannelItem.getChannelName() + getResources().getString(R.string.livetv_play_country_error);
			} else if (!NetworkUtil.hasInternetAccess(mContext)) {
				error = getResources().getString(R.string.no_connection_snackbar);
			} else {
				error = getResources().getString(R.string.livetv_play_error);
			}
			mOnLoaderCallBack.onErrorOccur(error);
		}
	}

	/**
	 * Local time shifted by offsetMinutes, as yyyyMMddHHmm. For example, 120 at 12:00 gives 14:00
	 * on the same day.
	 */
	public String getDateTime(int offsetMinutes) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
		Calendar cal = Calendar.getInstance();

		cal.add(Calendar.MINUTE, offsetMinutes);
		Date date = new Date();
		date.setTime(cal.getTimeInMillis());

		return dateFormat.format(date);
	}

	/**
	 * Fullscreen here simply means the current configuration is landscape.
	 */
	public boolean isFullscreen() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Reports watch time before finishing, sends ad_load_skip when leaving during an ad load,
	 * stops orientation sensing, unregisters the receiver and releases the player. Deep-link
	 * entries then reopen navigation, and timings are cleared last.
	 */
	@Override
	public void onBackPressed() {
		sendLiveTvViewTimings();
		super.onBackPressed();
		if (isAdLoading) {
			AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_load_skip", "livetv" + "/"+mCurrentChannelItem.getChannelName(), getSource());
			isAdLoading = false;
		}
		if (mOrientationManager != null) {
			mOrientationManager.disable();
			mOrientationManager = null;
		}
		unRegisterNetworkReciever();
		if (mVideoPlayerController != null)
			mVideoPlayerController.releasePlayer();
		if (isFromDeeplink) {
			Intent intent = new Intent(this, NavigationFragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		cleanUserTiming();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.next1) {
			int nextPosition = currentPosition + 1;
			if (mChannelItems != null && nextPosition < mChannelItems.size()) {
				if (mVideoPlayerController != null)
					mVideoPlayerController.pause(true);
				playNexClick();
			}
		} else if (viewId == R.id.prev1) {
			int nextPosition = currentPosition - 1;
			if (mChannelItems != null && nextPosition > -1) {
				if (mVideoPlayerController != null)
					mVideoPlayerController.pause(true);
				playPreviousClick();
			}
		} else if (viewId == R.id.retry) {
			playerErrorContainer.setVisibility(View.GONE);
			createImaPlayer();
		} else if (viewId == R.id.settings || viewId == R.id.settings_land) {
			showResolutionPopup();
		} else if (viewId == R.id.share) {
			// Share text: the schedule display name, else the channel name, else an empty string.
			String share_text = TextUtils.isEmpty(title_video) ? mCurrentChannelItem != null ? mCurrentChannelItem.getChannelName() : "" : title_video;
			ShareUtil.share(mContext, share_text, null, webUrl, "detail", null,"");
		} else if (viewId == R.id.backArrow) {
			onBackPressed();
		} else if (viewId == R.id.fullscreen) {
			// Enabling the orientation manager with isOrientationUser false makes its first
			// callback only reset the flag, so the orientation requested here is not overridden at
			// once.
			mOrientationManager.enable();
			isOrientationUser = false;
			if (isFullscreen()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}else if (viewId == R.id.tv_open_saved_stories) {
			ActivityLaunchHelper.callSavedStoriesFragment(this);
		}
	}

	/**
	 * Resizes the player container for the new orientation and applies or clears window UI flags
	 * using the overlay view.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscapeUIChange();
			Utils.setUIFlags(this, overlay);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			portraitUIChange();
			Utils.clearUIFlags(this, overlay);
		}
	}

	/**
	 * Views are initialised before the intent is read, and layoutInflater must be set before
	 * bindTvDetails. Without a channel it returns early, leaving no player and no orientation
	 * manager.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_tv_detail);

		channelVisibilityInfos = ChannelVisibilityManager.getInstance().getInfo();
		isFromDeeplink = getIntent().getBooleanExtra("isFromDeepLink", false);
		layoutInflater=LayoutInflater.from(this);

		initUIViews();
		if (getIntent() != null) {
			mCurrentChannelItem = (ChannelItem) getIntent().getSerializableExtra(INTENT_DATA_CHANNEL_ITEM);
			if (null != getIntent().getSerializableExtra(INTENT_DATA_CHANNEL_ITEMS)) {
				// Each item is resolved to a ChannelItem by channel id; unresolved items and items
				// without an id are dropped, so indices can differ from the intent list.
				ArrayList<NewsItems.NewsItem> channelItems = (ArrayList<NewsItems.NewsItem>) getIntent().getSerializableExtra(INTENT_DATA_CHANNEL_ITEMS);
				mChannelItems = new ArrayList<>();
				for (NewsItems.NewsItem item : channelItems) {
					ChannelItem channelItem = Utils.getChannelItem(item.getChannelId());
					if(channelItem != null && !TextUtils.isEmpty(channelItem.getChannelId()))
						mChannelItems.add(channelItem);
				}
				// Needs mCurrentChannelItem, which was read just above.
				initPlayPosition();
			}
		}
		if (mCurrentChannelItem == null) {
			return;
		}
		screenName = getIntent().getStringExtra(INTENT_DATA_SCREEN_NAME);

		bindTvDetails();
		mOrientationManager = new OrientationManager(this);
		mOrientationManager.setOrientationChangedListener(this);
		showCubeInCurrentScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mOrientationManager != null) {
			mOrientationManager.disable();
			mOrientationManager = null;
		}
		unRegisterNetworkReciever();
		if (mVideoPlayerController != null)
			mVideoPlayerController.releasePlayer();
	}

	/**
	 * Sensor callback: the first one after a fullscreen tap is consumed; later ones disable
	 * sensing and request a new orientation.
	 */
	@Override
	public void onOrientationChanged(int orientation) {
		if (!isOrientationUser) {
			isOrientationUser = true;
		} else {
			if (null != mOrientationManager)
				mOrientationManager.disable();
			setRequestedOrientation(Configuration.ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * Pausing stops playback and lets the screen turn off; onResume restores keep-screen-on and
	 * resumes only when the pause happened here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mVideoPlayerController != null) {
			mVideoPlayerController.pause();
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		isVideoPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (mVideoPlayerController != null && isVideoPaused) {
			mVideoPlayerController.resume();
		}
		isVideoPaused = false;
	}

	/**
	 * Errors from unregistering are ignored, for example when the receiver was never registered
	 * because the device was online.
	 */
	private void unRegisterNetworkReciever() {
		if (networkStateReceiver != null) {
			try {
				unregisterReceiver(networkStateReceiver);
			} catch (Exception ignored) {

			}
		}
	}

	/**
	 * Next is enabled when a later channel exists, previous when the index is above 0; disabled
	 * buttons are dimmed to 30% alpha. For example, 3 channels at index 2 give next disabled and
	 * previous enabled; a null list disables both.
	 */
	private void updateNextPrivious() {
		boolean nextState = false;
		if (mChannelItems != null && currentPosition >= 0
				&& currentPosition < mChannelItems.size() - 1) {
			nextState = true;
		}
		boolean privisousState = false;
		if (mChannelItems != null && currentPosition > 0 && currentPosition < mChannelItems.size()) {
			privisousState = true;
		}
		mNext.setAlpha(nextState ? 1f : 0.3f);
		mPrevious.setAlpha(privisousState ? 1f : 0.3f);
		mNext.setEnabled(nextState);
		mPrevious.setEnabled(privisousState);
	}

	/**
	 * IMA ad events: LOADED ends the request timing, starts the buffering timing and sends ad_view
	 * once per load; COMPLETED reports completion; SKIPPED reports the skip.
	 */
	AdEvent.AdEventListener mAdEventListener = new AdEvent.AdEventListener() {
		@Override
		public void onAdEvent(AdEvent event) {
			switch (event.getType()) {
				case LOADED:
					stopTiming("Ad_Loadima_request");
					startTiming("Ad_Loadad_buffering");
					if (isAdLoading) {
						AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view",
								"Preroll", getSource());
						isAdLoading = false;
					}
					break;
				case COMPLETED:
					// Unlike getSource, this picks screenNameHere or screenName directly, without
					// the "others" fallback.
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view_complete", "Preroll",
							!TextUtils.isEmpty(screenNameHere)?
									screenNameHere: screenName);
					break;
				case SKIPPED:
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_skip", "Preroll"
							, getSource());
				default:
					break;
			}
		}
	};

	/**
	 * ExoPlayer listener that tracks live viewing time and ignores states that occur while an ad
	 * plays.
	 */
	Player.EventListener videoEventListener = new Player.EventListener() {
		@Override
		public void onTracksChanged(TrackGroupArray trackGroups,
									TrackSelectionArray trackSelections) {

		}

		@Override
		public void onLoadingChanged(boolean isLoading) {
		}

		@Override
		public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
			switch (playbackState) {

				// Buffering pauses the live view timer without sending it.
				case Player.STATE_BUFFERING:
				{
					if(mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd()) {
						stopTiming("LiveTV_View");
					}
					break;
				}
				// On end, completion is reported unless the resolution dialog paused playback, and
				// the watch time is sent in either case.
				case Player.STATE_ENDED:{

					if(mSampleVideoPlayer != null && !videoStateOnSetting && !mSampleVideoPlayer.isPlayingAd()) {
						AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view_complete", "livetv" + "/"+mCurrentChannelItem.getChannelName(), getSource());
					}

					if(mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd()) {
						sendLiveTvViewTimings();
					}
					break;}
				case Player.STATE_IDLE:{
					if(mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd()) {
						stopTiming("LiveTV_View");
					}
					break;}
				// The first ready-and-playing state of content ends the Video_Load timing and
				// sends video_view once per player; every ready-and-playing state restarts the
				// view timer.
				case Player.STATE_READY:{
					if(mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd() &&
							playWhenReady){
						if (playWhenReady) {
							if(!isvideoViewGaSent) {
								stopTiming("Video_Load");
								AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view","livetv" + "/"+mCurrentChannelItem.getChannelName(), getSource());
								com.gartevo.airship.AirshipHelper.addTags("livetv_viewed");
								isvideoViewGaSent = true;
							}

							startTiming("LiveTV_View");

						} else {
							stopTiming("LiveTV_View");
						}
					}

					// An ad becoming ready and playing ends the ad buffering timing and clears
					// isAdLoading.
					if(mSampleVideoPlayer != null && mSampleVideoPlayer.isPlayingAd() &&
							playWhenReady){

						stopTiming("Ad_Loadad_buffering");
						isAdLoading = false;
					}
					break;}
			}
		}

		@Override
		public void onPlayerError(ExoPlaybackException error) {

		}

		@Override
		public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

		}
	};

	/**
	 * Index of the last resolution chosen in the dialog; starts at 0.
	 */
	private int selectedResolutionIndex = 0;

	/**
	 * Registered only while offline. Once internet access is found it unregisters itself and
	 * rebinds the channel, and bindTvDetails registers it again if the device is still offline.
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
}
