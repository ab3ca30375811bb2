/*
 * Full-screen filter picker for the election map. It downloads filter groups from filterUrl, lists
 * the group labels in one RecyclerView and the values of the selected group in another, and keeps
 * one picked value per group. Picks are held in filterTempData, a working map keyed by FilterItem
 * id that starts as a copy of the filterData passed in. Apply hands that map to UpdateMapData,
 * while the cross button empties it and closes. onCreate must run init before fetchData, because
 * the fetch callback and every selection handler use the views, adapters and maps that init
 * creates.
 */
package com.sybezo.reader.app.features.election.v2.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.interfaces.ItemSelectionListener;
import com.sybezo.reader.app.features.election.v2.interfaces.UpdateMapData;
import com.sybezo.reader.app.features.election.v2.maps.FilterLabelView;
import com.sybezo.reader.app.features.election.v2.model.FilterItem;
import com.sybezo.reader.app.features.election.v2.model.FilterItems;
import com.sybezo.reader.app.features.election.v2.model.ValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterDialog extends BaseAnimatedDialog implements View.OnClickListener, ItemSelectionListener,
        IRetryListener {

    private ImageButton cancel;
    private TextView clearBtn, applyBtn;
    private Context mContext;
    private RecyclerView filterLabelRecylerview, filterValuesRecylerview;
    private FilterableAdapter labelAdapter, itemsAdapter;
    private ArrayList<AdapterParams> labelAdapterParams, itemsAdapterParams;
    private LinearLayout ll_btn;
    private LinearLayout ll_filter_data;
    private ProgressBar progressBar;
    private FrameLayout mErrorContainer;
    private ArrayList<FilterItem> filterItemArrayList;
    private UpdateMapData updateMapData;
    /**
     * filterData holds the selections passed in when the dialog opens. filterTempData is the
     * editable copy that init builds, and its ValueItem objects are the same instances as those in
     * filterData.
     */
    private HashMap<String, ValueItem> filterData, filterTempData;
    private String filterUrl;
    /**
     * Optional extra group that fetchData inserts ahead of the downloaded groups, which makes it
     * the default first label.
     */
    private FilterItem offlineFilterItem;


    public FilterDialog(Context context, UpdateMapData mUpdateMapData, HashMap<String, ValueItem>
            filterData, String filterUrl, FilterItem item) {
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
        this.updateMapData = mUpdateMapData;
        this.filterData = filterData;
        this.filterUrl = filterUrl;
        this.offlineFilterItem = item;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_election_filter);
        setLayoutConstraints();
        // Set after setLayoutConstraints and before init. The base init then places the window 80
        // dp below the screen top and sizes it to the remaining height, replacing the match-parent
        // and wrap-content layout set just before.
        mTopMargin = Utils.convertDPToPixels(80.0f, mContext);
        init();

        // A null label id makes setData select the first group and restore saved selections once
        // the data arrives.
        fetchData(null, false);


    }

    private void setLayoutConstraints() {

        Window window = getWindow();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // The back key does not close the dialog; only the cross and Apply buttons dismiss it.
        setCancelable(false);
    }

    @Override
    public void init() {
        super.init();

        // Turns off the outside-touch dismissal that the base init has just turned on.
        setCanceledOnTouchOutside(false);
        cancel = (ImageButton) findViewById(R.id.crossBtn);
        clearBtn = (TextView) findViewById(R.id.clear_btn);
        mErrorContainer = (FrameLayout) findViewById(R.id.error_container);
        applyBtn = (TextView) findViewById(R.id.apply_btn);
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_filter_data = (LinearLayout) findViewById(R.id.ll_filter_data);
        filterLabelRecylerview = (RecyclerView) findViewById(R.id.filter_labels);
        filterValuesRecylerview = (RecyclerView) findViewById(R.id.filter_values);

        cancel.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        applyBtn.setOnClickListener(this);

        labelAdapter = new FilterableAdapter();
        itemsAdapter = new FilterableAdapter();
        filterTempData = new HashMap<>();

        // Entries are copied into a new map so that picks made before Apply do not add or remove
        // keys in the caller's filterData.
        if (filterData != null && filterData.size() > 0) {
            for (Map.Entry<String, ValueItem> entry : filterData.entrySet()) {
                filterTempData.put(entry.getKey(), entry.getValue());
            }
        }

        labelAdapterParams = new ArrayList<>();
        itemsAdapterParams = new ArrayList<>();

        filterLabelRecylerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        filterValuesRecylerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        setApplyBtnColor();

    }

    private void setApplyBtnColor() {
        // The clear button is fully opaque when either the applied or the working selections are
        // non-empty. Otherwise it is dimmed to half opacity.
        if ((filterData != null && filterData.size() > 0) || (filterTempData != null && filterTempData.size() > 0)) {
            clearBtn.setAlpha(1.0f);
        } else {
            clearBtn.setAlpha(0.5f);
        }

    }

    /**
     * Rebuilds both lists from filterArray. With an empty labelId, the first group becomes the
     * selected label, saved selections are restored, and the first group's values are shown.
     * Otherwise, the group whose id matches labelId (ignoring case) is marked selected and its
     * values fill the value list, with no restore step.
     */
    private void setData(ArrayList<FilterItem> filterArray, String labelId) {
        progressBar.setVisibility(View.GONE);
        ll_btn.setVisibility(View.VISIBLE);
        ll_filter_data.setVisibility(View.VISIBLE);
        labelAdapterParams.clear();
        itemsAdapterParams.clear();
        if (TextUtils.isEmpty(labelId)) {

            //just setting adapterParams for different layout and adapters
            int position = 0;
            AdapterParams param;
            for (FilterItem filterItem : filterArray) {
                if (position == 0) {
                    filterItem.setLabelSelected(true);
                } else {
                    filterItem.setLabelSelected(false);
                }
                param = new AdapterParams<>(filterItem, new FilterLabelView(mContext,
                        FilterDialog.this, null));
                labelAdapterParams.add(param);

                position++;
            }

            checkSavedFilter();

            // Requires filterArray to be non-empty; fetchData checks this before calling.
            for (ValueItem valueItem : filterArray.get(0).getValueItems()) {
                param = new AdapterParams<>(valueItem, new FilterLabelView(mContext,
                        FilterDialog.this, filterArray.get(0)));
                itemsAdapterParams.add(param);
            }


        } else {

            // LabelAdapterParams
            AdapterParams param;
            for (FilterItem filterItem : filterArray) {
                param = new AdapterParams<>(filterItem, new FilterLabelView(mContext,
                        FilterDialog.this, null));
                labelAdapterParams.add(param);
            }

            //LabelItemParams
            for (FilterItem filterItem : filterArray) {
                // If no id matches, every label is deselected and the value list stays empty.
                if (filterItem.getId().equalsIgnoreCase(labelId)) {
                    filterItem.setLabelSelected(true);
                    for (ValueItem valueItem : filterItem.getValueItems()) {
                        param = new AdapterParams<>(valueItem, new FilterLabelView(mContext,
                                FilterDialog.this, filterItem));
                        itemsAdapterParams.add(param);
                    }
                } else {
                    filterItem.setLabelSelected(false);
                }
            }

        }
        itemsAdapter.setAdapterParams(itemsAdapterParams);
        filterValuesRecylerview.setAdapter(itemsAdapter);
        labelAdapter.setAdapterParams(labelAdapterParams);
        filterLabelRecylerview.setAdapter(labelAdapter);

    }

    /**
     * Resets every group and value to unselected, then replays filterTempData. Each saved value is
     * marked selected, and the group whose id equals the key is marked as having a pick. Any value
     * in any group whose name equals the saved value's name is also selected. Example: a saved
     * entry "state" mapped to a value named "Delhi" marks group "state" and every value named
     * "Delhi".
     */
    private void checkSavedFilter() {
        for (FilterItem filterItem : filterItemArrayList) {
            filterItem.setItemSelected(false);
            for (ValueItem valueItem : filterItem.getValueItems()) {
                valueItem.setSelected(false);
            }
        }
        if (filterTempData != null && filterTempData.size() > 0) {
            for (Map.Entry<String, ValueItem> entry : filterTempData.entrySet()) {
                ValueItem savedItem = entry.getValue();
                savedItem.setSelected(true);
                for (FilterItem filterItem : filterItemArrayList) {
                    if (filterItem.getId().equals(entry.getKey())) {
                        filterItem.setItemSelected(true);
                    }
                    for (ValueItem valueItem : filterItem.getValueItems()) {
                        if (valueItem != null && valueItem.getName().equals(savedItem.getName())) {
                            valueItem.setSelected(savedItem.isSelected());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.crossBtn:
                // Discards the working picks without calling UpdateMapData.
                if (filterTempData != null) {
                    filterTempData.clear();
                }

                dismiss();
                break;
            case R.id.clear_btn:
                clearAllFilter();
                break;
            // Apply reports the working picks first and only then closes.
            case R.id.apply_btn:
                applyFilterData();
                dismiss();
                break;
        }

    }

    /**
     * With working picks present, each saved value is marked selected and the same map instance is
     * passed to onUpdate. With an empty map, every value in every group is deselected and the
     * empty map is passed to onUpdate.
     */
    private void applyFilterData() {
        if (filterTempData != null && filterTempData.size() > 0) {
            for (Map.Entry<String, ValueItem> entry : filterTempData.entrySet()) {
                // Keys come from the map being iterated, so containsKey is true for every entry.
                // Replacing the value for an existing key does not change the map's structure
                // during iteration.
                if (filterTempData.containsKey(entry.getKey())) {
                    ValueItem item = entry.getValue();
                    item.setSelected(true);
                    filterTempData.put(entry.getKey(), item);
                } else {
                    filterTempData.put(entry.getKey(), entry.getValue());
                }
            }
            updateMapData.onUpdate(filterTempData);
        } else if (filterTempData != null && filterTempData.size() == 0) {
            for (FilterItem item : filterItemArrayList) {
                AdapterParams param = new AdapterParams<>(item, new FilterLabelView(mContext, FilterDialog.this, null));
                labelAdapterParams.add(param);
                for (ValueItem valueItem : item.getValueItems()) {
                    valueItem.setSelected(false);
                }
            }

            updateMapData.onUpdate(filterTempData);
        }

    }

    /**
     * Empties the working picks and returns both lists to their starting state: the first group
     * selected, all groups and values unselected, and the first group's values shown. It reads
     * filterItemArrayList, which a successful fetch fills, and calls get(0), so it expects at
     * least one group. filterData itself is not cleared here.
     */
    private void clearAllFilter() {
        itemsAdapterParams.clear();
        labelAdapterParams.clear();
        filterTempData.clear();
        int labelPosition = 0;
        for (FilterItem filterItem : filterItemArrayList) {
            if (labelPosition == 0) {
                filterItem.setLabelSelected(true);
            } else {
                filterItem.setLabelSelected(false);
            }
            filterItem.setItemSelected(false);
            labelPosition++;

            AdapterParams param = new AdapterParams<>(filterItem, new FilterLabelView(mContext,
                    FilterDialog.this, null));
            labelAdapterParams.add(param);

            for (ValueItem valueItem : filterItem.getValueItems()) {
                valueItem.setSelected(false);
            }
        }
        for (ValueItem valueItem : filterItemArrayList.get(0).getValueItems()) {
            AdapterParams param = new AdapterParams<>(valueItem, new FilterLabelView(mContext,
                    FilterDialog.this, filterItemArrayList.get(0)));
            itemsAdapterParams.add(param);
        }

        labelAdapter.setAdapterParams(labelAdapterParams);
        filterLabelRecylerview.setAdapter(labelAdapter);
        itemsAdapter.setAdapterParams(itemsAdapterParams);
        filterValuesRecylerview.setAdapter(itemsAdapter);
        // Recomputes the clear button's opacity. With the working map now empty, it depends only
        // on filterData.
        setApplyBtnColor();
    }

    @Override
    public void onItemSelected(String id, FilterItem filterItem) {

        itemsAdapterParams.clear();
        filterItem.setItemSelected(false);
        for (ValueItem valueItem : filterItem.getValueItems()) {
            if (valueItem.getName().equalsIgnoreCase(id)) {
                valueItem.setSelected(true);
                filterItem.setItemSelected(true);
                filterTempData.put(filterItem.getId(), valueItem);
            } else {
                valueItem.setSelected(false);
            }
            AdapterParams param = new AdapterParams<>(valueItem, new FilterLabelView(mContext,
                    FilterDialog.this, filterItem));
            itemsAdapterParams.add(param);
        }
        itemsAdapter.setAdapterParams(itemsAdapterParams);
        filterValuesRecylerview.setAdapter(itemsAdapter);
        setApplyBtnColor();
        // Finds the group's label row by object identity so that only that row is redrawn. If the
        // group is absent, position ends equal to the list size.
        int position = 0;
        for(AdapterParams item : labelAdapterParams) {
            if (item.getDataObject() == filterItem) {
                break;
            }
            position++;
        }

        labelAdapter.notifyItemHasChanged(position);
    }

    @Override
    public void onItemSelected(String id, FilterItem filterItem, int position) {

    }

    @Override
    public void onLabelSelected(String labelId) {
        // Switching labels rebuilds both lists. Picks survive the switch because they live on the
        // shared FilterItem and ValueItem objects.
        setData(filterItemArrayList, labelId);
    }

    /**
     * Builds a GET request for filterUrl whose JSON is parsed into FilterItems. isFromRetry is
     * passed as isToBeRefreshed, and labelId is forwarded to setData when the response succeeds.
     */
    private void fetchData(String labelId, final boolean isFromRetry) {
        progressBar.setVisibility(View.VISIBLE);
        mErrorContainer.setVisibility(View.GONE);
        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(filterUrl, response -> {
                FeedResponse feedResponse = (FeedResponse) response;
                Log.d("ElectionFeed", "FilterDialog, fetchData, onDataProcessed, from cache : " +
                        feedResponse.isDataFromCache() + ", success : " +
                        (feedResponse != null ? feedResponse.hasSucceeded().booleanValue() : false));
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                    FilterItems filterItems = (FilterItems) feedResponse.getBusinessObj();
                    // Copied into a new list so the offline group can be inserted at index 0.
                    filterItemArrayList = new ArrayList<>(filterItems.getFilterItems());

                    if(offlineFilterItem != null) {
                        filterItemArrayList.add(0, offlineFilterItem);
                    }

                    if (filterItemArrayList != null && filterItemArrayList.size() > 0) {
                        setData(filterItemArrayList, labelId);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer,
                                false, FilterDialog.this);
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    // The error view is told whether the failure was a missing network, and this
                    // dialog acts as its retry listener.
                    MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer,
                            feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, FilterDialog.this);
                }
        }).setModelClassForJson(FilterItems.class)
                .isToBeRefreshed(isFromRetry);
        Log.d("ElectionFeed", "FilterDialog, fetchData, url : " + filterUrl);
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) getParamBuilder).build());
    }

    @Override
    public void onReTry(View view) {
        // Retry reloads with refresh on and no label id, so the first group becomes selected
        // again.
        fetchData(null, true);
    }
}
