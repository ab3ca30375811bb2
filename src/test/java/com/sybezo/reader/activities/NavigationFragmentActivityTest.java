package com.sybezo.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;

import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Back with the up arrow shown in place of the drawer's pops the last back stack entry, and the
 * back stack listener takes the empty stack (onBackPressed's catch would hide what it throws, so
 * the pop is made here as back makes it).
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentActivityTest {

    @Test
    public void poppingTheLastEntryLeavesAnEmptyStack() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        FragmentManager fragments = home.getSupportFragmentManager();
        assertTrue(fragments.popBackStackImmediate());
        assertEquals(0, fragments.getBackStackEntryCount());
    }
}
