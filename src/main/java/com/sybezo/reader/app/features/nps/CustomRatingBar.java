/*
 * Draws a ten-position rating bar as a row of per-position icons in place of the standard stars,
 * while the inherited rating bar keeps handling touch and the rating value. Each constructor calls
 * init, which sets the maximum and star count to 10, the step to 1 and the rating to 0. onDraw
 * then rasterizes each icon into a square bitmap and spaces the icons evenly across the view.
 */
package com.sybezo.reader.app.features.nps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import com.mum.reader.R;

public class CustomRatingBar extends AppCompatRatingBar {

    private Paint paint;
    Bitmap scaled;
    /**
     * Icons drawn left to right, one per position; onDraw indexes this array by position, so it
     * must hold at least getNumStars() entries, which is 10 after init.
     */
    private int[] iconArrayInactive = {R.drawable.ic_rating_one, R.drawable.ic_rating_two,
            R.drawable.ic_rating_three, R.drawable.ic_rating_four, R.drawable.ic_rating_five, R.drawable.ic_rating_six,
            R.drawable.ic_rating_seven,  R.drawable.ic_rating_eight, R.drawable.ic_rating_nine, R.drawable.ic_rating_ten};
    private Boolean alreadyRated;

    public CustomRatingBar(Context context) {
        super(context);
        init();
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

   /**
    * Rasterizes a drawable resource into a new size-by-size ARGB bitmap by stretching the
    * drawable's bounds over the whole canvas; createBitmap rejects a size of zero or less.
    */
   private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId,int size) {

        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    private void init() {
         paint = new Paint();
        setMax(10);
        setNumStars(10);
        setStepSize(1);
        setRating(0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int drawableWidth, drawableHeight, empty, yOffset, xOffset, step;

        int count = getNumStars();

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        drawableWidth =  this.getWidth();
        drawableHeight = this.getHeight();

        // Icon side is an equal share of the width minus a gap of five times the density truncated
        // to an int; e.g. width 1000 px at density 2.75 gives 100 - 2*5 = 90.
        int width = (drawableWidth / count) - ((int) (metrics.density) *  5);;

        // Centres each icon vertically within the view height.
        yOffset = (drawableHeight / 2) - (width / 2);

        // The distance between icon starts divides the larger of the height and width by the
        // count, so in a view taller than it is wide the spacing follows the height.
        step = drawableHeight > drawableWidth ? drawableHeight / count
                : drawableWidth / count;

        // half of the space left over after all icons are laid out, to center them
        empty = (drawableWidth - ((count -1) * step + width))/2;


        // With width 1000, step 100 and icon 90, empty = (1000 - (9*100 + 90)) / 2 = 5, so icon i
        // starts at x = 100*i + 5; the current rating does not change what is drawn here.
        for (int i = 0; i < count; i++) {
            scaled = getBitmapFromVectorDrawable(getContext(),iconArrayInactive[i], width);
            // offset for inactive star
            xOffset = (i * step)  + empty;
            canvas.drawBitmap(scaled, xOffset, yOffset, paint);
            canvas.save();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAlreadyRated(boolean alreadyRated) {
        this.alreadyRated = alreadyRated;
    }
}
