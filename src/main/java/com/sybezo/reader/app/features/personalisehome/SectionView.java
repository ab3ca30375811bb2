/*
 * Shows one reorderable list of home sections or tabs on the personalise-home screen. It inflates
 * its layout, titles the header by whether the preference key is "HOME_TABS", drops entries it
 * cannot resolve to a section (and any with id "MoreApp-01"), then hands the same list to a
 * SectionsAdapter and attaches an ItemTouchHelper. The view is also the adapter's
 * OnStartDragListener, so a press on a row's handle comes back here and starts the drag through
 * that helper. The list object is shared, so the adapter's later edits change the caller's list
 * too.
 */
package com.sybezo.reader.app.features.personalisehome;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.personalisehome.helper.OnStartDragListener;
import com.sybezo.reader.app.features.personalisehome.helper.SimpleItemTouchHelperCallback;
import com.sybezo.reader.model.Sections.Section;

import java.util.ArrayList;

public class SectionView extends BaseView implements OnStartDragListener {
    protected View viewReference = null;
    private SectionsAdapter adapter;
    /**
     * Caller's list of comma-separated entries whose first part is a section id; it is pruned here
     * in place and then kept by the adapter as the same object.
     */
    private ArrayList<String> mArrListAdapterParam;
    /**
     * Picks the header text and is passed on to the adapter as its storage key.
     */
    private String PREFERENCE_KEY;
    /**
     * Created in setAdapter, so onStartDrag only works after initialize has run, which the
     * constructor guarantees.
     */
    private ItemTouchHelper mItemTouchHelper;
    private Context mContext;

    public SectionView(ManageHomeScreen context, ArrayList<String> listSection, String prefKey) {
        super(context);
        mContext = context;
        this.PREFERENCE_KEY = prefKey;
        this.mArrListAdapterParam = listSection;
        // Must run last because setAdapter reads the context, key and list assigned above.
        initialize();
    }

    private void initialize() {
        // Instantiate the view and cache the references to the views
        viewReference = mInflater.inflate(R.layout.view_home_section, this, true);
        setAdapter();
    }

    /**
     * Removes in place and steps i back after each removal so the entry that shifts into slot i is
     * checked too. Example: for ["A,true","MoreApp-01,false","B,true"], i=1 removes, i returns to
     * 0, and the next pass checks "B,true" at 1.
     */
    private void checkSectionPresentInFeed() {
        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            Section section = getSectionDetails(i);


            if (section == null || section.getSectionId().equalsIgnoreCase("MoreApp-01")) {
                mArrListAdapterParam.remove(i);
                i--;
            }
        }
    }

    /**
     * Uses the text before the first comma as the id: the saved city section wins on a
     * case-insensitive id match, otherwise the home section lookup, then home widget data; null if
     * all fail.
     */
    private Section getSectionDetails(int position) {
        String[] data = mArrListAdapterParam.get(position).split(",");
        Section cityDefaultSection = CityGeoUtil.getSaveCitySection(mContext);
        Section section;
        if (cityDefaultSection == null || !data[0].equalsIgnoreCase(cityDefaultSection.getSectionId())) {
            section = SectionManager.getInstance().getHomeSection(data[0]);
        } else {
            section = cityDefaultSection;
        }

        if (section == null) {
            section = SectionManager.getInstance().getHomeWidgetData(data[0]);
        }
        return section;
    }

    private void setAdapter() {

        TextView tv = (TextView) findViewById(R.id.section_header);
        if (PREFERENCE_KEY.equalsIgnoreCase("HOME_TABS"))
            tv.setText("HOME TABS");
        else
            tv.setText("HOME SECTIONS");

        RecyclerView recyclerViewSections = (RecyclerView) viewReference.findViewById(R.id.widget_recyler_view);
        recyclerViewSections.setHasFixedSize(true);
        recyclerViewSections.setAdapter(adapter);
        recyclerViewSections.setNestedScrollingEnabled(false);
        recyclerViewSections.setLayoutManager(new LinearLayoutManager(mContext));
        // Pruning runs before the adapter is built so it starts with only entries that resolved
        // here.
        checkSectionPresentInFeed();
        adapter = new SectionsAdapter(mContext, mArrListAdapterParam, this, PREFERENCE_KEY);
        recyclerViewSections.setHasFixedSize(true);
        recyclerViewSections.setAdapter(adapter);
        recyclerViewSections.setLayoutManager(new LinearLayoutManager(mContext));

        // The callback is given the adapter, whose onItemMove and onItemDismiss implement
        // ItemTouchHelperAdapter.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerViewSections);

    }

    /**
     * Reached from the adapter's handle touch listener on ACTION_DOWN; passes the row's holder to
     * the touch helper to begin dragging.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

}
