/*
 * These tests cut a sample story into rows with HtmlStringParamParser and check each row's type
 * and fields. The names passed after the text are the tags to lift out as rows of their own, and
 * every other tag stays inside a text row. getHtmlView keeps the text between two lifted tags as
 * one row, while getHtmlViewWithParagraphs also splits it at double line breaks. The last test
 * binds a box row to a BoxContentView inside a bare FragmentActivity and follows its video click
 * to the intent that was started.
 */
package com.sybezo.reader.app.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.HtmlStringParamParser.TagType;
import com.sybezo.reader.app.features.detail.htmlviews.BoxContentView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.model.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The story body is split into the rows the detail page shows: text, and one row for each tag the
 * page asks for; on the prime story page a box is one row of its own rows, whose video opens the
 * full-screen player.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlStringParamParserTest {
    /**
     * Two paragraphs split by a double br, an image with src and caption, a one-row table, and a
     * closing link whose href and dlhref differ.
     */
    private static final String STORY = "The bridge opened on Sunday.<br/><br/>Traffic was light."
            + "<img id=\"55\" src=\"http://127.0.0.1/p/55.jpg\" caption=\"The new span\"/>"
            + "<table><tr><td>Lanes</td><td>4</td></tr></table>"
            + "See <a href=\"http://127.0.0.1/s/9.cms\" dlhref=\"mmreaderactivities://a/9\">the plan</a>.";

    @Test
    public void storyIsSplitIntoTextAndTagRows() {
        // With img and table lifted, the rows are text, image, table, text; the two opening
        // paragraphs stay one row because this method does not split them.
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlView(STORY, "img", "table");
        assertEquals(4, items.size());
        assertEquals(TagType.OTHER, items.get(0).getTagtype());
        assertEquals(TagType.IMG, items.get(1).getTagtype());
        assertEquals("http://127.0.0.1/p/55.jpg", items.get(1).getSrc());
        assertEquals("The new span", items.get(1).getCaption());
        assertEquals(TagType.TABLE, items.get(2).getTagtype());
        // Cell index 1 of row index 0 holds "4", so rows and cells keep their order and are
        // counted from zero.
        assertEquals("4", items.get(2).getTableItem().getRowItems().get(0).getColoumnItems().get(1).getColVal());
        assertEquals(TagType.OTHER, items.get(3).getTagtype());
        // The anchor is flattened to its words inside the text row.
        assertEquals("See the plan.", items.get(3).getDisplayString());
        // The link's dlhref is kept in the attribute map, keyed by its href.
        assertEquals("mmreaderactivities://a/9", items.get(3).getAttrHashMap().get("http://127.0.0.1/s/9.cms"));
    }

    @Test
    public void primeStoryTextIsOneRowAParagraph() {
        // The same story gives five rows here instead of four, because the double br splits the
        // first text into two rows and neither row keeps the br tags.
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlViewWithParagraphs(STORY, "img", "table");
        assertEquals(5, items.size());
        assertEquals("The bridge opened on Sunday.", items.get(0).getDisplayString());
        assertEquals("Traffic was light.", items.get(1).getDisplayString());
        assertEquals(TagType.IMG, items.get(2).getTagtype());
    }

    @Test
    public void tagsNotAskedForStayInTheText() {
        // Only img is lifted, so the quote tag stays in the single text row and that row has no
        // src.
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlView("<quote hl=\"Said\">Q</quote> after", "img");
        assertEquals(1, items.size());
        assertEquals(TagType.OTHER, items.get(0).getTagtype());
        assertNull(items.get(0).getSrc());
    }

    @Test
    public void primeStoryBoxIsOneRowWhoseVideoOpensThePlayer() throws Exception {
        // the tags the prime story page asks for (PRNewsDetailView.bindPrimeDetails)
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlViewWithParagraphs("Before the box."
                + "<boxcontent><p>Watch the launch.</p><video type=\"slike\" id=\"1x9\" dm=\"t\"/><divider/></boxcontent>After.",
                "img", "ad", "video", "slideshow", "iframe", "twitter", "table", "readalso", "quote", "embed");
        // The whole box counts as one row between the text before it and the text after it,
        // however many tags it holds.
        assertEquals(3, items.size());
        NewsDetailBaseTagItem box = items.get(1);
        assertEquals(TagType.BOXCONTENT, box.getTagtype());
        // The inner rows are, in order, the paragraph, the video and the divider; the video at
        // index 1 is the one clicked below.
        assertEquals(3, box.getBoxContents().size());
        assertEquals("Watch the launch.", box.getBoxContents().get(0).getDisplayString());
        assertEquals(TagType.DIVIDER, box.getBoxContents().get(2).getTagtype());

        // the box row as the prime story page builds it: its video opens the full-screen player
        AppStart.loadMasterFeed(false, false);
        // A plain FragmentActivity is enough to host the view; setup() takes it through creation
        // to resume.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseItemView boxView = new BoxContentView(activity);
        FrameLayout list = new FrameLayout(activity);
        // The holder is made with view type 0 and added to its FrameLayout parent, so the row is
        // attached as a list row would be.
        RecyclerView.ViewHolder holder = boxView.onCreateHolder(list, 0);
        list.addView(holder.itemView);
        boxView.onBindViewHolder(holder, box, false);
        // The click target is the view whose tag is the very video item object, compared by
        // identity, and which has a click listener.
        View video = AppStart.find(holder.itemView, v -> v.getTag() == box.getBoxContents().get(1) && v.hasOnClickListeners());
        video.performClick();
        // Robolectric records the started intent instead of launching it, so the intent can be
        // read back here.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrimeVideoShowActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the video as a ListItem under "channel_item", and its id is the
        // tag's id attribute "1x9".
        assertEquals("1x9", ((ListItem) player.getSerializableExtra("channel_item")).getId());
    }
}
