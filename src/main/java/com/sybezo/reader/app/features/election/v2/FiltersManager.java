/*
 * Runs the filter strip of the election map. Tabs hold filter labels, and a values list opens
 * under the tab that is picked. After init(), the filter feed is fetched from filterUrl and the
 * offline filter is put first. setData builds the tabs, prepends an "All <label>" value to each
 * filter, and stages a value per filter id in filterTempData. Picking values changes only
 * filterTempData and the selection flags. Pressing apply hands that map to updateMapData and
 * closes the panel. reloadData later swaps the first tab and restages the selections from a new
 * filterData map.
 */
package com.sybezo.reader.app.features.election.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.features.election.v2.interfaces.DataHubInteractionListener;
import com.sybezo.reader.app.features.election.v2.interfaces.ItemSelectionListener;
import com.sybezo.reader.app.features.election.v2.interfaces.UpdateMapData;
import com.sybezo.reader.app.features.election.v2.maps.ElectionMapsView;
import com.sybezo.reader.app.features.election.v2.maps.FilterLabelView;
import com.sybezo.reader.app.features.election.v2.model.FilterItem;
import com.sybezo.reader.app.features.election.v2.model.FilterItems;
import com.sybezo.reader.app.features.election.v2.model.ValueItem;
import com.sybezo.reader.app.features.election.v2.views.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for the apply button, as the tab listener, and as the selection
 * callback handed to every FilterLabelView it creates, so all user input comes back through this
 * object.
 */
public class FiltersManager implements View.OnClickListener ,ItemSelectionListener, RecyclerTabLayout.OnRecyclerTabSelectedListener {

    private RecyclerView filterValuesRecylerview;
    private TextView applyBtn;
    private  ArrayList<FilterItem> filterItemArrayList ;
    private ArrayList<AdapterParams> labelAdapterParams;
    private ArrayList<AdapterParams> itemsAdapterParams;
    private  FilterableAdapter itemsAdapter;
    private RecyclerTabLayout tabLayout;
    /**
     * -1 means no tab callback has been handled yet, and onTabSelected uses that to ignore the
     * first one; otherwise it is the position of the open tab.
     */
    private int currentTabIndex = -1;
    /**
     * Staged selection per filter id; it only reaches the map when apply is pressed.
     */
    private HashMap<String ,ValueItem> filterTempData ;
    /**
     * Position, in the open tab's value list, of the value now marked selected; onItemSelected
     * clears this row before marking the new one.
     */
    private int currentValueIndex = 0;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private View valuesView;
    private UpdateMapData updateMapData;
    private HashMap<String, ValueItem> filterData;
    private String filterUrl;
    /**
     * When not null, it is inserted at position 0 of every fetched list, so it is always the first
     * tab.
     */
    public FilterItem offlineFilterItem;
    private ElectionMapsView.ItemViewHolder viewHolder;
    /**
     * Only stores references; none of the views or collections exist until init() runs, so init()
     * must be called before any other method.
     */
    public FiltersManager(Context mContext, UpdateMapData updateMapData, HashMap<String, ValueItem> filterData, String filterUrl, FilterItem offlineFilterItem, ElectionMapsView.ItemViewHolder viewHolder) {
        this.mContext = mContext;
        this.updateMapData = updateMapData;
        this.filterData= filterData;
        this.filterUrl=filterUrl;
        this.offlineFilterItem=offlineFilterItem;
        this.viewHolder=viewHolder;
    }

    public void init() {
        tabLayout = viewHolder.tabLayout;
        tabLayout.setOnRecyclerTabSelectedListener(this);
        // valuesView is inflated once and reused; onTabSelected moves it into the holder's
        // container each time a tab opens.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        valuesView = layoutInflater.inflate(R.layout.election_filter_values_view, null, false);
        filterValuesRecylerview = valuesView.findViewById(R.id.rv_filters_values);
        applyBtn = valuesView.findViewById(R.id.tvFilterApply);
        applyBtn.setOnClickListener(this);
        itemsAdapter = new FilterableAdapter();
        filterTempData = new HashMap<>();
        // Copies the entries into a new map, so staging puts do not change the caller's map,
        // though both maps point at the same ValueItem objects.
        if (filterData != null && filterData.size() > 0) {
            for (Map.Entry<String, ValueItem> entry : filterData.entrySet()) {
                filterTempData.put(entry.getKey(), entry.getValue());
            }
        }
        labelAdapterParams = new ArrayList<>();
        itemsAdapterParams = new ArrayList<>();
        filterValuesRecylerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A null labelId sends setData down the full-setup branch, and false asks the feed not to
        // force a refresh.
        fetchData(null, false);
    }

    @Override
    public void onClick(View view) {
        // Apply clears the tab highlight, pushes the staged values, hides the panel and its dummy
        // view, and gives scrolling back to the parent.
        if (view.getId() == R.id.tvFilterApply) {
          ((RecyclerTabLayout.Adapter)tabLayout.getAdapter()).setCurrentIndicatorPosition(RecyclerView.NO_POSITION);
            tabLayout.getAdapter().notifyItemChanged(currentTabIndex);
            applyFilterData();
            viewHolder.filtersValuesContainer.setVisibility(View.GONE);
            viewHolder.dummyViewFilter.setVisibility(View.GONE);
            if (mContext instanceof DataHubInteractionListener) {
                ((DataHubInteractionListener) mContext).disableParentScroll(false);
            }
            // A color int of 0 is fully transparent, which hides the indicator until a tab is
            // opened again.
            tabLayout.setIndicatorColor(0);
            updateMapData.onFilterVisible(false);
        }
    }

    /**
     * The callback does nothing on failure or on an empty business object, so the tabs keep
     * whatever they showed before.
     */
    private void fetchData(final String labelId, boolean refresh) {
        FeedParams.GetParamBuilder builder;
        String url = filterUrl;
        builder = new FeedParams.GetParamBuilder(url, (Response response) -> {
            FeedResponse feedResponse = (FeedResponse) response;

            Log.d("ElectionFeed", "FilterDialog, fetchData, onDataProcessed, from cache : " + feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded() : false));
            if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                FilterItems items = (FilterItems) feedResponse.getBusinessObj();
                // Copies the parsed list into a new ArrayList, so the insert at 0 below does not
                // touch the list held by the parsed FilterItems.
                filterItemArrayList = new ArrayList<>(items.getFilterItems());
                if(offlineFilterItem!=null){
                    filterItemArrayList.add(0,offlineFilterItem);
                }
                if (filterItemArrayList != null && filterItemArrayList.size() > 0) {
                    setData(filterItemArrayList, labelId);
                }
            }
        }).setModelClassForJson(FilterItems.class).isToBeRefreshed(refresh);
        Log.d("ElectionFeed", "FilterDialog, fetchData, url : " + filterUrl);
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) builder).build());


    }

    /**
     * With an empty labelId it builds the tabs from scratch and stages defaults. With an id, it
     * only rebuilds the label params and marks that label as the selected one.
     */
    private void setData(ArrayList<FilterItem> filterItemArrayList, String labelId) {
        tabLayout.setVisibility(View.VISIBLE);
        // Both param lists are cleared first, so repeated calls rebuild them instead of appending
        // duplicates.
        labelAdapterParams.clear();
        itemsAdapterParams.clear();
        tabLayout.setUpWithViewPager(filterItemArrayList);
        if (TextUtils.isEmpty(labelId)) {
            for (FilterItem item : filterItemArrayList) {
                String capitalizedLabel;
                ArrayList<ValueItem> valueItems = item.getValueItems();
                String allString = item.getLabel();
                if(!TextUtils.isEmpty(allString)){
                    // Capitalises only the first letter, for example the label "STATE" becomes
                    // "State", which gives the value name "All State".
                    String firstLetter = allString.substring( 0, 1);
                    String otherLetters = allString.substring(1);
                    capitalizedLabel =firstLetter.toUpperCase() + otherLetters.toLowerCase();
                }else{
                    capitalizedLabel = allString;
                }
                ValueItem valueItem = new ValueItem();
                valueItem.setName("All " + capitalizedLabel);
                // The offline flag is carried over to the synthetic entry, so it can be told apart
                // like the filter's other values.
                if(item.isOffline()) {
                    valueItem.setOffline(true);
                }
            // Prepend an "All <label>" entry unless the list already has one
            if(!valueItems.get(0).getName().contains("All")) {
                    valueItems.add(0, valueItem);
            }
                if(filterTempData!=null && !filterTempData.containsKey(item.getId())) {
                    // Filters with no value restored from filterData are staged to their new
                    // "All" entry here. checkSavedFilter then marks these staged entries.
                    filterTempData.put(item.getId(), valueItem);
                }
                AdapterParams labelParam = new AdapterParams<>(
                        item,
                        new FilterLabelView(mContext, this, null)
                );
                labelAdapterParams.add(labelParam);
            }
            // Runs after the loop so that every filter has a staged value before the selection
            // flags are rebuilt.
            checkSavedFilter();
        } else {
            for (FilterItem item : filterItemArrayList) {
                AdapterParams labelParam = new AdapterParams<>(
                        item,
                        new FilterLabelView(mContext, this, null)
                );
                labelAdapterParams.add(labelParam);
            }
            for (FilterItem item : filterItemArrayList) {
                // Ids are compared without case, and every other label is explicitly unselected so
                // only one stays highlighted.
                if (item.getId().equalsIgnoreCase(labelId)) {
                    item.setLabelSelected(true);
                    ArrayList<ValueItem> valueItems = item.getValueItems();
                    for (ValueItem value : valueItems) {
                        AdapterParams itemParam = new AdapterParams<ValueItem>(
                                value,
                                new FilterLabelView(mContext, this, item)
                        );
                        itemsAdapterParams.add(itemParam);
                    }
                } else {
                    item.setLabelSelected(false);
                }
            }
        }

    }

    @Override
    public void onItemSelected(String labelId, FilterItem filterItem) {

    }

    private boolean filerChangedManually = false;

    @Override
    public void onItemSelected(String labelId, FilterItem filterItem, int valueIndex) {
        filerChangedManually = true;
        ArrayList<ValueItem> valueItems = filterItem.getValueItems();
        // Assumes currentValueIndex was set by onTabSelected for this same filter's list;
        // otherwise it can unselect the wrong row or go out of range.
        valueItems.get(currentValueIndex).setSelected(false);
        ValueItem tempItem = valueItems.get(valueIndex);
        tempItem.setSelected(true);
        filterTempData.put(filterItem.getId(), tempItem);
        itemsAdapter.notifyItemHasChanged(currentValueIndex);
        itemsAdapter.notifyItemHasChanged(valueIndex);
        currentValueIndex = valueIndex;
        // Index 0 is the "All" entry prepended by setData, so any later index marks the filter as
        // narrowed, and the tab is redrawn to show it.
        filterItem.setItemSelected(currentValueIndex>0);
        tabLayout.getAdapter().notifyItemChanged(currentTabIndex);
    }

    @Override
    public void onLabelSelected(String labelId) {
        // Clicking a label rebuilds the params through the labelId branch of setData.
        setData(filterItemArrayList, labelId);
    }

    @Override
    public void onTabSelected(int postion) {
        // Out-of-range positions are ignored, which also covers a position arriving for an empty
        // list.
        if(postion < 0 || postion >= filterItemArrayList.size()){
            return;
        }
        // The first callback only moves the index to 0 and keeps the indicator transparent, so the
        // values panel does not open on its own.
        if(currentTabIndex==-1){
           currentTabIndex = 0;
           tabLayout.setIndicatorColor(0);
            return;
        }
        updateMapData.onFilterVisible(true);
        currentTabIndex = postion;
        if (mContext instanceof DataHubInteractionListener) {
            ((DataHubInteractionListener) mContext).disableParentScroll(true);
        }
        // The container is emptied before valuesView is added again, because adding a view that
        // still has a parent would throw.
        viewHolder.filtersValuesContainer.removeAllViews();
        viewHolder.filtersValuesContainer.setVisibility(View.VISIBLE);
        viewHolder.filtersValuesContainer.addView(valuesView);
        viewHolder.dummyViewFilter.setVisibility(View.VISIBLE);
        valuesView.setVisibility(View.VISIBLE);
        int index = 0;
        itemsAdapterParams.clear();
        // Rebuilds the rows for the chosen filter. If several values are flagged,
        // currentValueIndex ends on the last one.
        for (ValueItem value : filterItemArrayList.get(currentTabIndex).getValueItems()) {
            if (value.isSelected()) {
                currentValueIndex = index;

            }
            index++;
            AdapterParams itemParam = new AdapterParams<ValueItem>(
                    value,
                    new FilterLabelView(mContext, this, filterItemArrayList.get(currentTabIndex))
            );
            itemsAdapterParams.add(itemParam);
        }
        itemsAdapter.setAdapterParams(itemsAdapterParams);
        filterValuesRecylerview.setAdapter(itemsAdapter);
        int themeRes = ThemeChanger.getCurrentTheme();
        int selectedColorRes;
        // The night theme uses the dark title color for the indicator; any other theme uses the
        // light one.
        if(themeRes == R.style.NightModeTheme){
            selectedColorRes = R.color.budget_title_dark;
        }else{
            selectedColorRes = R.color.budget_title;
        }
        tabLayout.setIndicatorColor(ContextCompat.getColor(mContext, selectedColorRes));
    }

    /**
     * With a non-empty staging map, it marks each staged value selected and sends the map. With an
     * empty map, it clears every value's flag and sends the empty map.
     */
    private void applyFilterData() {
        if(filterTempData != null && filterTempData.size() > 0){

            for (Map.Entry<String, ValueItem> entry : filterTempData.entrySet()) {
                if (filterTempData.containsKey(entry.getKey())) {
                    ValueItem item = entry.getValue();
                    // Marking staged values selected lets onTabSelected find them the next time
                    // the tab is opened.
                    item.setSelected(true);
                    filterTempData.put(entry.getKey(), item);
                } else {
                    filterTempData.put(entry.getKey(), entry.getValue());
                }
            }
            // updateMapData receives the staging map itself, not a copy.
            updateMapData.onUpdate(filterTempData);
        }else if(filterTempData != null && filterTempData.size() == 0){

                for(FilterItem item: filterItemArrayList){
                    AdapterParams labelParam = new AdapterParams<>(
                            item,
                            new FilterLabelView(mContext, this, null)
                    );
                    labelAdapterParams.add(labelParam);
                    ArrayList<ValueItem> valueItems = item.getValueItems();
                    for(ValueItem value: valueItems) {
                     value.setSelected(false);
                    }
                }
            updateMapData.onUpdate(filterTempData);

        }
    }

    private void clearAllFilter() {
        itemsAdapterParams.clear();
        labelAdapterParams.clear();
        filterTempData.clear();
        int index = 0;
        for (FilterItem item : filterItemArrayList) {
            if(index==0){
                item.setLabelSelected(true);
            }else {
                item.setLabelSelected(false);
            }
            item.setItemSelected(false);
            index++;
            AdapterParams labelParam = new AdapterParams<>(
                    item,
                    new FilterLabelView(mContext, this, null)
            );
            labelAdapterParams.add(labelParam);
            ArrayList<ValueItem> valueItems = item.getValueItems();
            for (ValueItem value : valueItems) {
                value.setSelected(false);
            }

        }
            for (ValueItem value : filterItemArrayList.get(0).getValueItems()) {
                AdapterParams itemParam = new AdapterParams<ValueItem>(
                        value,
                        new FilterLabelView(mContext, this, filterItemArrayList.get(0))
                );
                itemsAdapterParams.add(itemParam);
            }

    }

    /**
     * Rebuilds every selected flag from filterTempData. It clears all flags first, then marks each
     * staged value and the values that match it. A filter is marked as narrowed only when the
     * match sits past index 0 and belongs to the same filter id.
     */
    private void checkSavedFilter(){
        for (FilterItem item : filterItemArrayList) {
            item.setItemSelected(false);
            ArrayList<ValueItem> valueItems = item.getValueItems();
            for (ValueItem value : valueItems) {
                value.setSelected(false);
            }
        }
    if(filterTempData!=null && filterTempData.size()>0){
        for (Map.Entry<String, ValueItem> entry : filterTempData.entrySet()) {
            ValueItem item = entry.getValue();
            // The staged object is marked first because it may not be the instance held in the
            // list, for example one restored from filterData.
            item.setSelected(true);
            for(FilterItem filterItem: filterItemArrayList){
                int index = 0;
                ArrayList<ValueItem> valueItems = filterItem.getValueItems();
                for (ValueItem value : valueItems) {
                    // Index 0 is the "All" entry, so matching it must not mark the filter as
                    // narrowed.
                    if(index > 0){
                        if(value.getName().equals(entry.getValue().getName()) && filterItem.getId().equals(entry.getKey())){
                            filterItem.setItemSelected(true);
                        }
                    }
                    // Values are matched by name alone here, so any value in any filter whose name
                    // equals the staged name gets its flag set.
                    if (value != null && value.getName().equals(item.getName())) {
                        value.setSelected(item.isSelected());
                    }
                    index++;
                }
            }

        }
    }
    }

    /**
     * Expects the feed to have loaded already, with the offline filter sitting at position 0 of
     * filterItemArrayList; a null item leaves everything unchanged.
     */
    public void reloadData(FilterItem item, HashMap<String, ValueItem> filterData){
        if(item==null){
            return;
        }
        // Starts a fresh staging map, so selections staged earlier and not applied are dropped.
        filterTempData = new HashMap<>();
        offlineFilterItem=item;
        offlineFilterItem = new FilterItem();
        offlineFilterItem.setId(item.getId());
        offlineFilterItem.setLabel(item.getLabel());
        offlineFilterItem.setValueItems(item.getValueItems());
        offlineFilterItem.setItemSelected(false);
        offlineFilterItem.setOffline(true);
        ArrayList<ValueItem> valueItems = offlineFilterItem.getValueItems();
        String capitalizedLabel;
        String allString = offlineFilterItem.getLabel();
        if(!TextUtils.isEmpty(allString)){
            String firstLetter = allString.substring( 0, 1);
            String otherLetters = allString.substring(1);
            capitalizedLabel =firstLetter.toUpperCase() + otherLetters.toLowerCase();
        }else{
            capitalizedLabel = allString;
        }
        ValueItem valueItem = new ValueItem();
        valueItem.setName("All " + capitalizedLabel);
        valueItem.setOffline(true);
        // Same "All <label>" prepend as in setData, skipped when the first value's name already
        // contains "All".
        if(!valueItems.get(0).getName().contains("All")) {
            valueItems.add(0,valueItem);
        }
        // The saved value for this filter wins; without one, the new "All" entry becomes the
        // default.
        ValueItem selectedItem= filterData.get(offlineFilterItem.getId());
        valueItem = selectedItem==null?valueItem:selectedItem;

        // Swaps in the list's own instance with the same name, so the flags set later land on the
        // object the rows display.
        for(ValueItem value: offlineFilterItem.getValueItems()){
            if(value.getName().equals(valueItem.getName())){
                valueItem = value;
                break;
            }
        }
        offlineFilterItem.setItemSelected(!(valueItem==null || valueItem.getName().equals("All")));
        filterTempData.put(offlineFilterItem.getId(), valueItem);
        // Replaces the old first tab in place, so the other tabs keep their positions.
        filterItemArrayList.remove(0);
        filterItemArrayList.add(0,offlineFilterItem);

        // Filters that have no saved value are staged to their first entry.
        for(FilterItem filterItem: filterItemArrayList){
            if(!filterData.containsKey(filterItem.getId())){
                filterTempData.put(filterItem.getId(), filterItem.getValueItems().get(0));
            }
        }
        // Saved values are copied in last, so they override the defaults staged just above.
        if (filterData != null && filterData.size() > 0) {
            for (Map.Entry<String, ValueItem> entry : filterData.entrySet()) {
                    filterTempData.put(entry.getKey(), entry.getValue());
            }
        }
        checkSavedFilter();
        // Only the first tab is redrawn, because it is the only tab that was replaced.
        tabLayout.getAdapter().notifyItemChanged(0);
    }

}
