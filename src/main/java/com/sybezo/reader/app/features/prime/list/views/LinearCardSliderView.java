/*
 * Horizontal carousel of prime cards. The parent list view drives the row, and this class supplies
 * the card layout, one shared item view for every row item, no more-item view, an always-shown
 * header and the spacing between cards. The one-argument constructor uses the regular linear card,
 * and subclasses pass another item view through the two-argument one.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.NewsItems;

public class LinearCardSliderView extends HorizontalRowListView {

    /**
     * Gap between cards: 22dp converted to pixels once at construction and read by the item
     * decoration.
     */
    private int mRowPadding;
    private BaseItemView mSliderItemView;



    public LinearCardSliderView(Context context) {
        this(context, new PrimeLinearSliderCardItemView(context));
    }

    public LinearCardSliderView(Context context, BaseItemView sliderItemView) {
        super(context);
        mSliderItemView = sliderItemView;
        mRowPadding = Utils.convertDPToPixels(22, mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pr_card_linear_carousal;
    }

    @Override
    protected BaseItemView getMoreItemView() {
        return null;
    }

    @Override
    protected BaseItemView getRowItemView(NewsItems.NewsItem item, NewsItems.NewsItem topStoryItem) {
        // The same item view instance is returned for every item, whatever the item or top story.
        return mSliderItemView;
    }

    @Override
    protected boolean showHeader(NewsItems.NewsItem item) {
        return true;
    }

    @Override
    protected void setTextStyles(HorizontalRowViewHolder holder) {
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerView) {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every card except the last gets the gap on its right, and the first card also
                // gets it on its left. With three items, card 0 gets left and right gaps, card 1
                // gets a right gap and card 2 gets none, so the row ends flush.
                int itemPosition = parent.getChildAdapterPosition(view);
                // Add left offset for start of list
                if (itemPosition == 0) {
                    outRect.left = mRowPadding;
                }
                // Add right offset for end of list
                if (itemPosition == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = 0;
                } else {
                    outRect.right = mRowPadding;
                }
            }
        });
    }

}
