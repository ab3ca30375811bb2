/*
 * Shows a budget widget: a clickable header built from a scroll item's left and right headlines
 * and centre text, above a paged carousel where each page pairs two budget entries side by side.
 * createBudgetPager stores the item and calls populatePager, which fills the header and installs
 * the pager adapter; it then wires the page-change listener and the two arrow buttons that step
 * between pages. GetBudgetCollectionList folds the flat entry list into pairs, and pagerSize
 * computes the matching page count, which the arrows use to hide at either end. Each page is built
 * on demand as a BudgetPagerDetailView that receives the same scroll item and the title set
 * through setBudgetTitle.
 */
package com.sybezo.reader.app.features.budget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.BudgetDataPagerBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.model.ScrollCollectionItem;
import com.sybezo.reader.model.TopWidgetNewModel;

import java.util.ArrayList;

public class BudgetDataView extends BaseView {
    private BudgetDataPagerBinding mBinding;
    /**
     * Last item passed to createBudgetPager; the header click handler and the page builder read it
     * when they run, not when they are wired.
     */
    private TopWidgetNewModel.ScrollItem mScrollItem = null;
    private String mTitle = "";
    /**
     * True once a pager adapter has been installed; together with mUpdatePager it decides whether
     * populatePager rebuilds the pages.
     */
    private boolean mIsAdapterset;
    private boolean mUpdatePager;
    /**
     * Page count from the last adapter install, used by onPageSelected to hide the right arrow on
     * the final page.
     */
    private int mPagerSize;

    public BudgetDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates the pager layout attached to this view, so its root becomes a child here, and
        // keeps the binding for every later lookup.
        mBinding = (BudgetDataPagerBinding) DataBindingUtil.inflate(mInflater, R.layout.budget_data_pager, this, true);
        initUI();
    }

    private void initUI() {
        mBinding.llBudgetHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation and the analytics event happen only when the current scroll item
                // carries a web URL; the item's template tells HandleTemplates how to open it.
                if (!TextUtils.isEmpty(mScrollItem.getWebUrl())) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("budget", "CheaperDearer", "HomePage");
                    new HandleTemplates(mContext, null, null, mScrollItem.getTemplate(), mScrollItem.getWebUrl(), null, null).handleType();
                }
            }
        });
    }

    /**
     * Pass updatePager as true to rebuild the pages for new data; with false, pages are built only
     * on the first call whose item has entries, and later calls refresh just the header.
     */
    public void createBudgetPager(final TopWidgetNewModel.ScrollItem item, boolean updatePager) {
        mScrollItem = item;
        mUpdatePager = updatePager;
        populatePager();
        mBinding.cvpBudget.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arrows mirror the position: with mPagerSize 3, page 0 hides the left arrow, page
                // 1 shows both, and page 2 hides the right arrow.
                if (position == 0) {
                    mBinding.ivMoveLeft.setVisibility(View.GONE);
                } else {
                    mBinding.ivMoveLeft.setVisibility(View.VISIBLE);
                }
                if (position == mPagerSize - 1) {
                    mBinding.ivMoveRight.setVisibility(View.GONE);
                } else {
                    mBinding.ivMoveRight.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.ivMoveLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.cvpBudget.setCurrentItem(mBinding.cvpBudget.getCurrentItem() - 1);
            }
        });
        mBinding.ivMoveRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.cvpBudget.setCurrentItem(mBinding.cvpBudget.getCurrentItem() + 1);
            }
        });
    }

    /**
     * Rounds half the entry count up, matching the pairing in GetBudgetCollectionList: 4 entries
     * give 2 pages, and 5 entries give 5 / 2 + 1 = 3.
     */
    private int pagerSize(ArrayList<TopWidgetNewModel.ScrollItem.BudgetItem> items) {
        if (items.size() % 2 == 0) {
            return items.size() / 2;
        }
        return (items.size() / 2) + 1;
    }

    /**
     * Only stored here; the page builder reads mTitle each time it creates a page, so a title set
     * after createBudgetPager still reaches pages created later.
     */
    public void setBudgetTitle(String title) {
        mTitle = title;
    }

    private void populatePager() {
        // The header hides only when both headlines are empty; a single headline keeps it visible.
        if (TextUtils.isEmpty(mScrollItem.getLeftHeadline()) && TextUtils.isEmpty(mScrollItem.getRightHeadline())) {
            mBinding.llBudgetHeader.setVisibility(GONE);
        } else {
            mBinding.llBudgetHeader.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(mScrollItem.getLeftHeadline())) {
            mBinding.tvLeftHead.setVisibility(VISIBLE);
            mBinding.tvLeftHead.setText(mScrollItem.getLeftHeadline());
        } else {
            // Without a left headline the separator goes too, and the right headline's padding is
            // cleared so it sits flush.
            mBinding.tvLeftHead.setVisibility(GONE);
            mBinding.tvAndSign.setVisibility(GONE);
            mBinding.tvHeadRight.setPadding(0, 0, 0, 0);
        }
        if (!TextUtils.isEmpty(mScrollItem.getRightHeadline())) {
            mBinding.tvHeadRight.setVisibility(VISIBLE);
            mBinding.tvHeadRight.setText(mScrollItem.getRightHeadline());
        } else {
            mBinding.tvHeadRight.setVisibility(GONE);
            mBinding.tvAndSign.setVisibility(GONE);
            mBinding.tvLeftHead.setPadding(0, 0, 0, 0);
        }

        // Runs after the headline checks, so non-empty centre text shows tvAndSign again even when
        // a missing headline hid it above.
        if (!TextUtils.isEmpty(mScrollItem.getCentreText())) {
            mBinding.tvAndSign.setVisibility(VISIBLE);
            mBinding.tvAndSign.setText(mScrollItem.getCentreText());
        } else {
            mBinding.tvAndSign.setVisibility(GONE);
        }

        // A null or empty entry list hides the whole pager area and leaves any earlier adapter in
        // place.
        if (mScrollItem.getBudgetArrayListItems() != null && mScrollItem.getBudgetArrayListItems().size() > 0) {
            mBinding.rlPager.setVisibility(VISIBLE);
            if (!mIsAdapterset || mUpdatePager) {
                setOnPageCreatedListener();
                mIsAdapterset = true;
            }

        } else {
            mBinding.rlPager.setVisibility(GONE);
        }
    }

    private void setOnPageCreatedListener() {
        // Arrow state is reset for the first page, which has nothing before it.
        mBinding.ivMoveLeft.setVisibility(GONE);
        mBinding.ivMoveRight.setVisibility(VISIBLE);
        // The paired list is built once and captured by the page callback, whose position indexes
        // it; its size equals mPagerSize.
        final ArrayList<ScrollCollectionItem.BudgetCollectionItem> budgetCollectionItemArrayList = GetBudgetCollectionList(mScrollItem.getBudgetArrayListItems());
        mPagerSize = pagerSize(mScrollItem.getBudgetArrayListItems());
        mBinding.cvpBudget.setAdapterParams(mPagerSize, new CustomViewPager.OnGetViewCalledListner() {
            @Override
            public View onGetViewCalled(int position, ViewGroup parent) {
                // Each page is a fresh BudgetPagerDetailView given the shared scroll item and the
                // title as it stands when that page is created.
                BudgetPagerDetailView view = new BudgetPagerDetailView(mContext);
                view.setScrollItem(mScrollItem);
                view.setTitle(mTitle);
                return view.getPopulatedView(null, parent, budgetCollectionItemArrayList.get(position));
            }
        });
    }


    private ArrayList<ScrollCollectionItem.BudgetCollectionItem> GetBudgetCollectionList(ArrayList<TopWidgetNewModel.ScrollItem.BudgetItem> budgetItemArrayList) {
        int j = 0;
        ArrayList<ScrollCollectionItem.BudgetCollectionItem> budgetCollectionItemArrayList = new ArrayList<>();
        // Walks the entries two at a time, with index i filling the left half and i + 1 the right:
        // 5 entries give the pairs (0,1), (2,3) and (4, none).
        for (int i = 0; i < budgetItemArrayList.size(); i = i + 2) {
            ScrollCollectionItem.BudgetCollectionItem collectionItem = new ScrollCollectionItem.BudgetCollectionItem();
            for (j = i; j <= i + 1; j++) {

                if (j == i) {
                    // Each field is copied only when non-empty, so a blank value leaves that field
                    // of the collection item as it was constructed.
                    if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getDirection())) {
                        collectionItem.setDirectionLeft(budgetItemArrayList.get(j).getDirection());
                    }
                    if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getHeadLine())) {
                        collectionItem.setHeadLineLeft(budgetItemArrayList.get(j).getHeadLine());
                    }
                    if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getImageId())) {
                        collectionItem.setImageIdLeft(budgetItemArrayList.get(j).getImageId());
                    }
                    if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getPercentage())) {
                        collectionItem.setPercentageLeft(budgetItemArrayList.get(j).getPercentage());
                    }
                } else {
                    // The right slot of the last pair exists only for an even count; this bounds
                    // check leaves an odd list's final pair with its right fields unset.
                    if (j < budgetItemArrayList.size() && budgetItemArrayList.get(j) != null) {
                        if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getDirection())) {
                            collectionItem.setDirectionRight(budgetItemArrayList.get(j).getDirection());
                        }
                        if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getHeadLine())) {
                            collectionItem.setHeadLineRight(budgetItemArrayList.get(j).getHeadLine());
                        }
                        if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getImageId())) {
                            collectionItem.setImageIdRight(budgetItemArrayList.get(j).getImageId());
                        }
                        if (!TextUtils.isEmpty(budgetItemArrayList.get(j).getPercentage())) {
                            collectionItem.setPercentageRight(budgetItemArrayList.get(j).getPercentage());
                        }
                    }

                }
            }
            budgetCollectionItemArrayList.add(collectionItem);

        }

        return budgetCollectionItemArrayList;
    }

}
