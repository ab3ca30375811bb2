/*
 * Reserves vertical space around each RecyclerView item and draws a horizontal divider between two
 * neighbouring children only when both have opted in through view tags. The constructor stores the
 * application context, picks a divider drawable for the current theme and applies default spacing
 * through setBounds, which converts dp values to pixels with that stored context. getItemOffsets
 * adds room below each item for the divider plus bottom padding, and onDraw paints the divider
 * into the bottom of that room.
 */
package com.sybezo.reader.app.common.views.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;

public class GenericDividerItemDecoration extends RecyclerView.ItemDecoration {


    private Context mContext;

    private int mLeftMargin;

    private int mRightMargin;

    private int mTopPadding;

    private int mBottomPadding;

    private Drawable mDivider;

    private final Rect mBounds = new Rect();

    private int mDividerHeight;

    private int mDefaultMargin=0;

    private int mDefaultPadding=8;

    /**
     * Returns the light divider for every theme except NightModeTheme.
     */
    public Drawable getDrawable(Context context){
    if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
        return ContextCompat.getDrawable(context, R.drawable.line_divider);
    }else
    {
        return ContextCompat.getDrawable(context, R.drawable.line_divider_dark);
    }
}



    public GenericDividerItemDecoration(Context context) {

        // Default divider height is 1 dp converted to pixels for this context.
        this(context,Utils.convertDPToPixels(1.0f,context));
    }


    public GenericDividerItemDecoration(Context context, int dividerheight) {
        // Save a reference to the application context for later use
        mContext=context.getApplicationContext();
        // The drawable is fixed at construction, so a later theme switch keeps the old divider
        // unless setDrawable is called.
        mDivider = getDrawable(context);
        mDividerHeight = dividerheight;

        // Must run after mContext is set, because setBounds converts with it; the defaults give 0
        // dp side margins and 8 dp top and bottom padding.
        setBounds(mDefaultMargin, mDefaultMargin, mDefaultPadding, mDefaultPadding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Views without the exclude tag get the offsets; an excluded view leaves outRect as it was
        // passed in.
        boolean excludePadding=false;
        if(view.getTag(R.string.key_view_exclude_padding)!=null)
            excludePadding = (Boolean)view.getTag(R.string.key_view_exclude_padding);

        if (!excludePadding) {
            // For example, a 2 px drawable with 16 px bottom padding reserves 18 px below the
            // item, and the divider is drawn in the lowest 2 px of it.
            outRect.set(0, mTopPadding, 0, mDivider.getIntrinsicHeight() + mBottomPadding);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        canvas.save();
        int left = 0;
        int right;
        // With clipping to padding, the divider spans only the padded content area and drawing
        // outside it is clipped; otherwise it spans the full width from 0.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();

        for(int index = 0; index < childCount; ++index) {

            View  current = parent.getChildAt(index);
            int bottom;
            View child=null;

            // The last visible child has no successor, so no divider is ever drawn below it.
            if(index<(childCount-1))
               child = parent.getChildAt(index+1);


            // Both sides must agree: the current child must allow a divider under it and the next
            // child must allow one above it; a missing tag counts as false.
            boolean drawDividerLowerItem = (current.getTag(R.string.key_draw_divider_lower) != null && (boolean)current.getTag(R.string.key_draw_divider_lower));
            boolean drawDividerUpperItem = child!=null && child.getTag(R.string.key_draw_divider_upper)!=null && (boolean)child.getTag(R.string.key_draw_divider_upper);

            Log.d("Item_Divider","View:"+child+"lower:"+drawDividerLowerItem+" Child:"+current+" upper:"+drawDividerUpperItem);
            if(drawDividerLowerItem && drawDividerUpperItem) {
                parent.getDecoratedBoundsWithMargins(current, this.mBounds);
                // Adding translationY keeps the divider attached to items that are being moved or
                // animated.
                bottom = this.mBounds.bottom + Math.round(ViewCompat.getTranslationY(current));
                int top = bottom - this.mDivider.getIntrinsicHeight();
                this.mDivider.setBounds(left + this.mLeftMargin, top, right - this.mRightMargin, bottom);
                this.mDivider.draw(canvas);
            }
        }


            // Undoes the clip applied after save so later drawing is not restricted.
            canvas.restore();


    }




    /**
     * Set the Margins and Padding.
     *
     * @param left   Left Margin in dp.
     * @param right  Right Margin in dp.
     * @param top    Top Padding in dp.
     * @param bottom Bottom Padding in dp.
     */
    public void setBounds(int left, int right, int top, int bottom) {

        // Arguments are horizontal margins first, then vertical padding, all in dp.
        this.mLeftMargin = Utils.convertDPToPixels(left, mContext);
        this.mRightMargin = Utils.convertDPToPixels(right, mContext);
        this.mTopPadding = Utils.convertDPToPixels(top, mContext);
        this.mBottomPadding = Utils.convertDPToPixels(bottom, mContext);
    }





    /**
     * Set the drawable to be used for the divider. May not be null.
     *
     * @param drawable Drawable to use as the divider.
     */
    public void setDrawable(Drawable drawable) {
        // Null is rejected because getItemOffsets and onDraw use mDivider without checking it.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.mDivider = drawable;
    }

}
