/*
 * Shows a top-anchored dialog listing election years in a vertical RecyclerView and reports the
 * chosen year to a caller. The constructor only stores its arguments, and onCreate inflates and
 * wires the views when the dialog is first shown. YearsListAdapter receives this dialog as its
 * click listener, so a tapped row reaches onYearItemClicked, which passes the index and year on
 * and then cancels the dialog.
 */
package com.sybezo.reader.app.features.election.v2.maps.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.maps.adapters.YearsListAdapter;

import java.util.ArrayList;

public class YearDialog extends Dialog implements YearsListAdapter.YearsListItemClickListener {
    private Context mContext;
    private ImageButton btnCancel;
    private RecyclerView yearsListView;
    private OnYearSelectedListener yearSelectedListener;
    private ArrayList<Integer> yearsList;
    private int currentYearIndex;

    /**
     * yearsList and currentYearIndex are kept by reference and handed to the adapter unchanged in
     * onCreate.
     */
    public YearDialog(Context context, ArrayList<Integer> yearsList, int currentYearIndex, OnYearSelectedListener yearSelectedListener) {
        super(context);

        mContext = context;
        this.yearsList = yearsList;
        this.yearSelectedListener = yearSelectedListener;
        this.currentYearIndex = currentYearIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.dialog_election_year);

        btnCancel = findViewById(R.id.cancel_btn);
        yearsListView = findViewById(R.id.years_list);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        yearsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        YearsListAdapter yearsListAdapter = new YearsListAdapter(mContext, yearsList, currentYearIndex, this);
        yearsListView.setAdapter(yearsListAdapter);

        // Touches outside the window do not close it; the cancel button and a year tap both call
        // cancel().
        setCanceledOnTouchOutside(false);

        int top = Utils.convertDPToPixels(107.0f, mContext);
        int dialogPadding = Utils.convertDPToPixels(16.0f, mContext);


        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = top;
        params.gravity = Gravity.TOP;
        // The height leaves a top-sized gap above and below. For example, if top converts to 214
        // px on a 1920 px tall screen, the height is 1920 - 428 = 1492 px.
        params.height = mContext.getResources().getDisplayMetrics().heightPixels - (top * 2);
        // The width leaves a 16 dp margin on each side of the screen.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels - (dialogPadding * 2);

        window.setAttributes(params);
    }

    public interface OnYearSelectedListener {
        void onYearSelectedListener(int index, int year);
    }

    @Override
    public void onYearItemClicked(int index, int year) {
        if (yearSelectedListener != null) {
            this.yearSelectedListener.onYearSelectedListener(index, year);
        }
        // This runs whether or not a listener was given, so picking a year always closes the
        // dialog.
        cancel();
    }
}
