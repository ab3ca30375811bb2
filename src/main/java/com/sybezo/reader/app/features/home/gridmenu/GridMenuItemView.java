/*
 * Renders one GridMenuItem as a grid cell in a RecyclerView. onCreateHolder inflates item_menu,
 * and the holder finds the icon and title views once. onBindViewHolder fills these views from the
 * wrapped MenuItem and routes taps on the whole cell to that item's listener.
 */
package com.sybezo.reader.app.features.home.gridmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

public class GridMenuItemView extends BaseItemView<GridMenuItemView.ThisViewHolder> {


    public GridMenuItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder ourViewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(ourViewHolder, item, isScrolling);
        // The adapter must pass a GridMenuItem here; any other item type throws
        // ClassCastException.
        final GridMenuItem menuItem = (GridMenuItem) item;
        ourViewHolder.tvTitle.setText(menuItem.getMenuItem().getTitle());
        ourViewHolder.ivIcon.setImageDrawable(menuItem.getMenuItem().getIcon());

        // A fresh listener is set on every bind, so a recycled holder calls the listener of the
        // item it now shows; the boolean returned by onMenuItemClick is ignored.
        ourViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuItem.getOnMenuItemClickListener().onMenuItemClick(menuItem.getMenuItem());
            }
        });
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves attaching the view to the RecyclerView,
        // while parent still supplies layout parameters.
        View view = mInflater.inflate(R.layout.item_menu, parent, false);
        return new ThisViewHolder(view);
    }

    class ThisViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;

        public ThisViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);

        }

    }
}
