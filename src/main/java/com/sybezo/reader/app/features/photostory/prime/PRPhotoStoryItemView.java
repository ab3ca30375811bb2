/*
 * Photo-story item view that adds a formatted update timestamp and an "N OF total" counter to each
 * item, on a layout of its own. The bound object is the item's position, which indexes the shared
 * item list for both the timestamp and the count.
 */
package com.sybezo.reader.app.features.photostory.prime;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.features.photostory.PhotoStoryItemView;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class PRPhotoStoryItemView extends PhotoStoryItemView {

    public PRPhotoStoryItemView(Context context, ArrayList<ShowCaseItems.ShowCaseItem> showCaseItems, boolean hasSublist) {
        super(context, showCaseItems, hasSublist);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);
        // obj must be an Integer position here; any other type fails the cast.
        int position = (Integer) obj;
        setTimeStamp(holder, position);
    }

    private void setTimeStamp(ThisViewHolder holder, int position){
        String updateTime = mShowCaseItems.get(position).getUpdateTime() ;
        // -1 marks that no time was given; when the string is empty the timestamp view is left
        // unchanged.
        long lastUpdatedTime = -1;
        if (!TextUtils.isEmpty(updateTime)) {
            lastUpdatedTime = Long.parseLong(updateTime);
        }

        if (lastUpdatedTime != -1) {
            holder.mTimeStamp.setText(DateUtil.getPrimeFormattedDate(lastUpdatedTime));
        }

    }

    @Override
    protected void setTxtCount(TextView tvCount, int itemNo) {
        // itemNo is zero-based, so item 0 of a 5-item list shows "1 OF 5".
        tvCount.setText((itemNo + 1) + " OF " + mShowCaseItems.size());
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_photo_story_item_view, parent, false);
        return new ThisViewHolder(view);
    }

}
