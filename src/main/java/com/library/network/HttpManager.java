/*
 * A process-wide singleton that forwards cookie clearing and GET/POST requests to one
 * OkHttpAdapter, which is built on the first getInstance call.
 */
package com.library.network;

import android.content.Context;
import android.util.Log;

import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.network.okhttp.OkHttpAdapter;

public class HttpManager {
	private static final String TAG = HttpManager.class.getSimpleName();
	private HttpAdapter mHttpAdapter;
	private static HttpManager sInstance;

	private HttpManager() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the context is used
	 * only by the call that creates it, and later calls ignore their argument.
	 */
	public static synchronized HttpManager getInstance(Context context) {
		if (null == sInstance) {
			sInstance = new HttpManager();
			sInstance.mHttpAdapter = new OkHttpAdapter(context);
		}
		return sInstance;
	}

	public void clearCookies(boolean clearAuthToken) {
		if (null == mHttpAdapter) {
			Log.d(TAG, "OkHttp: Can't Clear Cookies,OkHttpAdapter is null");
			return;
		}
		mHttpAdapter.clearCookies(clearAuthToken);
	}

	/**
	 * Both execute methods pass the parameters and callback straight to the adapter and add only a
	 * log line.
	 */
	public void executeGetRequest(FeedParams.GetReqFeedParam feedParam, FeedResponse feedResponse) {
		Log.d(TAG, "OkHttp: executeGetRequest");
		mHttpAdapter.get(feedParam, feedResponse);
	}

	public void executePostRequest(FeedParams.PostReqFeedParam feedParam, FeedResponse feedResponse) {
		Log.d(TAG, "OkHttp: OkHttpManager executePostRequest");
		mHttpAdapter.post(feedParam, feedResponse);
	}
}
