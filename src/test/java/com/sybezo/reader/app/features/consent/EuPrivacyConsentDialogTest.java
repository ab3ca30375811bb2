/*
 * Rewrites the sample root feed so that its continent is "eu", writes a success reply for the
 * consent post, and starts the app at the splash screen through AppStart. The test finds the
 * consent dialog, checks its message and that consent is not yet stored, then taps continue. It
 * then checks that the home screen was started, that consent is stored, and that the post reached
 * the sample server.
 */
package com.sybezo.reader.app.features.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A reader whom the root feed places in the EU sees the privacy consent at start; continuing
 * keeps the consent, posts it to the master feed's gdpr_User_Consent and goes on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EuPrivacyConsentDialogTest {

    @Test
    public void euReaderAcceptsConsentAtStart() throws Exception {
        File rootFeed = new File(AppStart.feeds(), "rootfeed.json");
        // Only the exact text "continent": "as", with that spacing, is replaced. If the feed
        // spells it another way, the file is written back unchanged and the isEU check below
        // fails.
        Files.write(rootFeed.toPath(), new String(Files.readAllBytes(rootFeed.toPath()), StandardCharsets.UTF_8)
                .replace("\"continent\": \"as\"", "\"continent\": \"eu\"").getBytes(StandardCharsets.UTF_8));
        // The consent post is answered from this file, so it must exist before the splash screen
        // starts.
        Files.write(new File(AppStart.feeds(), "gdpr-consent.json").toPath(),
                "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8));

        SplashScreenActivity splash = AppStart.startUntil(null, SplashScreenActivity.class);
        assertTrue(TOIApplication.getInstance().isEU());
        // getLatestDialog returns the dialog most recently shown, so these checks reach the
        // consent dialog only if no other dialog opened after it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no consent shown", dialog instanceof EuPrivacyConsentDialog && dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.tv_consent_message)).getText().toString();
        assertTrue(message, message.contains("We use your device's identifiers"));
        assertFalse(EuPrivacyConsentDialog.isConsentAccepted(splash));

        TextView proceed = dialog.findViewById(R.id.tv_continue);
        assertTrue("the continue button is not seen", AppStart.seen(proceed) && proceed.getText().length() > 0);
        proceed.performClick();
        // Waits up to 5 seconds for the next started activity; null means the app did not move on.
        Intent next = AppStart.waitForStartedActivity(5000L);
        assertNotNull("the app did not go on", next);
        assertEquals(NavigationFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(EuPrivacyConsentDialog.isConsentAccepted(splash));
        // Waits up to 10 seconds for a post to that path. Going by the asserts, it returns the
        // posted body, or null when none arrived.
        String posted = AppStart.server().takePost("/gdpr-consent.json", 10000L);
        assertNotNull("consent not posted", posted);
        assertTrue(posted, posted.contains("\"agree\":true"));
    }
}
