/*
 * Binds the share and comment bar shown under a story. onBindViewHolder tags both buttons with the
 * NewsItem, and the holder's single onClick reads that tag back: share goes to ShareUtil, and
 * comment opens a comment listing activity. The comment count is fetched through FeedManager and
 * stored in mCommentCount, which every holder bound by this instance shares, so later binds reuse
 * it without a new request. Requests are registered under this object's hashCode(), and
 * onStateChanged removes their callbacks when the list detaches from the window.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.UserMovieReviewListingActivity;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.model.NewsItems;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentShareItemView extends BaseItemView<CommentShareItemView.CustomViewHolder> implements MultiListWrapperView.ListStateCallback {

    private String mSourcePath;
    /**
     * Null until a feed response parses. It stays null if parsing fails, so the next bind fetches
     * again; once set, it is reused for every item bound through this instance.
     */
    private String mCommentCount;

    public CommentShareItemView(Context context, String sourcePath) {
        super(context);
        mSourcePath = sourcePath;
    }

    /**
     * Registers itself as the click listener for both buttons, so each click depends on the tag
     * that onBindViewHolder set on the clicked view.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View llShare, llComment;
        TextView mDisableLable,commentCount;

        public CustomViewHolder(View view) {
            super(view);
            llShare = view.findViewById(R.id.ll_share);
            llComment = view.findViewById(R.id.ll_comment);
            mDisableLable = (TextView) view.findViewById(R.id.tv_disable_lable);
            commentCount = (TextView) view.findViewById(R.id.tv_comment_count);



            llShare.setOnClickListener(this);
            llComment.setOnClickListener(this);


        }


        /**
         * Builds an intent for CommentListingActivity. For the "movie reviews" template it
         * switches the target to UserMovieReviewListingActivity and leaves URL as an empty string;
         * for any other template URL is the comment-list feed with <msid> replaced by the item id.
         * The sourse value is passed through as an extra, and onClick passes 200.
         */
        public void comment(final NewsItems.NewsItem item, CommentItem commentItem, int sourse) {

            Intent intent = new Intent(CommentShareItemView.this.mContext, CommentListingActivity.class);
            intent.putExtra("NewsItem", item);
            intent.putExtra("analyticsText", item.getSection());
            // The commentPostDisabled extra is only added when nonewcomment is "true" in any case;
            // otherwise the extra is absent.
            if ("true".equalsIgnoreCase(item.getNonewcomment())) {
                intent.putExtra("commentPostDisabled", true);
            }
            intent.putExtra("result", (Parcelable) commentItem);
            String URL = "";
            if ("movie reviews".equalsIgnoreCase(item.getTemplate())) {
                intent.putExtra("CoomingFrom", MasterFeedConstants.MOVIE_TAG);
                // setClass replaces only the target component, so every extra already put on the
                // intent is kept.
                intent.setClass(CommentShareItemView.this.mContext, UserMovieReviewListingActivity.class);
            } else {
                intent.putExtra("EXTRA_IS_COMING_FROM_ARTICLE", "bottom-plug");
                URL = MasterFeedManager.getUrl(MasterFeedConstants.COMMENT_LIST, "<msid>", item.getId());
            }
            intent.putExtra("headLine", item.getHeadLine());
            intent.putExtra("webUrl", item.getWebUrl());
            intent.putExtra("URL", URL);
            intent.putExtra("analyticText", mSourcePath);
            intent.putExtra("sectionCoke",item.getSection());
            intent.putExtra("sourse",sourse);

            CommentShareItemView.this.mContext.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            NewsItems.NewsItem item = (NewsItems.NewsItem) v.getTag();

            switch (v.getId()) {
                case R.id.ll_share:
                    share(item);
                    break;
                case R.id.ll_comment:
                    // Only the comment action checks connectivity; share proceeds offline.
                    if (!NetworkUtil.hasInternetAccess(mContext)) {
                        MessageHelper.showSnackbar(v, mContext.getString(R.string.no_connection_snackbar), Snackbar.LENGTH_SHORT);
                        return;
                    }
                    comment(item,null, 200);
                    break;
            }
        }

        protected void share(NewsItems.NewsItem item) {
            // Logs the analytics event before the share sheet opens. The label joins the bookmark
            // type and the headline with "/".
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success", DetailController.getBookmarkType(item).toString() + "/" + item.getHeadLine(), "bottom-plug");
            //Take the Masterfeed of Individual ItemId as the base for share.
            String urlShare = MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", item.getId(), item.getDomain());

            String sectionGenre = item.getSection();
            // Appends the genre when present. For example, section "india" with genre "politics"
            // gives "india/politics", and an empty genre leaves just the section.
            if (!TextUtils.isEmpty(item.getGenre()))
                sectionGenre += "/" + item.getGenre();
            ShareUtil.share(mContext, item.getHeadLine(), item.getShareUrl(), item.getWebUrl(),
                    "detail",
                    item.getSection(), mSourcePath, urlShare, sectionGenre);

        }
    }


    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.story_comment_share_view, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        holder.llShare.setTag(newsItem);
        // The comment button is set up only outside the EU and when comments are enabled. A cached
        // count is rendered directly; otherwise a fetch is started and the count is rendered in
        // its callback.
        if (!TOIApplication.getInstance().isEU() && !newsItem.isCommentDisabled()) {
            holder.llComment.setTag(newsItem);
            if (!TextUtils.isEmpty(mCommentCount)) {
                setCommentCountText(holder, newsItem);
            }else {
                loadFeedData(holder, newsItem);
            }
        } else {
            holder.llComment.setVisibility(View.GONE);
        }

        // Shows the disabled label outside the EU when comments are disabled or new comments are
        // blocked. For example, nonewcomment "true" with comments enabled shows the comment button
        // and the label together.
        if (!TOIApplication.getInstance().isEU() && (newsItem.isCommentDisabled() || "true".equalsIgnoreCase(newsItem.getNonewcomment()))) {
            holder.mDisableLable.setVisibility(View.VISIBLE);
        } else {
            holder.mDisableLable.setVisibility(View.GONE);
        }
    }
    /**
     * First makes the button visible, then hides it again only when the count is empty or "0" and
     * nonewcomment is "true". Otherwise "1" gives "1 COMMENT", "5" gives "5 COMMENTS", and an
     * empty count or "0" gives "ADD A COMMENT".
     */
    private void setCommentCountText(CustomViewHolder holder, NewsItems.NewsItem item) {
        holder.llComment.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mCommentCount) || mCommentCount.equalsIgnoreCase("0")) {
            if ("true".equalsIgnoreCase(item.getNonewcomment())) {
                holder.llComment.setVisibility(View.GONE);
            }
            holder.commentCount.setText("ADD A COMMENT");
        } else {
            holder.commentCount.setText(mCommentCount + (mCommentCount.equalsIgnoreCase("1") ? " COMMENT" : " COMMENTS"));
        }
    }

    /**
     * Fills the count URL template with app key "MM", the item id and "no" for the movie-review
     * flag. The response is expected to be a JSON array whose first object holds "count". Results
     * are cached for 360 minutes with a refresh requested, and the task id is hashCode() so that
     * onStateChanged can cancel the callback.
     */
    protected void loadFeedData(final CustomViewHolder viewHolder,
                                final NewsItems.NewsItem newsItem) {
        String url = MasterFeedConstants.API_COMMENT_COUNT;
        url = url.replace("<appkey>", "MM").replace(
                "<msid>", newsItem.getId()).replace("<isMovieReviewArticle>", "no");
        FeedParams.GetParamBuilder feedParams = new FeedParams.GetParamBuilder(
                url, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response mResult) {
                final FeedResponse feedResponse = (FeedResponse) mResult;
                if (feedResponse.hasSucceeded()) {
                    String response = feedResponse.getResonseString();
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject comment = (JSONObject) array.get(0);
                        mCommentCount = comment.getString("count");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // Runs whether the request succeeded or failed. After a failure the button still
                // appears with "ADD A COMMENT", unless new comments are blocked.
                viewHolder.llComment.setVisibility(View.VISIBLE);
                setCommentCountText(viewHolder, newsItem);
            }
        }).setActivityTaskId(hashCode()).setCachingTimeInMins(360).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(feedParams.build());

    }

    @Override
    public void onStateChanged(MultiListWrapperView.LIST_VISIBILITY_STATE visibilityState) {
        // Only detachment is handled. Removing the callbacks registered under hashCode() stops
        // onDataProcessed from touching holders of a list that is gone.
        switch (visibilityState) {
            case DETACHED_FROM_WINDOW:
                FeedManager.getInstance().removeCallBacks(hashCode());
                break;

            default:
                break;
        }
    }
}
