/*
 * Shows a thumbnail for an embedded video item and starts playback when it is tapped. Binding
 * builds the thumbnail URL from the item: a YouTube src is reduced to its video id, while any
 * other item gets a CDN thumbnail URL built from its id. The item is stored as the row tag, and
 * onClick reads it back and picks the player URL by the same host test or by the item type.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.settings.ImageStatusHandler;
import com.sybezo.reader.app.features.videos.activity.PlayVideoActivity;
import com.sybezo.reader.model.NewsItems;

public class NewsDetailIframeView extends BaseItemView<NewsDetailIframeView.CustomViewHolder> implements View.OnClickListener {
    /**
     * Called in place of playback while clicks are disabled; null means such a tap does nothing.
     */
    private onInlineClickListener listener;
    /**
     * Set only by the constructor; true forces the network binder regardless of the global image
     * setting.
     */
    private boolean isImageDownload;
    /**
     * Its headline forms the analytics label sent when a YouTube video is tapped.
     */
    private NewsItems.NewsItem mNewsItem;

    /**
     * Constructor
     *
     * @param context   Context object.
     * @param mNewsItem
     */
    public NewsDetailIframeView(Context context, NewsItems.NewsItem mNewsItem, boolean isImageDownload) {
        super(context);
        this.mNewsItem = mNewsItem;
        this.isImageDownload = isImageDownload;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, obj, isScrolling);
        NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) obj;
        String src = "";
        if (newsDetailBaseTagItem.getSrc().contains("www.youtube.com")) {
            src = newsDetailBaseTagItem.getSrc();
            if (src.contains("//")) {
                src = src.replace("//", "");
            }
            if (src.contains("www.youtube.com/embed/")) {
                src = src.replace("www.youtube.com/embed/", "");
            }
            // Change Youtube URL for Thumb Nails
            src = "http://img.youtube.com/vi/" + src + "/0.jpg";
        } else {
            src = "http://cdn.kaltura.com/p/303912/thumbnail/entry_id/" + newsDetailBaseTagItem.getId() + "/width/400/height/300/type/1/quality/100";
        }

        // The network binder runs when the constructor flag or the global image setting allows it;
        // otherwise the cache-based binder is used.
        if (isImageDownload || ImageStatusHandler.isImageToBeDownloaded()) {
            viewHolder.mImageView.bindImageURL(src);
        } else {
            viewHolder.mImageView.bindImageURLUsingCache(src);
        }

        // onClick reads the item back from this tag.
        viewHolder.itemView.setTag(obj);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.story_html_image_view, parent, false);
        return new CustomViewHolder(view);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TOIImageView mImageView;

        /**
         * Constructor
         *
         * @param view Holder view
         */
        public CustomViewHolder(View view) {
            super(view);
            mImageView = (TOIImageView) view.findViewById(R.id.html_image_view);
        }
    }

    @Override
    public void onClick(View view) {
        if (isClickDisable()) {
            if (listener != null) {
                listener.onInlineClick();
            }
            return;
        }
        NewsDetailBaseTagItem item = (NewsDetailBaseTagItem) view.getTag();
        // The id is extracted with the same steps as in bind, then passed on as a watch URL.
        if (item.getSrc().contains("www.youtube.com")) {
            String id = item.getSrc();
            if (id.contains("//")) {
                id = id.replace("//", "");
            }
            if (id.contains("www.youtube.com/embed/")) {
                id = id.replace("www.youtube.com/embed/", "");
            }
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media_video_access", "Video",
                    "news/inline-video/" + mNewsItem.getHeadLine());
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", "https://www.youtube.com/watch?v=" + id);
            intent.putExtra("analyticsText", "Video");
            mContext.startActivity(intent);
        } else if ("kaltura".equalsIgnoreCase(item.getType())) {
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", item.getSrc());
            intent.putExtra("SHARE_URL", item.getSu());
            intent.putExtra("analyticsText", "Video");
            mContext.startActivity(intent);
        }
    }

    public void setOnInlineClickedListener(onInlineClickListener listener) {
        this.listener = listener;
    }
}
