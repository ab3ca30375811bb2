/*
 * Builds a TabLayout whose tabs all come from a Listener: addTabs clears the existing tabs, then
 * for each index asks the listener for the custom view and the initial selection, adds the tab,
 * and reports it through onTabAdded. Taps on a custom view go to onTabClicked.
 */
package com.sybezo.reader.app.common.views.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class CustomProgressTabLayout extends TabLayout {

    public CustomProgressTabLayout(Context context) {
        super(context);
    }

    public CustomProgressTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling this again replaces the tabs rather than appending to them, and a count of zero
     * leaves the layout empty.
     */
    public void addTabs(int count, final Listener listener) {
        removeAllTabs();
        for (int i = 0; i < count; i++) {
            final Tab tab = newTab();
            if (listener != null) {
                tab.setCustomView(listener.getCustomView(i));
                // Returning true consumes every touch on the custom view, so the tab's own click
                // handling never receives it, and the listener reacts only on ACTION_UP.
                tab.getCustomView().setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (listener != null) {
                            listener.onTabClicked(tab);
                        }
                    }
                    return true;
                });
            }
            addTab(tab, listener.isTabSelected(tab,i));
            listener.onTabAdded(tab,i);
        }
    }

    public interface Listener {

        public View getCustomView(int position);

        public boolean isTabSelected(Tab tab,int position);

        public void onTabAdded(Tab tab,int position);

        // For tabs click
        public void onTabClicked(Tab tab);
    }
}
