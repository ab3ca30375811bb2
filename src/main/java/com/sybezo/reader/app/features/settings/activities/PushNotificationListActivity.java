/*
 * Keeps each push category in two places that must agree: an Urban Airship tag, and a boolean
 * preference named "push_" plus the tag. setCategoryEnabled is the one method that writes both.
 * The screen's switches and the bulk sync in updateUrbanTags both go through it. The screen draws
 * each switch from the tag, not from the preference.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.gartevo.tags.UATagManager;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;

/**
 * Push preferences: one switch per news category. A category is on when the device carries its
 * Urban Airship tag; each choice is also kept in the preferences under "push_" + tag.
 */
public class PushNotificationListActivity extends ToolBarActivity {

    private static final String PREF_PREFIX = "push_";

    private boolean isFromDeepLink;

    /**
     * Puts the category tags in line with the saved choices. A user whose choices were moved to
     * Urban Airship (ported) keeps them; for anyone else every category starts on.
     */
    public static void updateUrbanTags(boolean isPorted) {
        // With isPorted false, every category is switched on and its saved preference is
        // overwritten with true. With isPorted true, a category is on unless its preference holds
        // false, and a missing preference counts as on.
        for (String tag : UAirshipUtil.UA_TAGS_ALL_NEWS_CATEGORIES) {
            boolean enabled = !isPorted || TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), PREF_PREFIX + tag, true);
            setCategoryEnabled(tag, enabled);
        }
    }

    static void setCategoryEnabled(String tag, boolean enabled) {
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), PREF_PREFIX + tag, enabled);
        if (enabled) {
            UATagManager.addTag(tag);
        } else {
            UATagManager.removeTag(tag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_push_notification_list);
        setToolbarTitle("Notifications");
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        UATagManager.removeTag(UAirshipUtil.UA_TAG_NOTI_SETTING_NOT_SEEN);
        LinearLayout container = findViewById(R.id.ll_push_categories);
        for (final String tag : UAirshipUtil.UA_TAGS_ALL_NEWS_CATEGORIES) {
            SwitchCompat switchView = new SwitchCompat(this);
            switchView.setText(tag);
            // These padding values are pixels, not dp.
            switchView.setPadding(0, 16, 0, 16);
            // The initial state comes from the tag. The listener is attached only after
            // setChecked, so filling the list writes nothing back to tags or preferences.
            switchView.setChecked(UATagManager.isTagAdded(tag));
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setCategoryEnabled(tag, isChecked);
                }
            });
            container.addView(switchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onBackPressed() {
        // After a deep-link launch, back starts home and finishes this screen, so the user lands
        // on home instead of whatever screen, if any, lies below.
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
