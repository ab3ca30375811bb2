/*
 * Adapts the exit-poll pie view to an item covering all states. It records the item's state key,
 * removes null or invalid states from the model's list, and finds the position of the state last
 * saved in shared preferences. getPopulatedView stores mStateKey before delegating to the base
 * class. getLastSavedStateIndex searches mStateItemArrayList, the list the last filter call
 * stored, so its result depends on the filter having run first.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.BaseElectionModel;
import com.sybezo.reader.model.ElectionExitPollModel;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Iterator;

public class AllStateExitPollPieView extends BaseElectionExitPollPieView {


    public AllStateExitPollPieView(Context context) {
        super(context);
    }


    /**
     * Left empty, so this view changes no visibility through this hook.
     */
    @Override
    protected void setVisibility() {

    }

    @Override
    protected Class<?> getModelClass() {
        return ElectionExitPollModel.class;
    }

    @Override
    protected View getPopulatedView(View view, BaseElectionModel model, NewsItems.NewsItem newsItem) {
        // Stored before delegating, so the field already holds this item's key while the base
        // class populates the view.
        mStateKey = newsItem.getStateKey();
        return super.getPopulatedView(view, model, newsItem);
    }


    @Override
    protected ArrayList<ElectionExitPollModel.StateItem> getFilteredStateData(ElectionExitPollModel electionModel) {

        // Removes null and invalid entries in place through the iterator, which avoids a
        // ConcurrentModificationException. For example, [A, null, invalid B, C] becomes [A, C]. A
        // null or empty list is stored and returned as it is.
        mStateItemArrayList = electionModel.getStateItemArrayList();
        if (mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            Iterator<ElectionExitPollModel.StateItem> iterator = mStateItemArrayList.iterator();
            while (iterator.hasNext()) {
                ElectionExitPollModel.StateItem stateItem = iterator.next();
                if (stateItem == null || !stateItem.isValid()) {
                    iterator.remove();
                }
            }
        }
        return mStateItemArrayList;
    }

    @Override
    protected int getLastSavedStateIndex() {
        // Returns -1 when no key is saved, when the list is null or empty, or when no state
        // matches. Otherwise it returns the first index whose key equals the saved one ignoring
        // case, so a saved "x1" matches a state keyed "X1".
        int possibleIndex = -1;
        String lastSavedStateName = TOISharedPreferenceUtil.getStringPrefrences(mContext, "SP_ELECTION_PIE_LAST_SHOW_STATE_KEY");
        if (!TextUtils.isEmpty(lastSavedStateName) && mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            for (int i=0; i<mStateItemArrayList.size(); i++) {
                ElectionExitPollModel.StateItem stateItem = mStateItemArrayList.get(i);
                if (stateItem != null && lastSavedStateName.equalsIgnoreCase(stateItem.getKey())) {
                    possibleIndex = i;
                    break;
                }
            }
        }
        return possibleIndex;
    }
}
