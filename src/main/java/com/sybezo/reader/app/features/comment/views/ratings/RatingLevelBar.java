/*
 * Horizontal progress bar whose measured width is cut to the share entityCount/maxGroupEntityCount
 * of its normal width, after which its fill animates from 0 to 100. setEntityCounts stores both
 * counts, resets progress and requests layout so that onMeasure uses the new share. It then starts
 * the handler loop in progress(), which adds 5 every 20 ms until over() reports 100.
 */
package com.sybezo.reader.app.features.comment.views.ratings;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RatingLevelBar extends ProgressBar {

    private int entityCount;
    private int maxGroupEntityCount;
    private Handler handler;

    public RatingLevelBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        this.setProgress(0);
        this.setSecondaryProgress(0);
        handler = new Handler();
    }

    public RatingLevelBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        this.setProgress(0);
        this.setSecondaryProgress(0);
        handler = new Handler();
    }

    public RatingLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private boolean over() {
        return getProgress() >= 100;
    }

    /**
     * Each run posts itself again while progress is below 100, so filling from 0 takes 20 steps,
     * about 400 ms, on the thread that created the handler.
     */
    private void progress() {
        // Animate the bar in steps until it is full
        handler.postDelayed(new Runnable() {
            public void run() {
                incrementProgress();

                if (!over()) {
                    progress();
                }
            }
        }, 20);
    }

    public void incrementProgress() {
        setProgress(getProgress() + 5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, max 200 and count 50 give 0.25, so a 400 px measured width becomes 100 px.
        // Before setEntityCounts runs, both counts are 0, so the ratio is NaN and the int cast
        // yields width 0.
        float progressPercentage = (float) entityCount / (float) maxGroupEntityCount;
        setMeasuredDimension((int) (getMeasuredWidth() * progressPercentage), getMeasuredHeight());
    }

    public void setEntityCounts(int maxGroupEntityCount, int entityCount) {
        this.entityCount = entityCount;
        this.maxGroupEntityCount = maxGroupEntityCount;
        this.setProgress(0);
        this.setSecondaryProgress(0);
        this.requestLayout();
        progress();
    }

}
