/*
 * Lets FragmentActivityHelper swap fragments on an activity it knows only as a Context.
 */
package com.sybezo.reader.activities.helper.interfaces;

import androidx.fragment.app.Fragment;

public interface FragmentActivityActions {
    void changeFragment(Fragment fragment, String tag, boolean addToBackStack);
}
