/*
 * Bundles what a comment screen needs to know about its article and the place it was opened from.
 * The shorter constructors delegate to the full one with empty strings and false flags. The
 * comment view's setIntent copies most of these values into intent extras.
 */
package com.sybezo.reader.app.features.comment.models;

import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.NewsItems;

public class CommentSourceInfo extends BusinessObject {
	NewsItems.NewsItem listItem;
	int source;
	String comingFrom;
	String movieRatingUser;
	String sectionAnalytics;
	String schemeDeepLink;
	int commentsTOLoadCount;
	boolean isPostCommentDisabled;
	boolean schedulePeriodicLoading;

	public CommentSourceInfo(NewsItems.NewsItem listItem, int source,
			String movieRatingUser, String sectionAnalytics,String schemeDeepLink,
			int commentsToLoadCount,boolean isPostCommentDisabled,boolean schedulePeriodicLoading) {

		this.listItem = listItem;
		this.source = source;
		// Derived from source rather than passed in: a source of 201 gives "Movie", and any other
		// value gives an empty string. No setter exists, so it cannot drift from source.
		this.comingFrom = (source == 201 ? "Movie"
				: "");
		this.movieRatingUser = movieRatingUser;
		this.sectionAnalytics = sectionAnalytics;
		this.schemeDeepLink = schemeDeepLink;
		this.commentsTOLoadCount = commentsToLoadCount;
		this.isPostCommentDisabled = isPostCommentDisabled;
		this.schedulePeriodicLoading = schedulePeriodicLoading;
	}

	/**
	 * Delegates with an empty deep-link scheme, posting left enabled and periodic loading off.
	 */
	public CommentSourceInfo(NewsItems.NewsItem listItem, int source,
			String movieRatingUser, String sectionAnalytics,
			int commentsToLoaCount) {
		this(listItem, source, movieRatingUser, sectionAnalytics, "",commentsToLoaCount,false,false);
	}

	/**
	 * Delegates with an empty movie rating user, which then takes the defaults of the constructor
	 * above.
	 */
	public CommentSourceInfo(NewsItems.NewsItem listItem, int source,
			String sectionAnalytics,int commentsToLoaCount) {
		this(listItem, source, "", sectionAnalytics,commentsToLoaCount);
	}

	public String getComingFrom() {
		return comingFrom;
	}
	
	public int getCommentsTOLoadCount() {
		return commentsTOLoadCount;
	}

	public NewsItems.NewsItem getListItem() {
		return listItem;
	}

	public String getMovieRatingUser() {
		return movieRatingUser;
	}

	public String getSchemeDeepLink() {
		return schemeDeepLink;
	}

	public String getSectionAnalytics() {
		return sectionAnalytics;
	}

	public int getSource() {
		return source;
	}
	
	public boolean isPostCommentDisabled() {
		return isPostCommentDisabled;
	}
}
