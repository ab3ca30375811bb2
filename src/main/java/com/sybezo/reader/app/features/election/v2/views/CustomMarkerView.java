package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mum.reader.R;

/**
 * Chart marker that shows a caller-supplied string rather than the highlighted entry's value.
 */
public class CustomMarkerView extends MarkerView {

    private TextView indices;
    private Context mContext;
    String values;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        // this markerview only displays a textview
        indices = findViewById(R.id.indices);
    }

    // callback which provides the marker position to be changed relative to its size
    public MPPointF getOffset() {
        // Centres the marker horizontally and places it fully above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // callback each time the marker is redrawn, can be used to update the
    // content (user-interface)

    public void refreshContent(Entry e, Highlight highlight) {
        // Shows whatever setValues last stored; if it was never called the text is null and the
        // view shows nothing.
        indices.setText(values);
        indices.setTextColor(mContext.getResources().getColor(com.mellabex.R.color.white));
        super.refreshContent(e, highlight);
    }

    /**
     * Must be called before the chart redraws the marker, or the previous string is shown.
     */
    public void setValues(String values) {
        this.values = values;
    }

}
