/*
 * Shows an inline slideshow card with a thumbnail, headline and photo count, and opens the
 * slideshow when the image is tapped. onBindViewHolder turns its input into a NewsItems.NewsItem,
 * either built from a NewsDetailBaseTagItem or taken as is, and stores it as a tag on the image.
 * The click handler reads that tag back, logs an analytics event and hands navigation to
 * HandleTemplates. If clicks are disabled, it notifies the registered inline-click listener
 * instead. The thumbnail size is fixed in the constructor from the screen width.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.utils.DeviceResourceManager;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.htmlviews.onInlineClickListener;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.NewsItems;

public class NewsDetailSlideShowView extends BaseItemView<NewsDetailSlideShowView.CustomViewHolder> {

    /**
     * Replaced on every bind; the click handler does not use it and reads the item from the image
     * tag instead.
     */
    protected NewsItems.NewsItem newsItem;
    private onInlineClickListener listener;
    /**
     * Thumbnail request size: the full screen width and a 16:9 height derived from it.
     */
    private int mThumbSizeWidth;
    private int mThumbSizeHeight;

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int layoutType) {

        View view = mInflater.inflate(R.layout.slide_show, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Accepts either a NewsDetailBaseTagItem or a NewsItem; any other non-null type throws
     * ClassCastException at the cast.
     */
    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {

        newsItem = new NewsItems.NewsItem();
        if (object instanceof NewsDetailBaseTagItem) {
            NewsDetailBaseTagItem mSlideShowItem = (NewsDetailBaseTagItem) object;
            newsItem.setImageid(mSlideShowItem.getImageid());
            newsItem.setId(mSlideShowItem.getId());
            newsItem.setDomain(mSlideShowItem.getDm());
            newsItem.setHeadLine(mSlideShowItem.getHeadline());
            newsItem.setImageCount(mSlideShowItem.getImgcnt());
            newsItem.setCaption(mSlideShowItem.getCaption());
            // Items built from a tag item get the photo template, which is the template later
            // passed to HandleTemplates on click.
            newsItem.setTemplate("photo");
            newsItem.setContentStatus(getContentStatus());
        } else {
            newsItem = (NewsItems.NewsItem) object;
            newsItem.setContentStatus(getContentStatus());
        }

        if (!TextUtils.isEmpty(newsItem.getHeadLine())) {
            holder.tv_headline.setText(newsItem.getHeadLine());
            holder.tv_headline.setVisibility(View.VISIBLE);
        } else {
            holder.tv_headline.setVisibility(View.GONE);
        }


        // The photo count is a string shown as given; an empty count hides the whole count row.
        if (!TextUtils.isEmpty(newsItem.getImageCount())) {
            holder.ll_PhotoCount.setVisibility(View.VISIBLE);
            holder.tv_photo_count.setText(newsItem.getImageCount());
        } else {
            holder.ll_PhotoCount.setVisibility(View.GONE);
        }

        // The thumbnail URL comes from the master feed template with the photo id substituted,
        // then resized to the thumbnail size; without an image id no image is bound.
        if (!TextUtils.isEmpty(newsItem.getImageid())) {
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid());
            holder.image_main_crossfade.bindImageURL(URLUtil.getResizedUrl(url,
                    mThumbSizeWidth, mThumbSizeHeight));
        }
        // Stored under a secondary key so it does not collide with other tags on the image view.
        holder.image_main_crossfade.setTag(R.id.seconday_key_recycler_item, newsItem);
    }

    /**
     * Content status written into every bound item and carried into the analytics label and
     * HandleTemplates; subclasses can override it.
     */
    protected String getContentStatus() {
        return "default";
    }

    public NewsDetailSlideShowView(Context context) {
        super(context);
        mThumbSizeWidth = new DeviceResourceManager(context).getScreenWidth();
        // Integer division, e.g. a screen width of 1080 gives 1080 × 9 / 16 = 607.
        mThumbSizeHeight = (mThumbSizeWidth * 9 / 16);
    }

    /**
     * Called when the image is tapped while clicks are disabled; with no listener set, such taps
     * do nothing.
     */
    public void setOnInlineClickedListener(onInlineClickListener onInlineClickListener) {
        listener = onInlineClickListener;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        TOIImageView image_main_crossfade;
        TextView tv_photo_count;
        TextView tv_headline;
        LinearLayout ll_PhotoCount;

        public CustomViewHolder(View view) {
            super(view);

            image_main_crossfade = view.findViewById(R.id.image_main_crossfade);
            tv_photo_count = view.findViewById(R.id.tv_photo_count);
            tv_headline = view.findViewById(R.id.tv_headline);
            ll_PhotoCount = view.findViewById(R.id.ll_PhotoCount);
            image_main_crossfade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!isClickDisable()) {
                        NewsItems.NewsItem mNewsItem = (NewsItems.NewsItem) view.getTag(R.id.seconday_key_recycler_item);
                        // The event label joins the content status, a fixed path and the headline,
                        // e.g. "default/news/bottom-slideshow/" followed by the headline.
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media", "Slideshow", mNewsItem.getContentStatus() + "/news/bottom-slideshow/" + mNewsItem.getHeadLine());
                        HandleTemplates handleTemplates = new HandleTemplates(mContext, mNewsItem.getId(),mNewsItem.getDomain(),mNewsItem.getTemplate(),null,null);
                        handleTemplates.setContentStatus(mNewsItem.getContentStatus());
                        handleTemplates.handleType();
                    } else {
                        if (listener != null) {
                            listener.onInlineClick();
                        }
                    }
                }

            });


        }
    }
}
