/*
 * Renders a native ad item in a list row that also has a bottom separator. onCreateHolder inflates
 * the layout through data binding and looks up the separator by id. onBindViewHolder shows or
 * hides the separator according to the NewsItem's flag, wires the container's child views from the
 * shared colomMixedAdCommonView sub-binding, then fills the image, title, call-to-action and
 * brand. The item is committed together with the NewsItem's CM entity.
 */
package com.sybezo.reader.app.features.ads.colombia.views.listDetailNative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.activities.databinding.ColombiaMixedAdViewBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;

public class ColombiaMixedAdView extends BaseColombiaListView<ColombiaMixedAdView.ThisViewHolder> {

    public ColombiaMixedAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        // The NewsItem's own flag decides whether the separator line is drawn under this row.
        if (newsItem.isToShowSeparator()) {
            viewHolder.separator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the separator's space, so the row's layout does not
            // shift whether or not the line shows.
            viewHolder.separator.setVisibility(View.INVISIBLE);
        }
        initColombiaViews(viewHolder.mBinding, newsItem.getCtnItem());
        setViewData(viewHolder.mBinding, newsItem);
    }

    private void initColombiaViews(final ColombiaMixedAdViewBinding binding, Item colombiaListItem) {
        binding.parentAdView.setTitleView( binding.colomMixedAdCommonView.tvFeedTextTitle);
        // This view registers tivFeedIcon as the image view, while the call-to-action button below
        // is registered as the icon view.
        binding.parentAdView.setImageView(binding.colomMixedAdCommonView.tivFeedIcon);
        binding.parentAdView.setAttributionTextView(binding.colomMixedAdCommonView.tvAdLabel);
        binding.parentAdView.setBrandView(binding.colomMixedAdCommonView.tvSponsorBrand);
        binding.parentAdView.setIconView(binding.colomMixedAdCommonView.btnCta);
    }

    /**
     * Takes the whole NewsItem rather than only its ad item, because the final commitItem also
     * needs getCMEntity from it.
     */
    private void setViewData(ColombiaMixedAdViewBinding binding, NewsItems.NewsItem newsItem) {
        final CmItem colombiaItem = newsItem.getCtnItem();
        // fall back to the icon when the ad has no image
        String imageUrl = (!TextUtils.isEmpty(colombiaItem.getImageUrl())) ? colombiaItem.getImageUrl() : colombiaItem.getIconUrl();
        // If both the image URL and the icon URL are null or empty, bindImageURL is skipped and
        // the view keeps whatever image it last showed. For example, an empty image URL with a
        // non-empty icon URL binds the icon URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.colomMixedAdCommonView.tivFeedIcon.bindImageURL(imageUrl);
        }
        // A null title leaves the previous text in place, because only a non-null title is
        // written.
        if (colombiaItem.getTitle() != null) {
            binding.colomMixedAdCommonView.tvFeedTextTitle.setText(colombiaItem.getTitle());
        }
        // A null or empty label from ColombiaAdHelper.getCtaButtonText hides the button, and
        // anything else shows it.
        String ctaText = ColombiaAdHelper.getCtaButtonText(colombiaItem.getCtaText());

        if (!TextUtils.isEmpty(ctaText)) {
            binding.colomMixedAdCommonView.btnCta.setText(ctaText);
            binding.colomMixedAdCommonView.btnCta.setVisibility(View.VISIBLE);
        } else {
            binding.colomMixedAdCommonView.btnCta.setVisibility(View.GONE);
        }

        // A null brand hides the label and brand; a non-null one shows both.
        if (colombiaItem.getBrand() != null) {
            binding.colomMixedAdCommonView.tvSponsorBrand.setText(colombiaItem.getBrand());
            binding.colomMixedAdCommonView.tvSponsorBrand.setVisibility(View.VISIBLE);
            binding.colomMixedAdCommonView.tvAdLabel.setVisibility(View.VISIBLE);
        } else {
            binding.colomMixedAdCommonView.tvAdLabel.setVisibility(View.GONE);
            binding.colomMixedAdCommonView.tvSponsorBrand.setVisibility(View.GONE);
        }
        // Unlike the sibling views, this commit passes two arguments: the NewsItem's CM entity and
        // the ad item.
        binding.parentAdView.commitItem(newsItem.getCMEntity(), colombiaItem);

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ColombiaMixedAdViewBinding binding = DataBindingUtil.inflate(mInflater, R.layout.colombia_mixed_ad_view,
                parent, false);
        return new ThisViewHolder(binding);
    }

    class ThisViewHolder extends BaseViewHolder {
        ColombiaMixedAdViewBinding mBinding;
        View separator;

        ThisViewHolder(ColombiaMixedAdViewBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            // The separator is found by id on the root view, not through a generated binding
            // field.
            separator = binding.getRoot().findViewById(R.id.view_bottom_separator);
        }
    }

}
