/*
 * Supplies a one-pixel-high rule, built in code rather than inflated, for use as a separator row
 * among detail content. Its colour is chosen from the current theme when the holder is created,
 * and binding changes nothing, so a reused holder keeps the colour it was made with.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;

public class DividerView extends BaseItemView<RecyclerView.ViewHolder> {

    public DividerView(Context context) {
        super(context);
    }

    /**
     * Binding only runs the base behaviour, since a divider has no data to show.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Both margins are 0, so the divider has no spacing above or below.
        return new ThisViewHolder(getDivider(mContext, 0, 0));
    }

    static class ThisViewHolder extends RecyclerView.ViewHolder {

        View divider;

        public ThisViewHolder(View itemView) {
            super(itemView);
            divider = itemView;
        }
    }


    //Util functions
    private View getDivider(Context context, int topMargin, int bottomMargin) {
        // The view is MATCH_PARENT wide and 1dp high, so on a 2x density screen it is 2px. The
        // LinearLayout params assume the divider is placed in a LinearLayout.
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.convertDPToPixels(1, context));
        // Night mode gets a darker grey than the other themes.
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            view.setBackgroundColor(Color.parseColor("#666666"));
        } else {
            view.setBackgroundColor(Color.parseColor("#e6e0e0"));
        }
        params.topMargin = Utils.convertDPToPixels(topMargin, context);
        params.bottomMargin = Utils.convertDPToPixels(bottomMargin, context);
        view.setLayoutParams(params);
        return view;
    }
}
