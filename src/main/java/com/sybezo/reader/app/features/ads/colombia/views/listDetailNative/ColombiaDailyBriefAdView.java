/*
 * Binds a native ad item to a daily-brief list row. onCreateHolder inflates the row layout through
 * data binding and wraps it in ThisViewHolder. onBindViewHolder casts the bound object to
 * NewsItems.NewsItem and hands its ad item to setViewData. setViewData registers the title,
 * description and brand views with the ad container, fills each one or hides it, then commits the
 * item. Unlike the sibling views in this package, it extends BaseItemView directly rather than
 * BaseColombiaListView.
 */
package com.sybezo.reader.app.features.ads.colombia.views.listDetailNative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.activities.databinding.DailyBriefColombiaAdBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaDailyBriefAdView extends BaseItemView<ColombiaDailyBriefAdView.ThisViewHolder> {

    public ColombiaDailyBriefAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        // The bound object must be a NewsItems.NewsItem that carries an ad item; any other type
        // fails this cast, and nothing in this method catches the exception.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        setViewData(viewHolder.mBinding, newsItem.getCtnItem());
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        DailyBriefColombiaAdBinding binding = DataBindingUtil.inflate(mInflater, R.layout.daily_brief_colombia_ad
                , parent, false);
        return new ThisViewHolder(binding);
    }

    private void setViewData(DailyBriefColombiaAdBinding binding, Item ctnItem) {
        // The views are registered with the native container on every bind, because a recycled
        // holder can come back with a different ad item.
        binding.dbColomNative.setTitleView(binding.tvAdTitle);
        binding.dbColomNative.setDescriptionView(binding.tvAdContent);
        binding.dbColomNative.setBrandView(binding.sponseredName);

        // A non-empty brand shows the llSponsered row and writes the brand into sponseredName,
        // while a null or empty brand hides the whole row.
        if (!TextUtils.isEmpty(ctnItem.getBrand())) {
            binding.llSponsered.setVisibility(View.VISIBLE);
            binding.sponseredName.setText(ctnItem.getBrand());
        } else {
            binding.llSponsered.setVisibility(View.GONE);
        }

        // Without a title, both the title and the description are hidden. For example, an empty
        // title with a present description leaves both views GONE.
        if(TextUtils.isEmpty(ctnItem.getTitle())) {
            binding.tvAdTitle.setVisibility(View.GONE);
            binding.tvAdContent.setVisibility(View.GONE);
        } else {
            binding.tvAdTitle.setVisibility(View.VISIBLE);
            binding.tvAdTitle.setText(ctnItem.getTitle());

            // An empty description hides the content view; only a title-bearing ad with a
            // description shows it.
            if(!TextUtils.isEmpty(ctnItem.getDescription())) {
                binding.tvAdContent.setVisibility(View.VISIBLE);
                binding.tvAdContent.setText(ctnItem.getDescription());
            } else {
                binding.tvAdContent.setVisibility(View.GONE);
            }
        }
        // commitItem runs last, so the container receives the item only after every view has its
        // text and visibility set.
        binding.dbColomNative.commitItem(ctnItem);
    }

    /**
     * Keeps the inflated data binding, so each bind reaches the row's views through generated
     * fields.
     */
    class ThisViewHolder extends BaseViewHolder {
        DailyBriefColombiaAdBinding mBinding;
        ThisViewHolder(DailyBriefColombiaAdBinding itemDailyBriefAdBinding) {
            super(itemDailyBriefAdBinding.getRoot());
            this.mBinding = itemDailyBriefAdBinding;
        }
    }

}
