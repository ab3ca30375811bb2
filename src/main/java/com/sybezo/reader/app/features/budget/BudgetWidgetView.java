/*
 * Shows a home-feed widget built from a top-widget feed: a header with a title and either a
 * live-TV link or a story link, a list of dated highlights, a row of grid cells and a scrolling
 * pager. Each bind clears pending callbacks, wires the click listeners and requests the feed. When
 * a model from an earlier response carries a delay, the bind also starts a polling chain on
 * mHandler that refetches and repopulates. The feed callback stores the model in mTopWidgetModel,
 * which the populate methods, the click listeners and the polling all read. A screen receiver
 * registered on bind and dropped on recycle or host destroy halts polling when the screen turns
 * off, and a skip button hides the widget and records a time that gates later fetches.
 */
package com.sybezo.reader.app.features.budget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.BudgetWidgetViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.TopWidgetNewModel;

import java.util.ArrayList;

/**
 * Recycler item view and lifecycle observer; its instance fields, such as mTopWidgetModel and
 * mHandler, are shared by every holder it binds.
 */
public class BudgetWidgetView extends BaseItemView<BudgetWidgetView.ThisViewHolder> implements LifecycleObserver {

    /**
     * Context used for preferences, resources, receiver registration and navigation; when it is a
     * LifecycleOwner, this view also observes its destruction.
     */
    private final Context mContext;
    /**
     * Latest model from a successful feed response; the populate methods, click listeners and
     * repeatCall read it, and each successful fetch replaces it.
     */
    private TopWidgetNewModel mTopWidgetModel;
    /**
     * Set when the user collapses the widget, so the next populateUI expands it again before
     * showing it.
     */
    private boolean mIsClosed;
    /**
     * Carries the polling runnables; every place that stops polling clears all of its callbacks
     * and messages by passing a null token.
     */
    private Handler mHandler;
    /**
     * Color resource id, not a resolved color; setTheme chooses it and populateGridItems resolves
     * it.
     */
    private int mTitleColor;
    /**
     * Cell background chosen by setTheme; it keeps its prior value, null at first, when the theme
     * is neither day nor night.
     */
    private Drawable mGridBorderColor;

    public BudgetWidgetView(Context context) {
        super(context);
        mContext = context;
        // The no-argument Handler binds to the Looper of the constructing thread, so polling runs
        // on that thread.
        mHandler = new Handler();
        // Only a LifecycleOwner context gets the observer, which lets onHostDestroy cast mContext
        // back without checking.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onBindViewHolder(ThisViewHolder vh, Object object, boolean isScrolling) {
        super.onBindViewHolder(vh, object, isScrolling);
        setTheme();
        if (mHandler != null) {
            // Clears any polling chain from an earlier bind first; without this, each bind would
            // add another self-renewing chain and fetches would multiply.
            mHandler.removeCallbacksAndMessages(null);
        }
        // initUI also requests the feed, so every bind refreshes the content.
        initUI(vh.mBinding);
        // Schedules from the model already held; when no earlier response has set mTopWidgetModel,
        // no poll is scheduled.
        repeatCall(vh.mBinding);
        initLockStateReceiver();
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because the RecyclerView adds the item view
        // itself.
        BudgetWidgetViewBinding binding =
                (BudgetWidgetViewBinding) DataBindingUtil.inflate(
                        mInflater, R.layout.budget_widget_view,
                        parent, false);
        return new ThisViewHolder(binding);
    }

    /**
     * Wires the three header tap targets, which read mTopWidgetModel when tapped rather than when
     * wired, so later polls change where they lead; then requests the feed with refresh on.
     */
    private void initUI(BudgetWidgetViewBinding mBinding) {
        mBinding.llLIveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the header channel only when one is given; the analytics event fires only
                // if Utils resolves the channel to an item with a video URL, while navigation
                // happens either way.
                if (mTopWidgetModel != null && mTopWidgetModel.getHeaderItem() != null && !TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getChannel_id())) {
                    try {
                        if (!TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getChannel_id())) {

                            ChannelItem channelItem = Utils.getChannelItem(mTopWidgetModel.getHeaderItem().getChannel_id());
                            if (channelItem != null && !TextUtils.isEmpty(channelItem.getVideoUrl())) {
                                AnalyticsManager.getInstance().updateAnalyticGtmEvent("budget", "LiveTV", "HomePage");

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Navigation uses the channel form of HandleTemplates with the "TopWidget"
                    // source tag.
                    new HandleTemplates(mContext, mTopWidgetModel.getHeaderItem().getChannel_id(), false, "TopWidget").handleType();

                }

            }
        });

        mBinding.llFullSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Analytics failures are caught and printed so they never block the navigation
                    // below.
                    if (!TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getHeadline())) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("budget", mTopWidgetModel.getHeaderItem().getHeadline(), "HomePage");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With an id, the item opens by id, domain, template and web URL; without one,
                // only the template and web URL are passed.
                if (!TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getId())) {
                    new HandleTemplates(mContext,
                            mTopWidgetModel.getHeaderItem().getId(),
                            mTopWidgetModel.getHeaderItem().getDomain(),
                            mTopWidgetModel.getHeaderItem().getTemplate(),
                            mTopWidgetModel.getHeaderItem().getWeburl(),
                            null,
                            null
                    ).handleType();
                } else {
                    new HandleTemplates(mContext,
                            null,
                            null,
                            mTopWidgetModel.getHeaderItem().getTemplate(),
                            mTopWidgetModel.getHeaderItem().getWeburl(),
                            null).handleType();
                }
            }
        });

        mBinding.ivTopWidgetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopWidgetModel != null && mTopWidgetModel.getHeaderItem() != null) {
                    // The event is logged only when a header exists, but the skip is recorded
                    // regardless.
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("home_widget_skip", "Skip", mTopWidgetModel.getHeaderItem().getTitle());
                }
                // Saves the skip moment in milliseconds; getTopWidgetFeed measures elapsed time
                // from it to decide whether to fetch again.
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "WIDGET_SKIP_TIME_LONG", System.currentTimeMillis());
                ViewAnimationUtils2.collapse(mBinding.llTopParentWidget);
                // Marks the collapse so populateUI re-expands the widget when fresh content
                // arrives.
                mIsClosed = true;
            }
        });

        getTopWidgetFeed(mBinding, true);

    }

    /**
     * Fetches the top-widget feed unless the user skipped it recently, then shows or hides the
     * widget according to the response.
     */
    private void getTopWidgetFeed(final BudgetWidgetViewBinding mBinding, final boolean isToBeRefresh) {
        long timeFromSF = TOISharedPreferenceUtil.getLongPrefrences(mContext, "BUDGET_NEXT_SCHEDULED_TIME_LONG", Long.parseLong("0"));
        boolean shouldGetFromNetwork = true;
        // A stored value of zero, meaning never set, always fetches. Otherwise the stored value
        // acts as a quiet period in milliseconds after the last skip: with 300000 stored and a
        // skip 120000 ms ago, 120000 <= 300000, so nothing is fetched; at 400000 ms fetching
        // resumes. With no skip recorded, the elapsed time is the whole epoch time and the fetch
        // proceeds.
        if (TOISharedPreferenceUtil.getLongPrefrences(mContext, "BUDGET_NEXT_SCHEDULED_TIME_LONG", Long.parseLong("0")) != Long.parseLong("0")) {
            long lastClickTimeFromSF = TOISharedPreferenceUtil.getLongPrefrences(mContext, "WIDGET_SKIP_TIME_LONG", Long.parseLong("0"));
            long deltaTime = System.currentTimeMillis() - lastClickTimeFromSF;
            if (deltaTime <= timeFromSF) {
                shouldGetFromNetwork = false;
            }
        }

        if (shouldGetFromNetwork) {
            FeedParams.GetParamBuilder topWidgetParams =
                    (FeedParams.GetParamBuilder) new FeedParams.GetParamBuilder(MasterFeedConstants.URL_TOP_WIDGET,
                            new FeedManager.OnDataProcessed() {
                                @Override
                                public void onDataProcessed(Response response) {

                                    FeedResponse newsResponse = (FeedResponse) response;
                                    // A failed response hides the whole widget but leaves any
                                    // polling chain running, so a later poll can show it again.
                                    if (newsResponse.hasSucceeded()) {
                                        mTopWidgetModel = (TopWidgetNewModel) newsResponse.getBusinessObj();
                                        // Content shows only when the header status reads "true",
                                        // ignoring case; any other status hides the widget and
                                        // stops polling.
                                        if (mTopWidgetModel != null && mTopWidgetModel.getHeaderItem() != null && !TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getStatus())
                                                && mTopWidgetModel.getHeaderItem().getStatus().equalsIgnoreCase("true")) {

                                            populateUI(mBinding, isToBeRefresh);
                                            if (mTopWidgetModel.getHeaderItem() != null && mTopWidgetModel.getHeaderItem().getNst() != null) {
                                                // nst arrives in seconds and is stored times 1000 as
                                                // milliseconds, so "600" becomes 600000, which
                                                // becomes the quiet period checked above.
                                                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "BUDGET_NEXT_SCHEDULED_TIME_LONG", Long.parseLong(mTopWidgetModel.getHeaderItem().getNst()) * 1000);
                                            }
                                        } else {
                                            mBinding.llTopParentWidget.setVisibility(View.GONE);
                                            if (mHandler != null) {
                                                mHandler.removeCallbacksAndMessages(null);
                                            }
                                        }
                                    } else {
                                        mBinding.llTopParentWidget.setVisibility(View.GONE);
                                    }

                                }
                            })
                            .setModelClassForJson(TopWidgetNewModel.class)
                            .setActivityTaskId(-1)
                            .isToBeRefreshed(isToBeRefresh);
            FeedParams.FeedParam topWidgetFeedParams = topWidgetParams.build();
            // Hands the request to FeedManager, which reports back through onDataProcessed above.
            FeedManager.getInstance().executeRequest(topWidgetFeedParams);
        }
    }

    /**
     * Reveals the widget and shows each section only when its data is non-empty, hiding the others
     * so stale sections from earlier responses disappear.
     */
    private void populateUI(BudgetWidgetViewBinding mBinding, boolean isToBeRefreshed) {

        if (mIsClosed) {
            // expand animates back from the collapsed state left by the skip button.
            ViewAnimationUtils2.expand(mBinding.llTopParentWidget, null);
            mIsClosed = false;
        }
        mBinding.llTopParentWidget.setVisibility(View.VISIBLE);

        setHeaderUI(mBinding);

        if (mTopWidgetModel.getListitem() != null && mTopWidgetModel.getListitem().getItemValueList() != null && mTopWidgetModel.getListitem().getItemValueList().size() > 0) {
            populateListItems(mBinding);
            mBinding.llListItems.setVisibility(View.VISIBLE);
        } else {
            mBinding.llListItems.setVisibility(View.GONE);
        }

        if (mTopWidgetModel.getGridItemList() != null && mTopWidgetModel.getGridItemList().size() > 0) {
            mBinding.llGridItems.setVisibility(View.VISIBLE);
            populateGridItems(mBinding);
        } else {
            mBinding.llGridItems.setVisibility(View.GONE);
        }

        // The pager also receives the refresh flag and takes the header title when a header
        // exists.
        if (mTopWidgetModel.getScrollItem() != null && mTopWidgetModel.getScrollItem().getBudgetArrayListItems() != null && mTopWidgetModel.getScrollItem().getBudgetArrayListItems().size() > 0) {
            mBinding.budgetView.setVisibility(View.VISIBLE);
            mBinding.budgetView.createBudgetPager(mTopWidgetModel.getScrollItem(), isToBeRefreshed);
            if (mTopWidgetModel.getHeaderItem() != null)
                mBinding.budgetView.setBudgetTitle(mTopWidgetModel.getHeaderItem().getTitle());
        } else mBinding.budgetView.setVisibility(View.GONE);
    }

    /**
     * Chooses what the header shows: the title and one of two link rows, llLIveTv or llFullSpeech.
     */
    private void setHeaderUI(BudgetWidgetViewBinding mBinding) {
        if (mTopWidgetModel != null && mTopWidgetModel.getHeaderItem() != null) {
            mBinding.llHeader.setVisibility(View.VISIBLE);
            // An empty title is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (!TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getTitle())) {
                mBinding.tvTopWidgetTitle.setVisibility(View.VISIBLE);
                mBinding.tvTopWidgetTitle.setText(mTopWidgetModel.getHeaderItem().getTitle());
            } else mBinding.tvTopWidgetTitle.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getHeadline())) {
                if (!TextUtils.isEmpty(mTopWidgetModel.getHeaderItem().getTemplate())) {
                    // Live TV is recognised by either spelling of the template; its row appears
                    // only if ChannelVisibilityManager reports video for the channel.
                    if (mTopWidgetModel.getHeaderItem().getTemplate().equalsIgnoreCase("live-tv")
                            || mTopWidgetModel.getHeaderItem().getTemplate().equalsIgnoreCase("livetv")) {
                        if (ChannelVisibilityManager.getInstance().videoAvailableForChannel(mTopWidgetModel.getHeaderItem().getChannel_id())) {

                            mBinding.llLIveTv.setVisibility(View.VISIBLE);
                            mBinding.tvLiveTv.setVisibility(View.VISIBLE);
                            mBinding.tvLiveTv.setText(mTopWidgetModel.getHeaderItem().getHeadline());
                            mBinding.llFullSpeech.setVisibility(View.GONE);
                        } else {
                            // In this branch llFullSpeech keeps whatever visibility an earlier
                            // bind left it with.
                            mBinding.llLIveTv.setVisibility(View.GONE);
                            mBinding.tvLiveTv.setVisibility(View.GONE);
                        }
                    } else {
                        //normal template
                        mBinding.llLIveTv.setVisibility(View.GONE);
                        mBinding.tvLiveTv.setVisibility(View.GONE);
                        mBinding.llFullSpeech.setVisibility(View.VISIBLE);
                        mBinding.tvFullSpeech.setText(mTopWidgetModel.getHeaderItem().getHeadline());

                    }

                } else {
                    // With no template, the headline opens as a regular story.
                    mBinding.llLIveTv.setVisibility(View.GONE);
                    mBinding.tvLiveTv.setVisibility(View.GONE);
                    mBinding.llFullSpeech.setVisibility(View.VISIBLE);
                    mBinding.tvFullSpeech.setText(mTopWidgetModel.getHeaderItem().getHeadline());
                }
            } else {
                // Without a headline neither link row shows, and tvLiveTv keeps its previous
                // visibility.
                mBinding.llLIveTv.setVisibility(View.GONE);
                mBinding.llFullSpeech.setVisibility(View.GONE);
            }
        } else mBinding.llHeader.setVisibility(View.GONE);
    }

    /**
     * Rebuilds one tappable text cell per grid item from mTopWidgetModel, using the theme colors
     * from setTheme.
     */
    private void populateGridItems(BudgetWidgetViewBinding mBinding) {

        // Clears earlier cells, since every poll and bind rebuilds the grid and would otherwise
        // append duplicates.
        if (mBinding.llGridItems.getChildCount() > 0) {
            mBinding.llGridItems.removeAllViews();
        }
        for (final TopWidgetNewModel.GridItem gridItem : mTopWidgetModel.getGridItemList()) {
            LinearLayout llGridCell = new LinearLayout(mContext);
            // Weight 1.0 on every cell makes the cells share the container's space equally; the
            // margins here and below are raw pixels.
            LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            gridParams.setMargins(2, 0, 12, 0);
            llGridCell.setLayoutParams(gridParams);
            llGridCell.setBackground(mGridBorderColor);

            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            marginLayoutParams.setMargins(10, 10, 0, 10);

            TextView textView = new TextView(mContext);
            FontUtil.setFonts(mContext, textView, FontUtil.FontFamily.ROBOTO_MEDIUM);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(15, 0, 15, 0);
            // Two fixed lines with an end ellipsis keep the cells the same height whatever the
            // headline length.
            textView.setLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(marginLayoutParams);
            // mTitleColor is a resource id, so it is resolved here; setTheme must have run first,
            // which onBindViewHolder ensures before initUI.
            textView.setTextColor(mContext.getResources().getColor(mTitleColor));
            textView.setText(gridItem.getHeadLine());
            llGridCell.addView(textView);

            llGridCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cells with no template ignore taps; "livetv" opens the channel, and any
                    // other template opens by id with the headline passed along.
                    if (!TextUtils.isEmpty(gridItem.getTemplate())) {
                        try {
                            AnalyticsManager.getInstance().updateAnalyticGtmEvent("budget", gridItem.getHeadLine(), "HomePage");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (gridItem.getTemplate().equalsIgnoreCase("livetv")) {
                            new HandleTemplates(mContext, gridItem.getChannelId(), false, "TopWidget").handleType();
                        } else {
                            new HandleTemplates(mContext,
                                    gridItem.getId(),
                                    gridItem.getDomain(),
                                    gridItem.getTemplate(),
                                    gridItem.getWebUrl(),
                                    gridItem.getHeadLine()).handleType();
                        }
                    }
                }
            });
            mBinding.llGridItems.addView(llGridCell);
        }
    }

    /**
     * Fills the highlights list with one inflated row per item, each headline followed by its date
     * line in small grey text.
     */
    private void populateListItems(BudgetWidgetViewBinding mBinding) {

        // Clears rows from an earlier fill, since each poll repopulates the list.
        if (mBinding.llListItems.getChildCount() > 0) {
            mBinding.llListItems.removeAllViews();
        }

        if (mTopWidgetModel != null && mTopWidgetModel.getListitem() != null && mTopWidgetModel.getListitem().getItemValueList() != null && mTopWidgetModel.getListitem().getItemValueList().size() > 0) {
            for (int i = 0; i < mTopWidgetModel.getListitem().getItemValueList().size(); i++) {
                ArrayList<TopWidgetNewModel.ListItem.ItemValue> listItems = mTopWidgetModel.getListitem().getItemValueList();
                View v = mInflater.inflate(R.layout.budget_list_item, null);
                TextView textView = (TextView) v.findViewById(R.id.tv_list);
                // The date line is formatted by DateUtil for list display before it is appended.
                String dateLineToShow = DateUtil.msToTimePeriod(listItems.get(i).getDateLine(), DateUtil.TIMESTAMP_TYPE.LIST);
                if (!TextUtils.isEmpty(listItems.get(i).getHeadLine())) {
                    int theme = ThemeChanger.getCurrentTheme();
                    // The grey differs by theme, lighter for day and darker for night; under any
                    // other theme the row's text stays unset.
                    if (theme == R.style.DefaultTheme) {
                        textView.setText(Utils.fromHtml(listItems.get(i).getHeadLine() + "<font color='#bbbbbb'>&nbsp <small>" + dateLineToShow + "</small></font>"));
                    }
                    if (theme == R.style.NightModeTheme) {
                        textView.setText(Utils.fromHtml(listItems.get(i).getHeadLine() + "<font color='#999999'>&nbsp <small>" + dateLineToShow + "</small></font>"));
                    }


                }
                mBinding.llListItems.addView(v);
            }
        } else {
            mBinding.llListItems.setVisibility(View.GONE);
        }

        // One listener covers the whole list container, so a tap anywhere opens the single list
        // target rather than a particular row.
        mBinding.llListItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopWidgetModel != null && mTopWidgetModel.getListitem() != null) {
                    try {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("budget", "MoreHighlights", "HomePage");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // "livetv" opens the list's channel; other templates need a header item
                    // because its title is passed along, and without one the tap only logs.
                    if ("livetv".equalsIgnoreCase(mTopWidgetModel.getListitem().getTemplate())) {
                        new HandleTemplates(mContext, mTopWidgetModel.getListitem().getChannelId(), false, "TopWidget").handleType();
                    } else if (mTopWidgetModel.getHeaderItem() != null) {
                        new HandleTemplates(mContext,
                                mTopWidgetModel.getListitem().getId(),
                                mTopWidgetModel.getListitem().getDomain(),
                                mTopWidgetModel.getListitem().getTemplate(),
                                mTopWidgetModel.getListitem().getWebUrl(),
                                mTopWidgetModel.getHeaderItem().getTitle()).handleType();
                    }
                }
            }
        });
    }

    /**
     * Stops polling when the screen turns off; ACTION_SCREEN_ON is also delivered, but no branch
     * handles it, so polling restarts only at the next bind.
     */
    BroadcastReceiver mLockStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    protected void initLockStateReceiver() {

        // Screen on and off broadcasts reach only receivers registered at runtime like this, not
        // ones declared in the manifest.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on every bind and unregistered in onViewRecycled, so binds and recycles must
        // stay paired; a hosting activity destroyed while the item is bound unregisters it in
        // onHostDestroy.
        mContext.registerReceiver(mLockStateReceiver, filter);
    }

    /**
     * Schedules one run after dpt seconds, and the run refetches and calls repeatCall again; for
     * example, dpt "30" gives a 30000 ms gap between fetches.
     */
    private void repeatCall(final BudgetWidgetViewBinding mBinding) {

        if (mTopWidgetModel != null && mTopWidgetModel.getHeaderItem() != null && mTopWidgetModel.getHeaderItem().getDpt() != null) {
            int delay = Integer.parseInt(mTopWidgetModel.getHeaderItem().getDpt());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Polling continues only while the home subsection id equals "Top-01",
                    // ignoring case. Each run fetches and then schedules the next run, so the
                    // chain is self-renewing. It ends once the hosting activity is destroyed.
                    if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                        return;
                    }
                    // Leaving that section clears the handler, ending this run and any other
                    // queued run.
                    if (TOIApplication.getInstance().getHomeSubSection().getSectionId().equalsIgnoreCase("Top-01")) {
                        // Each poll reuses the binding captured when the run was scheduled.
                        getTopWidgetFeed(mBinding, true);
                        repeatCall(mBinding);
                    } else {
                        try {
                            if(mHandler != null)
                                mHandler.removeCallbacksAndMessages(null);
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }, delay * 1000);
        }
    }


    @Override
    public void onViewRecycled(ThisViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycling ends polling and drops the receiver registered by initLockStateReceiver;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        if(mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mContext.unregisterReceiver(mLockStateReceiver);
    }

    /**
     * The hosting activity is destroyed, and onViewRecycled may never come: the screen receiver is
     * dropped here. Unregistering throws when onViewRecycled has already dropped it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onHostDestroy() {
        ((LifecycleOwner) mContext).getLifecycle().removeObserver(this);
        try {
            mContext.unregisterReceiver(mLockStateReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Holds the generated binding so bind-time code reaches views through typed fields.
     */
    class ThisViewHolder extends BaseViewHolder {
        BudgetWidgetViewBinding mBinding;

        ThisViewHolder(BudgetWidgetViewBinding itemBinding) {
            super(itemBinding.getRoot());
            this.mBinding = itemBinding;
        }
    }

    /**
     * Picks the title color and cell border for the current theme; budget_title is the fallback
     * color when the theme is neither day nor night.
     */
    private void setTheme(){
        mTitleColor= R.color.budget_title;
        int theme= ThemeChanger.getCurrentTheme();
        if(theme== R.style.DefaultTheme){
            mTitleColor= R.color.grape_fruit;
            mGridBorderColor =  ContextCompat.getDrawable(mContext, R.drawable.border_defaut_theme);
        }
        else if(theme== R.style.NightModeTheme){
            mTitleColor=R.color.budget_title_dark;
            mGridBorderColor =  ContextCompat.getDrawable(mContext, R.drawable.border_night_theme);
        }
    }
}
