/*
 * Binds one photo search result to a thumbnail row and opens the photo showcase when the row is
 * tapped. The constructor sizes the thumbnail from the screen width. onCreateHolder inflates the
 * row binding, and onBindViewHolder loads the resized thumbnail and stores the item as the row's
 * tag. onClick reads that tag back to find the item's index in the owning list view's downloaded
 * collection, so rows must be bound before they are clicked.
 */
package com.sybezo.reader.app.features.search.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.RowSearchPhotoBinding;
import com.sybezo.reader.app.common.managers.AppIndexingManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class SearchablePhotoRowItemView extends BaseItemView<SearchablePhotoRowItemView.ThisViewHolder> {

    private PhotoSearchableListView photoSearchableListView;
    private Context mContext;

    public SearchablePhotoRowItemView(PhotoSearchableListView photoSearchableListView, Context context) {
        super(context);
        this.photoSearchableListView = photoSearchableListView;
        this.mContext = context;
        // A third of the screen width, with a 4:3 box below it; e.g. a 1080 px wide screen gives
        // 360 x 270.
        mThumbSizeWidth = DeviceUtil.getScreenWidth(context) / 3;
        mThumbSizeHeight = mThumbSizeWidth * 3 / 4;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext,
                ShowCaseActivity.class);
        // The showcase list itself does not go into the Intent: it is stored in the
        // ShowPageExtraManager singleton, and only the key returned by putExtraHolder travels as
        // "singleton_hash".
        final ArrayList<ShowCaseItems.ShowCaseItem> showCaseItems = photoSearchableListView
                .getShowCaseItems();
        if (showCaseItems != null) {
            intent.putExtra("singleton_hash",
                    ShowPageExtraManager.getInstance().putExtraHolder(
                            new ExtraHolder().putExtra("business_object", showCaseItems)));
            // The tag is the item set in onBindViewHolder; indexOf gives -1 if that item is not in
            // the downloaded collection.
            intent.putExtra("PagerPosition", photoSearchableListView.getDownloadedCollection().indexOf(v.getTag()));
        }
        // The activity starts even when there are no showcase items, just without either extra.
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.transition_down_in_alpha, R.anim.transition_up_out_alpha);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object,boolean isScrolling) {
        super.onBindViewHolder(holder, object,isScrolling);
        NewsItems.NewsItem mItem = (NewsItems.NewsItem) object;
        if (mItem !=null){
            // The indexed path is built as the item's domain, then "/p/", then its id.
            AppIndexingManager.getInstance(mContext.getApplicationContext()).setAppIndexing((Activity) mContext, mItem.getDomain()+"/p/"+mItem.getId(), mItem.getWebUrl(),mItem.getHeadLine());
        }
        String url = null;
        // The image id is preferred for the thumbnail; the item id is the fallback, and with
        // neither, or with no item, no image is bound.
        if (mItem != null && mItem.getImageid() != null) {
            url = MasterFeedManager.getUrl(
                    MasterFeedConstants.URL_THUMB,
                    "<photoid>",
                    mItem.getImageid());
        } else if (mItem != null && mItem.getId() != null) {
            url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,"<photoid>", mItem.getId());
        }
        if (!TextUtils.isEmpty(url)){
            // The thumb URL is resized to the size computed in the constructor, so the image
            // matches the row.
            holder.mBinding.imageThumb.bindImageURL(URLUtil.getResizedUrl(url, mThumbSizeWidth, mThumbSizeHeight));
        }
        // onClick relies on this tag to locate the item in the downloaded collection.
        holder.itemView.setTag(mItem);

    }

    /**
     * Field initializers run before the constructor body, so these defaults are replaced by the
     * screen-based size set in the constructor.
     */
    private int mThumbSizeWidth = 152;
    private int mThumbSizeHeight = 114;

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent is only used for layout params and the returned
        // root is not added to it here.
        RowSearchPhotoBinding mBinding = DataBindingUtil.inflate(mInflater, R.layout.row_search_photo, parent, false);
        return new ThisViewHolder(mBinding);
    }

    class ThisViewHolder extends OverflowViewHolder {
        RowSearchPhotoBinding mBinding;

        ThisViewHolder(RowSearchPhotoBinding binding) {
            super(binding.getRoot(),bookMarkListener);
            mBinding = binding;
            // Long clicks are enabled on the holder so the long-press handling in
            // OverflowViewHolder can fire.
            setLongClickable(true);
        }
    }
}
