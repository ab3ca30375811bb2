/*
 * Shows a section whose feed lists sub-sections as tabs. The first response builds a
 * SectionTabView row, picks the selected level-one section (the first section item by default) and
 * requests its feed. If that feed itself holds sub-sections, the first one is fetched as level
 * two; otherwise the level-one items are bound directly. Tab clicks, pull-to-refresh and retry all
 * go back through requestLevelOneSectionData, which also swaps the RecyclerView decoration by
 * template. Pending request URLs are kept so that their callbacks can be unregistered by URL hash.
 */
package com.sybezo.reader.app.common.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.obbenor.recyclerview.h.GridSpanItemDecoration;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.SectionTabView;
import com.sybezo.reader.app.common.webkit.webview.HTMLItemView;
import com.sybezo.reader.app.features.photos.BaseSliderItemView;
import com.sybezo.reader.app.features.photos.FullWidthSliderItemView;
import com.sybezo.reader.app.features.photos.photolist.MixedSliderListItemView;
import com.sybezo.reader.app.features.videos.list.VideoListItemDecoration;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiTabbedListWrapperView extends MultiListWrapperView implements SectionTabView.Listener {
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * URLs of requests added by addTaskId and not yet removed. Each URL's hashCode is the task id
     * handed to FeedManager, so removeTaskId and clearAllRequests unregister callbacks by that
     * same hash.
     */
    private ArrayList<String> requestsList = new ArrayList<>();
    /**
     * Photo gallery links, rebuilt by prepareSlideShowLinks each time adapter params are prepared.
     * Only items with template "photo" add a link.
     */
    private ArrayList<String> mSlideShowLinks = new ArrayList<>();
    /**
     * Level-one tab currently shown. It is null until the first response sets it to the first
     * section item or a tab click replaces it. It drives the template-based choices in
     * setAdapterParams, getNumColumn and onRetry.
     */
    private Sections.Section mCurrentSelectedL1Section;
    /**
     * Created on first use and then reused, so one instance serves every row that needs a slider
     * of that template.
     */
    private MixedSliderListItemView videoListItemView,  mPhotoListItemView;
    private FullWidthSliderItemView mFullWidthPhotoView;


    public MultiTabbedListWrapperView(FragmentActivity context, Sections.Section section, Class<?> pClassModel) {
        super(context, section, pClassModel);
        // The simple name is 26 characters and is cut to 23, the log tag length limit Android
        // enforces on older releases.
        TAG = MultiTabbedListWrapperView.class.getSimpleName().substring(0, 23);
    }

    public MultiTabbedListWrapperView(FragmentActivity context) {
        super(context);
    }

    /**
     * True only when the body is NewsItems whose section list is non-null and non-empty with a
     * non-null first entry. That first entry is the one requested as level two.
     */
    private boolean containsLevelTwo(FeedResponse response) {
        boolean hasLevelTwo = false;
        if (response != null && response.getBusinessObj() instanceof NewsItems) {
            NewsItems items = (NewsItems) response.getBusinessObj();
            hasLevelTwo = items.getSectionItems() != null && !items.getSectionItems().isEmpty() && items.getSectionItems().get(0) != null;
        }
        return hasLevelTwo;
    }

    @Override
    protected FeedParams.GetParamBuilder buildRequest(String url, int times, FeedManager.OnDataProcessed onDataProcessed) {
        // The times argument is not used here. The builder gets only the model class and, through
        // addTaskId, a task id from the URL hash.
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url, onDataProcessed);
        builder.setModelClassForJson(mModelClass);
        // A URL already tracked in requestsList gets no task id on this builder.
        addTaskId(builder, url);
        return builder;
    }

    @Override
    protected void bindFirstResponse(FeedResponse result, boolean isFromPullToRefresh, boolean isFromCache) {
        // Sets the completion flag and hides the spinner around the base binding, whichever
        // request path led here.
        this.isRequestDataCompleted = true;
        super.bindFirstResponse(result, isFromPullToRefresh, isFromCache);
        hideProgressBar();
        Log.d(TAG,"bindFirstResponse: forceFetch:"+isFromPullToRefresh);
    }

    @Override
    protected void prepareAdapterParams(BusinessObject businessObject) {
        super.prepareAdapterParams(businessObject);
        // The cast assumes the business object is NewsItems. A null passes the cast, and
        // prepareSlideShowLinks returns early for it.
        prepareSlideShowLinks((NewsItems) businessObject);
    }

    @Override
    protected void setAdapterParams(int arrlistSize, BaseItemView itemView, List<? extends BusinessObject> arrListBusinessObj, NewsItems.NewsItem newsItem) {
        // define slider data to each item based on template
        BaseItemView baseItemView = null;
        // Only the "videolist" and "photolist" templates replace the passed itemView. Any other
        // template, an empty template or no selection falls back to itemView at the super call.
        if (mCurrentSelectedL1Section != null && !TextUtils.isEmpty(mCurrentSelectedL1Section.getTemplate())) {
            switch (mCurrentSelectedL1Section.getTemplate()) {
                case "videolist":
                    baseItemView = getVideoListView();
                    break;
                case "photolist":
                    baseItemView = getPhotoListView(arrlistSize);
                    break;
            }
        }
        super.setAdapterParams(arrlistSize, baseItemView != null ? baseItemView : itemView, arrListBusinessObj, newsItem);

    }

    private MixedSliderListItemView getVideoListView() {
        if (videoListItemView == null) {
            videoListItemView = new MixedSliderListItemView(mContext);
        }
        return videoListItemView;
    }

    /**
     * With an empty or null mArrListAdapterParam and currentPosition 0, the computed index is 0
     * and the full-width view is returned. Every other sum gives the mixed slider view.
     */
    private BaseSliderItemView getPhotoListView(int currentPosition) {
        if(mFullWidthPhotoView == null){
            mFullWidthPhotoView = new FullWidthSliderItemView(mContext);
        }
        if (mPhotoListItemView == null) {
            mPhotoListItemView = new MixedSliderListItemView(mContext);
        }
        int index = getCurrentAdapterIndex(currentPosition);

        // return the view to be shown
        if(index == 0) {
            return mFullWidthPhotoView;
        }else{
            return mPhotoListItemView;
        }
    }

    /**
     * Returns the count of adapter params already collected plus position, or 0 when the list is
     * null. For example, 3 params and position 2 give 5.
     */
    private int getCurrentAdapterIndex(int position) {

        if (mArrListAdapterParam == null) return 0;

        int size = mArrListAdapterParam.size();

        return size + position;
    }

    @Override
    protected void onDefaultRequestFailed(FeedResponse result) {
        // Like bindFirstResponse, this flags completion and hides the spinner. It is also reached
        // with null from several paths where no section can be requested.
        this.isRequestDataCompleted = true;
        super.onDefaultRequestFailed(result);
        hideProgressBar();
        Log.d(TAG,"onDefaultRequestFailed: ");
    }

    @Override
    protected void requestData(String taskId, boolean isFromPullToRefresh, boolean isFromCache) {
        // Only pull-to-refresh is redirected here. It re-requests the selected level-one section
        // instead of the base URL, passing isFromPullToRefresh as forceFetch and isFromCache as
        // the pullToRefresh argument. With no selection it ends as a failure.
        if (isFromPullToRefresh) {
            Log.d(TAG,"requestData: ");
            if (mCurrentSelectedL1Section != null) {
                requestLevelOneSectionData(mCurrentSelectedL1Section, isFromPullToRefresh, isFromCache);
            } else {
                onDefaultRequestFailed(null);
            }
        }else {
            super.requestData(taskId, isFromPullToRefresh, isFromCache);
        }
    }

    private void addTaskId(FeedParams.GetParamBuilder paramBuilder, String id) {
        // Empty ids are ignored. A repeated URL is not added again and gets no task id on its
        // builder.
        if (!TextUtils.isEmpty(id) && !this.requestsList.contains(id)) {
            this.requestsList.add(id);
            Log.d(TAG, "addTaskIdAtul: " + id.hashCode());
            paramBuilder.setActivityTaskId(id.hashCode());
        }
    }

    private void removeTaskId(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Removes one occurrence of the URL and unregisters callbacks for its hash. Called
            // from both request callbacks and from onFeedResponse.
            this.requestsList.remove(id);
            Log.d(TAG, "removeTaskIdAtul: " + id.hashCode());
            FeedManager.getInstance().removeCallBacks(id.hashCode());
        }
    }

    private void clearAllRequests() {
        // Removing through the iterator empties the list while walking it, which avoids the
        // ConcurrentModificationException a for-each removal would throw.
        for (Iterator<String> iterator = this.requestsList.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            if (!TextUtils.isEmpty(id)) {
                FeedManager.getInstance().removeCallBacks(id.hashCode());
            }
            iterator.remove();
        }
    }

    private void prepareSlideShowLinks(NewsItems newsItem) {
        // Null or empty input leaves the previous links in place, because the clear is only
        // reached after this check.
        if (newsItem == null || newsItem.getArrlistItem() == null || newsItem.getArrlistItem().isEmpty()) {
            return;
        }
        mSlideShowLinks.clear();
        for (int i = 0; i < newsItem.getArrlistItem().size(); i++) {
            NewsItems.NewsItem iItem = (NewsItems.NewsItem) newsItem.getArrlistItem().get(i);
            if (iItem != null && "photo".equalsIgnoreCase(iItem.getTemplate())) {
                // Falls back to domain "p" when the item has none. The "<msid>" placeholder in the
                // master-feed gallery link is filled with the item id.
                String domain = !TextUtils.isEmpty(iItem.getDomain()) ? iItem.getDomain() : "p";
                String link = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", iItem.getId(), domain);
                mSlideShowLinks.add(link);
            }
        }
    }

    @Override
    protected void onFirstRequestSuccess(FeedResponse response, String taskId, boolean isFromPullToRefresh, boolean isFromCache) {
        // The spinner is shown only for network responses; cached ones skip it.
        if (!isFromCache) {
            showProgressBar();
        }
        Log.d(TAG,"onFirstRequestSuccess: Sec Name:"+taskId+" forceFetch:"+isFromPullToRefresh);
        if (response != null && response.getBusinessObj() instanceof NewsItems) {
            NewsItems items = (NewsItems) response.getBusinessObj();
            if (items.getSectionItems() != null && !items.getSectionItems().isEmpty() && items.getSectionItems().get(0) != null) {
                // The tab strip is rebuilt on each first response. Old views are removed, and a
                // new SectionTabView is bound to the items with the current section set. This
                // class is registered as its listener, so tab taps reach onTabClicked.
                mListTabContainer.removeAllViews();
                SectionTabView sectionTabView = new SectionTabView(mContext);
                SectionTabView.ThisViewHolder viewHolder = sectionTabView.onCreateHolder(mSectionsContainer, 0);
                sectionTabView.setListener(this);
                mListTabContainer.addView(viewHolder.itemView);
                // An earlier tab choice is kept across refreshes; only the first response picks
                // section 0.
                if (mCurrentSelectedL1Section == null) {
                    mCurrentSelectedL1Section = (Sections.Section) items.getSectionItems().get(0);
                }
                items.setCurrentSection(mCurrentSelectedL1Section);
                sectionTabView.onBindViewHolder(viewHolder, items, false);
                if (mCurrentSelectedL1Section != null) {
                    requestLevelOneSectionData(mCurrentSelectedL1Section, isFromPullToRefresh, isFromCache);
                } else {
                    onDefaultRequestFailed(null);
                }
            } else {
                // A NewsItems response without sections fails here. A null response, or one that
                // is not NewsItems, does nothing in this method.
                onDefaultRequestFailed(null);
            }
        }
    }

    @Override
    protected void onFeedResponse(String taskId, FeedResponse response) {
        // The level-one and level-two callbacks also call removeTaskId for their URL before
        // handling data.
        removeTaskId(taskId);
    }

    @Override
    protected boolean isToLoadHeaderAd() {
        return false;
    }

    @Override
    public void onTabClicked(Sections.Section section, int pos) {
        Log.d(TAG,"onTabClicked: "+section.getDefaultname() + " Pos-"+pos);
        // The list is reset and every pending request's callbacks are unregistered before the new
        // section is stored and requested.
        resetMultiList(false);
        clearAllRequests();
        mCurrentSelectedL1Section = section;
        if (mCurrentSelectedL1Section != null){
            requestLevelOneSectionData(mCurrentSelectedL1Section,false, false);
        }
        else {
            onDefaultRequestFailed(null);
        }
    }

    private void populateSingleItem(Sections.Section section) {
        mListContainer.removeAllViews();
        if (section == null){
            return;
        }
        setSection(section);
        HTMLItemView itemView = new HTMLItemView(mContext);
        itemView.setUrlAndHeading(mUrl,section.getName());
        mListContainer.addView(itemView);
        mListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Sections flagged single-item show an HTML view with no network request. Others fetch their
     * default URL. On success, a response with sub-sections adds the carousel and requests the
     * first sub-section; otherwise a valid business object is bound directly. Invalid or failed
     * responses go to onDefaultRequestFailed.
     */
    private void requestLevelOneSectionData(Sections.Section section, final boolean forceFetch, final boolean pullToRefresh) {
        setSection(section);
        if (section.isSingleItemSupported()){
            populateSingleItem(section);
            hideNoDataFound();
            hideOfflineFullScreenView();
            hideProgressBar();
        }
        else {
            final String url = section.getDefaulturl();
            setRecyclerViewDecorationForSection(section);
            // Cleared here and set true again by the bind or fail handlers.
            isRequestDataCompleted = false;
            if (!pullToRefresh){
                showProgressBar();
            }
            Log.d(TAG,"requestLevelOneSectionData: forceFetch:"+ forceFetch);
            FeedParams.GetParamBuilder params = buildRequest(url, 1, new FeedManager.OnDataProcessed() {

                @Override
                public void onDataProcessed(Response result) {
                    removeTaskId(url);
                    final FeedResponse response = (FeedResponse) result;
                    if (response.hasSucceeded()) {
                        if (containsLevelTwo(response)) { // if l1 section also has l2 sections
                            // The reset waits for a successful response. With pullToRefresh true
                            // it keeps the sections container and list visibility until the new
                            // data binds.
                            resetMultiList(pullToRefresh); //remove old views
                            addSectionCarouselIfRequired((NewsItems) response.getBusinessObj());
                            Sections.Section levelTwo = (Sections.Section) ((NewsItems) response.getBusinessObj()).getSectionItems().get(0);
                            requestLevelTwoSectionData(levelTwo,forceFetch,pullToRefresh);
                        } else { // if l1 section doesn't have l2 sections but l1 section business object.
                            // A successful response with no sub-sections is still rejected when
                            // isBOValid refuses its business object.
                            if (isBOValid(response.getBusinessObj())){
                                resetMultiList(pullToRefresh); //remove old views
                                isRequestDataCompleted = true;
                                bindFirstResponse(response,forceFetch,pullToRefresh);
                            }
                            else {
                                onDefaultRequestFailed(response);
                            }
                        }
                    } else {
                        onDefaultRequestFailed(response);
                    }
                }
            });
            // The request defaults and flags are applied to the builder before it is built and
            // executed.
            populateRequestDefault(params,forceFetch,pullToRefresh);
            FeedManager.getInstance().executeRequest(params.build());
        }
    }

    /**
     * A single fetch with no further nesting. isRequestDataCompleted is set true in the callback
     * before either binding or failing.
     */
    private void requestLevelTwoSectionData(Sections.Section section, final boolean forceFetch, final boolean pullToRefresh) {
        final String url = section.getDefaulturl();
        setSection(section);
        if (!pullToRefresh){
            showProgressBar();
        }
        Log.d(TAG,"requestLevelTwoSectionData: forceFetch:"+ forceFetch);
        isRequestDataCompleted = false;
        FeedParams.GetParamBuilder params = buildRequest(url, 1, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response result) {
                removeTaskId(url);
                isRequestDataCompleted = true;
                FeedResponse response = (FeedResponse) result;
                if (response.hasSucceeded()) {
                    if (isBOValid(response.getBusinessObj())){
                        bindFirstResponse(response,forceFetch,pullToRefresh);
                    }
                    else {
                        onDefaultRequestFailed(response);
                    }
                } else {
                    onDefaultRequestFailed(response);
                }
            }
        });
        populateRequestDefault(params,forceFetch,pullToRefresh);
        FeedManager.getInstance().executeRequest(params.build());
    }

    /**
     * With pullToRefresh true, the sections container, list visibility and fail layout are left
     * alone, so the old screen stays while data reloads. Otherwise all of them are cleared or
     * hidden. The list, list-state callbacks and paging are reset in both cases.
     */
    private void resetMultiList(boolean pullToRefresh) {
        if (mSectionsContainer != null && !pullToRefresh){
            mSectionsContainer.removeAllViews();
        }
        clearMultiList();
        if (mMultiItemListView!= null){
            mMultiItemListView.resetList();
        }
        listStateCallbackArrayList.clear();
        if (!pullToRefresh){
            showListContainer(false);
            showFeedFailLayout(false);
        }
        resetTotalPage();
    }

    @Override
    protected void clearMultiList() {
        super.clearMultiList();
    }

    /**
     * photolist gets a 2-span grid with 16dp spacing, and videolist a 2-span video decoration with
     * 12dp. Any other case gets a 1-span, 0dp decoration.
     */
    private void setRecyclerViewDecorationForSection(Sections.Section section) {
        boolean isDecorated = false;
        if (section == null || TextUtils.isEmpty(section.getTemplate())){
            // don't do anything.
        }else {
            String template = section.getTemplate();
            switch (template) {
                case "photolist":
                    isDecorated = setDecoration(new GridSpanItemDecoration(2, Utils.convertDPToPixels(16.0F, mContext),
                            true));
                    break;

                case "videolist":
                    isDecorated = setDecoration(new VideoListItemDecoration(2, Utils.convertDPToPixels(12.0F, mContext),
                            true));
                    break;
            }
        }
    // This fallback also runs when setDecoration returned false. If mMultiItemListView is null,
    // this call fails too and no decoration is set.
    if (!isDecorated){
        setDecoration(new VideoListItemDecoration(1, Utils.convertDPToPixels(0.0F, mContext),
                true));
    }
    }

    /**
     * Keeps one decoration at a time by removing the previous one before adding the new one.
     * Returns false without changing state when the decoration or the list view is null.
     */
    private boolean setDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null && mMultiItemListView != null) {
            if (this.itemDecoration != null) {
                mMultiItemListView.removeItemDecoration(this.itemDecoration);
            }
            this.itemDecoration = decoration;
            mMultiItemListView.addItemDecoration(this.itemDecoration);
            return true;
        }
        return false;
    }


    /**
     * videolist always gives 2 columns. photolist gives 1 for id 0 and 2 otherwise, pairing with
     * the full-width first photo row. Other templates, or no selection, defer to the base class.
     */
    public int getNumColumn(int id) {
        int numColumn = 1;
        if (mCurrentSelectedL1Section != null) {
            if ("videolist".equalsIgnoreCase(mCurrentSelectedL1Section.getTemplate())) {
                numColumn = 2;
            } else if ("photolist".equalsIgnoreCase(mCurrentSelectedL1Section.getTemplate())) {
                numColumn = id == 0 ? 1 : 2;
            } else {
                numColumn = super.getNumColumn(id);
            }
        } else {
            numColumn = super.getNumColumn(id);
        }
        return numColumn;
    }

    @Override
    protected void onRetry() {
        // Retry re-requests the selected level-one section with forceFetch true. Without a
        // selection the base retry runs.
        if (mCurrentSelectedL1Section!= null){
            Log.d(TAG,"onRetry: ");
            requestLevelOneSectionData(mCurrentSelectedL1Section,true,false);
        }else {
            super.onRetry();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
