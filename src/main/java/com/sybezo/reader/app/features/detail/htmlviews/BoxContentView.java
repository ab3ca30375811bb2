/*
 * Renders a box of mixed detail content inside one RecyclerView row, building its child views by
 * hand instead of through a nested adapter. On bind it drops empty text items, and then for each
 * box item it takes a holder of that tag type from a static pool or creates one with the matching
 * delegate view. It adds that holder's view to the row's container and binds it. onViewRecycled
 * returns those children to the pool and empties the container so a later bind can reuse them. The
 * pool is static, so every instance shares it, and it is cleared when a hosting lifecycle owner is
 * destroyed.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.HtmlStringParamParser.TagType;
import com.sybezo.reader.app.features.detail.interfaces.ItemClickListener;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.detail.prime.htmlviews.PRNewsDetailIMGView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailQuotesView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailSlideShowView;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.app.features.videos.activity.VideoPlayActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class BoxContentView extends BaseItemView<BoxContentView.ThisViewHolder> implements ItemClickListener, LifecycleObserver {

    /**
     * Shared by every BoxContentView in the process, so holders pooled by one box can be reused by
     * another.
     */
    private static UnboundedViewPool viewPool = new UnboundedViewPool();

    private BaseItemView twitterView;
    private BaseItemView textView;
    private BaseItemView videoView;
    private BaseItemView imgView;
    private BaseItemView slideShowView;
    private BaseItemView quotesView;
    private BaseItemView dividerView;
    /**
     * Builds a rounded rectangle that reaches cornersSpacing below the view's bottom, so only the
     * top corners look rounded; with 5dp giving 10px and a 200px tall view the rect is 0..210 with
     * radius 10.
     */
    private ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            int width = view.getWidth();
            int height = view.getHeight();
            int cornersSpacing = Utils.convertDPToPixels(5.0F, mContext);
            outline.setRoundRect(0, 0, width, height + cornersSpacing, cornersSpacing);
        }
    };

    public BoxContentView(Context context) {
        // The context must also be a LifecycleOwner; the cast in the constructor throws
        // ClassCastException otherwise. One delegate per tag type creates and binds child holders,
        // and the video delegate receives this object, which implements ItemClickListener.
        super(context);
        twitterView = new NewsDetailTwitterView(mContext);
        textView = new NewsDetailTextView(mContext);
        videoView = new NewsDetailVideoView(context, this);
        imgView = new PRNewsDetailIMGView(mContext);
        slideShowView = new PRNewsDetailSlideShowView(mContext);
        quotesView = new PRNewsDetailQuotesView(mContext);
        dividerView = new DividerView(mContext);
        ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, item, isScrolling);
        // Children still attached are removed without being pooled; only onViewRecycled puts them
        // back in the pool.
        viewHolder.parent.removeAllViews();
        NewsDetailBaseTagItem detailItem = null;
        if (item instanceof NewsDetailBaseTagItem) {
            detailItem = (NewsDetailBaseTagItem) item;
        }
        if (detailItem == null) {
            return;
        }
        // Tags the row with the item's hash so the row can later be matched to the item it shows.
        viewHolder.itemView.setTag(R.string.key_tag_item_hash, item.hashCode());
        bindBoxContentViews(viewHolder, detailItem);
    }

    /**
     * Box contents are filtered in place first, so empty text items are removed from the item's
     * own list for good. Each child is created with the row as the inflation parent but added to
     * the inner container, and it receives the page's detail item and the inside-box flag before
     * binding. Inline images are handed to the image delegate only after all children are bound,
     * and the cast there requires PRNewsDetailIMGView to be a NewsDetailIMGView.
     */
    private void bindBoxContentViews(ThisViewHolder viewHolder, NewsDetailBaseTagItem baseItem) {
        if (baseItem.getBoxContents() == null) return;
        RecyclerView.ViewHolder holder = null;
        processBoxContentItems(baseItem.getBoxContents());
        for (NewsDetailBaseTagItem item : baseItem.getBoxContents()) {
            item.setDetailItem(baseItem.getDetailItem());
            item.setInsideBoxContent(true);
            // Switching on an item whose tag type is null throws NullPointerException.
            switch (item.getTagtype()) {
                case TWITTER:
                    // The pool key is the enum constant's hashCode, which stays the same within
                    // one process, so putRecycledView and getRecycledView agree.
                    holder = viewPool.getRecycledView(TagType.TWITTER.hashCode());
                    if (holder == null) {
                        holder = twitterView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    twitterView.onBindViewHolder(holder, item, false);
                    break;
                case IMG:
                    holder = viewPool.getRecycledView(TagType.IMG.hashCode());
                    if (holder == null) {
                        holder = imgView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    // Pooled image holders may carry margins from an earlier use, so margins are
                    // reset to zero on every bind.
                    Utils.setMargins(mContext, holder.itemView, 0, 0, 0, 0);
                    imgView.onBindViewHolder(holder, item, false);
                    break;
                case VIDEO:
                    holder = viewPool.getRecycledView(TagType.VIDEO.hashCode());
                    if (holder == null) {
                        holder = videoView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    videoView.onBindViewHolder(holder, item, false);
                    break;
                case QUOTE:
                    holder = viewPool.getRecycledView(TagType.QUOTE.hashCode());
                    if (holder == null) {
                        holder = quotesView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    quotesView.onBindViewHolder(holder, item, false);
                    break;
                case SLIDESHOW:
                    holder = viewPool.getRecycledView(TagType.SLIDESHOW.hashCode());
                    if (holder == null) {
                        holder = slideShowView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    slideShowView.onBindViewHolder(holder, item, false);
                    break;
                case OTHER:
                    holder = viewPool.getRecycledView(TagType.OTHER.hashCode());
                    if (holder == null) {
                        holder = textView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    textView.onBindViewHolder(holder, item, false);
                    break;
                case DIVIDER:
                    holder = viewPool.getRecycledView(TagType.DIVIDER.hashCode());
                    if (holder == null) {
                        holder = dividerView.onCreateHolder((ViewGroup) viewHolder.itemView, 0);
                    }
                    viewHolder.parent.addView(holder.itemView);
                    dividerView.onBindViewHolder(holder, item, false);
                    break;
            }
            // These tags are what onViewRecycled reads to return the holder to the pool; a child
            // without them is never pooled. A child's click reads the box row's position.
            if (holder != null) {
                holder.itemView.setTag(R.string.key_tag_boxcontent_item, holder);
                holder.itemView.setTag(R.string.key_tag_type, item.getTagtype());
                holder.itemView.setTag(R.string.key_view_adapter_position, viewHolder.getAdapterPosition());
            }
        }
        ((NewsDetailIMGView) imgView).setInlineImages(baseItem.getInlineImages());
        // Resets the container to wrap its content, since it now holds a different set of
        // children.
        viewHolder.parent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(mInflater.inflate(R.layout.layout_box_content_view, parent, false));
    }

    @Override
    public void onViewRecycled(ThisViewHolder holder) {
        super.onViewRecycled(holder);
        // Children are pooled only if they carry both the holder and tag-type tags written during
        // bind.
        int count = holder.parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = holder.parent.getChildAt(i);
            RecyclerView.ViewHolder recyclerHolder = (RecyclerView.ViewHolder) child.getTag(R.string.key_tag_boxcontent_item);
            TagType tagType = (TagType) child.getTag(R.string.key_tag_type);
            if (tagType != null && recyclerHolder != null) {
                viewPool.putRecycledView(recyclerHolder, tagType.hashCode());
            }
        }
        // Removing from the end keeps the indices of the remaining children valid; a ProgressBar
        // in the container is kept across recycles.
        for (int i = count - 1; i >= 0; i--) {
            if (!(holder.parent.getChildAt(i) instanceof ProgressBar)) {
                holder.parent.removeViewAt(i);
            }
        }
    }

    static class ThisViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup parent;

        public ThisViewHolder(View itemView) {
            super(itemView);
            // The container that bindBoxContentViews fills and onViewRecycled empties.
            parent = itemView.findViewById(R.id.box_content_parent);
        }
    }

    @Override
    public void itemClick(NewsDetailBaseTagItem item) {
        Log.d("BoxContentView", "itemClick : " + item.getTagtype());
        // Branch order matters: a "youtube" type opens YouTube, otherwise any non-empty id opens
        // PrimeVideoShowActivity, and kaltura or slike only reach VideoPlayActivity when the id is
        // empty. For example, type "slike" with id "123" goes to PrimeVideoShowActivity. The
        // middle branch casts the context to Activity for its transition.
        if (!TextUtils.isEmpty(item.getType()) && item.getType().equalsIgnoreCase("youtube")) {
            ActivityLaunchHelper.playUrlInYoutube(mContext, "https://www.youtube.com/watch?v=" + item.getId());
        } else if (!TextUtils.isEmpty(item.getId())) {
            Intent intent = new Intent(mContext, PrimeVideoShowActivity.class);
            ListItem newsItem = new NewsItems.NewsItem();
            newsItem.setId(item.getId());
            newsItem.setDomain(item.getDm());
            intent.putExtra("channel_item", newsItem);
            intent.putExtra("screen_name", mContext.getResources().getString(R.string.label_inline_embed));
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.transition_down_in_alpha,
                    R.anim.transition_up_out_alpha);
        } else if (!TextUtils.isEmpty(item.getType()) && (item.getType().equalsIgnoreCase("kaltura") || item.getType().equalsIgnoreCase("slike"))) {
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("video_url", item.getSrc());
            intent.putExtra("section", "livetv");
            intent.putExtra("share_url", item.getSu());
            intent.putExtra("title", "Video");
            intent.putExtra("screen", mContext.getResources().getString(R.string.label_inline_embed));
            intent.putExtra("screen_name", "Detail");
            mContext.startActivity(intent);
        }
    }

    /**
     * Because the pool is static, one owner's destruction also empties holders pooled for other
     * boxes, and removing the observer here keeps a destroyed owner from holding this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void clearPool() {
        viewPool.clear();
        ((LifecycleOwner) mContext).getLifecycle().removeObserver(this);
    }

    /**
     * Only OTHER items with empty text are dropped, and null entries are left in the list. The
     * iterator's remove is used so the list can shrink during the walk without a
     * ConcurrentModificationException.
     */
    private void processBoxContentItems(ArrayList<NewsDetailBaseTagItem> items) {
        Iterator<NewsDetailBaseTagItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            NewsDetailBaseTagItem item = iterator.next();
            if (item != null) {
                if (TagType.OTHER.equals(item.getTagtype())) {
                    if (TextUtils.isEmpty(item.getCharsequence())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Keeps recycled holders with no size limit in one FIFO queue per view-type key, and it is not
     * synchronized, so it is meant for main-thread use.
     */
    private static class UnboundedViewPool {
        private final Map<Integer, Queue<RecyclerView.ViewHolder>> destroyedItems = new HashMap<>(64);

        /**
         * Creates the queue for a key the first time a holder of that type is put back.
         */
        private Queue<RecyclerView.ViewHolder> getScrapHeapForType(int viewType) {
            Queue<RecyclerView.ViewHolder> result = destroyedItems.get(viewType);
            if (result == null) {
                result = new LinkedList<>();
                destroyedItems.put(viewType, result);
            }
            return result;
        }

        public void clear() {
            destroyedItems.clear();
        }

        /**
         * Returns null when no holder of that type is waiting, and the caller then creates a new
         * one.
         */
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            Queue<RecyclerView.ViewHolder> scrapHeap = destroyedItems.get(viewType);
            if (scrapHeap != null && !scrapHeap.isEmpty()) {
                return scrapHeap.poll();
            }
            return null;
        }

        public void putRecycledView(RecyclerView.ViewHolder scrap, int viewType) {
            Queue<RecyclerView.ViewHolder> recycledViewPool = getScrapHeapForType(viewType);
            recycledViewPool.add(scrap);
        }
    }
}
