/*
 * Two-column tiled variant of MultiListWrapperView for a section's news items. The constructor
 * prepares both tile item views, turns on the full-screen offline view with its saved stories link
 * hidden, and sets a 10-minute cache. Each row uses the headline tile or the plain tile depending
 * on the section template, with grid spacing from VideoListItemDecoration.
 */
package com.sybezo.reader.app.common.list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.photolist.TiledHeadlineListItemView;
import com.sybezo.reader.app.features.photos.photolist.TiledListItemView;
import com.sybezo.reader.app.features.videos.list.VideoListItemDecoration;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.List;

public class TiledListView extends MultiListWrapperView {

  private TiledListItemView mTiledListItemView;
  private TiledHeadlineListItemView mTiledHeadlineListItemView;
  private VideoListItemDecoration gridSpacingItemDecoration;
  private static final int TILED_ITEM_DECORATOR_SPACING = 12;
  private static final int TILED_ITEM_SPAN_COUNT = 2;

  public TiledListView(FragmentActivity activity, Sections.Section section) {
    super(activity, section, NewsItems.class);
    mTiledListItemView = new TiledListItemView(activity);
    mTiledHeadlineListItemView = new TiledHeadlineListItemView(activity);
    setShowFullScreenOffline(true);
    // Creates the offline view here if the superclass has not built it yet, so the lookup below
    // has a view to work on.
    if (viewOfflineBackgroundfull == null) {
      initOfflineView();
    }
    viewOfflineBackgroundfull.findViewById(R.id.tv_open_saved_stories).setVisibility(View.GONE);
    setCacheTimeMins(10);
  }

  @Override
  protected void onPullToRefresh(){
    super.onPullToRefresh();
    // After the superclass handling, hides the list progress bar when one exists.
    if (list_progressBar != null)
      list_progressBar.setVisibility(View.GONE);
  }

  @Override
  protected void setAdapterParams(int index, BaseItemView itemView, List<? extends BusinessObject> businessObjects, NewsItems.NewsItem item) {
    // Ignores the item view passed in: sections whose template is "tiledhlmixed", in any letter
    // case, get the headline tile, and all others get the plain tile.
    super.setAdapterParams(index,
            mSection!= null && mSection.getTemplate().equalsIgnoreCase("tiledhlmixed") ? mTiledHeadlineListItemView : mTiledListItemView,
            businessObjects, item);
  }

  @Override
  protected void setRecyclerViewDecoration() {
    // The decoration is built once, with 12 dp converted to pixels, and reused on later calls.
    if (gridSpacingItemDecoration == null) {
      gridSpacingItemDecoration = new VideoListItemDecoration(TILED_ITEM_SPAN_COUNT, Utils.convertDPToPixels(TILED_ITEM_DECORATOR_SPACING, mContext), true);
    }
    mMultiItemListView.addItemDecoration(gridSpacingItemDecoration);
  }

  @Override
  public int getNumColumn(int position) {
    // Returns 2, the span count, for every position.
    return TILED_ITEM_SPAN_COUNT;
  }
}
