/*
 * Binds a video card for the rotating carousel: a rounded 16:9 thumbnail and a duration label,
 * with the item stored as the card's tag. A click reads that tag back. Items with a channel id are
 * handed to template handling under a live TV tab screen name. Other items open a video detail
 * screen, the prime one when the item asks for prime behaviour, and receive the item and its news
 * collection as extras.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class PrimeRotatoryVideoCardItemView extends BaseItemView<PrimeRotatoryVideoCardItemView.ThisViewHolder> {

    public PrimeRotatoryVideoCardItemView(Context context) {
        super(context);
    }

    protected void bindImage(TOIImageView iv, NewsItems.NewsItem data) {
        // The guard lets callers pass a missing view or item without loading anything.
        if (iv == null || data == null) {
            return;
        }
        iv.bindImageURLAndTransform(composeImageUrl(data), new RoundedCornersTransformation(4, 0));
    }

    protected String composeImageUrl(NewsItems.NewsItem newsItem) {
        String imageUrl = getImageUrlForItem(newsItem);
        return URLUtil.get16x9FullScreenURL(mContext, imageUrl);
    }

    protected String getImageUrlForItem(NewsItems.NewsItem newsItem) {
        String imageUrl;
        // The image id is preferred. Only a null image id falls back to the item's own id; an
        // empty one is used as it is.
        if (newsItem.getImageid() != null) {
            imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,
                    "<photoid>", newsItem.getImageid());
        } else {
            imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,
                    "<photoid>", newsItem.getId());
        }
        return imageUrl;
    }

    @Override
    public void onClick(View view) {
        // Click tracking is sent before the tag is checked, so it fires even when the view carries
        // no item.
        sendCTNClick(view);
        // The item comes from the tag set in onBindViewHolder, so the clicked view must be the
        // bound item view for this to find it.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) view.getTag();
        if (newsItem != null) {
            if (!TextUtils.isEmpty(newsItem.getChannelId())) {
                // The screen name is set before handleType runs.
                HandleTemplates htls = new HandleTemplates(mContext, newsItem.getChannelId(), false, null);
                htls.setScreenName("livetv-tab");
                htls.handleType();
            } else {
                Intent intent;
                if (newsItem.isPrimeBehaviour()) {
                    intent = new Intent(mContext, PrimeVideoShowActivity.class);
                } else {
                    intent = new Intent(mContext, VideoShowDetailActivity.class);
                }
                NewsItems items = new NewsItems();
                // The item's collection is wrapped in a new NewsItems and sent under
                // "channel_items", next to the clicked item.
                items.setArrListNewsItem((ArrayList) newsItem.getNewsCollection());
                intent.putExtra("channel_items", items);
                intent.putExtra("channel_item", newsItem);
                intent.putExtra("screen_name", newsItem.getSectionGtmStr());
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // onClick depends on this tag to know which item was tapped.
        holder.itemView.setTag(item);
        bindImage(holder.tivThumb, (NewsItems.NewsItem) item);
        // The duration is set without an empty check; a null value shows empty text.
        holder.textViewDuration.setText(((NewsItems.NewsItem) item).getDuration());
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(mInflater.inflate(R.layout.item_pr_rotatory_video_card, parent, false));
    }


    class ThisViewHolder extends BaseViewHolder {

        TOIImageView tivThumb;
        TextView textViewDuration;

        public ThisViewHolder(View itemView) {
            super(itemView);
            tivThumb = (TOIImageView) itemView.findViewById(R.id.tiv_thumb);
            textViewDuration = (TextView) itemView.findViewById(R.id.tv_duration);
        }


    }
}
