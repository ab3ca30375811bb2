/*
 * Adapts the results pie view to an item covering all states. It records the item's state key,
 * removes null or invalid states from the model's list, and finds where the last saved state sits
 * in that list. getPopulatedView sets mStateKey before delegating, and getLastSavedIndex searches
 * the list that getFilteredStateList last stored. It reads the same preference key as
 * AllStateExitPollPieView, so both views look up the same saved state.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.BaseElectionModel;
import com.sybezo.reader.model.ElectionModel;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Iterator;

public class AllStatePieView extends BaseElectionPieView  {

    public AllStatePieView(Context context) {
        super(context);
    }

    @Override
    protected void setVisibility() {

    }

    @Override
    protected Class<?> getModelClass() {
        return ElectionModel.class;
    }

    @Override
    protected View getPopulatedView(View view, BaseElectionModel model, NewsItems.NewsItem newsItem) {
        // Set before the super call, so the base class already sees this item's state key while it
        // builds the view.
        mStateKey = newsItem.getStateKey();
        return super.getPopulatedView(view, model, newsItem);
    }

    @Override
    protected ArrayList<ElectionModel.StateItem> getFilteredStateList(ElectionModel electionModel) {
        // Filters in place through the iterator and keeps the result in mStateItemArrayList for
        // getLastSavedIndex. For example, [A, null, C] where C is invalid becomes [A]. A null or
        // empty list passes through unchanged.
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
        // Stays -1 if the preference is empty, the filtered list is null or empty, or no key
        // matches. The loop stops at the first case-insensitive match, so with duplicate keys the
        // earliest index wins.
        int possibleIndex = -1;
        String lastSavedStateName = TOISharedPreferenceUtil.getStringPrefrences(mContext, "SP_ELECTION_PIE_LAST_SHOW_STATE_KEY");
        if (!TextUtils.isEmpty(lastSavedStateName) && mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            for (int i=0; i<mStateItemArrayList.size(); i++) {
                ElectionModel.StateItem stateItem = mStateItemArrayList.get(i);
                if (stateItem != null && lastSavedStateName.equalsIgnoreCase(stateItem.getKey())) {
                    possibleIndex = i;
                    break;
                }
            }
        }
        return possibleIndex;
    }
}
