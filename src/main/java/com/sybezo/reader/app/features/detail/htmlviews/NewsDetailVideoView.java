/*
 * Shows an inline video as a cover image with a caption and forwards taps. Bind tags the item view
 * with the item and the holder, sets the caption and loads a cover URL chosen by the item's video
 * type. While clicks are disabled, a tap goes to the inline click listener. Otherwise the adapter
 * position is stamped on the item, which is passed to the item click listener unless it is already
 * playing.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.interfaces.ItemClickListener;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.mellabex.R;

public class NewsDetailVideoView extends BaseItemView<NewsDetailVideoView.CustomViewHolder> {

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and normal taps do nothing.
     */
    private ItemClickListener itemClickListener;
    /**
     * Called instead of the normal click path while clicks are disabled.
     */
    private onInlineClickListener listener;
    public NewsDetailVideoView(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // The listener is set again on every bind, in addition to the holder constructor.
        holder.itemView.setOnClickListener(holder);

        NewsDetailBaseTagItem mItem = (NewsDetailBaseTagItem) item;
        // onClick reads the item back from this tag; the holder itself is kept under a separate
        // key.
        holder.itemView.setTag(mItem);
        holder.itemView.setTag(R.string.video_tag, holder);
        holder.setCaption(mItem.getCaption());

        holder.mCover.bindImageURL(getImageUrl(mItem));

    }

    /**
     * Chooses the cover URL by type, ignoring case. youtube uses the item's thumbnail URL. kaltura
     * and slike fill the image id into the master-feed thumbnail template, fall back to the photo
     * template when that gives null, and then adapt the result to a 16:9 full-screen size. Any
     * other or empty type returns null.
     */
    private String getImageUrl(NewsDetailBaseTagItem mItem) {
        String imageUrl = null;
        if (!TextUtils.isEmpty(mItem.getType())) {
            if (mItem.getType().equalsIgnoreCase("youtube")) {
                imageUrl = mItem.getThumburl();

            } else if (!TextUtils.isEmpty(mItem.getType()) && (mItem.getType().equalsIgnoreCase("kaltura") || mItem.getType().equalsIgnoreCase("slike"))) {

                imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mItem.getImageid());
                if (imageUrl == null) {
                    imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", mItem.getImageid());
                }
                imageUrl = URLUtil.get16x9FullScreenURLWithFactor(mContext, imageUrl);
            }
        }
        return imageUrl;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Shadows the ViewHolder's own itemView field but is assigned the same view.
         */
        public final View itemView;
        public TOIImageView mCover;
        public FrameLayout videoLayout;
        TextView mCaption,mDuration;
        TOIImageView mImageView;

        public CustomViewHolder(View mView) {
            super(mView);
            this.itemView = mView;
            mImageView = (TOIImageView) mView.findViewById(com.mum.reader.R.id.originalPlaceHolder);
            mCover = (TOIImageView) mView.findViewById(com.mum.reader.R.id.cover);
            videoLayout = (FrameLayout) mView.findViewById(com.mum.reader.R.id.video_layout);
            mCaption = (TextView) mView.findViewById(com.mum.reader.R.id.vdo_caption);
            mDuration = (TextView) mView.findViewById(com.mum.reader.R.id.tv_video_time);
            this.itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // While clicks are disabled, a tap only notifies the inline listener, if one is set.
            if (isClickDisable()) {
                if(listener!=null){
                    listener.onInlineClick();
                }
                return;
            }
            NewsDetailBaseTagItem baseTagItem = null;
            baseTagItem = (NewsDetailBaseTagItem) view.getTag();
            // Records on the item the adapter position stored in the view's tags before the item
            // is passed on.
            baseTagItem.setClickedPos((Integer) view.getTag(com.mum.reader.R.string.key_view_adapter_position));
            // Tapping a video that is already playing does nothing.
            if (baseTagItem.isPlaying()) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.itemClick(baseTagItem);
            }
        }

        public void setCaption(String caption) {
            mCaption.setText(caption);

        }

        /**
         * An empty duration hides the label entirely instead of showing blank space.
         */
        public void setVideoDuration(String duration) {
            if (!TextUtils.isEmpty(duration)) {
                mDuration.setText(duration);
                mDuration.setVisibility(View.VISIBLE);
            } else {
                mDuration.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(com.mum.reader.R.layout.story_html_video_view, parent, false);
        return new CustomViewHolder(mView);
    }

    /**
     * Use this constructor when taps should open the video; it wires the item click listener.
     */
    public NewsDetailVideoView(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    public void setOnInlineClickedListener(onInlineClickListener listener){
        this.listener=listener;
    }
}
