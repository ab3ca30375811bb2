/*
 * Measures how far into a story's text the reader has scrolled, counted in words, and reports it
 * as a rounded percentage. Call evaluateTextPercentage while scrolling with the list and the
 * current section. It keeps the highest word count reached in maxSeenWords, so scrolling back up
 * never lowers it. sendGa then divides that count by the totalWords passed to the constructor,
 * rounds to the nearest ten, and sends a scroll_depth event. When the rounded value is 100 it also
 * records a page count.
 */
package com.sybezo.reader.app.features.detail.manager;

import android.content.Context;
import android.text.Layout;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.managers.WidgetsVisiblityManager;
import com.sybezo.reader.app.common.utils.AppConstantFuntions;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.StoryFeedItems;

public class DepthGAManager {

    /**
     * Highest count of words the reader has reached so far. It only ever grows.
     */
    private int maxSeenWords;
    private int totalWords;


    public DepthGAManager(int totalWords) {
        this.totalWords = totalWords;
    }


    /**
     * Rounds a percentage to the nearest multiple of ten.
     */
    private int getRoundOffPercentage(int n) {
        // Integer division rounds half up to the nearest ten. For example, 64 gives 69/10*10 = 60,
        // 65 gives 70, and 96 gives 100.
        return ((n + 5) / 10) * 10;
    }

    /**
     * This method is used to evaluate the percentage of the story being scrolled
     * @param recyclerView{@link RecyclerView}
     * @param baseTagItem{@link NewsDetailBaseTagItem}-- The section on which we are here
     */

    public void evaluateTextPercentage(RecyclerView recyclerView, NewsDetailBaseTagItem baseTagItem) {
        //This will check for the textItem
        if (recyclerView != null && baseTagItem != null) {
            NewsDetailBaseTagItem baseTagItemseen = null;
            TextView textViewseen = null;

            // After the loop, baseTagItemseen holds the tag of the last TOITextView child, even
            // when that tag is null. textViewseen holds the last child whose tag was not null. If
            // the last text child has no tag, control goes to the fallback branch.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (recyclerView.getChildAt(i) instanceof TOITextView) {
                    baseTagItemseen = (NewsDetailBaseTagItem) recyclerView.getChildAt(i).getTag(R.id.seconday_key_recycler_item);
                    if (baseTagItemseen != null) {
                        textViewseen = (TextView) recyclerView.getChildAt(i);
                    }
                }
            }
            // A visible paragraph counts only when it lies at or after the current section.
            // Otherwise it could be an earlier paragraph.
            if (textViewseen != null && baseTagItemseen != null && baseTagItemseen.getPosition() >= baseTagItem.getPosition()) {
                try {
                    // Estimates how many lines of this text view lie above the list's bottom edge.
                    // For example, bottom 1000, top 200, baseline 40 and line height 50 give
                    // (1000-40-200)/50 = 15 lines.
                    int lines = (recyclerView.getBottom() - textViewseen.getBaseline() - textViewseen.getTop()) / textViewseen.getLineHeight();
                    // Clamping keeps lines+1 no greater than the line count.
                    // Layout.getLineStart(lineCount) returns the end of the text, so a paragraph
                    // that is fully visible counts all of its words.
                    if (textViewseen.getLineCount() <= lines) {
                        lines = textViewseen.getLineCount() - 1;
                    }
                    Layout layout = textViewseen.getLayout();
                    // Takes the visible text up to the start of the line after the last visible
                    // one. A null layout or an offset out of range throws, and the catch below
                    // leaves maxSeenWords unchanged.
                    String text = baseTagItemseen.getDisplayString().substring(0, layout.getLineStart(lines + 1));
                    // Adds the words of every earlier paragraph to the words visible in this one,
                    // giving a position measured from the start of the story.
                    int totalYetSeenWords = baseTagItemseen.getPreviousParaLength() + AppConstantFuntions.countWords(text);
                    if (maxSeenWords < totalYetSeenWords) {
                        maxSeenWords = totalYetSeenWords;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (maxSeenWords < baseTagItem.getPreviousParaLength()) {
                maxSeenWords = baseTagItem.getPreviousParaLength();
            }


        }

    }


    /**
     * This method will be used to send ga completed percentage of the story.
     */
    public void sendGa(Context context, StoryFeedItems.StoryFeedItem storyFeed, String gaKey) {
        // A null story is logged and no event is sent.
        if (storyFeed == null) {
            ToiCrashlyticsUtil.logException(new Exception("Section is Null"));
            return;
        }
        Log.d("FrontTest", "TOTAL WORDS:--> " + totalWords);
        Log.d("FrontTest", "SEEN WORDS:--> " + maxSeenWords);
        String label = storyFeed.getSection() + "/" + storyFeed.getHeadLine() + "/" + storyFeed.getId() + "/" + gaKey;
        // A total of zero would make the division below throw, so nothing is sent.
        if (totalWords == 0) {
            return;
        }
        // For example, 340 seen words out of 500 gives 68, which rounds to 70 and is sent as
        // "70%".
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("scroll_depth", getRoundOffPercentage((100 * maxSeenWords / totalWords)) + "%", label);
        // Any raw percentage from 95 to 104 rounds to 100, so the page count is added once for
        // each call in that range.
        if(getRoundOffPercentage((100 * maxSeenWords/totalWords)) == 100){
            WidgetsVisiblityManager.addPageCount(context,"news");
        }
    }

}
