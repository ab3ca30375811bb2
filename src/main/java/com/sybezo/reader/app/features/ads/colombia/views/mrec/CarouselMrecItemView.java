/*
 * Binds one card of the carousel built by CarouselMrecAdView: it reads the Item wrapped in a
 * CtnWrapperItem and fills the caption, thumbnail, sponsor line and call-to-action button. Each of
 * these is hidden when its source value is empty. The wrapped item and its CM entity are committed
 * to the card's AdView as the last step of the bind.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.CtnWrapperItem;

class CarouselMrecItemView extends BaseItemView<CarouselMrecItemView.ItemViewHolder> {

    public CarouselMrecItemView(Context mContext) {
        super(mContext);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.view_item_carousel_mrec_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder baseViewHolder, Object data, boolean isScrolling) {
        CtnWrapperItem ctnWrapperItem = (CtnWrapperItem) data;
        Item item = ctnWrapperItem.getCtnItem();
        String text = item.getTitle();
        if (!TextUtils.isEmpty(text)) {
            baseViewHolder.tvCaption.setText(text);
            baseViewHolder.tvCaption.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.tvCaption.setVisibility(View.GONE);
        }

        String imgUrl = item.getImageUrl();
        Bitmap preloadedImage = item.getImage();
        // A bitmap already held by the item is preferred over loading its URL; when there is
        // neither, the thumbnail is hidden.
        if (preloadedImage != null || !TextUtils.isEmpty(imgUrl)) {
            if (preloadedImage != null) {
                baseViewHolder.ivThumb.setImageBitmap(preloadedImage);
            } else {
                baseViewHolder.ivThumb.bindImageURL(imgUrl);
            }
            baseViewHolder.ivThumb.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.ivThumb.setVisibility(View.GONE);
        }

        String sponsor = item.getBrand();
        if (!TextUtils.isEmpty(sponsor)) {
            // The brand is prefixed with "Ad ", so a brand of "Foo" shows as "Ad Foo".
            baseViewHolder.tvSponsor.setText("Ad " + sponsor);
            baseViewHolder.tvSponsor.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.tvSponsor.setVisibility(View.GONE);
        }

        // The button text goes through ColombiaAdHelper first, and the button is hidden when the
        // helper's result is empty.
        String cta = ColombiaAdHelper.getCtaButtonText(item.getCtaText());
        if (!TextUtils.isEmpty(cta)) {
            baseViewHolder.btnCTA.setText(cta);
            baseViewHolder.btnCTA.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.btnCTA.setVisibility(View.GONE);
        }

        // This runs after every child view has been filled, so the AdView receives the item once
        // the card shows its data.
        baseViewHolder.mParentAdView.commitItem(ctnWrapperItem.getCmEntity(), item);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TOIImageView ivThumb;
        TOITextView tvCaption;
        TOITextView tvSponsor;
        AdView mParentAdView;
        Button btnCTA;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mParentAdView = itemView.findViewById(R.id.parent_ad_view);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
            tvCaption = itemView.findViewById(R.id.tv_caption);
            tvSponsor = itemView.findViewById(R.id.tv_sponsor_brand);
            btnCTA = itemView.findViewById(R.id.btn_cta);
        }
    }

}
