/*
 * Rewrites the link spans in a story's styled text so that taps go through the app's own handling,
 * and reads attribute pairs out of HTML. handleInlineLink takes each URL span held by the tag
 * item, removes it from the builder and puts a ClickableSpan over the same range. On a tap, that
 * span logs an analytics event and then follows a deep link looked up by URL in the item's
 * attribute map, or opens a valid URL in a Chrome tab, or reports failure to the listener.
 * getNodeValues parses HTML with Jsoup and maps one attribute to another across every element with
 * a given tag.
 */
package com.sybezo.reader.app.features.detail.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.URLUtil;

import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.app.features.detail.model.CustomURLSpan;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.NewsItems;

import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ShowPageUtil {

    public interface InlineListener {
        void onInlineFailed();
    }

    /**
     * The spans returned by getUrls must already be attached to buildSpanned, because their
     * positions are read from it.
     */
    public static void handleInlineLink(final Context context, NewsDetailBaseTagItem mBaseTagItem , SpannableStringBuilder buildSpanned, final InlineListener listener) {
        if (mBaseTagItem==null)return;
        final NewsItems.NewsItem detailItem=mBaseTagItem.getDetailItem();
        URLSpan[] list = mBaseTagItem.getUrls();
        for (final URLSpan span : list) {
            // Spans whose URL starts with this prefix are left in place and keep their original
            // behaviour.
            if (!span.getURL().startsWith("toi.index")) {
                // The range is read before removeSpan, because a removed span no longer has a
                // position in the builder.
                int start = buildSpanned.getSpanStart(span);
                int end = buildSpanned.getSpanEnd(span);

                buildSpanned.removeSpan(span);
                // The deep link is keyed by the span's raw URL and is null when the map has no
                // entry for that URL.
                final String dlhref=mBaseTagItem.getAttrHashMap().get(span.getURL());
                final CustomURLSpan customURLSpan = new CustomURLSpan(span, dlhref);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The event label joins status, template and headline with slashes, so the
                        // values live, news and Rain forecast give "live/news/Rain forecast". The
                        // label is null when there is no detail item.
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("Inline Media","Link", detailItem==null?null:detailItem.getContentStatus()+"/"+detailItem.getTemplate()+"/"+detailItem.getHeadLine());

                        // Deep link takes priority; otherwise open a valid URL in a Chrome tab
                        if (!TextUtils.isEmpty(customURLSpan.getUrl2())) {
                            new DeepLinkFragmentManager(context, false)
                                    .handleDeeplink(customURLSpan.getUrl2(), null, null);
                        } else if (customURLSpan.getSpURLSpan() != null) {
                            if (URLUtil.isValidUrl(customURLSpan.getSpURLSpan().getURL())) {
                                new WebPageLoader.Builder(context, customURLSpan.getSpURLSpan().getURL())
                                        .section("Inline").build().loadWithChromeTab();
                            } else {
                                try {
                                    // The listener is optional, and any exception it throws is
                                    // caught so that the tap still completes.
                                    if (listener!=null)listener.onInlineFailed();
                                } catch (Exception e) {

                                }
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // A link gets bold text only when its deep link exists and contains
                        // neither "/ns/" nor "/np/". Every link is underlined.
                        if(!TextUtils.isEmpty(dlhref) && (!dlhref.contains("/ns/") && !dlhref.contains("/np/"))){
                            ds.setUnderlineText(true);
                            ds.setTypeface(Typeface.DEFAULT_BOLD);
                        }else{
                            ds.setUnderlineText(true);
                        }
                    }
                };
                // The exclusive flags keep text inserted at either edge of the link outside the
                // clickable range.
                buildSpanned.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * For example, passing img, data-id and src for `<img data-id="a" src="x.jpg">` returns
     * {a=x.jpg}. When two elements share a key, the later one overwrites the earlier.
     */
    public static HashMap<String, String> getNodeValues(String HtmlString, String tagName, String tagBy, String tagQuery) {

        HashMap<String, String> imgGroup = new HashMap<>();

        if (!TextUtils.isEmpty(HtmlString)) {
            Document doc = Jsoup.parse(HtmlString);
            if (doc != null) {
                Elements el = doc.getElementsByTag(tagName);
                if (el != null) {
                    for (int i = 0; i < el.size(); i++) {

                        // Maps each element's tagBy attribute to its tagQuery attribute
                        imgGroup.put(el.get(i).attr(tagBy), el.get(i).attr(tagQuery));
                    }
                }
            }
        }

        // The map is never null and is empty when the HTML is null or empty.
        return imgGroup;
    }

}
