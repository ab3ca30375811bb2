/*
 * Renders a "next gallery" row that shows the photo count from a ShowCaseItems pagination block.
 * The holder caches the one TextView, and each bind rewrites its text.
 */
package com.sybezo.reader.app.features.photos.vertical;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.ShowCaseItems;

public class ShowCaseNextGalleryView extends BaseItemView<ShowCaseNextGalleryView.ThisViewHolder> {

    ShowCaseNextGalleryView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        ShowCaseItems showCaseItems = (ShowCaseItems) object;
        // Without pagination there is no count, so the method returns and a recycled holder keeps
        // its old text.
        if (showCaseItems == null || showCaseItems.getPagination() == null) {
            return;
        }
        // For example, a total of 24 produces " (24 Photos)", with the leading space kept as part
        // of the string.
        String photoCount = " (" + showCaseItems.getPagination().getTotalItems() + " Photos)";
        holder.tvPhotosCount.setText(photoCount);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.showcase_next_gallery_view, parent, false);
        return new ThisViewHolder(view);
    }

    class ThisViewHolder extends BaseViewHolder {

        private TextView tvPhotosCount;

        ThisViewHolder(View view) {
            super(view);
            tvPhotosCount = view.findViewById(R.id.tv_next_gallery_photos_count);
        }
    }
}
