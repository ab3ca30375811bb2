// Stand-in for the ad network's core (the name is the SDK's own, decompiled): holds the visibility
// tracker of the parallax ad view, which reports where a view stands on screen and how much of it shows.
package core.internal.ads.impl.util.visibility;

import android.graphics.Rect;
import android.view.View;

public final class RootConfigFetchTask {

    private RootConfigFetchTask() {
    }

    public static class VisibilityTracker {

        public interface PositionListener {
            /** top: the view's top on screen (px); visibleArea: the percent of the view that shows. */
            void onPositionChanged(int top, int visibleArea);
        }

        private PositionListener positionListener;

        public void setPositionListener(PositionListener positionListener) {
            this.positionListener = positionListener;
        }

        /** Measures view against root and tells the listener; a view not on screen reports 0 percent. */
        public void checkVisibility(View root, View view) {
            if (positionListener == null || view == null) {
                return;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect visible = new Rect();
            int percent = 0;
            long area = (long) view.getWidth() * view.getHeight();
            if (view.isShown() && area > 0 && view.getGlobalVisibleRect(visible)) {
                percent = (int) (100L * visible.width() * visible.height() / area);
            }
            positionListener.onPositionChanged(location[1], percent);
        }
    }
}
