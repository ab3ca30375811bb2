package com.sybezo.reader.app.features.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralatro.android.timesprimesdk.activities.ValuePropActivity;
import com.sybezo.reader.app.common.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Prime job: "buy" opens the subscription SDK's plan screen. (Whether the signed-in user is prime
 * is decided by the subscription-status server: VideoShowDetailActivityTest's Prime video.)
 */
@RunWith(RobolectricTestRunner.class)
public class TOIPrimeUtilTest {

    @Test
    public void buyOpensThePlanScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TOIPrimeUtil.getInstance().convertToPrime(activity, "plug/test", Constants.COMING_TYPE_OTHERS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ValuePropActivity.class.getName(), next.getComponent().getClassName());
    }
}
