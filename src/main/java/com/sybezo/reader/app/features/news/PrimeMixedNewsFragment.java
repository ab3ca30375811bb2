/*
 * Mixed news listing variant that changes how screen views are reported on resume and removes the
 * prime-home entry from the options menu. Listings under the home section are reported as "/home"
 * plus analyticsText. Any other listing is reported with the pending listing screen name from
 * TOIPrimeUtil appended, and that name is then cleared.
 */
package com.sybezo.reader.app.features.news;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.Sections;

public class PrimeMixedNewsFragment extends MixedNewsFragment {

    /**
     * Checks whether the fragment at the top of the activity's back stack is a
     * PrimeMixedNewsFragment. The back stack must not be empty, because the entry read is at count
     * - 1.
     */
    private boolean currentFragmentPrime() {
        if (getActivity() == null) {
            return false;
        } else {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentManager.BackStackEntry bse = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1);
            Fragment fragment = manager.findFragmentByTag(bse.getName());
            if (fragment instanceof PrimeMixedNewsFragment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void analyticsOnResume() {

        // Nothing is reported, including the DMP event, while analyticsText is empty.
        if (!TextUtils.isEmpty(analyticsText)) {
            Sections.Section currentSection = TOIApplication.getInstance().getCurrentSection();
            if (Utils.isChildOfHomeSection(currentSection)) {
                AnalyticsManager.getInstance().updateAnalytics("/home" + analyticsText, false);
            } else {
                AnalyticsManager.getInstance().updateAnalytics("listing" + analyticsText + "/" + TOIPrimeUtil.getInstance().getScreenNameOnlyForListing(), false);
                // Cleared after use so the next resume reports an empty screen name, for example
                // "listing" + analyticsText + "/".
                TOIPrimeUtil.getInstance().setScreenNameOnlyForListing("");
            }
            DMPUtils.pushDmpBrowsingEventListing(analyticsText);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Runs after the parent has inflated its menu, so the item exists to be removed.
        menu.removeItem(R.id.menu_prime_home);
    }
}
