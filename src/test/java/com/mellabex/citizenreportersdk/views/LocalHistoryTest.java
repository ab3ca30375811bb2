/*
 * Tests the LocalHistory report list. Rows are built from JSON with Gson and handed straight to a
 * CustomListAdapter, then the RecyclerView is measured and laid out by hand so its rows exist as
 * child views. One test follows a row click into UploadedNews and checks the title and story it
 * shows. The other checks that an audio report placed first does not keep the report after it from
 * being bound. The ReportServer rule gives the screen a loopback base URL and the loaded config
 * while it starts.
 */
package com.mellabex.citizenreportersdk.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellabex.R;
import com.mellabex.citizenreportersdk.CRTestSupport;
import com.mellabex.citizenreportersdk.models.response_model.Value;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reporter's history of sent reports: a listed report opens in full. The page of reports
 * comes from the report server in the hidden cipher, which ships empty (README), so the rows are
 * handed to the list as the screen does with a page it has read.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalHistoryTest {

    @Rule
    public final CRTestSupport.ReportServer reportServer = new CRTestSupport.ReportServer();

    @Test
    public void listedReportOpensInFull() throws Exception {
        LocalHistory history = Robolectric.buildActivity(LocalHistory.class).setup().get();
        // The JSON keys follow Value's serialized field names; only Title and FullStory are read
        // back by the assertions.
        Value sent = new Gson().fromJson("{\"Title\":\"Flooded underpass\",\"FullStory\":\"Water has stood in the underpass since Monday.\","
                + "\"MainCategoryName\":\"Text\",\"Id_JournalInfo\":5,\"PostedAt\":\"12 Dec 2026\",\"JournalStatus\":\"Submitted\"}", Value.class);
        RecyclerView list = history.findViewById(R.id.lvlocalhistory);
        list.setAdapter(new CustomListAdapter(Collections.singletonList(sent), history, 0));
        // Without this explicit measure and layout inside a 480 by 800 box the RecyclerView
        // creates no rows, and getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView title = list.getChildAt(0).findViewById(R.id.text_item_title);
        assertEquals("Flooded underpass", title.getText().toString());

        // The click should start an activity; Robolectric records the Intent instead of launching
        // it, and getNextStartedActivity hands it back.
        list.getChildAt(0).findViewById(R.id.root_outer_layout).performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(UploadedNews.class.getName(), details.getComponent().getClassName());

        // The recorded Intent is used to build UploadedNews, so the screen reads exactly the
        // extras the row put on it.
        UploadedNews news = Robolectric.buildActivity(UploadedNews.class, details).setup().get();
        assertEquals("Flooded underpass", ((TextView) news.findViewById(R.id.tvtitlefull)).getText().toString());
        assertEquals("Water has stood in the underpass since Monday.",
                ((TextView) news.findViewById(R.id.tvdescriptionfull)).getText().toString());
    }

    @Test
    public void historyWithAnAudioReportStillShowsTheOthers() throws Exception {
        LocalHistory history = Robolectric.buildActivity(LocalHistory.class).setup().get();
        Value audio = new Gson().fromJson("{\"Title\":\"Night-time drilling\",\"FullStory\":\"Recorded at 2 am near the flyover.\","
                + "\"MainCategoryName\":\"Audio\",\"Id_JournalInfo\":6,\"PostedAt\":\"13 Dec 2026\",\"JournalStatus\":\"Submitted\"}", Value.class);
        Value text = new Gson().fromJson("{\"Title\":\"Flooded underpass\",\"FullStory\":\"Water has stood in the underpass since Monday.\","
                + "\"MainCategoryName\":\"Text\",\"Id_JournalInfo\":5,\"PostedAt\":\"12 Dec 2026\",\"JournalStatus\":\"Submitted\"}", Value.class);
        RecyclerView list = history.findViewById(R.id.lvlocalhistory);
        // Audio comes first and text second: if binding the audio row failed, the second child
        // would be missing or unbound.
        list.setAdapter(new CustomListAdapter(Arrays.asList(audio, text), history, 0));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // Child index 1 is the text report, the row laid out after the audio one.
        TextView title = list.getChildAt(1).findViewById(R.id.text_item_title);
        assertEquals("Flooded underpass", title.getText().toString());
    }
}
