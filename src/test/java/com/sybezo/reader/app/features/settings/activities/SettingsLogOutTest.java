/*
 * Robolectric tests of two settings rows, each starting the app through AppStart at the settings
 * deep link. The log-out test first brings up the Facebook SDK and signs a reader up. It then
 * reopens settings so the logged-in rows show and taps Log out. Finally it checks that the user is
 * cleared from the app's preference, from the SSO manager and from the screen. The city test
 * checks the row's text and that tapping Change starts the city picker, whether the intent comes
 * straight back from the click or is started a little later.
 */
package com.sybezo.reader.app.features.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.city.CitySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging out from the settings screen: the row is offered to a logged-in reader, and after it the
 * user is gone from the app and from the sign-in session, and the screen offers login again. The
 * screen's city row opens the city picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogOutTest {

    @Test
    public void logOutRowRemovesTheUser() throws Exception {
        // Android creates the manifest's content providers at process start, Robolectric does not:
        // the Facebook SDK, which logging out signs out of, is brought up by its init provider.
        Application app = RuntimeEnvironment.getApplication();
        // Looks the provider up by its authority, the package name plus .FacebookInitProvider, so
        // that create gets the manifest's own provider info.
        ProviderInfo fbInit = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".FacebookInitProvider", 0);
        Robolectric.buildContentProvider(FacebookInitProvider.class).create(fbInit);
        SettingsParallaxActivity first = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        // Before sign-up the log-out row is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.tv_settings_logout).getVisibility());
        AppStart.signUp(first, "Asha Rao");
        assertNotNull("not logged in", TOISSOUtils.checkCurrentUserFromPref());

        // The first screen was built logged out, so a new one from the same intent is needed to
        // show the signed-in name.
        Activity settings = AppStart.start(first.getIntent());
        assertTrue(AppStart.texts(settings), AppStart.texts(settings).contains("Asha Rao"));
        AppStart.click(settings, "Log out");
        // Idles the main looper so that work the log-out posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Three separate checks: the app's stored user, the SSO manager's current user and its
        // logged-in answer.
        assertNull(TOISSOUtils.checkCurrentUserFromPref());
        BaseSSOManager sso = SSOManagerFactory.getInstance();
        assertNull(sso.getCurrentUser().getValue());
        assertFalse(sso.isUserLoggedIn(settings));
        String shown = AppStart.texts(settings);
        assertTrue(shown, shown.contains("Login / Sign up"));
        assertFalse(shown, shown.contains("Log out"));
    }

    @Test
    public void cityRowOpensTheCityPicker() throws Exception {
        SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        String texts = AppStart.texts(settings);
        assertTrue(texts, texts.contains("Change your city to see local news"));

        Intent picker = AppStart.click(settings, "Change");
        // click returns null when the picker is started after it returns; waiting up to 10 s
        // covers that case.
        if (picker == null) {
            picker = AppStart.waitForStartedActivity(10000L);
        }
        assertNotNull("the city picker was not opened", picker);
        assertEquals(CitySelectionActivity.class.getName(), picker.getComponent().getClassName());
    }
}
