/*
 * Shows a tag item as a list row with a heading and a caption. onCreateHolder inflates the row
 * layout and keeps its two text views in a holder. onBindViewHolder then casts each bound item to
 * a tag item and copies its headline and caption into those views.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

public class NewsDetailTimesView extends BaseItemView<NewsDetailTimesView.TimesViewHolder> {

    public NewsDetailTimesView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(TimesViewHolder holder, Object item, boolean isScrolling) {
        // The cast fails with ClassCastException if the adapter binds any other type. A null item
        // skips binding, so a recycled holder keeps the text it last showed.
        NewsDetailBaseTagItem tagItem = (NewsDetailBaseTagItem) item;
        if (tagItem != null) {
            holder.heading.setText(tagItem.getHeadline());
            holder.viewContent.setText(tagItem.getCaption());
        }
    }

    @Override
    public TimesViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_times_view, parent, false);
        return new TimesViewHolder(view);
    }

    class TimesViewHolder extends BaseViewHolder {

        TOITextView heading;
        TOITextView viewContent;

        /**
         * Looks up both text views once per inflated row, so binding only sets text and never
         * searches the view tree.
         */
        TimesViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.timeViewHeading);
            viewContent = itemView.findViewById(R.id.timeviewContent);
        }
    }
}
