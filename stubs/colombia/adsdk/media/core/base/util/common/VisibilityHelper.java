// Stand-in for the ad network's core: how much of the inline video shows on screen.
package adsdk.media.core.base.util.common;

import android.graphics.Rect;
import android.view.View;

import com.ixvevel.colombia.android.commons.CommonUtil;

public final class VisibilityHelper {
    private VisibilityHelper() {
    }

    public static class VisibilityTracker {
        /**
         * The ordinal of a CommonUtil.InlineVideoVisiblity: VISIBLE when at least minPercent of the container
         * shows, OUT_OF_VIEW when less does, NONE when it can't be measured (not laid out or not attached).
         */
        public int checkVisibility(View anchor, View container, int minPercent) {
            if (container == null || container.getWidth() == 0 || container.getHeight() == 0
                    || container.getWindowToken() == null) {
                return CommonUtil.InlineVideoVisiblity.NONE.ordinal();
            }
            Rect visible = new Rect();
            long area = (long) container.getWidth() * container.getHeight();
            long shown = container.isShown() && container.getGlobalVisibleRect(visible)
                    ? (long) visible.width() * visible.height() : 0;
            return (shown * 100 >= area * minPercent ? CommonUtil.InlineVideoVisiblity.VISIBLE
                    : CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW).ordinal();
        }
    }
}
