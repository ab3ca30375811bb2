/*
 * Turns a story's HTML string into an ordered list of NewsDetailBaseTagItem. parse builds one
 * regex from the requested tag names and walks its matches in order. For the HTML before each
 * match it emits text items through addText, for the match itself a typed item through toTagItem,
 * and at the end text items for the tail. Attributes are read with the shared ATTRIBUTE pattern
 * into a lower-cased map, which toTagItem copies into item fields, falling back between alternate
 * attribute names. Box bodies recurse into parse and table bodies are split into rows and cells;
 * getHtmlTagArray is separate and decodes a JSON payload with Gson.
 */
package com.sybezo.reader.app.features;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.google.gson.Gson;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.NotificationData;
import com.sybezo.reader.model.TableItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a story's HTML into the items of the detail page: one item for each tag the caller
 * names (image, embed, video, table ...) and text items for the HTML between them.
 */
public class HtmlStringParamParser {

    /**
     * The kind of each item; tagType picks it from the tag name, and addText gives every text run
     * OTHER.
     */
    public enum TagType {
        OTHER, IMG, EMBED, VIDEO, SLIDESHOW, IFRAME, TWITTER, TABLE, READALSO, QUOTE,
        DFP_MREC_AD, CTN_MREC_AD, BOXCONTENT, DIVIDER, PRIME_BLOCKER
    }

    /**
     * Matches name=value pairs: group 1 is the name (word characters, colon, hyphen), and the
     * value is in group 3 when double-quoted, group 4 when single-quoted and group 5 when bare (up
     * to whitespace or >). For ` src="a.jpg" w=3` the first match gives "src" and group 3 "a.jpg",
     * the second "w" and group 5 "3"; an attribute with no value is not matched at all.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    /**
     * Case-insensitive paragraph separators: two or more br tags in a row, any opening or closing
     * p tag with the whitespace around it, or a blank line. A single br is no break, so "a<br>b"
     * stays one paragraph while "a<br><br>b" becomes two.
     */
    private static final Pattern PARAGRAPH_BREAK = Pattern.compile(
            "(?i)(\\s*<br\\s*/?>\\s*){2,}|\\s*</?p(\\s[^>]*)?>\\s*|\\n\\s*\\n");
    /**
     * Opening a tags only; group 1 is the raw attribute text that deepLinks hands to ATTRIBUTE,
     * and \b keeps names such as abbr from matching.
     */
    private static final Pattern ANCHOR = Pattern.compile("(?is)<a\\b([^>]*)>");
    /**
     * Non-greedy, so each row match ends at the first closing tr after its opening tag; group 1 is
     * the row's inner HTML.
     */
    private static final Pattern ROW = Pattern.compile("(?is)<tr\\b[^>]*>(.*?)</tr\\s*>");
    /** The tags a box shows as rows of their own (BoxContentView); the rest of it is text. */
    private static final String[] BOX_TAGS = {"img", "video", "slideshow", "twitter", "quote", "divider"};
    /**
     * Both td and th count as cells, taken in document order; group 1 is the cell's inner HTML.
     */
    private static final Pattern CELL = Pattern.compile("(?is)<t[dh]\\b[^>]*>(.*?)</t[dh]\\s*>");

    /**
     * The text between matched tags stays one item per gap rather than one per paragraph.
     */
    public static ArrayList<NewsDetailBaseTagItem> getHtmlView(String story, String... tags) {
        return parse(story, false, tags);
    }

    /**
     * Like {@link #getHtmlView} but the text between tags is split into one item a paragraph, and
     * each boxcontent tag is one item holding the rows of its box (the prime story page's form).
     */
    public static ArrayList<NewsDetailBaseTagItem> getHtmlViewWithParagraphs(String story, String... tags) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
        // take add.
        ArrayList<String> all = new ArrayList<>(Arrays.asList(tags));
        all.add("boxcontent");
        return parse(story, true, all.toArray(new String[0]));
    }

    /**
     * The rows of a push message's data block ({"data":[{"name","cc","value"}...]}).
     */
    public static ArrayList<NotificationData.NotificationSubData> getHtmlTagArray(String cdata) {
        // Empty or null input gives null, not an empty list, so callers must check for null.
        if (TextUtils.isEmpty(cdata)) {
            return null;
        }
        // Any Gson failure, such as malformed JSON or mismatched types, is swallowed and also
        // reported as null.
        try {
            NotificationData data = new Gson().fromJson(cdata, NotificationData.class);
            return data != null ? data.getSubItemArrayList() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never returns null: an empty story gives an empty list. paragraphs decides whether each gap
     * between tags is split with PARAGRAPH_BREAK.
     */
    private static ArrayList<NewsDetailBaseTagItem> parse(String story, boolean paragraphs, String... tags) {
        ArrayList<NewsDetailBaseTagItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(story)) {
            return items;
        }
        // With no tag names the whole story is one text run.
        if (tags == null || tags.length == 0) {
            addText(items, story, paragraphs);
            return items;
        }
        StringBuilder names = new StringBuilder();
        for (String tag : tags) {
            if (names.length() > 0) {
                names.append('|');
            }
            // Pattern.quote makes each name literal, so a name with regex metacharacters cannot
            // change the pattern.
            names.append(Pattern.quote(tag));
        }
        // Group 1 is the tag name, group 2 the raw attributes up to the first >, and group 3 the
        // ending: "/>", or ">" plus a body (group 4) up to the closing tag of the same name
        // through backreference \1, or a bare ">". The body form is tried before the bare one, so
        // an unclosed `<img src="x">` falls through to bare > and group 4 is null. For `<quote
        // hl="A">Hi</quote>` this gives "quote", ` hl="A"` and "Hi". With (?is) bodies may span
        // lines and closing tags match in any case.
        Pattern tagPattern = Pattern.compile("(?is)<(" + names + ")\\b([^>]*?)(/>|>(.*?)</\\1\\s*>|>)");
        Matcher matcher = tagPattern.matcher(story);
        // End of the previous match; the gap from here to the next match's start is plain text.
        int last = 0;
        while (matcher.find()) {
            addText(items, story.substring(last, matcher.start()), paragraphs);
            // Lower-cased because matching ignores case while tagType switches on lower-case
            // names.
            NewsDetailBaseTagItem item = toTagItem(matcher.group(1).toLowerCase(), matcher.group(2), matcher.group(4));
            if (item != null) {
                items.add(item);
            }
            last = matcher.end();
        }
        // The text after the last match, or the whole story when nothing matched.
        addText(items, story.substring(last), paragraphs);
        return items;
    }

    private static void addText(ArrayList<NewsDetailBaseTagItem> items, String html, boolean paragraphs) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        // Without paragraph mode the whole gap is a single part.
        String[] parts = paragraphs ? PARAGRAPH_BREAK.split(html) : new String[]{html};
        for (String part : parts) {
            // Whitespace-only parts, common around tag boundaries and split separators, make no
            // item.
            if (TextUtils.isEmpty(part) || TextUtils.isEmpty(part.trim())) {
                continue;
            }
            // Html.fromHtml can leave newlines at either end, for instance from block tags, so the
            // result is trimmed; a length of 0 then means nothing visible, as for "<p></p>".
            Spanned spanned = trim(Html.fromHtml(part.trim()));
            if (spanned.length() == 0) {
                continue;
            }
            NewsDetailBaseTagItem item = new NewsDetailBaseTagItem();
            item.setTagtype(TagType.OTHER);
            // The item keeps both the raw HTML and the rendered spans; the URLSpans and the
            // href-to-dlhref map let link clicks be handled per link.
            item.setText(part.trim());
            item.setCharsequence(spanned);
            item.setUrls(spanned.getSpans(0, spanned.length(), URLSpan.class));
            item.setAttrHashMap(deepLinks(part));
            items.add(item);
        }
    }

    /**
     * Maps each link's href to the deep link its tag carries in dlhref, for the inline link clicks.
     */
    private static HashMap<String, String> deepLinks(String html) {
        // Anchors lacking either attribute are skipped, and when two anchors share an href the
        // later dlhref wins. Values are stored raw, whereas toTagItem entity-decodes its values.
        HashMap<String, String> links = new HashMap<>();
        Matcher anchor = ANCHOR.matcher(html);
        while (anchor.find()) {
            String href = null;
            String dlhref = null;
            Matcher matcher = ATTRIBUTE.matcher(anchor.group(1));
            while (matcher.find()) {
                String value = matcher.group(3) != null ? matcher.group(3)
                        : matcher.group(4) != null ? matcher.group(4) : matcher.group(5);
                if ("href".equalsIgnoreCase(matcher.group(1))) {
                    href = value;
                } else if ("dlhref".equalsIgnoreCase(matcher.group(1))) {
                    dlhref = value;
                }
            }
            if (href != null && dlhref != null) {
                links.put(href, dlhref);
            }
        }
        return links;
    }

    /**
     * Strips Character.isWhitespace characters from both ends by moving start and end inward;
     * all-whitespace input yields an empty Spanned. Spans inside the kept range survive the
     * subSequence.
     */
    private static Spanned trim(Spanned spanned) {
        int start = 0;
        int end = spanned.length();
        while (start < end && Character.isWhitespace(spanned.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return (Spanned) spanned.subSequence(start, end);
    }

    /**
     * Attribute names are lower-cased and values entity-decoded; a repeated attribute keeps its
     * last value. Several fields fall back to a second name: caption then cap, imageid then id,
     * weburl then wu, imgh then height, adid then id. So `<img id="5">` gives both imageid and
     * adId "5".
     */
    private static NewsDetailBaseTagItem toTagItem(String tag, String attributes, String inner) {
        HashMap<String, String> attrs = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(attributes == null ? "" : attributes);
        while (matcher.find()) {
            String value = matcher.group(3) != null ? matcher.group(3)
                    : matcher.group(4) != null ? matcher.group(4) : matcher.group(5);
            // Html.fromHtml decodes entities, so "a&amp;b" is stored as "a&b".
            attrs.put(matcher.group(1).toLowerCase(), Html.fromHtml(value).toString());
        }
        NewsDetailBaseTagItem item = new NewsDetailBaseTagItem();
        item.setAttrHashMap(attrs);
        item.setTagtype(tagType(tag, attrs.get("type")));
        item.setId(attrs.get("id"));
        item.setType(attrs.get("type"));
        item.setSrc(attrs.get("src"));
        item.setUrl(attrs.get("url"));
        // containsKey rather than a null check: an empty caption="" still wins over cap.
        item.setCaption(attrs.containsKey("caption") ? attrs.get("caption") : attrs.get("cap"));
        item.setAu(attrs.get("au"));
        item.setSu(attrs.get("su"));
        item.setBl(attrs.get("bl"));
        item.setHl(attrs.get("hl"));
        item.setImageid(attrs.containsKey("imageid") ? attrs.get("imageid") : attrs.get("id"));
        item.setThumburl(attrs.get("thumburl"));
        item.setTn(attrs.get("tn"));
        item.setWeburl(attrs.containsKey("weburl") ? attrs.get("weburl") : attrs.get("wu"));
        item.setImgcnt(attrs.get("imgcnt"));
        item.setImgH(attrs.containsKey("imgh") ? attrs.get("imgh") : attrs.get("height"));
        item.setDm(attrs.get("dm"));
        item.setDu(attrs.get("du"));
        item.setAdId(attrs.containsKey("adid") ? attrs.get("adid") : attrs.get("id"));
        item.setVideoAdShow(attrs.get("videoadshow"));
        // Set only when hl is present, so the body fallback below can fill it.
        if (attrs.containsKey("hl")) {
            item.setHeadline(attrs.get("hl"));
        }
        // inner is null for self-closing or unclosed tags, so those items carry attributes only.
        if (!TextUtils.isEmpty(inner)) {
            if (item.getTagtype() == TagType.TABLE) {
                item.setTableItem(toTable(inner));
            } else if (item.getTagtype() == TagType.BOXCONTENT) {
                // A box body is parsed again for BOX_TAGS with paragraph splitting, and the result
                // becomes the box's rows.
                item.setBoxContents(parse(inner, true, BOX_TAGS));
            } else {
                // Other tags with a body keep the raw inner HTML as text and use its rendered
                // plain text as hl and headline when no attribute supplied one.
                Spanned spanned = trim(Html.fromHtml(inner.trim()));
                item.setText(inner.trim());
                if (TextUtils.isEmpty(item.getHl())) {
                    item.setHl(spanned.toString());
                }
                if (TextUtils.isEmpty(item.getHeadline())) {
                    item.setHeadline(spanned.toString());
                }
            }
        }
        return item;
    }

    private static TagType tagType(String tag, String type) {
        switch (tag) {
            case "img":
                return TagType.IMG;
            case "video":
                return TagType.VIDEO;
            case "slideshow":
                return TagType.SLIDESHOW;
            case "iframe":
                return TagType.IFRAME;
            case "twitter":
                return TagType.TWITTER;
            case "table":
                return TagType.TABLE;
            case "readalso":
                return TagType.READALSO;
            case "quote":
                return TagType.QUOTE;
            case "ad":
                // A type of "ctn" in any case gives CTN_MREC_AD; any other type, or none, gives
                // DFP_MREC_AD.
                return "ctn".equalsIgnoreCase(type) ? TagType.CTN_MREC_AD : TagType.DFP_MREC_AD;
            case "boxcontent":
                return TagType.BOXCONTENT;
            case "divider":
                return TagType.DIVIDER;
            // Unknown names fall through to EMBED, so any tag a caller asks for outside this list
            // is shown as an embed.
            case "embed":
            default:
                return TagType.EMBED;
        }
    }

    /**
     * Rows come out in order, each cell rendered to plain text and trimmed; a row with no cells
     * still adds an empty row, and anything outside tr is ignored.
     */
    private static TableItem toTable(String html) {
        TableItem table = new TableItem();
        ArrayList<TableItem.RowItem> rows = new ArrayList<>();
        Matcher rowMatcher = ROW.matcher(html);
        while (rowMatcher.find()) {
            // RowItem and ColumnItem are inner classes, so they are created through their
            // enclosing table and row instances.
            TableItem.RowItem row = table.new RowItem();
            ArrayList<TableItem.RowItem.ColumnItem> columns = new ArrayList<>();
            Matcher cellMatcher = CELL.matcher(rowMatcher.group(1));
            while (cellMatcher.find()) {
                TableItem.RowItem.ColumnItem column = row.new ColumnItem();
                column.setColVal(Html.fromHtml(cellMatcher.group(1)).toString().trim());
                columns.add(column);
            }
            row.setColoumnItems(columns);
            rows.add(row);
        }
        table.setRowItems(rows);
        return table;
    }
}
