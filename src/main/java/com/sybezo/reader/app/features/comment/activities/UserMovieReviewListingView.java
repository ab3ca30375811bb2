/*
 * Shows a comment list that works as a movie review listing. Adding or replying first requests the
 * user's rating through UserMovieRatingManager, and the add or reply screen opens only from that
 * request's success callback. Each time comments are populated, every item is flagged as a movie
 * review and a movie-name row is pinned at index 0. When the boolean flag is true, a ratings row
 * is placed at index 1, either from the cached movieBatchRatings or after fetching them, and
 * insertCommentPosition then points past both header rows.
 */
package com.sybezo.reader.app.features.comment.activities;

import android.content.Intent;
import android.os.Parcelable;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.comment.models.CommentItems;
import com.sybezo.reader.app.features.comment.models.MovieBatchRatings;
import com.sybezo.reader.app.features.comment.views.CommentListingView;
import com.sybezo.reader.app.features.comment.views.MovieNameView;
import com.sybezo.reader.app.features.comment.views.ratings.RatingsBatchView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.moviereview.managers.UserMovieRatingManager;

public class UserMovieReviewListingView extends CommentListingView {
    /**
     * Batch ratings from the feed; null until a request succeeds, and set back to null each time a
     * new request starts.
     */
    private MovieBatchRatings movieBatchRatings;

    public UserMovieReviewListingView(BaseActivity context) {
        super(context);
    }

    @Override
    protected void initUi() {
        super.initUi();
        // Runs after the base setup and replaces the post button's icon with the review icon.
        fabPostComment.setImageResource(R.drawable.ic_post_review);
    }

    @Override
    protected void onActionPostComment() {
        // The login check runs first and stops here when it fails; 105 is simply passed on to the
        // base check.
        if (!assertLoginForCommentAction(105, null)) {
            return;
        }
        // Both objects supply the ids for the rating request below, so nothing happens without
        // them.
        if (mNewsItem == null || mUser == null) {
            return;
        }
        // The request is asynchronous, so the add screen opens later inside onUserRatingSuccess;
        // on failure no screen is launched.
        new UserMovieRatingManager().getUserRating(mUser.getTicketId(), mUser.getUserId(),
                mNewsItem.getId(),
                new UserMovieRatingManager.UserRatingManagerListener() {

                    @Override
                    public void onUserRatingSuccess() {

                        Intent intent = new Intent(mContext,
                                CommentsAddActivity.class);
                        intent.putExtra("NewsHeadline",
                                mNewsHeadline);
                        intent.putExtra("NewsItem", mNewsItem);
                        intent.putExtra("CoomingFrom",
                                mComingFrom);

                        intent.putExtra("ratingValue",
                                mMovieRatingUser);
                        intent.putExtra("DomainItem", mDomainItem);
                        intent.putExtra("analyticsText",
                                mSectionAnalytics);
                        // The result returns under request code 101, which tells it apart from the
                        // reply flow's 102.
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onUserRatingFailure(int failureCode) {

                    }
                });
    }


    @Override
    public void onActionReply(final CommentItem commentItem) {

        if (!assertLoginForCommentAction(106, commentItem)) {
            return;
        }
        if (mNewsItem == null || mUser == null) {
            return;
        }
        new UserMovieRatingManager().getUserRating(mUser.getTicketId(), mUser.getUserId(),
                mNewsItem.getId(),
                new UserMovieRatingManager.UserRatingManagerListener() {

                    @Override
                    public void onUserRatingSuccess() {

                        Intent intent = new Intent(mContext, CommentsReplyActivity.class);

                        intent.putExtra("CoomingFrom", mComingFrom);
                        intent.putExtra("ratingValue",
                                mMovieRatingUser);
                        // The cast forces the Parcelable overload of putExtra, so the comment is
                        // written with CommentItem.writeToParcel.
                        intent.putExtra("reply", (Parcelable) commentItem);
                        intent.putExtra("NewsHeadline", mNewsHeadline);
                        intent.putExtra("NewsItem", mNewsItem);
                        intent.putExtra("DomainItem", mDomainItem);
                        intent.putExtra("analyticsText", mSectionAnalytics);
                        intent.putExtra("listingreplies", mListingReplies);
                        startActivityForResult(intent, 102);
                    }

                    @Override
                    public void onUserRatingFailure(int failureCode) {

                    }
                });
    }

    @Override
    protected void onLaunchDetailForBackPressed() {
        // Back navigation opens the detail page for the same item. The item is stored in the
        // ShowPageExtraManager holder, and only the value returned by putExtraHolder goes into the
        // intent, under "singleton_hash".
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
        intent.putExtra("singleton_hash",
                ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", mNewsItem)));
        intent.putExtra("ActionBarName", MasterFeedConstants.MOVIES);
        intent.putExtra("scheme", mSchemeDeeplink);
        mContext.startActivity(intent);
    }

    @Override
    protected void populateCommentsList(CommentItems items, boolean b) {

        // Items are flagged before the base class gets them, so they already carry the
        // movie-review flag when the rows are built.
        markAsMovieReviews(items);
        super.populateCommentsList(items, b);
        // Runs after the base population so that index 0 exists. When the flag is set, cached
        // ratings are reused without forcing (an existing ratings row stays); otherwise a fetch is
        // started.
        populateMovieName();
        if (b && movieBatchRatings != null) {
            populateMovieBatchRatingDetails(false);
        } else if (b) {
            loadMovieBatchRatings();
        }
    }


    private void markAsMovieReviews(CommentItems items) {
        // A null or empty list leaves nothing to flag.
        if (items.getArrlistItem() == null || items.getArrlistItem().isEmpty()) return;
        for (CommentItem item : items.getArrlistItem()) {
            item.setIsMovieReview(true);
        }
    }

    private void populateMovieName() {
        // With no rows there is nothing to head, so no name row is added.
        if (mArrayListAdapterParams == null || mArrayListAdapterParams.isEmpty())
            return;
        String name = "movie_name";
        // The name row's data object is the string "movie_name", so repeated populate calls find
        // it at index 0 and do not insert it twice.
        if (mArrayListAdapterParams.get(0).getDataObject().toString().equals(name)) return;
        MovieNameView header = new MovieNameView(mContext, mNewsHeadline);
        AdapterParams item = new AdapterParams<>(name, header);
        mArrayListAdapterParams.add(0, item);
        // The insert notice comes first, then the range refresh, so the rows that shifted down by
        // one are redrawn.
        mMultiItemRowAdapter.notifyItemHasInserted(0);
        mMultiItemRowAdapter.notifyItemRangeHasChanged(0, mArrayListAdapterParams.size());
    }


    private void loadMovieBatchRatings() {
        // Without a valid item the URL cannot be built, so movieBatchRatings keeps its old value.
        if (!isValidNewsItem()) return;
        // Cleared before the request, so a populate call that arrives while the request is still
        // running fetches again instead of showing the old ratings.
        movieBatchRatings = null;
        // The URL comes from the master feed entry, given the "<msid>" token, the item id and the
        // domain. The response is parsed into MovieBatchRatings, and the request is tagged with
        // this view's hashCode as its task id.
        FeedParams.FeedParam feedParams = new FeedParams.GetParamBuilder(MasterFeedManager.getUrl(MasterFeedConstants.FEED_MOVIE_RATE_COMMENT_INFO, "<msid>", mNewsItem.getId(), mNewsItem.getDomain()),
                new FeedManager.OnDataProcessed() {

                    @Override
                    public void onDataProcessed(Response result) {
                        FeedResponse feedResponse = (FeedResponse) result;
                        // Only a successful response stores ratings. On failure the field stays
                        // null and no ratings row is added.
                        if (feedResponse.hasSucceeded()) {
                            movieBatchRatings = (MovieBatchRatings) feedResponse.getBusinessObj();
                            // Forced, so a ratings row left by an earlier population is replaced
                            // with the fresh data.
                            populateMovieBatchRatingDetails(true);
                        }
                    }
                }).setActivityTaskId(this.hashCode()).setModelClassForJson(MovieBatchRatings.class).isToBeRefreshed(true).build();
        FeedManager.getInstance().executeRequest(feedParams);

    }

    // Inserts the ratings header below the movie name; an existing one is replaced only when forced
    private void populateMovieBatchRatingDetails(boolean isForce) {
        // The ratings row goes at index 1, under the row at index 0, so at least two rows are
        // needed. For example, with 5 rows it becomes index 1, the list grows to 6, and comments
        // start at 2.
        if (mArrayListAdapterParams == null || mArrayListAdapterParams.isEmpty() || mArrayListAdapterParams.size() == 1)
            return;
        // An existing ratings row is found by its data type; it is removed only when forced,
        // otherwise the method stops.
        if (mArrayListAdapterParams.get(1).getDataObject() instanceof MovieBatchRatings) {
            if (isForce) mArrayListAdapterParams.remove(1);
            else return;
        }
        RatingsBatchView headerView = new RatingsBatchView(mContext);
        AdapterParams item = new AdapterParams<>(movieBatchRatings, headerView);
        mArrayListAdapterParams.add(1, item);
        mMultiItemRowAdapter.notifyItemHasInserted(1);
        mMultiItemRowAdapter.notifyItemRangeHasChanged(1, mArrayListAdapterParams.size());
        // Scrolls so the new ratings row comes into view.
        mMultiItemListView.getRecyclerView().smoothScrollToPosition(1);
        // New comments are inserted at index 2, below the name row and the ratings row.
        insertCommentPosition = 2;
    }

}
