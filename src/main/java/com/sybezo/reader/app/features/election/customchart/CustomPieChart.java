/*
 * A pie chart view that swaps in CustomPieChartRenderer during init, so its values and labels are
 * drawn with the custom layout; the three constructors only pass their arguments to the base view.
 */
package com.sybezo.reader.app.features.election.customchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class CustomPieChart extends PieChart {

    public CustomPieChart(Context context) {
        super(context);
    }

    protected void init() {
        super.init();
        // Assigned after super.init() so it replaces the renderer the base chart sets up there,
        // and can use the animator and viewport handler that setup provides.
        mRenderer = new CustomPieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
