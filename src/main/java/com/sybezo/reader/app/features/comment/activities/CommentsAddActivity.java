/*
 * Fills in the write-comment screen that CommentsPostActivity sets up, and sends the text with the
 * user's details as a form POST. onCreate picks the headline (the intent extra first, else the
 * story's own) and shows it in the comment or review header. post() sends a signed-out user to
 * login; otherwise postComment builds the body and runs PostCommentTask. postTempComment builds a
 * local CommentItem from the typed text, logs analytics, hands the item back to the caller and
 * closes the screen.
 */
package com.sybezo.reader.app.features.comment.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.library.helpers.BasicNameValuePair;
import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedParams;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.model.NewsItems.NewsItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a new comment on a story (or a review with a rating on a movie) and posts it to
 * API_POST_COMMENT; the posted comment goes back to the caller under "result" with RESULT_OK.
 */
public class CommentsAddActivity extends CommentsPostActivity {

    private String mHeadline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen always writes a top-level comment, never a reply.
        isAReply = false;
        mHeadline = getIntent().getStringExtra("NewsHeadline");
        // Only a NewsItem supplies a template and a headline. For other item types mTemplateGtm
        // keeps its inherited value, and the headline may stay empty.
        if (mNewsItem instanceof NewsItem) {
            mTemplateGtm = ((NewsItem) mNewsItem).getTemplate();
            if (TextUtils.isEmpty(mHeadline)) {
                mHeadline = ((NewsItem) mNewsItem).getHeadLine();
            }
        }
        // Reviews and plain comments share one layout. Exactly one of the two headline views is
        // shown, and it keeps its layout text when the headline is empty.
        setToolbarTitle(isForMovieReview() ? "Write a Review" : "Add a Comment");
        if (isForMovieReview()) {
            mBinding.tvHeadlineComment.setVisibility(View.GONE);
            mBinding.tvHeadlineReview.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mHeadline)) {
                mBinding.tvHeadlineReview.setText(mHeadline);
            }
        } else {
            mBinding.tvHeadlineReview.setVisibility(View.GONE);
            mBinding.tvHeadlineComment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mHeadline)) {
                mBinding.tvHeadlineComment.setText(mHeadline);
            }
        }
        setMovieView();
        updateSendButton();
    }

    @Override
    protected void post() {
        hideSoftKeyBoard();
        // With no signed-in user nothing is sent. The login screen opens while this screen stays
        // open with the typed text, so the user can press send again after signing in.
        if (mUser == null) {
            Intent intent = new Intent(mContext, LoginSignUpActivity.class);
            intent.putExtra("CoomingFrom", "Comments");
            startActivity(intent);
            return;
        }
        postComment(mUser);
    }

    private void postComment(User loggedInUser) {
        // Stores the poster's id in the shared field before the request is built.
        mUserId = loggedInUser.getUserId();
        String comment = mBinding.etWriteComment.getText().toString();
        try {
            // The message is URL-encoded as UTF-8. If encoding throws, the raw text is sent and
            // only a warning is logged.
            comment = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {
            Log.w("CommentsAddActivity", "EXCEPTION:Error : " + e.getMessage());
        }
        List<NameValuePair> paramsList = new ArrayList<>(6);
        String url = MasterFeedManager.getUrlWithDomain(MasterFeedConstants.API_POST_COMMENT, mDomainItem);
        // The parent's generic parameters go in first, then the fixed and per-user fields below.
        appendGenericParams(paramsList);
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(url);
        paramsList.add(new BasicNameValuePair("http.useragent", "toiappandroid"));
        paramsList.add(new BasicNameValuePair("roaltdetails", "1"));
        paramsList.add(new BasicNameValuePair("msid", mNewsItem.getId()));
        // Name, email, city and ticket id are added only when non-empty, so blank values for them
        // are never sent. The email is trimmed.
        if (!TextUtils.isEmpty(loggedInUser.getFirstName())) {
            paramsList.add(new BasicNameValuePair("fromname", loggedInUser.getFirstName()));
        }
        if (!TextUtils.isEmpty(loggedInUser.getEmailId())) {
            paramsList.add(new BasicNameValuePair("fromaddress", loggedInUser.getEmailId().trim()));
        }
        if (!TextUtils.isEmpty(loggedInUser.getCity())) {
            paramsList.add(new BasicNameValuePair("location", loggedInUser.getCity()));
        }
        paramsList.add(new BasicNameValuePair("message", comment));
        if (!TextUtils.isEmpty(loggedInUser.getTicketId())) {
            paramsList.add(new BasicNameValuePair("ticketId", loggedInUser.getTicketId()));
        }
        paramsList.add(new BasicNameValuePair("rotype", "0"));
        paramsList.add(new BasicNameValuePair("app", "toiAndroid"));
        try {
            builder.setHttpBodyParams(paramsList);
            // The request runs in PostCommentTask. If building it throws, the exception is only
            // printed, nothing is sent and the screen stays open.
            new PostCommentTask(this).execute(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the comment as it will appear locally before the server lists it: not live, marked as
     * the user's own, zero up and down votes, and posted time "now".
     */
    @Override
    void postTempComment() {
        CommentItem comment = new CommentItem();
        comment.setCity(mUserLocation);
        comment.setName(mUserName);
        comment.setProfilePicUrl(mUserProfileURL);
        comment.setComment(mBinding.etWriteComment.getText().toString());
        comment.setIsLive(false);
        comment.setIsMine(true);
        comment.setIsAReply(false);
        comment.setDownVoteCount("0");
        comment.setUpVoteCount("0");
        comment.setCommentPostedTime("now");
        if (isForMovieReview()) {
            comment.setIsMovieReview(true);
            if (mUserRating > 0) {
                // The rating is saved at twice its value, so 4 becomes 8 (formatted by
                // String.valueOf for the rating's type). A rating of 0 or below adds no rating.
                comment.setUserRating(String.valueOf(mUserRating * 2));
            }
        }
        if (mUser != null) {
            comment.setIsUserPrime(mUser.getPrimeProfile());
        }
        Intent intent = new Intent();
        intent.putExtra("result", (Parcelable) comment);
        // The event label joins template, headline and story id with slashes, e.g. "tpl/Some
        // headline/123".
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_comment_success",
                isForMovieReview() ? "Post-Review" : "Post-Comment",
                mTemplateGtm + "/" + mHeadline + "/" + mNewsItem.getId());
        // The DMP comment event is pushed only when a DMP section is known.
        if (!TextUtils.isEmpty(mSectionDMP)) {
            DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.COMMENT, mSectionDMP);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
