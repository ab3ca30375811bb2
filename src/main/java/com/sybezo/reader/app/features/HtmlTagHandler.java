/*
 * Turns HTML list markup into Android text spans. overrideTags renames ul, ol and li to escaped
 * tag names so Html passes them to handleTag as unknown tags. When an item opens, a zero-length
 * marker span of the list's kind is placed at the end of the output. When the item closes, end()
 * swaps that marker for a leading-margin span plus a bullet, number or letter span covering the
 * item text. Three stacks kept across calls track the open lists and their next number or letter,
 * so tags must arrive properly nested.
 */
package com.sybezo.reader.app.features;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.Utils;

import java.lang.reflect.Field;
import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    public static final String UNORDERED_LIST = "HTML_TEXTVIEW_ESCAPED_UL_TAG";
    public static final String ORDERED_LIST = "HTML_TEXTVIEW_ESCAPED_OL_TAG";
    public static final String ORDERED_LIST_ALPAHABET = "HTML_TEXTVIEW_ESCAPED_OLA_TAG"; //alphabet
    public static final String LIST_ITEM = "HTML_TEXTVIEW_ESCAPED_LI_TAG";

    /**
     * Computed once, at class load, from 8dp through the application context, so that context must
     * exist before this class is first used; listItemIndent is twice this and sets the margin per
     * nesting level.
     */
    private static final int indent = Utils.convertDPToPixels(8, TOIApplication.getAppContext());
    private static final int listItemIndent = indent * 2;
    /**
     * Only its getLeadingMargin result is read, in the branch for an item closed while no list is
     * open.
     */
    private static final BulletSpan bullet = new BulletSpan(indent);

    /**
     * Open list kinds with the innermost on top; its size is the nesting depth that drives every
     * margin and offset below.
     */
    Stack<String> lists = new Stack<>();
    /**
     * Next number per open numbered list and next letter per open lettered list; each top is
     * bumped when an item opens, so closing the item reads it minus one.
     */
    Stack<Integer> olNextIndex = new Stack<>();
    Stack<Character> olaNextIndex = new Stack<>();
    /**
     * Static, so shared by every handler instance; written and read only while an ol tag opens.
     */
    private static String attr = "";
    /**
     * Handed to the number and letter spans when an item closes.
     */
    private final TextPaint mTextPaint;

    public HtmlTagHandler(TextPaint textPaint) {
        mTextPaint = textPaint;
    }

    /**
     * Renders the escaped {@code <ul>}, {@code <ol>} and {@code <li>} tags
     * as bulleted, numbered or lettered list spans.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if (opening) {
            if (tag.equalsIgnoreCase(UNORDERED_LIST)) {
                lists.push(tag);

            } else if (tag.equalsIgnoreCase(ORDERED_LIST)) {
                // Reads the type attribute by reflection; with no attribute or a failed lookup the
                // default "0" leads to numbering, and only "a" or "A" selects letters.
                attr = getAttribute("type",xmlReader,"0");
                if(attr.equalsIgnoreCase("a")){
                    lists.push(ORDERED_LIST_ALPAHABET);
                    olaNextIndex.push('a');
                }else{
                    lists.push(tag);
                    olNextIndex.push(1);
                }



            } else if (tag.equalsIgnoreCase(LIST_ITEM)) {

                // Starts the item on a fresh line so its paragraph spans begin at a line start.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
                    output.append("\n");
                if(!lists.isEmpty()){
                    String parentList = lists.peek();
                    if (parentList.equalsIgnoreCase(ORDERED_LIST)) {
                        start(output, new Ol());
                        // Bumps the stack top by one: the first item of a list turns 1 into 2, and
                        // its close then shows 1.
                        olNextIndex.push(olNextIndex.pop() + 1);
                    } else if (parentList
                            .equalsIgnoreCase(ORDERED_LIST_ALPAHABET)) {

                        start(output, new OlA());
                        // Char arithmetic steps the letter, 'a' to 'b' for the first item, whose
                        // close then shows peek minus one, 'a'.
                        olaNextIndex.push((char) (olaNextIndex.pop() + 1));
                    } else if (parentList.equalsIgnoreCase(UNORDERED_LIST)) {
                        start(output, new Ul());
                    }
                }else{
                    // An item outside any list still gets a bullet marker.
                    start(output, new Ul());
                }
            }
        } else {
            if (tag.equalsIgnoreCase(UNORDERED_LIST)) {
                lists.pop();

            } else if (tag.equalsIgnoreCase(ORDERED_LIST)) {
                // The closing tag name is ORDERED_LIST for lettered lists too, so the kind
                // recorded on the lists stack decides which counter stack to pop.
                if(lists.peek().equalsIgnoreCase(ORDERED_LIST_ALPAHABET))
                    olaNextIndex.pop();
                else
                    olNextIndex.pop();
                lists.pop();


            } else if (tag.equalsIgnoreCase(LIST_ITEM)) {
                if(!lists.isEmpty()){
                    if(lists.peek().equalsIgnoreCase(UNORDERED_LIST)){
                        // Ends the item with a newline so the spans set below reach the end of its
                        // last line.
                        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                            output.append("\n");
                        }
                        // Bullet offset for depth d: indent when d is 1 or 2, otherwise
                        // indent*(d-1) minus (d-2)*listItemIndent; for example, d=3 gives 2*indent
                        // - 2*indent = 0.
                        int nghieng = indent;
                        if (lists.size() > 1) {

                            // if list is has more than one level, add the nested nghieng
                            nghieng = indent * (lists.size() - 1);

                            if (lists.size() > 2) {
                                int nestedListCount = lists.size() - 2;
                                int indentToSubtract = nestedListCount * listItemIndent;
                                nghieng = nghieng - indentToSubtract;
                            }
                        }

                        BulletSpanWithRadius replacementSpan = new BulletSpanWithRadius(Utils.convertDPToPixels(3, TOIApplication.getAppContext()),nghieng);
                        // The margin is listItemIndent for each level beyond the first and zero at
                        // top level; both spans cover the text from the marker to the current end.
                        end(output, Ul.class, false, new LeadingMarginSpan.Standard(listItemIndent * (lists.size() - 1)), replacementSpan);

                    } else if(lists.peek().equalsIgnoreCase(ORDERED_LIST)){
                        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
                            output.append("\n");

                        // Prefix each <li> with its number
                        int nghieng = listItemIndent;

                        // For d above 2 this is listItemIndent*(d-1) minus (d-2)*listItemIndent,
                        // which equals listItemIndent, the same as for d of 1 or 2; for example,
                        // d=3 gives 2L - L = L.
                        if (lists.size() > 1) {

                            // if list is has more than one level, add the nested nghieng
                            nghieng = listItemIndent * (lists.size() - 1);
                            if (lists.size() > 2) {
                                int nestedListCount = lists.size() - 2;
                                int indentToSubtract = nestedListCount * listItemIndent;
                                nghieng = nghieng - indentToSubtract;
                            }
                        }
                        // The olNextIndex top was bumped when the item opened, so minus one is
                        // this item's own number.
                        NumberSpan replacementSpan = new NumberSpan(mTextPaint,
                                (olNextIndex.lastElement() - 1),
                                nghieng);
                        end(output, Ol.class, false, new LeadingMarginSpan.Standard(listItemIndent * (lists.size() - 1)), replacementSpan);
                    } else if(lists.peek().equalsIgnoreCase(ORDERED_LIST_ALPAHABET)){
                        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
                            output.append("\n");

                        // Same offset rule as for numbered items, so it comes to listItemIndent at
                        // every depth.
                        int nghieng = listItemIndent;
                        if (lists.size() > 1) {
                            nghieng = listItemIndent * (lists.size() - 1) ;
                            if (lists.size() > 2) {
                                int nestedListCount = lists.size() - 2;

                                int indentToSubtract = nestedListCount * listItemIndent;
                                nghieng = nghieng - indentToSubtract;
                            }
                        }

                        AlphabetSpan replacementSpan = new AlphabetSpan(mTextPaint, (char) (olaNextIndex.peek()-1), nghieng);


                        end(output, OlA.class, false, new LeadingMarginSpan.Standard(listItemIndent * (lists.size() - 1)), replacementSpan);
                    }
                }else{
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append("\n");
                    }
                    // Reached only when lists is empty, so size is 0: the bullet keeps indent and
                    // the margin below comes to zero.
                    int nghieng = indent;
                    if (lists.size() > 1) {

                        // if list is has more than one level, add the nested nghieng
                        nghieng = indent - bullet.getLeadingMargin(true);

                        if (lists.size() > 2) {
                            int nestedListCount = lists.size() - 2;
                            int indentToSubtract = nestedListCount * listItemIndent;
                            nghieng = nghieng - indentToSubtract;
                        }
                    }

                    BulletSpanWithRadius replacementSpan = new BulletSpanWithRadius(Utils.convertDPToPixels(3, TOIApplication.getAppContext()),nghieng);
                    end(output, Ul.class, false, new LeadingMarginSpan.Standard(listItemIndent * (lists.size() - 1)), replacementSpan);

                }
            }
        }
    }

    /**
     * Empty marker types whose classes let getLast find the open marker of the matching list kind.
     */
    private static class Ul {
    }

    private static class Ol {
    }

    private static class OlA {
    }

    /**
     * A zero-length SPAN_MARK_MARK span stays in front of text appended at its position, so it
     * keeps marking where the item began.
     */
    private void start(Editable text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }


    /**
     * Replaces the newest open marker of kind with the given spans from the marker's start to the
     * text end; an empty item, where start equals end, only has its marker removed. Every caller
     * passes paragraphStyle false, so no newline is added.
     */
    private void end(Editable text, Class<?> kind,
                     boolean paragraphStyle, Object... replaces) {
        Object marker = getLast(text, kind);

        // start of the tag
        int where = text.getSpanStart(marker);

        // end of the tag
        int len = text.length();

        // delete the tag and replace it with our own
        text.removeSpan(marker);

        if (where != len) {
            // add a newline for paragraph styles
            if (paragraphStyle) {
                text.append("\n");
                len = len + 1;
            }
            // add our replacement span
            for (Object replace : replaces) {
                text.setSpan(replace, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    // search backwards
    private static Object getLast(Editable text, Class<?> kind)
    {
        // retrieve the list of items of type `kind' from `text'
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            // Walks from the last returned span back to the first and takes the first one still
            // flagged SPAN_MARK_MARK, or null if there is none.
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
        }
        return null;
    }

    /**
     * Must run on the HTML before it is parsed with this handler, or handleTag never sees its
     * escaped names. Matching only the opening prefix keeps attributes, so an ol with type="a"
     * keeps its type; null input returns null.
     */
    String overrideTags(String string){
        if(string == null)
            return null;
        else
            return string
                    .replace("<ul", "<" + UNORDERED_LIST)
                    .replace("</ul>", "</" + UNORDERED_LIST + ">")
                    .replace("<ol", "<" + ORDERED_LIST)
                    .replace("</ol>", "</" + ORDERED_LIST + ">")
                    .replace("<li", "<" + LIST_ITEM)
                    .replace("</li>", "</" + LIST_ITEM + ">");
    }

    /**
     * Digs the current element's attributes out of the HTML parser's private fields by reflection;
     * any failure along the way is logged and the default is returned.
     */
    private static String getAttribute(String attrAlias, XMLReader xmlReader,String defaultValue){
        String attValue = defaultValue;

        try {
            //Get a handle of the current element which is being processed
            //theNewElement is a private member in the Html Parser. So, get hand of it using Reflection
            Field f = xmlReader.getClass().getDeclaredField("theNewElement");
            f.setAccessible(true);
            Object element = f.get(xmlReader);

            //Get a handle of the attributes of the element being processed
            //theAtts is a private member inside Element class
            f = element.getClass().getDeclaredField("theAtts");
            f.setAccessible(true);
            Object attributes = f.get(element);

            //Get handle of data array
            f = attributes.getClass().getDeclaredField("data");
            f.setAccessible(true);
            String[] data = (String[]) f.get(attributes);

            //Get hold of number of attributes
            f = attributes.getClass().getDeclaredField("length");
            f.setAccessible(true);
            // Only the first attrCount attribute groups in data are read.
            int attrCount = (int) f.get(attributes);

             /*
            Walk the attributes array to retrieve the value of appropriate attribute.
            Each attribute takes five slots in the data array.
             */
            for (int i = 0; i < attrCount; i++) {

                /*
                data[i*5+1] holds the qName of the attribute
                Check whether this qName is the one we are looking for
                 */
                if (attrAlias.equals(data[i * 5 + 1]))
                {
                    /*
                    data[i*5+4] holds the value of the attribute
                     */
                    attValue = data[i * 5 + 1 + 3];
                    break;
                }
            }
        } catch (Exception exp) {
           Log.e("HtmlTagHandler","handleTag: ",exp);
        }
        return attValue;
    }
}
