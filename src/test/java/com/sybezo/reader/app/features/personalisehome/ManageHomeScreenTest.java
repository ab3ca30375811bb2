/*
 * Starts the app through AppStart until home is showing, then reads the tab titles. It opens
 * Manage home from the options menu, reorders and hides tabs there, and leaves with back. Home is
 * relaunched from the intent the back press started, and its tabs are read again. dragDownOneRow
 * synthesizes a real touch drag on a row's handle, so the reordering goes through the list's own
 * touch handling rather than its adapter.
 */
package com.sybezo.reader.app.features.personalisehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manage home, opened from the home menu: a tab dragged below the next one and a tab switched off;
 * home then shows the tabs in the new order without the hidden one.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageHomeScreenTest {

    @Test
    public void homeShowsTheNewOrderWithoutTheHiddenTab() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        List<String> before = tabs(home);
        // Only the first two tabs are compared, since more tabs follow. On failure the message
        // shows the full list.
        assertEquals(before.toString(), Arrays.asList("NEWS", "CITY"), before.subList(0, 2));
        assertTrue(before.toString(), before.contains("BRIEFS"));
        ManageHomeScreen manage = (ManageHomeScreen) AppStart.start(AppStart.menu(home, R.id.menu_manage_home));

        // Row 0 (News) is dragged below row 1 (City), so home should then start with CITY, NEWS.
        dragDownOneRow(manage.findViewById(R.id.widget_recyler_view), 0);
        // Clicking the row labelled "Briefs" switches that tab off. The tab list is compared in
        // upper case, which is why BRIEFS is checked.
        AppStart.click(manage, "Briefs");
        manage.onBackPressed();

        // Waits up to 3000 ms for the start request the back press causes.
        Intent reopened = AppStart.waitForStartedActivity(3000L);
        assertNotNull("home was not reopened", reopened);
        NavigationFragmentActivity changed = (NavigationFragmentActivity) AppStart.start(reopened);
        // Used only as a wait for the relaunched home to load; its result is ignored.
        AppStart.waitForStartedActivity(3000L);
        List<String> after = tabs(changed);
        assertEquals(after.toString(), Arrays.asList("CITY", "NEWS"), after.subList(0, 2));
        assertFalse(after.toString(), after.contains("BRIEFS"));
    }

    private static List<String> tabs(NavigationFragmentActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are upper-cased so comparisons don't depend on how each tab's text is cased.
            titles.add(tabs.getTabAt(i).getText().toString().toUpperCase());
        }
        return titles;
    }

    /**
     * Drags the row at one position by its handle down past the next row, as a finger does.
     */
    private static void dragDownOneRow(RecyclerView rows, int position) {
        View row = rows.getLayoutManager().findViewByPosition(position);
        View handle = row.findViewById(R.id.handle);
        Rect start = new Rect();
        handle.getDrawingRect(start);
        // Converts the handle's rectangle into the RecyclerView's coordinates, because the touch
        // events are dispatched to the RecyclerView.
        rows.offsetDescendantRectToMyCoords(handle, start);
        float x = start.centerX();
        // Ends 1.5 row heights below the handle's centre. For a 100 px row that is 150 px down,
        // beyond the next row's centre at 100 px.
        float endY = start.centerY() + row.getHeight() * 1.5f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, start.centerY(), 0));
        // the picked-up row is laid out raised before it moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves with event times 20 ms apart. Step 5 is halfway, for example
            // 75 px down for a 100 px row.
            float y = start.centerY() + (endY - start.centerY()) * step / 10;
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The release comes at 240 ms, after the last move at 200 ms, and at the end point.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 240, MotionEvent.ACTION_UP, x, endY, 0));
        // Gives the drop animation and the resulting list update 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
