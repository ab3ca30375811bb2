/*
 * Runs GET and POST feed requests as TaskManager background jobs and hands each result to the
 * request's OnDataProcessed callback, caching GET results in memory maps and in a FeedTable
 * database. executeRequest picks the path by parameter type. A GET first tries the in-memory cache
 * on the caller's thread, then in the background tries the database and then the network, parsing
 * and storing what arrives. The completion half then delivers fresh data, a stale cached fallback,
 * or a failure. The static maps hmpCache and hmpUrlTimeStamp hold each URL's data and timestamp
 * and are shared by the lookups, the expiry check and the database loads; initDBHelper or
 * checkSetCache must run before any database write, and task ids registered per request let
 * removeCallBacks silence pending callbacks.
 */
package com.library.network.feed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.library.asynctask.TaskManager;
import com.library.asynctask.TaskURLMap;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.helper.DBContentProvider;
import com.library.db.tables.FeedTable;
import com.library.network.HttpManager;
import com.library.network.ctn.CTNHelper;
import com.library.parsers.JSONParserAdapter;
import com.library.utils.Serializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Single shared instance reached through getInstance; the private constructor keeps callers from
 * creating others.
 */
public class FeedManager {
    private static FeedManager mInstance = null;

    private Context mContext;

    // Caches
    private static HashMap<String, Object> hmpCache = new HashMap<>();
    /**
     * Timestamps are kept as text and parsed with Long.parseLong during the expiry check, so they
     * are read as epoch milliseconds; a value that fails to parse counts as not expired.
     */
    private static HashMap<String, String> hmpUrlTimeStamp = new HashMap<>();
    /**
     * Filled by prefetch lookups, so a URL found here skips the database read in
     * hasPrefetchedDataFoundInDB.
     */
    private static HashMap<String, Boolean> hmpOfflineCache = new HashMap<>();
    private ArrayList<String> urlListForMaximumCapping;

    // Listner
    private AppErrorListner mErrorListner;

    // works on url:task mapping, if onDataProcessed callback is called after
    // the task's callbacks were removed, it is skipped.
    private ArrayList<TaskURLMap> arrListTaskUrlMap = new ArrayList<>();
    /**
     * Starts true, so missing parameters throw and logs are written until checkSetCache replaces
     * it with the app's debuggable flag.
     */
    private Boolean mEnableDebugging = true;
    private String mDebugTag = "FeedManager";

    /**
     * Minutes a stored timestamp stays valid, used whenever a request's cacheTimeInMins is zero or
     * negative.
     */
    private int FEED_CACHED_TIME_THRESHOLD_MINS = 240;// used when the param has no cache time
    private int MAX_URL_CACHE_COUNT = 150;

    private boolean IS_MAX_URL_CACHE_REQUIRED = true;
    /**
     * Guards one-time setup in initDBHelper and checkSetCache; clearFeedManager resets it so the
     * next call repeats setup.
     */
    private boolean hasInitialized = false;

    /**
     * Throws only while debugging is enabled; otherwise an empty URL or null callback passes
     * through and fails later where it is used.
     */
    private void checkForMendatoryParams(final FeedParams.FeedParam getFeedParam)
    {
        String url = getFeedParam.url;
        OnDataProcessed onDataProcessed = getFeedParam.onDataProcessed;
        if (url == null || url.length() == 0) {

            if (mEnableDebugging) {
                throw new NullPointerException("URL is null or url length is 0.");
            }
        }

        if (onDataProcessed == null) {
            if (mEnableDebugging) {
                throw new NullPointerException("Callbackhandler can't be null.");
            }
        }
    }

    public interface OnDataProcessed
    {
        public void onDataProcessed(Response response);
    }

    /**
     * A callback that takes the response as onResponse.
     */
    public interface IFeedListener extends OnDataProcessed
    {
        public void onResponse(Response response);

        @Override
        default void onDataProcessed(Response response) {
            onResponse(response);
        }
    }

    public interface AppErrorListner
    {
        public void onErrorListner(FeedResponse response);
    }

    private static final Object lock = new Object();

    private FeedManager()
    {

    }

    /**
     * Creation happens under lock, so concurrent first calls end up sharing one instance.
     */
    public static FeedManager getInstance()
    {
        synchronized (lock) {
            if (mInstance == null)
                mInstance = new FeedManager();
        }
        return mInstance;
    }

    /**
     * Flow: an immediate return from memory when possible, otherwise a queued job whose background
     * half loads from database or network and whose completion half runs the callback.
     */
    protected void executeGetRequest(final FeedParams.GetReqFeedParam getFeedParam, final Context context)
    {
        checkForMendatoryParams(getFeedParam);
        String url = getFeedParam.getUrl();

        final FeedResponse feedResponse = new FeedResponse();
        feedResponse.setRequestTag(url);
        feedResponse.setRequestFeedParam(getFeedParam);
		/*
		 * 1. If refresh true, go to call 2. From here //1. if feed time not
		 * expired - get it from local cache or db. 2. if feed removed from any
		 * cache, make a server call now and get from server.
		 */
        if (!getFeedParam.isToBeRefresh && !hasCachingTimeExpired(getFeedParam) && hasDataFoundInLocalCache(url, feedResponse, getFeedParam.modelClassName != null)) {
            if (mEnableDebugging) {
                Log.i(mDebugTag, url + " CACHE : Refresh false," + "caching time not expired," + "from cache.");
            }
            // Served synchronously on the caller's thread when refresh is off, the timestamp is
            // within the window, and hmpCache holds the URL; a URL with no timestamp counts as not
            // expired, so only the memory lookup decides.
            returnCacheResult(getFeedParam, feedResponse);
            return;// result already in local cache
        }

		/*
		 * 1. Map the task to the url so its callback can be removed later.
		 */
        final int activtyTaskId = getFeedParam.activityTaskId;
        // Registered before queueing, so a removeCallBacks call at any point before completion
        // suppresses the callback; id -1 is never tracked.
        addTaskUrlMapping(activtyTaskId, url);

        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner()
        {

            @Override
            public void onBackGroundTaskCompleted(Object data)
            {
				/*
				 * 1. if call back is removed, return from here. 2. If refresh
				 * is false, and caching time expired, but server call failed,
				 * check from local cache, if result is there return from here.
				 */
                if (hasCallbackRemoved(activtyTaskId)) {
                    return;
                }

                // Stale fallback: when the network failed and refresh is off, an entry still in
                // hmpCache is returned as cached even if its time has expired, instead of
                // reporting failure. This also covers parse failures, since nothing new was
                // stored.
                if (!feedResponse.hasSucceeded() && !getFeedParam.isToBeRefresh && hasDataFoundInLocalCache(url, feedResponse, getFeedParam.modelClassName != null)) {
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + " Refresh false," + "caching time expired," + "server failed," + "from cache.");
                    }
                    returnCacheResult(getFeedParam, feedResponse);
                    return;
                }

                // The error listener sees every failure, but the caller's callback below still
                // runs with the failed response.
                if (!feedResponse.hasSucceeded()) {
                    if (mErrorListner != null) {
                        mErrorListner.onErrorListner(feedResponse);
                    }
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + " FAILURE.");
                    }
                }

                // Marks the object as network-sourced; cached deliveries set the opposite in
                // returnCacheResult.
                if (feedResponse.getBusinessObj() != null) {
                    ((BusinessObject) feedResponse.getBusinessObj()).setFromCache(false);
                }

                getFeedParam.onDataProcessed.onDataProcessed(feedResponse);
            }

            @Override
            public Object doBackGroundTask()
            {
                // Cookies are cleared, when the request asks for it, before any database or
                // network work.
                HttpManager.getInstance(context).clearCookies(getFeedParam.isToClearCookies);
				/*
				 * 1. if refresh is true, go to call. 2. else check in db 2.1
				 * Check time stamp, if not found or expired go to call 2.2 if
				 * time stamp ok, get result from db and return from here
				 */
                if (!getFeedParam.isToBeRefresh && hasDataFoundInDB(url, feedResponse, getFeedParam.modelClassName != null) && !hasCachingTimeExpired(getFeedParam)) {
                    // The database lookup is evaluated before the expiry check because it loads
                    // this URL's timestamp into hmpUrlTimeStamp. With the checks reversed, a URL
                    // with no timestamp in memory would count as not expired and its database copy
                    // would be served regardless of age. Returning null leaves feedResponse filled
                    // from the database for the completion half.
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + " From DB");
                    }
                    return null;
                }
				/*
				 * 1. get result call from server 2. if failure, go to on post
				 * with failure result
				 */
                if (getFeedParam instanceof FeedParams.CTNGetFeedParams) {
                    // CTN parameters go through CTNHelper and every other GET through HttpManager;
                    // both write status and body into feedResponse.
                    CTNHelper.executeCtnRequest((FeedParams.CTNGetFeedParams) getFeedParam, feedResponse);

                } else {
                    HttpManager.getInstance(context).executeGetRequest(getFeedParam, feedResponse);
                }

                // A network response is never marked as cached; the completion half sets the flag
                // again only if it falls back to memory.
                feedResponse.setDataFromCache(false);
                if (feedResponse.hasSucceeded()) {
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + " From Server");
                    }
                    // A model class selects parsing into a BusinessObject; without one, the raw
                    // response string is stored and returned.
                    if (getFeedParam.modelClassName != null) {

						/* 3. On result come, parse the result. */
                        BusinessObject bObj = JSONParserAdapter.getBusinessObject(getFeedParam, feedResponse);

						/*
						 * 4.if failure, do on post execute with failure
						 * response
						 */
                        if (bObj == null) {
                            if (mEnableDebugging) {
                                Log.e(mDebugTag, url + " PARSING :  failed for Url : ");
                            }
                            // A parse failure turns success into failure with status
                            // PARSING_FALIED and stores nothing, so any older cached entry stays
                            // available to the stale fallback.
                            feedResponse.setSucessStatus(false);
                            feedResponse.setStatusCode(FeedResponse.PARSING_FALIED);
                            return null;
                        }
						/*
						 * 5.on post execute result string
						 */
                        bObj.setRequestTag(feedResponse.getRequestTag());
                        // Recorded before setBusinessObj below, which reads the timestamp back
                        // from this map.
                        hmpUrlTimeStamp.put(url, feedResponse.getTimeStamp());

                        String objStrToCache = Serializer.serialize(bObj);
                        if (getFeedParam.isToBeCached) {
                            // Persisting needs the context set by initDBHelper; without it this
                            // throws on the background thread.
                            if (mContext == null) {
                                throw new NullPointerException(
                                        "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
                            }
                            if (objStrToCache != null) {
                                String urlIdOrNull = null;
                                // An empty urlId is stored as null.
                                if (!TextUtils.isEmpty(getFeedParam.urlId)) {
                                    urlIdOrNull = getFeedParam.urlId;
                                }
                                insertInFeedDB(url, feedResponse.getServerTimeStamp(), feedResponse.getTimeStamp(), Serializer.serialize(bObj), false, urlIdOrNull);
                            }
                        }

                        feedResponse.setBusinessObj(bObj, hmpUrlTimeStamp.get(url));
                        // Updating memory after the database lets a later GET within the cache
                        // window return synchronously from hmpCache.
                        hmpCache.put(url, bObj);

                    } else {
						/* 6.on post execute */
                        String responseString = feedResponse.getResonseString();
                        // Without a model class, an empty body is treated as a parse failure and
                        // nothing is cached.
                        if (TextUtils.isEmpty(responseString)) {
                            if (mEnableDebugging) {
                                Log.e(mDebugTag, url + " MODEL NAME Not Passed: failed for Url : ");
                            }
                            feedResponse.setSucessStatus(false);
                            feedResponse.setStatusCode(FeedResponse.PARSING_FALIED);
                            return null;
                        }
                        hmpUrlTimeStamp.put(url, feedResponse.getTimeStamp());
                        if (getFeedParam.isToBeCached) {
                            insertInFeedDB(url, feedResponse.getServerTimeStamp(), feedResponse.getTimeStamp(), responseString, false, null);
                        }
                        // The raw string is cached; hasDataFoundInLocalCache reads it back through
                        // toString when the request has no model class.
                        hmpCache.put(url, responseString);

                    }
                }

                return null;
            }
        });
    }

    /**
     * Replaces the default expiry threshold, then applies the capping settings and first-time
     * setup.
     */
    public void checkSetCache(Context context, int cacheThresholdTimeInMins, int maxUrlCacheCount,
            boolean isMaxCappingRequired) {
        this.FEED_CACHED_TIME_THRESHOLD_MINS = cacheThresholdTimeInMins;
        checkSetCache(context, maxUrlCacheCount, isMaxCappingRequired);
    }

    /**
     * If initDBHelper already ran, hasInitialized is true and the debuggable-flag read is skipped,
     * so mEnableDebugging keeps its earlier value.
     */
    public void checkSetCache(Context context, int maxUrlCacheCount, boolean isMaxCappingRequired) {
        this.MAX_URL_CACHE_COUNT = maxUrlCacheCount;
        this.IS_MAX_URL_CACHE_REQUIRED = isMaxCappingRequired;
        if (!hasInitialized) {
            // A nonzero bitwise AND with FLAG_DEBUGGABLE means a debuggable build, which turns on
            // logging and mandatory-parameter exceptions.
            mEnableDebugging = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            initDBHelper(context);
            hasInitialized = true;
        }
    }

    /**
     * Insert prefetched data in the feed DB
     */
    public void insertPrefetchedDataInFeedDB(final HashMap<String, BusinessObject> hmpOfflineCache) {
        // The parameter shadows the static hmpOfflineCache, so the map passed in is what gets
        // inserted and the static map is left unchanged. The completion half does nothing.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public void onBackGroundTaskCompleted(Object data) {
            }

            @Override
            public Object doBackGroundTask() {
                if (mContext == null)
                    throw new NullPointerException(
                            "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
                if (hmpOfflineCache != null) {
                    new FeedTable().insertOfflineMapFeed(mContext, hmpOfflineCache);
                }
                return null;
            }
        });
    }

    /**
     * Memory is checked first; otherwise FeedTable is queried with the static map passed in.
     */
    public Boolean hasPrefetchedDataFoundInDB(final String url) {
        if (hmpOfflineCache.containsKey(url)) {
            return true;
        } else {
            return new FeedTable().getFeedForPrefetching(mContext, url, hmpOfflineCache);
        }
    }

    /**
     * Reads memory only, with no expiry check; the value is a BusinessObject or a String depending
     * on how the URL was fetched, or null when absent.
     */
    public Object getDataObjectFromLocalCache(final String url) {
        return hmpCache.get(url);
    }

    /**
     * Writes the database and timestamp but not hmpCache. For example, with actualTime set to the
     * current millis and a 240-minute threshold, the next GET misses memory, passes the expiry
     * check, and loads this data from the database in the background.
     */
    public void forceCache(String url, String serverTimeStamp, String actualTime, String data) {

        insertInFeedDB(url, serverTimeStamp, actualTime, data, false, null);// put in db
        hmpUrlTimeStamp.put(url, actualTime);
    }

    /**
     * Requires initialization; an empty URL is ignored, and only the database row is removed while
     * the memory maps keep the entry.
     */
    public void deleteInFeedDB(final String url) {

        if (mContext == null) {
            throw new NullPointerException(
                    "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
        }

        if(!TextUtils.isEmpty(url)) {
            new FeedTable().deleteFeed(mContext, url);
        }
    }

    /**
     * Null data is skipped silently; the payload size is logged on every insert whether or not
     * debugging is enabled.
     */
    private void insertInFeedDB(String url, String serverResponseTime, String actualTime, String data, Boolean isBusiObj,
                                String urlId) {
        if (mContext == null) {
            throw new NullPointerException(
                    "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");
        }

        if (data != null) {
            Log.d("FeedSize", "Caching object size : " + data.getBytes().length + " for url : \n" + url);
            new FeedTable().insertFeed(mContext, url, serverResponseTime, actualTime, data, isBusiObj, urlId);
        }
    }

    /**
     * On a hit the response is marked successful and cached; isBusiObj decides whether the stored
     * value is cast to BusinessObject or converted with toString.
     */
    private Boolean hasDataFoundInLocalCache(String url, FeedResponse feedResponse, Boolean isBusiObj) {

        if (hmpCache.containsKey(url)) {
            feedResponse.setSucessStatus(true);
            feedResponse.setDataFromCache(true);
            if (isBusiObj) {
                feedResponse.setBusinessObj((BusinessObject) hmpCache.get(url), hmpUrlTimeStamp.get(url));
            } else {
                feedResponse.setResonseString(hmpCache.get(url).toString(), hmpUrlTimeStamp.get(url));
            }
            return true;
        }
        return false;
    }

    /**
     * FeedTable.getFeed receives both maps, and on success the data is read back from hmpCache, so
     * a true result relies on that lookup having filled the maps. Runs on the background thread.
     */
    private Boolean hasDataFoundInDB(String url, FeedResponse feedResponse, Boolean isBusiObj) {

        if (new FeedTable().getFeed(mContext, url, hmpCache, hmpUrlTimeStamp, isBusiObj)) {
            feedResponse.setSucessStatus(true);
            feedResponse.setDataFromCache(true);
            if (isBusiObj) {
                feedResponse.setBusinessObj((BusinessObject) hmpCache.get(url), hmpUrlTimeStamp.get(url));
            } else {
                feedResponse.setResonseString(hmpCache.get(url).toString(), hmpUrlTimeStamp.get(url));
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps the application context instead of the caller's; only the first call takes effect
     * until clearFeedManager resets the guard.
     */
    public void initDBHelper(Context context) {
        if (!hasInitialized) {
            this.mContext = context.getApplicationContext();
            DBContentProvider.getInstance(context);
            hasInitialized = true;
        }

    }

    /**
     * The error listener is replaced on every call, even when the setup itself is skipped.
     */
    public void initDBHelper(Context context, AppErrorListner appErrorListner) {
        this.mErrorListner = appErrorListner;
        initDBHelper(context);
    }

    /**
     * With a positive delay, the no-argument Handler posts to the calling thread's Looper, and the
     * task is checked again after the delay because removeCallBacks may have run meanwhile; with
     * no delay the callback runs at once.
     */
    private void returnCacheResult(final FeedParams.GetReqFeedParam getFeedParam, final FeedResponse feedResponse) {

        BusinessObject bObj = (BusinessObject) feedResponse.getBusinessObj();
        if (bObj != null) {
            bObj.setFromCache(true);
        }

        if (getFeedParam.cacheLoadDelayTimeInMillis > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (hasCallbackRemoved(getFeedParam.activityTaskId)) {
                        return;
                    }

                    getFeedParam.onDataProcessed.onDataProcessed(feedResponse);
                }
            }, getFeedParam.cacheLoadDelayTimeInMillis);
        } else {
            getFeedParam.onDataProcessed.onDataProcessed(feedResponse);
        }

    }

    /**
     * Keeps one TaskURLMap per task id and appends each URL to it, duplicates included; id -1
     * means untracked.
     */
    private void addTaskUrlMapping(int activityTaskId, String url) {
        if (activityTaskId == -1) {
            return;
        }

        Boolean hasUrlTaskMaping = false;
        for (TaskURLMap taskUrlmap : arrListTaskUrlMap) {
            if (taskUrlmap.getTaskId() == activityTaskId) {
                taskUrlmap.getArrLstUrl().add(url);
                hasUrlTaskMaping = true;
                break;
            }
        }

        if (!hasUrlTaskMaping) {
            TaskURLMap taskUrlmap = new TaskURLMap();
            taskUrlmap.setTaskId(activityTaskId);
            taskUrlmap.getArrLstUrl().add(url);
            this.arrListTaskUrlMap.add(taskUrlmap);
        }
    }

    /**
     * True when a tracked id is no longer in the list. For example, id 7 is registered,
     * removeCallBacks(7) drops it, and a later check returns true, so its callbacks are skipped;
     * id -1 always returns false.
     */
    private Boolean hasCallbackRemoved(int taskId) {
        if (taskId == -1) {
            return false;
        }

        Boolean hasTaskIdRemoved = false;
        for (TaskURLMap taskUrlmap : arrListTaskUrlMap) {
            if (taskUrlmap.getTaskId() == taskId) {
                hasTaskIdRemoved = true;
                break;
            }
        }

        if (hasTaskIdRemoved) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The loop keeps the last matching index, and addTaskUrlMapping allows only one entry per id;
     * an unknown id changes nothing.
     */
    public void removeCallBacks(int activityTasId) {
        int index = -1;

        for (TaskURLMap taskUrlmap : arrListTaskUrlMap) {
            if (taskUrlmap.getTaskId() == activityTasId) {
                index = arrListTaskUrlMap.indexOf(taskUrlmap);
            }
        }

        if (index != -1) {
            arrListTaskUrlMap.remove(index);
        }
    }

    /**
     * Example: cacheTimeInMins 0 becomes 240, so the limit is 14,400 seconds; a timestamp five
     * hours old gives 18,000 seconds and counts as expired. A missing timestamp or a parse error
     * returns false.
     */
    private Boolean hasCachingTimeExpired(final FeedParams.GetReqFeedParam getFeedParam)
    {

        String url = getFeedParam.getUrl();
        long cacheTimeInMins = getFeedParam.cacheTimeInMins;
        if (cacheTimeInMins <= 0) {
            cacheTimeInMins = FEED_CACHED_TIME_THRESHOLD_MINS;
        }

        try {
            if (hmpUrlTimeStamp.containsKey(url)) {
                long ts = Long.parseLong(hmpUrlTimeStamp.get(url));
                Date d = new Date();
                // The Date millis minus the stored millis, divided by 1000, gives the age in
                // seconds.
                int diffSeconds = (int) ((d.getTime() - ts) / 1000);

                if (diffSeconds > (cacheTimeInMins * 60)) {
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + "CACHE:Expired");
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the database, memory and task mappings, so pending callbacks for every tracked id are
     * skipped while untracked (-1) ones still run. mContext is kept, but the reset guard lets the
     * next init call replace it.
     */
    public void clearFeedManager()
    {
        new FeedTable().clearData(mContext);
        arrListTaskUrlMap.clear();
        hmpCache.clear();
        hmpUrlTimeStamp.clear();
        hmpOfflineCache.clear();

        hasInitialized = false;
    }

    public void executeRequest(FeedParams.FeedParam getFeedParam)
    {
        // Passes a null context through to HttpManager.getInstance in the queued job.
        executeRequest(getFeedParam, null);
    }

    /**
     * Does nothing before initialization; otherwise FeedTable applies the cap to the stored rows.
     */
    public void maintainCapping(final int maxCountForBeingSafe) {
        if (mContext != null) {
            new FeedTable().maintainCapping(mContext, maxCountForBeingSafe);
        }

    }

    public Context getContext() {
        return mContext;
    }

    public String getLoggingTag() {
        // setDebugingEnable may store a null tag, so a default is returned.
        if (mDebugTag == null) {
            return "FeedManager";
        } else {
            return mDebugTag;
        }
    }

    /**
     * Enables or disables debug logging and sets the tag used for it.
     */
    public void setDebugingEnable(Boolean isDebugingEnable, String tag) {
        this.mEnableDebugging = isDebugingEnable;
        this.mDebugTag = tag;
    }

    /**
     * POST never reads or writes any cache and sets no request tag; it uses the same removal
     * check, error listener and callback rules as GET.
     */
    protected void executePostRequest(final FeedParams.PostReqFeedParam postFeedParam, final Context context) {
        checkForMendatoryParams(postFeedParam);
        String url = postFeedParam.url;

        final FeedResponse feedResponse = new FeedResponse();
        feedResponse.setRequestFeedParam(postFeedParam);

        final int activtyTaskId = postFeedParam.activityTaskId;
        addTaskUrlMapping(activtyTaskId, url);

        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public void onBackGroundTaskCompleted(Object data) {
                if (hasCallbackRemoved(activtyTaskId)) {
                    return;
                }
                if (feedResponse.hasSucceeded()) {
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + " SERVER: success.");
                    }
                } else {
                    if (mErrorListner != null) {
                        mErrorListner.onErrorListner(feedResponse);
                    }
                    if (mEnableDebugging) {
                        Log.i(mDebugTag, url + " FAILURE.");
                    }
                }
                postFeedParam.onDataProcessed.onDataProcessed(feedResponse);
            }

            @Override
            public Object doBackGroundTask() {
                if (mEnableDebugging) {
                    Log.i(mDebugTag, url + " SERVER call");
                }
                HttpManager.getInstance(context).clearCookies(postFeedParam.isToClearCookies);
                HttpManager.getInstance(context).executePostRequest(postFeedParam, feedResponse);
                if (feedResponse.hasSucceeded()) {
                    if (postFeedParam.modelClassName != null) {
                        BusinessObject bObj = JSONParserAdapter.getBusinessObject(postFeedParam, feedResponse);
                        if (bObj == null) {
                            if (mEnableDebugging) {
                                Log.e(mDebugTag, url + " PARSING :  failed for Url : ");
                            }
                            feedResponse.setSucessStatus(false);
                            feedResponse.setStatusCode(FeedResponse.PARSING_FALIED);
                        } else {
                            // Posts carry no timestamp, so none is attached.
                            feedResponse.setBusinessObj(bObj, null);
                        }

                    } else {
                        // Without a model class, an empty body counts as a parse failure, as for
                        // GET.
                        if (TextUtils.isEmpty(feedResponse.getResonseString())) {
                            if (mEnableDebugging) {
                                Log.e(mDebugTag, url + " MODEL NAME Not Passed: failed for Url : ");
                            }
                            feedResponse.setSucessStatus(false);
                            feedResponse.setStatusCode(FeedResponse.PARSING_FALIED);
                        }
                    }
                }
                return null;
            }
        });
    }

    protected void executePutRequest(final FeedParams.PutReqFeedParam postFeedParam, final Context context) {

    }

    /**
     * Dispatch depends on the runtime parameter type; a type matching none of the three branches
     * does nothing.
     */
    public void executeRequest(FeedParams.FeedParam getFeedParam, Context context) {
        if (getFeedParam instanceof FeedParams.GetReqFeedParam) {
            executeGetRequest((FeedParams.GetReqFeedParam) getFeedParam, context);
        } else if (getFeedParam instanceof FeedParams.PostReqFeedParam) {
            executePostRequest((FeedParams.PostReqFeedParam) getFeedParam, context);
        } else if (getFeedParam instanceof FeedParams.PutReqFeedParam) {
            executePutRequest((FeedParams.PutReqFeedParam) getFeedParam, context);
        }
    }
}
