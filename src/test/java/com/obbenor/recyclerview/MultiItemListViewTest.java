/*
 * Checks that MultiItemListView with a FilterableAdapter shows rows of several view types from a
 * list of AdapterParams. A two-column entry is placed side by side by a GridLayoutManager, and
 * rows inserted into the same params list appear after notifyDatahasChanged. HeadlineRow and
 * PhotoRow are the per-type callbacks: each builds a 60-pixel-high view and binds its item as text
 * or as a content description. Layout is driven by hand through the layout helper.
 */
package com.obbenor.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The plain Application replaces whatever application class the manifest names, so nothing else
 * starts before the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiItemListViewTest {

    /**
     * ViewHolder is abstract, so this subclass adds nothing beyond a concrete type.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /** A headline row: a TextView showing the item. */
    static class HeadlineRow implements MultiTypeAdapterCallback<Holder> {
        public boolean isMultiTypedItem() { return false; }
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // A fixed 60-pixel height keeps every row inside the 800-pixel box, so all rows are
            // laid out and their tops can be compared.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new Holder(view);
        }
        public void onBindViewHolder(Holder holder, Object item, boolean isCompatible) {
            ((TextView) holder.itemView).setText((String) item);
        }
        public void onViewAttachedToWindow(Holder holder) { }
        public void onViewDetachedFromWindow(Holder holder) { }
        public void onViewRecycled(Holder holder) { }
    }

    /** A photo tile: an ImageView, two to a row. */
    static class PhotoRow implements MultiTypeAdapterCallback<Holder> {
        public boolean isMultiTypedItem() { return false; }
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new Holder(view);
        }
        public void onBindViewHolder(Holder holder, Object item, boolean isCompatible) {
            // A photo tile's item goes into its content description, so the test can tell tiles
            // apart without loading images.
            holder.itemView.setContentDescription((String) item);
        }
        public void onViewAttachedToWindow(Holder holder) { }
        public void onViewDetachedFromWindow(Holder holder) { }
        public void onViewRecycled(Holder holder) { }
    }

    @Test
    public void showsRowsOfSeveralViewTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AdapterParams> params = new ArrayList<>();
        params.add(new AdapterParams<>("Top Stories", new HeadlineRow()));
        // A list is shown as one row per element.
        AdapterParams<ArrayList<String>> photos = new AdapterParams<>(new ArrayList<>(Arrays.asList("p1", "p2")), new PhotoRow());
        // The grid's span count becomes 2 and each photo fills one span, while a headline fills
        // the whole row, as the span assertions below show.
        photos.setNumCols(2);
        params.add(photos);

        FilterableAdapter adapter = new FilterableAdapter();
        adapter.setAdapterParams(params);
        MultiItemListView listView = new MultiItemListView(activity);
        listView.setAdapter(adapter);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // getPopulatedView returns the view to attach; the RecyclerView checked below lives inside
        // it.
        container.addView(listView.getPopulatedView());
        layout(container);

        RecyclerView recyclerView = listView.getRecyclerView();
        // Three children: one headline row plus one row for each of the two photo elements.
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Top Stories", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        assertTrue(recyclerView.getChildAt(1) instanceof ImageView);
        assertEquals("p2", recyclerView.getChildAt(2).getContentDescription());
        // The headline spans the row; the two photos share the next one.
        assertEquals(2, ((GridLayoutManager) listView.getLayoutManager()).getSpanCount());
        // Equal tops put the two photos in one grid row, and that row starts at or below the
        // headline's bottom.
        assertEquals(recyclerView.getChildAt(1).getTop(), recyclerView.getChildAt(2).getTop());
        assertTrue(recyclerView.getChildAt(1).getTop() >= recyclerView.getChildAt(0).getBottom());

        // Rows added to the caller's list show after a notify.
        params.add(1, new AdapterParams<>("Breaking", new HeadlineRow()));
        adapter.notifyDatahasChanged();
        layout(container);
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("Breaking", ((TextView) recyclerView.getChildAt(1)).getText().toString());
    }

    private static void layout(View view) {
        // Idling first runs posted work such as adapter updates; EXACTLY specs then fix the size
        // at 480 by 800 whatever the content.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
