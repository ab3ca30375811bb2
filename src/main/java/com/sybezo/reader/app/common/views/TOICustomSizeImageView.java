/*
 * An image view whose height follows its measured width: it uses the customHeight/customWidth
 * ratio when a custom height is set, and 16:9 otherwise.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

public class TOICustomSizeImageView extends TOIImageView {
    private int customWidth;
    private int customHeight;

    public TOICustomSizeImageView(Context context) {
        super(context);
    }

    public TOICustomSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TOICustomSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a width of 320 with a custom size of 400x300 gives 320*300/400 = 240, and
        // with no custom height it gives 320*9/16 = 180. customWidth is the divisor here, so it
        // must be non-zero whenever customHeight is positive.
        if (customHeight > 0) {
            setMeasuredDimension(getMeasuredWidth(), (customHeight * getMeasuredWidth()) / customWidth);
        } else {
            setMeasuredDimension(getMeasuredWidth(), (getMeasuredWidth() * 9) / 16);
        }
    }

    /**
     * The new value applies at the next measure pass, because neither setter requests a layout.
     */
    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }
}
