/*
 * Prefetches article feeds for offline reading. For a NewsItems listing it gathers the ids of
 * items whose per-item feed URL is not yet in the FeedManager database, grouped by template. It
 * joins them into one cache-feed URL with newsid, psid, mid and dbid parameters and requests that
 * URL. Each returned story is then stored in the feed database under its own per-item URL. The
 * main path is initializePrefetchingCall, then a 5 second delay, then makePrefetchingCall builds
 * the URL on a worker thread, and getCacheData runs on the main thread, passing results to
 * prepareDataSetToBeInserted and insertOfflineEntries. Progress is reported through
 * OnPrefetchStatusChange, so setSectionName and the listener should be set before prefetching
 * starts; makePrefetchingCallForTopNewsOtherSections is a second path that skips a request whose
 * URL matches the previous one.
 */
package com.sybezo.reader.app.common.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.CacheFeedItems;
import com.sybezo.reader.model.DailyBriefItems;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MovieStoryDetailItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.StoryFeedItems;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class PrefetchManager {
	private static int counter;
	private String sectionName;
	private Context mContext;
	private OnPrefetchStatusChange onPrefetchStatusChangeListener;
	/**
	 * Listing last scanned by getCollectionIds; the next non-forced initializePrefetchingCall
	 * compares its listing with this one to skip unchanged data.
	 */
	private ArrayList<NewsItems.NewsItem> arrNews;
	/**
	 * Last status passed to updateStatus; it starts at PREFETCH so the first non-forced call
	 * always goes ahead.
	 */
	private PrefetchStatus mCurrentStatus = PrefetchStatus.PREFETCH;
	/**
	 * Set by getCollectionIds when at least one listing item is already stored; it turns a failed
	 * or empty fetch into PREFETCH_ERROR or PREFETCHED instead of PREFETCH_FAIL or PREFETCH_ERROR,
	 * and nothing here sets it back to false.
	 */
	private boolean partialDataAvailable;
	/**
	 * URL of the last other-sections request, recorded before the response arrives.
	 */
	private String lastSucessFullOtherCacheUrl;
	private int localCounter;

	/**
	 * This class sets PREFETCH_OFF, PREFETCHING, PREFETCHED, PREFETCH_ERROR, PREFETCH_FAIL and
	 * PREFETCH_NO_INTERNET; PREFETCH is only the starting value, and PREFETCH_INTERNET_ON and
	 * PREFETCH_DISABLED are not set here.
	 */
	public enum PrefetchStatus {
		PREFETCH, PREFETCH_OFF, PREFETCHING, PREFETCHED, PREFETCH_ERROR, PREFETCH_FAIL, PREFETCH_NO_INTERNET, PREFETCH_INTERNET_ON, PREFETCH_DISABLED,
	}

	public interface OnPrefetchStatusChange {
		/**
		 * count is the number of entries inserted for a PREFETCHED report from
		 * insertOfflineEntries and 0 for every other report.
		 */
		void onStateChange(PrefetchStatus status, String sectionName, int count);
	}

	public PrefetchManager() {
		// The application context is kept, not an activity context, so the manager can outlive the
		// screen that created it.
		mContext = TOIApplication.getAppContext();
	}

	/**
	 * Set the connection status tracking
	 * 
	 * @param onPrefetchStatusChange
	 */
	public void setOnPrefetchStatusChangeListener(OnPrefetchStatusChange onPrefetchStatusChange) {
		this.onPrefetchStatusChangeListener = onPrefetchStatusChange;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	/**
	 * Update the connection status for listener to be notified
	 * 
	 * @param prefetchStatus
	 */
	private void updateStatus(final PrefetchStatus prefetchStatus) {
		updateStatus(prefetchStatus, 0, sectionName);
	}

	/**
	 * mCurrentStatus is updated before the listener is called. The listener runs on the calling
	 * thread, which can be the worker thread started in makePrefetchingCall, because
	 * getCombinedOfflineUrl reports status there.
	 */
	private void updateStatus(final PrefetchStatus prefetchStatus, int count, String sectionName) {
		this.mCurrentStatus = prefetchStatus;
		if (onPrefetchStatusChangeListener != null) {
			onPrefetchStatusChangeListener.onStateChange(prefetchStatus, sectionName, count);
		}
	}

	/**
	 * Returns true when either list is null, the sizes differ or an item id
	 * has changed
	 * 
	 * @param arrayOldList
	 * @param arrayCurrenList
	 */
	private boolean isDataRefreshed(ArrayList<NewsItems.NewsItem> arrayOldList,
									ArrayList<NewsItems.NewsItem> arrayCurrenList) {

		if (arrayOldList == null || arrayCurrenList == null || arrayOldList.size() != arrayCurrenList.size())
			return true;
		for (int i = 0; i < arrayOldList.size(); i++) {
			// Ids are compared case-insensitively, and a pair where either id is null counts as
			// unchanged. For example, old [a, b] against new [A, null] gives false, while old [a,
			// b] against new [a, c] gives true.
			if (arrayOldList.get(i).getId() != null
					&& arrayCurrenList.get(i).getId() != null
					&& !arrayOldList.get(i).getId()
					.equalsIgnoreCase(arrayCurrenList.get(i).getId())) {

				return true;
			}
		}

		return false;
	}

	private void showToast(Context context, boolean isSucess,
						   String sectionName) {
	}

	/**
	 * Building the URL checks the database once per item through hasPrefetchedDataFoundInDB, so it
	 * runs on a new thread. The finished URL is posted back to the main looper, so the feed
	 * request starts on the main thread.
	 */
	private void makePrefetchingCall(final NewsItems businessObject, final boolean isForceRequest) {
		Log.d("Prefetchmanager", sectionName + localCounter
				+ "makePrefetchingCall");
		new Thread(new Runnable() {
			String offlineUrl;

			@Override
			public void run() {

				offlineUrl = getCombinedOfflineUrl(businessObject,
						isForceRequest);
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						Log.d("Prefetchmanager", sectionName + localCounter
								+ "makePrefetchingCall 1");
						// A null URL means getCombinedOfflineUrl has already reported OFF, ERROR
						// or PREFETCHED, so nothing more is done.
						if (!TextUtils.isEmpty(offlineUrl)) {
							getCacheData(offlineUrl, CacheFeedItems.class);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Make offline call
	 */

	public void initializePrefetchingCall(BusinessObject bo,final boolean isForceRequest) {

		// Objects that are not NewsItems are ignored without any status report.
		if (bo != null && bo instanceof NewsItems) {
			final NewsItems listingObj = (NewsItems) bo;

			if (!isForceRequest) {
				// Sends the current status again so the listener can sync its view straight away.
				updateStatus(mCurrentStatus);
				if (!NetworkUtil.hasInternetAccess(mContext)) {
					updateStatus(PrefetchStatus.PREFETCH_NO_INTERNET);
				}
				// Goes ahead only on the first run or when the listing changed. For example, after
				// a run that scanned ids [1, 2], a new listing [1, 2] returns here and [1, 3]
				// continues. Because the no-internet report above overwrites mCurrentStatus, an
				// offline first call still continues on to the check below.
				if (mCurrentStatus == PrefetchStatus.PREFETCH
						|| isDataRefreshed(arrNews, listingObj.getArrlistItem())) {

				} else {
					return;
				}
			}
			if (!NetworkUtil.hasInternetAccess(mContext)) {
				updateStatus(PrefetchStatus.PREFETCH_NO_INTERNET);
				return;
			}
			// new Handler() binds to the calling thread's Looper, so this must be called from a
			// thread that has one. Each call posts its own delayed run, and nothing here cancels
			// an earlier one.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					Log.d("Prefetchmanager", sectionName+localCounter);
					makePrefetchingCall(listingObj, isForceRequest);
				}
			}, 5000);
		}


	}
	/**
	 * Expects a list of NewsItems.NewsItem. There is no internet check and no PREFETCHING report;
	 * the listener hears from this path only through insertOfflineEntries or when the response
	 * data is empty.
	 */
	public void makePrefetchingCallForTopNewsOtherSections(ArrayList arrListNewsItems) {
		String offlineOtherNewsUrl = getOtherNewsCombinedUrl(arrListNewsItems);
		if (!TextUtils.isEmpty(offlineOtherNewsUrl)) {
			getSectionCacheData(offlineOtherNewsUrl, CacheFeedItems.class);
		}
	}

	/**
	 * Reports PREFETCHING and requests the combined URL. On success the parsed CacheFeedItems go
	 * to prepareDataSetToBeInserted under the current sectionName.
	 */
	private void getCacheData(final String finalTopNewsURL, Class clazz) {

		updateStatus(PrefetchStatus.PREFETCHING);

		FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(
				finalTopNewsURL, new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {

				FeedResponse responseLAL = (FeedResponse) response;
				// ~~ If success then parse the data and create DBObject

				if (responseLAL.hasSucceeded()) {
					prepareDataSetToBeInserted(finalTopNewsURL,
							responseLAL, sectionName);
				} else {
					// A failure after some items were already stored counts as PREFETCH_ERROR; a
					// failure with nothing stored counts as PREFETCH_FAIL.
					if (partialDataAvailable) {
						updateStatus(PrefetchStatus.PREFETCH_ERROR);
					} else {
						updateStatus(PrefetchStatus.PREFETCH_FAIL);
					}
					showToast(mContext, false, sectionName);
					ToiCrashlyticsUtil.logMessage("Feed fail: "
							+ finalTopNewsURL);
				}

			}
		});

		getParamBuilder.setModelClassForJson(clazz).setActivityTaskId(-1)
				.isToBeCached(false).isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(getParamBuilder.build());
	}

	
	/**
	 *  Requests the cache feed for top news of other sections, skipping the
	 *  request when the url equals the last one requested
	 * @param offlineOtherNewsUrl
	 * @param clazz
	 */
	private void getSectionCacheData(final String offlineOtherNewsUrl, Class clazz) {

		// Skips the request when the URL equals the previous one, ignoring case, so an unchanged
		// set of missing ids is not fetched twice.
		if(!TextUtils.isEmpty(lastSucessFullOtherCacheUrl)  &&  offlineOtherNewsUrl.equalsIgnoreCase(lastSucessFullOtherCacheUrl)){
			return;
		}
		// Recorded before the request, so a URL whose request fails is also skipped until a
		// different URL comes in.
		lastSucessFullOtherCacheUrl = offlineOtherNewsUrl;
		FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(
				offlineOtherNewsUrl, new FeedManager.OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {

						FeedResponse responseLAL = (FeedResponse) response;
						// ~~ If success then parse the data and create DBObject

						if (responseLAL.hasSucceeded()) {
							prepareDataSetToBeInserted(offlineOtherNewsUrl,
									responseLAL, "Section Widget");
						} else {
							showToast(mContext, false, "Section Widget");
							ToiCrashlyticsUtil.logMessage("Feed fail: "
									+ offlineOtherNewsUrl);
						}
					}
				});

		getParamBuilder.setModelClassForJson(clazz).setActivityTaskId(-1)
				.isToBeCached(false).isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(getParamBuilder.build());
	}

	/**
	 * Maps every usable returned item to its per-item feed URL and hands the map to
	 * insertOfflineEntries. The sectionName parameter shadows the field, but the one-argument
	 * updateStatus calls still report the field's value.
	 */
	private void prepareDataSetToBeInserted(String offlineUrl,
			FeedResponse response, String sectionName) {
		try {
			CacheFeedItems businessObj = (CacheFeedItems) response
					.getBusinessObj();

			// An empty response body is reported as PREFETCH_ERROR.
			if (businessObj == null) {
				updateStatus(PrefetchStatus.PREFETCH_ERROR);
				return;
			}

			HashMap<String, BusinessObject> dbList = new HashMap<String, BusinessObject>();
			// The photo, movie and daily-brief lists are read only when the news list is present;
			// otherwise the map stays empty and insertOfflineEntries reports PREFETCH_ERROR.
			if (businessObj.getArrlistnewsItems() != null) {
				ArrayList<? extends BusinessObject> arrlistnewsItems = businessObj
						.getArrlistnewsItems();
				ArrayList<? extends BusinessObject> arrlistpsItems = businessObj
						.getArrlistPsItems();
				ArrayList<? extends BusinessObject> arrlistmrItems = businessObj
						.getArrlistMrItems();
				ArrayList<? extends BusinessObject> arrListDbItems = businessObj
						.getArrListDbItems();

				if (arrlistnewsItems != null) {
					for (int i = 0; i < arrlistnewsItems.size(); i++) {
						// Only the first entry of each story's list is used. An empty list or an
						// item of the wrong type throws, and the catch below handles it.
						ListItem listItem = ((StoryFeedItems) arrlistnewsItems
								.get(i)).getIt().get(0);
						if (!TextUtils.isEmpty(listItem.getTemplate())
								&& !TextUtils.isEmpty(listItem.getId())) {

							// Keys use the same MasterFeedManager URL form that getCollectionIds
							// checks with hasPrefetchedDataFoundInDB, so stored items are left out
							// of the next combined URL.
							String newsItemUrl = MasterFeedManager
									.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED,
											"<msid>", listItem.getId(),
											listItem.getDomain());

							// A repeated URL overwrites the earlier entry, so each item is stored
							// once.
							dbList.put(newsItemUrl, arrlistnewsItems.get(i));
						}
					}
				}
				if (arrlistpsItems != null) {
					for (int i = 0; i < arrlistpsItems.size(); i++) {
						ListItem listItem = ((ShowCaseItems) arrlistpsItems
								.get(i)).getHeadItems();
						if (!TextUtils.isEmpty(listItem.getTemplate())
								&& !TextUtils.isEmpty(listItem.getId())) {

							String phtoItemUrl = MasterFeedManager
									.getUrl(MasterFeedConstants.PHOTO_STORY_FEED,
											"<msid>", listItem.getId(),
											listItem.getDomain());

							dbList.put(phtoItemUrl, arrlistpsItems.get(i));
						}
					}
				}

				// ~~ Movie review items
				if (arrlistmrItems != null) {
					for (int i = 0; i < arrlistmrItems.size(); i++) {
						ListItem listItem = ((MovieStoryDetailItems) arrlistmrItems
								.get(i)).getMovieStoryDetailItem();
						if (!TextUtils.isEmpty(listItem.getTemplate())
								&& !TextUtils.isEmpty(listItem.getId())) {

							String movieUrl = MasterFeedManager
									.getUrl(MasterFeedConstants.MOVIE_REVIEW_FEED,
											"<msid>", listItem.getId(),
											listItem.getDomain());

							dbList.put(movieUrl, arrlistmrItems.get(i));
						}
					}
				}
				// ~~ Daily Brief Items for offline caching store as well
				if (arrListDbItems != null) {
					for (int i = 0; i < arrListDbItems.size(); i++) {
						ListItem listItem = ((DailyBriefItems) arrListDbItems
								.get(i)).getIt();
						if (!TextUtils.isEmpty(listItem.getTemplate())
								&& !TextUtils.isEmpty(listItem.getId())) {
							String dbItemUrl = MasterFeedManager.getUrl(
									MasterFeedConstants.DB_ITEMID_FEED,
									"<msid>", listItem.getId(),
									listItem.getDomain());
							dbList.put(dbItemUrl, arrListDbItems.get(i));
						}
					}
				}

			}

			insertOfflineEntries(dbList, sectionName);

		} catch (Exception e) {
			// Logs the failing URL and the raw response. No status is sent, so the listener's last
			// report stays PREFETCHING.
			ToiCrashlyticsUtil.logException(e);
			ToiCrashlyticsUtil.logMessage("[Crash while Prefetching URL:" + offlineUrl
					+ "] , [Response String-" + response.getResonseString()
					+ "]");
		}

	}

	/**
	 * Inserts the prefetched records in DB and notifies the listener
	 * 
	 * @param mapDataSet
	 */
	private void insertOfflineEntries(
			HashMap<String, BusinessObject> mapDataSet, String sectionName) {
		// Inserts only a non-empty map; for example, three usable stories give PREFETCHED with a
		// count of 3.
		if (mapDataSet != null && mapDataSet.size() > 0) {
			FeedManager.getInstance().insertPrefetchedDataInFeedDB(mapDataSet);
			showToast(mContext, true, sectionName);
			updateStatus(PrefetchStatus.PREFETCHED, mapDataSet.size(),
					sectionName);
		} else {
			updateStatus(PrefetchStatus.PREFETCH_ERROR);
		}

	}

	/**
	 * A forced request bypasses only the network-type setting; the internet check and the
	 * PREFETCH_SETTING preference still apply.
	 */
	private String getCombinedOfflineUrl(NewsItems businessObject,
			boolean isForceRequest) {
		if (!isForceRequest
				&& !OfflineManager
						.isPrefetchEnabledOnCurrentNetwork(TOIApplication.getAppContext())) {
			updateStatus(PrefetchStatus.PREFETCH_OFF);
			return null;
		}
		String offlineUrl = null;
		try {

			offlineUrl = getCollectionIds(businessObject);
		} catch (Exception e) {
			ToiCrashlyticsUtil.logException(e);
		}
		// An empty result means either every item was already stored (reported as PREFETCHED with
		// a count of 0) or there was nothing usable, or URL building threw (reported as
		// PREFETCH_ERROR).
		if (TextUtils.isEmpty(offlineUrl)) {
			if (partialDataAvailable) {
				updateStatus(PrefetchStatus.PREFETCHED);
			} else {
				updateStatus(PrefetchStatus.PREFETCH_ERROR);
			}
			return null;
		}
		// The query fragment is appended to CACHE_FEED_URL as is; it starts with "&".
		return  MasterFeedConstants.CACHE_FEED_URL + offlineUrl;
	}

	/**
	 * getOtherNewsCombinedUrl- Builds the combined cache feed url for the given
	 * items that are not yet prefetched.
	 * @param topNewsItems
	 * @return the cache feed url, or an empty string when nothing is to be fetched
	 */
	private String getOtherNewsCombinedUrl(ArrayList  topNewsItems) {
		// Returns "" rather than null when prefetch is off for the current network; the caller
		// tests for emptiness.
		if (!(OfflineManager
				.isPrefetchEnabledOnCurrentNetwork(TOIApplication.getAppContext()))) {
			return "";
		}

		String offlineUrl = "";
		String storyIdsOther = "";
		String phtoItemIdsOther = "";
		String movieItemIdsOther = "";
		String dbIdsOther = "";
		// Every element is cast to NewsItems.NewsItem, so a list holding other types throws here.
		for (int i = 0; i < topNewsItems.size(); i++) {

			NewsItems.NewsItem listItem = ((NewsItems.NewsItem) topNewsItems.get(i));

			// Items without a template, id or domain are skipped, because all three are needed for
			// the lookup URL and for the domain|id pair.
			if (!TextUtils.isEmpty(listItem.getTemplate())
					&& !TextUtils.isEmpty(listItem.getId())
					&& !TextUtils.isEmpty(listItem.getDomain())) {

				// Only news, movie reviews, photostory and db templates are gathered; unlike
				// getCollectionIds, briefs are not treated as news here.
				if (listItem.getTemplate().equalsIgnoreCase("news")) {

					String newsFeedUrl = MasterFeedManager.getUrl(
							MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>",
							listItem.getId(), listItem.getDomain());

					// ~~ Add the feed url to be cached only when it is not
					// already available in the db
					if (!FeedManager.getInstance()
							.hasPrefetchedDataFoundInDB(newsFeedUrl)) {
						if (!TextUtils.isEmpty(storyIdsOther)) {
							storyIdsOther = storyIdsOther + ","
									+ listItem.getDomain() + "|"
									+ listItem.getId();
						} else {
							storyIdsOther = listItem.getDomain() + "|"
									+ listItem.getId();
						}
					}
				} else if (listItem.getTemplate().equalsIgnoreCase(
						"movie reviews")) {

					String movieItemFeedUrl = MasterFeedManager.getUrl(
							MasterFeedConstants.MOVIE_REVIEW_FEED, "<msid>",
							listItem.getId(), listItem.getDomain());

					if (!FeedManager.getInstance().hasPrefetchedDataFoundInDB(
							movieItemFeedUrl)) {
						if (!TextUtils.isEmpty(movieItemIdsOther)) {
							movieItemIdsOther = movieItemIdsOther + ","
									+ listItem.getDomain() + "|"
									+ listItem.getId();
						} else {
							movieItemIdsOther = listItem.getDomain()
									+ "|" + listItem.getId();
						}
					}

				} else if (listItem.getTemplate()
						.equalsIgnoreCase("photostory")) {

					String photoItemFeedUrl = MasterFeedManager.getUrl(
							MasterFeedConstants.PHOTO_STORY_FEED, "<msid>",
							listItem.getId(), listItem.getDomain());

					if (!FeedManager.getInstance().hasPrefetchedDataFoundInDB(
							photoItemFeedUrl)) {
						if (!TextUtils.isEmpty(phtoItemIdsOther)) {
							phtoItemIdsOther = phtoItemIdsOther + ","
									+ listItem.getDomain() + "|"
									+ listItem.getId();
						} else {
							phtoItemIdsOther = listItem.getDomain()
									+ "|" + listItem.getId();
						}
					}
				} else if (listItem.getTemplate().equalsIgnoreCase("db")) {

					String dailyBriefItemFeedUrl = MasterFeedManager
							.getUrl(MasterFeedConstants.DB_ITEMID_FEED,
									"<msid>", listItem.getId(),
									listItem.getDomain());

					if (!FeedManager.getInstance().hasPrefetchedDataFoundInDB(
							dailyBriefItemFeedUrl)) {
						if (!TextUtils.isEmpty(dbIdsOther)) {
							dbIdsOther = dbIdsOther + ","
									+ listItem.getDomain() + "|"
									+ listItem.getId();
						} else {
							dbIdsOther = listItem.getDomain()
									+ "|" + listItem.getId();
						}
					}
				}
			}
		}

		try {
			// For example, missing news d1|101 and d2|103 with photostory d1|202 gives
			// "&newsid=d1%7C101%2Cd2%7C103&psid=d1%7C202", since URLEncoder encodes "|" and ",".
			if (!TextUtils.isEmpty(storyIdsOther))
				offlineUrl = "&newsid="
						+ URLEncoder.encode(storyIdsOther, "UTF-8");

			if (!TextUtils.isEmpty(phtoItemIdsOther))
				offlineUrl = offlineUrl
						+ "&psid="
						+ URLEncoder
								.encode(phtoItemIdsOther, "UTF-8");

			if (!TextUtils.isEmpty(movieItemIdsOther))
				offlineUrl = offlineUrl
						+ "&mid="
						+ URLEncoder
								.encode(movieItemIdsOther, "UTF-8");

			if (!TextUtils.isEmpty(dbIdsOther))
				offlineUrl = offlineUrl
						+ "&dbid="
						+ URLEncoder
								.encode(dbIdsOther, "UTF-8");
		} catch (Exception e) {
		}

		// Unlike getCollectionIds, this adds the CACHE_FEED_URL prefix itself and returns "" when
		// no id is missing.
		if (!TextUtils.isEmpty(offlineUrl)) {
			return  MasterFeedConstants.CACHE_FEED_URL + offlineUrl;
		}
		return offlineUrl;
	}

	// ==========================================================================
	// Private Methods
	// ==========================================================================

	private String getCollectionIds(NewsItems businessObject) {

		// Reads the PREFETCH_SETTING preference, which defaults to on when it is unset; when it is
		// off, the empty result leads getCombinedOfflineUrl to report an error or PREFETCHED.
		boolean isOfflineServiceOn = TOISharedPreferenceUtil
				.getBoolPrefrences(TOIApplication.getInstance()
								.getApplicationContext(),
						"PREFETCH_SETTING", true);

		String offlineUrl = "";

		if (!isOfflineServiceOn) {
			return offlineUrl;
		}

		// ~~ Check if all the entries are already available in DB offline
		// manager
		String storyIds = "";
		String phtoItemIds = "";
		String movieItemIds = "";
		String dbIds = "";

		// Saving the listing here is what lets initializePrefetchingCall detect an unchanged
		// listing next time.
		arrNews = businessObject.getArrlistItem();
		if (arrNews != null) {
			for (int i = 0; i < arrNews.size(); i++) {

				if (!TextUtils.isEmpty(arrNews.get(i).getTemplate())
						&& !TextUtils.isEmpty(arrNews.get(i).getId())
						&& !TextUtils.isEmpty(arrNews.get(i).getDomain())) {

					// Both news and briefs are looked up under NEWS_ITEMID_FEED and go into the
					// newsid list.
					if (arrNews.get(i).getTemplate()
							.equalsIgnoreCase("news")
							|| arrNews.get(i).getTemplate()
									.equalsIgnoreCase("briefs")) {

						String newsFeedUrl = MasterFeedManager.getUrl(
								MasterFeedConstants.NEWS_ITEMID_FEED,
								"<msid>", arrNews.get(i).getId(), arrNews
										.get(i).getDomain());

						// ~~ Add the feed url to be cached only when it is not
						// already available in the db
						if (!FeedManager.getInstance()
								.hasPrefetchedDataFoundInDB(newsFeedUrl)) {
							if (!TextUtils.isEmpty(storyIds)) {
								storyIds = storyIds + ","
										+ arrNews.get(i).getDomain() + "|"
										+ arrNews.get(i).getId();
							} else {
								storyIds = arrNews.get(i).getDomain() + "|"
										+ arrNews.get(i).getId();
							}
						} else {
							// At least one item is already stored, which changes how failures are
							// reported later.
							partialDataAvailable = true;
						}

					} else if (arrNews.get(i).getTemplate()
							.equalsIgnoreCase("movie reviews")) {

						String movieItemFeedUrl = MasterFeedManager.getUrl(
								MasterFeedConstants.MOVIE_REVIEW_FEED,
								"<msid>", arrNews.get(i).getId(), arrNews
										.get(i).getDomain());

						if (!FeedManager.getInstance()
								.hasPrefetchedDataFoundInDB(movieItemFeedUrl)) {
							if (!TextUtils.isEmpty(movieItemIds)) {
								movieItemIds = movieItemIds + ","
										+ arrNews.get(i).getDomain() + "|"
										+ arrNews.get(i).getId();
							} else {
								movieItemIds = arrNews.get(i).getDomain()
										+ "|" + arrNews.get(i).getId();
							}
						} else {
							partialDataAvailable = true;
						}

					} else if (arrNews.get(i).getTemplate()
							.equalsIgnoreCase("photostory")) {

						String photoItemFeedUrl = MasterFeedManager.getUrl(
								MasterFeedConstants.PHOTO_STORY_FEED,
								"<msid>", arrNews.get(i).getId(), arrNews
										.get(i).getDomain());

						if (!FeedManager.getInstance()
								.hasPrefetchedDataFoundInDB(photoItemFeedUrl)) {
							if (!TextUtils.isEmpty(phtoItemIds)) {
								phtoItemIds = phtoItemIds + ","
										+ arrNews.get(i).getDomain() + "|"
										+ arrNews.get(i).getId();
							} else {
								phtoItemIds = arrNews.get(i).getDomain()
										+ "|" + arrNews.get(i).getId();
							}
						} else {
							partialDataAvailable = true;
						}
					} else if (arrNews.get(i).getTemplate()
							.equalsIgnoreCase("db")) {
						String dailyBriefItemFeedUrl = MasterFeedManager
								.getUrl(MasterFeedConstants.DB_ITEMID_FEED,
										"<msid>", arrNews.get(i).getId(),
										arrNews.get(i).getDomain());

						if (!FeedManager.getInstance()
								.hasPrefetchedDataFoundInDB(
										dailyBriefItemFeedUrl)) {
							if (!TextUtils.isEmpty(dbIds)) {
								dbIds = dbIds + ","
										+ arrNews.get(i).getDomain() + "|"
										+ arrNews.get(i).getId();
							} else {
								dbIds = arrNews.get(i).getDomain() + "|"
										+ arrNews.get(i).getId();
							}
						} else {
							partialDataAvailable = true;
						}

					}
				}
			}

		}

		// ~~ HomeRelated BO Items

		if (businessObject.getArrlistItem() != null) {
			if (businessObject.getArrlistItem().size() > 0
					&& businessObject.getArrlistItem().get(0) != null) {
				if (businessObject.getArrlistItem().get(0)
						.getArrListHomeRelated() != null) {

					ArrayList<NewsItems.HomeRelated> arrHomeRelated = businessObject
							.getArrlistItem().get(0)
							.getArrListHomeRelated();

					for (int i = 0; i < arrHomeRelated.size(); i++) {

						if (!TextUtils.isEmpty(arrHomeRelated.get(i)
								.getTemplate())
								&& !TextUtils.isEmpty(arrHomeRelated.get(i)
										.getId())
								&& !TextUtils
										.isEmpty(arrHomeRelated.get(i)
												.getDomain())) {

							if (arrHomeRelated.get(i).getTemplate()
									.equalsIgnoreCase("news")) {

								String newsFeedUrl = MasterFeedManager
										.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED,
												"<msid>", arrHomeRelated.get(i)
														.getId(), arrHomeRelated
														.get(i).getDomain());

								// ~~ Add the feed url to be cached only when it
								// is not already available in the db
								if (!FeedManager
										.getInstance()
										.hasPrefetchedDataFoundInDB(newsFeedUrl)) {
									if (!TextUtils.isEmpty(storyIds)) {
										storyIds = storyIds
												+ ","
												+ arrHomeRelated.get(i)
														.getDomain() + "|"
												+ arrHomeRelated.get(i).getId();
									} else {
										storyIds = arrHomeRelated.get(i)
												.getDomain()
												+ "|"
												+ arrHomeRelated.get(i).getId();
									}
								}

							} else if (arrHomeRelated.get(i).getTemplate()
									.equalsIgnoreCase("movie reviews")) {

								String movieItemFeedUrl = MasterFeedManager
										.getUrl(MasterFeedConstants.MOVIE_REVIEW_FEED,
												"<msid>", arrHomeRelated.get(i)
														.getId(), arrHomeRelated
														.get(i).getDomain());

								if (!FeedManager
										.getInstance()
										.hasPrefetchedDataFoundInDB(
												movieItemFeedUrl)) {
									if (!TextUtils.isEmpty(movieItemIds)) {
										movieItemIds = movieItemIds
												+ ","
												+ arrHomeRelated.get(i)
														.getDomain() + "|"
												+ arrHomeRelated.get(i).getId();
									} else {
										movieItemIds = arrHomeRelated.get(i)
												.getDomain()
												+ "|"
												+ arrHomeRelated.get(i).getId();
									}
								}

							} else if (arrHomeRelated.get(i).getTemplate()
									.equalsIgnoreCase("photostory")) {

								String photoItemFeedUrl = MasterFeedManager
										.getUrl(MasterFeedConstants.PHOTO_STORY_FEED,
												"<msid>", arrHomeRelated.get(i)
														.getId(), arrHomeRelated
														.get(i).getDomain());

								if (!FeedManager
										.getInstance()
										.hasPrefetchedDataFoundInDB(
												photoItemFeedUrl)) {
									if (!TextUtils.isEmpty(phtoItemIds)) {
										phtoItemIds = phtoItemIds
												+ ","
												+ arrHomeRelated.get(i)
														.getDomain() + "|"
												+ arrHomeRelated.get(i).getId();
									} else {
										phtoItemIds = arrHomeRelated.get(i)
												.getDomain()
												+ "|"
												+ arrHomeRelated.get(i).getId();
									}
								}
							}
						}
					}
				}
			}
		}

		try {
			// The parameters are added in the order newsid, psid, mid, dbid, and only the lists
			// that are not empty are added.
			if (!TextUtils.isEmpty(storyIds))
				offlineUrl = "&newsid="
						+ URLEncoder.encode(storyIds, "UTF-8");

			if (!TextUtils.isEmpty(phtoItemIds))
				offlineUrl = offlineUrl
						+ "&psid="
						+ URLEncoder
								.encode(phtoItemIds, "UTF-8");

			if (!TextUtils.isEmpty(movieItemIds))
				offlineUrl = offlineUrl
						+ "&mid="
						+ URLEncoder
								.encode(movieItemIds, "UTF-8");

			if (!TextUtils.isEmpty(dbIds))
				offlineUrl = offlineUrl
						+ "&dbid="
						+ URLEncoder
								.encode(dbIds, "UTF-8");
		} catch (Exception e) {

		}
		// The result is the query fragment without a prefix, or "" when nothing is missing;
		// getCombinedOfflineUrl adds CACHE_FEED_URL.
		return offlineUrl;

	}



}
