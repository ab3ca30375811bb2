/*
 * Shows a share row in a RecyclerView list. The bound NewsItem is stored as the row's view tag. A
 * click on the row reads that item back, logs an analytics event and opens a share for the item.
 * The share uses the item's URLs, its section path and the source path given at construction.
 * onBindViewHolder must run before any click, because onClick casts the tag straight to NewsItem.
 */
package com.sybezo.reader.app.features.detail.prime;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.model.NewsItems;

public class PRCommentShareItemView extends BaseItemView<PRCommentShareItemView.CustomViewHolder> {

    /**
     * Passed unchanged to ShareUtil.share on every click.
     */
    private String mSourcePath;

    public PRCommentShareItemView(Context context, String sourcePath) {
        super(context);
        mSourcePath = sourcePath;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomViewHolder(View parentView) {
            super(parentView);
            // The whole inflated row is the click target, so a tap anywhere on it starts the
            // share.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the item set in onBindViewHolder. A null tag would make the calls below
            // throw.
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) v.getTag();
            // The event label is the bookmark type, a slash, then the headline, and "bottom-plug"
            // is the last argument. For example, a type printing as NEWS and a headline "Budget"
            // give "NEWS/Budget".
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success",
                    DetailController.getBookmarkType(newsItem).toString() + "/" + newsItem.getHeadLine()
                    , "bottom-plug");

            // Asks MasterFeedManager for the URL under NEWS_ITEMID_FEED, passing "<msid>" as the
            // token and the item's id and domain. The result goes to ShareUtil as one of its
            // arguments.
            String url = MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", newsItem.getId(), newsItem.getDomain());
            String section = newsItem.getSection();
            // The genre is appended only when it is non-empty. Section "news" with genre
            // "politics" gives "news/politics", while an empty or null genre leaves just "news".
            String sectionPath = !TextUtils.isEmpty(newsItem.getGenre()) ? section + "/" + newsItem.getGenre() : section;
            ShareUtil.share(mContext, newsItem.getHeadLine(), newsItem.getShareUrl(), newsItem.getWebUrl(),
                    "detail", newsItem.getSection(), mSourcePath, url, sectionPath);

        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        // The item rides on the view tag, so the holder keeps no field of its own for the clicked
        // item.
        holder.itemView.setTag(newsItem);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.pr_story_comment_share_view, parent, false);
        return new CustomViewHolder(itemView);
    }
}
