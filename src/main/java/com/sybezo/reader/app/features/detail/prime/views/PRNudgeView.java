/*
 * List-row wrapper that hands creating, binding and GA firing to one PrimePlugView, built with
 * true and the "primeNudge" template name. The holder type is PrimePlugView's own, so every holder
 * this view creates is bound again by the same delegate.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.view.ViewGroup;

import com.sybezo.reader.app.common.list.PrimePlugView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.prime.GaForPrimePlug;

/**
 * The prime nudge ("primeNudge" template) as a list row: PrimePlugView's plug row in a section
 * list, showing the nudge texts.
 */
public class PRNudgeView extends BaseItemView<PrimePlugView.ThisViewHolder> implements GaForPrimePlug {
    private final PrimePlugView mPlugRow;

    public PRNudgeView(Context context) {
        super(context);
        // One delegate lives as long as this view, so all rows it creates and binds share that
        // delegate's state.
        mPlugRow = new PrimePlugView(context, true, "primeNudge");
    }

    @Override
    public PrimePlugView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return mPlugRow.onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PrimePlugView.ThisViewHolder holder, Object item, boolean isScrolling) {
        mPlugRow.onBindViewHolder(holder, item, isScrolling);
    }

    /**
     * Called when the nudge has come into view.
     */
    @Override
    public void fireGa() {
        mPlugRow.fireGa();
    }
}
