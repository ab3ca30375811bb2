/*
 * Shows an existing comment and lets the signed-in user post a reply to it, as a subclass of
 * CommentsPostActivity that reuses its binding, user fields and posting flow. onCreate runs super
 * first, then reads the parent comment and article context from the intent, and only then builds
 * the UI, since the UI and analytics read mCommentItem, mTemplateGtm and mHeadline. A text watcher
 * keeps isTextEntered and the send button in step with the input. post() sends form parameters
 * tied to the parent comment's object id, and postTempComment returns a local placeholder reply to
 * the caller. finish() decides whether the parent comment goes back with result code 120, based on
 * mIsPostRequest and mFromListingReplies.
 */
package com.sybezo.reader.app.features.comment.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.library.helpers.BasicNameValuePair;
import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedParams;
import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.ReadMoreOption;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.comment.CommentUtils;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.model.DeepDetailItems.DeepDetailItem;
import com.sybezo.reader.model.MovieReviews.MovieReview;
import com.sybezo.reader.model.MovieStoryDetailItems.MovieStoryDetailItem;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.ShowCaseItems.HeadItems;
import com.sybezo.reader.model.StoryFeedItems.StoryFeedItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CommentsReplyActivity extends CommentsPostActivity {

    /**
     * The comment being replied to, read from the "reply" extra. It may be replaced in
     * onActivityResult and is sent back from finish and postTempComment.
     */
    CommentItem mCommentItem;
    String mNewsHeadline;
    /**
     * Becomes true once a placeholder reply has been returned, so that finish does not replace the
     * RESULT_OK result with code 120.
     */
    private Boolean mIsPostRequest;
    /**
     * Taken from the article's headline, or else from mNewsHeadline. If neither is set it stays
     * null, and the analytics strings then contain "null" through string concatenation.
     */
    private String mHeadline;

    /**
     * Read from the "listingreplies" extra, which defaults to false. When true, finish sends back
     * no result of its own.
     */
    private boolean mFromListingReplies;

    /**
     * NewsItem articles are formatted by Utils.toGAString. Other articles are joined with slashes,
     * so template "news", headline "X", article id "1" and comment id "9" give "news/X/1/9".
     */
    private String getAnalyticsLabel() {

        if (mNewsItem != null) {
            if (mNewsItem instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) mNewsItem;
                return Utils.toGAString(newsItem.getTemplate(), newsItem.getHeadLine(), newsItem.getId(), mCommentItem.getId());
            }
        }
        return mTemplateGtm + "/" + mHeadline + "/" + mNewsItem.getId() + "/" + mCommentItem.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAReply = true;

        mIsPostRequest = false;
        // Must come before initReplyUi, which reads mCommentItem and the template and headline
        // fields set here.
        retrievePassedData();
        initReplyUi();
    }

    private void initReplyUi() {
        setActionBar();
        updateSendButton();
        mBinding.tvHeadlineComment.setVisibility(View.GONE);
        mBinding.tvHeadlineReview.setVisibility(View.GONE);

        // INVISIBLE rather than GONE, so the movie review block still takes up layout space.
        mBinding.llMovieReview.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(mCommentItem.getName()))
            mBinding.tvUserName.setText(mCommentItem.getName());

        if (!TextUtils.isEmpty(mCommentItem.getCity()))
            mBinding.tvLocationDate.setText(mCommentItem.getCity());

        if (!TextUtils.isEmpty(mCommentItem.getCommentPostedTime()))
            setTimeData(mBinding.tvUserDateline, mCommentItem.getCommentPostedTime(), !TextUtils.isEmpty(mCommentItem.getCity()));

        if (!TextUtils.isEmpty(mCommentItem.getComment())) {
            String commentStr = !TextUtils.isEmpty(mCommentItem.getComment()) ? Html.fromHtml(mCommentItem.getComment()).toString() : "";
            setCommentText(mBinding.tvCommentText, commentStr);
        }

        if (!TextUtils.isEmpty(mCommentItem.getProfilePicUrl())) {
            mBinding.tivProfilePic.bindImageURL(mCommentItem.getProfilePicUrl());
        }

        // For review comments the dateline is hidden but keeps its space, and the rating bar
        // appears. The stored rating is halved for the bar, so a user rating of 8 shows as 4.0.
        mBinding.tvUserDateline.setVisibility(mCommentItem.hasReview() ? View.INVISIBLE : View.VISIBLE);
        mBinding.mrRatingBar.setVisibility(mCommentItem.hasReview() ? View.VISIBLE : View.GONE);
        mBinding.mrRatingBar.setRating(mCommentItem.hasReview() ? mCommentItem.getUserRating() / 2.0F : 0);

        mBinding.etWriteComment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input clears isTextEntered. In the movie context it
                // does so only if mRating is not 20 or mUserRating is 0, so with mRating 20 and a
                // nonzero user rating the flag keeps its value.
                if (mBinding.etWriteComment.getText().toString().trim().length() < 1) {
                    if (mComingFrom != null && mComingFrom.equalsIgnoreCase(MasterFeedConstants.MOVIE_TAG)) {
                        if (mRating != 20 || mUserRating == 0)
                            isTextEntered = false;
                    } else
                        isTextEntered = false;
                } else
                    isTextEntered = true;

                // Rebuilds the options menu and the send button so both reflect the new
                // isTextEntered value.
                supportInvalidateOptionsMenu();
                updateSendButton();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // Track analytics
        String replyType = isForMovieReview() ? "userreviews" : "comments";
        // For example "replies/comments/news/X/123", or "replies/userreviews/..." when replying to
        // a movie review.
        String ga = "replies/" + replyType + "/" + mTemplateGtm + "/" + mHeadline + "/" + mNewsItem.getId();
        AnalyticsManager.getInstance().updateGrxAnalytics(ga);
    }

    @Override
    protected void post() {
        // Expects mUser to be non-null, because postReply reads its user id straight away.
        hideSoftKeyBoard();
        postReply(mUser);
    }

    private void postReply(User loggedInUser) {
        mUserId = loggedInUser.getUserId();
        String toiLiveComment = mBinding.etWriteComment.getText().toString();
        try {
            // If encoding fails, the exception is only logged and the raw, unencoded text is sent.
            toiLiveComment = URLEncoder.encode(toiLiveComment, "UTF-8");

        } catch (Exception e) {
            Log.w("CommentsAddActivity", "EXCEPTION:Error : " + e.getMessage());
        }

        // The capacity of 6 is only an initial size; more entries than that are added below.
        List<NameValuePair> paramsList = new ArrayList<>(6);
        String url = MasterFeedManager.getUrlWithDomain(MasterFeedConstants.API_POST_COMMENT, mDomainItem);
        // Shared parameters from the parent class go in first, then the reply-specific ones.
        appendGenericParams(paramsList);
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(url);
        paramsList.add(new BasicNameValuePair("http.useragent",
                "toiappandroid"));
        paramsList.add(new BasicNameValuePair(
                "roaltdetails", "1"));
        paramsList.add(new BasicNameValuePair("msid", mNewsItem.getId()));

        if (!TextUtils.isEmpty(loggedInUser.getFirstName()))
            paramsList.add(new BasicNameValuePair(
                    "fromname", loggedInUser.getFirstName()));

        if (!TextUtils.isEmpty(loggedInUser.getEmailId()))
            paramsList.add(new BasicNameValuePair(
                    "fromaddress", loggedInUser.getEmailId().trim()));

        if (!TextUtils.isEmpty(loggedInUser.getAddress()))
            paramsList.add(new BasicNameValuePair("location", loggedInUser.getCity()));

        paramsList.add(new BasicNameValuePair("message",
                toiLiveComment));
        if (!TextUtils.isEmpty(loggedInUser.getTicketId())) {
            paramsList.add(new BasicNameValuePair(
                    "ticketId", loggedInUser.getTicketId()));
        }

        paramsList.add(new BasicNameValuePair("rotype", "0"));
        paramsList.add(new BasicNameValuePair("app", "toiAndroid"));

        // Both parentid and rootid are set to the parent's object id so the reply attaches to that
        // comment. Both are left out when the id is empty.
        if (!TextUtils.isEmpty(mCommentItem.getObjectId())) {
            paramsList.add(new BasicNameValuePair(
                    "parentid", mCommentItem.getObjectId()));
            paramsList.add(new BasicNameValuePair(
                    "rootid", mCommentItem.getObjectId()));
        }

        // If building the request throws, the stack trace is printed and no request is sent.
        try {
            builder.setHttpBodyParams(paramsList);
            new PostCommentTask(this).execute(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first matching instanceof branch sets the template and headline. The item's own headline
     * wins, with the "NewsHeadline" extra as fallback. MovieStoryDetailItem and HeadItems use the
     * fixed templates "movie reviews" and "photostory". If no branch matches, both fields keep
     * their earlier values.
     */
    private void retrievePassedData() {
        mCommentItem = getIntent().getParcelableExtra("reply");
        this.mNewsHeadline = getIntent().getStringExtra("NewsHeadline");
        this.mFromListingReplies = getIntent().getBooleanExtra("listingreplies", false);

        if (mNewsItem instanceof StoryFeedItem) {
            this.mTemplateGtm = ((StoryFeedItem) mNewsItem).getTemplate();
            if (!TextUtils.isEmpty(((StoryFeedItem) mNewsItem).getHeadLine())) {
                this.mHeadline = ((StoryFeedItem) mNewsItem).getHeadLine();
            } else if (!TextUtils.isEmpty(mNewsHeadline)) {
                this.mHeadline = mNewsHeadline;
            }
        } else if (mNewsItem instanceof DeepDetailItem) {
            this.mTemplateGtm = ((DeepDetailItem) mNewsItem).getTemplate();
            if (!TextUtils.isEmpty(((DeepDetailItem) mNewsItem).getHeadLine())) {
                this.mHeadline = ((DeepDetailItem) mNewsItem).getHeadLine();
            } else if (!TextUtils.isEmpty(mNewsHeadline)) {
                this.mHeadline = mNewsHeadline;
            }
        } else if (mNewsItem instanceof MovieReview) {
            this.mTemplateGtm = ((MovieReview) mNewsItem).getTemplate();
            if (!TextUtils.isEmpty(((MovieReview) mNewsItem).getHeadLine())) {
                this.mHeadline = ((MovieReview) mNewsItem).getHeadLine();
            } else if (!TextUtils.isEmpty(mNewsHeadline)) {
                this.mHeadline = mNewsHeadline;
            }
        } else if (mNewsItem instanceof MovieStoryDetailItem) {
            this.mTemplateGtm = "movie reviews";
            if (!TextUtils.isEmpty(((MovieStoryDetailItem) mNewsItem).getHeadLine())) {
                this.mHeadline = ((MovieStoryDetailItem) mNewsItem).getHeadLine();
            } else if (!TextUtils.isEmpty(mNewsHeadline)) {
                this.mHeadline = mNewsHeadline;
            }
            if (!TextUtils.isEmpty(((MovieStoryDetailItem) mNewsItem).getGenre())) {
                // Section plus genre, e.g. section "sec" and genre "Drama" give "sec/Drama".
                // Within this class mSectionDMP is set only in this branch.
                this.mSectionDMP = mSectionAnalytics + "/" + ((MovieStoryDetailItem) mNewsItem).getGenre();
            }
        } else if (mNewsItem instanceof HeadItems) {
            this.mTemplateGtm = "photostory";
            if (!TextUtils.isEmpty(((HeadItems) mNewsItem).getHeadLine())) {
                this.mHeadline = ((HeadItems) mNewsItem).getHeadLine();
            } else if (!TextUtils.isEmpty(mNewsHeadline)) {
                this.mHeadline = mNewsHeadline;
            }
        } else if (mNewsItem instanceof NewsItem) {
            this.mTemplateGtm = ((NewsItem) mNewsItem).getTemplate();
            if (!TextUtils.isEmpty(((NewsItem) mNewsItem).getHeadLine())) {
                this.mHeadline = ((NewsItem) mNewsItem).getHeadLine();
            } else if (!TextUtils.isEmpty(mNewsHeadline)) {
                this.mHeadline = mNewsHeadline;
            }
        }
    }

    private void setActionBar() {
        setToolbarTitle(getResources().getString(R.string.menu_reply_text));
    }

    private void setCommentText(TextView tv, String comment) {

        // White labels in the night theme, black otherwise.
        String color = ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? "#ffffff" : "#000000";

        // Configured with a 110-character text length, READ MORE and READ LESS labels in the theme
        // color, no underline and a bold font.
        ReadMoreOption option = new ReadMoreOption.Builder(mContext)
                .textLength(110)
                .moreLabel("READ MORE")
                .lessLabel("READ LESS")
                .moreLabelColor(Color.parseColor(color))
                .lessLabelColor(Color.parseColor(color))
                .labelUnderLine(false)
                .font(FontUtil.FontFamily.OPEN_SANS_BOLD)
                .build();

        option.addReadMoreTo(tv, comment);
    }

    private void setTimeData(TextView itemDateTime, String timestamp, boolean hasCity) {
        // An empty formatted result hides the view completely instead of showing a blank line.
        timestamp = CommentUtils.getCommentTimestamp(timestamp, hasCity);
        if (!TextUtils.isEmpty(timestamp)) {
            itemDateTime.setVisibility(View.VISIBLE);
            itemDateTime.setText(timestamp);
        } else {
            itemDateTime.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 111 and result code 120 replaces the parent comment with the
        // copy in the returned data. finish then hands that copy back.
        if (requestCode == 111 && resultCode == 120) {
            mCommentItem = data.getParcelableExtra("commentItem");
        }
    }

    @Override
    public void finish() {
        // Leaving without posting, when not opened from the replies listing, returns the possibly
        // updated parent comment with result code 120.
        if (!mIsPostRequest && !mFromListingReplies) {
            Intent i = new Intent();
            i.putExtra("commentItem", (Parcelable) mCommentItem);
            setResult(120, i);
        }
        super.finish();
    }

    /**
     * Builds a local reply that is not live, owned by the user, has zero votes and shows the time
     * as "now". The prime flag is set only when mUser is non-null. The reply goes back under
     * "result", with the parent under "commentItem".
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
        comment.setDownVoteCount("0");
        comment.setIsAReply(true);
        comment.setUpVoteCount("0");
        comment.setCommentPostedTime("now");
        if(mUser!= null)
            comment.setIsUserPrime(mUser.getPrimeProfile());

        Intent intent = new Intent();
        intent.putExtra("result", (Parcelable) comment);
        intent.putExtra("commentItem", (Parcelable) mCommentItem);

        // Logged with the label from getAnalyticsLabel, which joins template, headline, article id
        // and parent comment id.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_comment_success", "Post-Reply", getAnalyticsLabel());

        // The DMP comment event is pushed only when a section was derived, which in this class
        // means a MovieStoryDetailItem with a genre.
        if (!TextUtils.isEmpty(mSectionDMP)) {
            DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.COMMENT, mSectionDMP);
        }
        // Set before finish, because finish checks this flag and would otherwise overwrite the
        // RESULT_OK result with code 120.
        mIsPostRequest = true;
        setResult(RESULT_OK, intent);
        finish();
    }
}
