/*
 * getSplitStrings finds tag positions in a lower-cased copy but cuts the pieces from the original
 * text, so they keep their case. findStartTag rejects longer tag names that share the prefix. When
 * any element is found, the list alternates text and element, starting and ending with text, so
 * its length is odd. Text pieces may be empty strings.
 */
package com.sybelix.text;

import java.util.ArrayList;

/**
 * Cuts HTML text around the elements of one tag: the text before the first element, the element
 * itself (from its start tag through its end tag, or the start tag alone for a tag such as img
 * that has no end), the text up to the next element, and so on.
 */
public class StringSplitUtils {

    /**
     * An empty list when the text holds no element of the tag.
     */
    public static ArrayList<String> getSplitStrings(String text, String tag) {
        ArrayList<String> parts = new ArrayList<>();
        if (text == null || tag == null || tag.length() == 0) {
            return parts;
        }
        // Searches run on this copy so that <IMG and <img match alike; the pieces are still cut
        // from text.
        String lower = text.toLowerCase();
        String open = "<" + tag.toLowerCase();
        String close = "</" + tag.toLowerCase() + ">";
        int position = 0;
        int start = findStartTag(lower, open, position);
        while (start != -1) {
            int startTagEnd = lower.indexOf('>', start);
            // A start tag with no closing '>' ends the walk. If it was the first element found,
            // the result stays empty; otherwise the rest of the text becomes the last piece.
            if (startTagEnd == -1) {
                break;
            }
            int end = startTagEnd + 1;
            int closeIndex = lower.indexOf(close, end);
            int nextOpen = findStartTag(lower, open, end);
            // The end tag is used only if it comes before the next start tag; otherwise the
            // element is the start tag alone. Example with tag a and text '<a href=x>1<a>2</a>':
            // the close is at 15 but the next open is at 11, so the first element is '<a href=x>'.
            // The result is "", "<a href=x>", "1", "<a>2</a>", "".
            if (closeIndex != -1 && (nextOpen == -1 || closeIndex < nextOpen)) {
                end = closeIndex + close.length();
            }
            parts.add(text.substring(position, start));
            parts.add(text.substring(start, end));
            position = end;
            start = findStartTag(lower, open, position);
        }
        // When no element is found the method returns an empty list rather than the whole text as
        // one piece, so callers can tell plain text apart.
        if (parts.isEmpty()) {
            return parts;
        }
        parts.add(text.substring(position));
        return parts;
    }

    /**
     * "&lt;a" must be followed by a space, '&gt;' or '/', so "&lt;abbr" is no "a" element.
     */
    private static int findStartTag(String lower, String open, int from) {
        int index = lower.indexOf(open, from);
        while (index != -1) {
            int after = index + open.length();
            // A match at the very end of the text has no following character and counts as no tag,
            // for example text ending in '<a'.
            if (after >= lower.length()) {
                return -1;
            }
            char c = lower.charAt(after);
            if (Character.isWhitespace(c) || c == '>' || c == '/') {
                return index;
            }
            // The search resumes past the rejected match, so in '<abbr><a>' it returns 6, the
            // index of the real a element.
            index = lower.indexOf(open, after);
        }
        return -1;
    }
}
