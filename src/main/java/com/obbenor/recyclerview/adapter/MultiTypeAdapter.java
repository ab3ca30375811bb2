package com.obbenor.recyclerview.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for {@link androidx.recyclerview.widget.RecyclerView}<br><br>
 * <p>
 * This handles a list of {@link AdapterParams}<p><br><br>
 * Example:<br>
 * <pre>
 * mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
 * mViewItems = getDummyData();
 *
 * //set up the bridge between the view holder implementations and the recycleview_main list data
 * MultiTypeAdapter recycleAdapter = new MultiTypeAdapter();
 * recycleAdapter.setAdapterParams(mViewItems);
 *
 * mRecyclerView.setAdapter(recycleAdapter);
 * </pre><br>
 * Also provides:
 * a) selection of the items in the list
 * b) tells the position in the sublists by the list data
 * c) notifying the changes in the list data
 * </p>
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*Determines if the recyclerview is being scrolled*/
    protected Boolean isScrolling = false;
    /**
     * Set by setAdapterParams and by every re-flatten. It is null until then, which is why
     * getMaxColumCount falls back to 1.
     */
    private AdapterParamsFlattener mAdapterParamInfo;
    /*List of recycleview_main elements to be displayed in the recycleview_main*/
    protected List<AdapterParams> mArrListSingleItemAdpaterParams;
    /**
     * Grouped items as supplied by the caller. The flattened list above is derived from it, and
     * positions, counts and view types all refer to the flattened list.
     */
    protected ArrayList<AdapterParams> mArrListAdpaterParams;
    /**
     * Maps a view type to the callback that creates and binds holders of that type. It is rebuilt
     * whenever the flattened list is rebuilt.
     */
    protected SparseArray<MultiTypeAdapterCallback> recycleViewHolderListnerSparseArray = new
            SparseArray<>();
    /*for selection state*/
    private SparseBooleanArray mSelectedItems;
    /*attached recycleview_main*/
    private RecyclerView mRecyclerView;
    private boolean isViewTracingEnabled = false;

    private RecyclerCrashGuard mRecyclerIlligalCrashHandler;

    /**
     * Constructor for the adapter
     */


    public MultiTypeAdapter(List<AdapterParams> paramsList) {
        // The list is copied as given, without flattening, so list data is not expanded into rows
        // until setAdapterParams runs.
        this.mArrListSingleItemAdpaterParams = new ArrayList<>();
        this.mArrListSingleItemAdpaterParams.addAll(paramsList);
        this.recycleViewHolderListnerSparseArray = getSparseArrayOfViewClassName();
        mRecyclerIlligalCrashHandler = new RecyclerCrashGuard();
    }

    /**
     * Constructor for the adapter
     */

    public MultiTypeAdapter() {
        // This constructor leaves the item list and the selection array null. setAdapterParams
        // must run before the adapter is attached, because getItemCount reads that list and the
        // selection methods read mSelectedItems.
        super();
        setHasStableIds(false);
        this.mRecyclerIlligalCrashHandler = new RecyclerCrashGuard();
    }

    /**
     * Performs a mapping between the view holder class name and the position
     * as the view holder classes can be multiple
     *
     * @return
     */
    private SparseArray<MultiTypeAdapterCallback> getSparseArrayOfViewClassName() {
        // One callback is kept per view type. For items that are not multi-typed, the key is the
        // class hash, so one instance of a class serves every row of that class.
        SparseArray<MultiTypeAdapterCallback> _recycleViewHolderListnerSparseArray = new
                SparseArray<>();
        for (int i = 0; i < this.mArrListSingleItemAdpaterParams.size(); i++) {
            MultiTypeAdapterCallback multiTypeAdapterCallback = this
                    .mArrListSingleItemAdpaterParams.get(i).getItemType();
            final int mapKey = getType(multiTypeAdapterCallback);
            // A later item with the same key replaces the earlier callback, so the last one in
            // list order is kept.
            _recycleViewHolderListnerSparseArray.remove(mapKey);
            _recycleViewHolderListnerSparseArray.append(mapKey, multiTypeAdapterCallback);
        }
        return _recycleViewHolderListnerSparseArray;
    }

    /**
     * Gets the type of holder
     *
     * @param multiTypeAdapterCallback holder
     * @return return the has of the item type
     */
    private int getType(MultiTypeAdapterCallback multiTypeAdapterCallback) {
        // Multi-typed callbacks add their instance hash, so two instances of one class get
        // separate view types and separate holder pools. The sum may overflow, which int
        // arithmetic wraps silently.
        if (multiTypeAdapterCallback.isMultiTypedItem()) {
            return multiTypeAdapterCallback.getClass().hashCode() + multiTypeAdapterCallback
                    .hashCode();
        } else {
            return multiTypeAdapterCallback.getClass().hashCode();
        }
    }

    /**
     * Clear all selections the selections
     */
    public void clearAllSelections() {
        mSelectedItems.clear();
    }

    /**
     * Clear the selection of an object at specified position
     *
     * @param position
     */
    public void clearSelection(int position) {
        if (mSelectedItems.get(position, false)) {
            mSelectedItems.delete(position);
        }
    }

    /**
     * returns list of adapter parameters
     *
     * @return
     */
    public ArrayList<AdapterParams> getArrListAdpaterParams() {
        return mArrListAdpaterParams;
    }

    /**
     * Returns the data of the object at the first column
     *
     * @param position
     * @return
     */
    public Object getDataObjectAtFirstColumn(int position) {
        // position indexes the flattened list. Single items keep their whole list as data, so for
        // them the first element is returned.
        if (mArrListSingleItemAdpaterParams == null || mArrListSingleItemAdpaterParams.size() == 0) {
            return null;
        }
        Object _relevantDataObject = mArrListSingleItemAdpaterParams.get(position).getData();
        if (_relevantDataObject instanceof List) {
            return ((List) _relevantDataObject).get(0);
        }
        return _relevantDataObject;
    }

    /**
     * Gets the adapter parameters at the position
     *
     * @param position
     * @return
     */
    public AdapterParams getItem(int position) {
        return mArrListSingleItemAdpaterParams.get(position);
    }

    @Override
    public int getItemCount() {
        return mArrListSingleItemAdpaterParams.size();
    }

    /**
     * Gets the view type of the item at the position
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Must produce the same keys as getSparseArrayOfViewClassName, because onCreateViewHolder
        // looks up the callback by this value.
        MultiTypeAdapterCallback multiTypeAdapterCallback = mArrListSingleItemAdpaterParams.get
                (position).getItemType();
        return getType(multiTypeAdapterCallback);
    }

    /**
     * Gets the largest span size of the items
     *
     * @return
     */
    public int getMaxColumCount() {
        //In some cases the mAdapterParamInfo is uninitialized so we have to fix it
        if (mAdapterParamInfo == null) {
            return 1;
        }
        return mAdapterParamInfo.getMaxColumn();
    }

    /**
     * Performs the following 1. Lists out all the elements checks if it is a list of not
     * <p>
     * 2. Checks the size of the list to consider the object
     * <p>
     * 3. If exists gets the position of the object.
     *
     * @param dataObject
     * @return
     */
    public int getPositionInCurrentAdapter(Object dataObject) {
        // Matches by identity (==), not equals. Returns 0 when nothing matches, which cannot be
        // told apart from a match at position 0.
        int foundPosition = 0;
        for (int i = 0; i < mArrListSingleItemAdpaterParams.size(); i++) {
            Object relevantDataObject = mArrListSingleItemAdpaterParams.get(i).getData();
            if (relevantDataObject instanceof List) {
                List<Object> dataObjectList = (List<Object>) relevantDataObject;
                for (int j = 0; j < dataObjectList.size(); j++) {
                    // Inside list data the loop keeps going, so the last row holding the object
                    // wins. A plain data match stops at the first row.
                    if (dataObjectList.get(j) == dataObject) {
                        foundPosition = i;
                    }
                }
            } else if (relevantDataObject == dataObject) {
                foundPosition = i;
                break;
            }
        }
        return foundPosition;
    }

    /**
     * Gets the count of the items selected
     *
     * @return
     */
    public int getSelectedItemCount() {
        return mSelectedItems.size();
    }

    /**
     * Gets all the selected items selected
     *
     * @return
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(mSelectedItems.size());
        for (int i = 0; i < mSelectedItems.size(); i++) {
            items.add(mSelectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Determins if the position is selected or not
     *
     * @param position
     * @return True if the position is selected or not.
     */
    public boolean isSelected(int position) {
        // Gives the same answer as mSelectedItems.get(position, false), but builds a fresh list of
        // selected keys on each call.
        return getSelectedItems().contains(position);
    }

    /**
     * Calls super class notify has changed only after foolproofing the process
     */
    public void notifyDatahasChanged() {
        // The flattened list is rebuilt from the grouped list before notifying, so the count
        // RecyclerView reads matches the change. On an IllegalStateException, which RecyclerView
        // throws when notified during layout or scroll, the guard runs it again after that pass.
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, new RecyclerCrashGuard.SafeAction() {
            @Override
            public void execute() {
                // Returns false only when no grouped list has been set; then nothing is rebuilt or
                // notified.
                if (updateParams()) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Calls super class notify has changed only after foolproofing the process
     *
     * @param position POsition to be notified
     */
    public void notifyItemHasChanged(int position) {
        // Same guard and rebuild as notifyDatahasChanged. The position refers to the flattened
        // list after the rebuild.
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, () -> {
            if (updateParams()) {
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Calls super class notify has inserted only after foolproofing the process
     *
     * @param position The position to be notified
     */
    public void notifyItemHasInserted(int position) {
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, () -> {
            if (updateParams()) {
                notifyItemInserted(position);
            }
        });
    }

    /**
     * Calls super class notify has removed only after foolproofing the process
     *
     * @param position the position of the item removed
     */
    public void notifyItemHasRemoved(int position) {
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, () -> {
            if (updateParams()) {
                notifyItemRemoved(position);
            }
        });
    }

    /**
     * Calls super class notify has changed only after foolproofing the process
     *
     * @param positionStart start position item removed
     * @param itemCount     the range of removed items
     */
    public void notifyItemRangeHasChanged(int positionStart, int itemCount) {
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, () -> {
            if (updateParams()) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    /**
     * Calls super class notify has inserted only after foolproofing the process
     *
     * @param positionStart start position item removed
     * @param itemCount     the range of removed items
     */
    public void notifyItemRangeHasInserted(int positionStart, int itemCount) {
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, () -> {
            if (updateParams()) {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        });
    }

    /**
     * Calls super class notify has removed only after foolproofing the process
     *
     * @param positionStart start position item removed
     * @param itemCount     the range of removed items
     */
    public void notifyItemRangeHasRemoved(int positionStart, int itemCount) {
        mRecyclerIlligalCrashHandler.runSafely(mRecyclerView, () -> {
            if (updateParams()) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    /**
     * Binds the item data through the callback registered for its view type
     *
     * @param holder   callback holder with the values
     * @param position position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        long start = System.currentTimeMillis();
        // The position argument is used for the view type, the item and the stored tag.
        int adapterPos = position;
        MultiTypeAdapterCallback multiTypeAdapterCallback = recycleViewHolderListnerSparseArray
                .get(getItemViewType(adapterPos));
        AdapterParams recycleAdapterParams = mArrListSingleItemAdpaterParams.get(adapterPos);

        multiTypeAdapterCallback.onBindViewHolder(holder,
                recycleAdapterParams.getData(),
                isScrolling);

        //Used by the attach, detach and recycle callbacks to skip holders never bound
        holder.itemView.setTag(com.obbenor.R.string.key_view_adapter_position,
                adapterPos);
        // Logs the bind time per callback class on every bind.
        Log.d("MultiIAdapterOnBind", recycleViewHolderListnerSparseArray.get
                (getItemViewType(adapterPos)).getClass().getName() + "'s time is " + (System
                .currentTimeMillis() - start));
        if (isViewTracingEnabled) {
            Object object = holder.itemView.getTag(com.obbenor.R.string.key_oncreate_dirty);
            // 16 ms is about one frame at 60 fps. A holder flagged slow in onCreateViewHolder is
            // faded here as well, even when its bind was fast.
            if (System.currentTimeMillis() - start > 16 || (object != null && (boolean) object)) {
                holder.itemView.setAlpha(0.1f);
                Toast.makeText(holder.itemView.getContext(),
                        "JAVA optimization required for" + recycleViewHolderListnerSparseArray.get
                                (getItemViewType(adapterPos)).getClass().getName(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates View holder for the current pointer in the recycleview_main and listens an {@link
     * MultiTypeAdapterCallback}
     *
     * @param parent   The current parent view
     * @param viewType View type of the current object
     * @return returns view holder of type {@link RecyclerView.ViewHolder}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long start = System.currentTimeMillis();
        // viewType comes from getItemViewType, so the map must have been rebuilt from the same
        // flattened list.
        RecyclerView.ViewHolder viewHolder =
                recycleViewHolderListnerSparseArray.get(viewType).onCreateHolder(parent, viewType);
        Log.d("MultiIAdapterOnCreate",
                recycleViewHolderListnerSparseArray.get(viewType).getClass().getName() + "'s time "
                        + "is " + (System.currentTimeMillis() - start));
        //Tell the user to fix the creation of the holders
        if (isViewTracingEnabled && System.currentTimeMillis() - start > 16) {
            // Read by onBindViewHolder so the row is also faded once it is bound.
            viewHolder.itemView.setTag(com.obbenor.R.string.key_oncreate_dirty, true);
            Toast.makeText(viewHolder.itemView.getContext(), "UI hierarchy optimization required" +
                            " for" + recycleViewHolderListnerSparseArray.get(viewType).getClass()
                            .getName(),
                    Toast.LENGTH_SHORT).show();
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //Holders that were never bound have no stored position
        if (holder.itemView.getTag(com.obbenor.R.string.key_view_adapter_position) ==
                null) {
            return;
        }
        // The view type is read from the holder (viewTypeOf). Exceptions are printed instead of thrown.
        try {
            recycleViewHolderListnerSparseArray
                    .get(viewTypeOf(holder))
                    .onViewAttachedToWindow(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //Holders that were never bound have no stored position
        if (holder.itemView.getTag(com.obbenor.R.string.key_view_adapter_position) ==
                null) {
            return;
        }
        try {
            recycleViewHolderListnerSparseArray
                    .get(viewTypeOf(holder))
                    .onViewDetachedFromWindow(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        //Holders that were never bound have no stored position
        if (holder.itemView.getTag(com.obbenor.R.string.key_view_adapter_position) ==
                null) {
            return;
        }
        try {
            recycleViewHolderListnerSparseArray
                    .get(viewTypeOf(holder))
                    .onViewRecycled(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view type of a bound holder: its own, or, for an inner holder that a wrapping adapter
     * made through onCreateViewHolder (it has no type of its own), that of its stored position.
     */
    private int viewTypeOf(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() != RecyclerView.INVALID_TYPE ? holder.getItemViewType()
                : getItemViewType((Integer) holder.itemView.getTag(com.obbenor.R.string.key_view_adapter_position));
    }

    /**
     * Sets the list of items to be displayed in the {@link RecyclerView}
     *
     * @param mArrListAdpaterParams List of {@link AdapterParams} to be set
     */
    public void setAdapterParams(ArrayList<AdapterParams> mArrListAdpaterParams) {
        // Stores the caller's list by reference. Later changes to it are picked up by the notify
        // methods and updateParamsListItems, which flatten it again.
        this.mArrListAdpaterParams = mArrListAdpaterParams;
        this.mAdapterParamInfo = new AdapterParamsFlattener(mArrListAdpaterParams);
        // Order matters: the view-type map is built from the flattened list, so it must come after
        // flatten().
        this.mArrListSingleItemAdpaterParams = mAdapterParamInfo.flatten();
        this.recycleViewHolderListnerSparseArray = getSparseArrayOfViewClassName();
        // Selections are reset with every new list.
        this.mSelectedItems = new SparseBooleanArray();
    }

    /**
     * Sets the state of the current scrolling for the recycleview_main
     *
     * @param _isScrolling if set true determines if recyclerview is scrolling
     *                     <p>
     *                     <p>
     *                     if set false determines if recyclerview has stopped scrolling
     */
    public void setScrolling(boolean _isScrolling) {
        this.isScrolling = _isScrolling;
    }

    /**
     * Change the selected status of an item at a given position.
     *
     * @param position Position to toggle
     */
    public void toggleSelection(int position) {
        // Keys are flattened positions. They are not shifted when rows are inserted or removed.
        if (mSelectedItems.get(position, false)) {
            mSelectedItems.delete(position);
        } else {
            mSelectedItems.put(position, true);
        }
    }

    /**
     * Updates the params of the list based on the diff callback
     */
    public void updateParamsListItems() {
        // Unlike the notify methods, this runs without the crash guard.
        if (mArrListAdpaterParams == null) {
            return;
        }
        AdapterParamsFlattener _mAdapterParamInfo = new AdapterParamsFlattener
                (mArrListAdpaterParams);
        List<AdapterParams> _listSmallMapList = _mAdapterParamInfo.flatten();
        // The diff compares the current flattened list with the new one, so it must be computed
        // before the fields are replaced.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ParamsDiffCallback
                (mArrListSingleItemAdpaterParams, _listSmallMapList));
        // Fields are swapped before dispatching so that RecyclerView sees the new count and types
        // while it applies the updates.
        this.mAdapterParamInfo = _mAdapterParamInfo;
        this.mArrListSingleItemAdpaterParams = _listSmallMapList;
        this.recycleViewHolderListnerSparseArray = getSparseArrayOfViewClassName();
        diffResult.dispatchUpdatesTo(MultiTypeAdapter.this);
    }


    /**
     * Updates the params of the list and provides for foolproof methods.
     *
     * @return returns true if params have been successfully updated and can be notified for changes
     */
    private boolean updateParams() {
        if (mArrListAdpaterParams == null || mArrListAdpaterParams.size() < 0) {
            return false;
        }
        this.mAdapterParamInfo = new AdapterParamsFlattener(mArrListAdpaterParams);
        this.mArrListSingleItemAdpaterParams = mAdapterParamInfo.flatten();
        this.recycleViewHolderListnerSparseArray = getSparseArrayOfViewClassName();
        return true;
    }

}
