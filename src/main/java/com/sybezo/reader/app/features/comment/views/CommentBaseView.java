/*
 * Shared base for the comment screens. In onCreate, retrievePassedData reads the intent extras,
 * which setIntent can build from a CommentSourceInfo, into protected fields. Each vote or reply
 * action changes the CommentItem locally and calls onCommentChange so the view redraws, then sends
 * a feed request whose URL is filled from those fields. onActivityResult routes login and post,
 * reply and flag results to abstract hooks that subclasses implement. mUser is re-read on resume
 * and after a 9001 result.
 */
package com.sybezo.reader.app.features.comment.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.comment.CommentsConstants;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.comment.models.CommentItems;
import com.sybezo.reader.app.features.comment.models.CommentSourceInfo;
import com.sybezo.reader.app.features.comment.views.base.CommentActivityLifecycleView;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.model.DomainItem;
import com.sybezo.reader.model.NewsItems;

public abstract class CommentBaseView extends CommentActivityLifecycleView implements  CommentItemView.OnCommentActionListener,CommentsConstants {

    /**
     * Removed from signed-out URLs, so "&ticketId=<ticketId>" disappears entirely.
     */
    private static final String PARAM_TAG_TICKET_ID_PATTERN = "&ticketId=<ticketId>";
    /**
     * Replaced by "?" for signed-out URLs, so "x?ticketId=<ticketId>&page=1" becomes "x?page=1"
     * and the next parameter stays first.
     */
    private static final String PARAM_TAG_TICKET_ID_PATTERN_ALT = "?ticketId=<ticketId>&";

    protected DomainItem mDomainItem;
    protected boolean mListingReplies;// This field will inform us if this is a replies listing or comments listing.
    // If in replies, this will hold the actual comment item whose replies are being loaded
    protected CommentItem mCommentItemParent;
    /**
     * Null means no signed-in user. It gates actions through assertLoginForCommentAction and
     * decides how the ticket id goes into URLs.
     */
    protected User mUser;
    protected boolean isPostCommentDisabled;
    /**
     * Stays -1 when the intent has no "sourse" extra.
     */
    protected int mSource = -1;

    protected String mNewsHeadline,mSectionAnalytics,mSchemeDeeplink,mMovieRatingUser,mComingFrom,mComingFromLISTING;
    /**
     * mCommentCountCapping comes from "key_extra_show_comment_count", defaulting to 0.
     * mCommentCount is not set in this class.
     */
    protected int mCommentCount,mCommentCountCapping;
    protected NewsItems.NewsItem mNewsItem;
    
    public CommentBaseView(BaseActivity mContext) {
		super(mContext);
	}

    /**
     * Returns true when signed in. Otherwise it opens the login screen with the comment attached
     * and returns false. The caller must stop there; if login succeeds, onActivityResult receives
     * 9001 with the same request code (105 to 108) and retries the action with the comment it gets
     * back.
     */
    protected boolean assertLoginForCommentAction(int requestCode,CommentItem commentItem) {

        if ( mUser == null ) {
            Intent intent = new Intent(mContext, LoginSignUpActivity.class);
            intent.putExtra("CoomingFrom", "Comments");
            intent.putExtra("commentItem", (Parcelable) commentItem);
            startActivityForResult(intent,requestCode);
            return false;
        } else {
            return true;
        }
    }

    public int getSource() {
        return mSource;
    }

    /**
     * Null-safe, case-insensitive match of the "CoomingFrom" extra against the movie tag. It
     * selects the entity type sent with votes.
     */
    protected boolean isForMovieReview() {
        return mComingFrom != null && mComingFrom.equalsIgnoreCase(MasterFeedConstants.MOVIE_TAG);
    }


	/**
	 * Null and empty labels are skipped, so no event is sent without a label.
	 */
	protected void logGAEvent(String section, String action, String label) {
		if(!TextUtils.isEmpty(label)){
			// Analytics Manager - initiate GA track
			AnalyticsManager.getInstance().updateAnalyticGtmEvent(section, action, label);
		}
	}

    /**
     * Sends the vote request and does not act on its response. The request is tied to this view by
     * hashCode and parsed only as a plain BusinessObject.
     */
    protected void markVoteToFeed( String url ) {

        FeedManager.OnDataProcessed onDataProcessed = new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // The vote result is not acted upon
                if( ! feedResponse.hasSucceeded() ) {
                }              
            }
        };

        FeedParams.GetParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url, onDataProcessed)
                .setActivityTaskId(hashCode())
                .setModelClassForJson(BusinessObject.class)
                .isToBeRefreshed(true);
        FeedParams.FeedParam feedParams = feedParamBuilder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        // A 9001 result re-reads the stored user first, so the actions retried below already see
        // the new login and its ticket id.
        super.onActivityResult(requestCode, resultCode, data);

        if ( resultCode == 9001) {
            mUser = TOISSOUtils.checkCurrentUserFromPref();
        }

        // Request 111 returns either a changed comment (120) or a removed one (121) under
        // "commentItem".
        if (requestCode == 111){
            if (resultCode == 120) {

                CommentItem commentItem = (CommentItem) data.getParcelableExtra("commentItem");

                onCommentChange(commentItem);

             } else if (resultCode == 121) {

                 CommentItem commentItem = (CommentItem) data.getParcelableExtra("commentItem");

                 onCommentRemoved(commentItem);
             }
        }

        // Each block below is a separate if, not else-if, so every matching pair of request and
        // result codes runs. These blocks read data without a null check.
        if (requestCode == 105 && resultCode == 9001) {
            onActionPostComment();
        }

        if (requestCode == 106 && resultCode == 9001) {
            CommentItem commentItem = (CommentItem) data.getParcelableExtra("commentItem");
            onActionReply(commentItem);
        }

        if (requestCode == 107 && resultCode == 9001) {
            CommentItem commentItem = (CommentItem) data.getParcelableExtra("commentItem");
            onActionFlag(commentItem);
        }
        if (requestCode == 108 && resultCode == 9001) {
            onPageRefresh();
        }

        // The new comment comes back under "result".
        if (requestCode == 101 && resultCode == Activity.RESULT_OK ) {

            CommentItem commentItem = (CommentItem) data.getParcelableExtra("result");
            onCommentPosted(commentItem);
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK ) {

            CommentItem newPostedRely = (CommentItem) data.getParcelableExtra("result");
            CommentItem parentComment = (CommentItem) data.getParcelableExtra("commentItem");

            // The parent is redrawn with its updated state before the new reply is handed to
            // onReplyPosted.
            onCommentChange(parentComment);
            onReplyPosted(newPostedRely,parentComment);
        }

        if (requestCode == 103 && resultCode == Activity.RESULT_OK ) {

            CommentItem commentItem = (CommentItem) data.getParcelableExtra("result");
            onCommentRemoved(commentItem);
        }

        // Request 102 can also return 120: an updated parent comment without a newly posted reply.
        if (requestCode == 102 && resultCode == 120 ) {

            CommentItem commentItem = (CommentItem) data.getParcelableExtra("commentItem");
            onCommentChange(commentItem);
        }
        
    	// Runs for every result, whatever the codes are, and data may be null here.
    	showPendingMessage(data);
    	
    }

    protected abstract void onActionPostComment();

    protected abstract void onCommentRemoved(CommentItem commentItem);

    protected abstract void onPageRefresh();

    protected abstract void onCommentPosted(CommentItem commentItem);

    protected abstract void onReplyPosted(CommentItem newPostedRely,CommentItem parentComment);

    protected abstract void showPendingMessage(Intent intent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login session is checked before the passed data is read.
        TOISSOUtils.validateLoginSession();
        retrievePassedData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a login or logout made on another screen is picked up before
        // the next action.
        mUser = TOISSOUtils.checkCurrentUserFromPref();
    }

    /**
     * Toggles the local downvote state and count before the server call. For example, not
     * downvoted with 4 becomes downvoted with 5, and a second tap returns to 4. The same downvote
     * API is called in both directions.
     */
    protected void performDownVote(final CommentItem comment) {

        comment.setDownVoted(!comment.isDownVoted());
        comment.setAnimateDownvote(true); // Tell the view to animate the downvote

        if( comment.isDownVoted() ) {
            comment.incrementDownVote();
        } else {
            comment.decrementDownVote();
        }
        onCommentChange(comment);
        String feedUrl = populateFieldsInUrlForComment(MasterFeedConstants.API_DOWNVOTE_COMMENT, comment);
        markVoteToFeed(feedUrl);
    }

    /**
     * Fetches replies unless they are already LOADED or TEMP_ADDED; in those two states a tap only
     * flips expansion. A FAILED load is therefore retried on the next tap.
     */
    protected void performLoadReplies( final CommentItem commentItem ) {

        if(commentItem.getReplyLoadingState() != CommentItem.ReplyLoadingState.LOADED && commentItem.getReplyLoadingState()!= CommentItem.ReplyLoadingState.TEMP_ADDED) {

            // Setting LOADING and redrawing first lets the view show progress while the request
            // runs.
            commentItem.setReplyLoadingState(CommentItem.ReplyLoadingState.LOADING);
            onCommentChange(commentItem);

            // Always loads page 1 of the newest replies; parentId is first set to this comment, not
            // mCommentItemParent.
            String feedUrl = MasterFeedManager.getUrl( MasterFeedConstants.FEED_REPLIES_LIST_NEWEST, "<parentId>", commentItem.getId());
            feedUrl = populateFieldsInUrl(feedUrl, 1);
            FeedManager.OnDataProcessed onDataProcessed = new FeedManager.OnDataProcessed() {
                @Override
                public void onDataProcessed(Response response) {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {

                        CommentItems commentItems = (CommentItems) feedResponse.getBusinessObj();
                        commentItem.setReplyLoadingState(CommentItem.ReplyLoadingState.LOADED);
                        commentItem.setReplies(commentItems);

                        // When the server total differs from the local count, the count is
                        // corrected and a removed-comment message is shown. For example, a local 5
                        // against a server total of 3 becomes "3".
                        if (commentItem.getReplyCount() != commentItems.getPagination().getTotalItems()) {
                            commentItem.setReplyCount("" + commentItems.getPagination().getTotalItems());
                            MessageHelper.showSnackbar(getContentView(), mContext.getString(R.string.comment_removed_message));
                        }

                        // Replies expand only when the corrected count is non-zero.
                        commentItem.setRepliesExpanded(commentItem.getReplyCount() == 0 ? false : true);

                    } else {
                        commentItem.setReplyLoadingState(CommentItem.ReplyLoadingState.FAILED);
                        MessageHelper.showFeedErrorMsg( feedResponse, mContext, getContentView());
                    }
                    // Runs on both success and failure, so the view always leaves the LOADING
                    // state.
                    onCommentChange(commentItem);
                }
            };

            FeedParams.GetParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(feedUrl, onDataProcessed)
                    .setActivityTaskId(hashCode())
                    .setModelClassForJson(CommentItems.class)
                    .isToBeRefreshed(true);
            FeedParams.FeedParam feedParams = feedParamBuilder.build();
            FeedManager.getInstance().executeRequest(feedParams);
        } else {
            commentItem.setRepliesExpanded(!commentItem.isRepliesExpanded());
            onCommentChange(commentItem);
        }
    }

    protected void performUpVote( final CommentItem comment ) {

        comment.setUpVoted(!comment.isUpVoted());
        comment.setAnimateUpVote(true); // Tell the view to animate the upvote

        if( comment.isUpVoted() ) {
            comment.incrementUpVote();
        } else {
            comment.decrementUpVote();
        }
        onCommentChange(comment);
        String feedUrl = populateFieldsInUrlForComment(MasterFeedConstants.API_UPVOTE_COMMENT, comment);
        markVoteToFeed(feedUrl);
    }

    /**
     * Populate the fields in url with ticket id, msid, page number and app key
     */
    protected String populateFieldsInUrl( String feedUrl, int pageNum) {
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<msid>", mNewsItem.getId());
        if ( mUser == null ) {
            feedUrl = feedUrl.replace(PARAM_TAG_TICKET_ID_PATTERN, "");
            feedUrl = feedUrl.replace(PARAM_TAG_TICKET_ID_PATTERN_ALT, "?");
        } else {
            feedUrl = MasterFeedManager.getUrl( feedUrl, "<ticketId>", mUser.getTicketId());
        }
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<pagenum>", ""+pageNum);
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<appkey>", mDomainItem.getAppKey());

        // When the data is being loaded for Replies, update the parent Id as well
        if( mListingReplies ) {
            feedUrl = MasterFeedManager.getUrl( feedUrl, "<parentId>", mCommentItemParent.getId());
        }
        return feedUrl;
    }

    /**
     * Populate the fields in url with ticket id and msid and comment id for comment based apis
     */
    protected String populateFieldsInUrlForComment( String feedUrl, CommentItem comment) {

        feedUrl = MasterFeedManager.getUrl( feedUrl, "<msid>", mNewsItem.getId());
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<ticketId>", mUser==null?"":mUser.getTicketId());
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<objectId>", comment.getId());
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<baseEntityType>", isForMovieReview() ? "MOVIEW_REVIEW" : "ARTICLE");
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<url>", !TextUtils.isEmpty(mNewsItem.getWebUrl())?mNewsItem.getWebUrl():"");
        feedUrl = MasterFeedManager.getUrl( feedUrl, "<appkey>", mDomainItem.getAppKey());
        return feedUrl;
    }

    /**
     * Retrieve the data passed through intent
     */
    protected void retrievePassedData() {
    	mNewsHeadline = getIntent().getStringExtra("NewsHeadline");
        mNewsItem = (NewsItems.NewsItem) getIntent().getSerializableExtra("NewsItem");
        mComingFrom = getIntent().getStringExtra("CoomingFrom");
        mMovieRatingUser = getIntent().getStringExtra("ratingValue");
        mSectionAnalytics = getIntent().getStringExtra("analyticsText");
        mCommentItemParent = (CommentItem) getIntent().getParcelableExtra("commentItemParent");
        mSource = getIntent().getIntExtra("sourse",-1);
        mSchemeDeeplink = getIntent().getStringExtra("scheme");
        mCommentCountCapping = getIntent().getIntExtra("key_extra_show_comment_count",0);
        isPostCommentDisabled = getIntent().getBooleanExtra("commentPostDisabled",false);
        mListingReplies = mCommentItemParent != null;
        mDomainItem = MasterFeedManager.getDomainItem(mNewsItem.getDomain());
        
        this.mComingFromLISTING = getIntent().getStringExtra("EXTRA_IS_COMING_FROM_ARTICLE");
    }

    protected abstract View getContentView();

    /**
     * Only these extras are written. Headline, parent comment and count capping, plus the
     * CommentSourceInfo load count, are left to retrievePassedData's defaults: null, 0 or false.
     */
    public void setIntent(CommentSourceInfo commentSourceInfo) {
        Intent intent = new Intent();
        intent.putExtra("NewsItem", commentSourceInfo.getListItem());
        intent.putExtra("CoomingFrom", commentSourceInfo.getComingFrom());
        intent.putExtra("ratingValue", commentSourceInfo.getMovieRatingUser());
        intent.putExtra("analyticsText", commentSourceInfo.getSectionAnalytics());
        intent.putExtra("sourse", commentSourceInfo.getSource());
        intent.putExtra("scheme", commentSourceInfo.getSchemeDeepLink());
        intent.putExtra("commentPostDisabled", commentSourceInfo.isPostCommentDisabled());
        setIntent(intent);
    }

	public CommentBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
