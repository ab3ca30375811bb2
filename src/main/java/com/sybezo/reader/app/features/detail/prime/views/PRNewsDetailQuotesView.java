/*
 * Binds a pull-quote block: the quote text, an optional author line prefixed with "-", and an
 * optional 60dp author image. The image URL comes from master-feed templates. Each optional part
 * is set to VISIBLE or GONE on every bind because holders are reused between items.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

public class PRNewsDetailQuotesView extends BaseItemView<PRNewsDetailQuotesView.CustomViewHolder> implements View.OnClickListener {
    public PRNewsDetailQuotesView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) object;
        holder.mQuotes.setText(newsDetailBaseTagItem.getHeadline());

        if (!TextUtils.isEmpty(newsDetailBaseTagItem.getAu())) {
            // An author value X is shown as "-X"; an empty author hides the line entirely.
            String artist = "-" + newsDetailBaseTagItem.getAu();
            holder.mArtist.setText(artist);
            holder.mArtist.setVisibility(View.VISIBLE);
        } else {
            holder.mArtist.setVisibility(View.GONE);
        }
        // Falls back to the full photo URL when no thumb URL is configured
        if (!TextUtils.isEmpty(newsDetailBaseTagItem.getImageid())) {
            String thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
                    newsDetailBaseTagItem.getImageid());
            if (thumbUrl == null) {
                thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>",
                        newsDetailBaseTagItem.getImageid());
            }
            // The URL is resized to a square of 60dp, converted to this device's pixels, for both
            // width and height.
            thumbUrl = com.sybezo.reader.app.common.utils.URLUtil.getResizedUrl(thumbUrl, Utils.convertDPToPixels(60f,
                    mContext), Utils.convertDPToPixels(60f, mContext));
            holder.mArtistImage.setVisibility(View.VISIBLE);
            holder.mArtistImage.bindImageURL(thumbUrl);
        } else {
            holder.mArtistImage.setVisibility(View.GONE);
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_story_quotes_view, parent, false);
        return new CustomViewHolder(view);
    }

    protected class CustomViewHolder extends BaseViewHolder {
        TextView mQuotes, mArtist;
        TOIImageView mArtistImage;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mQuotes = (TextView)itemView.findViewById(R.id.tv_quotes);
            mArtist = (TextView)itemView.findViewById(R.id.tv_artist);
            mArtistImage = (TOIImageView) itemView.findViewById(R.id.iv_artist);
        }
    }
}
