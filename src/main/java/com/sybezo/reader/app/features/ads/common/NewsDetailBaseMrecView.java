/*
 * Base for news-detail MREC rows that calls subclass hooks according to the ad's load state. The
 * constructor stores the news item and keeps its headline as a log title. Each bind collapses the
 * row for ad-free users or null data. Otherwise it stores the tag item, tags the row view with it,
 * lets the subclass set up its UI, and then dispatches on getAdState for the tag item's ad id.
 */
package com.sybezo.reader.app.features.ads.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseMrecAdView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.NewsItems;

abstract public class NewsDetailBaseMrecView<T extends RecyclerView.ViewHolder>  extends BaseMrecAdView<T> {

    protected NewsItems.NewsItem mNewsItem;
    protected NewsDetailBaseTagItem newsDetailBaseTagItem;
    /**
     * Stays empty unless the news item has a non-empty headline.
     */
    protected String logTitle = "";

    public NewsDetailBaseMrecView(Context context, NewsItems.NewsItem newsItem) {
        super(context);
        mNewsItem = newsItem;
        mInflater = LayoutInflater.from(mContext);
        if (mNewsItem != null && (!TextUtils.isEmpty(mNewsItem.getHeadLine()))) {
            logTitle = mNewsItem.getHeadLine();
        }
    }

    private void setMrecAd(final T holder) {
        // Reads the field set by onBindViewHolder, so this must only run after that assignment.
        String adId = newsDetailBaseTagItem.getAdId();
        // FAILURE and INITIALIZED both start a new load, so a failed ad is requested again on the
        // next bind. OFFLINE goes to onAdFail without making a request, and any other state does
        // nothing.
        switch (getAdState(adId)) {
            case FAILURE:
            case INITIALIZED:
                loadMrecAd(holder);
                break;
            case SUCCESS:
                onAdSuccess(holder);
                break;
            case LOADING:
                onAdRequest(holder);
                break;
            case OFFLINE:
                onAdFail(holder);
                break;
            default:
                break;
        }
    }



    @Override
    public boolean isMultiTypedItem() {
        return true;
    }

    @Override
    public void onBindViewHolder(T holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        if (Utils.isAdFreeUser() || object == null) {
            holder.itemView.getLayoutParams().height = 1;
            return;
        }

        // Any non-null object must be a NewsDetailBaseTagItem, or this cast throws
        // ClassCastException. The field is shared across binds and holds the most recently bound
        // item.
        newsDetailBaseTagItem = (NewsDetailBaseTagItem) object;
        holder.itemView.setTag(newsDetailBaseTagItem);
        InitUIForView(holder);
        setMrecAd(holder);

    }

    public abstract void InitUIForView(T holder);

    public abstract void loadMrecAd(T holder);

    public abstract void onAdSuccess(T holder);

    public abstract void onAdFail(T holder);

    public abstract void onAdRequest(T holder);

}
