/*
 * Renders a native ad item in a list row whose container also receives a separate gapp view and a
 * media view. onCreateHolder inflates the layout through data binding. onBindViewHolder casts the
 * bound object to NewsItems.NewsItem and wires the container's child views, mostly taken from the
 * shared colomMixedAdCommonView sub-binding. It then sets the title, call-to-action and brand text
 * and visibility, and finally commits the item to the container.
 */
package com.sybezo.reader.app.features.ads.colombia.views.listDetailNative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.activities.databinding.ColombiaGoogleAppAdViewBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;

public class ColombiaGoogleAdView extends BaseColombiaListView<ColombiaGoogleAdView.ThisViewHolder> {

    public ColombiaGoogleAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        // Unlike ColombiaFbAdView, this cast and the binding steps are not wrapped in a try. A
        // wrong object type or a null ad item therefore propagates to the caller.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        initColombiaViews(viewHolder.mBinding, newsItem.getCtnItem());
        setViewData(viewHolder.mBinding, newsItem.getCtnItem());
    }

    private void initColombiaViews(final ColombiaGoogleAppAdViewBinding binding, Item colombiaEntity) {
        // Besides the shared views, the container gets this layout's gapp view through
        // setGoogleView. Every other role view comes from the included colomMixedAdCommonView
        // binding.
        binding.parentAdView.setGoogleView(binding.gapp);

        binding.parentAdView.setTitleView( binding.colomMixedAdCommonView.tvFeedTextTitle);
        binding.parentAdView.setMediaView(binding.colomMixedAdCommonView.mediaView);
        binding.parentAdView.setAttributionTextView(binding.colomMixedAdCommonView.tvAdLabel);
        binding.parentAdView.setBrandView(binding.colomMixedAdCommonView.tvSponsorBrand);
        // The call-to-action button, not an image, is what the container receives as its icon
        // view.
        binding.parentAdView.setIconView(binding.colomMixedAdCommonView.btnCta);
    }

    private void setViewData(final ColombiaGoogleAppAdViewBinding binding, final Item colombiaEntity) {
        // A null title keeps the recycled title view's previous text, because only a non-null
        // title replaces it.
        if (colombiaEntity.getTitle() != null) {
            binding.colomMixedAdCommonView.tvFeedTextTitle.setText(colombiaEntity.getTitle());
        }
        // The label comes from ColombiaAdHelper.getCtaButtonText. An empty or null result hides
        // the button, and any other result shows it with that text.
        String ctaText = ColombiaAdHelper.getCtaButtonText(colombiaEntity.getCtaText());

        if (!TextUtils.isEmpty(ctaText)) {
            binding.colomMixedAdCommonView.btnCta.setText(ctaText);
            binding.colomMixedAdCommonView.btnCta.setVisibility(View.VISIBLE);

        } else {
            binding.colomMixedAdCommonView.btnCta.setVisibility(View.GONE);
        }

        // A null brand hides the label and brand; otherwise both the label and brand are made
        // visible.
        if (colombiaEntity.getBrand() != null) {
            binding.colomMixedAdCommonView.tvSponsorBrand.setText(colombiaEntity.getBrand());
            binding.colomMixedAdCommonView.tvSponsorBrand.setVisibility(View.VISIBLE);
            binding.colomMixedAdCommonView.tvAdLabel.setVisibility(View.VISIBLE);
        } else {
            binding.colomMixedAdCommonView.tvAdLabel.setVisibility(View.GONE);

            binding.colomMixedAdCommonView.tvSponsorBrand.setVisibility(View.GONE);
        }

        // The commit happens last, after every view's text and visibility is final.
        binding.parentAdView.commitItem(colombiaEntity);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ColombiaGoogleAppAdViewBinding binding = DataBindingUtil.inflate(mInflater, R.layout.colombia_google_app_ad_view,
                parent, false);
        return new ThisViewHolder(binding);
    }

    class ThisViewHolder extends BaseViewHolder {
        ColombiaGoogleAppAdViewBinding mBinding;

        ThisViewHolder(ColombiaGoogleAppAdViewBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
