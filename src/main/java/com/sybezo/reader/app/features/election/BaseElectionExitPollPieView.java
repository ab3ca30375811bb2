/*
 * Renders an exit-poll card as a 270-degree pie gauge for one state at a time. The card also has
 * state tabs, a source picker, party/alliance toggles, a centre seat count, and either a legend or
 * a table below the pie. getPopulatedView binds the layout, keeps the subclass-filtered state list
 * and builds the static parts. After that, tab selection, toggle clicks and the source dialog
 * change mCurrentIndex or a saved choice and call updateView, which rebinds everything for the
 * current state. The chosen source per state and the last shown state are kept in shared
 * preferences, and slice sizes are adjusted so small parties stay visible while the total is kept.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ViewElectionPieBinding;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.election.customchart.CustomPieChart;
import com.sybezo.reader.model.BaseElectionModel;
import com.sybezo.reader.model.ElectionExitPollModel;
import com.sybezo.reader.model.ElectionModel;
import com.sybezo.reader.model.ElectionPartyAllianceTable;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Subclasses decide which states appear and which state index is restored first; all rendering and
 * preference handling lives here.
 */
public abstract class BaseElectionExitPollPieView extends BaseElectionView implements TabLayout.OnTabSelectedListener {

    /**
     * Index into mStateItemArrayList of the state on screen; every bind method reads the item at
     * this index, so it must stay within the list bounds.
     */
    protected int mCurrentIndex;
    protected String mStateKey;
    private ElectionExitPollModel responseItem;
    protected ViewElectionPieBinding mBinding;
    /**
     * Kept so canApplyFeedData can tell whether the source picker is open.
     */
    private AlertDialog mAlertDialog;
    protected ArrayList<ElectionExitPollModel.StateItem> mStateItemArrayList;

    /**
     * Theme-dependent colours, set by setColorCode before any pie data or centre view is built,
     * since getPieData and PieCenterView.onDraw read them.
     */
    private int captionColour;
    private int pieValuesColor;
    private int totalSeatsColour;
    private int targetColour;

    public BaseElectionExitPollPieView(Context context) {
        super(context);
    }

    @Override
    protected View getPopulatedView(View convertView, BaseElectionModel baseElectionModel, NewsItems.NewsItem parentNewsItem) {
        mStateKey = parentNewsItem.getStateKey();
        // The bound layout is cast to ViewElectionPieBinding and the model to
        // ElectionExitPollModel; a different layout or model type throws a ClassCastException
        // here.
        mBinding = (ViewElectionPieBinding) DataBindingUtil.bind(convertView);
        responseItem = (ElectionExitPollModel) baseElectionModel;
        // Filtering happens before initUI because initUI and every bind method index into the
        // filtered list, not the full response.
        mStateItemArrayList = getFilteredStateData(responseItem);
        initUI(responseItem);
        return mBinding.getRoot();
    }

    //Lets subclasses filter the states to be shown
    protected abstract ArrayList<ElectionExitPollModel.StateItem> getFilteredStateData(ElectionExitPollModel exitPollResponse);

    protected abstract void setVisibility();

    @Override
    protected boolean canApplyFeedData() {
        // Returns false only while the source dialog exists and is showing, so new feed data is
        // not applied under an open picker.
        return mAlertDialog == null || !mAlertDialog.isShowing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_election_pie;
    }

    @Override
    protected boolean isToBeShownForResponse(BaseElectionModel baseResponseItem) {
        // Checks the unfiltered state list; a response can pass here and still end with a hidden
        // card if getFilteredStateData removes every state.
        return !CollectionUtils.isEmpty(((ElectionExitPollModel) baseResponseItem).getStateItemArrayList());
    }

    /*
Initialises the components and bind data to the items
 */
    private void initUI(ElectionExitPollModel responseItem) {
        // With no states left after filtering, the whole card is hidden and no listeners or tabs
        // are set up, so the code after this point may assume a non-empty list.
        if (mStateItemArrayList == null || mStateItemArrayList.isEmpty()) {
            mBinding.rootLayoutPie.setVisibility(View.GONE);
            return;
        }
        setColorCode();
        //Check if any state is saved, show that state initially
        mCurrentIndex = getLastSavedStateIndex();
        if (mCurrentIndex < 0 || mCurrentIndex >= mStateItemArrayList.size()) {
            mCurrentIndex = 0;
        }
        // The pie is configured and filled before the centre view is added, so the centre view
        // ends up as the last child of rlPieChart, which bindPieChart relies on when it swaps it.
        setPieChart(mBinding.pieChart);
        mBinding.rlPieChart.addView(getPieCenterView());
        mBinding.tbtnAlliance.setOnClickListener(this);
        mBinding.tbtnParty.setOnClickListener(this);
        mBinding.pieLayout.setOnClickListener(this);
        mBinding.tbtnParty.setText(responseItem.getPartyName());
        mBinding.tbtnAlliance.setText(responseItem.getAllianceName());
        // updateView is not called directly here; the state content is bound when a tab selection
        // reaches onTabSelected.
        bindStateTabsIfRequired(mBinding.tabs);
    }

    protected abstract int getLastSavedStateIndex();

    private void setColorCode() {
        if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
            // Palette for every theme except the night theme; the else branch holds the night
            // theme palette.
            pieValuesColor = Color.parseColor("#1a1a1a");
            targetColour = Color.parseColor("#1a1a1a");
            totalSeatsColour = Color.parseColor("#1a1a1a");
            captionColour = Color.parseColor("#333333");
        } else {
            pieValuesColor = Color.parseColor("#ffffff");
            targetColour = Color.parseColor("#999999");
            totalSeatsColour = Color.parseColor("#ffffff");
            captionColour = Color.parseColor("#999999");
        }
    }

    /*Function to set the properties of Pie chart and clear its highlights*/
    private void setPieChart(PieChart mPieChart) {
        final Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);
        mPieChart.setExtraOffsets(18.0f, 10.0f, 18.0f, 0.0f);
        mPieChart.setUsePercentValues(false);
        mPieChart.setDrawSlicesUnderHole(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDrawCenterText(false);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        mPieChart.setHighlightPerTapEnabled(false);
        // The hole takes 75 percent of the radius, so slices form a ring, and the transparent hole
        // lets the centre view show through.
        mPieChart.setHoleRadius(75f);
        // Rotation 135 with a 270-degree sweep starts the arc at lower left and ends it at lower
        // right (135 + 270 = 405, that is 45 degrees), leaving a 90-degree gap at the bottom;
        // rotation is disabled so the gap stays there.
        mPieChart.setMaxAngle(270f);
        mPieChart.setRotationEnabled(false);
        mPieChart.setRotationAngle(135f);
        mPieChart.setTransparentCircleRadius(00f);
        mPieChart.setData(getPieData());
        // Tap highlighting is off and any existing highlight is cleared, so slices always draw at
        // normal size.
        mPieChart.highlightValues(null);
        // The built-in legend stays off; getLegendView lays out the entries set by getPieData as
        // separate views instead.
        mPieChart.getLegend().setEnabled(false);
    }

    /*Shows the party/alliance toggles with the preferred selection if the current source has both,
         otherwise hides them*/
    private void bindPartyAllianceSelection() {
        // The alliance toggle is re-anchored on every bind, whether or not the toggles end up
        // visible.
        alignPartyAllianceSelectionToLeft();
        ElectionExitPollModel.StateItem item = mStateItemArrayList.get(mCurrentIndex);
        ElectionExitPollModel.StateItem.ExitPollSource exitPollSource = getSourceForState(item);
        // Toggles appear only when the current source carries both collections; with either
        // missing, the user cannot switch between them.
        if (exitPollSource.getStateAlliances() == null || exitPollSource.getStateParties() == null) {
            mBinding.tbtnParty.setVisibility(View.GONE);
            mBinding.tbtnAlliance.setVisibility(View.GONE);
        } else {
            // The two toggles always get opposite checked states, both derived from the same
            // isAllianceSelectedForState call with this source's default.
            mBinding.tbtnParty.setChecked(!isAllianceSelectedForState(item.getName(), exitPollSource.isAllianceSelectedByDefault()));
            mBinding.tbtnAlliance.setChecked(isAllianceSelectedForState(item.getName(), exitPollSource.isAllianceSelectedByDefault()));
            mBinding.tbtnParty.setVisibility(View.VISIBLE);
            mBinding.tbtnAlliance.setVisibility(View.VISIBLE);
        }
    }

    private void bindTableView() {
        ElectionExitPollModel.StateItem currentStateItem = mStateItemArrayList.get(mCurrentIndex);
        ElectionExitPollModel.StateItem.ExitPollSource exitPollSource = getSourceForState(currentStateItem);
        // The table title and its rows use the same alliance-or-party decision, so the header
        // names the collection actually listed.
        ElectionPartyAllianceTable partyAllianceTableInfo = new ElectionPartyAllianceTable(
                isAllianceSelectedForState(currentStateItem.getName(), exitPollSource.isAllianceSelectedByDefault()) ? responseItem.getAllianceName() : responseItem.getPartyName(),
                currentStateItem.getPreviousYear(),
                currentStateItem.getCurrentYear(),
                exitPollSource.getSelectedCollection(isAllianceSelectedForState(currentStateItem.getName(), exitPollSource.isAllianceSelectedByDefault())),
                currentStateItem.isShowChange());
        bindPartyAllianceTable(mBinding.tableContainer, partyAllianceTableInfo);
    }

    protected void bindStateTabsIfRequired(TabLayout tabs) {
        // The listener is added before tabs are created so that addTab(tab, true) for the current
        // index already goes through onTabSelected.
        tabs.addOnTabSelectedListener(this);
        if (mStateItemArrayList == null || mStateItemArrayList.isEmpty()) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < mStateItemArrayList.size(); i++) {
                ElectionExitPollModel.StateItem stateItem = mStateItemArrayList.get(i);
                String tabTitle = stateItem.getName();
                // Existing tabs are reused and only relabelled; new tabs are created only past the
                // current tab count.
                TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab == null) {
                    tab = tabs.newTab();
                    tabs.addTab(tab, i == mCurrentIndex);
                }
                tab.setText(tabTitle.toUpperCase());
            }
            setTabsFont(tabs);
        }
        // Posted to the view's message queue so the selection happens after the current binding
        // pass has finished.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                tabs.getTabAt(mCurrentIndex).select();
            }
        });
    }

    private boolean toShowTableView() {
        return mStateItemArrayList.get(mCurrentIndex).isShowTable();
    }

    /*If the state has only one source the source drop down is not shown*/
    private void bindSource() {
        mBinding.layoutSource.setVisibility(View.VISIBLE);
        // The click listener is attached only when the state has more than one source, matching
        // the arrow icon being hidden otherwise.
        if (!isOnlyOneSource())
            mBinding.layoutSource.setOnClickListener(v -> showSourceDialog());
        TextView sourceView = mBinding.tvSource;
        ImageView imageView = mBinding.ivMore;
        ElectionExitPollModel.StateItem currenStateItem = mStateItemArrayList.get(mCurrentIndex);
        ElectionExitPollModel.StateItem.ExitPollSource exitPollSource = getSourceForState(currenStateItem);

        imageView.setVisibility(isOnlyOneSource() ? View.GONE : View.VISIBLE);
        sourceView.setText(exitPollSource.getSourceName() + " ");
    }

    /*Shows the legend of the parties/alliances of the pie chart*/
    private void bindLegendView() {
        mBinding.legendView.removeAllViews();
        mBinding.legendView.addView(getLegendView(mBinding.pieChart));
    }

    private View getLegendView(CustomPieChart pieChart) {
        int due32Padding = Utils.convertDPToPixels(32, mContext );

        // Entries come from the custom legend set in getPieData, so the pie data must be built
        // before this is called.
        LegendEntry[] legendEntries = pieChart.getLegend().getEntries();
        pieChart.getLegend().setEnabled(false);

        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llParam.weight = 1f;

        LinearLayout legendView = new LinearLayout(mContext);
        legendView.setOrientation(LinearLayout.VERTICAL);
        legendView.setGravity(Gravity.CENTER);
        legendView.setLayoutParams(llParam);

        // Rows wrap against the full screen width minus 32dp, not the width of the legend
        // container.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        LinearLayout rowLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rowLayout.setLayoutParams(rowParams);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        int totalWidth = 0;
        for (LegendEntry legendEntry : legendEntries) {
            View view = mInflater.inflate(R.layout.view_election_legent_item, null, false);
            TOITextView label = (TOITextView)view.findViewById(R.id.label);
            label.setText(legendEntry.label);
            view.findViewById(R.id.labelColor).setBackgroundColor(legendEntry.formColor);

            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving each item its natural
            // width.
            view.measure(0, 0);
            totalWidth += view.getMeasuredWidth();
            // With a 1080px screen and 32dp at 84px, the budget is 996px. Items 400, 400 and 300
            // wide give running totals 400 and 800, which stay in row one, then 1100, which starts
            // a new row with the total reset to 300. A total equal to the budget also wraps.
            if(totalWidth < screenWidth - due32Padding) {
                rowLayout.addView(view);
            } else {
                // Overflow closes the current row and starts a new one with this item; if the
                // first item alone is too wide, an empty row is added first.
                legendView.addView(rowLayout);
                rowLayout = new LinearLayout(mContext);
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.addView(view);
                totalWidth = view.getMeasuredWidth();
            }
        }
        // The last open row is always added, so an empty entry list still yields one empty row.
        legendView.addView(rowLayout);
        return  legendView;
    }

    /*Returns the center part view added to pie which holds the target ring info */
    private PieCenterView getPieCenterView() {
        // The centre view keeps the state item it was built with, so bindPieChart replaces it
        // rather than updating it.
        PieCenterView pieCenterView = new PieCenterView(mContext, getCurrentStateItem());
        pieCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler reads the current state at click time, not the item passed to
                // the constructor.
                handleCTAClick(getCurrentStateItem());
            }
        });
        return pieCenterView;
    }

    /**
     * @return PieData for the parties or alliances given a source and selected source
     */
    private PieData getPieData() {
        ElectionExitPollModel.StateItem currentStateItem = getCurrentStateItem();
        ElectionExitPollModel.StateItem.ExitPollSource exitPollSource = getSourceForState(currentStateItem);
        ArrayList<ElectionModel.StateItem.StateSubItem> selectedCollection = exitPollSource.getSelectedCollection(isAllianceSelectedForState(currentStateItem.getName(),
                exitPollSource.isAllianceSelectedByDefault()));
        // Sorts the list returned by getSelectedCollection in place by StateSubItem's natural
        // ordering; legend and slices then share that order.
        Collections.sort(selectedCollection);
        ArrayList<LegendEntry> legendEntriesList = new ArrayList<>();
        for (ElectionModel.StateItem.StateSubItem stateSubItem : selectedCollection) {
            // Unnamed entries are left out of the legend only; the slice loop below filters on a
            // "0" leadwin instead, so the two lists can differ.
            if (TextUtils.isEmpty(stateSubItem.getName())) {
                continue;
            }
            LegendEntry legendEntry = new LegendEntry();
            legendEntry.formColor = getColorCode(stateSubItem.getColorCode());
            legendEntry.label = stateSubItem.getName();
            legendEntriesList.add(legendEntry);
        }
        mBinding.pieChart.getLegend().setCustom(legendEntriesList);

        //Section to handle the heights of pie slices to normalise it into a fixed size
        //Anything below 2.5% of the value of total seats is given 2.5% and the added amount is deducted
        // proportionately from all the values above 2.5%
        ArrayList<Float> yValues = new ArrayList<>();
        ArrayList<ElectionModel.StateItem.StateSubItem> yEntries = new ArrayList<>();
        for (ElectionModel.StateItem.StateSubItem stateSubItem : selectedCollection) {
            // Entries with a leadwin of exactly "0" are skipped; a value that fails to parse is
            // kept as 0 and later raised to the minimum slice.
            if (stateSubItem.getLeadwin().equals("0")) {
                continue;
            }
            float value = 0;
            try {
                value = Float.valueOf(stateSubItem.getLeadwin());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            yValues.add(value);
            yEntries.add(stateSubItem);
        }

        // With nothing to draw, a single value equal to total seats makes one full placeholder
        // ring.
        if (yEntries.size() == 0) {
            yValues.add(Float.parseFloat(currentStateItem.getTotalSeats()));
        }
        // The minimum slice is 1/40 of total seats (2.5 percent). With 200 seats it is 5; values
        // 150, 45, 3 and 2 become 150, 45, 5 and 5, with deltaNumber 5 and decreaseSumValues 195.
        float minimumValue = Float.parseFloat(currentStateItem.getTotalSeats()) / 40f;
        float deltaNumber = 0;
        float decreaseSumValues = 0;
        for (int i = 0; i < yValues.size(); i++) {
            // Values exactly equal to the minimum are neither raised nor counted in the sum to
            // shrink.
            if (yValues.get(i) < minimumValue) {
                deltaNumber += minimumValue - yValues.get(i);
                yValues.set(i, minimumValue);
            } else if (yValues.get(i) > minimumValue) {
                decreaseSumValues += yValues.get(i);
            }
        }
        // Continuing the example, factor 5/195 ≈ 0.0256 turns 150 into about 146.15 and 45 into
        // about 43.85, so the four slices still add up to 200. If no value exceeds the minimum,
        // the sum is 0 and the factor is Infinity or NaN, but the loop below never applies it in
        // that case.
        float decreaseFactor = deltaNumber / decreaseSumValues;
        for (int i = 0; i < yValues.size(); i++) {
            float value = yValues.get(i);
            if (value > minimumValue) {
                value = value - value * decreaseFactor;
            }
            yValues.set(i, value);
        }

        //Creating pie entries and colours set for every source/alliance/party /state
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colorValuesList = new ArrayList<>();

        if (yEntries.size() == 0) {
            // The placeholder slice has an empty label and carries the total seats string as its
            // data.
            pieEntries.add(new PieEntry(yValues.get(0), "", currentStateItem.getTotalSeats()));
            colorValuesList.add(getColorCode("#dedede"));
        } else {
            for (int i = 0; i < yEntries.size(); i++) {
                ElectionModel.StateItem.StateSubItem stateSubItem = yEntries.get(i);
                // The slice size is the adjusted value, while the raw leadwin string is attached
                // as the entry's data object; pieEntries and colours stay index-aligned.
                pieEntries.add(new PieEntry(yValues.get(i), stateSubItem.getName(), stateSubItem.getLeadwin()));
                colorValuesList.add(getColorCode(stateSubItem.getColorCode()));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(colorValuesList);
        // Values are drawn outside the slices with a connector line that starts at the slice edge
        // and has no second segment.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLineColor(Color.parseColor("#979797"));
        pieDataSet.setValueLineWidth(1f);
        pieDataSet.setValueLinePart2Length(0f);
        pieDataSet.setValueLinePart1OffsetPercentage(100);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new ElectionPieValueFormatter());
        pieData.setValueTextSize(18);
        pieData.setValueTextColor(pieValuesColor);
        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
        return pieData;
    }

    /**
     * Returns the position of this state's saved source in its source list, matched by name
     * ignoring case. With no map, no entry, no match or any failure, it returns 0, the same source
     * getSourceForState falls back to.
     */
    private int getSourceIndexForState(ElectionExitPollModel.StateItem item) {
        try {
            // The map is keyed by state key with source names as values, the same map
            // saveSourceForState writes.
            HashMap hashMap = (HashMap) TOISharedPreferenceUtil.getObjectPrefrences(mContext, "SP_ELECTION_PIE_STATE_SOURCE_MAPPING");
            if (hashMap != null) {
                String value = (String) hashMap.get(item.getKey());
                ArrayList<ElectionExitPollModel.StateItem.ExitPollSource> exitPollSources = item.getExitPollSources();
                if (!TextUtils.isEmpty(value)) {
                    for (int i = 0; i < exitPollSources.size(); i++) {
                        if (value.equalsIgnoreCase(exitPollSources.get(i).getSourceName()))
                            return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*
    Methods to handle/summarise the preferred source for states
     */
    private ElectionExitPollModel.StateItem.ExitPollSource getSourceForState(ElectionExitPollModel.StateItem item) {
        try {
            HashMap hashMap = (HashMap) TOISharedPreferenceUtil.getObjectPrefrences(mContext, "SP_ELECTION_PIE_STATE_SOURCE_MAPPING");
            if (hashMap != null) {
                String value = (String) hashMap.get(item.getKey());
                if (!TextUtils.isEmpty(value))
                    for (ElectionExitPollModel.StateItem.ExitPollSource source : item.getExitPollSources())
                        if (value.equalsIgnoreCase(source.getSourceName()))
                            return source;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback needs at least one source; an empty source list throws here, outside the
        // try block.
        return item.getExitPollSources().get(0);
    }

    private void saveSourceForState(ElectionExitPollModel.StateItem item, String sourceName) {
        // The whole map is read, changed and written back, so entries for other states are kept
        // and only this state's key is replaced.
        HashMap hashMap = (HashMap) TOISharedPreferenceUtil.getObjectPrefrences(mContext, "SP_ELECTION_PIE_STATE_SOURCE_MAPPING");
        if (hashMap == null)
            hashMap = new HashMap();
        hashMap.put(item.getKey(), sourceName);
        TOISharedPreferenceUtil.writeToPrefrences(mContext, "SP_ELECTION_PIE_STATE_SOURCE_MAPPING", hashMap);
    }

    private boolean isOnlyOneSource() {
        return mStateItemArrayList.get(mCurrentIndex).getExitPollSources().size() == 1;
    }

    private String[] getSourceNamesArray() {
        ElectionExitPollModel.StateItem currentstateItem = getCurrentStateItem();
        ArrayList<String> sourceNames = new ArrayList<>();
        for (ElectionExitPollModel.StateItem.ExitPollSource source : currentstateItem.getExitPollSources()) {
            sourceNames.add(source.getSourceName());
        }
        // Names keep the order of getExitPollSources, so the dialog's which index and
        // getSourceIndexForState refer to the same positions.
        return sourceNames.toArray(new String[0]);
    }

    /*/---------------------------Click handlers-----------------------------------------------------------*/

    @Override
    public void onClick(View view) {
        // Base-class click handling runs first for every view; the cases below handle this card's
        // own ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tbtn_party:
                // The choice is stored on the in-memory state item and persisted by state name
                // through updateAlliancePartySelection before the view is rebuilt.
                mStateItemArrayList.get(mCurrentIndex).setAllianceSelected(false);
                updateAlliancePartySelection(mStateItemArrayList.get(mCurrentIndex).getName(), false);
                updateView();
                break;
            case R.id.tbtn_alliance:
                mStateItemArrayList.get(mCurrentIndex).setAllianceSelected(true);
                updateAlliancePartySelection(mStateItemArrayList.get(mCurrentIndex).getName(), true);
                updateView();
                break;
            case R.id.pie_layout:
                // Tapping the pie area opens the current state's CTA, the same target as tapping
                // the centre view.
                handleCTAClick(mStateItemArrayList.get(mCurrentIndex));
                break;
        }
    }

    /*Alert dialog to select the source*/
    private void showSourceDialog() {
        String[] sectionNameArray = getSourceNamesArray();
        // The dialog is kept in mAlertDialog so canApplyFeedData can hold back feed updates while
        // it is showing.
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setTitle("Select a source")
                .setSingleChoiceItems(sectionNameArray, getSourceIndexForState(getCurrentStateItem()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is saved before updateView because every bind method reads
                        // the source from preferences through getSourceForState.
                        saveSourceForState(getCurrentStateItem(), sectionNameArray[which]);
                        updateView();
                        dialog.dismiss();
                    }
                })
                .create();

        mAlertDialog.show();
    }

    /*Handle the CTA based on the defined CTA in given state*/
    private void handleCTAClick(ElectionExitPollModel.StateItem stateItem) {
        // HandleTemplates receives the state's id, domain, template, web URL, headline and channel
        // id, and handleType acts on them.
        HandleTemplates handleTemplates = new HandleTemplates(mContext, stateItem.getId(), stateItem.getDomain(), stateItem.getTemplate(), stateItem.getWebUrl(), null,
                stateItem.getHeadLine(), stateItem.getChannelId(), false);
        handleTemplates.handleType();
    }

    /*
    Aligns the alliance toggle to the left of the pie layout
     */
    private void alignPartyAllianceSelectionToLeft() {
        ConstraintLayout rootPieLayout = mBinding.pieLayout;
        ConstraintSet set = new ConstraintSet();
        set.clone(rootPieLayout);
        // Clears the alliance toggle's anchor 2 (ConstraintSet.RIGHT); a fresh set cloned from the
        // updated layout then connects its left side to the parent's left with zero margin.
        set.clear(R.id.tbtn_alliance, 2);
        set.applyTo(rootPieLayout);

        set = new ConstraintSet();
        set.clone(rootPieLayout);
        set.connect(R.id.tbtn_alliance, ConstraintSet.LEFT, rootPieLayout.getId(), ConstraintSet.LEFT, 0);
        set.applyTo(rootPieLayout);
    }

    /*Parses the colour code, falling back to the default colour*/
    private int getColorCode(String code) {
        int colorCode;
        try {
            // Any parse failure, including an unrecognised or null code, falls back to
            // app_default_color.
            colorCode = Color.parseColor(code);
        } catch (Exception e) {
            e.printStackTrace();
            colorCode = ContextCompat.getColor(mContext, R.color.app_default_color);
        }
        return colorCode;
    }

    private void setTabsFont(TabLayout tabLayout) {
        try {
            // Walks TabLayout's own view tree, taking child 0 as the strip with one view per tab.
            // Each tab's TextView child gets the bold font when that tab is selected and the
            // medium font otherwise. An unexpected structure throws, which is only printed and
            // stops the loop.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        if (tabLayout.getTabAt(j).isSelected()) {
                            FontUtil.setFonts(mContext, (TextView) tabViewChild, FontUtil.FontFamily.ROBOTO_BOLD);
                        } else {
                            FontUtil.setFonts(mContext, (TextView) tabViewChild, FontUtil.FontFamily.ROBOTO_MEDIUM);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the index changes here; updateView then rebinds the card and saves the state.
        mCurrentIndex = tab.getPosition();
        updateView();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    protected void updateView() {
        try {
            // The shown state key is saved unless this is the first state with nothing saved yet
            // (index 0 and a saved index of -1), so the default is not written on first display.
            if (mCurrentIndex != 0 || getLastSavedStateIndex() != -1)
                TOISharedPreferenceUtil.writeToPrefrences(mContext, "SP_ELECTION_PIE_LAST_SHOW_STATE_KEY", getCurrentStateItem().getKey());
            bindPartyAllianceSelection();
            bindSource();
            // The pie is bound before the legend because bindLegendView reads the legend entries
            // that getPieData sets.
            bindPieChart();
            if (toShowTableView())
                bindTableView();
            else
                bindLegendView();
            bindCTAButtons(mBinding.tvCta1, mBinding.tvCta2, mStateItemArrayList.get(mCurrentIndex).getFooterCTA());

        } catch (Exception ex) {
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    private void bindPieChart() {
        mBinding.pieChart.setData(getPieData());
        mBinding.pieChart.highlightValues(null);
        // Removes the last child, taken to be the centre view added in initUI or by the previous
        // call, and adds a new one for the current state, keeping it last.
        mBinding.rlPieChart.removeViewAt(mBinding.rlPieChart.getChildCount() - 1);
        mBinding.rlPieChart.addView(getPieCenterView());
    }

    private ElectionExitPollModel.StateItem getCurrentStateItem() {
        return mStateItemArrayList.get(mCurrentIndex);
    }

    /*Draws the center part of the pie*/
    public class PieCenterView extends View {
        private ElectionExitPollModel.StateItem stateItem;
        private final Paint paint;
        private Bitmap targetBitmap;
        private int yOffsetInPx;

        public PieCenterView(Context context, ElectionExitPollModel.StateItem stateItem) {
            super(context);
            this.stateItem = stateItem;
            // A 0dp offset gives 0 px, so getXPercentOfPieRadius works from half the full pie
            // width.
            this.yOffsetInPx = Utils.convertDPToPixels(0, context);
            paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme)
                targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.electiontargetdark);

            else
                targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.electiontarget);

        }
        private int getXPercentOfPieRadius(int x) {
            // Uses integer maths: with a 600px pie width, x = -35 gives 300 * -35 / 100 = -105,
            // that is 105px above centre; positive x goes below centre.
            return (getResources().getDimensionPixelSize(R.dimen.election_pie_width) - yOffsetInPx) / 2 * x / 100;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The origin moves to the view centre, so the coordinates below are offsets from it,
            // and the CENTER alignment centres text horizontally there.
            canvas.translate(getWidth() / 2, getHeight() / 2);
            int wins = 0;
            try {
                // The count is leads plus wins; if leads parses but wins does not, only leads is
                // shown, and if leads fails the result is 0. For example, leads "12" and wins "30"
                // show 42.
                wins += Integer.parseInt(stateItem.getLeads());
                wins = wins + Integer.parseInt(stateItem.getWins());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String seatsInfo = String.valueOf(wins);
            paint.setColor(totalSeatsColour);
            if (stateItem.isShowTargetLine()) {
                // The bitmap's bottom edge sits at -35 percent of the radius and its left edge at
                // the horizontal centre.
                canvas.drawBitmap(targetBitmap, 0, getXPercentOfPieRadius(-35) - targetBitmap.getHeight(), paint);
            }
            if (!TextUtils.isEmpty(stateItem.getTargetText())) {
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.election_pie_target_text_size));
                paint.setColor(targetColour);
                canvas.drawText(stateItem.getTargetText(), 0, getXPercentOfPieRadius(-30), paint);
            }
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.election_pie_all_seats_text_size));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setColor(totalSeatsColour);
            // The seat line, for example "42/200", sits 15 percent of the radius below centre, and
            // the caption 35 percent below.
            canvas.drawText(seatsInfo + "/" + stateItem.getTotalSeats(), 0, getXPercentOfPieRadius(15), paint);
            paint.setColor(captionColour);
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.election_pie_caption_text_size));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            if (!TextUtils.isEmpty(stateItem.getCaption())) {
                canvas.drawText(stateItem.getCaption(), 0, getXPercentOfPieRadius(35), paint);
            }
        }

        @Override
        protected void onMeasure( int widthMeasureSpec,  int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The width follows the parent's spec, while the height is always the
            // election_pie_height dimension.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getResources().getDimensionPixelSize(R.dimen.election_pie_height));
        }
    }
}
