/*
 * Renders an election result card for one state at a time: a 270-degree ring chart of seats per
 * party or per alliance, a custom view drawn in the ring's hole with the seat total, and either a
 * legend or a table, plus state tabs and party/alliance toggle buttons. getPopulatedView binds the
 * layout, asks the subclass for the list of states and calls initUI, which styles the chart and
 * builds the tabs. A tab selection sets mCurrentIndex and a toggle click changes the
 * party/alliance choice; both then call updateView, which rebinds every part for the state at
 * mCurrentIndex. mCurrentIndex, mStateItemArrayList and responseItem are shared by all the bind
 * methods, so they must be set before any of them run.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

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
import com.sybezo.reader.model.ElectionModel;
import com.sybezo.reader.model.ElectionModel.StateItem;
import com.sybezo.reader.model.ElectionModel.StateItem.StateSubItem;
import com.sybezo.reader.model.ElectionPartyAllianceTable;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Subclasses decide which states appear, which index to start on and what setVisibility does; this
 * class also listens for tab changes so each selected tab redraws the card.
 */
public abstract class BaseElectionPieView extends BaseElectionView implements TabLayout.OnTabSelectedListener {
    /**
     * Set on every getPopulatedView call; all bind methods read views through it.
     */
    protected ViewElectionPieBinding mBinding;
    /**
     * States shown as tabs, in tab order; tab position i maps to index i here.
     */
    protected ArrayList<StateItem> mStateItemArrayList;
    /**
     * Index into mStateItemArrayList of the state on screen; read by every bind method and by the
     * center view's click handler.
     */
    protected int mCurrentIndex;
    protected String mStateKey;

    /**
     * Whole response, kept for the party and alliance names and the data source text.
     */
    private ElectionModel responseItem;
    /**
     * Theme-dependent colours filled by setColorCode before the first chart is built;
     * pieValuesColor styles the slice values and the other three are read by PieCenterView.onDraw.
     */
    private int pieValuesColor;
    private int targetColour;
    private int captionColour;
    private int totalSeatsColour;

    public BaseElectionPieView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_election_pie;
    }

    @Override
    protected View getPopulatedView(View convertView, BaseElectionModel model,
                                    NewsItems.NewsItem newsItem) {
        // Reads the state key from the news item; the subclasses can use it when filtering or
        // picking the starting state.
        mStateKey = newsItem.getStateKey();
        mBinding = (ViewElectionPieBinding) DataBindingUtil.bind(convertView);
        responseItem = (ElectionModel) model;
        // The filtered list must exist before initUI, which reads it to pick the index and build
        // the chart.
        mStateItemArrayList = getFilteredStateList(responseItem);
        initUI(responseItem);
        return mBinding.getRoot();
    }

    @Override
    protected boolean isToBeShownForResponse(BaseElectionModel model) {
        // The card is shown only when the response has at least one state.
        return !CollectionUtils.isEmpty(((ElectionModel) model).getStateItemArrayList());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pie_layout:
                // Tapping the chart area opens the target of the state currently shown.
                handleCTAClick(mStateItemArrayList.get(mCurrentIndex));
                break;
            case R.id.tbtn_alliance:
                // Records the alliance choice under the state's name, then rebuilds chart, legend
                // or table and toggles for it.
                updateAlliancePartySelection(mStateItemArrayList.get(mCurrentIndex).getName(), true);
                updateView();
                break;
            case R.id.tbtn_party:
                updateAlliancePartySelection(mStateItemArrayList.get(mCurrentIndex).getName(), false);
                updateView();
                break;
            default:
                break;
        }
    }

    /**
     * Subclass hook for showing or hiding parts of the card.
     */
    protected abstract void setVisibility();

    /**
     * Returns the states to show as tabs; an empty or null result hides the whole card in initUI.
     */
    protected abstract ArrayList<StateItem> getFilteredStateList(ElectionModel electionModel);

    /**
     * Returns the index to start on; -1 is treated by updateView as no saved index, and any
     * out-of-range value makes initUI fall back to 0.
     */
    protected abstract int getLastSavedIndex();

    private void handleCTAClick(StateItem stateItem) {
        // Builds the navigation from the state's own id, domain, template, URL, headline and
        // channel, passing null for one argument and false for the flag.
        HandleTemplates handleTemplates = new HandleTemplates(mContext, stateItem.getId(), stateItem.getDomain(),
                stateItem.getTemplate(), stateItem.getWebUrl(), null, stateItem.getHeadLine(),
                stateItem.getChannelId(), false);
        handleTemplates.handleType();
    }

    private void bindPieChart() {
        // getPieData also replaces the chart's custom legend entries, so this must run before
        // bindLegendView reads them.
        mBinding.pieChart.setData(getPieData(mStateItemArrayList.get(mCurrentIndex)));
        mBinding.pieChart.highlightValues(null);
        // Removes the last child of the chart container, relying on it being the center view added
        // in initUI, then adds a new one for the current state.
        mBinding.rlPieChart.removeViewAt(mBinding.rlPieChart.getChildCount() - 1);
        mBinding.rlPieChart.addView(getPieCenterView());
    }

    private void initUI(ElectionModel electionModel) {
        // An empty or null list hides the root layout and skips all binding, so no index is ever
        // read.
        if (mStateItemArrayList != null && !mStateItemArrayList.isEmpty()) {
            setColorCode();
            // Clamps the saved index so that, for example, a saved 5 with three states becomes 0.
            mCurrentIndex = getLastSavedIndex();
            if (mCurrentIndex < 0 || mCurrentIndex >= mStateItemArrayList.size()) {
                mCurrentIndex = 0;
            }
            // Needs mCurrentIndex set first because it builds the first chart data from that
            // state.
            setPieChart(mBinding.pieChart);
            // Added after the chart so it is the container's last child, which bindPieChart later
            // removes.
            mBinding.rlPieChart.addView(getPieCenterView());

            mBinding.tbtnAlliance.setOnClickListener(this);
            mBinding.tbtnParty.setOnClickListener(this);
            mBinding.pieLayout.setOnClickListener(this);
            mBinding.tbtnParty.setText(electionModel.getPartyName());
            mBinding.tbtnAlliance.setText(electionModel.getAllianceName());
            // Builds the tabs and posts the selection that triggers the first updateView.
            bindStateTabsIfRequired(mBinding.tabs);
        } else {
            mBinding.rootLayoutPie.setVisibility(View.GONE);
        }
    }

    private void setColorCode() {
        // Day themes get dark text and night mode gets white and grey text.
        if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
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

    private void setPieChart(PieChart pieChart) {
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        // Extra room on the left, top and right for the values drawn outside the slices.
        pieChart.setExtraOffsets(18.f, 10.f, 18.f, 0.f);
        pieChart.setUsePercentValues(false);
        pieChart.setDrawSlicesUnderHole(false);
        pieChart.setDrawEntryLabels(false);

        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setHighlightPerTapEnabled(false);

        // Hole radius 75 leaves a thin ring, maxAngle 270 draws three quarters of a circle, and
        // rotation 135 starts it at the lower left so the gap sits at the bottom.
        pieChart.setHoleRadius(75);
        pieChart.setMaxAngle(270);
        pieChart.setRotationEnabled(false);
        pieChart.setRotationAngle(135);
        pieChart.setTransparentCircleRadius(0);
        pieChart.setData(getPieData(mStateItemArrayList.get(mCurrentIndex)));
        pieChart.highlightValues(null);
        // The built-in legend stays off; getLegendView draws its own legend from the entries.
        pieChart.getLegend().setEnabled(false);
    }

    protected void updateView() {
        try {
            // Guards against a tab position outside the list.
            if (mCurrentIndex < 0 || mCurrentIndex >= mStateItemArrayList.size()) {
                return;
            }
            // Skips saving only when index 0 is shown and there is no saved index (-1); otherwise
            // the shown state's key is written to preferences.
            if (mCurrentIndex != 0 || getLastSavedIndex() != -1) {
                TOISharedPreferenceUtil.writeToPrefrences(mContext,
                        "SP_ELECTION_PIE_LAST_SHOW_STATE_KEY",
                        mStateItemArrayList.get(mCurrentIndex).getKey());
            }
            // Toggles first, then chart (which refreshes the legend entries), then table or
            // legend, buttons and source.
            bindPartyAllianceSelection();
            bindPieChart();
            if (toShowTableView()) {
                bindTableView();
            } else {
                bindLegendView();
            }
            bindCTAButtons(mBinding.tvCta1, mBinding.tvCta2, mStateItemArrayList.get(mCurrentIndex).getFooterCTA());
            bindSourceName();
        } catch (Exception exception) {
            ToiCrashlyticsUtil.logException(exception);
        }
    }

    private boolean toShowTableView() {
        StateItem stateItem = mStateItemArrayList.get(mCurrentIndex);
        // The state's own flag chooses between the table and the legend.
        return stateItem.isShowTable();
    }

    private void bindLegendView() {
        // Clearing first stops legends from stacking on repeated updates.
        mBinding.legendView.removeAllViews();
        mBinding.legendView.addView(getLegendView(mBinding.pieChart));
    }

    private void bindTableView() {
        StateItem selectedItem = mStateItemArrayList.get(mCurrentIndex);
        TableLayout tableLayout = mBinding.tableContainer;
        // The heading and the rows come from the same alliance flag, so the table shows alliance
        // names with alliance rows or party names with party rows.
        ElectionPartyAllianceTable datamodel = new ElectionPartyAllianceTable(
                isAllianceSelectedForState(selectedItem.getName(), selectedItem.isAllianceSelectedByDefault()) ?
                        responseItem.getAllianceName() : responseItem.getPartyName(),
                selectedItem.getPreviousYear(),
                selectedItem.getCurrentYear(),
                selectedItem.getSelectedCollection(isAllianceSelectedForState(selectedItem.getName(), selectedItem.isAllianceSelectedByDefault())),
                selectedItem.isShowChange());
        bindPartyAllianceTable(tableLayout, datamodel);
    }


    private void bindSourceName() {
        // The source line is hidden when the response has no source text.
        if (TextUtils.isEmpty(responseItem.getSource())) {
            mBinding.tvDataSource.setVisibility(View.GONE);
        } else {
            mBinding.tvDataSource.setVisibility(View.VISIBLE);
            mBinding.tvDataSource.setText(responseItem.getSource());
        }
    }

    private void bindPartyAllianceSelection() {
        StateItem stateItem = mStateItemArrayList.get(mCurrentIndex);
        // Both toggles are hidden if either the party list or the alliance list is missing, since
        // switching needs both.
        if (stateItem.getStateParties() == null || stateItem.getStateAlliances() == null) {
            mBinding.tbtnParty.setVisibility(View.GONE);
            mBinding.tbtnAlliance.setVisibility(View.GONE);
        } else {
            // Exactly one toggle is checked, matching the stored or default alliance choice for
            // this state.
            mBinding.tbtnParty
                    .setChecked(!isAllianceSelectedForState(stateItem.getName(), stateItem.isAllianceSelectedByDefault()));
            mBinding.tbtnAlliance
                    .setChecked(isAllianceSelectedForState(stateItem.getName(), stateItem.isAllianceSelectedByDefault()));
            mBinding.tbtnParty.setVisibility(View.VISIBLE);
            mBinding.tbtnAlliance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position equals list index because tabs are built in list order.
        mCurrentIndex = tab.getPosition();
        updateView();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private PieData getPieData(StateItem stateItem) {
        // Sorts the selected collection in place using the items' natural order, so the legend and
        // the slices follow that order and the model list stays sorted.
        Collections.sort(stateItem.getSelectedCollection(isAllianceSelectedForState(stateItem.getName(), stateItem.isAllianceSelectedByDefault())));

        ArrayList<LegendEntry> legendEntries = new ArrayList<>();
        for (StateSubItem subItem : stateItem.getSelectedCollection(isAllianceSelectedForState(stateItem.getName(), stateItem.isAllianceSelectedByDefault()))) {
            // Items with no name get no legend entry but can still get a slice below.
            if (TextUtils.isEmpty(subItem.getName())) {
                continue;
            }
            LegendEntry legendEntry = new LegendEntry();

            legendEntry.formColor = getColorCode(subItem.getColorCode());
            legendEntry.label = subItem.getName();
            legendEntries.add(legendEntry);
        }
        // These custom entries are what getLegendView later reads back from the chart.
        mBinding.pieChart.getLegend().setCustom(legendEntries);
        ArrayList<StateSubItem> subItemsToWorkUpon = new ArrayList();
        ArrayList<Float> entries = new ArrayList<>();
        for (StateSubItem subItem : stateItem.getSelectedCollection(isAllianceSelectedForState(stateItem.getName(), stateItem.isAllianceSelectedByDefault()))) {
            // Only the exact string "0" is skipped; a value that fails to parse still adds a
            // zero-sized slice.
            if ("0".equals(subItem.getLeadwin())) {
                continue;
            }
            float f = 0f;
            try {
                f = Float.valueOf(subItem.getLeadwin());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            entries.add(f);
            subItemsToWorkUpon.add(subItem);
        }
        // With nothing to draw, one entry of the total seat count fills the ring.
        if (subItemsToWorkUpon.size() == 0) {
            entries.add(Float.parseFloat(stateItem.getTotalSeats()));
        }

        // Raise small slices to a fortieth of all seats and take the difference proportionally from the larger ones
        float thresholdToBeCrossed = Float.parseFloat(stateItem.getTotalSeats()) / 40f;
        // Example with 200 seats, so the threshold is 5: entries 120, 2 and 78 become 120, 5 and
        // 78, with a deficit of 3 and an overflow of 198.
        float totalDeficit = 0;
        float totalOverflow = 0;
        // Entries equal to the threshold are neither raised nor counted in the overflow.
        for (int j = 0; j < entries.size(); j++) {
            if (entries.get(j) < thresholdToBeCrossed) {
                totalDeficit = totalDeficit + (thresholdToBeCrossed - entries.get(j));
                entries.set(j, thresholdToBeCrossed);
            } else if (entries.get(j) > thresholdToBeCrossed) {
                totalOverflow = totalOverflow + entries.get(j);
            }
        }

        // Fraction taken from each larger slice; in the example 3/198, about 0.0152.
        float k = totalDeficit / totalOverflow;

        for (int j = 0; j < entries.size(); j++) {
            float value = entries.get(j);
            if (value > thresholdToBeCrossed) {
                // In the example 120 becomes about 118.18 and 78 about 76.82, so the three entries
                // again add up to 200.
                value = value - k * (value);
            }
            entries.set(j, value);
        }


        ArrayList<PieEntry> values = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        if (subItemsToWorkUpon.size() == 0) {
            // The placeholder slice carries the total seats as its data and is drawn in light
            // grey.
            values.add(new PieEntry(entries.get(0), "", stateItem.getTotalSeats()));
            colors.add(getColorCode("#dedede"));
        } else {
            for (int i = 0; i < subItemsToWorkUpon.size(); ++i) {
                StateSubItem subItem = subItemsToWorkUpon.get(i);
                // Entries and subItemsToWorkUpon were filled in the same order, so index i pairs
                // each adjusted size with its item; the data carries the raw seat string.
                values.add(new PieEntry(entries.get(i), subItem.getName(), subItem.getLeadwin()));
                colors.add(getColorCode(subItem.getColorCode()));
            }
        }


        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setColors(colors);
        // Values are drawn outside the ring with a straight connector line and no second segment.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLineColor(Color.parseColor("#979797"));
        pieDataSet.setValueLineWidth(1f);
        pieDataSet.setValueLinePart2Length(0);
        pieDataSet.setValueLinePart1OffsetPercentage(100);

        PieData pieData = new PieData(pieDataSet);
        // ElectionPieValueFormatter decides the text of each slice value.
        pieData.setValueFormatter(new ElectionPieValueFormatter());
        pieData.setValueTextSize(18f);
        pieData.setValueTextColor(pieValuesColor);
        pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
        return pieData;
    }

    private View getLegendView(CustomPieChart pieChart) {
        int leftRightMargin = Utils.convertDPToPixels(32f, mContext);
        // Reads the entries set by getPieData and keeps the chart's own legend off.
        LegendEntry[] legendEntryList = pieChart.getLegend().getEntries();
        pieChart.getLegend().setEnabled(false);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.weight = 1;
        final LinearLayout legendLayout = new LinearLayout(mContext);
        legendLayout.setOrientation(LinearLayout.VERTICAL);
        legendLayout.setGravity(Gravity.CENTER);
        legendLayout.setLayoutParams(layoutParams1);
        // Rows wrap against the full screen width, not the width of the parent view.
        int maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int accumulatedWidth = 0;

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout rowLayout = new LinearLayout(mContext);
        rowLayout.setLayoutParams(lparams);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (LegendEntry entry : legendEntryList) {
            View child = mInflater.inflate(R.layout.view_election_legent_item, null, false);
            TOITextView text = child.findViewById(R.id.label);
            text.setText(entry.label);
            child.findViewById(R.id.labelColor).setBackgroundColor(entry.formColor);
            // Measuring with unspecified specs gives each item its natural width for the wrap
            // test.
            child.measure(0, 0);
            int viewWidth = child.getMeasuredWidth();
            accumulatedWidth += viewWidth;
            // Example with a limit of 984 pixels: items 400, 400 and 300 wide give running widths
            // 400 and 800 on one row, then 1100 starts a new row holding the 300 item.
            if (accumulatedWidth < maxWidth - leftRightMargin) {
                rowLayout.addView(child);
            } else {
                legendLayout.addView(rowLayout);
                rowLayout = new LinearLayout(mContext);
                rowLayout.setLayoutParams(lparams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                rowLayout.addView(child);
                accumulatedWidth = viewWidth;
            }
        }
        // Adds the last row, which the loop never adds itself.
        legendLayout.addView(rowLayout);

        return legendLayout;
    }

    private int getColorCode(String colorCode) {
        // Used only when the colour string fails to parse.
        int colorCodeApp = R.color.app_default_color;
        try {
            colorCodeApp = Color.parseColor(colorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colorCodeApp;
    }

    private PieCenterView getPieCenterView() {
        // A new center view is made for the current state on each rebind; its click opens
        // whichever state is current when tapped.
        PieCenterView pieCenterView = new PieCenterView(mContext, mStateItemArrayList.get(mCurrentIndex));
        pieCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCTAClick(mStateItemArrayList.get(mCurrentIndex));
            }
        });
        return pieCenterView;
    }

    private void setTabsFont(TabLayout tabs) {
        try {
            // Reaches into the TabLayout's first child, the tab strip, to set the font on each
            // tab's text; any change in that structure is caught and only printed.
            ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        FontUtil.setFonts(mContext, tabViewChild, FontUtil.FontFamily.ROBOTO_MEDIUM);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void bindStateTabsIfRequired(final TabLayout tabs) {

        tabs.addOnTabSelectedListener(this);
        if (mStateItemArrayList == null || mStateItemArrayList.isEmpty()) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < mStateItemArrayList.size(); ++i) {
                StateItem stateItem = mStateItemArrayList.get(i);
                TabLayout.Tab tab;
                // Reuses existing tabs and only adds the missing ones, then relabels all of them.
                if (tabs.getTabAt(i) == null) {
                    tab = tabs.newTab();
                    // Added unselected so that building the tabs does not fire onTabSelected for
                    // each one.
                    tabs.addTab(tab, false);
                } else {
                    tab = tabs.getTabAt(i);
                }
                tab.setText(stateItem.getName().toUpperCase());
            }
            setTabsFont(tabs);
        }
        // Posted so the selection runs after layout; selecting fires onTabSelected, which does the
        // first full updateView.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                tabs.getTabAt(mCurrentIndex).select();
            }
        });
    }

    /**
     * Draws the text in the ring's hole: an optional target image and target text, the seats
     * counted so far over the total seats, and a caption.
     */
    public class PieCenterView extends View {

        private final Paint paint;
        private StateItem stateItem;
        private int yOffsetInPx;
        private Bitmap targetBitmap;

        public PieCenterView(Context context, StateItem stateItem) {
            super(context);
            this.stateItem = stateItem;
            // 0 dp converts to 0, so the radius in getXPercentOfPieRadius is half the full pie
            // width.
            yOffsetInPx = Utils.convertDPToPixels(0, context);
            paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The target image follows the theme, like the colours in setColorCode.
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.electiontargetdark);
            } else {
                targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.electiontarget);
            }
        }

        /**
         * Builds an isosceles triangle whose apex is at (xCentre, yTop) and whose base, 2*length
         * wide, sits length pixels lower.
         */
        private Path getTrianglePath(int xCentre, int yTop, int length) {
            Path triangle = new Path();
            triangle.moveTo(xCentre, yTop);
            triangle.lineTo(xCentre - length, yTop + length);
            triangle.lineTo(xCentre + length, yTop + length);
            triangle.close();
            return triangle;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Moves the origin to the view's centre, so x 0 is centred text and negative y offsets
            // draw above the middle.
            canvas.translate(getWidth() / 2, getHeight() / 2);
            int total = 0;
            try {
                // Counted seats are leads plus wins; if leads fails to parse the total stays 0,
                // and if only wins fails it keeps the leads, e.g. "10" and "x" give 10.
                total = total + Integer.parseInt(stateItem.getLeads());
                total = total + Integer.parseInt(stateItem.getWins());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String allSeatsData = String.valueOf(total);
            paint.setColor(totalSeatsColour);

            if (stateItem.isShowTargetLine()) {
                // The image's left edge is at the centre and its bottom edge at 35% of the radius
                // above it.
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
            // Draws the counted seats over the total seats, such as "112/200", just below the
            // centre.
            canvas.drawText(allSeatsData + "/" + stateItem.getTotalSeats(), 0, getXPercentOfPieRadius(15), paint);
            paint.setColor(captionColour);
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.election_pie_caption_text_size));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            if(!TextUtils.isEmpty(stateItem.getCaption())) {
                canvas.drawText(stateItem.getCaption(), 0, getXPercentOfPieRadius(35), paint);
            }
        }

        private int getXPercentOfPieRadius(int percent) {
            // Example: a 300-pixel pie width gives a radius of 150, and -35 percent gives
            // -5250/100, which is -52 after integer division.
            return (((getResources().getDimensionPixelSize(R.dimen.election_pie_width) - yOffsetInPx) / 2) * percent) / 100;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Takes the width offered by the parent and a fixed height from the pie height
            // dimension.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getResources().getDimensionPixelSize(R.dimen.election_pie_height));
        }
    }
}
