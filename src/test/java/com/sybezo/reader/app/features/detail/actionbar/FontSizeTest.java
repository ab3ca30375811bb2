/*
 * Opens a story through its deep link, reads the size of its body text, picks a size in the font
 * dialog opened from the tool bar menu, and then checks both the stored preference and the size of
 * the body text drawn afterwards.
 */
package com.sybezo.reader.app.features.detail.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.detail.ShowPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The font action of a story's tool bar: the size chosen in the dialog is kept, and the story's
 * text is shown at it.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {
    /**
     * Opening words of the story body, used to pick out the body among all the visible text views.
     */
    private static final String BODY = "The new harbour bridge opened to traffic on Sunday morning.";

    @Test
    public void chosenSizeIsKeptAndTheStoryTextGrows() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        TextView body = body(story.getWindow().getDecorView());
        // The failure message is every text on the screen, so a missing body shows what was drawn
        // instead.
        assertNotNull(AppStart.texts(story), body);
        float before = body.getTextSize();

        DetailActionBarViewTest.find(story.getWindow().getDecorView()).getMenu()
                .performIdentifierAction(R.id.menu_font_size, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no font dialog", dialog);
        // Picks the fourth row of the dialog (index 3), which the preference read below must then
        // hold as 3.
        shadowOf(dialog).clickOnItem(3);
        AppStart.waitForStartedActivity(2000L);

        // The default of 1 is returned when nothing was stored, so an unsaved choice fails here
        // rather than passing.
        assertEquals(3, TOISharedPreferenceUtil.getIntPrefrences(story, "SETTINGS_TEXTSIZE", 1));
        // The body is looked up again because the text may be shown by a new view once the size
        // changes.
        TextView shown = body(story.getWindow().getDecorView());
        assertTrue(before + " -> " + shown.getTextSize(), shown.getTextSize() > before);
    }

    /**
     * Walks the view tree and returns the first shown text view that starts with BODY, or null
     * when there is none.
     */
    private static TextView body(View view) {
        return (TextView) AppStart.find(view, v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().startsWith(BODY));
    }
}
