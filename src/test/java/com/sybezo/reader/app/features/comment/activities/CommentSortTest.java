/*
 * Opens the comments of one story from a deep link through AppStart, over the sample feed files,
 * and picks orders from the tool bar's Sort popup, checking which comments head the list after
 * each pick. The one test runs its steps in a fixed order on one activity. Before some picks it
 * deletes or rewrites a feed file on disk, so each step depends on the files and list the step
 * before left behind. Every step reads the list through firstComments and opens the popup through
 * sortPopup.
 */
package com.sybezo.reader.app.features.comment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupMenu;

import com.mum.reader.R;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Sorting a story's comments from the tool bar's Sort popup, from the start over the sample feeds
 * (in a class of its own: the app keeps the master feed's addresses in static fields, and
 * CommentsTest gives it other ones).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentSortTest {

    /**
     * The six comment texts in the sample feeds. They filter the window's texts so that headlines,
     * names and buttons are dropped before the order is compared.
     */
    private static final List<String> COMMENTS = Arrays.asList("Finally, a shorter commute to the port",
            "Tolls will go up next, mark my words", "The cycle lane is the best part", "Two years late and over budget",
            "Traffic on the old road has already eased", "Hope they keep the lights on at night");

    /**
     * Collects every text under list_container in screen order, keeps only those in COMMENTS and
     * returns the first three. If fewer than three match, subList throws
     * IndexOutOfBoundsException, so the step fails rather than comparing a shorter list.
     */
    private static List<String> firstComments(Activity activity) {
        assertTrue("the list is not shown", AppStart.seen(activity.findViewById(R.id.list_container)));
        List<String> shown = AppStart.allTexts(activity.findViewById(R.id.list_container));
        shown.retainAll(COMMENTS);
        return shown.subList(0, 3);
    }

    @Test
    public void pickingAnOrderShowsThatOrdersList() throws Exception {
        // Story 1001's newest list puts the first three COMMENTS at the top in their given order.
        // That is the baseline every later step compares against.
        Activity activity = AppStart.startUntil("mmreaderactivities://t/a/c/1001", CommentListingActivity.class);
        AppStart.waitForStartedActivity(3000L);
        assertEquals(COMMENTS.subList(0, 3), firstComments(activity));

        // the oldest list fails: Try again shows the newest list again, and the bar and popup stay as they were
        assertTrue(new File(AppStart.feeds(), "comments-oldest-1001.json").delete());
        // The oldest file was deleted just above, so this pick's load fails.
        // performIdentifierAction returns true when the menu found and handled the item.
        assertTrue(sortPopup(activity).getMenu().performIdentifierAction(R.id.menu_oldest, 0));
        AppStart.waitForStartedActivity(3000L);
        AppStart.click(activity, "Try again");
        assertEquals(COMMENTS.subList(0, 3), firstComments(activity));

        // the most downvoted list comes back with no comments: the newest list stays, unmarked
        java.nio.file.Files.write(new File(AppStart.feeds(), "comments-downvoted-1001.json").toPath(),
                "{\"pg\":{\"cp\":\"1\",\"tp\":\"1\",\"tr\":\"0\",\"root\":{\"msid\":\"1001\"}},\"it\":[]}".getBytes());
        // The downvoted file now holds page 1 of 1 with tr "0" and an empty it array, so this pick
        // loads an order with no comments.
        assertTrue(sortPopup(activity).getMenu().performIdentifierAction(R.id.menu_most_downvoted, 0));
        AppStart.waitForStartedActivity(3000L);
        assertEquals(COMMENTS.subList(0, 3), firstComments(activity));
        // Neither pick replaced the newest list, so the sort mark iv_sort_status must stay hidden.
        assertFalse("a failed or empty order is marked sorted", AppStart.seen(activity.findViewById(R.id.iv_sort_status)));
        // The popup is opened again to read each item's enabled state. The two orders that did not
        // take stay enabled, while newest, the order still shown, is disabled.
        PopupMenu popup = sortPopup(activity);
        assertTrue("the failed order can't be picked again", popup.getMenu().findItem(R.id.menu_oldest).isEnabled());
        assertTrue("the empty order can't be picked again", popup.getMenu().findItem(R.id.menu_most_downvoted).isEnabled());
        assertFalse("newest is not the current order", popup.getMenu().findItem(R.id.menu_newest).isEnabled());
        // This pick reads comments-upvoted-1001.json, which this test leaves untouched.
        assertTrue("no most upvoted order", popup.getMenu().performIdentifierAction(R.id.menu_most_upvoted, 0));
        AppStart.waitForStartedActivity(3000L);

        // the master feed's most upvoted list (comments-upvoted-1001.json), in its order, marked sorted
        assertEquals(Arrays.asList("The cycle lane is the best part", "Finally, a shorter commute to the port",
                "Traffic on the old road has already eased"), firstComments(activity));
        // A pick that loads comments shows the sort mark.
        assertTrue("the sort mark is not seen", AppStart.seen(activity.findViewById(R.id.iv_sort_status)));
    }

    /**
     * Clicks the view showing "Sort" and takes Robolectric's most recently created PopupMenu. The
     * isShowing check means a popup left over from an earlier step passes only if it is still on
     * screen.
     */
    private static PopupMenu sortPopup(Activity activity) throws Exception {
        AppStart.click(activity, "Sort");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue("the sort popup is not shown", popup != null && shadowOf(popup).isShowing());
        return popup;
    }
}
