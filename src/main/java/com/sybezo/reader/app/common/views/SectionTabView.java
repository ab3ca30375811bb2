/*
 * Turns a NewsItems model into a row of tabs, one per section item, and selects the current
 * section's tab. Each bind rebuilds the tabs on the recycled holder, after first removing the
 * layout and selection listeners the last bind left behind. A layout listener switches to fixed
 * mode once the tabs fit the screen, and the selection listener recolours tab text and reports the
 * chosen section and index to the Listener.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public class SectionTabView extends BaseItemView<SectionTabView.ThisViewHolder> {

    /**
     * Told which section and position the user selected.
     */
    public interface Listener {
        public void onTabClicked(final Sections.Section section, int position);
    }

    private Listener mListener;

    public SectionTabView(Context context) {
        super(context);
    }

    /**
     * Picks the text colour from the current theme: night mode and the other theme each have one
     * colour for selected and one for unselected.
     */
    private void applyTabTextTheme(final TextView tv, final boolean isSelected) {
        if (tv != null) {
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                tv.setTextColor(isSelected ? Color.parseColor("#ffffff") : Color.parseColor("#888888"));
            } else {
                tv.setTextColor(isSelected ? Color.parseColor("#ff6661") : Color.parseColor("#666666"));
            }
        }
    }

    /**
     * The indicator colour follows the same theme split as the tab text.
     */
    private void applyTabTheme(TabLayout tabs) {
        if (tabs != null) {
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                tabs.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
            } else {
                tabs.setSelectedTabIndicatorColor(Color.parseColor("#ff6661"));
            }
        }
    }


    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Stored as each tab's tag so the selection listener can find the section and its index.
     */
    class TabInfo {
        NewsItems newsItems;
        Sections.Section section;
        int tabPosition;
    }

    public class ThisViewHolder extends BaseViewHolder {
        private TabLayout tabs;
        /**
         * Kept on the holder so the next bind can remove them before adding new ones; otherwise
         * listeners would pile up on a reused TabLayout.
         */
        private View.OnLayoutChangeListener layoutChangeListener;
        private TabLayout.OnTabSelectedListener tabSelectedListener;

        public ThisViewHolder(View v) {
            super(v);
            tabs = (TabLayout) v.findViewById(R.id.tabs);
        }
    }


    @Override
    public void onBindViewHolder(final ThisViewHolder viewHolder, Object model, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, model, isScrolling);
        NewsItems newsItems = (NewsItems) model;
        // Returns before anything is cleared, so with no sections a recycled holder keeps its
        // previous tabs.
        if (newsItems == null || newsItems.getSectionItems() == null || newsItems.getSectionItems().isEmpty())
            return;

        TabLayout.Tab selectedTab = null;

        Sections.Section curSection = newsItems.getCurSection();
        String curSectionId = "";
        String sectionId;
        if (curSection != null) {
            curSectionId = curSection.getSectionId();
        }

        int noOfTabs = newsItems.getSectionItems().size();
        if (viewHolder.layoutChangeListener != null)
            viewHolder.tabs.removeOnLayoutChangeListener(viewHolder.layoutChangeListener);
        if (viewHolder.tabSelectedListener != null)
            viewHolder.tabs.removeOnTabSelectedListener(viewHolder.tabSelectedListener);
        // Old tabs go before new ones are added, so positions start at zero again.
        viewHolder.tabs.removeAllTabs();
        viewHolder.layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The TabLayout's first child holds the tab views; their widths are summed and the
                // widest kept. Fixed mode is chosen only if the total is below the screen width
                // and an equal share of the screen fits the widest tab: at 1080 px, tabs of 300,
                // 250 and 200 give 750 and a share of 360, which passes, while 400, 200 and 200
                // fail on the share. Nothing here switches back to scrollable.
                int totalLength = 0, maxWidth = 0;
                for (int i = 0; i < viewHolder.tabs.getTabCount(); ++i) {
                    int width = ((ViewGroup) viewHolder.tabs.getChildAt(0)).getChildAt(i).getWidth();
                    totalLength += width;
                    maxWidth = Math.max(maxWidth, width);
                }
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                if (totalLength < screenWidth && screenWidth / viewHolder.tabs.getTabCount() >= maxWidth)
                    viewHolder.tabs.setTabMode(TabLayout.MODE_FIXED);
            }
        };
        viewHolder.tabs.addOnLayoutChangeListener(viewHolder.layoutChangeListener);

        applyTabTheme(viewHolder.tabs);

        for (int i = 0; i < noOfTabs; ++i) {
            boolean applyTheme = false;
            Sections.Section section = newsItems.getSectionItems().get(i);
            sectionId = section.getSectionId();

            TabLayout.Tab tab = viewHolder.tabs.newTab();

            // Each tab gets its own TextView so applyTabTextTheme can colour its text directly.
            TextView tabLayout = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tab_text_item, null);
            tab.setCustomView(tabLayout);

            tabLayout.setText(section.getDefaultname());

            //setting section information to tab tag. It will be used in listener
            TabInfo tabTag = new TabInfo();
            tabTag.newsItems = newsItems;
            tabTag.section = section;
            tabTag.tabPosition = i;
            tab.setTag(tabTag);

            viewHolder.tabs.addTab(tab);

            // Matching ignores case; an empty current id selects no tab and every tab gets the
            // unselected colour.
            if (!TextUtils.isEmpty(curSectionId) && curSectionId.equalsIgnoreCase(sectionId)) {
                selectedTab = tab;
                applyTheme = true;
            }

            applyTabTextTheme(tabLayout, applyTheme);
        }

        // Selected before the selection listener is added, so this does not call
        // mListener.onTabClicked.
        if (selectedTab != null)
            selectedTab.select();

        viewHolder.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mListener != null) {
                    TabInfo tabInfo = (TabInfo) tab.getTag();
                    if (tabInfo != null) {
                        mListener.onTabClicked(tabInfo.section,
                                tabInfo.tabPosition);
                    }
                    View view = tab.getCustomView();
                    if (view instanceof TextView) {
                        applyTabTextTheme((TextView) view, true);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the tab text to the unselected colour for the current theme.
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    applyTabTextTheme((TextView) view, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A tapped tab that is already selected keeps the selected colour and is not
                // reported to the Listener.
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    applyTabTextTheme((TextView) view, true);
                }
            }
        };
        viewHolder.tabs.addOnTabSelectedListener(viewHolder.tabSelectedListener);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_sections_tabs, parent, false);
        return new ThisViewHolder(view);
    }
}
