/*
 * Binds a video row in a list: an optional caption, a thumbnail built from the item id, and a tap
 * that opens the item. The holder looks up its views once, and each bind toggles the caption area
 * and swaps between the thumbnail and a placeholder image. The click handler passes the item's id,
 * domain and template to HandleTemplates, labelled with the inline-embed screen name.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class DailyBriefRecycleVideoView extends BaseItemView<DailyBriefRecycleVideoView.CustomViewHolder> {

    /**
     * Holds the Context given to the constructor; the thumbnail URL helper and the click handler
     * use it.
     */
    private Context mContext;

    public DailyBriefRecycleVideoView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }
    class CustomViewHolder extends BaseViewHolder {
        private final RelativeLayout image_rl;
        private final ImageView infoIcon;
        private final ImageView checkMark;
        private final TOIImageView feed_icon;
        private final TextView label_Identifier;
        private final TOIImageView feed_icon_without_image;
        private final TextView tvHeadLine;
        private final LinearLayout ll_below;


        public CustomViewHolder(View itemView) {
            super(itemView);
            image_rl = (RelativeLayout) itemView.findViewById(R.id.rl_bigrow_image);
            infoIcon = (ImageView) itemView.findViewById(R.id.infoIcon);
            checkMark= (ImageView) itemView.findViewById(R.id.checkMark);
            feed_icon = (TOIImageView) itemView.findViewById(R.id.feed_icon);
            feed_icon_without_image = (TOIImageView) itemView.findViewById(R.id.feed_icon_without_image);
            tvHeadLine = (TextView) itemView.findViewById(R.id.tvHeadLine);
            ll_below = (LinearLayout) itemView.findViewById(R.id.ll_below);
            label_Identifier = (TextView) itemView.findViewById(R.id.label_Identifier);

        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.db_video_row, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final Object item, boolean isRecycled) {
        final NewsItems.NewsItem mNewsItem = (NewsItems.NewsItem) item;
        // Set on every bind, so a reused holder always shows the video icon and never the check
        // mark.
        holder.infoIcon.setImageResource(R.drawable.ic_video_movie);
        holder.checkMark.setVisibility(View.GONE);

        // The caption area is shown only for a non-empty caption; otherwise the whole area is
        // GONE.
        if (!TextUtils.isEmpty(mNewsItem.getCaption())) {
            holder.ll_below.setVisibility(View.VISIBLE);
            holder.tvHeadLine.setText(mNewsItem.getCaption());
        } else {
            holder.ll_below.setVisibility(View.GONE);
        }
        // With an id, the thumbnail URL is the URL_THUMB template with <photoid> replaced by the
        // id, then converted to a 16:9 full-screen URL. Without an id, the placeholder image view
        // is shown instead.
        if (!TextUtils.isEmpty(mNewsItem.getId())) {
            holder.feed_icon.setVisibility(View.VISIBLE);
            holder.feed_icon_without_image.setVisibility(View.GONE);
            String urlThumb = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mNewsItem.getId());
            holder.feed_icon.bindImageURL(URLUtil.get16x9FullScreenURL(mContext, urlThumb));
        } else {
            holder.feed_icon.setVisibility(View.GONE);
            holder.feed_icon_without_image.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind and captures the current item, so a recycled row
        // opens the item it now shows.
        holder.image_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandleTemplates handleTemplates = new HandleTemplates(mContext, mNewsItem.getId(),
                        mNewsItem.getDomain(), mNewsItem.getTemplate(), null, mContext.getResources().getString(R.string.label_inline_embed));
                // The screen name matches the label passed to the constructor; handleType then
                // dispatches on the item's template.
                handleTemplates.setScreenName(mContext.getResources().getString(R.string.label_inline_embed));
                handleTemplates.handleType();
            }
        });

    }
}
