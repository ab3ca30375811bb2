/*
 * Adapter for the left navigation drawer's section list, with two row layouts: prime sections and
 * plain sections. It highlights the row at mSelectedSecPosition using theme-dependent colours and
 * dims plain rows when offline. Row clicks go through onItemClick: when listeners are registered
 * it updates the selection and hands the section to them; otherwise it navigates itself by saving
 * the section to preferences, opening a web page, data hub activity or fragment, logging analytics
 * and closing the drawer. The backing list is shared by reference, so LeftMenuListFragment can
 * remove items and then notify.
 */
package com.sybezo.reader.app.features.leftnavigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class LeftMenuListAdapter extends RecyclerView.Adapter {

    /**
     * Two distinct ids, returned by getItemViewType and checked in onCreateViewHolder to choose
     * the layout.
     */
    private static final int VIEW_TYPE_PRIME_SECTION = 101;
    private static final int VIEW_TYPE_NON_PRIME_SECTION = 102;

    /**
     * Index of the highlighted row; starts at 0, so the first row is highlighted until a selection
     * is set.
     */
    private int mSelectedSecPosition;

    /**
     * Held by reference, not copied; getLeftSections exposes this same list, and whoever changes
     * it must call notifyDataSetChanged.
     */
    private ArrayList<Sections.Section> mLeftSections;
    private Context mContext;
    /**
     * Null until the first listener is registered; while null or empty, onItemClick performs
     * navigation itself.
     */
    private ArrayList<SectionSelectionListener> sectionSelectionListeners;

    public LeftMenuListAdapter(Context context, ArrayList<Sections.Section> leftSecs) {
        this.mContext = context;
        this.mLeftSections = leftSecs;
    }

    /**
     * Returns a colour int, not a resource id; 0 is fully transparent, so unselected rows show the
     * parent's background. Only the selected colour depends on the theme: darker grey under
     * NightModeTheme.
     */
    private int getBackgroundColor(boolean isSelected) {
        int color;
        switch (ThemeChanger.getCurrentTheme()) {
            case R.style.NightModeTheme:
                if (isSelected) {
                    color = Utils.parseColor("#666666");
                } else {
                    color = 0;
                }
                break;
            default:
                if (isSelected) {
                    color = Utils.parseColor("#e2e2e2");
                } else {
                    color = 0;
                }
                break;
        }
        return color;
    }

    /**
     * Unlike getBackgroundColor, returns a colour resource id, which onBindViewHolder resolves
     * with ContextCompat.getColor. Selected rows use one colour in both themes; the unselected
     * colour switches with the theme.
     */
    private int getTextColor(boolean isSelected) {
        int color;
        switch (ThemeChanger.getCurrentTheme()) {
            case R.style.NightModeTheme:
                if (isSelected) {
                    color = R.color.selected_color_left_menu;
                } else {
                    color = R.color.un_selected_color_black;
                }
                break;
            default:
                if (isSelected) {
                    color = R.color.selected_color_left_menu;
                } else {
                    color = R.color.un_selected_color_white;
                }
                break;
        }
        return color;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type follows the section's prime content status, so prime and plain rows can sit
        // anywhere in the list.
        if (mLeftSections.get(position).isContentStatusPrime()) {
            return VIEW_TYPE_PRIME_SECTION;
        }
        return VIEW_TYPE_NON_PRIME_SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PRIME_SECTION) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leftmenu_prime_section, parent, false);
            return new PrimeSectionViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leftmenu_header, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder)holder;

            // Connectivity is checked on every bind, so the fragment's network-change rebind
            // updates the dimming.
            if (!NetworkUtil.hasInternetAccess(mContext)) {
                myViewHolder.mTextView.setAlpha(0.6f);
            } else {
                myViewHolder.mTextView.setAlpha(1.0f);
            }
            myViewHolder.mTextView.setText(mLeftSections.get(position).getDefaultname());
            // The City-01 row shows the saved city's name when one exists and otherwise keeps its
            // default name; the tag set below still holds the list's own section.
            if ("City-01".equalsIgnoreCase(mLeftSections.get(position).getSectionId())) {
                Sections.Section saveCitySection = CityGeoUtil.getSaveCitySection(mContext);
                if (saveCitySection != null) {
                    ((MyViewHolder) holder).mTextView.setText(saveCitySection.getDefaultname());
                }
            }
            // The tag carries the section, so click handlers read it back from the view without
            // needing the adapter position.
            myViewHolder.mTextView.setTag(mLeftSections.get(position));
            myViewHolder.mTextView.setTextColor(ContextCompat.getColor(mContext, getTextColor(mSelectedSecPosition == position)));
            myViewHolder.mTextView.setBackgroundColor(getBackgroundColor(mSelectedSecPosition == position));
        } else if (holder instanceof PrimeSectionViewHolder) {
            PrimeSectionViewHolder primeViewHolder = (PrimeSectionViewHolder) holder;
            // Prime rows tag the whole itemView because their click listener sits on itemView, not
            // on a text view.
            primeViewHolder.itemView.setTag(mLeftSections.get(position));
            primeViewHolder.itemView.setBackgroundColor(getBackgroundColor(mSelectedSecPosition == position));
        }
    }

    @Override
    public int getItemCount() {
        return mLeftSections.size();
    }

    public ArrayList<Sections.Section> getLeftSections() {
        return mLeftSections;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTextView;


        public MyViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.row_title);
            FontUtil.setFonts(mContext,mTextView, FontUtil.FontFamily.ROBOTO_MEDIUM);
            mTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Sections.Section section = (Sections.Section) view.getTag();
            onItemClick(section);
        }
    }

    class PrimeSectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public PrimeSectionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Sections.Section section = (Sections.Section) view.getTag();
            // Records "menu-icon-click" as the listing screen name before the shared click path
            // runs.
            TOIPrimeUtil.getInstance().setScreenNameOnlyForListing("menu-icon-click");
            onItemClick(section);
        }
    }

    /**
     * Two modes, chosen by whether any listener is registered: with listeners only the selection
     * changes and each listener is called in registration order; without them the adapter saves,
     * navigates, logs analytics and closes the drawer.
     */
    public void onItemClick(Sections.Section section) {
        if (sectionSelectionListeners != null && sectionSelectionListeners.size() > 0) {
            int positnTest = getPosition(section);
            if (positnTest != -1) {
                setSelectedSecPosition(positnTest);
            }

            // Rebinding all rows moves the highlight to the new selection.
            notifyDataSetChanged();

            for (int i = 0; i < sectionSelectionListeners.size(); i++) {
                // Send callbacks for section selections
                sectionSelectionListeners.get(i).onSectionSelected(section, positnTest);
            }

        } else {
            // A null section falls back to the first entry, which needs a non-empty list.
            if (section == null) {
                section = mLeftSections.get(0);
            }
            int position = getPosition(section);
            // Saves the id and name asynchronously under these keys, as spelled, before
            // navigating.
            TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "secion_id", section.getSectionId());
            TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "secion_name", section.getName());
            // htmlview sections open in a browser tab only when WebKitUtil allows it; otherwise
            // they fall through to FragmentChanger like other templates.
            if ("htmlview".equalsIgnoreCase(section.getTemplate())
                    && WebKitUtil.isChromeEnabled(mContext)) {
                new WebPageLoader.Builder(mContext, section.getDefaulturl())
                        .section(section.getName())
                        .build().loadWithChromeTab();
            } else if ("datahublist".equalsIgnoreCase(section.getTemplate())) {
                if (!TextUtils.isEmpty(section.getDefaulturl())) {
                    ActivityLaunchHelper.launchElectionDataHubActivity(mContext, section.getDefaulturl(), "left-nav", "left-nav");
                }
                // The data hub opens a separate activity, so -1 skips the highlight update below
                // and the previous row stays selected.
                position = -1;
            } else {
                FragmentChanger changer = new FragmentChanger(mContext);
                changer.changeUpdate(section, false);
            }
            AnalyticsManager.getInstance().updateApsalarEvent("news." + section.getName() + ".enter");
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("menu_icon_link", section.getName(), "NA");
            ((NavigationFragmentActivity) mContext).closeDrawer();
            if (position != -1) {
                setSelectedSecPosition(position);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan comparing section ids case-insensitively; returns the first match's index, or 0
     * when section is null or nothing matches. Example: ids [home, city-01, sports] and id CITY-01
     * give 1.
     */
    public int getPosition(Sections.Section section) {
        int positnTest = 0;
        for (int i = 0; i < mLeftSections.size(); i++) {
            if (section != null && section.getSectionId().equalsIgnoreCase(mLeftSections.get(i).getSectionId())) {
                positnTest = i;
                break;
            }
        }
        return positnTest;
    }

    /**
     * Only stores the index; callers must notify the adapter for rows to redraw.
     */
    public void setSelectedSecPosition(int mSelectedSecPosition) {
        this.mSelectedSecPosition = mSelectedSecPosition;
    }

    /**
     * Listeners only accumulate here; registering the same one twice makes it receive each
     * selection twice.
     */
    public void setSectionSelectionListener(SectionSelectionListener sectionSelectionListener) {
        // Create a list of selection listeners
        if (sectionSelectionListeners == null) {
            sectionSelectionListeners = new ArrayList<>();
        }

        // Add listeners to a list
        sectionSelectionListeners.add(sectionSelectionListener);
    }
}
