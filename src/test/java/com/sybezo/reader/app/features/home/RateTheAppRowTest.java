/*
 * Adds a rate-the-app item at the head of the home list and switches the rate plug on in the
 * master feed, then starts the app once. It checks the row's prompt, its answers and its close
 * cross, and that "Love it" moves the row on to its rate step. Both feed files are always restored
 * in finally.
 */
package com.sybezo.reader.app.features.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * With the master feed's rate plug on from the first start (the app keeps its switches from the
 * first load, so this class starts the app once), a "ratethisapp" item of the home list shows the
 * rate-the-app row: its prompt, both answers and the close cross; "Love it" moves it on to Rate.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTheAppRowTest {

    @Test
    public void rateTheAppRowShowsItsAnswersAndCross() throws Exception {
        // The original bytes of both files are kept so that finally can restore them exactly.
        File list = new File(AppStart.feeds(), "list-news.json");
        File master = new File(AppStart.feeds(), "masterfeed.json");
        byte[] originalList = Files.readAllBytes(list.toPath());
        byte[] originalMaster = Files.readAllBytes(master.toPath());
        try {
            // The replace depends on the exact text "\"items\": [" in the list feed; if the
            // spacing differs nothing is inserted, and the assertion on the row's texts fails.
            Files.write(list.toPath(), new String(originalList, StandardCharsets.UTF_8)
                    .replace("\"items\": [", "\"items\": [{\"id\": \"9001\", \"tn\": \"ratethisapp\"},").getBytes(StandardCharsets.UTF_8));
            // The plug is switched on in the file before the first start, because the switches are
            // kept from the first load.
            Files.write(master.toPath(), new String(originalMaster, StandardCharsets.UTF_8)
                    .replace("\"isRatePlugEnabled\": false", "\"isRatePlugEnabled\": true").getBytes(StandardCharsets.UTF_8));
            NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
            // Waits on the home window so the list can load and draw the inserted row.
            AppStart.waitForStartedActivity(home.getWindow().getDecorView(), 2000L);
            String texts = AppStart.texts(home);
            assertTrue(texts, texts.contains("Tell us what you like about the app | Nothing great | Love it"));
            ImageView cross = home.findViewById(R.id.img_cross);
            assertNotNull(cross.getDrawable());
            // The cross must be in the window with a height, not merely carry a drawable.
            assertTrue("the cross is not in the window", AppStart.seen(cross) && cross.getHeight() > 0);

            AppStart.click(home, "Love it");
            texts = AppStart.texts(home);
            // After "Love it" the row offers "Already rated" and "Rate".
            assertTrue(texts, texts.contains("Already rated | Rate"));
        } finally {
            Files.write(list.toPath(), originalList);
            Files.write(master.toPath(), originalMaster);
        }
    }
}
