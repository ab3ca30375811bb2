/*
 * Shows an election pie for a single state: it hides the state tabs and starts at the first state.
 * Its filter edits the model's state list in place and drops only null or invalid items, so unlike
 * the exit-poll variant it keeps every state regardless of key. The saved index is found by
 * matching mStateKey ignoring case.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sybezo.reader.model.ElectionModel;

import java.util.ArrayList;
import java.util.Iterator;

public class OneStatePieView extends BaseElectionPieView {

    public OneStatePieView(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getModelClass() {
        return ElectionModel.class;
    }

    @Override
    protected void bindStateTabsIfRequired(TabLayout tabLayout) {
        tabLayout.setVisibility(View.GONE);
        // Always resets to the first state before redrawing.
        mCurrentIndex = 0;
        updateView();
    }

    @Override
    protected void setVisibility() {

    }

    @Override
    protected ArrayList<ElectionModel.StateItem> getFilteredStateList(ElectionModel electionModel) {
        // Stored in the inherited field, so getLastSavedIndex searches the same list the view
        // shows.
        mStateItemArrayList = electionModel.getStateItemArrayList();
        if (mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            Iterator<ElectionModel.StateItem> iterator = mStateItemArrayList.iterator();
            while (iterator.hasNext()) {
                ElectionModel.StateItem stateItem = iterator.next();
                if (stateItem == null || !stateItem.isValid()) {
                    iterator.remove();
                }
            }
        }
        return mStateItemArrayList;
    }

    @Override
    protected int getLastSavedIndex() {
        // The first case-insensitive key match wins; the result is -1 when there is no key, the
        // list is null or empty, or nothing matches.
        if (mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            for (int i = 0; i < mStateItemArrayList.size(); i++) {
                ElectionModel.StateItem item = mStateItemArrayList.get(i);
                if (item != null && !TextUtils.isEmpty(mStateKey) && mStateKey.equalsIgnoreCase(item.getKey())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
