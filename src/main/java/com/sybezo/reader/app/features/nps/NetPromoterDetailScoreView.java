/*
 * Score card for detail screens that passes the dismiss event to the supplied cross-click callback
 * instead of collapsing itself.
 */
package com.sybezo.reader.app.features.nps;

import android.content.Context;

import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;

public class NetPromoterDetailScoreView extends NetPromoterScoreView {

    private RateTheAppRecyclerViewFlat.OnCrossClicked mOnCrossClicked;

    public NetPromoterDetailScoreView(Context context, RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        super(context);
        mOnCrossClicked = onCrossClicked;
    }

    /**
     * Called both on dismissal and after a successful submit; with a null callback nothing
     * happens.
     */
    @Override
    protected void makeInvisiable() {
        if (mOnCrossClicked != null) mOnCrossClicked.OnCrossClicked();
    }
}
