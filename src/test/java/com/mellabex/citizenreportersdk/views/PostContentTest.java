/*
 * Tests that the PostContent photo form refuses an upload locally when the headline is empty or no
 * category is chosen, showing the matching alert and sending nothing to the loopback server. setUp
 * signs a user in, grants fine location, fills the shared preferences with a user id, device id,
 * cached categories and a complete draft, and puts one file path into BaseActivity.BASE_IMAGES.
 * Each test then overrides a single preference before the form opens. BASE_IMAGES is static, so it
 * is cleared both before and after each test so that paths never carry into the next test.
 */
package com.mellabex.citizenreportersdk.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mellabex.R;
import com.mellabex.citizenreportersdk.BaseActivity;
import com.mellabex.citizenreportersdk.CRTestSupport;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PostContentTest {

    @Rule
    public final CRTestSupport.ReportServer reportServer = new CRTestSupport.ReportServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CRTestSupport.signIn("Asha", "Rao");
        // Granting through the shadow application makes the form's permission check pass without
        // any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // a registered reporter with the day's categories, a draft and a known location
        PreferenceUtils.putString(app, app.getString(R.string.pref_user_id), "42");
        PreferenceUtils.putString(app, "KEY_UNIQUE_ID", "device-1");
        // The cached categories hold a single entry, Civic with id 7, nested under data and Value;
        // the "CATEGORY" entry is the draft's choice, which the second test empties.
        PreferenceUtils.putString(app, "Category", "{\"data\":[{\"Value\":[{\"Name\":\"Civic\",\"Id_Category\":\"7\"}]}]}");
        PreferenceUtils.putString(app, "CATEGORY", "1");
        PreferenceUtils.putString(app, "TITLE", "Pothole on MG Road");
        PreferenceUtils.putString(app, "DESCRIPTION", "A deep pothole has been open for three weeks.");
        PreferenceUtils.putString(app, "Address", "12, MG Road, Pune");
        PreferenceUtils.putString(app, "CITY", "Pune");
        PreferenceUtils.putBoolean(app, "location_permission", true);
        // A small file in the cache directory gives BASE_IMAGES a path to a file that exists;
        // these tests never inspect its bytes.
        File photo = new File(app.getCacheDir(), "pothole.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        BaseActivity.BASE_IMAGES.clear();
        BaseActivity.BASE_IMAGES.add(photo.getAbsolutePath());
    }

    @After
    public void tearDown() throws Exception {
        BaseActivity.BASE_IMAGES.clear();
    }

    /**
     * The content_type string resource is used as the extra key with the value "Photo"; setup()
     * drives the activity through create, start and resume so that its views exist before any
     * click.
     */
    private PostContent openPhotoForm() {
        Intent intent = new Intent(app, PostContent.class).putExtra(app.getString(R.string.content_type), "Photo");
        ActivityController<PostContent> controller = Robolectric.buildActivity(PostContent.class, intent);
        return controller.setup().get();
    }

    @Test
    public void formWithoutHeadlineIsRefused() {
        // The title is emptied after setUp but before the form opens, so the form starts with no
        // headline.
        PreferenceUtils.putString(app, "TITLE", "");
        PostContent activity = openPhotoForm();

        activity.findViewById(R.id.upload_button).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.error_headline), shadowOf(alert).getMessage().toString());
        // A request count of zero shows that the refusal happens before any network call.
        assertEquals(0, reportServer.server.getRequestCount());
    }

    @Test
    public void uploadWithoutCachedCategoriesAsksForACategory() {
        // no categories cached for the day, so the category list is empty
        PreferenceUtils.putString(app, "Category", "false");
        // With the category list empty and no category stored for the draft, the only missing
        // field is the category, so the alert must name that.
        PreferenceUtils.putString(app, "CATEGORY", "");
        PostContent activity = openPhotoForm();

        activity.findViewById(R.id.upload_button).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.error_select_category), shadowOf(alert).getMessage().toString());
        assertEquals(0, reportServer.server.getRequestCount());
    }
}
