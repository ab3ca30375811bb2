package com.mellabex.citizenreportersdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.R;
import com.mellabex.citizenreportersdk.CRTestSupport;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home view as the app's CR screen hosts it (CRHomeFragment: user provider first, then setUp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CRTestSupport.KeyedApp.class)
public class HomeViewTest {

    @Test
    public void signedInReporterGetsHomeAndDeviceRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        CRTestSupport.signIn("Asha", "Rao");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        HomeView homeView = new HomeView(host);
        homeView.setUp(host);

        assertNotNull(homeView.findViewById(R.id.photo_button));
        assertEquals(View.VISIBLE, homeView.findViewById(R.id.loadingProgress).getVisibility());
        assertEquals(View.GONE, homeView.findViewById(R.id.try_again_button).getVisibility());
        assertEquals("sso-1", PreferenceUtils.getString(app, "KEY_UNIQUE_ID"));
        assertEquals("device-1", PreferenceUtils.getString(app, "DEVICE_REGISTRATION_TOKEN"));
        assertEquals("https://citizen-reporter.example", com.mellabex.toicitizensdk.base.ConfigManager.getInstance().getBaseUrl());
    }

    @Test
    public void userWithoutSsoIdIsStopped() {
        CRTestSupport.signIn("Asha", "Rao");
        com.mellabex.citizenreportersdk.AnalyticsTracker.getInstance().setCRUserProvider(new com.mellabex.citizenreportersdk.CRUserProvider() {
            @Override
            public com.mellabex.citizenreportersdk.CRUser getCRUser() {
                return new com.mellabex.citizenreportersdk.CRUser.Builder("Asha", "Rao").build();
            }

            @Override
            public void login(int resultOk, android.app.Activity activity) {
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new HomeView(host).setUp(host);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.ssoId_undefined), shadowOf(alert).getMessage().toString());
    }
}
