/*
 * Builds the settings screen and routes every tap through this activity's own onClick and
 * onCheckedChanged, which branch on the view id. initUi wires the rows and switches once. onResume
 * redraws the account row every time the screen returns. Switch changes write straight to
 * preferences, Urban Airship tags or the sticky-notification and feedback helpers, with no
 * separate save step. Deep-link extras read in onCreate decide whether login or the feedback mail
 * opens on top at once, and whether back goes to home.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gartevo.tags.UATagManager;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.devoption.DevOptionActivity;
import com.sybezo.reader.app.features.devoption.SettingsInfoActivity;
import com.sybezo.reader.app.features.feedback.FeedbackUtils;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.login.activities.UserEditActivity;
import com.sybezo.reader.app.features.notification.sticky.StickyNotificationConstant;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.tts.activities.TtsSettingActivity;

/**
 * The settings screen: account (profile, log out), city, theme, notification switches and the
 * screens behind them (push categories, notification centre, read-aloud), feedback, the EU data
 * requests and, on debug builds, the developer options and the info screen. Deep links open it straight on login,
 * sign-up or feedback.
 */
public class SettingsParallaxActivity extends ToolBarActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Index of the dark entry in the theme list. The night switch stores this value or 0, and is
     * drawn checked only for this index.
     */
    private static final int DARK_THEME_POSITION = 1;

    private boolean isFromDeepLink;
    private TextView tvLogin;
    /**
     * Visible only while a user is signed in; see showAccount.
     */
    private View tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_settings);
        setToolbarTitle("Settings");
        Intent intent = getIntent();
        isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
        // initUi runs before the deep-link branches, so the settings screen is fully set up
        // underneath, and back from login returns to it.
        initUi();
        AnalyticsManager.getInstance().updateAnalytics("/settings", true);
        // The login and sign-up links both open the same LoginSignUpActivity, tagged as coming
        // from Settings. Nothing here tells the two apart.
        if (intent.getBooleanExtra("isDeepLinkToLogInPage", false) || intent.getBooleanExtra("isDeepLinkToSignUpPage", false)) {
            openLogin();
        } else if (intent.getBooleanExtra("isFeedbackDeepLink", false)) {
            // The screenshot needs the laid-out window, which onCreate does not have yet.
            getWindow().getDecorView().post(() -> FeedbackUtils.launchMailForUserFeedback(this));
        }
    }

    private void initUi() {
        tvLogin = findViewById(R.id.tv_settings_login);
        tvLogin.setOnClickListener(this);
        tvLogout = findViewById(R.id.tv_settings_logout);
        tvLogout.setOnClickListener(this);
        // Every row gets the shared listener, even those hidden below. A GONE row takes no clicks,
        // so onClick sees the EU and debug ids only when those rows are shown.
        int[] rows = {R.id.tv_settings_push, R.id.tv_settings_notification_centre, R.id.tv_settings_tts,
                R.id.tv_settings_feedback, R.id.tv_settings_download_data, R.id.tv_settings_delete_data,
                R.id.tv_settings_dev_options, R.id.tv_info};
        for (int row : rows) {
            findViewById(row).setOnClickListener(this);
        }
        boolean isEu = TOIApplication.getInstance().isEU();
        findViewById(R.id.tv_settings_download_data).setVisibility(isEu ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_settings_delete_data).setVisibility(isEu ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_settings_dev_options).setVisibility(Utils.isDebugBuild() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_info).setVisibility(Utils.isDebugBuild() ? View.VISIBLE : View.GONE);

        // bindSwitch sets the state before attaching the listener, so these initial values never
        // reach onCheckedChanged. Without that order, the night switch would rewrite the theme
        // setting and call ThemeChanger every time the screen opens.
        bindSwitch(R.id.sw_night_mode, ThemeChanger.getThemeSelectPosition(this) == DARK_THEME_POSITION);
        bindSwitch(R.id.sw_sticky_notification, StickyNotificationUtil.isEnabledInPrefs(this));
        bindSwitch(R.id.sw_shake_feedback, FeedbackUtils.isShakeNShareEnabled(this));
        // Sound is stored inverted: the switch is on while the sound-disabled tag is absent.
        // Vibration is the other way round: it is on while its tag is present.
        bindSwitch(R.id.sw_notification_sound, !UATagManager.isTagAdded(UAirshipUtil.UA_TAG_SOUND_DISABLED));
        bindSwitch(R.id.sw_notification_vibrate, UATagManager.isTagAdded(UAirshipUtil.UA_TAG_VIBRATION_ENABLED));
    }

    private void bindSwitch(int id, boolean checked) {
        SwitchCompat switchView = findViewById(id);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return as well as after onCreate, so coming back from login, profile
        // edit or logout shows the current user.
        showAccount();
    }

    private void showAccount() {
        User user = TOISSOUtils.checkCurrentUserFromPref();
        // A null user from preferences means signed out. The row then offers login, and the logout
        // row is hidden.
        tvLogin.setText(user != null ? user.getFullName() : "Login / Sign up");
        tvLogout.setVisibility(user != null ? View.VISIBLE : View.GONE);
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginSignUpActivity.class);
        intent.putExtra("CoomingFrom", "Settings");
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.sw_night_mode) {
            // Checked stores 1 (dark) and unchecked stores 0 under SETTINGS_THEME_NEW. The same
            // position, with the theme_arr names, goes to setThemeUATags before ThemeChanger
            // resets and applies the theme.
            int position = isChecked ? DARK_THEME_POSITION : 0;
            TOISharedPreferenceUtil.writeToPrefrences(this, "SETTINGS_THEME_NEW", position);
            UAirshipUtil.setThemeUATags(position, getResources().getStringArray(R.array.theme_arr));
            ThemeChanger.resetTheme();
            ThemeChanger.changeToTheme(this);
        } else if (id == R.id.sw_sticky_notification) {
            // The preference is written as well as the notification being started or stopped, so
            // isEnabledInPrefs gives the new value when the screen next opens.
            TOISharedPreferenceUtil.writeToPrefrences(this, StickyNotificationConstant.KEY_STICKY_NOTIFICATION_ENABLED, isChecked);
            if (isChecked) {
                StickyNotificationUtil.enableStickyNotifications(this);
            } else {
                StickyNotificationUtil.disableStickyNotifications(this);
            }
        } else if (id == R.id.sw_shake_feedback) {
            FeedbackUtils.setShakeNShareEnabled(this, isChecked);
        } else if (id == R.id.sw_notification_sound) {
            if (isChecked) {
                UATagManager.removeTag(UAirshipUtil.UA_TAG_SOUND_DISABLED);
            } else {
                UATagManager.addTag(UAirshipUtil.UA_TAG_SOUND_DISABLED);
            }
        } else if (id == R.id.sw_notification_vibrate) {
            if (isChecked) {
                UATagManager.addTag(UAirshipUtil.UA_TAG_VIBRATION_ENABLED);
            } else {
                UATagManager.removeTag(UAirshipUtil.UA_TAG_VIBRATION_ENABLED);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_settings_login) {
            // The same row edits the profile when a user is signed in and opens login otherwise.
            // The check is made at tap time, not taken from the label.
            if (TOISSOUtils.checkCurrentUserFromPref() != null) {
                startActivity(new Intent(this, UserEditActivity.class));
            } else {
                openLogin();
            }
        } else if (id == R.id.tv_settings_logout) {
            // The callback's flag is not checked: the account row is redrawn from preferences
            // either way.
            TOISSOUtils.logout(this, isLoggedOut -> showAccount());
        } else if (id == R.id.tv_settings_push) {
            startActivity(new Intent(this, PushNotificationListActivity.class));
        } else if (id == R.id.tv_settings_notification_centre) {
            startActivity(new Intent(this, NotificationCentreActivity.class));
        } else if (id == R.id.tv_settings_tts) {
            startActivity(new Intent(this, TtsSettingActivity.class));
        } else if (id == R.id.tv_settings_feedback) {
            FeedbackUtils.launchMailForUserFeedback(this);
        } else if (id == R.id.tv_settings_download_data) {
            startActivity(new Intent(this, DownloadDataActivity.class));
        } else if (id == R.id.tv_settings_delete_data) {
            startActivity(new Intent(this, DeleteDataActivity.class));
        } else if (id == R.id.tv_settings_dev_options) {
            startActivity(new Intent(this, DevOptionActivity.class));
        } else if (id == R.id.tv_info) {
            startActivity(new Intent(this, SettingsInfoActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Same deep-link back handling as PushNotificationListActivity: start home with CLEAR_TOP,
        // then finish.
        if (isFromDeepLink) {
            Intent intent = new Intent(this, NavigationFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }
}
