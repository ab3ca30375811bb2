/*
 * Reads a Section from the intent, asks FragmentChanger for the fragment that handles it, and adds
 * that fragment under the section's tag. The screen closes if either the section or the fragment
 * is missing. The title and source path come from protected hooks that subclasses can override.
 */
package com.sybezo.reader.app.features.detail;

import android.os.Bundle;

import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.model.Sections;

/**
 * Shows one section (the "KEY_SECTION" extra) on its own screen, in the list fragment that its
 * template asks for, with the up arrow instead of the drawer.
 */
public class MixedDetailActivity extends FragmentActivity {
    public static final String KEY_SECTION = "KEY_SECTION";
    protected Sections.Section mSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutLeftNav();
        mSection = (Sections.Section) getIntent().getSerializableExtra(KEY_SECTION);
        if (mSection == null) {
            finish();
            return;
        }
        setToolbarTitle(getToolbarTitle());
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentChanger fragmentChanger = new FragmentChanger(this);
            BaseFragment fragment = fragmentChanger.getFragmentForSection(mSection);
            if (fragment == null) {
                finish();
                return;
            }
            fragment.setHomeAsUpEnabled(true);
            fragment.setSourcePath(getSourcePath());
            changeFragment(fragment, fragmentChanger.getFragmentTag(mSection), false, 0);
        }
    }

    protected String getSourcePath() {
        // "sourse" is the extra's key exactly as written; a missing extra gives null.
        return getIntent().getStringExtra("sourse");
    }

    protected String getToolbarTitle() {
        return mSection.getName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like back.
        onBackPressed();
        return true;
    }
}
