/*
 * Checks that editing the profile from the settings account row reaches both the stored user and
 * the sign-in service. The test opens settings through a deep link, signs a user up, taps the
 * account row and fills the edit screen. It polls with idle() because loading and saving finish
 * off the main thread. Finally it logs in again through SSOManagerFactory and reads the service's
 * copy of the user through Result.
 */
package com.sybezo.reader.app.features.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.login.views.TOIInputView;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Editing the profile, opened from the settings screen's account row: the screen shows the
 * logged-in reader's name, and a changed name and city are saved through SSOManagerV2 to the sign-in service
 * and the stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {

    @Test
    public void changedNameIsSavedThroughSso() throws Exception {
        // Returns only once SettingsParallaxActivity is the screen reached from the settings link.
        SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        // The login at the end uses "secret12", so this must be the password this sign-up leaves
        // on the account.
        AppStart.signUp(settings, "Asha Rao");
        assertNotNull("not logged in", TOISSOUtils.checkCurrentUserFromPref());
        // The e-mail is kept to check that editing the name leaves it unchanged, and to log in
        // again at the end.
        String email = TOISSOUtils.checkCurrentUserFromPref().getEmailId();

        // While a user is logged in, the account row starts UserEditActivity. The activity is
        // built from the intent it started.
        settings.findViewById(R.id.tv_settings_login).performClick();
        Activity screen = AppStart.start(AppStart.waitForStartedActivity(3000L));
        assertEquals(UserEditActivity.class, screen.getClass());
        TOIInputView name = screen.findViewById(R.id.input_name);
        // The name field fills in asynchronously. The loop polls up to 200 times before the
        // assertion below reports what was there.
        for (int i = 0; i < 200 && !"Asha Rao".equals(name.getText()); i++) {
            idle();
        }
        assertEquals("Asha Rao", name.getText());
        // "Asha Menon" must come back as first name "Asha" and last name "Menon".
        name.getEditText().setText("Asha Menon");
        ((TOIInputView) screen.findViewById(R.id.input_location)).getEditText().setText("Pune");
        View save = screen.findViewById(R.id.button_update);
        save.performClick();
        // The screen finishes once the update has gone through, so the test waits for it to finish
        // rather than for a fixed time.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            idle();
        }

        // If the screen is still open, the failure message lists its texts, which shows any error
        // it displayed.
        assertTrue(AppStart.allTexts(screen.getWindow().getDecorView()).toString(), screen.isFinishing());
        User stored = TOISSOUtils.checkCurrentUserFromPref();
        assertEquals("Asha", stored.getFirstName());
        assertEquals("Menon", stored.getLastName());
        assertEquals(email, stored.getEmailId());
        assertEquals("Pune", stored.getCity());
        // Logging in afresh reads the service's copy of the user, not the one stored on the
        // device.
        Result fromService = new Result();
        SSOManagerFactory.getInstance().loginWithIndiaTimes(settings, email, "secret12", fromService);
        assertEquals("Menon", fromService.user.getLastName());
        assertEquals("Pune", fromService.user.getCity());
    }

    /**
     * Advances the main looper's clock 25 ms and sleeps 25 ms of real time, so work on other
     * threads can post its results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        Thread.sleep(25);
    }

    /**
     * Keeps the user from a successful login; a failure leaves it null.
     */
    private static class Result implements BaseSSOManager.OnSSORequestWithUser, BaseSSOManager.OnSSORequest {
        User user;

        @Override
        public void onSuccess(User u) {
            user = u;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(SSOResponse response) {
        }
    }
}
