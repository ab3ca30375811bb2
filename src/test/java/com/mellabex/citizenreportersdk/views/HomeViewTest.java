/*
 * Checks that HomeView.setUp stops at an alert carrying the ssoId_undefined message when the
 * provider's user has no SSO id. The provider is installed on the AnalyticsTracker singleton
 * before setUp runs, so setUp reads this user. The host is a plain AppCompatActivity brought to
 * resumed by setup().
 */
package com.mellabex.citizenreportersdk.views;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home view as the app's CR screen hosts it (CRHomeFragment: user provider first, then setUp).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

    @Test
    public void userWithoutSsoIdIsStopped() {
        com.mellabex.citizenreportersdk.AnalyticsTracker.getInstance().setCRUserProvider(new com.mellabex.citizenreportersdk.CRUserProvider() {
            @Override
            public com.mellabex.citizenreportersdk.CRUser getCRUser() {
                // Only first and last name are given to the builder, so the SSO id, device id and
                // mobile stay unset.
                return new com.mellabex.citizenreportersdk.CRUser.Builder("Asha", "Rao").build();
            }

            @Override
            public void login(int resultOk, android.app.Activity activity) {
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new HomeView(host).setUp(host);

        // getLatestAlertDialog returns the last AlertDialog Robolectric saw shown; matching its
        // message pins which check stopped the setup.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.ssoId_undefined), shadowOf(alert).getMessage().toString());
    }
}
