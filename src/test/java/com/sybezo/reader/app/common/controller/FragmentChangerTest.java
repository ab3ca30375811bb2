/*
 * Starts the app up to NavigationFragmentActivity and asks FragmentChanger to open a section with
 * template "biz". It then waits up to 500 ms for any activity start and checks that the content
 * frame still holds HomeFragment.
 */
package com.sybezo.reader.app.common.controller;

import static org.junit.Assert.assertTrue;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.home.HomeFragment;
import com.sybezo.reader.model.Sections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A section whose template has no list screen here ("biz", "notification", "trivia") opens nothing,
 * and the shown screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentChangerTest {

    @Test
    public void sectionWithNoScreenLeavesTheShownOne() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        // Section is an inner class, so it is built through a Sections instance; only the id and
        // template are set.
        Sections.Section business = new Sections().new Section();
        business.setSectionId("Business-01");
        business.setTemplate("biz");
        new FragmentChanger(home).changeUpdate(business);
        AppStart.waitForStartedActivity(500L);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
    }
}
