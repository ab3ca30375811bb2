/*
 * Forces a debug build with a shadow of Utils, then walks from the settings screen into the
 * developer options, into their user session row, and back through settings into the info screen.
 * Each screen is started from the intent its row click returns, and its visible texts are searched
 * for the expected rows.
 */
package com.sybezo.reader.app.features.devoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.login.activities.UserSessionInfoActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a debug build the settings screen opens the developer options (their switches and launch
 * rows are listed, and the user session row opens the session info) and the info screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevOptionActivityTest.DebugBuild.class, instrumentedPackages = "com.sybezo.reader.app.common.utils", qualifiers = "h1200dp")
public class DevOptionActivityTest {

    /** A debug build (the project's resources are those of a release build). */
    @Implements(Utils.class)
    public static class DebugBuild {
        /**
         * The shadow replaces Utils.isDebugBuild; it only takes effect because the Config lists
         * the utils package as instrumented, and the tall h1200dp screen keeps every row laid out.
         */
        @Implementation
        public static boolean isDebugBuild() {
            return true;
        }
    }

    @Test
    public void optionsAreListedAndOpenTheSessionInfo() throws Exception {
        SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        // click returns the intent the row started, and start launches that intent as a live
        // activity.
        Activity options = AppStart.start(AppStart.click(settings, "Developer options"));
        assertEquals(DevOptionActivity.class, options.getClass());
        // Gives the options screen time to fill its rows before its texts are read.
        AppStart.waitForStartedActivity(500L);
        String texts = AppStart.texts(options);
        for (String row : new String[]{"Enable debug feed", "DFP ads enabled", "Push disabled", "User session info", "Reset prime"}) {
            assertTrue(texts, texts.contains(row));
        }

        Activity session = AppStart.start(AppStart.click(options, "User session info"));
        assertEquals(UserSessionInfoActivity.class, session.getClass());
        texts = AppStart.texts(session);
        // No user is logged in during the run, so the session screen shows its empty-session
        // message.
        assertTrue(texts, texts.contains("User not logged-in, local session not available"));

        // The settings activity is still alive, so its Info row can be clicked after the other
        // screens were opened.
        Activity info = AppStart.start(AppStart.click(settings, "Info"));
        assertEquals(SettingsInfoActivity.class, info.getClass());
        AppStart.waitForStartedActivity(500L);
        texts = AppStart.texts(info);
        for (String row : new String[]{"Device", "UA Channel", "UA Tags", "Plugins"}) {
            assertTrue(texts, texts.contains(row));
        }
    }
}
