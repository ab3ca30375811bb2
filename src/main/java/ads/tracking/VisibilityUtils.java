package ads.tracking;

import android.graphics.Rect;
import android.view.View;

import com.ixvevel.colombia.android.commons.CommonUtil;

import ads.config.ConfigStore;

public class VisibilityUtils{

    // The minimum percentage of the view that needs to be in view
    public static final int minVisiblePercent = ConfigStore.getMpv();

    /**
     * Applies the same rules as VisibilityChecker.isVisibleAtPercent. It allocates its own Rect,
     * so calls share no state. Any exception counts as not visible.
     */
    public static boolean isAreaVisible(View view){
        try{
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {

                // If we couldn't even get a rect then we're definitely not visible
                return false;
            }
            // Long products avoid int overflow on large views.
            long visibleViewArea = (long) rect.height() * rect.width();
            long totalViewArea = (long) view.getHeight() * view.getWidth();
            if (visibleViewArea == totalViewArea) {

                // If the views' rects are the same as the view's dimensions check to see if it's
                // window is visible
                int[] location = new int[2];
                view.getLocationInWindow(location);
                if (location[1] <= 0 || location[1] > CommonUtil.c())
                    return false;
            }
            if (totalViewArea <= 0) {

                // If the view's area is 0 then we don't want to treat it as visible
                return false;
            }

            // Now that we know the view, it's container and the visibility rect are all valid we
            // can get an accurate percent as a 0 - 100 int
            int overallVisiblePercent = (int) ((visibleViewArea * 100) / totalViewArea);
            return overallVisiblePercent >= minVisiblePercent;
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isShownOnScreen(View view){
        // Views that are INVISIBLE or GONE fail before any geometry is read.
        return view!=null && view.getVisibility() == View.VISIBLE && isAreaVisible(view);
    }
}
