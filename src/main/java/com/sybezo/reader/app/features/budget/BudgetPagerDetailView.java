/*
 * Renders one carousel page holding two budget entries, left and right, each with a headline, a
 * percentage, a direction icon and a photo. BudgetDataView creates one instance per page, calls
 * setScrollItem and setTitle, then getPopulatedView, which inflates or rebinds the item layout,
 * wires both halves' clicks and fills them from a BudgetCollectionItem. Both halves navigate to
 * the same place, the scroll item's template and web URL, rather than to anything taken from the
 * entry itself.
 */
package com.sybezo.reader.app.features.budget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.BudgetPagerItemBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseDetailView;
import com.sybezo.reader.model.ScrollCollectionItem;
import com.sybezo.reader.model.TopWidgetNewModel;

public class BudgetPagerDetailView extends BaseDetailView {
    public static final String UP = "up";
    private BudgetPagerItemBinding mBinding;
    private TopWidgetNewModel.ScrollItem mScrollItem;
    private String mTitle = "";

    public BudgetPagerDetailView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getPopulatedView(View convertView, ViewGroup parent, BusinessObject item) {
        if (convertView == null) {
            // Inflates against parent, or against this view when no parent is given, only for
            // layout parameters; the caller attaches the returned root.
            mBinding = (BudgetPagerItemBinding) DataBindingUtil.inflate(mInflater, R.layout.budget_pager_item, parent == null ? this : parent, false);
            convertView = mBinding.getRoot();
        }
        // The binding is taken again from convertView, so a passed-in reused view gets its own
        // binding rather than one from an earlier inflate.
        mBinding = (BudgetPagerItemBinding) DataBindingUtil.bind(convertView);
        super.getPopulatedView(mBinding.getRoot(), parent, item);

        InitUI();
        // Items of any other type still get click handlers but leave the layout's texts and images
        // as inflated.
        if (item instanceof ScrollCollectionItem.BudgetCollectionItem) {
            bindCollectionItem((ScrollCollectionItem.BudgetCollectionItem) item);
        }
        return convertView;
    }

    private void InitUI() {
        mBinding.llLeftItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HandleNavigation();
            }
        });
        mBinding.llRightItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HandleNavigation();
            }
        });
    }

    private void bindCollectionItem(ScrollCollectionItem.BudgetCollectionItem item) {
        // Each field is set only when non-empty, so a page whose right entry is missing keeps the
        // layout's defaults on that side.
        if (!TextUtils.isEmpty(item.getHeadLineLeft())) {
            mBinding.tvCommodityLeft.setText(item.getHeadLineLeft());
        }

        if (!TextUtils.isEmpty(item.getHeadLineRight())) {
            mBinding.tvCommodityRight.setText(item.getHeadLineRight());
        }

        if (!TextUtils.isEmpty(item.getPercentageLeft())) {
            mBinding.tvLeftPt.setText(item.getPercentageLeft());
        }

        if (!TextUtils.isEmpty(item.getPercentageRight())) {
            mBinding.tvRightPt.setText(item.getPercentageRight());
        }

        if (!TextUtils.isEmpty(item.getDirectionLeft())) {
            // "up" in any letter case shows the red up arrow; any other non-empty direction shows
            // the green down arrow.
            if (item.getDirectionLeft().equalsIgnoreCase(UP)) {
                mBinding.ivDirectionLeft.setImageResource(R.drawable.ic_red_up);
            } else {
                mBinding.ivDirectionLeft.setImageResource(R.drawable.ic_green_down);
            }
        }

        if (!TextUtils.isEmpty(item.getDirectionRight())) {
            if (item.getDirectionRight().equalsIgnoreCase(UP)) {
                mBinding.ivDirectionRight.setImageResource(R.drawable.ic_red_up);
            } else {
                mBinding.ivDirectionRight.setImageResource(R.drawable.ic_green_down);
            }
        }

        if (!TextUtils.isEmpty(item.getImageIdLeft())) {
            // The photo URL comes from the feed's photo URL entry, with the image id supplied for
            // the "<photoid>" token.
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", item.getImageIdLeft());
            mBinding.tivLeft.bindImageURL(url);
        }

        if (!TextUtils.isEmpty(item.getImageIdRight())) {
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", item.getImageIdRight());
            mBinding.tivRight.bindImageURL(url);
        }
    }

    public void setScrollItem(TopWidgetNewModel.ScrollItem scrollItem) {
        mScrollItem = scrollItem;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    private void HandleNavigation() {
        // Skips both analytics and navigation unless a scroll item was set with both a template
        // and a web URL; the event label joins title and template, so a title "Budget" with
        // template "web" gives "Budget/web", and an unset title gives "/web".
        if (mScrollItem != null && !TextUtils.isEmpty(mScrollItem.getTemplate()) && !TextUtils.isEmpty(mScrollItem.getWebUrl())) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("home_top_widget_tap", "Scroll", mTitle + "/" + mScrollItem.getTemplate());
            new HandleTemplates(mContext, null, null, mScrollItem.getTemplate(), mScrollItem.getWebUrl(), null).handleType();
        }
    }
}
