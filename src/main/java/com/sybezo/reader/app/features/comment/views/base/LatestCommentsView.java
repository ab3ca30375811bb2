/*
 * Shows up to three of the newest comments for the current news item, with a link to the full
 * listing and buttons to post a comment. onViewAttached runs onCreate, which either redraws the
 * CommentItems cached for mNewsItem or calls loadComments, whose feed callback caches the result
 * and draws it through populateView. populateView rebuilds the container and records each shown
 * comment's row index, which onCommentChange and removeCommentAsOffensive later use to find
 * holders and list entries. Reply, flag, post and vote actions check login through the base class
 * first, then start activities for a result or call the base voting helpers. Visibility moves
 * between the progress bar, the comments block and the empty view.
 */
package com.sybezo.reader.app.features.comment.views.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsAddActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsReplyActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsReportActivity;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.comment.models.CommentItems;
import com.sybezo.reader.app.features.comment.views.CommentBaseView;
import com.sybezo.reader.app.features.comment.views.CommentItemView;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.HashMap;

public class LatestCommentsView extends CommentBaseView implements View.OnClickListener {

    /**
     * Caps the rows drawn, and the read-all link shows only when the list holds more than this;
     * with 5 items, 3 rows and the link appear, and with 3 items, 3 rows and no link.
     */
    private static final int LATEST_COMMENTS_COUNT = 3;
    private ViewGroup mCommentContainer;
    private View mRootContainer;
    private ProgressBar mProgress;
    private String mCommentCount;
    private CommentItemView mCommentItemView;
    private View mEmptyView;
    private CommentItems mCommentItemsCurrent;
    /**
     * Per-item cache keyed through NewsItem equals/hashCode, so onCreate can redraw a known item
     * without a new request; a failed load also stores an empty entry, so later onCreate calls
     * skip the network for that item.
     */
    private HashMap<NewsItems.NewsItem, CommentItems> commentItemsHashMap = new HashMap<>();
    private boolean mPostReply;
    /**
     * Kept in the same order as the drawn rows, so the index of a holder equals the adapter
     * position set on its comment in populateView.
     */
    private ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    public LatestCommentsView(Context context) {
        // The context is cast to BaseActivity, so any other Context type throws ClassCastException
        // here.
        super((BaseActivity) context);
    }

    /**
     * Returns the current list to the caller as a Parcelable extra under "commentItem", so
     * CommentItems must implement Parcelable or the cast fails.
     */
    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("commentItem", (Parcelable) mCommentItemsCurrent);
        toolBarActivity.setResult(resultCode, intent);
        super.finish();
    }

    private void hideForFail() {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Puts the reply first in the parent's replies, marks them expanded, raises the count and
     * rebinds the parent's row through onCommentChange, so the parent must be one of the drawn
     * rows.
     */
    private void insertReplyAtTopInComment(CommentItem reply, CommentItem comment) {
        if (comment.isRepliesExpanded()) {
            comment.insertReplyAtTop(reply);
        } else {
            comment.insertReplyAtTop(reply);
            // Only a parent whose replies were never requested moves to TEMP_ADDED; any other
            // loading state is kept.
            if (comment.getReplyLoadingState() == CommentItem.ReplyLoadingState.NOT_STARTED)
                comment.setReplyLoadingState(CommentItem.ReplyLoadingState.TEMP_ADDED);
            comment.setRepliesExpanded(true);
        }
        comment.incrementReplyCount();
        onCommentChange(comment);
    }

    private void populateCommentsList(CommentItems comments) {
        populateView();
    }

    /**
     * Both the container and the holder list are cleared first so that holder indexes keep
     * matching the rows; initView must have run, since it assigns the views used here.
     */
    private void populateView() {
        mCommentContainer.removeAllViews();
        viewHolders.clear();
        // A null list only hides the progress bar and leaves the other views as they were.
        if (mCommentItemsCurrent.getArrlistItem() == null) {
            hideForFail();
            return;
        }

        if (mCommentItemsCurrent.getArrlistItem().isEmpty()) {
            showEmptySortError();
            return;
        }

        // Draws min(size, LATEST_COMMENTS_COUNT) rows; a list of 2 gives rows 0 and 1.
        for (int i = 0; i < mCommentItemsCurrent.getArrlistItem().size() && i < LATEST_COMMENTS_COUNT; i++) {
            RecyclerView.ViewHolder holder = mCommentItemView.onCreateHolder(mCommentContainer, i);
            viewHolders.add(holder);
            mCommentItemView.onBindViewHolder(holder, mCommentItemsCurrent.getArrlistItem().get(i), false);
            mCommentContainer.addView(holder.itemView);
            // This position is the index later used into viewHolders and the list for rebinding
            // and removal.
            mCommentItemsCurrent.getArrlistItem().get(i).setAdapterPosition(i);

        }

        showLoadedComments();
        mCommentContainer.setVisibility(View.VISIBLE);

        TextView textView = (TextView) findViewById(R.id.tv_read_all);
        if (mCommentItemsCurrent.getArrlistItem() != null && mCommentItemsCurrent.getArrlistItem().size() > LATEST_COMMENTS_COUNT) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Reads the pagination total, so the loaded CommentItems must carry pagination.
        setTopCommentTexts();
    }

    /**
     * Removal runs 500 ms later on the view's queue and then redraws everything. A reply is found
     * under its parent at the parent's adapter position; the parent's count drops, its replies
     * collapse at zero, and the reply is removed at its own position. A top-level comment is
     * removed from the main list at its adapter position.
     */
    private void removeCommentAsOffensive(final CommentItem result) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = result.getAdapterPosition();
                if (result.isAReply()) {
                    CommentItem item = mCommentItemsCurrent.getArrlistItem().get(result.getParentAdapterPosition());
                    item.decrementReplyCount();
                    if (item.getReplyCount() == 0)
                        item.setRepliesExpanded(false);
                    item.getReplies().getArrlistItem().remove(index);
                } else {
                    mCommentItemsCurrent.getArrlistItem().remove(result.getAdapterPosition());
                }
                onPageRefresh();
            }
        }, 500);
    }

    /**
     * With a total of 12, the link reads "READ 12 COMMENTS", or "READ 12 REVIEWS" for a movie
     * review.
     */
    private void setTopCommentTexts() {
        ((TextView) findViewById(R.id.tv_read_all)).setText("READ " + mCommentItemsCurrent.getPagination().getTotalItems() + " "
                + (isForMovieReview() ? "REVIEWS" : "COMMENTS"));
        ((TextView) findViewById(R.id.tv_add_comment)).setText(isForMovieReview() ? "WRITE A REVIEW" : "POST A COMMENT");
    }

    private void showEmptySortError() {
        mProgress.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mRootContainer.setVisibility(View.GONE);
    }

    private void showLoadedComments() {
        mProgress.setVisibility(View.GONE);
        mRootContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showLoader() {
        mProgress.setVisibility(View.VISIBLE);
        mRootContainer.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Runs asynchronously, so mUser changes only when the success callback arrives; a failure
     * leaves the previous user in place.
     */
    private void updateUser() {
        SSOManagerFactory.getInstance().checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                LatestCommentsView.this.mUser = user;
            }

            @Override
            public void onFailure(SSOResponse response) {

            }
        });
    }

    public void hideOptionsMenu() {

    }

    public void setActionBar() {

    }

    /**
     * Hands the current list back with result code 120 before the base finish runs.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("commentItem", (Parcelable) mCommentItemsCurrent);
        toolBarActivity.setResult(120, intent);
        super.finish();
    }

    @Override
    protected View getContentView() {
        return this.mCommentContainer;
    }

    protected void initUi() {

    }

    /**
     * The view's setup path: onCreate with no saved state, then the flag that marks the view as
     * created.
     */
    @Override
    protected void onViewAttached() {
        this.onCreate(null);
        this.isViewCreated = true;
    }

    /**
     * Inflates the wrapper layout and binds the views; the three clickable texts all route through
     * onClick.
     */
    public void initView() {

        setWrapperContentView(R.layout.item_latest_comments);
        mCommentContainer = (ViewGroup) findViewById(R.id.ll_comments);
        mRootContainer = findViewById(R.id.ll_latest_comment);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mCommentItemView = new CommentItemView(this.mContext, this);
        mEmptyView = findViewById(R.id.ll_no_latest_comments);
        findViewById(R.id.tv_read_all).setOnClickListener(this);
        findViewById(R.id.tv_start_conversation).setOnClickListener(this);
        findViewById(R.id.tv_add_comment).setOnClickListener(this);

    }

    /**
     * Requests page 1 of the newest-comments feed. The task id is this view's hashCode, the JSON
     * is parsed as CommentItems, and a refresh is forced. The callback replaces
     * mCommentItemsCurrent and the cache entry on success and on failure.
     */
    protected void loadComments() {
        showLoader();
        String url = populateFieldsInUrl(MasterFeedConstants.FEED_COMMENT_LIST_NEWEST, 1);

        // We'll be using API call to fetch the comments
        FeedParams.GetParamBuilder builder =
                new FeedParams.GetParamBuilder(url, (Response response) -> {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        mCommentItemsCurrent = (CommentItems) feedResponse.getBusinessObj();
                        commentItemsHashMap.put(mNewsItem, mCommentItemsCurrent);
                        mCommentItemsCurrent.updateAuthors();
                        // An empty successful list goes straight to the empty view; otherwise the
                        // rows are drawn.
                        if (mCommentItemsCurrent.getArrlistItem().size() == 0) {
                            showEmptySortError();
                        } else {
                            showLoadedComments();
                            populateCommentsList(mCommentItemsCurrent);
                        }
                    } else {
                        // On failure a fresh CommentItems is cached and drawn, so what shows
                        // depends on what its getArrlistItem returns.
                        mCommentItemsCurrent = new CommentItems();
                        commentItemsHashMap.put(mNewsItem, mCommentItemsCurrent);
                        populateCommentsList(mCommentItemsCurrent);
                    }
                }).setActivityTaskId(this.hashCode())
                        .setModelClassForJson(CommentItems.class)
                        .isToBeRefreshed(Boolean.TRUE);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    @Override
    public void onActionFlag(CommentItem comment) {
        // The login check gets the code 107 and the comment, and the method stops if it fails; the
        // report screen result comes back under request 103.
        if (!assertLoginForCommentAction(107, comment)) {
            return;
        }
        Intent i = new Intent(mContext, CommentsReportActivity.class);
        i.putExtra("commentItem", (Parcelable) comment);
        i.putExtra("CoomingFrom", mComingFrom);
        i.putExtra("NewsItem", mNewsItem);
        i.putExtra("NewsHeadline", mNewsHeadline);
        i.putExtra("DomainItem", mDomainItem);
        startActivityForResult(i, 103);
    }

    @Override
    protected void onActionPostComment() {
        // Same login gate with code 105 and no comment; the add screen returns under request 101.
        if (!assertLoginForCommentAction(105, null)) {
            return;
        }
        Intent intent = new Intent(mContext, CommentsAddActivity.class);
        intent.putExtra("NewsHeadline", mNewsHeadline);
        intent.putExtra("NewsItem", mNewsItem);
        intent.putExtra("CoomingFrom", mComingFrom);
        intent.putExtra("ratingValue", mMovieRatingUser);
        intent.putExtra("DomainItem", mDomainItem);
        intent.putExtra("analyticsText", mSectionAnalytics);
        startActivityForResult(intent, 101);
    }

    /**
     * Opens the full listing with the newest-feed URL built from the news id for the "<msid>"
     * token; it is started without a result, so nothing returns here.
     */
    protected void onActionReadAll() {
        Intent i = new Intent(mContext, CommentListingActivity.class);
        i.putExtra("NewsItem", mNewsItem);
        String url = MasterFeedManager.getUrl(MasterFeedConstants.FEED_COMMENT_LIST_NEWEST, "<msid>", mNewsItem.getId());
        i.putExtra("headLine", mNewsItem.getHeadLine());
        i.putExtra("webUrl", mNewsItem.getWebUrl());
        i.putExtra("URL", url);
        i.putExtra("analyticText", mSectionAnalytics);
        i.putExtra("sourse", mSource);
        mContext.startActivity(i);
    }

    @Override
    public void onActionReply(CommentItem replyTo) {
        // Login gate with code 106; the reply screen returns under request 102.
        if (!assertLoginForCommentAction(106, replyTo)) {
            return;
        }
        Intent i = new Intent(mContext, CommentsReplyActivity.class);
        i.putExtra("CoomingFrom", mComingFrom);
        i.putExtra("ratingValue", mMovieRatingUser);
        i.putExtra("reply", (Parcelable) replyTo);
        i.putExtra("NewsHeadline", mNewsHeadline);
        i.putExtra("NewsItem", mNewsItem);
        i.putExtra("DomainItem", mDomainItem);
        i.putExtra("analyticsText", mSectionAnalytics);
        i.putExtra("listingreplies", mListingReplies);
        startActivityForResult(i, 102);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onClick(View view) {

        // The start-conversation button in the empty view and the add-comment button both lead to
        // posting.
        int id = view.getId();
        if (id == R.id.tv_read_all) {
            onActionReadAll();
        } else if (id == R.id.tv_start_conversation || id == R.id.tv_add_comment) {
            onActionPostComment();
        }
    }

    @Override
    public void onCommentChange(CommentItem comment) {
        // The comment's adapter position must fall within the drawn rows, or viewHolders.get
        // throws IndexOutOfBoundsException.
        mCommentItemView.onBindViewHolder(viewHolders.get(comment.getAdapterPosition()), comment, false);
    }

    @Override
    protected void onCommentPosted(CommentItem comment) {
        // A null comment is ignored; otherwise it goes to index 0 and the full redraw shows it
        // first, pushing the old third row out of view.
        if (comment != null) {
            mCommentItemsCurrent.getArrlistItem().add(0, comment);
            onPageRefresh();
        }
    }

    @Override
    protected void onCommentRemoved(CommentItem comment) {
        removeCommentAsOffensive(comment);
    }

    @Override
    public void onCommentExpanded(CommentItem comments, View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the post-reply flag from the host activity's intent, then starts a user refresh
        // before deciding between the cache and the network.
        mPostReply = getIntent().getBooleanExtra("IsPostReply", false);
        updateUser();
        if (commentItemsHashMap.get(mNewsItem) != null) {
            mCommentItemsCurrent = commentItemsHashMap.get(mNewsItem);
            populateView();
        } else {
            loadComments();
        }
    }

    @Override
    public void onDownVote(final CommentItem comment) {
        if (!assertLoginForCommentAction(108, comment)) {
            return;
        }
        // Votes only on another user's comment not yet voted on. Otherwise messages are checked in
        // this order: upvoted, then downvoted, then own comment; an own comment that is already
        // upvoted gets the vote-error text.
        if (!comment.isMine() && !comment.isUpVoted() && !comment.isDownVoted()) {
            performDownVote(comment);
        }
        else {
            if (comment.isUpVoted()) {
                String errorMsg = mContext.getString(R.string.comment_vote_error_msg);
                MessageHelper.showSnackbar(mCommentContainer, errorMsg);
            } else if (comment.isDownVoted()) {
                MessageHelper.showSnackbar(mCommentContainer, "Comment already downvoted");
            } else if (comment.isMine()) {
                MessageHelper.showSnackbar(mCommentContainer, "You cannot downvote your own comment");
            }
        }
    }

    @Override
    public void onLoadMoreReplies(CommentItem comment) {

    }

    @Override
    public void onLoadReplies(CommentItem comment) {
        // Loading replies is handed to the base class helper with the comment unchanged.
        performLoadReplies(comment);
    }

    @Override
    protected void onPageRefresh() {
        populateView();
    }

    @Override
    protected void onReplyPosted(CommentItem reply, CommentItem comment) {
        insertReplyAtTopInComment(reply, comment);
    }

    @Override
    public void onUpVote(final CommentItem comment) {
        if (!assertLoginForCommentAction(108, comment)) {
            return;
        }
        // Mirrors onDownVote: a downvote already cast is checked first, then an existing upvote,
        // then ownership.
        if (!comment.isMine() && !comment.isDownVoted() && !comment.isUpVoted()) {
            performUpVote(comment);
        } else {
            if (comment.isDownVoted()) {
                String errorMsg = mContext.getString(R.string.comment_vote_error_msg);
                MessageHelper.showSnackbar(mCommentContainer, errorMsg);
            } else if (comment.isUpVoted()) {
                MessageHelper.showSnackbar(mCommentContainer, "Comment already upvoted");
            } else if (comment.isMine()) {
                MessageHelper.showSnackbar(mCommentContainer, "You cannot upvote your own comment");
            }
        }
    }

    /**
     * Replaces the rows with the no-data layout and hides the read-all link. The text compares
     * mComingFrom to "Movie" without regard to case, choosing the review prompt over the comment
     * prompt.
     */
    protected void populateNoCommentView() {
        mCommentContainer.removeAllViews();
        FrameLayout.inflate(mContext, R.layout.layout_list_no_data, mCommentContainer);
        if ("Movie".equalsIgnoreCase(mComingFrom)) {
            ((TextView) mCommentContainer.findViewById(R.id.tvNoDataFound)).setText(R.string.be_first_to_review);
        } else {
            ((TextView) mCommentContainer.findViewById(R.id.tvNoDataFound)).setText(R.string.be_first_to_comment);
        }
        findViewById(R.id.tv_read_all).setVisibility(View.GONE);
    }

    public void setCommentCount(String commentCount) {
        this.mCommentCount = commentCount;
    }

    @Override
    protected void showPendingMessage(Intent data) {
        // A missing intent or an empty "message" extra shows nothing.
        if (data != null) {
            String msg = data.getStringExtra("message");
            if (!TextUtils.isEmpty(msg)) {
                MessageHelper.showSnackbar(mCommentContainer, msg);
            }
        }
    }

}
