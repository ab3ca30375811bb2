/*
 * Base view for one tile in a horizontal slider. Binding tags the row with the item and its parent
 * list position, shows a badge icon chosen by the item template and toggles the prime branding
 * mark. It also loads a thumbnail whose URL is built from the item's image id, or its id, and then
 * sized by the subclass through appendDimensions. Clicking a tile reads the item back from the tag
 * and opens its detail screen through DetailLauncher.
 */
package com.sybezo.reader.app.features.photos;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.controller.DetailLauncher;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;
import com.sybezo.reader.model.NewsItems;

public abstract class BaseSliderItemView extends BaseItemView {

    /**
     * Layout inflated for each tile, read once from getLayoutId during construction.
     */
    protected int mLayoutId;

    public BaseSliderItemView(Context context) {
        super(context);
        mLayoutId = getLayoutId();
    }

    /**
     * Subclasses turn the base thumbnail URL into one sized for their tile.
     */
    protected abstract String appendDimensions(String url);

    protected abstract int getLayoutId();

    /**
     * Badge by template: photostory and photo show the slideshow icon, video shows the video icon,
     * and livetv and ls show the live icon. Anything else, or an empty template, hides it. Every
     * branch sets visibility, so a recycled holder never keeps a stale badge.
     */
    private void initView(final NewsItems.NewsItem newsItem, BaseSliderItemViewHolder holder) {
        if (!TextUtils.isEmpty(newsItem.getTemplate())) {
            switch (newsItem.getTemplate()) {
                case "photostory":
                case "photo":
                    holder.ivIcon.setImageResource(R.drawable.slideshow_circle);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    break;
                case "video":
                    holder.ivIcon.setImageResource(R.drawable.video_small);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    break;
                case "livetv":
                case "ls":
                    holder.ivIcon.setImageResource(R.drawable.ic_live_cricket);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.ivIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }
    }

    protected void bindImage(BaseSliderItemViewHolder holder, String url) {
        holder.mToiImageView.bindImageURL(appendDimensions(url));
    }

    protected void bindCaption(BaseSliderItemViewHolder holder, final NewsItems.NewsItem newsItem) {
        holder.mTextViewCaption.setText(newsItem.getHeadLine());
    }

    protected BaseSliderItemViewHolder getPhotoViewHolder(ViewGroup parent) {
        return new BaseSliderItemViewHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);

        final NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;

        // Stored under a separate key so the parent row position survives the later
        // setTag(newsItem).
        holder.itemView.setTag(R.string.key_view_adapter_position, newsItem.getParentListPosition());
        BaseSliderItemViewHolder viewHolder = (BaseSliderItemViewHolder) holder;
        initView(newsItem, viewHolder);

        String url;
        String large16x9;
        // The image id is preferred; without one, the item's own id fills the <photoid>
        // placeholder of the thumb URL template.
        if (null != newsItem.getImageid()) {
            large16x9 = MasterFeedConstants.URL_THUMB;
            url = newsItem.getImageid();
        } else {
            large16x9 = MasterFeedConstants.URL_THUMB;
            url = newsItem.getId();
        }
        url = MasterFeedManager.getUrl(large16x9, "<photoid>", url);
        large16x9 = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid());

        // The plain tag holds the item so onClick can recover it.
        holder.itemView.setTag(newsItem);
        holder.itemView.setOnClickListener(this);
        // The branding view is looked up by id and may be absent from a subclass layout, hence the
        // null check.
        if (viewHolder.imgBrandingIcon != null) {
            if (newsItem.isPrimeItem()) {
                viewHolder.imgBrandingIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgBrandingIcon.setVisibility(View.GONE);
            }
        }
        bindImage(viewHolder, url);
        bindCaption(viewHolder, newsItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Zero means getLayoutId supplied no layout.
        if (mLayoutId == 0) {
            throw new IllegalStateException("layoutId not initialized,please initialize it..");
        }

        return getPhotoViewHolder(parent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
      NewsItems.NewsItem item = (NewsItems.NewsItem) v.getTag();
      new DetailLauncher(mContext, item).launchOnClick();
    }

    public class BaseSliderItemViewHolder extends RecyclerView.ViewHolder {

        public TOIImageView mToiImageView;
        public TextView mTextViewCaption;
        public ImageView ivIcon;
        TOIFallbackImageView imgBrandingIcon;

        public BaseSliderItemViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mToiImageView = (TOIImageView) itemView.findViewById(R.id.tiv_thumb);
            mTextViewCaption = (TextView) itemView.findViewById(R.id.tv_caption);

            // findViewById returns null when the layout has no primeBranding view.
            imgBrandingIcon = (TOIFallbackImageView) itemView.findViewById(R.id.primeBranding);

        }
    }
}
