/*
 * Turns the story's highlight list into one bulleted HTML block shown in a single text view.
 * getCorrectHighLights flattens each HTML list entry into separate items, and bindNewsDetail joins
 * them behind a theme-colored bullet. As in the headline view, the populated flag limits the text
 * fill to the first bind. That bind is timed through STOILogger splits.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.STOILogger;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsDetailHighlightView extends BaseItemView<NewsDetailHighlightView.CustomViewHolder> {


    private boolean populated;

    public NewsDetailHighlightView(Context context) {
        super(context);

    }

    /**
     * Strips the outer list tags from each non-empty entry and splits it on list-item boundaries,
     * e.g. "<ul><li>A</li><li>B</li></ul>" becomes "A" and "B"; plain entries pass through as one
     * item.
     */
    private ArrayList<String> getCorrectHighLights(ArrayList<String> source) {
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            String item = source.get(i);
            if (TextUtils.isEmpty(item))
                continue;
            item = item.replace("<ul><li>", "").replace("</li></ul>", "");
            String[] iArray = item.split("</li><li>");
            if (iArray != null && iArray.length > 0) {
                array.addAll(Arrays.asList(iArray));
            }
        }
        return array;
    }

    /**
     * True only for the default theme; every other theme, including night mode, gets the second
     * bullet color.
     */
    private boolean getTheme() {

        return ThemeChanger.getCurrentTheme() == R.style.DefaultTheme;
    }

    /**
     * Builds "bullet + item" for each highlight, with two line breaks between items; empty items
     * after the first are skipped. With no items the text view keeps whatever it had.
     */
    void bindNewsDetail(CustomViewHolder holder, StoryFeedItems.StoryFeedItem newsItem) {

        String bullet = getBulletColor();
        ArrayList<String> dArray = getCorrectHighLights(newsItem.getHighlights());
        if (dArray.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder(bullet + dArray.get(0));
            for (int i = 1; i < dArray.size(); i++) {
                if (TextUtils.isEmpty(dArray.get(i)))
                    continue;
                stringBuilder.append("<br/> <br/>").append(bullet).append(dArray.get(i));
            }

            holder.mTextHighLight.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    protected String getBulletColor() {
        if (getTheme()) {
            return "<font color='#FF6661'>" + "\u25cf" + "  </font>";
        } else {
            return "<font color='#4C80CF'>" + "\u25cf" + "  </font>";
        }
    }


    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int layoutType) {
        View view = mInflater.inflate(R.layout.layout_article_highlight, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // The start split pairs with the split logged after the first fill, so the logged span
        // covers this view's bind.
        STOILogger.getInstance().getmTimingLogger().addSplit("start");
        holder.mTextHighLight.checkForFontChange();
        if (!populated) {
            populated = true;
            bindNewsDetail(holder, (StoryFeedItems.StoryFeedItem) object);
            STOILogger.getInstance().getmTimingLogger().addSplit("NewsDetailHighlightView");
        }

    }

    protected class CustomViewHolder extends RecyclerView.ViewHolder {

        TOITextView mTextHighLight;


        public CustomViewHolder(View itemView) {
            super(itemView);

            mTextHighLight = itemView.findViewById(R.id.highlighttxt);

        }
    }
}
