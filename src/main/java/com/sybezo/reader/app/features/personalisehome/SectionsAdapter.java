/*
 * Binds a shared list of "sectionId,checked" strings to rows, resolving each to a Section through
 * SectionManager or the saved city section. Users tap a row to toggle it, drag it by its handle to
 * swap with neighbours unless either row is pinned, and, when brief-as-default is enabled, move a
 * row to the top as the default. Moves, toggles and default changes write the whole list back to
 * preferences under PREFERENCE_KEY. Drag start goes through OnStartDragListener, which owns the
 * ItemTouchHelper, and the holder restyles the row while it is lifted and after release.
 */
package com.sybezo.reader.app.features.personalisehome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.brief.BriefUtils;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.personalisehome.helper.ItemTouchHelperAdapter;
import com.sybezo.reader.app.features.personalisehome.helper.ItemTouchHelperViewHolder;
import com.sybezo.reader.app.features.personalisehome.helper.OnStartDragListener;
import com.sybezo.reader.model.Sections.Section;

import java.util.ArrayList;
import java.util.Collections;

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    /**
     * The SectionView passed in; it receives the holder when a handle is pressed.
     */
    private final OnStartDragListener mDragStartListener;
    /**
     * Same list object SectionView pruned; swaps, removals, toggles and default moves all mutate
     * it in place.
     */
    private ArrayList<String> sectionsListData;
    private Context mContext;
    /**
     * Static so the static setBackgroundItemColor can also write it; it just holds the last theme
     * id read and is shared by every instance.
     */
    private static int mTheme;
    /**
     * Key the list is saved under; "HOME_TABS" also shows the default status label and sets the
     * analytics flow name.
     */
    private String PREFERENCE_KEY;

    public SectionsAdapter(Context mContext, ArrayList<String> sectionsListData, SectionView sectionView, String prefKey) {
        this.mDragStartListener = sectionView;
        this.mContext = mContext;
        this.sectionsListData = sectionsListData;
        this.PREFERENCE_KEY = prefKey;
    }

    @Override
    public int getItemCount() {
        return sectionsListData.size();
    }

    @Override
    public void onItemDismiss(int position) {
        sectionsListData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Section fromSection = getSectionDetails(fromPosition);
        Section toSection = getSectionDetails(toPosition);

        // A move is refused if either row is pinned, so pinned rows keep their slots.
        if (fromSection != null && (fromSection.isPinned() || (toSection != null && toSection.isPinned()))) {
            return false;
        } else {
            Collections.swap(sectionsListData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Saving on each move keeps the stored order matching the screen after every step of a
            // drag.
            TOISharedPreferenceUtil.writeObjectToPrefrences(mContext, sectionsListData, PREFERENCE_KEY, false);
            return true;
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final Section sectionDetails = getSectionDetails(position);
        // An unresolved entry returns here, so none of the label states or listeners below are set
        // for that row.
        if (sectionDetails == null)
            return;

        int visible = View.VISIBLE;
        int inVisible = View.GONE;
        // Both labels start hidden because holders are recycled; only the brief-as-default branch
        // may show them.
        holder.tvDefaultStatus.setVisibility(inVisible);
        holder.tvSetAsDefault.setVisibility(inVisible);

        if (BriefUtils.isBriefAsDefaultEnabled()) {
            // Row 0 holds the current default: it shows the status label only for the tabs list,
            // while other rows offer "set as default" when their section supports it.
            if (position == 0) {
                if (PREFERENCE_KEY.equalsIgnoreCase("HOME_TABS")) {
                    holder.tvDefaultStatus.setVisibility(visible);
                }
            } else {
                holder.tvDefaultStatus.setVisibility(inVisible);
                if (sectionDetails.isDefaultSupported()) {
                    holder.tvSetAsDefault.setVisibility(visible);
                } else {
                    holder.tvSetAsDefault.setVisibility(inVisible);
                }
            }
        }

        // The position is kept in the tag; the click uses the current adapter position.
        holder.tvSetAsDefault.setTag(position);
        holder.tvSetAsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION)
                    return;
                setPositionAsDefault(sectionDetails, pos);
            }
        });


        holder.textView.setText(sectionDetails.getDefaultname());



        String citySectionId = TOISharedPreferenceUtil.getStringPrefrences(mContext, "HOME_CITY");
        boolean isCityPinned = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "is_city_pinned", false);


        // A row gets the pin icon and no handle when its section is pinned, is the saved home city
        // with the city pin flag set, or supports default; otherwise the entry's flag decides,
        // e.g. "Top-01,true" shows the check, the handle and the selected colour.
        if (sectionDetails.isPinned() || (citySectionId.equalsIgnoreCase(sectionDetails.getSectionId()) && isCityPinned) || sectionDetails.isDefaultSupported()) {
            holder.itemCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_push_pin));
            holder.handleView.setVisibility(View.GONE);
        } else {
            if (sectionsListData.get(position).contains("true")) {
                holder.itemCheck.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_item_check));
                holder.handleView.setVisibility(View.VISIBLE);
                holder.itemCheck.setVisibility(View.VISIBLE);
                setSelectedItemColor(holder.textView);


            } else {
                // Unchecked rows hide the check icon but keep their layout space, and grey the
                // text.
                holder.itemCheck.setVisibility(View.INVISIBLE);
                holder.textView.setTextColor(Color.parseColor("#808080"));
            }
        }

        // Pinned sections only show a snackbar; others toggle on whether the check icon is visible
        // rather than on the stored flag, then update the Section, analytics and saved list.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sectionDetails.isPinned()) {
                    if (sectionDetails.getSectionId().equalsIgnoreCase("Top-01")) {
                        MessageHelper.showSnackbar(view, " Top Stories tab is Pinned");
                    } else if (sectionDetails.getSectionId().equalsIgnoreCase("Notification-01")) {
                        MessageHelper.showSnackbar(view, " Notifications tab is Pinned");
                    } else
                        MessageHelper.showSnackbar(view, sectionDetails.getDefaultname() + " tab is Pinned");
                    return;
                }


                if (holder.itemCheck.getVisibility() == View.VISIBLE) {
                    sectionDetails.setChecked(false);
                    holder.textView.setTextColor(Color.parseColor("#808080"));
                    holder.itemCheck.setVisibility(View.INVISIBLE);
                    updateAnalytics(sectionDetails, false);
                } else {
                    setSelectedItemColor(holder.textView);
                    sectionDetails.setChecked(true);
                    holder.itemCheck.setVisibility(View.VISIBLE);
                    updateAnalytics(sectionDetails, true);
                }
                updateSectionData(sectionDetails);
            }
        });

        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    //Start drag and Drop
                    mDragStartListener.onStartDrag(holder);
                }
                // Returning false leaves the touch unconsumed so other handling of the event still
                // runs.
                return false;
            }
        });
    }

    /**
     * Moves the entry at pos to index 0 by removing and reinserting it. Example: [A,B,C] with pos
     * 2 becomes [C,A,B]; notifyItemMoved(2,0) animates it, then rows 0 and 1 rebind so the new and
     * former default swap their labels.
     */
    private void setPositionAsDefault(Section sectionDetails, Integer pos) {
        Utils.splitData(sectionsListData.get(0));

        String currentItemData = sectionsListData.get(pos);
        // remove(Object) drops the first equal string, which is the one at pos unless an identical
        // entry sits earlier.
        sectionsListData.remove(currentItemData);

        sectionsListData.add(0, currentItemData);
        notifyItemMoved(pos, 0);
        // Refresh the top rows.
        notifyItemRangeChanged(0, 2);

            // The default is stored as an id only, while the reordered list stored next keeps its
            // position at index 0.
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "default_section", sectionDetails.getSectionId());
            TOISharedPreferenceUtil.writeObjectToPrefrences(mContext, sectionsListData, PREFERENCE_KEY, false);

        sectionDetails.setDefault(true);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manage_home, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Gets the section details from section manager.
     */
    private Section getSectionDetails(int position) {
        // Unlike SectionView's lookup, an entry whose id is "City-01" also resolves to the saved
        // city section when one exists. Example: "City-01,true" with a saved city of any id
        // returns that saved city.
        String[] data = sectionsListData.get(position).split(",");
        Section cityDefaultSection = CityGeoUtil.getSaveCitySection(mContext);
        Section section;
        if (cityDefaultSection == null || (!data[0].equalsIgnoreCase(cityDefaultSection.getSectionId()) && !data[0].equalsIgnoreCase("City-01"))) {
            section = SectionManager.getInstance().getHomeSection(data[0]);
        } else {
            section = cityDefaultSection;
        }

        if (section == null) {
            section = SectionManager.getInstance().getHomeWidgetData(data[0]);
        }

        return section;
    }

    /**
     * Finds the index in the stored list from preferences, writes "id,checked" at that index of
     * the in-memory list, then saves the in-memory list; this relies on both lists having the same
     * order. Example: unchecking "Top-01" turns its entry into "Top-01,false". With no match
     * nothing changes or is saved.
     */
    private void updateSectionData(Section section) {
        ArrayList<String> savedSections = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(mContext, PREFERENCE_KEY);
        int pos = sectionPosition(savedSections, section);
        if (pos == -1)
            return;
        sectionsListData.set(pos, section.getSectionId() + "," + section.isChecked());
        TOISharedPreferenceUtil.writeObjectToPrefrences(mContext, sectionsListData, PREFERENCE_KEY, false);
    }

    /**
     * Compares the string Utils.splitData returns for each entry case-insensitively; an entry
     * equal to "City-01" also matches a section whose parent id is "City-01". Returns the first
     * match, or -1.
     */
    private int sectionPosition(ArrayList<String> sectionsListData, Section sec) {
        for (int i = 0; i < sectionsListData.size(); i++) {
            String sectionId = Utils.splitData(sectionsListData.get(i));
            String cityId = "City-01";
            if ((cityId.equalsIgnoreCase(sectionId) && (sec.getParentSection() != null && cityId.equalsIgnoreCase(sec.getParentSection().getSectionId()))) || sectionId.equalsIgnoreCase(sec.getSectionId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A failure while reading the theme is logged and leaves the text colour unchanged.
     */
    private void setSelectedItemColor(TextView textview) {

        try {
            mTheme = ThemeChanger.getCurrentTheme();
            if (mTheme == R.style.NightModeTheme) {
                textview.setTextColor(Color.parseColor("#ffffff"));
            } else {
                textview.setTextColor(Color.parseColor("#222222"));
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Builds flow/parent/name and sends it with "true" or "false". Example: a tabs-list section
     * "X" whose parent has id "City-01" and name "P" gives "Tabs/P/X"; other parents are left out,
     * giving "Tabs/X".
     */
    private void updateAnalytics(Section section, boolean isOn) {
        if (TextUtils.isEmpty(PREFERENCE_KEY) || section == null)
            return;

        String flowName = "Tabs";
        if (!"HOME_TABS".equalsIgnoreCase(PREFERENCE_KEY))
            flowName = "Section-Widgets";

        String sectionLabel = section.getDefaultname();
        String parentName = "";
        if (section.getParentSection() != null && !TextUtils.isEmpty(section.getParentSection().getSectionId())) {
            if (section.getParentSection().getSectionId().equalsIgnoreCase("City-01"))
                parentName = section.getParentSection().getDefaultname();
        }

        if (!TextUtils.isEmpty(parentName)) {
            parentName = "/" + parentName;
        }

        sectionLabel = flowName + parentName + "/" + sectionLabel;
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("customized_home", sectionLabel, Boolean.toString(isOn));
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final TextView tvDefaultStatus;
        public final TextView tvSetAsDefault;
        public final TextView textView;
        private final ImageView handleView;
        private final ImageView itemCheck;

        public final RelativeLayout item;
        private final View bottom_elevation;
        private final View top_elevation;
        private final View list_divider;

        private ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(com.sybelix.R.id.text);
            tvDefaultStatus = (TextView) itemView.findViewById(R.id.tv_default_status);
            tvSetAsDefault = (TextView) itemView.findViewById(R.id.tv_set_as_default);
            handleView = (ImageView) itemView.findViewById(R.id.handle);
            itemCheck = (ImageView) itemView.findViewById(R.id.item_check);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
            bottom_elevation = itemView.findViewById(R.id.bottom_elevation);
            top_elevation = itemView.findViewById(R.id.top_elevation);
            list_divider = itemView.findViewById(R.id.list_divider);
        }

        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.7f);
            list_divider.setVisibility(View.GONE);
            top_elevation.setVisibility(View.VISIBLE);
            bottom_elevation.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }



        @Override
        public void onItemClear() {
            top_elevation.setVisibility(View.GONE);
            bottom_elevation.setVisibility(View.GONE);
            list_divider.setVisibility(View.VISIBLE);
            setBackgroundItemColor(itemView);
            textView.setTypeface(Typeface.DEFAULT);
        }

        /**
         * Static, so it reads the theme itself and stores it in the outer static mTheme; errors
         * are logged and the background stays as it was.
         */
        private static void setBackgroundItemColor(View itemView) {

            try {
                mTheme = ThemeChanger.getCurrentTheme();
                if (mTheme == R.style.NightModeTheme) {
                    itemView.setBackgroundColor(Color.parseColor("#303030"));
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
            }

        }
    }
}
