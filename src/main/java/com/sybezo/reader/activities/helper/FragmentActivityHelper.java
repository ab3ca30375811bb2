/*
 * Forwards a fragment change to the activity behind a Context. The two checks are independent, so
 * an activity of both types gets the three-argument interface call first and then
 * FragmentActivity's four-argument call, and only the latter receives menuId.
 */
package com.sybezo.reader.activities.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.activities.helper.interfaces.FragmentActivityActions;

public class FragmentActivityHelper {

    public static void changeFragment(Context context, Fragment fragment, String tag, boolean addToBackstack, int menuId) {
        if (context instanceof FragmentActivityActions) {
            ((FragmentActivityActions) context).changeFragment(fragment, tag, addToBackstack);
        }
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).changeFragment(fragment, tag, addToBackstack, menuId);
        }
    }
}
