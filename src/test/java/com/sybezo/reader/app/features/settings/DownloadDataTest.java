/*
 * Robolectric test that walks one data-download request through four screens, reached through the
 * AppStart helper after it has written feed files. It first rewrites the root feed so that the
 * reader counts as EU and stores canned replies for the request and verification calls. It then
 * drives settings, the e-mail form, the code form and the confirmation in that order. Each step
 * waits for the intent the tap started before it reads the POST body the test server recorded, so
 * screens and requests are checked in step. The tap helper sends real touch events, so a disabled
 * button is met the way a finger meets it.
 */
package com.sybezo.reader.app.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.login.views.TOIInputView;
import com.sybezo.reader.app.features.settings.activities.DownloadDataActivity;
import com.sybezo.reader.app.features.settings.activities.DownloadDeleteAlertActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;
import com.sybezo.reader.app.features.settings.activities.VerifyEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An EU reader asks from the settings screen for a copy of their data: the e-mail goes to the
 * master feed's gdpr_User_Data, the code from the mail to gdpr_User_Data_Otp_Verify, and once the
 * server has verified it the confirmation names the address the copy goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDataTest {

    @Test
    public void downloadRequestIsVerifiedWithTheMailedCode() throws Exception {
        File feeds = AppStart.feeds();
        File rootFeed = new File(feeds, "rootfeed.json");
        // Swaps the root feed's continent from as to eu in place. If the text differs, for example
        // with no space after the colon, the replace finds nothing and the file is written back
        // unchanged.
        Files.write(rootFeed.toPath(), new String(Files.readAllBytes(rootFeed.toPath()), StandardCharsets.UTF_8)
                .replace("\"continent\": \"as\"", "\"continent\": \"eu\"").getBytes(StandardCharsets.UTF_8));
        // the data service: request taken, then the code verified
        Files.write(new File(feeds, "gdpr-userdata.json").toPath(), "{\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(feeds, "gdpr-otpverify.json").toPath(),
                "{\"message\":\"EMAIL_VERIFIED_SUCCESSFULLY\"}".getBytes(StandardCharsets.UTF_8));
        // consent given on an earlier start
        TOISharedPreferenceUtil.writeToPrefrences(RuntimeEnvironment.getApplication(), "eu_consent_shown", true);

        // All feed and preference edits come before this first screen, so every screen of the run
        // sees the EU root feed and the canned replies.
        SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        Activity download = AppStart.start(AppStart.click(settings, "Download my data"));
        assertEquals(DownloadDataActivity.class, download.getClass());
        assertTrue(AppStart.texts(download), AppStart.seen(download.findViewById(R.id.et_input_text))
                && AppStart.texts(download).contains("Verify"));
        ((TOIInputView) download.findViewById(R.id.et_email)).getEditText().setText("asha@mail.test");
        download.findViewById(R.id.tv_verify).performClick();
        // Waits up to 10 s for the intent the verify tap starts before reading the POST. takePost
        // gives up after 1000 ms, so a missing request fails on the next line rather than hanging.
        Intent next = AppStart.waitForStartedActivity(10000L);
        String request = AppStart.server().takePost("/gdpr-userdata.json", 1000L);
        assertNotNull("the request was not sent", request);
        assertTrue(request, request.contains("\"email\":\"asha@mail.test\"") && request.contains("\"action\":\"DOWNLOAD\""));

        Activity verify = AppStart.start(next);
        assertEquals(VerifyEmailActivity.class, verify.getClass());
        // the code field, as wide as the form and with its hint, over the worded Verify and Resend buttons
        EditText code = verify.findViewById(R.id.et_otp);
        // Width is compared with half the window: a 1080-pixel window needs a field wider than 540
        // pixels.
        assertTrue(AppStart.seen(code) && !TextUtils.isEmpty(code.getHint()) && code.getWidth() > verify.getWindow().getDecorView().getWidth() / 2);
        // The expected string relies on AppStart.texts joining the shown texts with " | ", so the
        // address, Verify and Resend OTP must come one right after another.
        assertTrue(AppStart.texts(verify), AppStart.texts(verify).contains("asha@mail.test | Verify | Resend OTP"));
        // freshly opened, Verify is off and dimmed: a tap sends no code; a typed code turns it on
        View ok = verify.findViewById(R.id.tv_verify_otp);
        assertTrue(!ok.isEnabled() && ok.getAlpha() < 1f);
        // tap goes through touch dispatch, where the enabled check applies. The server is then
        // watched for 1000 ms and must get no code POST.
        tap(ok);
        assertNull("an empty code was sent", AppStart.server().takePost("/gdpr-otpverify.json", 1000L));
        code.setText("493817");
        // Typing the code alone must enable the button, with no looper turn in between.
        assertTrue(ok.isEnabled());
        tap(ok);
        next = AppStart.waitForStartedActivity(10000L);
        String otp = AppStart.server().takePost("/gdpr-otpverify.json", 1000L);
        assertNotNull("the code was not sent", otp);
        assertTrue(otp, otp.contains("\"email\":\"asha@mail.test\"") && otp.contains("\"code\":\"493817\""));

        Activity done = AppStart.start(next);
        assertEquals(DownloadDeleteAlertActivity.class, done.getClass());
        String texts = AppStart.texts(done);
        assertTrue(texts, texts.contains("A copy of your data will be sent to asha@mail.test"));
    }

    /** A finger's tap: down and up on the view, which a disabled view ignores. */
    private static void tap(View view) {
        // Down and then up at (1,1), both at time 0. The point lies inside any view at least 2
        // pixels wide and high.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        // Runs the click work the view posted before the caller looks at the server.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
