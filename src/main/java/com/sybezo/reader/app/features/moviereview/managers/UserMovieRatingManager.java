/*
 * Fetches one user's rating for one piece of content from a URL built from a template, and reports
 * the result through a listener callback. getUserRating fills in the template and queues a GET
 * request parsed as RatingItem. In the callback, a non-zero parsed rating is stored in the
 * application under the key userId+contentId before success is signalled. A succeeded response
 * with status code -1006 calls neither callback.
 */
package com.sybezo.reader.app.features.moviereview.managers;

import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.RatingItem;

public class UserMovieRatingManager {
	
	public interface UserRatingManagerListener{
		void onUserRatingFailure(int code);
		void onUserRatingSuccess();
	}

	public UserMovieRatingManager() {
	}

	public void getUserRating(final String source, final String userId, final String contentId, final UserRatingManagerListener onUserRatingManagerListener){
		String baseUrl = MasterFeedConstants.RATING_URL;
		// contentId fills the <uniqueAppKey> placeholder and userId fills <uuId>; String.replace
		// substitutes every occurrence.
		final String url = baseUrl.replace("<uniqueAppKey>", contentId).replace("<uuId>", userId);

		FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				FeedResponse feedResponse = (FeedResponse) response;

				if(feedResponse.hasSucceeded()){
					if(feedResponse.getStatusCode()!= -1006){
						// An empty body, or the literal text "null" in any case, is reported as a
						// failure with the response's status code.
						if(!TextUtils.isEmpty(feedResponse.getResonseString()) && !feedResponse.getResonseString().equalsIgnoreCase("null")){
							RatingItem ratingItem = (RatingItem) feedResponse.getBusinessObj();
							String rating = ratingItem.getRating();
							Double userRating;
							try{
								userRating = Double.valueOf(rating);
								// A rating that parses to zero still reports success but is not
								// stored. A rating that cannot be parsed is logged and reported as
								// a failure.
								if(userRating != 0) {
									TOIApplication.getInstance().addUserRating(userId+contentId, userRating);
								}
								onUserRatingManagerListener.onUserRatingSuccess();
							}catch (NumberFormatException exception){
								ToiCrashlyticsUtil.logException(exception);
								onUserRatingManagerListener.onUserRatingFailure(feedResponse.getStatusCode());
							}

						}else{
							onUserRatingManagerListener.onUserRatingFailure(feedResponse.getStatusCode());
						}
					}
				}else{
					onUserRatingManagerListener.onUserRatingFailure(feedResponse.getStatusCode());
				}
			}
		});
		// RatingItem as the JSON model class is what lets the callback cast getBusinessObj to
		// RatingItem.
		getParamBuilder.setModelClassForJson(RatingItem.class).setActivityTaskId(-1).isToBeRefreshed(true);

		FeedParams.FeedParam feedParams = getParamBuilder.build();
		FeedManager.getInstance().executeRequest(feedParams);
	}
}
