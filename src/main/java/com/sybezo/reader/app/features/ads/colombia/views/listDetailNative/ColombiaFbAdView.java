/*
 * Renders a native ad item in a list row whose ad container has title, icon, attribution, brand
 * and call-to-action views. onCreateHolder inflates the layout through data binding.
 * onBindViewHolder casts the bound object to NewsItems.NewsItem, tells the container which child
 * view plays each role in initColombiaViews, then fills those views in setViewData, which ends by
 * committing the item. Any exception thrown during binding is logged to crash reporting instead of
 * propagating.
 */
package com.sybezo.reader.app.features.ads.colombia.views.listDetailNative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.activities.databinding.ColombiaFbAdViewBinding;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;

public class ColombiaFbAdView extends BaseColombiaListView<ColombiaFbAdView.ThisViewHolder> {

    public ColombiaFbAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        // A bad cast or a null ad item lands in the catch below and is logged. Any views not yet
        // updated keep whatever the previous bind left in them.
        try {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
            initColombiaViews(viewHolder.mBinding, newsItem.getCtnItem());
            setViewData(viewHolder.mBinding, newsItem.getCtnItem());
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }

    }

    /**
     * Maps each ad role to a child view of the container. onBindViewHolder calls this before
     * setViewData, so the roles are already set when commitItem runs.
     */
    private void initColombiaViews(ColombiaFbAdViewBinding binding, Item colombiaEntity) {
        binding.parentAdView.setTitleView( binding.tvFeedTextTitle);
        binding.parentAdView.setIconView(binding.tivFeedIcon);
        binding.parentAdView.setAttributionTextView(binding.tvAdLabel);
        binding.parentAdView.setBrandView(binding.tvSponsorBrand);
        binding.parentAdView.setCallToActionView(binding.btnCta);
    }

    private void setViewData(final ColombiaFbAdViewBinding binding, final Item colombiaEntity) {
        // A null title leaves the recycled title view with its previous text, because only a
        // non-null title overwrites it.
        if (colombiaEntity.getTitle() != null) {
            binding.tvFeedTextTitle.setText(colombiaEntity.getTitle());
        }
        // The button label is ColombiaAdHelper.getCtaButtonText applied to the ad's call-to-action
        // text. A null or empty label hides the button instead of showing a blank one.
        String ctaText = ColombiaAdHelper.getCtaButtonText(colombiaEntity.getCtaText());

        if (!TextUtils.isEmpty(ctaText)) {
            binding.btnCta.setText(ctaText);
            binding.btnCta.setVisibility(View.VISIBLE);
        } else {
            binding.btnCta.setVisibility(View.GONE);
        }

        // A null brand hides both the label and the brand text; a non-null brand shows both.
        if (colombiaEntity.getBrand() != null) {
            binding.tvSponsorBrand.setText(colombiaEntity.getBrand());
            binding.tvSponsorBrand.setVisibility(View.VISIBLE);
            binding.tvAdLabel.setVisibility(View.VISIBLE);
        } else {
            binding.tvAdLabel.setVisibility(View.GONE);
            binding.tvSponsorBrand.setVisibility(View.GONE);
        }
        // The item is committed only after every view has been filled and shown or hidden.
        binding.parentAdView.commitItem(colombiaEntity);

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ColombiaFbAdViewBinding binding = DataBindingUtil.inflate(mInflater, R.layout.colombia_fb_ad_view,
                parent, false);
        return new ThisViewHolder(binding);
    }

    /**
     * Keeps the inflated data binding for this row, so binds reach its views through generated
     * fields.
     */
    class ThisViewHolder extends BaseViewHolder {
        ColombiaFbAdViewBinding mBinding;

        ThisViewHolder(ColombiaFbAdViewBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
