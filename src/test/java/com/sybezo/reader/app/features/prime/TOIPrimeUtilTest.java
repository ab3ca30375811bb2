/*
 * Runs the whole app from a deep link against feed files on disk. replace edits the master feed
 * and story 1001's feed under AppStart.feeds() so that Prime is on and the story is a prime story.
 * The test then polls until the story page shows a PRDetailPlug, clicks its subscribe button and
 * checks that the next started activity is the SDK's ValuePropActivity. The edits come before
 * startUntil, so the app loads the changed feeds.
 */
package com.sybezo.reader.app.features.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bralatro.android.timesprimesdk.activities.ValuePropActivity;
import com.mum.reader.R;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Prime job: the plug's "buy" on a prime story opens the subscription SDK's plan screen for a
 * reader who is not prime. (Whether the signed-in user is prime is decided by the
 * subscription-status server: VideoShowDetailActivityTest's Prime video.)
 */
@RunWith(RobolectricTestRunner.class)
public class TOIPrimeUtilTest {

    @Test
    public void buyOnThePlugOpensThePlanScreen() throws Exception {
        // the master feed turns Prime on, and the story is a prime story
        replace("masterfeed.json", "\"isPrimeEnabled\": false", "\"isPrimeEnabled\": true");
        // String.replace leaves the text unchanged if the exact spacing is not found, and the test
        // then fails at the plug check rather than here.
        replace("story-1001.json", "\"tn\": \"news\",", "\"tn\": \"news\", \"cs\": \"prime\",");
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1001", ShowPageActivity.class);
        View plug = null;
        // Up to 300 rounds of 10 ms of looper time plus 10 ms of sleep; ends once the plug exists
        // and is shown.
        for (int i = 0; i < 300 && (plug == null || !AppStart.seen(plug)); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            plug = AppStart.find(story.getWindow().getDecorView(), PRDetailPlug.class::isInstance);
        }
        assertTrue(AppStart.texts(story), plug != null && AppStart.seen(plug));

        plug.findViewById(R.id.tv_subscribe_prime).performClick();
        // assertNotNull catches the case where no activity was started within 3000 ms.
        Intent next = AppStart.waitForStartedActivity(3000L);
        assertNotNull(next);
        assertEquals(ValuePropActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads the whole file as UTF-8, replaces every occurrence of from and writes the result over
     * the same file, so the change stays on disk for whatever reads the feed next.
     */
    private static void replace(String feed, String from, String to) throws Exception {
        File file = new File(AppStart.feeds(), feed);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }
}
