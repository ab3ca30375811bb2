/*
 * Shows a live cricket scorecard as a feed item that the base loader class loads and then requests
 * again on a timer. onFeedLoaded takes the parsed CricketItem and sets up the pin-to-notification
 * button and its coachmark. It then hands off to setFeedData, which reads the polling (dpt) and
 * next-show (nst) seconds and resets shared preference state when the item id changes. setFeedData
 * then calls setPager to fill the pager and wire the close and refresh buttons. After a close,
 * repeatCallInterval and canExecuteRequest compare the time since the recorded close time with the
 * stored next scheduled time to decide when requests resume.
 */
package com.sybezo.reader.app.features.cricket;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.CricketScoreBoardBinding;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.features.cricket.model.CricketItem;
import com.sybezo.reader.app.features.notification.live.LiveNotificationService;
import com.sybezo.reader.model.NewsItems;

public class CricketView extends BaseFeedLoaderView {

    /**
     * One minute in milliseconds, so defaultNextShowTime starts at 600000 ms (ten minutes) until a
     * feed supplies nst.
     */
    private final int DEFAULT_POLLING_TIME = 60000;
    private int defaultPollingTime = DEFAULT_POLLING_TIME;
    private int defaultNextShowTime = DEFAULT_POLLING_TIME*10;
    /**
     * Becomes true once the pager has been moved to the default page, so later reloads keep the
     * page the user is on instead of jumping back.
     */
    private boolean isFirstOnPosition;

    public CricketView(Context context) {
        super(context);
        TAG = CricketView.class.getSimpleName();
    }

    @Override
    public CricketItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        super.onCreateHolder(parent, viewType);
        View view = mInflater.inflate(R.layout.cricket_score_board, parent, false);
        return new CricketItemViewHolder(view);
    }

    @Override
    public boolean isItemEnabled() {
        return true;
    }

    /**
     * Holds the data binding for the inflated scoreboard layout, and every view in this class is
     * reached through mBinding.
     */
    class CricketItemViewHolder extends BaseViewHolder {

        int matchId = -1;
        CricketScoreBoardBinding mBinding;

        public CricketItemViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Applies one loaded CricketItem: it updates the timing fields, keeps the preference state in
     * line with the current news item id, and builds the pager only when there is a score list.
     */
    private void setFeedData(final CricketItemViewHolder holder, final CricketItem item, final NewsItems.NewsItem newsItem) {
        // Hides the overlay that the refresh button shows, because fresh data has arrived.
        holder.mBinding.includedRefreshBackgroud.setVisibility(View.GONE);

        // dpt is in seconds and is converted to milliseconds, so "30" becomes 30000. An empty or
        // non-digit value, including anything with a minus sign, keeps the previous interval.
        if (!TextUtils.isEmpty(item.getDpt()) && TextUtils.isDigitsOnly(item.getDpt())) {
            defaultPollingTime = Integer.parseInt(item.getDpt()) * 1000;
        }

        String lastId = TOISharedPreferenceUtil.getStringPrefrences(mContext, "SP_ELECTION_LAST_ID");
        // A new item id resets the close state, so a scorecard closed for an earlier id does not
        // hold back the new one. The reset comes before the feed's next show time is written.
        if (!TextUtils.isEmpty(newsItem.getId()) && !newsItem.getId().equals(lastId)) {
            //Reset last scheduled time and show time
            TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
                    "SP_ELECTION_NEXT_SCHEDULED_TIME", 0);
            // A last show time of 0 makes the elapsed time since close equal to the current epoch
            // milliseconds, which is far beyond any nst, so canExecuteRequest returns true for the
            // new item.
            TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
                    "SP_ELECTION_LAST_SHOW_TIME", Long.parseLong("0"));
            //Write Election's latest Id
            TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
                    "SP_ELECTION_LAST_ID", newsItem.getId());
        }

        // nst is in seconds, so "300" is stored as 300000. It is also written to preferences
        // because repeatCallInterval and canExecuteRequest read it from there rather than from the
        // field.
        if (!TextUtils.isEmpty(item.getNst()) && TextUtils.isDigitsOnly(item.getNst())) {
            defaultNextShowTime = Integer.parseInt(item.getNst()) * 1000;
            //Write Next Scheduled Time
            TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
                    "SP_ELECTION_NEXT_SCHEDULED_TIME", defaultNextShowTime);
        }

        // The pager is filled and the view shown only when a score list exists. Otherwise the
        // view's visibility is left unchanged.
        if (item != null && item.getSclist() != null) {
            setPager(holder, item, newsItem);
            showView();
        }
    }

    private void setPager(final CricketItemViewHolder viewHolder, final CricketItem item, NewsItems.NewsItem newsItem) {
        viewHolder.mBinding.ivTopWidgetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsClosed switches repeatCallInterval to its next-show branch, and the close
                // time written here is what both scheduling methods measure from.
                mIsClosed = true;
                hideView();
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
                        "SP_ELECTION_LAST_SHOW_TIME", System.currentTimeMillis());
                stopAndScheduleRequest();
            }
        });
        viewHolder.mBinding.ivTopWidgetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay stays visible, at an alpha taken from a resource integer, until
                // setFeedData hides it on the next load.
                viewHolder.mBinding.includedRefreshBackgroud.setVisibility(View.VISIBLE);
                viewHolder.mBinding.includedRefreshBackgroud.getBackground().setAlpha(
                        mContext.getResources().getInteger(R.integer.offline_trasparent_value)
                );
                stopAndRestartRequest();
            }
        });

        viewHolder.mBinding.pgrCricket.addPagerItems(item);

        // Runs only on the first pager setup. It picks the first score entry whose isdefault
        // string is "true" in any letter case (Boolean.valueOf), and falls back to page 0.
        if (!isFirstOnPosition) {
            int pinnedPostion = 0;
            for (int i = 0; i < item.getSclist().size(); i++) {
                if (Boolean.valueOf(item.getSclist().get(i).getIsdefault())) {
                    pinnedPostion = i;
                    break;
                }
            }

            viewHolder.mBinding.pgrCricket.setCurrentPage(pinnedPostion);
            isFirstOnPosition = true;
        }


        if (viewHolder.mBinding.pgrCricket.getCustomViewPager() != null) {
            viewHolder.mBinding.pgrCricket.getCustomViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Log.d("Cricket_Pager", "position-" + position + " positionOffset-" + positionOffset + " positionOffsetPixels-" + positionOffsetPixels);

                    // Refresh icon fades out mid-swipe and back in as a page settles
                    int val = (int) (Math.abs((positionOffset - 0.5)) * 255);

                    // Alpha is |offset − 0.5| × 255. An offset of 0 gives 127, 0.5 gives 0, and
                    // 0.9 gives 102.
                    viewHolder.mBinding.ivTopWidgetRefresh.setImageAlpha(val);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    @Override
    protected void onFeedLoaded(final RecyclerView.ViewHolder viewHolder, BusinessObject businessObject, final NewsItems.NewsItem newsItem) {
        final CricketItemViewHolder holder = (CricketItemViewHolder) viewHolder;
        final CricketItem item = (CricketItem) businessObject;
        // A one-element array lets the anonymous listeners below read the pinned entry found in
        // this loop, because a local they capture must be effectively final.
        final CricketItem.SclistItem[] sclistItem = {null};
        if (item != null) {
            if (item.getSclist() != null && item.getSclist().size() > 0) {
                for (int i = 0; i < item.getSclist().size(); i++) {
                    if (item.getSclist().get(i) != null && item.getSclist().get(i).isPinnedNotification()) {
                        sclistItem[0] = item.getSclist().get(i);
                        break;
                    }
                }
            }
            // The pin button and coachmark are adjusted only on API 26 or higher, which is the
            // level the dialog's startForegroundService call needs. On older versions their layout
            // visibility is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (sclistItem[0] != null) {
                    // Offers pinning only while LiveNotificationService is not already running.
                    if (!Utils.isServiceRunning(LiveNotificationService.class, mContext)) {
                        holder.mBinding.pinToNotification.setVisibility(View.VISIBLE);
                    } else {
                        holder.mBinding.pinToNotification.setVisibility(View.GONE);
                    }
                    holder.mBinding.inclueLayoutCoachmark.findViewById( R.id.crossBtn ).setOnClickListener( new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            TOISharedPreferenceUtil.writeToPrefrences( mContext, "coachmark_pinned", true );
                            holder.mBinding.inclueLayoutCoachmark.setVisibility( View.GONE );
                        }
                    } );
                    // The coachmark stays hidden once coachmark_pinned is true. That flag is set
                    // by the cross button and by the pin dialog's close callback.
                    if(TOISharedPreferenceUtil.getBoolPrefrences( mContext, "coachmark_pinned", false)) {
                        holder.mBinding.inclueLayoutCoachmark.setVisibility( View.GONE );
                    }
                    else {
                        holder.mBinding.inclueLayoutCoachmark.setVisibility( View.VISIBLE );
                    }
                } else {
                    holder.mBinding.pinToNotification.setVisibility(View.GONE);
                    holder.mBinding.inclueLayoutCoachmark.setVisibility( View.GONE );
                }
            }
            holder.mBinding.pinToNotification.setOnClickListener( new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (item != null) {
                        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from( mContext );
                        // When the app's notifications are turned off, only a snackbar is shown
                        // and the dialog is skipped.
                        if(!notificationManagerCompat.areNotificationsEnabled()){
                            MessageHelper.showSnackbar(v,"Please enable notification from phone settings",-1);

                        }
                        else {
                            // The dialog gets the scorecard notification texts, the pinned entry
                            // (which may be null), a close callback and the news item's default
                            // URL. The service is started only from the dialog's OK button.
                            new PinNotificationInfoDialog( mContext , item.getScorecardNotificationMain() , item.getScorecardNotificationSub() ,
                                    sclistItem[0] , new SearchView.OnCloseListener() {
                                @Override
                                public boolean onClose() {
                                    holder.mBinding.inclueLayoutCoachmark.setVisibility( View.GONE );
                                    TOISharedPreferenceUtil.writeToPrefrences( mContext , "coachmark_pinned" , true );
                                    // The pin button is hidden only when the entry has a game id,
                                    // because that is when the dialog could start the service. A
                                    // null entry or an empty game id produces an error snackbar
                                    // instead.
                                    if ( sclistItem[0] != null && !TextUtils.isEmpty( sclistItem[0].getGameid()) ) {
                                        holder.mBinding.pinToNotification.setVisibility( View.GONE );
                                    }
                                    else {
                                        MessageHelper.showSnackbar(v,mContext.getResources().getString(R.string.someting_went_wrong),-1);
                                    }


                                    return true;
                                }
                            } , newsItem.getDefaulturl() ).show();
                        }
                    }

                }
            } );
            // Sets the polling interval from dpt before setFeedData runs, using the same
            // seconds-to-milliseconds rule.
            if (!TextUtils.isEmpty(item.getDpt()) && TextUtils.isDigitsOnly(item.getDpt())) {
                defaultPollingTime = Integer.parseInt(item.getDpt()) * 1000;
            }

            setFeedData(holder, item, newsItem);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        NewsItems.NewsItem item = (NewsItems.NewsItem) object;
        CricketItemViewHolder holder = (CricketItemViewHolder) viewHolder;

        // The headline comes from the news item at bind time and does not wait for the feed load.
        holder.mBinding.headline.setText(item.getHeadLine());
    }

    @Override
    protected void onFeedFailed(RecyclerView.ViewHolder viewHolder) {
        // A failed load hides the whole scorecard.
        hideView();
    }

    @Override
    protected Class<?> getModelClass() {
        return CricketItem.class;
    }

    /**
     * Returns the polling interval while the scorecard is open, otherwise the time left
     * until it may be shown again after being closed.
     *
     * @return interval in milliseconds
     */
    @Override
    public long repeatCallInterval() {
        // While the scorecard is open, it polls at the dpt interval (60000 ms by default).
        if (!mIsClosed) {
            Log.d(TAG, "repeatCallInterval- isclosed-false, repeat Time is DPT- " + defaultPollingTime);
            return defaultPollingTime;
        }

        //Next scheduled time
        int nstInMillis = TOISharedPreferenceUtil.getIntPrefrences(mContext, "SP_ELECTION_NEXT_SCHEDULED_TIME", 0);
        //Last time the scorecard was closed
        long lastShowTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "SP_ELECTION_LAST_SHOW_TIME", Long.parseLong("0"));

        // Example: with nst 600000 and a close 200000 ms ago, this returns 400000. Once the full
        // nst has passed, the full nst is returned. After an id reset both values are 0, so this
        // returns 0.
        if ((System.currentTimeMillis() - lastShowTime) < nstInMillis) {
            Log.d(TAG, "repeatCallInterval- isclosed-true, (System.currentTimeMillis() - lastShowTime) < nstInMillis)- + " + (nstInMillis - (System.currentTimeMillis() - lastShowTime)));
            return nstInMillis - (System.currentTimeMillis() - lastShowTime);
        }

        Log.d(TAG, "repeatCallInterval- isclosed-true, (System.currentTimeMillis() - lastShowTime) >= nstInMillis)- " + nstInMillis);
        return nstInMillis;
    }

    /**
     * Depends on whether the next scheduled time has passed since the scorecard was last closed.
     *
     * @param item - NewsItem
     * @return - True if the scheduled time has elapsed otherwise false
     */
    @Override
    public boolean canExecuteRequest(NewsItems.NewsItem item) {
        //Next scheduled time
        int nstInMillis = TOISharedPreferenceUtil.getIntPrefrences(mContext, "SP_ELECTION_NEXT_SCHEDULED_TIME", 0);
        //Last time the scorecard was closed
        long lastShowTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "SP_ELECTION_LAST_SHOW_TIME", Long.parseLong("0"));

        // Example: with nst 600000, a close 200000 ms ago gives false, and a close 700000 ms ago
        // gives true.
        if ((System.currentTimeMillis() - lastShowTime) >= nstInMillis) {
            return true;
        } else {
            return false;
        }
    }

    private void showCoachmark(final LinearLayout linearLayout)
    {
        // A null layout is ignored.
        if (linearLayout== null) return;

        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the coachmark dialog is
                // shown once, after the layout has its size.
                linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CoachmarkDialog coachmarkDialog =  new CoachmarkDialog(mContext);
                coachmarkDialog.show(linearLayout);

            }
        } );


    }

}
