/*
 * Fragment swapping and drawer control that FragmentContainerActivityHelper calls on the activity
 * behind a Context.
 */
package com.sybezo.reader.activities.helper.interfaces;

import androidx.fragment.app.Fragment;

public interface FragmentContainerActivityActions {
    void changeFragment(Fragment fragment, String tag, boolean addToBackStack);
    void setDrawerIndicatorEnabled(boolean enable);
    void closeDrawer();
}
