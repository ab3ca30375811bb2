package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;
import com.obbenor.recyclerview.RecyclerMarker;

/**
 * An Object to map data type objects for the RecycleView Adapter.
 * It delivers data to the respective adapter with an  associated Listener
 * <p>
 *
 * @param <T> Type of the data associated with the listener, listener will get this along
 *            while performing a call
 */
public class AdapterParams<T> {

    /**
     * Only read by the flattener. When true, list data shows as one row instead of one row per
     * element.
     */
    private Boolean singleItem = false;
    private T data;
    private MultiTypeAdapterCallback itemType;
    private Boolean sticky = false;
    /**
     * Copied to every row flattened from this item. The largest value becomes getMaxColumn.
     */
    private int spanSize = 1;
    private RecyclerMarker listener;
    private Object groupData = null;
    private int viewType = 0;

    /**
     * COnstructor for The Adapter Params
     *
     * @param data     The data object which will be passed around the argument
     * @param itemType The type of the View holder which will be grouped together
     */
    public AdapterParams(T data, MultiTypeAdapterCallback itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Boolean getSingleItem() {
        return singleItem;
    }

    public T getData() {
        return data;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public RecyclerMarker getListener() {
        return this.listener;
    }

    public Object getGroupData() {
        return groupData;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use only the data; item type, span, sticky and listener are ignored.
        // Params with null data are never equal, not even an instance compared with itself.
        if (!(obj instanceof AdapterParams)) {
            return false;
        }
        AdapterParams recycleAdapterParams = (AdapterParams) obj;
        if (recycleAdapterParams.getData() == null || this.getData() == null) {
            return false;
        }
        return recycleAdapterParams.getData().equals(this.getData());
    }

    public MultiTypeAdapterCallback getItemType() {
        return itemType;
    }

    public void setSingleItem(Boolean singleItem) {
        this.singleItem = singleItem;
    }

    public Boolean getSticky() {
        return sticky;
    }

    @Override
    public int hashCode() {
        // Null data hashes to 0.
        return this.getData() == null ? 0 : this.getData().hashCode();
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSticky(Boolean sticky) {
        this.sticky = sticky;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setListener(RecyclerMarker listener) {
        this.listener = listener;
    }

    public void setGroupData(Object groupData) {
        this.groupData = groupData;
    }

    /**
     * The row kind that shows this item; same as {@link #getItemType()}.
     */
    public MultiTypeAdapterCallback getItemView() {
        return itemType;
    }

    public T getDataObject() {
        return data;
    }

    public T getBusinessObject() {
        return data;
    }

    /**
     * Number of columns the rows of this item share; the grid takes the largest as its span
     * count.
     */
    public void setNumCols(int numCols) {
        setSpanSize(numCols);
    }

    public void setColumnCount(int columnCount) {
        setSpanSize(columnCount);
    }

    /**
     * A full-span item is alone in its row: one column.
     */
    public void setFullSpan(Boolean fullSpan) {
        if (fullSpan) {
            setSpanSize(1);
        }
    }

    public MultiTypeAdapterCallback getView() {
        return itemType;
    }

    public T getBusinessObj() {
        return data;
    }

    public void setDataObject(T data) {
        this.data = data;
    }

    public int getColumnCount() {
        return spanSize;
    }

    public void setNumOfColumns(int numOfColumns) {
        setSpanSize(numOfColumns);
    }

    /**
     * View type the row kind builds this item with, for kinds that build several.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Marks an item (such as a rating prompt) that the user may remove from the list; the row
     * itself offers the removal, so nothing here keeps the mark.
     */
    public void setDismissible(boolean dismissible) {
    }

    @Override
    public String toString() {
        return "RecycleAdapterParams{" +
                "dataObject=" + data +
                '}';
    }
}
