/*
 * Shows an exit-poll pie for a single state: it hides the state tabs and shows the first state
 * left after filtering. Filtering edits the model's state list in place. It drops null or invalid
 * items and, when a state key is set, every item whose key differs ignoring case. The saved index
 * is then looked up by that same key.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sybezo.reader.model.ElectionExitPollModel;

import java.util.ArrayList;
import java.util.Iterator;

public class OneStateExitPollPieView extends BaseElectionExitPollPieView {

    public OneStateExitPollPieView(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getModelClass() {
        return ElectionExitPollModel.class;
    }

    @Override
    protected void bindStateTabsIfRequired(TabLayout tabLayout) {
        tabLayout.setVisibility(View.GONE);
        // Index 0 is used because, with a key set, the filter leaves only items matching that key.
        mCurrentIndex = 0;
        updateView();
    }

    @Override
    protected void setVisibility() {

    }

    @Override
    protected ArrayList<ElectionExitPollModel.StateItem> getFilteredStateData(ElectionExitPollModel electionModel) {
        // Cached in the inherited field, so getLastSavedStateIndex searches the same filtered
        // list.
        mStateItemArrayList = electionModel.getStateItemArrayList();
        if (mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            Iterator<ElectionExitPollModel.StateItem> iterator = mStateItemArrayList.iterator();
            while (iterator.hasNext()) {
                ElectionExitPollModel.StateItem stateItem = iterator.next();
                if (stateItem == null || !stateItem.isValid()) {
                    iterator.remove();
                } else if (!TextUtils.isEmpty(mStateKey) && !mStateKey.equalsIgnoreCase(stateItem.getKey())) {
                    iterator.remove();
                }
            }
        }
        return mStateItemArrayList;
    }

    @Override
    protected int getLastSavedStateIndex() {
        // Returns the position of the first item whose key equals mStateKey ignoring case, or -1
        // when there is no key, the list is null or empty, or nothing matches.
        if (mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            for (int i = 0; i < mStateItemArrayList.size(); i++) {
                ElectionExitPollModel.StateItem item = mStateItemArrayList.get(i);
                if (item != null && !TextUtils.isEmpty(mStateKey) && mStateKey.equalsIgnoreCase(item.getKey())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
