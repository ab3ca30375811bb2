/*
 * Activity base that swaps fragments into R.id.content_frame and keeps an optional drawer found by
 * initUI. changeFragment unlocks the drawer, shows the action bar and commits a replace, adding it
 * to the back stack under the title when asked. setContentViewWithoutLeftNav sets the layout and
 * then runs initUI, so the drawer lookup sees the new views.
 */
package com.sybezo.reader.activities;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.fragments.BaseMenuFragment;

public class FragmentActivity extends ToolBarActivity {
    protected DrawerLayout mDrawerLayout;

    public void changeFragment(Fragment fragment, String title, boolean pushinBack, int transition) {
        if (fragment instanceof BaseMenuFragment) {
            // collapseGridMenu is called with 0 before any BaseMenuFragment is shown.
            collapseGridMenu(0.0F);
        }
        if (this.mDrawerLayout != null) {
            // 0 is DrawerLayout.LOCK_MODE_UNLOCKED; the field is null when the layout has no
            // drawer_layout, so the null check skips it.
            this.mDrawerLayout.setDrawerLockMode(0);
        }
        getSupportActionBar().show();
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(transition);
            // title serves as both the fragment tag and the back-stack name.
            ft.replace(R.id.content_frame, fragment, title);
            if (pushinBack) {
                ft.addToBackStack(title);
            }
            // commit can throw, for example after the state has been saved; the title is logged
            // with the exception and the fragment is not shown.
            ft.commit();
        } catch (Exception e) {
            ToiCrashlyticsUtil.logMessage("Fragment tag : " + title);
            ToiCrashlyticsUtil.logException(e);
        }
    }

    protected void initUI() {
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
    }

    protected void setContentViewWithoutLeftNav() {
        super.setContentView(R.layout.fragment_container_without_leftnav);
        // initUI has to follow setContentView, or findViewById finds no drawer.
        initUI();
    }
}
