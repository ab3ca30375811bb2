/*
 * Base for citizen-reporter activities. Content is set without the left navigation, the
 * citizen-reporter title is used, and the toolbar's navigation click goes through onClick to
 * onBackPressed.
 */
package com.sybezo.reader.app.features.citizenreporter.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mum.reader.R;
import com.sybezo.reader.activities.FragmentActivity;

public abstract class CRBaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutLeftNav();
        mToolbar.setNavigationOnClickListener(this);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.citizen_reporter);
    }

    protected void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack only queues the pop, so the entry count stays fixed during the loop and one
        // pop is queued per entry.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }
}
