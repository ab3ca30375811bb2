/*
 * Shows up to four related stories as a numbered, clickable list, used as the view shown in place
 * of an MREC block. addStories fills the list once for each instance, and tapping a row opens that
 * story in ShowPageActivity. The story is handed over through ShowPageExtraManager, and only an
 * int key goes in the intent.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

public class MrecFallbackView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Set after the first addStories call so later calls do not add the rows a second time.
     */
    private boolean isStoryAdded;

    public MrecFallbackView(Context context) {
        super(context);
        mContext = context;
    }

    public MrecFallbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Each row is tagged with its story so onClick can open it. The number shown is position + 1,
     * and the last row hides its divider.
     */
    private View getStoryItemView(LayoutInflater inflater, NewsItems.NewsItem detailItem, int position, boolean isLast) {
        View view = inflater.inflate(R.layout.mrec_story_item_view, this, false);
        TextView countView = view.findViewById(R.id.txtCount);
        TextView storyView = view.findViewById(R.id.txtStory);
        if (isLast) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        view.setTag(detailItem.getRelatedStories().get(position));
        view.setOnClickListener(this);
        storyView.setText(detailItem.getRelatedStories().get(position).getHeadLine());
        countView.setText((position + 1) + "");
        return view;
    }

    public void addStories(NewsItems.NewsItem tagItem) {
        if (isStoryAdded) return;
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        boolean isLast;
        // Rows are capped at four; with 6 related stories rows 1 to 4 are added and row 4 has no
        // divider. With none, no rows are added but the flag is still set.
        int limit = tagItem.getRelatedStories().size();
        if (limit > 4) {
            limit = 4;
        }
        for (int i = 0; i < limit; i++) {
            isLast = ((i + 1) == limit);
            View view = getStoryItemView(mLayoutInflater, tagItem, i, isLast);
            addView(view);
        }
        isStoryAdded = true;
    }

    @Override
    public void onClick(View view) {
        // The tag is the NewsItem set in getStoryItemView, and its section is marked as related
        // before it is opened.
        ListItem item = (NewsItems.NewsItem) view.getTag();
        item.setSectionGtmStr("related");
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        // The item is stored in the manager's singleton and only the returned int key is put in
        // the intent, under "singleton_hash".
        int extrasUUID = ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder()
                .putExtra("NewsItem", item));
        intent.putExtra("singleton_hash", extrasUUID);
        intent.putExtra("sourse", "related");
        mContext.startActivity(intent);
    }
}
