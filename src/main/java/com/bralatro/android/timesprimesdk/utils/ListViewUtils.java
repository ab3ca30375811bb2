/*
 * Sets a ListView's height to the sum of its rows plus dividers, with each row measured at the
 * list's inner width. When called before layout, it waits through a one-shot layout listener and
 * then reruns itself on the view's message queue.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a list that sits inside a scroll view to the height of all its rows, each measured at the
 * list's width. A list not laid out yet (in a container still hidden) is sized once it has its width.
 */
public class ListViewUtils {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter there is nothing to measure, and the current height is left as it is.
        if (adapter == null) return;
        if (listView.getWidth() == 0) {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // A layout pass with zero width is ignored, and the listener stays attached
                    // until a pass gives a real width.
                    if (right == left) return;
                    listView.removeOnLayoutChangeListener(this);
                    // The listener is removed first so it fires only once. The rerun is posted so
                    // the new layout params are set after the current layout pass, not inside it.
                    listView.post(() -> setListViewHeightBasedOnChildren(listView));
                }
            });
            return;
        }
        // Rows get exactly the width inside the padding and unlimited height, so wrapped text is
        // measured at its real height.
        int width = View.MeasureSpec.makeMeasureSpec(
                listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new view is created for every row just for measuring; no views are recycled.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 48 px with a 2 px divider give 144 + 2 × 2 = 148 px. An empty
        // adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
