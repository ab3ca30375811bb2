/*
 * Reuses the news search view for the photo feed, hiding the sort toggle and laying the results
 * out in a grid of three columns. One row item view serves every position. After each adapter
 * preparation, the loaded collection is also converted into showcase items. Count text and
 * analytics paths use "photo" wording and the /search/photo/ prefix.
 */
package com.sybezo.reader.app.features.search.views;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.obbenor.recyclerview.h.GridSpanItemDecoration;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchableListView extends MixedSearchableNewsListView {

    private ArrayList<ShowCaseItems.ShowCaseItem> showCaseItems;
    private SearchablePhotoRowItemView searchablePhotoRowItemView;

    public PhotoSearchableListView(FragmentActivity activity) {
        super(activity);
    }

    public PhotoSearchableListView(FragmentActivity activity, Sections.Section section, Class<?> itemClass, String currentQuery) {
        super(activity, section, itemClass, currentQuery);
        // Created after the superclass constructor, so a single instance is shared by every row
        // that getItemView returns.
        searchablePhotoRowItemView = new SearchablePhotoRowItemView(this, mContext);
    }

    @Override
    protected void initSearchUi() {
        super.initSearchUi();
        // INVISIBLE hides the toggle but keeps its space in the header, and the count text never
        // shows "recent" here.
        mSortToggleText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setRecyclerViewDecoration() {
        // Three photo columns with 10dp spacing
        mMultiItemListView.addItemDecoration(new GridSpanItemDecoration(3, Utils.convertDPToPixels(10, mContext), true));
    }

    @Override
    public int getNumColumn(int viewType) {
        // Every view type spans 3 columns, matching the span count given to the grid decoration.
        return 3;
    }

    @Override
    protected void prepareAdapterParams(BusinessObject businessObject) {
        super.prepareAdapterParams(businessObject);
        // The showcase list is rebuilt from the full collection each time the adapter parameters
        // are prepared.
        showCaseItems();
    }

    @Override
    protected BaseItemView getItemView(String langCode, String viewTypeString, String template) {
        return searchablePhotoRowItemView;
    }

    /**
     * Returns the list from the most recent rebuild; it is null until the first preparation.
     */
    public ArrayList<ShowCaseItems.ShowCaseItem> getShowCaseItems() {
        return showCaseItems;
    }

    @Override
    protected String getResultText(int totalItems) {
        // For example, 1 gives "1 photo" and 12 gives "12 photos".
        return totalItems + ((totalItems == 1) ? " photo" : " photos");
    }

    @Override
    protected String getDefaultSearchFilter() {
        return "";
    }

    public List<BusinessObject> getDownloadedCollection() {
        return mCollection;
    }

    /**
     * Makes one showcase item for each loaded object, in collection order, and replaces the
     * previous list.
     */
    public ArrayList<ShowCaseItems.ShowCaseItem> showCaseItems() {

        List<BusinessObject> collection = mCollection;
        ShowCaseItems showCaseConverter = new ShowCaseItems();
        showCaseItems = new ArrayList<>();

        for (BusinessObject obj : collection) {
            showCaseItems.add(showCaseConverter.getShowCaseItemFromNewsItem(obj));
        }

        return showCaseItems;

    }

    @Override
    public void updateAnalyticsOnInit() {
        String ga ="/search/photo/"+mCurrentQuery + ((isInline)?"/inline":"");
        AnalyticsManager.getInstance().updateAnalytics(ga,true);
    }

    @Override
    protected void updatePaginationCall(String pseudoUrl) {

        if(!isToReportGA){
            return;
        }

        try {

            // Same page slicing as the news view, reported under "/search/photo/"; for example,
            // "rain" on page 2 gives "/search/photo/rain/2".
            if (pseudoUrl.contains("curpg")) {
                AnalyticsManager.getInstance().updateAnalytics("/search/photo/" + mCurrentQuery +
                        "/" + pseudoUrl.substring(pseudoUrl.indexOf("curpg")+6,pseudoUrl.length())+  ((isInline)?"/inline":""), false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
