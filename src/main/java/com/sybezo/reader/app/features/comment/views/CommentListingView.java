/*
 * Shows a paged, sortable list of comments, or of the replies to one parent comment, for a news
 * item, and handles posting, replying, voting, flagging and removal from within the list. onCreate
 * builds the views in initUi, checks the signed-in user, loads the first page and then starts a
 * five-minute background refresh loop that runs only while the screen is resumed. Every network
 * load ends in the core loadComments: without a listener the response drives the visible list
 * (page 1 replaces it, later pages append), while with a listener it only reaches that listener,
 * which is how the background refresh fills a cache. mArrayListAdapterParams is the adapter's
 * backing list, shared by all insert and remove paths, and each change to it is followed by a
 * notify call on the adapter.
 */
package com.sybezo.reader.app.features.comment.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.OnLoadMoreListener;
import com.obbenor.recyclerview.OnPullToRefreshListener;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybelix.animation.ViewAnimationUtils2;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.interfaces.IClickListener;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.comment.CommentUtils;
import com.sybezo.reader.app.features.comment.ThankYouCommentView;
import com.sybezo.reader.app.features.comment.activities.CommentsAddActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsReplyActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsReportActivity;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.comment.models.CommentItems;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.Pagination;

import java.util.ArrayList;

/**
 * Also receives row callbacks (vote, reply, flag, expand, change) from each CommentItemView, which
 * is built with this instance as its listener.
 */
public class CommentListingView extends CommentBaseView implements CommentItemView.OnCommentActionListener {

    private static final String TAG = "COMMENT_LIST";

    /**
     * 5 * 60 * 1000 = 300000 ms between background refreshes.
     */
    private static final long PERIOD_COMMENTS_AUTO_LOAD = 5 * 60 * 1000;
    /**
     * Created in onCreate and used only for the periodic refresh loop, whose
     * removeCallbacksAndMessages(null) clears this handler's queue alone.
     */
    private Handler handler;
    /**
     * True between onPause and onResume; while true, schedulePeriodicCommentLoading posts nothing,
     * which ends the loop.
     */
    private boolean isPaused;
    /**
     * Copied from uRLLastTried only when a display response is accepted, so paging and background
     * refresh keep using the order actually on screen even if a later sort request fails or comes
     * back empty.
     */
    private String uRLLastLoaded;
    /**
     * The feed template URL of the most recent request, stored before the page fields are filled
     * in, so it can be filled again for any page.
     */
    private String uRLLastTried;
    /**
     * Set when a page-1 display load fails; onBackPressed then goes home instead of opening the
     * detail page.
     */
    private boolean lastRequestWasBad;

    /**
     * Page number and first-load flag of the latest request, read by
     * updateAnalyticsCommentListIfRequired when the response arrives.
     */
    private CommentRequestInfo lastCommentRequestInfo;
    protected RelativeLayout llListContainer;
    protected LinearLayout llNoComments;
    protected LinearLayout ll_somethingWentWrong;

    protected TextView tv_try_again;
    protected View mainContainer;
    protected FloatingActionButton fabPostComment;
    protected int totalPages;
    private View rlNewComments;
    protected ProgressBar mProgressBar;

    protected ArrayList<AdapterParams> mArrayListAdapterParams;
    protected MultiItemListView mMultiItemListView;
    protected FilterableAdapter mMultiItemRowAdapter;
    /**
     * Row index where newly posted comments and thank-you rows go; every list reset sets it back
     * to 0.
     */
    protected int insertCommentPosition = 0;
    private String successMessage;

    /**
     * Latest page-1 result from the background refresh; it is shown only through
     * refreshCommentListToLoadedData.
     */
    private CommentItems cachedCommentItems;
    /**
     * The page-1 result currently on screen; its first item is compared with the cache's first
     * item to detect new comments.
     */
    private CommentItems commentItemsDisplayed;
    /**
     * Set by hideBottomLoader to the loader's index and back to 0 by each list reset; when
     * non-zero, populateCommentsList notifies only from that index on instead of refreshing the
     * whole adapter.
     */
    private int rangeStartIndexToNotify;
    /**
     * Set when a comment passed in the launch intent is shown before the first load, so the next
     * reset keeps that row instead of clearing the list, and an empty response gives no sort
     * error.
     */
    private boolean keepPreviousComment;
    private PopupMenu popupMenu;
    /**
     * Drives the sort status icon in onCreateOptionsMenu: true when the applied order is not the
     * default one.
     */
    private boolean sorted = false;
    /**
     * The sort option currently applied; it is shown disabled in the popup.
     */
    private MenuItem lastSelected;
    /**
     * Sort option picked but not yet confirmed by a response; the next page-1 display response
     * consumes it.
     */
    private MenuItem pendingSort;
    /**
     * True only during refreshCommentList's call to loadComments, which reads it at once to skip
     * the full-screen progress loader.
     */
    private boolean pullToRefresh;

    /**
     * Removes the last adapter row, which showBottomLoader appended as the loader. The loader's
     * index is recorded first so that new rows are notified from there: with 20 comments plus the
     * loader, getItemCount() is 21, the index becomes 20, and the next page's rows are appended
     * from 20.
     */
    private void hideBottomLoader() {
        mMultiItemListView.loadMoreCompleted();
        if (mArrayListAdapterParams.size() > 0) {
            rangeStartIndexToNotify = mMultiItemRowAdapter.getItemCount() - 1;
            mArrayListAdapterParams.remove(mArrayListAdapterParams.size() - 1);
        }
    }

    public CommentListingView(BaseActivity activity) {
        super(activity);
    }

    /**
     * Request details that the load paths write before each request.
     */
    class CommentRequestInfo {
        boolean initialRequest;
        int pageNo;
        int sortOptionId;
    }

    /**
     * With change animations off, rows rebound through notify calls redraw without a change
     * animation; insertCommentAtTop turns them back on only while it inserts rows.
     */
    private void disableDefaultItemAnimator() {
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mMultiItemListView.getRecyclerView().getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * If the launch intent carries a posted comment under "result", it is placed at the top before
     * the first load. The progress bar stays visible and keepPreviousComment keeps the first reset
     * from clearing that row.
     */
    private void displayAlreadyPostedComment() {

        Log.d(TAG, "displayAlreadyPostedComment");
        CommentItem result = getIntent().getParcelableExtra("result");
        if (result != null) {
            insertCommentAtTop(result);
            mProgressBar.setVisibility(View.VISIBLE);
            keepPreviousComment = true;
        }
    }

    private void enableDefaultItemAnimator() {
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mMultiItemListView.getRecyclerView().getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
    }

    private void enableFAB() {
        ((ToolBarActivity) toolBarActivity).enableFAB();
    }

    /**
     * Looks up the parent's row by the position stored on the parent and returns silently when
     * that index is past the end of the list.
     */
    private void insertReplyAtTopInComment(CommentItem comment, CommentItem parent) {
        if (parent.getAdapterPosition() >= mArrayListAdapterParams.size()) return;

        CommentItem parentComment = (CommentItem) mArrayListAdapterParams.get(parent.getAdapterPosition()).getDataObject();

        // Either way the reply goes first in the parent's replies; a collapsed parent is also
        // expanded and, if its replies were never loaded, marked TEMP_ADDED, which keeps its
        // reply-loading state apart from NOT_STARTED.
        if (parent.isRepliesExpanded()) {

            parentComment.insertReplyAtTop(comment);

        } else {

            parentComment.insertReplyAtTop(comment);

            if (parentComment.getReplyLoadingState() == CommentItem.ReplyLoadingState.NOT_STARTED) {
                parentComment.setReplyLoadingState(CommentItem.ReplyLoadingState.TEMP_ADDED);
            }
            parentComment.setRepliesExpanded(true);
        }
        // Reopens the parent's thank-you state, bumps its count and rebinds its row so the new
        // reply shows.
        parentComment.setIsThanksClosed(false);
        parentComment.incrementReplyCount();

        mMultiItemListView.getRecyclerView().scrollToPosition(parentComment.getAdapterPosition());
        mMultiItemRowAdapter.notifyItemHasChanged(parent.getAdapterPosition());
    }

    /**
     * A response is usable only if it has pagination with a root comment item whose MsID is
     * non-empty; updateNewsItem later takes the news id from that MsID.
     */
    private boolean isValidCommentResponse(FeedResponse response) {
        boolean valid = true;
        CommentItems commentItems = (CommentItems) response.getBusinessObj();
        if (commentItems == null
                || null == commentItems.getPagination()
                || null == commentItems.getPagination().getRootCommentItem()
                || TextUtils.isEmpty(commentItems.getPagination().getRootCommentItem().getMsID()))
            valid = false;
        return valid;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing navigation activity in the
     * task, and finish() then closes this screen.
     */
    private void launchHome() {
        Intent resultIntent = new Intent(mContext, NavigationFragmentActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(resultIntent);
        finish();
    }

    /**
     * Category and action depend on the mode, for example a movie-review reply listing logs
     * category "sort_reviews" with action "Sort-Replies".
     */
    private void logSortCommentEvent(String label) {
        logGAEvent(isForMovieReview() ? "sort_reviews" : "sort_comment",
                mListingReplies ? "Sort-Replies" :
                        (isForMovieReview() ? "Sort-Reviews" : "Sort-Comments"),
                label);
    }

    /**
     * Each call makes its own Handler on the calling thread's looper, so the periodic loop's
     * removeCallbacksAndMessages never cancels these delayed UI updates.
     */
    private void postExecuteDelayed(Runnable runnable, long delay) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delay);
    }

    /**
     * Replaces the whole list with the cached page 1 and expands the toolbar; nothing happens
     * before the first background refresh has filled the cache.
     */
    private void refreshCommentListToLoadedData() {
        if (cachedCommentItems != null) {
            populateCommentsList(cachedCommentItems, true);
            expandToolbar();
        }
    }

    /**
     * Reloads page 1 of the order last shown; the listener keeps the visible list untouched and
     * only stores the result for comparison, and failures are ignored. No request is made before
     * something has been displayed.
     */
    private void refreshListInBackground() {
        if (!TextUtils.isEmpty(uRLLastLoaded)) {
            loadComments(uRLLastLoaded, 1, new CommentsLoadListener() {

                @Override
                public void onCommentsLoaded(CommentItems commentItems) {
                    cachedCommentItems = commentItems;
                    updateCommentListIfNeeded();
                }

                @Override
                public void onCommentsLoadingFailed(FeedResponse response) {

                }

            });
        }
    }

    /**
     * Marks every comment row's thanks as closed and rebinds the whole list once.
     */
    private void removeAllReplySuccessMessage() {
        if (null != mArrayListAdapterParams && !mArrayListAdapterParams.isEmpty()) {
            for (AdapterParams baseAdapterParam : mArrayListAdapterParams) {
                if (baseAdapterParam.getDataObject() != null && baseAdapterParam.getDataObject() instanceof CommentItem) {
                    ((CommentItem) baseAdapterParam.getDataObject()).setIsThanksClosed(true);
                }
            }
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }

    /**
     * The top message is removed first because that step also moves the given comment's stored
     * position up by one.
     */
    private void removeAllSuccessMessages(CommentItem commentItem) {
        removeTopSuccessMessage(commentItem);
        removeAllReplySuccessMessage();
    }

    /**
     * Runs 500 ms later. A reply inside a comment listing is removed from its parent's replies at
     * the reply's own adapter position, the parent's count drops and it collapses at zero, and the
     * parent row is rebound. Any other row is removed from the top-level list if its index is in
     * range.
     */
    private void removeCommentAsOffensive(final CommentItem result) {

        postExecuteDelayed(new Runnable() {
            @Override
            public void run() {
                int adapterPosition = result.getAdapterPosition();
                if (!mListingReplies && result.isAReply()) {
                    // comment is a reply
                    CommentItem parentItem = (CommentItem) mArrayListAdapterParams.get(result.getParentAdapterPosition()).getDataObject();
                    parentItem.decrementReplyCount();
                    if (parentItem.getReplyCount() == 0) {
                        parentItem.setRepliesExpanded(false);
                    }
                    parentItem.getReplies().getArrlistItem().remove(adapterPosition);
                    mMultiItemRowAdapter.notifyItemChanged(result.getParentAdapterPosition());
                } else {
                    if (mArrayListAdapterParams.size() > 0 && adapterPosition < mArrayListAdapterParams.size()) {
                        mArrayListAdapterParams.remove(adapterPosition);
                        // Rows after the removed one move up; the range notify covers them, and an
                        // emptied list gets a full refresh instead.
                        if (mArrayListAdapterParams.size() > 0) {
                            mMultiItemRowAdapter.notifyItemRangeHasRemoved(adapterPosition, mArrayListAdapterParams.size());
                        } else {
                            mMultiItemRowAdapter.notifyDatahasChanged();
                        }
                    }
                }
            }
        }, 500L);
    }

    /**
     * Removes the thank-you row at the insert position, if there is one, and moves the comment's
     * stored position to match: with the message at 0 and the comment at 1, the comment becomes 0.
     */
    private void removeTopSuccessMessage(CommentItem commentItem) {
        if (null != mArrayListAdapterParams && !mArrayListAdapterParams.isEmpty()) {
            if (mArrayListAdapterParams.get(insertCommentPosition).getItemView() instanceof ThankYouCommentView) {
                mArrayListAdapterParams.remove(insertCommentPosition);
                commentItem.decrementAdapterPosition();
                mMultiItemRowAdapter.notifyDatahasChanged();
            }
        }
    }

    /**
     * Runs before each page-1 result is shown: records it as displayed, clears the rows unless a
     * pre-shown comment must stay, and resets paging, title, scroll and insert position.
     */
    private void resetListToStartFor(CommentItems commentItems) {
        Log.d(TAG, "resetListToStartFor Keep-" + keepPreviousComment);
        commentItemsDisplayed = commentItems;
        toolBarActivity.supportInvalidateOptionsMenu();
        if (!keepPreviousComment)
            mArrayListAdapterParams.clear();
        Log.d(TAG, "after reset" + mArrayListAdapterParams);

        keepPreviousComment = false;
        // totalPages is the limit setLoadMoreListener checks each page number against.
        totalPages = commentItems.getPagination().getTotalPages();
        rangeStartIndexToNotify = 0;
        mMultiItemListView.resetLoadMore();
        // The menu is invalidated again after the count changes, because onCreateOptionsMenu shows
        // the sort menu only for 5 or more comments.
        mCommentCount = commentItems.getPagination().getTotalItems();
        setActionBar();
        toolBarActivity.supportInvalidateOptionsMenu();
        insertCommentPosition = 0;
        mMultiItemListView.getRecyclerView().scrollToPosition(0);
        // The news id and headline are then taken from the root comment item of the response.
        updateNewsItem(commentItems.getPagination());
        // Paging is turned on only when no comment count cap applies.
        if (mCommentCountCapping == 0)
            setLoadMoreListener();
    }

    /**
     * Re-posts itself after each run, a five-minute loop. The check stops the loop once paused,
     * and onResume starts it again. Any pending run is dropped first, so only one loop runs.
     */
    private void schedulePeriodicCommentLoading() {
        if (!isPaused && handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListInBackground();
                    schedulePeriodicCommentLoading();
                }
            }, PERIOD_COMMENTS_AUTO_LOAD);
        }
    }

    /**
     * The list view supplies the next page number. Within totalPages it shows the loader and loads
     * that page of the last displayed order; past it, load-more is turned off (for example
     * totalPages 3 and page 4). Recording the page marks the request as non-initial for analytics.
     */
    private void setLoadMoreListener() {
        mMultiItemListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMoreData(int nPageNo) {
                if (totalPages >= nPageNo) {
                    showBottomLoader();
                    loadComments(uRLLastLoaded, nPageNo);
                    lastCommentRequestInfo.pageNo = nPageNo;
                    lastCommentRequestInfo.initialRequest = false;
                } else {
                    mMultiItemListView.disableLoadMore();
                }
            }
        });
    }

    /**
     * The loader row must stay last until the response, since hideBottomLoader removes whatever
     * row is last.
     */
    private void showBottomLoader() {
        AdapterParams baseAdapterParam = TemplateUtil.getLoadMoreAdapterParam(mContext);
        mArrayListAdapterParams.add(baseAdapterParam);
        mMultiItemRowAdapter.notifyDatahasChanged();
    }

    /**
     * Shown when a sort comes back empty while a list is already on screen.
     */
    private void showEmptySortError() {
        MessageHelper.showSnackbar(mainContainer, mContext.getString(R.string.no_results_to_sort));
    }

    /**
     * The four show methods switch among progress, list, no-comments and failure views, each
     * hiding the other three; the failure view also hides the post button.
     */
    private void showFeedFail() {
        mainContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        llNoComments.setVisibility(View.GONE);
        ll_somethingWentWrong.setVisibility(View.VISIBLE);
        if (fabPostComment != null)
            fabPostComment.setVisibility(View.GONE);
    }

    private void showListProgressLoader() {
        mainContainer.setVisibility(View.GONE);
        llNoComments.setVisibility(View.GONE);
        ll_somethingWentWrong.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The post button comes back only when posting is allowed.
     */
    private void showLoadedCommentList() {
        ll_somethingWentWrong.setVisibility(View.GONE);
        llNoComments.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        if (!isPostCommentDisabled && fabPostComment != null)
            fabPostComment.setVisibility(View.VISIBLE);
    }

    private void showNoComments() {
        mainContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        ll_somethingWentWrong.setVisibility(View.GONE);
        llNoComments.setVisibility(View.VISIBLE);
    }

    /**
     * Passing a listener routes a response only to it: loaders, pending sort and the visible list
     * stay untouched.
     */
    interface CommentsLoadListener {
        void onCommentsLoaded(CommentItems commentItems);

        void onCommentsLoadingFailed(FeedResponse response);
    }

    /**
     * Builds the analytics screen name. For a comment listing on page 2 with no source listing it
     * is "comments/" + template + section + "/" + headline + "/" + id + "/2".
     */
    private void updateAnalyticsCommentList(int pageNo) {
        if (!isValidNewsItem()) {
            return;
        }
        String string = isForMovieReview() ? "userreviews/" : "comments/";

        String nameByComingFrom = pageNo == 1 ? "" : ("/" + pageNo);
        // If building the name throws, it keeps only its page suffix, so page 1 then sends nothing
        // and page 2 sends "/2".
        try {
            if (mListingReplies) {
                nameByComingFrom = "replies/" + string + mNewsItem.getTemplate() + mSectionAnalytics + "/"
                        + mNewsItem.getHeadLine() + "/" + mNewsItem.getId() + "/" + mCommentItemParent.getId()
                        + nameByComingFrom;
            } else {
                nameByComingFrom = string + mNewsItem.getTemplate() + mSectionAnalytics + "/"
                        + mNewsItem.getHeadLine() + "/" + mNewsItem.getId() + nameByComingFrom + (
                        TextUtils.isEmpty(mComingFromLISTING) ?
                                "" : ("/" + mComingFromLISTING));
            }
        } catch (Exception e) {

        }

        if (!TextUtils.isEmpty(nameByComingFrom)) {
            AnalyticsManager.getInstance().updateAnalytics(nameByComingFrom, true);
        }
    }

    /**
     * Tracks the first load and every later page, but not page-1 reloads from sort or refresh: a
     * sort change sets initialRequest false and page 1, so no hit is sent.
     */
    private void updateAnalyticsCommentListIfRequired() {
        if (lastCommentRequestInfo.initialRequest
                || lastCommentRequestInfo.pageNo != 1) {
            updateAnalyticsCommentList(lastCommentRequestInfo.pageNo);
        }
    }

    /**
     * Reports a "feed_404" event with template, section, headline and id as label; if building the
     * label throws, the label stays empty.
     */
    private void updateAnalyticsForError() {
        if (!isValidNewsItem()) {
            return;
        }
        String string = "";
        try {
            string += mNewsItem.getTemplate()
                    + mSectionAnalytics + "/"
                    + mNewsItem.getHeadLine() + "/"
                    + mNewsItem.getId();
        } catch (Exception e) {

        }
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("feed_404", "Comments", string);
    }

    /**
     * When the cached top comment differs from the displayed one: if the user has scrolled away
     * from the top, only the new-comments prompt appears; at the top, or with nothing laid out
     * (-1), the list is replaced at once.
     */
    private void updateCommentListIfNeeded() {
        if (!updateToCachedNeeded()) return;
        if (!(mMultiItemListView.getFirstVisiblePosition() == -1 || mMultiItemListView.getFirstVisiblePosition() == 0)) {
            ViewAnimationUtils2.showView(rlNewComments, null);
        } else {
            refreshCommentListToLoadedData();
        }
    }

    /**
     * The root comment item of the response overrides the news item's id and the headline passed
     * on to post, reply and flag screens.
     */
    private void updateNewsItem(Pagination pagination) {
        if (pagination != null && pagination.getRootCommentItem() != null) {
            mNewsItem.setId(pagination.getRootCommentItem().getMsID());
            mNewsHeadline = pagination.getRootCommentItem().getHeadline();
        }
    }

    private boolean updateToCachedNeeded() {
        //no check needed while the new-comments prompt is already shown
        if (rlNewComments != null && rlNewComments.getVisibility() == View.VISIBLE) {
            return false;
        }
        // A missing or empty list on either side counts as no news.
        if (cachedCommentItems == null || commentItemsDisplayed == null
                || cachedCommentItems.getArrlistItem() == null || cachedCommentItems.getArrlistItem().isEmpty()
                || commentItemsDisplayed.getArrlistItem() == null || commentItemsDisplayed.getArrlistItem().isEmpty()
                ) {
            return false;
        } else {
            // Only the first items are compared: displayed top id "A" and cached top id "B" gives
            // true, and an empty id on either gives false.
            CommentItem displayed = commentItemsDisplayed.getArrlistItem().get(0);
            CommentItem cached = cachedCommentItems.getArrlistItem().get(0);
            if (TextUtils.isEmpty(displayed.getId()) || TextUtils.isEmpty(cached.getId())) {
                return false;
            } else {
                return !cached.getId().equals(displayed.getId());
            }
        }
    }

    /**
     * Loading waits for the user check. On SSO failure the comments are still loaded, without a
     * user.
     */
    private void updateUserAndLoadComments() {

        displayAlreadyPostedComment();
        TOISSOUtils.checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
                loadCommentsAndScheduleRefresh();
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                loadCommentsAndScheduleRefresh();
            }
        });
    }

    /**
     * The initial order is most discussed when mSource is 203, otherwise newest; passing true
     * marks the load as initial, so no sort event is logged and the page-1 analytics hit is sent.
     */
    private void loadCommentsAndScheduleRefresh() {
        if (mSource == 203) {
            loadCommentsMostDiscussed(true);
        } else {
            loadCommentsNewest(true);
        }
        schedulePeriodicCommentLoading();
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    @Override
    protected View getContentView() {
        return mainContainer;
    }

    public MenuItem getLastSelected() {
        return lastSelected;
    }

    public PopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Wires the views; mArrayListAdapterParams is handed to the adapter before the list view is
     * added, and every later row change goes through that same list.
     */
    protected void initUi() {
        setActionBar();

        llListContainer = (RelativeLayout) findViewById(R.id.list_container);
        llNoComments = (LinearLayout) findViewById(R.id.ll_NoDataFound);
        mainContainer = findViewById(R.id.col_container);
        rlNewComments = findViewById(R.id.snackbar_new_comments);
        mProgressBar = (ProgressBar) findViewById(R.id.list_progressBar);
        mProgressBar.setVisibility(View.VISIBLE);

        ll_somethingWentWrong = (LinearLayout) findViewById(R.id.ll_somethingWentWrong);
        ll_somethingWentWrong.setVisibility(View.GONE);

        tv_try_again = (TextView) findViewById(R.id.tv_try_again);
        ((TextView) llNoComments.findViewById(R.id.tvNoDataFound)).setText(mContext.getString
                (isForMovieReview() ? R.string.be_first_to_review : R.string.be_first_to_comment));

        // The list view must exist before disableDefaultItemAnimator, which reads its
        // RecyclerView's animator.
        mMultiItemListView = new MultiItemListView(mContext);

        disableDefaultItemAnimator();
        mMultiItemRowAdapter = new FilterableAdapter();
        mArrayListAdapterParams = new ArrayList<>();

        if (mCommentCountCapping == 0)
            setLoadMoreListener();

        // Try again reloads the last URL with the full-screen loader, since pullToRefresh is
        // false.
        tv_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCommentList(false);
            }
        });

        // The post button belongs to the host activity's layout and may be missing, so each use
        // checks for null.
        fabPostComment = (FloatingActionButton) toolBarActivity.findViewById(R.id.fab);

        if (fabPostComment != null) {
            fabPostComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In a reply listing the button replies to the parent comment; otherwise it
                    // opens the post-comment screen.
                    if (mListingReplies) {
                        onActionReply(mCommentItemParent);
                    } else {
                        onActionPostComment();
                        if (!isPostCommentDisabled)
                            fabPostComment.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        mMultiItemRowAdapter.setAdapterParams(mArrayListAdapterParams);
        mMultiItemListView.setAdapter(mMultiItemRowAdapter);
        llListContainer.addView(mMultiItemListView.getPopulatedView());
        // Pull-to-refresh reloads page 1 without the full-screen loader.
        mMultiItemListView.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onPulltoRefreshCalled() {
                refreshCommentList(true);
            }
        });

        TextView tvAction = (TextView) rlNewComments.findViewById(R.id.tv_action);
        TextView tvMessage = (TextView) rlNewComments.findViewById(R.id.tv_message);
        tvAction.setVisibility(View.VISIBLE);
        tvMessage.setText(mContext.getString(isForMovieReview() ? R.string.new_reviews_available : R.string.new_comments_available));
        tvAction.setText(R.string.reload);
        // Reload hides the prompt and shows the cached page that triggered it.
        tvAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewAnimationUtils2.hideView(rlNewComments);
                refreshCommentListToLoadedData();
            }
        });

        // Tapping the empty state opens the post-comment screen.
        llNoComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionPostComment();
            }
        });

    }

    /**
     * A comment with blank text, such as a rating alone, adds no row and only changes the
     * thank-you text. Change animations are turned on so the new row animates in.
     */
    protected void insertCommentAtTop(CommentItem result) {
        enableDefaultItemAnimator();
        showLoadedCommentList();
        successMessage = mContext.getString(R.string.thanku_comment);
        if (!TextUtils.isEmpty(result.getComment().trim())) {
            Log.d(TAG, "atTop" + mArrayListAdapterParams.toString());
            CommentItemView commentItemView = new CommentItemView(mContext, this);
            AdapterParams baseAdapterParam = new AdapterParams<>(result, commentItemView);
            mArrayListAdapterParams.add(insertCommentPosition, baseAdapterParam);
            mMultiItemRowAdapter.notifyItemHasInserted(insertCommentPosition);
            mMultiItemListView.getRecyclerView().smoothScrollToPosition(insertCommentPosition);
            // Rebinds the rows from the insertion point down, whose indices have all moved by one.
            mMultiItemRowAdapter.notifyItemRangeHasChanged(insertCommentPosition, mArrayListAdapterParams.size());
        } else {
            successMessage = mContext.getString(R.string.thanks_for_rating);
        }
        /*To add thank you message after comment added*/
        postExecuteDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   IClickListener iClickListener = new IClickListener() {

                                       @Override
                                       public void OnCrossClicked(int insertCommentPosition) {
                                           enableDefaultItemAnimator();
                                           mArrayListAdapterParams.remove(insertCommentPosition);
                                           mMultiItemRowAdapter.notifyItemRemoved(insertCommentPosition);
                                           mMultiItemRowAdapter.notifyItemRangeHasChanged(insertCommentPosition, mArrayListAdapterParams.size());
                                           disableDefaultItemAnimator();
                                       }
                                   };

                                   ThankYouCommentView thankyouView = new ThankYouCommentView(mContext, iClickListener);
                                   thankyouView.setSuccessMessage(successMessage);
                                   AdapterParams baseAdapterParam
                                           = new AdapterParams<>("thank_you_message", thankyouView);
                                   mArrayListAdapterParams.add(insertCommentPosition, baseAdapterParam);

                                   mMultiItemRowAdapter.notifyItemHasInserted(insertCommentPosition);
                                   mMultiItemListView.getRecyclerView().smoothScrollToPosition(insertCommentPosition);
                                   mMultiItemRowAdapter.notifyItemRangeHasChanged(insertCommentPosition, mArrayListAdapterParams.size());
                                   disableDefaultItemAnimator();
                               }
                           },
                500);
    }

    /**
     * A news item needs a non-empty id and domain before any load, analytics or detail launch.
     */
    protected boolean isValidNewsItem() {
        return (mNewsItem != null)
                && (!TextUtils.isEmpty(mNewsItem.getId()))
                && (!TextUtils.isEmpty(mNewsItem.getDomain()));
    }

    /**
     * Stores the unfilled template, then fills in page fields; any page other than 1 counts as
     * pagination, so page 1 is a fresh list load.
     */
    protected void loadComments(String url, int pageNo, CommentsLoadListener loadListener) {
        uRLLastTried = url;
        url = populateFieldsInUrl(url, pageNo);
        loadComments(url, pageNo != 1, loadListener);
    }

    /**
     * Each sort loader resets the request info to page 1 and loads its feed, choosing the reply or
     * comment variant by mode. Only this one and loadCommentsNewest take an initial flag, which
     * skips the sort event and marks the load as first for analytics.
     */
    public void loadCommentsMostDiscussed(boolean initial) {
        if (!initial)
            logSortCommentEvent("Most discussed");
        lastCommentRequestInfo.initialRequest = initial;
        lastCommentRequestInfo.pageNo = 1;
        loadComments(
                mListingReplies ? MasterFeedConstants.FEED_REPLIES_LIST_DISCUSSED :
                        MasterFeedConstants.FEED_COMMENT_LIST_DISCUSSED, 1);
    }

    public void loadCommentsMostDownVoted() {
        logSortCommentEvent("Most downvoted");
        lastCommentRequestInfo.initialRequest = false;
        lastCommentRequestInfo.pageNo = 1;
        loadComments(
                mListingReplies ? MasterFeedConstants.FEED_REPLIES_LIST_DOWNVOTED :
                        MasterFeedConstants.FEED_COMMENT_LIST_DOWNVOTED, 1);
    }

    public void loadCommentsMostUpVoted() {
        logSortCommentEvent("Most upvoted");
        lastCommentRequestInfo.initialRequest = false;
        lastCommentRequestInfo.pageNo = 1;
        loadComments(
                mListingReplies ? MasterFeedConstants.FEED_REPLIES_LIST_UPVOTED :
                        MasterFeedConstants.FEED_COMMENT_LIST_UPVOTED, 1);
    }

    public void loadCommentsNewest(boolean initial) {
        if (!initial)
            logSortCommentEvent("Newest");
        lastCommentRequestInfo.initialRequest = initial;
        lastCommentRequestInfo.pageNo = 1;
        loadComments(
                mListingReplies ? MasterFeedConstants.FEED_REPLIES_LIST_NEWEST :
                        MasterFeedConstants.FEED_COMMENT_LIST_NEWEST, 1);
    }

    public void loadCommentsOldest() {
        logSortCommentEvent("Oldest");
        lastCommentRequestInfo.initialRequest = false;
        lastCommentRequestInfo.pageNo = 1;
        loadComments(
                mListingReplies ? MasterFeedConstants.FEED_REPLIES_LIST_OLDEST :
                        MasterFeedConstants.FEED_COMMENT_LIST_OLDEST, 1);
    }

    /**
     * When the login check returns false the action stops; otherwise the report screen opens with
     * request code 103.
     */
    @Override
    public void onActionFlag(CommentItem commentItem) {

        if (!assertLoginForCommentAction(107, commentItem))
            return;

        Intent intent = new Intent(mContext, CommentsReportActivity.class);
        intent.putExtra("commentItem", (Parcelable) commentItem);
        intent.putExtra("CoomingFrom", mComingFrom);
        intent.putExtra("NewsItem", mNewsItem);
        intent.putExtra("NewsHeadline", mNewsHeadline);
        intent.putExtra("DomainItem", mDomainItem);
        startActivityForResult(intent, 103);
    }

    /**
     * Opens the add screen with request code 101 after the login check with code 105.
     */
    @Override
    protected void onActionPostComment() {

        if (!assertLoginForCommentAction(105, null))
            return;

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
     * Opens the reply screen with request code 102; the listing mode is passed on under
     * "listingreplies".
     */
    @Override
    public void onActionReply(CommentItem commentItem) {

        if (!assertLoginForCommentAction(106, commentItem))
            return;

        Intent intent = new Intent(mContext, CommentsReplyActivity.class);
        intent.putExtra("CoomingFrom", mComingFrom);
        intent.putExtra("ratingValue", mMovieRatingUser);
        intent.putExtra("reply", (Parcelable) commentItem);
        intent.putExtra("NewsHeadline", mNewsHeadline);
        intent.putExtra("NewsItem", mNewsItem);
        intent.putExtra("DomainItem", mDomainItem);
        intent.putExtra("analyticsText", mSectionAnalytics);
        intent.putExtra("listingreplies", mListingReplies);
        startActivityForResult(intent, 102);
    }

    /**
     * When launched with "launchDetailAfter" and a valid news item, the detail page opens first,
     * or home if the last display load failed; the normal back handling runs in every case.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("launchDetailAfter", false) && isValidNewsItem()) {
            if (!lastRequestWasBad)
                onLaunchDetailForBackPressed();
            else
                launchHome();
        }
        super.onBackPressed();
    }

    /**
     * A reply inside a comment listing rebinds its parent row. Any other comment is updated only
     * if the row at its stored index still holds an equal item; otherwise nothing is updated.
     */
    @Override
    public void onCommentChange(final CommentItem modifiedCommentItem) {
        if (modifiedCommentItem.isAReply()
                && modifiedCommentItem.getParentAdapterPosition() >= 0) {
            mMultiItemRowAdapter.notifyItemHasChanged(modifiedCommentItem.getParentAdapterPosition());
        } else if (modifiedCommentItem.getAdapterPosition() >= 0
                && modifiedCommentItem.getAdapterPosition() < mArrayListAdapterParams.size()) {
            if (!(modifiedCommentItem.equals(mArrayListAdapterParams.get(modifiedCommentItem.getAdapterPosition()).getDataObject()))) {
                return;
            }
            mArrayListAdapterParams.get(modifiedCommentItem.getAdapterPosition()).setDataObject(modifiedCommentItem);
            mMultiItemRowAdapter.notifyItemHasChanged(modifiedCommentItem.getAdapterPosition());

            // For the last row, it scrolls to that row 500 ms later so the rebound row is brought
            // into view.
            if (mArrayListAdapterParams.size() - 1 ==
                    modifiedCommentItem.getAdapterPosition()) {
                postExecuteDelayed(new Runnable() {
                                       @Override
                                       public void run() {
                                           mMultiItemListView.getRecyclerView().scrollToPosition(
                                                   modifiedCommentItem.getAdapterPosition()
                                           );
                                       }
                                   },
                        500);
            }
        }
    }

    @Override
    public void onCommentExpanded(CommentItem commentItem, View view) {
        CommentUtils.expand(toolBarActivity, commentItem, view);
    }

    /**
     * Earlier thank-you messages are cleared before the new comment and its own message are
     * inserted.
     */
    @Override
    protected void onCommentPosted(CommentItem comment) {
        removeAllSuccessMessages(comment);
        insertCommentAtTop(comment);
    }

    @Override
    protected void onCommentRemoved(CommentItem result) {
        removeCommentAsOffensive(result);
    }

    /**
     * lastCommentRequestInfo and the handler must exist before initUi and the first load, which
     * write to and post through them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_comments);
        lastCommentRequestInfo = new CommentRequestInfo();
        if (!isPostCommentDisabled)
            enableFAB();
        handler = new Handler();
        initUi();
        // Without a valid news item and a domain there is nothing to load, so the failure view is
        // shown with its try-again link hidden.
        if (isValidNewsItem() && null != mDomainItem) {
            updateUserAndLoadComments();
        } else {
            showFeedFail();
            ll_somethingWentWrong.findViewById(R.id.tv_try_again).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Under 5 comments no sort menu is added.
        if (mCommentCount < 5)
            return super.onCreateOptionsMenu(menu);
        toolBarActivity.getMenuInflater().inflate(R.menu.comments_menu_sort, menu);
        final MenuItem item = menu.findItem(R.id.menu_more);
        final View view = MenuItemCompat.getActionView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on every tap. The current sort is shown disabled; before
                // any pick, the default is most discussed when mSource is 203, otherwise newest.
                popupMenu = Utils.getPopupMenuForCurrentTheme(mContext, view);
                popupMenu.inflate(R.menu.comments_menu_sort_popup);
                if (lastSelected == null && mSource == 203) {
                    popupMenu.getMenu().findItem(R.id.menu_most_discussed).setEnabled(false);
                    lastSelected = popupMenu.getMenu().findItem(R.id.menu_most_discussed);
                } else if (lastSelected == null && mSource != 203) {
                    popupMenu.getMenu().findItem(R.id.menu_newest).setEnabled(false);
                    lastSelected = popupMenu.getMenu().findItem(R.id.menu_newest);
                } else {
                    popupMenu.getMenu().findItem(lastSelected.getItemId()).setEnabled(false);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return onOptionsItemSelected(item);
                    }
                });
                popupMenu.show();
            }
        });
        // The status icon marks a non-default order; setSorted changes it only after a new menu
        // build.
        if (sorted) {
            view.findViewById(R.id.iv_sort_status).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_sort_status).setVisibility(View.GONE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A vote counts only on another user's comment not yet voted on. An already upvoted comment
     * shows an error; a user's own or already downvoted comment is ignored silently.
     */
    @Override
    public void onDownVote(CommentItem commentItem) {
        if (!assertLoginForCommentAction(108, commentItem))
            return;

        if (!commentItem.isMine() && !commentItem.isUpVoted() && !commentItem.isDownVoted()) {
            performDownVote(commentItem);
        } else {
            if (commentItem.isUpVoted()) {
                String message = mContext.getString(R.string.comment_vote_error_msg);
                MessageHelper.showSnackbar(mMultiItemListView.getRecyclerView(), message);
            }
        }
    }

    /**
     * The news item goes through ShowPageExtraManager, and the intent carries only the key
     * returned for it.
     */
    protected void onLaunchDetailForBackPressed() {
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
        intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder()
                .putExtra("NewsItem", mNewsItem)));
        intent.putExtra("ActionBarName", MasterFeedConstants.NOTIFICATION_NEWS);
        intent.putExtra("scheme", mSchemeDeeplink);
        mContext.startActivity(intent);
    }

    /**
     * Starts a new screen from this screen's own intent, with the comment added under
     * "commentItemParent".
     */
    @Override
    public void onLoadMoreReplies(CommentItem comment) {
        Intent intent = getIntent();
        intent.putExtra("commentItemParent", (Parcelable) comment);
        startActivity(intent);
    }

    @Override
    public void onLoadReplies(CommentItem commentItem) {
        performLoadReplies(commentItem);
    }

    /**
     * A pick of the sort popup loads the first page of that order; once that list is shown it becomes
     * the popup's current (disabled) sort and the tool bar marks the list sorted while the order is
     * not the default one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_newest:
                loadCommentsNewest(false);
                break;
            case R.id.menu_oldest:
                loadCommentsOldest();
                break;
            case R.id.menu_most_discussed:
                loadCommentsMostDiscussed(false);
                break;
            case R.id.menu_most_upvoted:
                loadCommentsMostUpVoted();
                break;
            case R.id.menu_most_downvoted:
                loadCommentsMostDownVoted();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Kept until the next page-1 display response, which makes it the selected sort only if
        // the list is accepted.
        pendingSort = item;
        return true;
    }

    @Override
    protected void onPageRefresh() {
        refreshCommentList(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * In a reply listing the reply is a top-level row; in a comment listing it goes into its
     * parent's replies.
     */
    @Override
    protected void onReplyPosted(CommentItem reply, CommentItem parentComment) {
        removeAllSuccessMessages(parentComment);
        if (mListingReplies) {
            insertCommentAtTop(reply);
        } else {
            insertReplyAtTopInComment(reply, parentComment);
        }
    }

    /**
     * Restarts the refresh loop that onPause stopped; each resume waits a full five minutes before
     * the next refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        schedulePeriodicCommentLoading();
    }

    /**
     * The mirror of onDownVote: voting needs another user's comment with no vote, and an existing
     * downvote shows the error.
     */
    @Override
    public void onUpVote(CommentItem commentItem) {

        if (!assertLoginForCommentAction(108, commentItem))
            return;

        if (!commentItem.isMine() && !commentItem.isDownVoted() && !commentItem.isUpVoted())
            performUpVote(commentItem);
        else {
            if (commentItem.isDownVoted()) {
                String errorMessage = mContext.getString(R.string.comment_vote_error_msg);
                MessageHelper.showSnackbar(mMultiItemListView.getRecyclerView(), errorMessage);
            }
        }
    }

    /**
     * With replaceList, the list is reset first, and an empty page shows the no-comments view
     * instead of rows.
     */
    protected void populateCommentsList(CommentItems commentItems, boolean replaceList) {
        Log.d(TAG, "populateCommentsList" + replaceList);

        if (replaceList) {
            resetListToStartFor(commentItems);
            if (commentItems.getArrlistItem().size() == 0) {
                showNoComments();
                return;
            }
        }

        // Marks the items as replies, or not, under the current parent id, with an empty id when
        // there is no parent.
        commentItems.setIsForReplies(mListingReplies, true,
                mCommentItemParent == null ? "" : mCommentItemParent.getId());

        ArrayList<CommentItem> arrCommentItems = commentItems.getArrlistItem();
        for (CommentItem commentItem : arrCommentItems) {
            // With a cap, rows stop at that index: a cap of 3 adds indices 0, 1 and 2 only.
            if (mCommentCountCapping != 0
                    && mCommentCountCapping == arrCommentItems.indexOf(commentItem)) {
                break;
            }

            commentItem.setPostCommentDisabled(isPostCommentDisabled);
            CommentItemView commentItemView = new CommentItemView(mContext, this);
            AdapterParams baseAdapterParam = new AdapterParams<>(commentItem, commentItemView);
            mArrayListAdapterParams.add(baseAdapterParam);
        }
        Log.d(TAG, "populateCommentsList" + mArrayListAdapterParams.toString());
        // After paging, only rows from the removed loader's index on are notified; a reset list is
        // refreshed whole.
        if (rangeStartIndexToNotify != 0)
            mMultiItemRowAdapter.notifyItemRangeHasChanged(rangeStartIndexToNotify, mMultiItemRowAdapter.getItemCount());
        else
            mMultiItemRowAdapter.notifyDatahasChanged();

        showLoadedCommentList();
    }

    /**
     * Prefers the URL last shown and falls back to the last one tried, so a first load that failed
     * can be retried; the flag is set only around the call because loadComments reads it at once.
     */
    protected void refreshCommentList(boolean pullToRefresh) {
        lastCommentRequestInfo.initialRequest = false;
        lastCommentRequestInfo.pageNo = 1;
        String uRL = TextUtils.isEmpty(uRLLastLoaded) ? uRLLastTried : uRLLastLoaded;
        if (!TextUtils.isEmpty(uRL)) {
            ViewAnimationUtils2.hideView(rlNewComments);
            this.pullToRefresh = pullToRefresh;
            loadComments(uRL, 1, null);
            this.pullToRefresh = false;
        }
    }

    /**
     * For 12 comments the title is "12 " plus the plural word; for 0 only the word is shown, and 1
     * uses the singular.
     */
    protected void setActionBar() {
        String title = mListingReplies ?
                (mCommentCount == 1 ? mContext.getString(R.string.reply)
                        : mContext.getString(R.string.replies)) :
                (isForMovieReview() ?
                        (mCommentCount == 1 ? mContext.getString(R.string.review)
                                : mContext.getString(R.string.reviews)) :
                        (mCommentCount == 1 ? mContext.getString(R.string.comment)
                                : mContext.getString(R.string.comments)));
        String toolbarTitle = mCommentCount > 0 ? (mCommentCount + " " + title) : title;
        setToolbarTitle(toolbarTitle);
    }

    public void setToolbarTitle(String toolbarTitle) {
    }

    public void setLastSelected(MenuItem lastSelected) {
        this.lastSelected = lastSelected;
    }

    public void setPopupMenu(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    /**
     * Shows a "message" extra from a returned intent as a snackbar, when present and non-empty.
     */
    @Override
    protected void showPendingMessage(Intent intent) {
        if (intent != null) {
            String message = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) MessageHelper.showSnackbar(
                    mMultiItemListView.getRecyclerView(), message);
        }
    }

    public CommentListingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The full-screen loader appears only for a fresh page-1 display load that is not a
     * pull-to-refresh.
     */
    protected void loadComments(String url, final boolean isForPagination, final CommentsLoadListener commentsLoadListener) {
        if (!(isForPagination || pullToRefresh || commentsLoadListener != null)) {
            showListProgressLoader();
        }
        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response feedResponse) {
                        FeedResponse response = (FeedResponse) feedResponse;
                        // Authors are updated on every successful response before it reaches
                        // either path.
                        if (response.hasSucceeded()) {
                            ((CommentItems) response.getBusinessObj()).updateAuthors();
                        }
                        // A listener receives the result, with error analytics on failure, and the
                        // visible list, loaders and pending sort are left alone.
                        if (null != commentsLoadListener) {
                            if (response.hasSucceeded()) {
                                commentsLoadListener.onCommentsLoaded((CommentItems) response.getBusinessObj());
                            } else {
                                commentsLoadListener.onCommentsLoadingFailed(response);
                                updateAnalyticsForError();
                            }
                            return;
                        }

                        // A pending sort is taken and cleared only by a page-1 response, so a page
                        // arriving meanwhile cannot consume it.
                        MenuItem pick = isForPagination ? null : pendingSort;
                        if (!isForPagination) pendingSort = null;
                        lastRequestWasBad = false;
                        if (mMultiItemListView != null) mMultiItemListView.pullToRefreshCompleted();

                        if (isForPagination) {
                            hideBottomLoader();
                        }

                        // A failed page-1 load replaces the screen with the failure view; a failed
                        // page keeps the list and lets load-more retry.
                        if (!response.hasSucceeded() || !isValidCommentResponse(response)) {
                            if (!isForPagination) {
                                lastRequestWasBad = true;
                                MessageHelper.showFeedErrorMsg(response, mContext, mainContainer);
                                showFeedFail();
                            } else {
                                mMultiItemListView.loadMoreFailed();
                                MessageHelper.showFeedErrorMsg(response, mContext, mainContainer);
                            }
                            updateAnalyticsForError();
                        } else {
                            updateAnalyticsCommentListIfRequired();
                            CommentItems commentItems = (CommentItems) response.getBusinessObj();
                            // An empty result while rows are shown keeps them and the previous
                            // URL, so a sort with no results leaves the order unchanged.
                            if (!mArrayListAdapterParams.isEmpty() && commentItems.getArrlistItem().size() == 0) {
                                if (!keepPreviousComment)
                                    showEmptySortError();
                                showLoadedCommentList();
                            } else {
                                // Accepting the list makes its URL the one used for paging and
                                // refresh, and the pending pick the selected sort.
                                uRLLastLoaded = uRLLastTried;
                                if (pick != null) {
                                    setLastSelected(pick);
                                    setSorted(pick.getItemId() != (mSource == 203 ? R.id.menu_most_discussed : R.id.menu_newest));
                                }
                                populateCommentsList(commentItems, !isForPagination);
                            }
                        }
                    }
                }
        );
        // The response is parsed into CommentItems, which each cast of getBusinessObj above relies
        // on.
        paramBuilder.setActivityTaskId(hashCode()).setModelClassForJson(CommentItems.class).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * With no listener, the response drives the visible list.
     */
    private void loadComments(String url, int pageNo) {
        loadComments(url, pageNo, null);
    }
}
