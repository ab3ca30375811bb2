/*
 * Starts Airship through AirshipHelper, then adds and removes channel tags through four different
 * helpers and checks the resulting set with UATagManager.isTagAdded and the "user" tag group.
 * Initialization must finish before any tag call, so readiness is asserted first. The tag calls
 * and checks then run in order against the one shared UAirship instance.
 */
package com.gartevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gartevo.airship.AirshipHelper;
import com.gartevo.tags.TagManager;
import com.gartevo.tags.UATagManager;
import com.gartevo.tags.UserTagUtil;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UATagHelpersTest {

    @Test
    public void tagHelpersRecordTheUsersTagsOnTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken off the way LibInitManager.initSafeSDK does it (once per process: a test that ran
        // before in this process may have done it already).
        final AtomicBoolean ready = new AtomicBoolean(UAirship.isFlying());
        AirshipHelper.initialize(new UrbanConfig.Builder(app, app, new AirshipConfigOptions.Builder().build()).build(), new AirshipHelper.InitCallback() {
            @Override
            public void onUrbanAirshipInitialised() {
                ready.set(true);
            }
        });
        // Passes only if the callback ran before initialize returned, or if Airship was already
        // flying when the test began.
        assertTrue(ready.get());

        UATagManager.addTag("ConsentPending");
        UserTagUtil.addUserTag("Customized_User");
        UserTagUtil.updateUserTag("Customized_User");
        AirshipHelper.addTags("CR_PushOptIn");
        TagManager.addTags("CR_Home", "CR_Enabled");
        TagManager.removeTags("CR_Home");

        // The tag was added as "ConsentPending" but is queried in lower case, so the lookup is
        // expected to ignore case.
        assertTrue(UATagManager.isTagAdded("consentpending"));
        assertTrue(UATagManager.isTagAdded("Customized_User"));
        assertTrue(UATagManager.isTagAdded("CR_PushOptIn"));
        assertTrue(UATagManager.isTagAdded("CR_Enabled"));
        assertFalse(UATagManager.isTagAdded("CR_Home"));
        // Adding and then updating the same user tag leaves exactly one entry in the "user" group,
        // not two.
        assertEquals(Collections.singleton("Customized_User"),
                UAirship.shared().getPushManager().getTagGroup("user"));

        AirshipHelper.removeTagArray("CR_PushOptIn");
        assertFalse(UATagManager.isTagAdded("CR_PushOptIn"));
    }
}
