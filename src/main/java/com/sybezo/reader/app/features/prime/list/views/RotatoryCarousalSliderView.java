/*
 * Shows a horizontal carousel of video cards, with a title and time line underneath that follow
 * the centred card. getLayoutManager builds a carousel layout manager. Its page listener fills the
 * title and time from the selected card's item and hides them while the user drags. A centre snap
 * helper is attached to the recycler. Every child uses the one card view built in the constructor,
 * no "more" card is supplied, and the first bind shows the row's first child item.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.ContentView;
import com.sybezo.reader.app.common.list.layoutmanagers.carousel.CarouselLayoutManager;
import com.sybezo.reader.app.common.list.layoutmanagers.carousel.CenterSnapHelper;
import com.sybezo.reader.app.common.list.layoutmanagers.carousel.ViewPagerLayoutManager;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.home.HomeUtil;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.NewsItems;

public class RotatoryCarousalSliderView extends HorizontalRowListView {

    /**
     * One instance serves every position, because getRowItemView returns it for all children.
     */
    private PrimeRotatoryVideoCardItemView mPrimeRotatoryVideoCardItemView;

    public RotatoryCarousalSliderView(Context context) {
        super(context);
        // The card view is built with mContext, which is available once the parent constructor has
        // run.
        mPrimeRotatoryVideoCardItemView = new PrimeRotatoryVideoCardItemView(mContext);
    }

    @Override
    protected ThisViewHolder createViewHolder(ViewGroup parent) {
        return new ThisViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pr_rotatory_carousal;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager(final HorizontalRowViewHolder viewHolder1) {
        // 200 dp is converted to pixels before it is handed to the carousel layout manager.
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(mContext, Utils.convertDPToPixels(200, mContext));
        layoutManager.setInfinite(true);
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // findViewByPosition gives null when that position has no laid-out view; the
                // header then stays as it was, which may still be hidden after a drag.
                View view = layoutManager.findViewByPosition(position);
                if (view == null) return;
                // When a card is wrapped in a ContentView, the tagged card is its first child.
                if (view instanceof ContentView){
                    view = ((ContentView) view).getChildAt(0);
                }
                // This reads the keyed tag R.string.key_data_object, not the plain tag that the
                // card view's onBindViewHolder sets.
                NewsItems.NewsItem item = (NewsItems.NewsItem) view.getTag(R.string.key_data_object);
                onVideoSelected(item, (ThisViewHolder) viewHolder1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the dragging state hides the text. Selecting a page makes it visible again.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onVideoDragged((ThisViewHolder) viewHolder1);
                }
            }
        });
        return layoutManager;
    }

    /**
     * INVISIBLE keeps the text rows' space, so the layout under the carousel does not shift while
     * dragging.
     */
    private void onVideoDragged(ThisViewHolder vh) {
        vh.textViewTitle.setVisibility(View.INVISIBLE);
        vh.textViewByLine.setVisibility(View.INVISIBLE);
    }

    private void onVideoSelected(NewsItems.NewsItem newsItem, ThisViewHolder vh) {
        vh.textViewTitle.setText(newsItem.getHeadLine());
        String byline = HomeUtil.getFormattedTime(mContext, newsItem);
        // When the formatted time is empty, the byline keeps its previous text, and it is still
        // made visible below.
        if (!TextUtils.isEmpty(byline)) {
            vh.textViewByLine.setText(Utils.fromHtml(byline));
        }
        vh.textViewTitle.setVisibility(View.VISIBLE);
        vh.textViewByLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerView) {
        // A centre snap helper is attached here instead of item decorations.
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void setTextStyles(HorizontalRowViewHolder viewHolder) {

    }

    @Override
    protected BaseItemView getMoreItemView() {
        // Returning null supplies no trailing "more" view.
        return null;
    }

    @Override
    protected BaseItemView getRowItemView(NewsItems.NewsItem parentItem, NewsItems.NewsItem childItem) {
        // The same card view is returned whatever the parent or child item.
        return mPrimeRotatoryVideoCardItemView;
    }

    @Override
    protected boolean isToResetOnBind() {
        return false;
    }

    @Override
    protected boolean showHeader(NewsItems.NewsItem parentItem) {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder1, item, isScrolling);
        ThisViewHolder vh1 = (ThisViewHolder) holder1;
        NewsItems.NewsItem parentItem = (NewsItems.NewsItem) item;
        // The header starts on the first child item, so the parent must have at least one child;
        // get(0) on an empty list throws.
        onVideoSelected(parentItem.getItems().get(0), vh1);
    }

    class ThisViewHolder extends HorizontalRowViewHolder {
        TextView textViewTitle;
        TextView textViewByLine;

        protected ThisViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.textViewByLine = (TextView) itemView.findViewById(R.id.tv_byline);
        }
    }
}
