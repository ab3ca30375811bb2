package com.sybezo.reader.app.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sybezo.reader.app.features.HtmlStringParamParser.TagType;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The story body is split into the rows the detail page shows: text, and one row for each tag the
 * page asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HtmlStringParamParserTest {
    private static final String STORY = "The bridge opened on Sunday.<br/><br/>Traffic was light."
            + "<img id=\"55\" src=\"http://127.0.0.1/p/55.jpg\" caption=\"The new span\"/>"
            + "<table><tr><td>Lanes</td><td>4</td></tr></table>"
            + "See <a href=\"http://127.0.0.1/s/9.cms\" dlhref=\"mmreaderactivities://a/9\">the plan</a>.";

    @Test
    public void storyIsSplitIntoTextAndTagRows() {
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlView(STORY, "img", "table");
        assertEquals(4, items.size());
        assertEquals(TagType.OTHER, items.get(0).getTagtype());
        assertEquals(TagType.IMG, items.get(1).getTagtype());
        assertEquals("http://127.0.0.1/p/55.jpg", items.get(1).getSrc());
        assertEquals("The new span", items.get(1).getCaption());
        assertEquals(TagType.TABLE, items.get(2).getTagtype());
        assertEquals("4", items.get(2).getTableItem().getRowItems().get(0).getColoumnItems().get(1).getColVal());
        assertEquals(TagType.OTHER, items.get(3).getTagtype());
        assertEquals("See the plan.", items.get(3).getDisplayString());
        assertEquals("mmreaderactivities://a/9", items.get(3).getAttrHashMap().get("http://127.0.0.1/s/9.cms"));
    }

    @Test
    public void primeStoryTextIsOneRowAParagraph() {
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlViewWithParagraphs(STORY, "img", "table");
        assertEquals(5, items.size());
        assertEquals("The bridge opened on Sunday.", items.get(0).getDisplayString());
        assertEquals("Traffic was light.", items.get(1).getDisplayString());
        assertEquals(TagType.IMG, items.get(2).getTagtype());
    }

    @Test
    public void tagsNotAskedForStayInTheText() {
        ArrayList<NewsDetailBaseTagItem> items = HtmlStringParamParser.getHtmlView("<quote hl=\"Said\">Q</quote> after", "img");
        assertEquals(1, items.size());
        assertEquals(TagType.OTHER, items.get(0).getTagtype());
        assertNull(items.get(0).getSrc());
    }
}
