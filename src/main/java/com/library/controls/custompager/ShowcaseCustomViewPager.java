/*
 * Horizontal pager that records where each gesture starts, classifies later touch points by angle
 * through getAngle and Direction.get, and calls an OnSwipeOutListener when a nearly vertical
 * release ends far enough above the start. The start point is set on ACTION_DOWN and read on later
 * MOVE and UP events, so those assume a preceding down. The last recognised direction stays in a
 * field exposed by getDirection(). Apart from a qualifying release, every event still goes through
 * the superclass's interception.
 */
package com.library.controls.custompager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * custom pager which handles touch event intercepting and monitors swipe out at the end event
 */
public class ShowcaseCustomViewPager extends CustomViewPager {
    protected void onSwipeOutAtEnd() {
        if (onSwipeOutListener != null) {
            onSwipeOutListener.onSwipeOutAtEnd();
        }
    }
    private OnSwipeOutListener onSwipeOutListener;
    float mStartDragX;

    float mStartDragY;

    // minimum vertical travel, in pixels, for a downward swipe to count as a swipe out
    private int offset=50;
    public enum Direction {

        up,down,left,right;

        /**
         * Sectors are half-open: [80,100) is up, [260,280) is down, and [0,80) and [280,360) are
         * right; everything else, [100,260), is left.
         */
        public static Direction get(double angle) {
            if (inRange(angle, 80f, 100f)) {
                return up;
            }
            else if (inRange(angle, 0f, 80f) || inRange(angle, 280f, 360f)) {
                return right;
            }

            else if(inRange(angle,260f,280f)){
                return down;
            }
            else {
                return left;
            }
        }

        /**
         * @param angle an angle
         * @param init  the initial bound
         * @param end   the final bound
         * @return returns true if the given angle is in the interval
         * [init, end).
         */
        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }

    }

    public ShowcaseCustomViewPager(Context context) {
        super(context);
    }

    public ShowcaseCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getAngle(float x1, float y1, float x2, float y2) {

        // Gives the atan2 angle of (x2 - x1, y1 - y2) in degrees within [0, 360); the added PI and
        // 180 degrees make one full turn that the modulo removes.
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        return (rad * 180 / Math.PI + 180) % 360;
    }

    private Direction direction;

    public Direction getDirection() {
        return direction;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartDragX = x;
                mStartDragY = y;
                break;

            case MotionEvent.ACTION_UP:
                // The release point is passed first, so a start of (100, 500) and a release of
                // (100, 400) give 270, which is down, for a finger moving up the screen.
                if (getDirection(x, y, mStartDragX, mStartDragY) == Direction.down) {
                    // That example passes because 500 > 400 + 50, while a 30-pixel move would not.
                    if(mStartDragY>y+offset) {
                        direction = Direction.down;
                        onSwipeOutAtEnd();
                        // Returning false keeps this release from being intercepted by the pager.
                        return false;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A move sets direction only on the first page; a finger moving right from (100,
                // 500) to (200, 500) gives 180, which is left.
                if(getCurrentItem()==0) {
                    if (getDirection(x, y, mStartDragX, mStartDragY) == Direction.left) {
                        direction = Direction.left;
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
    public Direction getDirection(float x1,float y1,float x2,float y2){
        double angle=getAngle(x1,y1,x2,y2);
        return Direction.get(angle);
    }
    public interface  OnSwipeOutListener{
        void onSwipeOutAtStart();
        void onSwipeOutAtEnd();
    }


    public void setOnSwipeOutListener(OnSwipeOutListener onSwipeOutListener){
        this.onSwipeOutListener=onSwipeOutListener;
    }
    public void setOffset(int offset){
        this.offset=offset;
    }

}
