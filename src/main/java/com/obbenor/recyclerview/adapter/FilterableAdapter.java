package com.obbenor.recyclerview.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

/**
 * Base adapter for {@link androidx.recyclerview.widget.RecyclerView}
 * Performs filterable on {@link MultiTypeAdapter} operation using vertically repeated list
 */
public class FilterableAdapter extends MultiTypeAdapter implements Filterable {

    /**
     * Full list set through setAdapterParams. Filtering always starts from it, so successive
     * filters do not narrow each other.
     */
    private ArrayList<AdapterParams> originalData;
    private FilterMatcher listener;

    /**
     * Returns the filtered list by applying the substring queried from the user
     * on the matching data by {@link FilterMatcher}
     *
     * @param query substring queried from the user
     * @return the list of filtered data
     */
    @SuppressLint("DefaultLocale")
    private ArrayList<AdapterParams> getFilteredList(CharSequence query) {
        // A null or empty query returns the original list itself, which restores all items.
        if (TextUtils.isEmpty(query)) {
            return originalData;
        } else {
            ArrayList filteredData = new ArrayList();
            // Lowercased with the default locale. The matcher receives this lowercase text and
            // does its own comparison against the data.
            String key = query.toString().toLowerCase();
            for (int i = 0; i < originalData.size(); i++) {
                // Matching runs on grouped items, so a group holding a list is kept or dropped as
                // a whole. A matcher must be set before any non-empty query.
                if (listener.isInResult(key, originalData.get(i).getData())) {
                    filteredData.add(originalData.get(i));
                }
            }
            return filteredData;
        }
    }

    @Override
    public Filter getFilter() {
        return new FilterWorker();
    }

    /**
     * Sets the matching data
     *
     * @param recycleAdapterParams
     */
    @Override
    public void setAdapterParams(ArrayList<AdapterParams> recycleAdapterParams) {
        super.setAdapterParams(recycleAdapterParams);
        // Assigned after super, so it is the same reference as the grouped list the adapter shows.
        this.originalData = recycleAdapterParams;
    }

    /**
     * Sets the matching data with matching criteria
     *
     * @param listener
     */
    public void setListener(FilterMatcher listener) {
        this.listener = listener;
    }

    /**
     * Matches the data with the desired substring input
     *
     * @param <T>
     */
    public interface FilterMatcher<T> {
        boolean isInResult(String query, T data);
    }

    private class FilterWorker extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on the Filter's worker thread; publishResults runs on the main
            // thread.
            ArrayList filteredList = getFilteredList(constraint);
            FilterResults results = new FilterResults();
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces only the grouped list and leaves originalData intact. notifyDatahasChanged
            // then flattens it again.
            mArrListAdpaterParams = (ArrayList) results.values;
            FilterableAdapter.this.notifyDatahasChanged();
        }
    }
}
