/*
 * Shows one comment or reply on its own screen, opened with a shared-element transition on the
 * avatar, and hands the possibly changed comment back to the opener as an activity result. The
 * comment arrives as a Parcelable extra and is bound into a single holder made by CommentItemView.
 * The in-place changes shown here (refresh, new reply, removed reply) end in onCommentChange,
 * which stores the item and re-binds that same holder. Flag, post and reply first pass a login
 * check with a request code, then open their screens for a result; other removals close this
 * screen with code 121 so the caller drops the item.
 */
package com.sybezo.reader.app.features.comment.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.comment.CommentUtils;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsAddActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsReplyActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsReportActivity;
import com.sybezo.reader.app.features.comment.models.CommentItem;

public class CommentDetailView extends CommentBaseView {

    /**
     * Copies the calling activity's own intent so its extras come along, adds the comment, and
     * points the copy at this class. Request code 111 lets the opener recognise the result, and
     * the avatar view is shared under the transition name "comment".
     */
    public static void expand(Activity activity, CommentItem commentItem, View avatar) {
        Intent intent = new Intent(activity.getIntent());
        intent.putExtra("commentItem", (Parcelable) commentItem);
        intent.setClass(activity, CommentDetailView.class);
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, avatar, "comment").toBundle();
        activity.startActivityForResult(intent, 111, options);
    }

    /**
     * Same as the other overload, but the given intent is changed in place instead of being
     * copied.
     */
    public static void expand(Activity activity, Intent intent, CommentItem commentItem, View avatar) {
        intent.putExtra("commentItem", (Parcelable) commentItem);
        intent.setClass(activity, CommentDetailView.class);
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, avatar, "comment").toBundle();
        activity.startActivityForResult(intent, 111, options);
    }

    private FrameLayout mCommentContainer;
    private CommentItem mCommentItem;
    private CommentItemView mCommentItemView;
    /**
     * Created once in onCreate and re-bound on every change, so the displayed view is never
     * replaced.
     */
    private CommentItemView.CommentListViewHolder mCommentListViewHolder;
    /**
     * Read from the "IsPostReply" extra; when true, initUi calls hideOptionsMenu.
     */
    private boolean mPostReply;

    public CommentDetailView(BaseActivity activity) {
        super(activity);
    }

    /**
     * Always returns result code 120 with the current mCommentItem, so the opener receives votes
     * and replies made here. When onCreate finds no comment, this still runs and puts a null
     * comment in the result.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("commentItem", (Parcelable) mCommentItem);
        toolBarActivity.setResult(120, intent);
        super.finish();
    }

    /**
     * Goes straight to super.finish() so the chosen code is not overwritten by the 120 set in the
     * overridden finish().
     */
    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("commentItem", (Parcelable) mCommentItem);
        toolBarActivity.setResult(resultCode, intent);
        super.finish();
    }

    @Override
    public void onActionFlag(CommentItem commentItem) {
        // Returns without opening the report screen when the login check fails; code 103 and the
        // comment are handed to that check.
        if (!assertLoginForCommentAction(103, commentItem)) return;
        Intent it = new Intent(mContext, CommentsReportActivity.class);
        it.putExtra("commentItem", (Parcelable) commentItem);
        it.putExtra("CoomingFrom", mComingFrom);
        it.putExtra("NewsItem", mNewsItem);
        it.putExtra("NewsHeadline", mNewsHeadline);
        it.putExtra("DomainItem", mDomainItem);
        startActivityForResult(it, 103);
    }

    @Override
    protected void onActionPostComment() {
        // Login check uses 105, while the add screen itself is started with request code 101.
        if (!assertLoginForCommentAction(105, null)) return;
        Intent commentPostIntent = new Intent(mContext, CommentsAddActivity.class);
        commentPostIntent.putExtra("NewsHeadline", mNewsHeadline);
        commentPostIntent.putExtra("NewsItem", mNewsItem);
        commentPostIntent.putExtra("CoomingFrom", mComingFrom);
        commentPostIntent.putExtra("DomainItem", mDomainItem);
        commentPostIntent.putExtra("analyticsText", mSectionAnalytics);
        commentPostIntent.putExtra("ratingValue", this.mMovieRatingUser);
        startActivityForResult(commentPostIntent, 101);
    }

    @Override
    public void onActionReply(CommentItem replyCommentItem) {
        if (!assertLoginForCommentAction(106, replyCommentItem))
            return;
        Intent intent = new Intent(mContext, CommentsReplyActivity.class);
        intent.putExtra("CoomingFrom", mComingFrom);
        intent.putExtra("NewsHeadline", mNewsHeadline);
        intent.putExtra("NewsItem", mNewsItem);
        intent.putExtra("DomainItem", mDomainItem);
        intent.putExtra("ratingValue", this.mMovieRatingUser);
        intent.putExtra("reply", (Parcelable) replyCommentItem);
        intent.putExtra("analyticsText", mSectionAnalytics);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onCommentChange(CommentItem comment) {
        // Stored before re-binding so a later finish() returns this version to the opener.
        mCommentItem = comment;
        mCommentItemView.onBindViewHolder(mCommentListViewHolder, comment, false);
    }

    @Override
    public void onCommentExpanded(CommentItem commentItem, View avatar) {
        CommentUtils.expand(toolBarActivity, commentItem, avatar);
    }

    @Override
    protected void onCommentRemoved(CommentItem comment) {
        removeCommentAsOffensive(comment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWrapperContentView(R.layout.activity_comment_detail);

        // The holder is created before the null check, so a missing extra still builds the view
        // and then ends setup through finish().
        mCommentItem = (CommentItem) getIntent().getParcelableExtra("commentItem");
        mPostReply = getIntent().getBooleanExtra("IsPostReply", false);

        mCommentContainer = (FrameLayout) findViewById(R.id.fl_comment_container);

        mCommentItemView = new CommentItemView(mContext, this);
        mCommentListViewHolder = (CommentItemView.CommentListViewHolder) mCommentItemView.onCreateHolder(mCommentContainer, 0);

        if (mCommentItem == null) {
            finish();
            return;
        }

        // The user lookup reports back through a callback, so mUser may not be set yet when the
        // steps below run.
        updateUser();

        setActionBar();
        initUi();
        populateCommentItem();
        updateAnalyticsCommentShow();
    }

    @Override
    public void onDownVote(CommentItem commentItem) {
        if (!assertLoginForCommentAction(108, commentItem))
            return;

        // No vote is cast on the user's own comment or on one already voted either way. Only a
        // down-vote on an up-voted comment shows the error snackbar; a repeated down-vote or one
        // on the user's own comment returns silently.
        if (commentItem.isMine() || commentItem.isUpVoted() || commentItem.isDownVoted()) {
            if (commentItem.isUpVoted()) {
                final String msg = mContext.getString(R.string.comment_vote_error_msg);
                MessageHelper.showSnackbar(mCommentContainer, msg);
            }
            return;
        }
        performDownVote(commentItem);
    }

    @Override
    protected View getContentView() {
        return mCommentContainer;
    }

    private String getCommentTitle() {
        // A missing item or a top-level comment gives "Comment"; only an item whose isAReply() is
        // true gives "Reply".
        return mCommentItem == null || !mCommentItem.isAReply() ? "Comment" : "Reply";
    }

    protected void initUi() {
        if (mPostReply) hideOptionsMenu();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.ic_reply);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply button always targets the comment shown on this screen, not one of its
                // replies.
                onActionReply(mCommentItem);
            }
        });
    }

    @Override
    public void onLoadMoreReplies(CommentItem commentItem) {
        //Open the remaining replies in the listing screen
        Intent intent = getIntent();
        // Reuses and changes this screen's own intent, so every extra it carries reaches the
        // listing screen along with the parent comment.
        intent.setClass(mContext, CommentListingActivity.class);
        intent.putExtra("commentItemParent", (Parcelable) commentItem);
        startActivity(intent);
    }

    @Override
    public void onLoadReplies(CommentItem commentItem) {
        performLoadReplies(commentItem);
    }

    @Override
    protected void onPageRefresh() {
        // Re-binds the comment already held, without fetching anything new.
        onCommentChange(mCommentItem);
    }

    @Override
    protected void onCommentPosted(CommentItem commentItem) {
    }

    @Override
    protected void onReplyPosted(CommentItem replySent, CommentItem replyTo) {
        insertReplyAtTopInComment(replySent, replyTo);
    }

    @Override
    public void onUpVote(CommentItem commentItem) {
        if (!assertLoginForCommentAction(108, commentItem))
            return;

        // Mirrors onDownVote: the snackbar appears only when up-voting a comment that is already
        // down-voted.
        if (commentItem.isMine() || commentItem.isDownVoted() || commentItem.isUpVoted()) {
            if (commentItem.isDownVoted()) {
                final String msg = mContext.getString(R.string.comment_vote_error_msg);
                MessageHelper.showSnackbar(mCommentContainer, msg);
            }
            return;
        }
        performUpVote(commentItem);
    }

    public void setActionBar() {
        setToolbarTitle(getCommentTitle());
    }

    private void setToolbarTitle(String title) {
 
    }

    @Override
    protected void showPendingMessage(Intent data) {
        // A result with no data, or with an empty "message" extra, shows nothing.
        if (data != null) {
            String message = data.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                MessageHelper.showSnackbar(mCommentContainer, message);
            }
        }
    }

    private void insertReplyAtTopInComment(CommentItem replySent, CommentItem replyTo) {

        // Both branches insert the new reply at the top. Only when the replies were collapsed is
        // the list expanded, and, if loading had not started, it is marked TEMP_ADDED so the shown
        // reply is treated as temporary. The count is raised in both cases.
        if (replyTo.isRepliesExpanded()) {
            mCommentItem.insertReplyAtTop(replySent);
        } else {
            mCommentItem.insertReplyAtTop(replySent);
            //mark the reply list as temporarily populated if loading has not started yet
            if (mCommentItem.getReplyLoadingState() == CommentItem.ReplyLoadingState.NOT_STARTED) {
                mCommentItem.setReplyLoadingState(CommentItem.ReplyLoadingState.TEMP_ADDED);
            }
            mCommentItem.setRepliesExpanded(true);
        }

        mCommentItem.incrementReplyCount();
        onCommentChange(mCommentItem);
    }

    private void populateCommentItem() {
        onCommentChange(mCommentItem);
        // The holder's view is added to the container only here, after the first bind, so it
        // appears already filled.
        mCommentContainer.addView(mCommentListViewHolder.itemView);
    }

    private void removeCommentAsOffensive(CommentItem comment) {
        // A reply is removed in place only when replies are not being listed and this comment
        // holds a reply list. It is removed by its adapter position, so that position must index
        // into getArrlistItem(). When the count drops from 1 to 0 the replies collapse. Anything
        // else closes the screen with code 121.
        if (!mListingReplies && comment.isAReply() && mCommentItem.getReplies() != null) { //Physically delete the reply from layout
            mCommentItem.decrementReplyCount();
            if (mCommentItem.getReplyCount() == 0) {
                mCommentItem.setRepliesExpanded(false);
            }
            mCommentItem.getReplies().getArrlistItem().remove(comment.getAdapterPosition());
            onCommentChange(mCommentItem);
        } else { //If comment is same, set "finish with result" and let the parent screen remove it from the adapter list
            finishWithResult(121);
        }
    }

    public void hideOptionsMenu() {

    }

    private void updateAnalyticsCommentShow() {
        // Starts as the bare section string. If building the full message throws (for example when
        // mNewsItem is null), the assignment never happens and that section string is sent
        // instead. A reply gives "replyshow" + section + "/" + headline + "/" + news id + "/" +
        // comment id.
        String msg = mSectionAnalytics;
        try {
            if (mCommentItem.isAReply()) {
                msg = "replyshow" + mSectionAnalytics + "/" + mNewsItem.getHeadLine() + "/" + mNewsItem.getId() + "/" + mCommentItem.getId();
            } else {
                msg = (isForMovieReview() ? "userreviewshow" : "commentshow") + mSectionAnalytics + "/" + mNewsItem.getHeadLine() + "/" + mNewsItem.getId() + "/" + mCommentItem.getId();
            }
        } catch (Exception e) {
        }
        // Nothing is sent when the section string is empty and the full message could not be
        // built.
        if (!TextUtils.isEmpty(msg)) {
            AnalyticsManager.getInstance().updateAnalytics(msg, true);
        }
    }

    private void updateUser() {
        // On failure mUser keeps whatever value it already had.
        TOISSOUtils.checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {

            }
        });
    }
}
