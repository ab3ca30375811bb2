/*
 * Binds a news item that has a campaign end time into a card showing a headline, call-to-action
 * text, a background image and a live days, hours, minutes and seconds countdown. Binding and
 * window attach both call updateTimerLayouts. It works out the remaining time from the wall clock,
 * fills the four CountDownTextViews and starts a one-second CountDownTimer whose ticks call it
 * again. The running timer is kept on the item view as a tag under key_timer_obj, so a rebind, a
 * reattach or a detach can find it and cancel it. Items without an end time collapse the row to
 * zero height.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.model.NewsItems;

public class CountDownItemView extends BaseItemView<CountDownItemView.ThisViewHolder> {

    private static final String TAG = "CountDownItemView";
    private static final int COUNT_DOWN_INTERVAL = 1000;

    public CountDownItemView(Context context) {
        super(context);
    }

    class ThisViewHolder extends OverflowViewHolder {

        private ConstraintLayout parentLayout;

        /**
         * Height taken from the inflated layout's params, so a row collapsed to 0 for an item
         * without an end time gets its height back when the holder is rebound to an item that has
         * one.
         */
        private final int defaultHeight;
        private TextView tv_headline;
        private TextView tv_caption;
        private TextView tv_cta;
        private CountDownTextView tv_days;
        private CountDownTextView tv_hours;
        private CountDownTextView tv_mins;
        private CountDownTextView tv_seconds;

        public ThisViewHolder(View itemView) {
            super(itemView, bookMarkListener);
            tv_headline = itemView.findViewById(R.id.tv_headline);
            tv_caption = itemView.findViewById(R.id.tv_caption);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_hours = itemView.findViewById(R.id.tv_hours);
            tv_mins = itemView.findViewById(R.id.tv_mins);
            tv_seconds = itemView.findViewById(R.id.tv_seconds);
            tv_cta = itemView.findViewById(R.id.tv_cta);
            defaultHeight = itemView.getLayoutParams().height;
            // Detach cancels the timer, so on reattach (for example when a recycled row scrolls
            // back) this redraws the digits and starts a new timer from the current time.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    updateTimerLayouts(ThisViewHolder.this, true);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        clickDefault(view);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        // A campaign end time of -1 marks an item with no countdown; its row gets height 0 instead
        // of content.
        if (newsItem != null && newsItem.getCampaignEndTime() != -1) {
            holder.itemView.getLayoutParams().height = holder.defaultHeight;
            holder.tv_headline.setText(newsItem.getHeadLine());
            holder.tv_cta.setText(newsItem.getCtaText());
            if (!TextUtils.isEmpty(newsItem.getImageid())) {
                // The thumbnail URL template gets the image id for the "<photoid>" token and is
                // then resized by URLUtil with a fixed factor. The image is loaded onto the whole
                // item view; with no image id, a placeholder drawable becomes the background.
                String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid());
                imageUrl = URLUtil.getAspectRatioFullScreenURLWithFactor(mContext, imageUrl, 2.6666667f);
                ImageLoaderCallbacks.getInstance().loadImage(mContext, imageUrl, holder.itemView);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.placeholder_item_count_down);
            }
            updateTimerLayouts(holder, true);
        } else {
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    private void updateTimerLayouts(ThisViewHolder viewHolder, boolean isItemViewVisible) {
        if (viewHolder == null) return;

        // Reads the item stored on the view under key_data_object, not a passed argument, so timer
        // callbacks use whatever item is tagged on the view at that moment.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) viewHolder.itemView.getTag(R.string.key_data_object);
        if (newsItem != null && newsItem.getCampaignEndTime() != -1) {
            long diff = newsItem.getCampaignEndTime() - System.currentTimeMillis();
            // An end time already passed is clamped to 0. That switches the caption to the
            // end-of-campaign text and shows zero in every unit.
            diff = diff < 0 ? 0 : diff;
            if (diff == 0) {
                viewHolder.tv_caption.setText(newsItem.getEndCampaignText());
            } else {
                viewHolder.tv_caption.setText(newsItem.getCaption());
            }
            // Splits the milliseconds into units. Example: diff 90,061,000 is 90,061 s, so secs is
            // 1; it is 1,501 min, so mins is 1; it is 25 h, so hrs is 1; and days is 1. Days has
            // no upper cap.
            long secs = diff / 1000 % 60;
            long mins = diff / (1000 * 60) % 60;
            long hrs = (diff / (1000 * 60 * 60)) % 24;
            long days = diff / (1000 * 60 * 60 * 24);
            Log.d(TAG, "updateTimerLayouts:Days" + days);
            Log.d(TAG, "updateTimerLayouts:Hours " + hrs);
            Log.d(TAG, "updateTimerLayouts:Mins " + mins);
            Log.d(TAG, "updateTimerLayouts:Secs " + secs);
            viewHolder.tv_days.setText(String.valueOf(days));
            viewHolder.tv_hours.setText(String.valueOf(hrs));
            viewHolder.tv_mins.setText(String.valueOf(mins));
            viewHolder.tv_seconds.setText(String.valueOf(secs));
            // Timer callbacks pass false, so a tick only redraws and never starts another timer.
            // Starting only while time remains also means an expired item gets no timer.
            if (diff > 0 && isItemViewVisible) {
                startTimer(diff, viewHolder);
            }
        }
    }

    /**
     * Each item view holds at most one timer. Any previous timer on the tag is cancelled before a
     * new one runs for the remaining time, ticking every COUNT_DOWN_INTERVAL ms.
     */
    private void startTimer(long timeLimitInMilliSec, final ThisViewHolder viewHolder) {

        if (viewHolder == null) return;
        Object countDownTimerObj = viewHolder.itemView.getTag(R.string.key_timer_obj);
        if (countDownTimerObj != null) {
            ((CountDownTimer) countDownTimerObj).cancel();
        }

        final CountDownTimer countDownTimer = new CountDownTimer(timeLimitInMilliSec, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Works from the clock rather than millisUntilFinished, so the digits stay tied to
                // the end time even when ticks arrive late.
                updateTimerLayouts(viewHolder, false);
            }

            @Override
            public void onFinish() {
                updateTimerLayouts(viewHolder, false);
                // Clearing the tag after the final redraw leaves no finished timer for later
                // cancel calls to find.
                viewHolder.itemView.setTag(R.string.key_timer_obj, null);
            }
        };

        countDownTimer.start();
        viewHolder.itemView.setTag(R.string.key_timer_obj, countDownTimer);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.layout_item_count_down, viewGroup, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(ThisViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops ticks while the row is off screen; the attach listener in ThisViewHolder starts
        // counting again.
        Object countDownTimerObj = holder.itemView.getTag(R.string.key_timer_obj);
        if (countDownTimerObj != null) {
            ((CountDownTimer) countDownTimerObj).cancel();
            holder.itemView.setTag(R.string.key_timer_obj, null);
        }
    }
}
