/*
 * Starts the app at its home screen through AppStart, opens the CITY section and votes in its poll
 * through the dialog sheet the row opens. The checks then read back three results of the vote: the
 * share shown in the sheet, a value stored under the poll's id in the PollPreference shared
 * preferences, and the row's new button label. The order matters, since the sheet exists only
 * after VOTE NOW and the stored vote only after the option click.
 */
package com.sybezo.reader.app.features.poll;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A poll in a section list: choosing an option sends the vote, keeps it on the device and shows
 * the result; the row then offers the results instead of the vote.
 */
@RunWith(RobolectricTestRunner.class)
public class PollViewRowTest {

    @Test
    public void voteIsSentKeptAndTheResultShown() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "CITY");
        // the poll row shows its label and question above its button
        String row = AppStart.texts(home);
        assertTrue(row, row.contains("Poll of the day") && row.contains("Should the coastal road charge a toll at peak hours?"));
        AppStart.click(home, "VOTE NOW");
        // getLatestDialog returns the dialog shown last; null means VOTE NOW opened none.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the poll sheet was not opened", sheet);
        View content = sheet.getWindow().getDecorView();
        assertTrue(AppStart.allTexts(content).toString(),
                AppStart.allTexts(content).contains("Should the coastal road charge a toll at peak hours?"));

        // The option is matched by its exact text, and the click is sent to its parent rather than
        // to the text view itself.
        View option = AppStart.find(content, v -> v instanceof TextView && "No, keep it free".contentEquals(((TextView) v).getText()));
        assertNotNull(AppStart.allTexts(content).toString(), option);
        ((View) option.getParent()).performClick();
        // Used as a timed wait for the vote request to come back; the returned Intent is ignored.
        AppStart.waitForStartedActivity(3000L);

        // The sample server answers this share only to the vote request for option 2 of poll 103.
        List<String> shown = AppStart.allTexts(content);
        assertTrue(shown.toString(), shown.contains("51 %"));
        assertTrue(AppStart.seen(content.findViewById(R.id.tv_thank_you)));
        // The key "103" is the poll's id; any non-empty string passes, and the "" default means
        // nothing was stored.
        assertTrue(home.getSharedPreferences("PollPreference", Context.MODE_PRIVATE).getString("103", "").length() > 0);
        // The row on the home screen itself, not the sheet, must now offer the results.
        assertTrue(AppStart.texts(home), AppStart.texts(home).contains("SEE RESULTS"));
    }
}
