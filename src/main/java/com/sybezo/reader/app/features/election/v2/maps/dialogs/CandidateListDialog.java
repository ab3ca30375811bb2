/*
 * Shows a candidate list in a dialog placed near the top of the screen, with a vertical
 * RecyclerView fed by CandidateListAdapter and a title that counts the candidates. onCreate
 * inflates the layout, wires the cancel button and then sizes the window from the screen size and
 * two margins. Built-in cancel on an outside touch is turned off, and onTouchEvent instead cancels
 * when an ACTION_DOWN falls outside the decor view's hit rect.
 */
package com.sybezo.reader.app.features.election.v2.maps.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.maps.adapters.CandidateListAdapter;
import com.sybezo.reader.app.features.election.v2.model.Candidate;
import com.sybezo.reader.app.features.election.v2.model.DataHub;

import java.util.ArrayList;

public class CandidateListDialog extends Dialog {

    private Context mContext;
    private ArrayList<Candidate> mCandidateArrayList;
    private DataHub mDatahub;

    private RecyclerView mCandidateListView;
    private ImageButton btnCancel;
    private TextView tvConstituencyTitle;

    /**
     * The list and the DataHub are passed as they are to the adapter in onCreate, and the list
     * size sets the title, so the list must be non-null by then.
     */
    public CandidateListDialog(@NonNull Context context, ArrayList<Candidate> candidateList, DataHub datahub) {
        super(context);
        this.mContext = context;
        this.mCandidateArrayList = candidateList;
        this.mDatahub = datahub;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_election_candidate_list);

        btnCancel = (ImageButton)findViewById(R.id.cancel_btn);
        mCandidateListView = (RecyclerView)findViewById(R.id.constituencyList);
        tvConstituencyTitle = (TextView)findViewById(R.id.constituency_title);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        mCandidateListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        CandidateListAdapter adapter = new CandidateListAdapter(mContext, mCandidateArrayList, mDatahub);
        mCandidateListView.setAdapter(adapter);
        // Built-in outside-touch cancel is switched off; the check in onTouchEvent takes its
        // place.
        setCanceledOnTouchOutside(false);

        // The count comes from the list size, e.g. 12 candidates gives "CANDIDATES(12)".
        tvConstituencyTitle.setText("CANDIDATES(" + mCandidateArrayList.size() + ")");

        // The two margins come from Utils.convertDPToPixels for 107 and 16; the same values set
        // both the window offset and its size below.
        int marginVertical = Utils.convertDPToPixels(107f, mContext);

        int marginHorizontal = Utils.convertDPToPixels(16f, mContext);

        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // With gravity TOP, y pushes the window down by marginVertical, and the height below
        // subtracts twice that value so the gaps above and below are equal.
        attributes.y = marginVertical;
        attributes.gravity = Gravity.TOP;

        // For a screen 2000 px high with marginVertical at 300 px, the height is 2000 - 600 = 1400
        // px; likewise the width loses marginHorizontal on each side.
        attributes.height = mContext.getResources().getDisplayMetrics().heightPixels - (2 * marginVertical);
        attributes.width = mContext.getResources().getDisplayMetrics().widthPixels - (2 * marginHorizontal);
        window.setAttributes(attributes);
        // FLAG_WATCH_OUTSIDE_TOUCH asks for notice of touches outside the window; onTouchEvent
        // below acts only on ACTION_DOWN.
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // I only care if the event is a DOWN action
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // create a rect for storing the window rect
            Rect r = new Rect();

            // retrieve the windows decorview and get its hit rect on screen
            getWindow().getDecorView().getHitRect(r);

            // check if the event position is inside the window rect
            boolean intersects = r.contains((int) event.getX(), (int) event.getY());

            // out-of-bounds, cancel
            if (!intersects) {
                cancel();
                // Returning false after cancel leaves the event unconsumed; a down inside the
                // rect, and every other action, goes to the default Dialog handling.
                return false;
            }
        }

        return super.onTouchEvent(event);
    }
}
