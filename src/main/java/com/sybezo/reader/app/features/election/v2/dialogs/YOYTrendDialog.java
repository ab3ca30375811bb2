/*
 * Shows a dialog with a line chart of each party's results across election years, as seat counts
 * or vote-share percentages. onCreate builds the window and views, then fetchTrendData asks
 * FeedManager for a DataHub at the stored url. The response callback keeps the DataHub and passes
 * it to setData, which turns each party into one LineDataSet keyed by year. The two toggle buttons
 * switch between seats and vote share, reusing the kept DataHub when present and refetching
 * otherwise. Tapping a point builds a marker listing every party's value for that year, and
 * failures show an error view whose retry refetches with refresh on.
 */
package com.sybezo.reader.app.features.election.v2.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.model.PartyResult;
import com.sybezo.reader.app.features.election.v2.model.YearData;
import com.sybezo.reader.app.features.election.v2.utils.DataHubManager;
import com.sybezo.reader.app.features.election.v2.views.CustomMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YOYTrendDialog extends Dialog implements
        OnChartValueSelectedListener, View.OnClickListener, IRetryListener {

    /**
     * Chart views and the marker are bound in initUi, so none of them may be touched before
     * onCreate has run.
     */
    private LineChart mChart;
    private FrameLayout mErrorContainer;
    /**
     * Holds the most recently built data set; setData reuses it across parties and years rather
     * than declaring a local.
     */
    private LineDataSet set;
    private CustomMarkerView marker;
    private Context mContext;
    /**
     * Tracks the current mode so onValueSelected knows whether to add a percent sign or print
     * whole seat counts.
     */
    private boolean isVoteShare;
    /**
     * Last DataHub parsed from the feed; the toggle handlers redraw from it without a network call
     * while it is non-null.
     */
    private DataHub dataHub;
    private ProgressBar progressBar;
    private LinearLayout llToggelBtn;
    private TextView yAxisVal;
    private LinearLayout partyContainer;
    private ToggleButton toggleBtnSeat;
    private ToggleButton toggleBtnVoteShare;
    /**
     * Stays true until a toggle is pressed, so the X-axis animation in setChartAxis plays only for
     * the first chart shown by onCreate.
     */
    private boolean isFirstTime = true;
    private String url;
    /**
     * Read as seconds by fetchTrendData and turned into the feed's cache lifetime in minutes.
     */
    private int dptValue;
    private ArrayList<Integer> electionYears;
    private String state;

    /**
     * Only stores the arguments; views are not inflated until onCreate.
     */
    public YOYTrendDialog(Context context, ArrayList<Integer> electionYears, String state, String url, int dptValue) {
        super(context);
        this.mContext = context;
        this.electionYears = electionYears;
        this.state = state;
        this.url = url;
        this.dptValue = dptValue;
    }

    /**
     * Inflates one legend row per party and tints both its icon and its name with the party colour
     * from DataHubManager, so it must run after dataHub is set; setData clears partyContainer
     * first to avoid duplicate rows.
     */
    private void addPartyColor(String partyName, LayoutInflater inflater) {
        View partyColor = inflater.inflate(R.layout.party_with_color, null);
        TextView parName = partyColor.findViewById(R.id.party_name);
        ImageView imageView = partyColor.findViewById(R.id.party_image);
        parName.setText(partyName);
        DrawableCompat.setTint(imageView.getDrawable(), DataHubManager.getInstance().getPartyColor(dataHub, partyName));
        parName.setTextColor(DataHubManager.getInstance().getPartyColor(dataHub, partyName));
        partyContainer.addView(partyColor);
    }

    private void fetchTrendData(final boolean isVoteshare, boolean refresh) {

        StringBuilder yearIds = new StringBuilder();
        // A null or empty year list skips the request and shows the error view straight away,
        // hiding the spinner.
        if (electionYears != null && electionYears.size() > 0) {
            // Sorts the stored list in place, so the caller's list ends up in ascending year
            // order.
            Collections.sort(electionYears);
            int position = 0;
            for (Integer d : electionYears) {
                yearIds.append(d);
                if (position < electionYears.size() -1) {
                    yearIds.append(",");
                }
                position++;
            }
            progressBar.setVisibility(View.VISIBLE);
            mErrorContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(url)) {
                // The callback runs when the feed answers; a failed response or a missing business
                // object shows the error view, flagging whether the network was unavailable, and
                // passes this dialog as the retry listener.
                FeedParams.GetParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url, response -> {
                    FeedResponse feedResponse = (FeedResponse) response;
                    Log.d("ElectionFeed", "YOYTrendDialog, fetchTrendData, onDataProcessed, from cache : " + feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded() : false));
                    if (!feedResponse.hasSucceeded() || feedResponse.getBusinessObj() == null) {
                        progressBar.setVisibility(View.GONE);
                        MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer, feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE ? true : false, this);
                        return;
                    }
                    // The body is parsed as DataHub because of setModelClassForJson below; keeping
                    // it lets the toggles redraw without fetching again.
                    dataHub = (DataHub) feedResponse.getBusinessObj();
                    if (dataHub != null) {
                        setChartParams(dataHub, isVoteshare);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer, false, this);
                    }
                }).setModelClassForJson(DataHub.class).isToBeRefreshed(refresh);
                Log.d("ElectionFeed", "YOYTrendDialog, fetchTrendData, url : " + url);
                // Cache time in minutes comes from dptValue in seconds, with integer division and
                // a one-minute floor: 45 gives 1, 150 gives 2, and 0 or a negative value falls
                // back to 30.
                if (dptValue > 0) {
                    if (dptValue < 60) {
                        feedParamBuilder.setCachingTimeInMins(1);
                    } else {
                        feedParamBuilder.setCachingTimeInMins(dptValue/60);
                    }
                } else {
                    feedParamBuilder.setCachingTimeInMins(30);
                }
                FeedManager.getInstance().executeRequest(feedParamBuilder.build());
            } else {
                progressBar.setVisibility(View.GONE);
                MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer, false, this);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer, false, this);
        }
    }

    /**
     * Drops the fraction from whole numbers so years and round values read cleanly: 2019.0 gives
     * "2019", 45.5 gives "45.5". Infinity is excluded because floor of infinity equals itself and
     * the int cast would clamp it.
     */
    private String getLabelValue(float value) {
        if (value == Math.floor(value) && !Float.isInfinite(value)) {
            return "" + (int) value;
        } else {
            return "" + value;
        }
    }

    /**
     * Must follow setContentView, because every view here is looked up in the dialog's content;
     * setChartDefaultSettings needs mChart bound first.
     */
    private void initUi() {
        mChart = findViewById(R.id.linechart);
        mErrorContainer = findViewById(R.id.error_container);
        marker = new CustomMarkerView(getContext(), R.layout.marker_view);
        findViewById(R.id.ic_cancel).setOnClickListener(this);
        setChartDefaultSettings();
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        llToggelBtn = findViewById(R.id.ll_toggle_btn);
        yAxisVal = findViewById(R.id.y_axis_val);
        partyContainer = findViewById(R.id.party_container);
        toggleBtnSeat = findViewById(R.id.tbtn_seats);
        toggleBtnVoteShare = findViewById(R.id.tbtn_voteshare);
        toggleBtnSeat.setOnClickListener(this);
        toggleBtnVoteShare.setOnClickListener(this);
    }

    /**
     * Sets the left Y-axis scale for the chosen mode; X values are years, so they are printed as
     * plain integers.
     */
    private void setChartAxis(boolean isVoteShare) {
        // Y Axis
        AxisBase yAxis = mChart.getAxisLeft();
        // X Axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter((value, axis) -> "" + ((int) value));

        // Vote share is a percentage, so the axis is fixed from 0 to 100 with a step of 20.
        if (isVoteShare) {
            yAxis.setAxisMaximum(100f);
            yAxis.setAxisMinimum(0f);
            yAxis.setGranularity(20f);
        } else {
            // With no data loaded yet, as when onCreate calls this before the response arrives,
            // only the minimum of 0 is applied.
            if (dataHub != null) {
                // The seat maximum comes from the first year in the list, and from its first state
                // when a state is given. With 200 total seats the axis tops out at 200 with a step
                // of 100, i.e. half the total.
                if (!TextUtils.isEmpty(state) && dataHub.getYearData().get(0).getStates() != null && dataHub.getYearData().get(0).getStates().size() > 0 && dataHub.getYearData().get(0).getStates().get(0) != null) {
                    yAxis.setAxisMaximum(dataHub.getYearData().get(0).getStates().get(0).getTotalSeats());
                    yAxis.setGranularity(Math.abs(dataHub.getYearData().get(0).getStates().get(0).getTotalSeats() / 2));
                } else {
                    yAxis.setAxisMaximum(dataHub.getYearData().get(0).getTotalSeats());
                    yAxis.setGranularity(Math.abs(dataHub.getYearData().get(0).getTotalSeats() / 2));
                }
            }
            yAxis.setAxisMinimum(0f);
        }
        if (isFirstTime) {
            mChart.animateX(2500);
        }
        yAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * Fixed chart setup done once: zooming is off, borders are drawn, and the right axis is hidden
     * so only the left axis carries values.
     */
    private void setChartDefaultSettings() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setScaleEnabled(false);
        // X Axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.setDrawBorders(true);
        mChart.setBorderColor(getContext().getResources().getColor(R.color.borderColor));
        mChart.getDescription().setText("");
        mChart.setNoDataText("You need to provide data for the chart.");
        mChart.getAxisRight().setEnabled(false);
    }

    /**
     * Clears the marker and its text before redrawing so a tooltip from the previous mode is not
     * left over the new lines.
     */
    private void setChartParams(DataHub dataHub, boolean isVoteshare) {
        mChart.setMarker(null);
        marker.setValues(null);
        setData(dataHub, isVoteshare);
    }

    private void setData(DataHub dataHub, boolean isVoteshare) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<String> partyNames = new ArrayList<>();
        // Parties come only from the latest year in the data: the first loop finds the highest
        // year, the second takes that year's party names, from its first state when a state is
        // given, and stops.
        if (dataHub.getYearData() != null && dataHub.getYearData().size() > 0) {
            int max = 0;
            for (YearData yearData : dataHub.getYearData()) {
                if (yearData.getYear() > max) {
                    max = yearData.getYear();
                }
            }
            for (YearData yearData : dataHub.getYearData()) {
                if (max != yearData.getYear()) {
                    continue;
                }
                if (!TextUtils.isEmpty(state) && yearData.getStates() != null && yearData.getStates().size() > 0 && yearData.getStates().get(0) != null) {
                    for (PartyResult partyResult : yearData.getStates().get(0).getPartyResults()) {
                        partyNames.add(partyResult.getName());
                    }
                } else {
                    for (PartyResult partyResult : yearData.getPartyResult()) {
                        partyNames.add(partyResult.getName());
                    }
                }
                break;
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // Legend rows are rebuilt from scratch on every redraw, since the chart's own legend
            // is disabled below.
            partyContainer.removeAllViews();
            for (String partyName : partyNames) {
                if (inflater != null) {
                    addPartyColor(partyName, inflater);
                }
                ArrayList<Entry> yValues = new ArrayList<>();
                // Gathers this party's points across every year into yValues; a new data set is
                // built after each year over the list so far, so the one left in set covers all
                // years found.
                for (YearData yearData : dataHub.getYearData()) {
                    if (!TextUtils.isEmpty(state) && yearData.getStates() != null && yearData.getStates().size() > 0 && yearData.getStates().get(0).getPartyResults() != null) {
                        setYAxisValues(yearData.getStates().get(0).getPartyResults(), yValues, partyName, isVoteshare, yearData.getYear());
                    } else if (yearData.getPartyResult() != null) {
                        setYAxisValues(yearData.getPartyResult(), yValues, partyName, isVoteshare, yearData.getYear());
                    }

                    if (yValues.size() > 0) {
                        set = new LineDataSet(yValues, partyName);

                        // A colour of 0 is treated as no colour known, leaving the library's
                        // default line colour.
                        if (DataHubManager.getInstance().getPartyColor(dataHub, partyName) != 0) {
                            set.setColor(DataHubManager.getInstance().getPartyColor(dataHub, partyName));
                            set.setCircleColor(DataHubManager.getInstance().getPartyColor(dataHub, partyName));
                        }
                        setParams(set);
                    }
                }
                if (set != null) {
                    dataSets.add(set);
                }
            }
            // With at least one series the chart, toggles and chart view are shown and the spinner
            // hidden; otherwise the error view is shown instead.
            if (dataSets.size() > 0) {
                LineData lineData = new LineData(dataSets);
                mChart.setData(lineData);
                mChart.getLegend().setEnabled(false);
                // Tapping the marker closes the whole dialog.
                marker.setOnClickListener(v -> dismiss());
                progressBar.setVisibility(View.GONE);
                llToggelBtn.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.VISIBLE);
            } else {
                MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer, false, this);
            }
        } else {
            MessageHelper.showElectionErrorDialogMessage(mContext, mErrorContainer, false, this);
        }
    }

    /**
     * The width is the screen width minus 20dp, the height wraps content, and the dialog is not
     * cancelable, so back presses and outside taps do not close it.
     */
    private void setLayoutConstraints() {
        Window window = getWindow();
        window.setLayout(DeviceUtil.getScreenWidth(mContext) - Utils.convertDPToPixels(20, mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    /**
     * Thin lines with small solid dots; value labels on points and the horizontal highlight line
     * are hidden because the marker shows values instead.
     */
    private void setParams(LineDataSet setLine) {
        setLine.setLineWidth(1.0f);
        setLine.setCircleRadius(3.0f);
        setLine.setDrawCircleHole(false);
        setLine.setValueTextSize(15f);
        setLine.setDrawHorizontalHighlightIndicator(false);
        setLine.setDrawValues(false);
    }

    /**
     * Adds one point per result whose name matches partyName ignoring case, with the year as X and
     * either vote share or won seats as Y; a year with no match adds nothing.
     */
    private void setYAxisValues(ArrayList<PartyResult> partyResults, ArrayList<Entry> yValues,String partyName, boolean isVoteshare, int year) {
        for (PartyResult partyResult1 : partyResults) {
            if (partyResult1.getName().equalsIgnoreCase(partyName)) {
                if (isVoteshare) {
                    yValues.add(new Entry(Float.valueOf(year), (float) partyResult1.getVoteShare()));
                } else {
                    yValues.add(new Entry(Float.valueOf(year), (float) partyResult1.getWonSeats()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two toggles act like a radio pair: pressing an already checked one re-checks it, and
        // checking one unchecks the other.
        switch (v.getId()) {
            case R.id.ic_cancel:
                dismiss();
                break;
            case R.id.tbtn_seats:
                isVoteShare = false;
                // isFirstTime is cleared before setChartAxis so switching modes does not replay
                // the opening animation.
                if (toggleBtnSeat.isChecked()) {
                    if (dataHub != null && dataHub.getYearData() != null) {
                        setChartParams(dataHub, false);
                    } else {
                        // Without loaded data the fetch is asynchronous, so setChartAxis below
                        // runs before the response and gets only the minimum of 0.
                        fetchTrendData(false, false);
                    }
                    yAxisVal.setText("No. of seats");
                    toggleBtnVoteShare.setChecked(false);
                    isFirstTime = false;
                    setChartAxis(false);
                } else {
                    toggleBtnSeat.setChecked(true);
                }
                break;

            case R.id.tbtn_voteshare:
                if (toggleBtnVoteShare.isChecked()) {
                    if (dataHub != null && dataHub.getYearData() != null) {
                        setChartParams(dataHub, true);
                    } else {
                        fetchTrendData(true, false);
                    }
                    setChartAxis(true);
                    isVoteShare = true;
                    isFirstTime = false;
                    yAxisVal.setText("% of voteshare");
                    toggleBtnSeat.setChecked(false);
                } else {
                    toggleBtnVoteShare.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes first because both the window layout and initUi rely on the
        // inflated content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_line_chart);
        setLayoutConstraints();
        initUi();
        fetchTrendData(false, false);
        // Seats mode is the default, matching the fetch started just above.
        setChartAxis(false);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    @Override
    public void onReTry(View view) {
        // Retry forces a fresh request in seats mode by passing refresh as true.
        fetchTrendData(false, true);
    }

    /**
     * Builds the marker text for the tapped year: the year on the first line, then each data set's
     * label and value at that X. A Y of -1 is skipped. For 2019 in vote-share mode the text reads
     * like "2019", then "A : 45.5%", then "B : 30%", one per line.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        StringBuilder stringBuilder = new StringBuilder(getLabelValue(e.getX()) + "\n");
        for (int i = 0; i < mChart.getLineData().getDataSets().size(); i++) {
            if (mChart.getLineData().getDataSets().get(i) != null) {
                List<Entry> entryList = mChart.getLineData().getDataSets().get(i).getEntriesForXValue(e.getX());
                for (Entry entry : entryList) {
                    if (entry.getY() != -1f) {
                        if (isVoteShare) {
                            stringBuilder.append(mChart.getLineData().getDataSetByIndex(i).getLabel());
                            stringBuilder.append(" : ");
                            stringBuilder.append(getLabelValue(entry.getY()));
                            stringBuilder.append("%");
                        } else {
                            stringBuilder.append(mChart.getLineData().getDataSetByIndex(i).getLabel());
                            stringBuilder.append(" : ");
                            stringBuilder.append((int) entry.getY());
                        }
                        // A line break is added after every data set except the one at the last
                        // index, so no empty line ends the text.
                        if (i != mChart.getLineData().getDataSets().size() -1) {
                            stringBuilder.append("\n");
                        }
                    }
                }
            }
        }
        // The marker is attached only after its text is ready, and setChartParams detaches it
        // again on the next redraw.
        marker.setValues(stringBuilder.toString());
        marker.setChartView(mChart);
        mChart.setMarker(marker);
    }
}
