/*
 * Contract for an HTTP backend that clears cookies (optionally the auth token too) and sends GET
 * and POST requests, reporting results to a FeedResponse.
 */
package com.library.network;

import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;

public interface HttpAdapter {

	void clearCookies(boolean clearAuthToken);

	void get(FeedParams.GetReqFeedParam feedParam, FeedResponse feedResponse);

	void post(FeedParams.PostReqFeedParam feedParam, FeedResponse feedResponse);

}
