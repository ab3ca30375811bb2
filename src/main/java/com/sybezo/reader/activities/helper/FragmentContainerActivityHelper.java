/*
 * Forwards fragment and drawer actions from a Context to its activity, trying
 * FragmentContainerActivityActions and then NavigationFragmentActivity. The checks do not exclude
 * each other, so an activity of both types receives both calls, interface first. A Context of
 * neither type is ignored.
 */
package com.sybezo.reader.activities.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.helper.interfaces.BaseActivityActions;
import com.sybezo.reader.activities.helper.interfaces.FragmentContainerActivityActions;

public class FragmentContainerActivityHelper {

    public static void changeFragment(Context context, Fragment fragment, String tag, boolean addToBackstack, int menuId) {
        if (context instanceof FragmentContainerActivityActions) {
            ((FragmentContainerActivityActions) context).changeFragment(fragment, tag, addToBackstack);
        }
        if (context instanceof NavigationFragmentActivity) {
            ((NavigationFragmentActivity) context).changeFragment(fragment, tag, addToBackstack, menuId);
        }
    }

    public static void setDrawerIndicatorEnabled(Context context, boolean enable) {
        if (context instanceof FragmentContainerActivityActions) {
            ((FragmentContainerActivityActions) context).setDrawerIndicatorEnabled(enable);
        }
        if (context instanceof NavigationFragmentActivity) {
            // The toggle field can be null, so the indicator changes only once the toggle exists;
            // without this check the next call would throw.
            if (((NavigationFragmentActivity) context).mDrawerToggle != null) {
                ((NavigationFragmentActivity) context).mDrawerToggle.setDrawerIndicatorEnabled(enable);
            }
        }
    }

    /**
     * Only the interface path exists here, so a NavigationFragmentActivity that does not implement
     * the interface keeps its drawer open.
     */
    public static void closeDrawer(Context context) {
        if (context instanceof FragmentContainerActivityActions) {
            ((FragmentContainerActivityActions) context).closeDrawer();
        }
    }
}
