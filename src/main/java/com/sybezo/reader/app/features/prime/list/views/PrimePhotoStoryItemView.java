/*
 * Renders a photo story row with up to three thumbnails from one item's image list. bindData lets
 * the base bind the row first, then calls bindImage for the two extra image views. bindImage
 * chooses the image index from the view's id: tiv_thumb takes the first, tiv_thumb1 the second and
 * tiv_thumb2 the third. Any slot the list cannot fill is hidden. When the item has no image list
 * but has an image id, a one-entry list is built, so only the first slot shows.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;

public class PrimePhotoStoryItemView extends PrimeBaseNewsItemView {

    /**
     * The radius is in dp and is converted to pixels before each image load.
     */
    private static final float CARD_CORNER_RADIUS = 4F;

    public PrimePhotoStoryItemView(Context context) {
        super(context, R.layout.item_pr_photostory);
    }

    @Override
    protected String applyImageDimension(String url) {
        return URLUtil.get16x9FullScreenURLByN(mContext, url, 3);
    }

    @Override
    protected void bindData(PrimeBaseNewsItemView.ThisViewHolder holder, NewsItems.NewsItem item) {
        super.bindData(holder, item);
        // The cast holds because onCreateHolder builds this class's holder.
        ThisViewHolder vh = (ThisViewHolder) holder;
        bindImage(vh.toiImageView1, item);
        bindImage(vh.toiImageView2, item);
    }

    @Override
    protected void bindImage(TOIImageView toiImageView, NewsItems.NewsItem item) {
        ArrayList<StoryFeedItems.StoryFeedImageItems> imagesArray = item.getImagesArray();
        // This is the fallback for items with only an image id: that id is wrapped in a one-item
        // list, so tiv_thumb shows it and the other two slots are hidden.
        if (imagesArray == null && !TextUtils.isEmpty(item.getImageid())) {
            imagesArray = new ArrayList<>();
            // An inner-class instance needs an enclosing StoryFeedItems, so a throwaway one is
            // created.
            StoryFeedItems.StoryFeedImageItems imageItem = new StoryFeedItems().new StoryFeedImageItems();
            imageItem.setId(item.getImageid());
            imagesArray.add(imageItem);
        }

        if (imagesArray != null && !imagesArray.isEmpty()) {
            // Each slot tests its own id. A view with none of the three ids keeps its current
            // state when the list has images.
            if (toiImageView.getId() == R.id.tiv_thumb) {
                // Inside this branch the list is non-empty, so this slot is always made visible.
                toiImageView.setVisibility(imagesArray.size() > 0 ? View.VISIBLE : View.GONE);
                if (toiImageView.getVisibility() == View.VISIBLE) {
                    // The thumbnail URL is looked up from the master feed with the image id for
                    // the "<photoid>" token, then sized by applyImageDimension.
                    toiImageView.bindImageURLAndTransform(applyImageDimension(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,
                            "<photoid>", imagesArray.get(0).getId())), new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext), 0));
                }
            }
            if (toiImageView.getId() == R.id.tiv_thumb1) {
                // With two images, tiv_thumb1 shows index 1, and tiv_thumb2 is hidden because 2 >
                // 2 fails.
                toiImageView.setVisibility(imagesArray.size() > 1 ? View.VISIBLE : View.GONE);
                if (toiImageView.getVisibility() == View.VISIBLE) {
                    toiImageView.bindImageURLAndTransform(applyImageDimension(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,
                            "<photoid>", imagesArray.get(1).getId())), new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext), 0));
                }
            }
            if (toiImageView.getId() == R.id.tiv_thumb2) {
                toiImageView.setVisibility(imagesArray.size() > 2 ? View.VISIBLE : View.GONE);
                if (toiImageView.getVisibility() == View.VISIBLE) {
                    toiImageView.bindImageURLAndTransform(applyImageDimension(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,
                            "<photoid>", imagesArray.get(2).getId())), new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext), 0));
                }
            }
        } else {
            // Without image data, every slot this is called for is hidden, including the two extra
            // ones.
            toiImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // This is the same layout the constructor passes, so the holder can find tiv_thumb1 and
        // tiv_thumb2.
        View view = mInflater.inflate(R.layout.item_pr_photostory, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * The name shadows the base holder; this holder adds the second and third image slots.
     */
    class ThisViewHolder extends PrimeBaseNewsItemView.ThisViewHolder {

        TOIImageView toiImageView1;
        TOIImageView toiImageView2;

        public ThisViewHolder(View itemView) {
            super(itemView);
            this.toiImageView1 = (TOIImageView) itemView.findViewById(R.id.tiv_thumb1);
            this.toiImageView2 = (TOIImageView) itemView.findViewById(R.id.tiv_thumb2);
        }
    }
}
