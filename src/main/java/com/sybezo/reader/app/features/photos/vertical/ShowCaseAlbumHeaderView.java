/*
 * Renders the header row of a photo album: a title line and a "Last updated on" line, both taken
 * from a ShowCaseItems object. onCreateHolder inflates the layout, and the holder caches its two
 * TextViews. onBindViewHolder then fills each line from a primary field or a fallback field, and
 * hides any line whose text is still empty.
 */
package com.sybezo.reader.app.features.photos.vertical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.ShowCaseItems;

public class ShowCaseAlbumHeaderView extends BaseItemView<ShowCaseAlbumHeaderView.ThisViewHolder> {

    ShowCaseAlbumHeaderView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        // Any object that is not a ShowCaseItems throws here. A null object returns early, so a
        // recycled holder keeps whatever text it showed before.
        ShowCaseItems showCaseItems = (ShowCaseItems) object;
        if (showCaseItems == null) {
            return;
        }
        String heading = showCaseItems.getHeadline();
        // When the album has no headline of its own, the first child item's headline is used
        // instead. The null and size checks keep this safe for albums with no children.
        if (TextUtils.isEmpty(heading) && showCaseItems.getArrListShowCaseItems() != null && showCaseItems.getArrListShowCaseItems().size() > 0) {
            heading = showCaseItems.getArrListShowCaseItems().get(0).getHeadLine();
        }
        // Both branches set visibility explicitly because holders are recycled; a holder hidden on
        // an earlier bind must be made visible again.
        if (TextUtils.isEmpty(heading)) {
            holder.tvAlbumTitle.setVisibility(View.GONE);
        } else {
            holder.tvAlbumTitle.setVisibility(View.VISIBLE);
            holder.tvAlbumTitle.setText(heading);
        }

        String updateTime = showCaseItems.getLastUpdatedTime();
        // The news date is used only when the last-updated time is null or empty.
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = showCaseItems.getNewsdate();
        }
        if (TextUtils.isEmpty(updateTime)) {
            holder.tvLastUpdated.setVisibility(View.GONE);
        } else {
            // The raw time string is passed to DateUtil, which formats it in its DETAIL style
            // after the fixed prefix.
            String lastUpdatedOn = "Last updated on - " + DateUtil.msToTimePeriod(updateTime, DateUtil.TIMESTAMP_TYPE.DETAIL);
            holder.tvLastUpdated.setVisibility(View.VISIBLE);
            holder.tvLastUpdated.setText(lastUpdatedOn);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.showcase_album_header_view, parent, false);
        return new ThisViewHolder(view);
    }

    class ThisViewHolder extends BaseViewHolder {

        private TextView tvAlbumTitle;
        private TextView tvLastUpdated;

        ThisViewHolder(View view) {
            super(view);
            tvAlbumTitle = view.findViewById(R.id.tv_album_title);
            tvLastUpdated = view.findViewById(R.id.tv_last_updated);
        }
    }
}
