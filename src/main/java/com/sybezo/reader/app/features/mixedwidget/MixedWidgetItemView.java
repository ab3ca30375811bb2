/*
 * Shows one home-list row holding a section-based news widget with a header, an optional location
 * plug, a loading bar and optional section tabs, and loads the feed of the chosen section.
 * onCreateHolder inflates the binding once, and onBindViewHolder either collapses the row to 1 px
 * or binds the header, progress and tabs from the item's MixedWidgetData. A tab click, a dropdown
 * dialog choice and the first default load all call switchToSection. switchToSection marks that
 * shared MixedWidgetData LOADING, requests the section URL through FeedManager under this view's
 * hashCode, and reports the outcome through MixedWidgetListCallback. A response is dropped when
 * loadingSectionIndex no longer matches its index, and detaching removes the pending callbacks.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.databinding.HomeWidgetChangeCityBinding;
import com.sybezo.reader.activities.databinding.ListItemMixedWidgetBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.tabs.CustomProgressTabLayout;
import com.sybezo.reader.app.common.views.tabs.CustomProgressTabView;
import com.sybezo.reader.app.features.home.HomeWidgetGAEventManager;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class MixedWidgetItemView extends BaseItemView implements MultiListWrapperView.ListStateCallback {

    /**
     * Shared singleton that saves and reads back the section a user picked for a widget.
     */
    protected MixedWidgetDataManager mMixedWidgetDataManager;
    /**
     * Receives loaded lists, failures and dropdown loading updates; it is called without a null
     * check, so it must not be null.
     */
    protected MixedWidgetListCallback mMixedWidgetListCallback;

    /**
     * Stored as the tag of each tab's custom view so onTabClicked can recover the item, section
     * and position without looking them up again.
     */
    class TabInfo {
        NewsItems.NewsItem newsItem;
        Sections.Section section;
        int tabPosition;
    }

    private static final String TAG = "MixedWidgetItemView";
    /**
     * Section counts from 2 to 4 get fixed-width tabs, while 1 or more than 4 scroll; for example
     * 5 sections give MODE_SCROLLABLE.
     */
    private static final int FIXED_TAB_LIMIT = 4;

    /**
     * Kept per view object rather than per bind, so the display_widget analytics event goes out at
     * most once however often the row is rebound.
     */
    private boolean isGaSent;

    public MixedWidgetItemView(Context context,MixedWidgetListCallback mixedWidgetListCallback) {
        super(context);
        mMixedWidgetListCallback = mixedWidgetListCallback;
        mMixedWidgetDataManager = MixedWidgetDataManager.getInstance();
    }

    /**
     * The "more" label shows only when the current section has a default URL, but dropdown mode
     * overrides that: the label is then always visible and shows the current section's name with a
     * dropdown arrow. A location plug left over on a recycled holder is hidden here.
     */
    private void bindHeader(MixedWidgetViewHolder holder, NewsItems.NewsItem newsItem) {
        Log.d(TAG, "bindHeader: ");
        holder.binding.header.rlHomenewHeader.setVisibility(View.VISIBLE);
        holder.binding.header.tvHeaderText.setText(newsItem.getHeadLine());
        if (!isMoreAvailable(newsItem)) {
            holder.binding.header.tvHeaderMore.setVisibility(View.GONE);
        } else {
            holder.binding.header.tvHeaderMore.setVisibility(View.VISIBLE);
        }
        if (newsItem.getMixedWidgetData().isToShowDropDown()) {
            holder.binding.header.tvHeaderMore.setVisibility(View.VISIBLE);
            holder.binding.header.dropdownImage.setVisibility(View.VISIBLE);
            // getCurrentSectionIndex must be a valid index into getSectionItems, or this throws.
            holder.binding.header.tvHeaderMore.setText(newsItem.getMixedWidgetData().getSectionItems().get(newsItem.getMixedWidgetData().getCurrentSectionIndex()).getName());
        } else {
            holder.binding.header.tvHeaderMore.setText(mContext.getString(R.string.text_moreapp));
            holder.binding.header.dropdownImage.setVisibility(View.GONE);
        }


        // The stub is inflated lazily, so its binding exists only after a location-plug bind;
        // checking first avoids touching a binding that was never created.
        if(holder.binding.vsHomeCityChange.isInflated()) {
            final HomeWidgetChangeCityBinding changeCityBinding = (HomeWidgetChangeCityBinding)holder.binding.vsHomeCityChange.getBinding();
            changeCityBinding.widgetLocationContainer.setVisibility(View.GONE);
        }
        holder.binding.locationPlugDivider.setVisibility(View.GONE);
        setClickListeners(holder, newsItem);
    }

    /**
     * Inflates the location plug stub on first use, then shows the plug and hides the header, tabs
     * and progress bar so only the plug stays visible. The news item is set as the container's
     * tag.
     */
    private void bindLocationSelect(MixedWidgetViewHolder holder, NewsItems.NewsItem newsItem) {

        Log.d(TAG, "bindLocationSelect: ");

        if (!holder.binding.vsHomeCityChange.isInflated()) {
            holder.binding.vsHomeCityChange.getViewStub().inflate();
        }

        if(!isGaSent){
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("display_widget",
                    "/location_plug/",
                    newsItem.getSectionName());

            isGaSent=true;
        }
        holder.binding.locationPlugDivider.setVisibility(View.VISIBLE);
        final HomeWidgetChangeCityBinding changeCityBinding = (HomeWidgetChangeCityBinding) holder.binding.vsHomeCityChange.getBinding();
        changeCityBinding.widgetLocationContainer.setScreenSource("TOP");
        changeCityBinding.tvWidgetLocationPlug.setText(MasterFeedConstants.LOCATION_PLUG_TEXT);
        changeCityBinding.widgetLocationContainer.setVisibility(View.VISIBLE);
        holder.binding.header.dropdownImage.setVisibility(View.GONE);
        changeCityBinding.widgetLocationContainer.setTag(newsItem);
        holder.binding.header.rlHomenewHeader.setVisibility(View.GONE);
        holder.binding.tabs.setVisibility(View.GONE);
        holder.binding.progressSectionLoading.setVisibility(View.GONE);
    }


    /**
     * The bar appears only in dropdown mode while loading; in tab mode the loading state is shown
     * on the tab itself instead.
     */
    private void bindProgress(MixedWidgetViewHolder holder, NewsItems.NewsItem newsItem) {
        Log.d(TAG, "bindProgress: ");
        boolean showProgress = false;
        if (newsItem.getMixedWidgetData().isToShowDropDown() && newsItem.getMixedWidgetData().getState() == MixedWidgetData.State.LOADING) {
            showProgress = true;
        }
        holder.binding.progressSectionLoading.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * One tab is created per section item, and addTabs builds each one through the listener below,
     * which decides its view, selection, label and spinner.
     */
    private void bindTabsIfRequired(final MixedWidgetViewHolder viewHolder, final NewsItems.NewsItem newsItem) {
        if (newsItem.getMixedWidgetData().isToShowTabs()) {
            Log.d(TAG, "bindTabsIfRequired: tab");
            viewHolder.binding.tabs.setVisibility(View.VISIBLE);
            final int tabCount = newsItem.getMixedWidgetData().getSectionItems().size();

            viewHolder.binding.tabs.setTabMode(tabCount <= 1 || tabCount > FIXED_TAB_LIMIT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

            viewHolder.binding.tabs.setTag(newsItem);
            viewHolder.binding.tabs.addTabs(tabCount, new CustomProgressTabLayout.Listener() {
                @Override
                public View getCustomView(int position) {
                    return new CustomProgressTabView(mContext);
                }

                @Override
                public boolean isTabSelected(TabLayout.Tab tab, int position) {
                    // A tab counts as selected only when it is the current section and nothing is
                    // loading, so during a switch no tab looks selected.
                    boolean selected = false;
                    if (newsItem.getMixedWidgetData().getCurrentSectionIndex() == position
                            && newsItem.getMixedWidgetData().getState() != MixedWidgetData.State.LOADING) {
                        selected = true;
                    }
                    if (tab.getCustomView() instanceof CustomProgressTabView) {
                        ((CustomProgressTabView) tab.getCustomView()).setSelected(selected);
                    }
                    return selected;
                }

                @Override
                public void onTabAdded(TabLayout.Tab tab, int tabPosition) {
                    // The tab position indexes straight into getSectionItems, so the tabs stay in
                    // the same order as the sections.
                    Sections.Section defaultSection = newsItem.getMixedWidgetData().getSectionItems().get(tabPosition);
                    TabInfo tabInfo = new TabInfo();
                    tabInfo.tabPosition = tabPosition;
                    tabInfo.newsItem = newsItem;
                    tabInfo.section = defaultSection;

                    if (tab.getCustomView() instanceof CustomProgressTabView) {
                        CustomProgressTabView customProgressTabView = ((CustomProgressTabView) tab.getCustomView());
                        customProgressTabView.setTag(tabInfo);
                        customProgressTabView.setText(defaultSection.getName().toUpperCase());
                        // Only the tab being loaded shows a spinner; for example with current 0,
                        // loading index 2 and state LOADING, only tab 2 spins.
                        customProgressTabView.setLoading(
                                newsItem.getMixedWidgetData().getState() == MixedWidgetData.State.LOADING
                                        && newsItem.getMixedWidgetData().getCurrentSectionIndex() != tabPosition
                                        && newsItem.getMixedWidgetData().getLoadingSectionIndex() == tabPosition
                        );
                    }
                }

                @Override
                public void onTabClicked(TabLayout.Tab tab) {
                    TabInfo tabInfo = (TabInfo) tab.getCustomView().getTag();
                    // A tap on the tab already being loaded is ignored. That includes the current
                    // tab after a successful load, because loadingSectionIndex stays on it.
                    if (tabInfo != null) {
                        int tabPosition = tabInfo.tabPosition;
                        if (tabInfo.newsItem.getMixedWidgetData().getLoadingSectionIndex() != tabPosition) {
                            // The loading index is set before the request so that onDataProcessed
                            // accepts only this latest choice and drops earlier, slower responses.
                            tabInfo.newsItem.getMixedWidgetData().setLoadingSectionIndex(tabPosition);
                            switchToSection(tabInfo.newsItem, tabInfo.section, tabPosition, false);
                            // Spinners are refreshed across all tabs so the one from a previously
                            // tapped tab is cleared and only the new target spins.
                            for (int i = 0; i < newsItem.getMixedWidgetData().getSectionItems().size(); i++) {
                                TabLayout.Tab tabAt = viewHolder.binding.tabs.getTabAt(i);
                                if (tabAt.getCustomView() instanceof CustomProgressTabView) {
                                    ((CustomProgressTabView) tabAt.getCustomView()).setLoading(
                                            newsItem.getMixedWidgetData().getCurrentSectionIndex() != i
                                                    && newsItem.getMixedWidgetData().getLoadingSectionIndex() == i
                                    );
                                }
                            }
                        }
                    }
                }

            });
        } else {
            Log.d(TAG, "bindTabsIfRequired: dropdown");
            viewHolder.binding.tabs.setVisibility(View.GONE);
        }
    }


    /**
     * Names keep the order of the section items, so a dialog choice index `which` maps directly to
     * getSectionItems().get(which).
     */
    private String[] getNamesArray(ArrayList<Sections.Section> sectionItems) {
        ArrayList<String> names = new ArrayList<>();
        for (Sections.Section section : sectionItems) {
            names.add(section.getName());
        }

        String[] namesArr = new String[names.size()];
        return names.toArray(namesArr);
    }

    /**
     * Returns false for a null item, null widget data, a missing current section or an empty
     * default URL, and true otherwise.
     */
    private boolean isMoreAvailable(NewsItems.NewsItem newsItem) {
        boolean showMore = false;
        if (newsItem != null && newsItem.getMixedWidgetData() != null) {
            Sections.Section section = newsItem.getMixedWidgetData().getCurrentSection();
            if (section != null && !TextUtils.isEmpty(section.getDefaulturl())) {
                showMore = true;
            }
        }

        return showMore;
    }

    /**
     * Does nothing without a default URL. When hosted in NavigationFragmentActivity with sync
     * enabled, it first selects the widget's L1 section in the left menu, then opens the current
     * section.
     */
    private void launchMoreToSection(NewsItems.NewsItem newsItem) {

        if (!isMoreAvailable(newsItem)) return;

        MixedWidgetData mixedWidgetData = newsItem.getMixedWidgetData();
        if (mContext instanceof NavigationFragmentActivity
                && mixedWidgetData.isSyncWithNavigation()) {
            NavigationFragmentActivity activity = (NavigationFragmentActivity) mContext;
            activity.mLeftMenuFrag.setSelection(mixedWidgetData.getSectionL1());
        }
        FragmentChanger fragmentChanger = new FragmentChanger(mContext);
        fragmentChanger.changeUpdate(mixedWidgetData.getCurrentSection());
    }

    /**
     * Passes isDefaultSection = true so that, after the response, a saved user choice or a geo
     * section can take over; no request is made when there is no current section.
     */
    private void loadDefaultItemsIfRequired(NewsItems.NewsItem newsItem) {
        Log.d(TAG, "loadDefaultItemsIfRequired: ");
        if (newsItem.getMixedWidgetData().getCurrentSection() != null) {
            switchToSection(newsItem, newsItem.getMixedWidgetData().getCurrentSection(), newsItem.getMixedWidgetData().getCurrentSectionIndex(), true);
        }
    }

    /**
     * Offline, only a snackbar is shown and nothing changes. Online, the choice is saved under the
     * news item id and the loading index is set before the request, so its response passes the
     * stale check.
     */
    private void onDialogItemSelected(final NewsItems.NewsItem newsItem, final int which, final View view) {
        if (NetworkUtil.hasInternetAccess(mContext)) {
            MixedWidgetDataManager
                    .getInstance()
                    .saveSelectedSection(mContext, newsItem.getId(), newsItem.getMixedWidgetData().getSectionItems().get(which));
            newsItem.getMixedWidgetData().setLoadingSectionIndex(which);
            switchToSection(newsItem, newsItem.getMixedWidgetData().getSectionItems().get(which), which, false);
        } else {
            MessageHelper.showSnackbar(view, "No Internet Connection");
        }
    }

    /**
     * The tags are how onClick finds the news item, since all three views share this one listener.
     */
    private void setClickListeners(MixedWidgetViewHolder holder, NewsItems.NewsItem newsItem) {
        holder.binding.header.llContainerMore.setTag(newsItem);
        holder.binding.header.tvHeaderText.setTag(newsItem);
        holder.binding.header.rlHomenewHeader.setTag(newsItem);

        holder.binding.header.llContainerMore.setOnClickListener(this);
        holder.binding.header.tvHeaderText.setOnClickListener(this);
        holder.binding.header.rlHomenewHeader.setOnClickListener(this);
    }

    private void showAlertDialog(String[] itemArr, String title, final View view, final NewsItems.NewsItem newsItem) {
        // The current section is preselected, and the dialog is dismissed before the selection
        // starts a load.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setSingleChoiceItems(itemArr, newsItem.getMixedWidgetData().getCurrentSectionIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick: " + which);
                        dialog.dismiss();
                        onDialogItemSelected(newsItem, which, view);
                    }
                });

        alertDialog.create().show();
    }


    private void showMoreSectionsDialog(NewsItems.NewsItem newsItem, View view) {
        String[] names = getNamesArray(newsItem.getMixedWidgetData().getSectionItems());

        showAlertDialog(names, "Select default section for " + newsItem.getHeadLine(), view, newsItem);
    }

    /**
     * Hook that lets a subclass reshape the previous items handed to the callback; by default it
     * is the stored list unchanged.
     */
    protected ArrayList<NewsItems.NewsItem> getOldNewsItems(MixedWidgetData mixedWidgetData) {
        return mixedWidgetData.getArrlistItem();
    }


    /**
     * Hook that lets a subclass reshape the fetched items before they reach the callback and get
     * stored.
     */
    protected ArrayList<NewsItems.NewsItem> getUpdatedNewsItems(NewsItems newsItem) {
        return newsItem.getArrlistItem();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object obj, boolean isScrolling) {
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) obj;
        Log.d(TAG, "onBindViewHolder");


        final MixedWidgetViewHolder holder = (MixedWidgetViewHolder) viewHolder;
        // Rows without widget data are collapsed to 1 px instead of removed, which keeps adapter
        // positions stable.
        if (newsItem == null || newsItem.getMixedWidgetData() == null) {
            holder.itemView.getLayoutParams().height = 1;
            return;
        }

        // The adapter position is kept on the item view under a resource key so it can be read
        // back from the view later.
        viewHolder.itemView.setTag(R.string.key_view_adapter_position, viewHolder.getAdapterPosition());
        // The default load starts before the visibility check, so it runs even when the row is
        // collapsed just below.
        if (newsItem.getMixedWidgetData().hasToLoadDefaultItems()) {
            loadDefaultItemsIfRequired(newsItem);
        }
        if (!newsItem.getMixedWidgetData().shouldBeVisible()) {
            holder.itemView.getLayoutParams().height = 1;
            return;
        }

        HomeWidgetGAEventManager.getInstance().onBindWithVisibility(newsItem.getId());
        newsItem.getMixedWidgetData().setName(newsItem.getHeadLine());
        // Visible binds must set the height back explicitly, because a recycled holder may still
        // carry the 1 px height from a hidden row.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        bindHeader(holder, newsItem);
        bindProgress(holder, newsItem);
        bindTabsIfRequired(holder, newsItem);
    }

    @Override
    public void onClick(View v) {
        // Views without a NewsItem tag are ignored.
        NewsItems.NewsItem newsItem = null;
        if (v.getTag() != null && v.getTag() instanceof NewsItems.NewsItem) {
            newsItem = (NewsItems.NewsItem) v.getTag();
        }
        if (newsItem == null) return;

        switch (v.getId()) {
            case R.id.ll_container_more:
                // In dropdown mode the "more" area opens the section chooser, while taps on the
                // header text or the header row always navigate.
                if (newsItem.getMixedWidgetData().isToShowDropDown()) {
                    showMoreSectionsDialog(newsItem, v);
                } else {
                    launchMoreToSection(newsItem);
                }
                break;
            case R.id.tv_header_text:
            case R.id.rl_homenew_header:
                launchMoreToSection(newsItem);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateHolder-" + viewType);
        // Inflated against the parent for layout params but not attached, as RecyclerView
        // requires. The medium font is applied once per holder rather than on every bind.
        ListItemMixedWidgetBinding binding = DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.list_item_mixed_widget, parent, false);
        MixedWidgetViewHolder holder = new MixedWidgetViewHolder((ListItemMixedWidgetBinding) binding);
        FontUtil.setFonts(mContext, holder.binding.header.tvHeaderMore, FontUtil.FontFamily.ROBOTO_MEDIUM);
        return holder;
    }

    protected void setDefaultSection(MixedWidgetData mixedWidgetData, NewsItems.NewsItem newsItem, NewsItems result, boolean isDefaultSection) {
        Log.d(TAG, "setDefaultSection: isDefault-" + isDefaultSection);
        // A null result or list marks the widget FAILED and reports the failure with a null
        // response.
        if (result == null || result.getArrlistItem() == null) {
            Log.d(TAG, "setDefaultSection: failed");
            mixedWidgetData.setState(MixedWidgetData.State.FAILED);
            mMixedWidgetListCallback.onMixedWidgetListLoadingFailed(newsItem, null, isDefaultSection);
            return;
        }
        ArrayList<NewsItems.NewsItem> updatedItem = getUpdatedNewsItems(result);
        ArrayList<NewsItems.NewsItem> oldItems = getOldNewsItems(mixedWidgetData);
        // The callback receives both the new and the previous lists before the stored list is
        // replaced, so it can tell which rows to drop.
        mMixedWidgetListCallback.onMixedWidgetListLoaded(updatedItem, oldItems, newsItem);
        mixedWidgetData.setArrListNewsItem(updatedItem);
    }

    /**
     * @param newsItem         - synchronized to that news item of L3
     * @param sectionToLoad    - to be specific that exact section of L3
     * @param index            - index
     * @param isDefaultSection - if default section then isDefaultSection = true
     */
    protected void switchToSection(final NewsItems.NewsItem newsItem, final Sections.Section sectionToLoad, final int index, final boolean isDefaultSection) {
        if (newsItem == null) return;
        final MixedWidgetData mixedWidgetData = newsItem.getMixedWidgetData();
        // The state goes to LOADING before the request. In dropdown mode the host is told at once
        // so it can rebind and show the progress bar.
        mixedWidgetData.setState(MixedWidgetData.State.LOADING);
        if (mixedWidgetData.isToShowDropDown()) {
            mMixedWidgetListCallback.onMixedWidgetListUpdated(newsItem);
        }
        Log.d(TAG, "switchToSection: ");
        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(
                getUrlForSection(sectionToLoad),
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        Log.d(TAG, "onDataProcessed: ");
                        // Stale responses are dropped: after tapping tab 1 and then tab 2 the
                        // loading index is 2, so tab 1's late response returns here without
                        // changing anything.
                        if (mixedWidgetData.getLoadingSectionIndex() != index) return;
                        FeedResponse feedResponse = (FeedResponse) response;
                        // Success needs a successful response, a body, and at least one item the
                        // slider supports; anything else takes the failure branch below.
                        if (feedResponse.hasSucceeded()
                                && feedResponse.getBusinessObj() != null
                                && Utils.containsSliderSupportedItems((NewsItems) feedResponse.getBusinessObj())) {
                            NewsItems result = (NewsItems) feedResponse.getBusinessObj();
                            mixedWidgetData.setState(MixedWidgetData.State.LOADED);
                            mixedWidgetData.setCurrentSection(sectionToLoad);
                            mixedWidgetData.setCurrentSectionIndex(index);
                            mixedWidgetData.setName(newsItem.getHeadLine());
                            // Only a default load replaces the section list, using the one carried
                            // in the response.
                            if (isDefaultSection && result.getSectionItems() != null) {
                                mixedWidgetData.setSectionItems(result.getSectionItems());
                            }

                            // On a default load a saved user choice wins and starts a chained
                            // non-default load of that section at its saved position. Otherwise a
                            // section whose geo flag is "yes" goes to loadGeoSection. Either way
                            // setDefaultSection is skipped for this response.
                            if (isDefaultSection) {
                                Sections.Section savedSelectedSection = mMixedWidgetDataManager.getSavedSelectedSection(mContext, mixedWidgetData);
                                if (savedSelectedSection != null) {
                                    mixedWidgetData.setLoadingSectionIndex(savedSelectedSection.getPosition());
                                    switchToSection(newsItem, savedSelectedSection, savedSelectedSection.getPosition(), false);
                                    return;
                                } else if (!TextUtils.isEmpty(sectionToLoad.getGeoSection()) && "yes".equalsIgnoreCase(sectionToLoad.getGeoSection())) {
                                    loadGeoSection(sectionToLoad, mixedWidgetData, newsItem, result, isDefaultSection);
                                    return;
                                }
                            } else if (mixedWidgetData.isToPersistUserChoice()) {
                                mMixedWidgetDataManager.saveSelectedSection(mContext, mixedWidgetData.getSectionL1().getSectionId(), sectionToLoad);
                                sectionToLoad.setParentSection(mixedWidgetData.getSectionL1());
                            }


                            setDefaultSection(mixedWidgetData, newsItem, result, isDefaultSection);

                        } else {
                            // On failure the loading index rolls back to the current index, so the
                            // failed tab can be tapped again.
                            mixedWidgetData.setLoadingSectionIndex(mixedWidgetData.getCurrentSectionIndex());
                            mixedWidgetData.setState(MixedWidgetData.State.FAILED);
                            mMixedWidgetListCallback.onMixedWidgetListLoadingFailed(newsItem, feedResponse, isDefaultSection);
                        }
                    }
                }
        )
                .setActivityTaskId(hashCode())
                .setModelClassForJson(NewsItems.class)
                .isToBeRefreshed(Boolean.FALSE)
                .setCachingTimeInMins(10L);

        // The request carries this view's hashCode as its task id, which onStateChanged uses to
        // remove it. It may be served from a 10-minute cache rather than being forced to refresh.
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Empty in this class, so here a geo default section ends in state LOADED with no list
     * callback; subclasses override it to load the geo list.
     */
    protected void loadGeoSection(final Sections.Section sectionToLoad, final MixedWidgetData mixedWidgetData, final NewsItems.NewsItem newsItem, NewsItems result, boolean isDefaultSection) {
        /*Handle implementation in separate item views*/
    }

    protected String getUrlForSection(Sections.Section sectionToLoad) {
        // A null section yields an empty URL.
        String url = MixedWidgetUtil.getWidgetUrlForOtherListing(sectionToLoad);
        Log.d(TAG, "getUrlForSection: " + url);
        return url;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.d(TAG, "onViewAttachedToWindow");
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.d(TAG, "onViewDetachedFromWindow");
    }

    @Override
    public void onStateChanged(MultiListWrapperView.LIST_VISIBILITY_STATE state) {
        // Only DETACHED_FROM_WINDOW acts: it removes the pending feed callbacks registered under
        // this.hashCode(), so a late response does not touch a row that is gone. Other states are
        // ignored.
        switch (state) {
            case DETACHED_FROM_WINDOW:
                FeedManager.getInstance().removeCallBacks(this.hashCode());
                break;
        }
    }

    /**
     * Holds the data binding so binds can reach the header, tabs, progress bar and location stub
     * directly.
     */
    class MixedWidgetViewHolder extends RecyclerView.ViewHolder {
        private final ListItemMixedWidgetBinding binding;

        public MixedWidgetViewHolder(ListItemMixedWidgetBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }


}
