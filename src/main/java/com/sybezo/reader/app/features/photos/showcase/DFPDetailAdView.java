/*
 * Pager page that shows one MREC display ad for a showcase item. setPageData creates a
 * ListDfpMrecAdView, builds and binds its holder with the item, and appends the holder's view to
 * the inflated ll_parent layout. When the page comes to the front, the footer ad is set to null.
 * The page also opts out of ad prefetching.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.content.Context;
import android.widget.LinearLayout;

import com.mum.reader.R;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpMrecAdView;
import com.sybezo.reader.model.ShowCaseItems;

public class DFPDetailAdView extends BaseView implements OnPagerFrontView {

    private LinearLayout llParent;
    private String logTitle;
    private ShowCaseItems.ShowCaseItem mShowCaseItem;

    /**
     * The layout is inflated before initViews, so that the ll_parent lookup can find its view.
     * logTitle is kept and handed to each ad view created later.
     */
    public DFPDetailAdView(Context context, String logTitle) {
        super(context);
        this.mContext = context;
        this.logTitle = logTitle;
        inflate(mContext, getLayoutId(), this);
        initViews();
    }

    private void initViews() {
        llParent = (LinearLayout) findViewById(R.id.ll_parent);
    }

    @Override
    public void onFront(boolean isOnFront) {
        // Acts only when the page becomes visible; leaving the front does nothing.
        if (isOnFront) {
            BaseActivityHelper.setFooterAdView(this.mContext, null);
        }
    }

    @Override
    public void onPagerViewDestroyed() {
    }

    public void setPageData(ShowCaseItems.ShowCaseItem showCaseItem) {
        this.mShowCaseItem = showCaseItem;
        // Nothing is added for a null item or when the layout has no ll_parent. Each call with an
        // item appends one more ad view to the parent.
        if (this.mShowCaseItem != null && this.llParent != null) {
            ListDfpMrecAdView listDfpMrecAdView = new ListDfpMrecAdView(this.mContext, this.logTitle);
            // The holder is created with this page as its parent and view type 0, then bound with
            // isScrolling false.
            ListDfpMrecAdView.ThisViewHolder holder = listDfpMrecAdView.onCreateHolder(this, 0);
            listDfpMrecAdView.onBindViewHolder(holder, this.mShowCaseItem, false);
            this.llParent.addView(holder.itemView);
        }
    }

    /**
     * Dont prefetch Ad
     */
    @Override
    public boolean isPrefetchAvailableOnSection() {
        return false;
    }

    private int getLayoutId() {
        return R.layout.view_show_dfp;
    }
}
