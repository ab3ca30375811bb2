/*
 * Placeholder page for the showcase pager. It inflates a loading layout and ignores the page
 * number, counter and item passed to it. It only records whether it is in front, and it reports
 * that no prefetch is available.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class ShowCaseLoadingView extends BaseView implements OnPagerFrontView {

    public ShowCaseLoadingView(Context context, int pageNumber,
                               ArrayList<Integer> counter, ShowCaseItems.ShowCaseItem mShowCaseItem) {
        super(context);
        mInflater.inflate(R.layout.loading_view_layout, this, true);
    }
    
    @Override
    public void onFront(boolean isViewInFront) {
        this.isViewInFront = isViewInFront;
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        return false;
    }

    @Override
    public void onPagerViewDestroyed() {

    }
}
