/*
 * Builds the row list for a photo story. Items whose head data has prime behaviour get a prime
 * toolbar, a prime hook and a custom set of rows; all other items fall back to the parent's
 * layout. The rows are collected in mArrListAdapterParam, handed to mMultiItemRowAdapter and
 * attached to mNewsListView. The bookmark icons and the front-view callback also change when the
 * prime plug is present. Setting the toolbar id loads the comment count for the current item.
 */
package com.sybezo.reader.app.features.detail.prime;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.features.comment.models.CommentSourceInfo;
import com.sybezo.reader.app.features.comment.views.LatestCommentItemView;
import com.sybezo.reader.app.features.detail.prime.views.PRMoreStoryView;
import com.sybezo.reader.app.features.detail.views.FullwidthDividerView;
import com.sybezo.reader.app.features.detail.views.NewsDetailStoryCreditView;
import com.sybezo.reader.app.features.detail.views.PhotoStoryDummyView;
import com.sybezo.reader.app.features.detail.views.PhotoStoryListView;
import com.sybezo.reader.app.features.news.NewsDetailNextStoryView;
import com.sybezo.reader.app.features.photostory.PhotoStoryItemView;
import com.sybezo.reader.app.features.photostory.prime.PRPhotoStoryHeadlineView;
import com.sybezo.reader.app.features.photostory.prime.PRPhotoStoryItemView;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

public class PRPhotoStoryListView extends PhotoStoryListView {

    public PRPhotoStoryListView(FragmentActivity activity, ViewPager viewPager) {
        super(activity, viewPager);
    }

    /**
     * Sets the adapter for the inner list view.
     *
     * @param headItems HeadItems for Showcase.
     */
    @Override
    protected void bindAdapter(ShowCaseItems.HeadItems headItems) {

        // A null headItems fails this check and goes to the parent, just like a non-prime item.
        if (headItems != null && headItems.isPrimeBehaviour()) {
            addToolbarView(R.layout.pr_detail_actionbar);
            inflatePrimeHookIfRequired();
            bindPrimeDetails(headItems);
        } else {
            super.bindAdapter(headItems);
        }
    }

    /**
     * The order of the adds below fixes the on-screen order. It runs: headline, optional credits,
     * placeholder, one row per showcase item, share row, latest comments, optional more stories,
     * and finally an optional divider plus the next story.
     */
    private void bindPrimeDetails(ShowCaseItems.HeadItems headItems) {
        // STEP App Indexing
        BaseActivityHelper.setAppIndexing(mContext,
                headItems.getDomain() + "/f/" + headItems.getId(),
                headItems.getWebUrl(), headItems.getHeadLine());

        // STEP Photo story headline view
        PRPhotoStoryHeadlineView headlineView = new PRPhotoStoryHeadlineView(mContext);
        // mAdapterParam is a reused scratch field. Each new value is appended to
        // mArrListAdapterParam right away, before it is overwritten.
        mAdapterParam = new AdapterParams<>(headItems, headlineView);
        mArrListAdapterParam.add(mAdapterParam);

        // The credits row is added only when credits and their item list both exist and hold at
        // least one entry.
        if (mDetailItem.getCredits() != null && mDetailItem.getCredits().getItems() != null && mDetailItem.getCredits().getItems().size() > 0) {
            mAdapterParam = new AdapterParams<>(mDetailItem.getCredits(),
                    new NewsDetailStoryCreditView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
        }


        // A placeholder row backed by an empty DummyBusinessObject sits between the header rows
        // and the photo items.
        mAdapterParam = new AdapterParams<>(new DummyBusinessObject(),
                new PhotoStoryDummyView(mContext));
        mArrListAdapterParam.add(mAdapterParam);


        // STEP Photo story items
        PhotoStoryItemView photoStoryItemView =
                new PRPhotoStoryItemView(mContext, headItems
                        .getArrListShowCaseItems(), isImageDownload)
                        .setNumberHiding("true".equalsIgnoreCase(headItems.getHideNumbering()));

        // One PRPhotoStoryItemView instance serves every photo row, and each row's data is only
        // its index. For example, three showcase items give rows bound to 0, 1 and 2. Numbering is
        // hidden only when getHideNumbering equals "true", ignoring case.
        for (int i = 0; i < headItems.getArrListShowCaseItems().size(); i++) {
            mAdapterParam = new AdapterParams<>(i, photoStoryItemView);
            mArrListAdapterParam.add(mAdapterParam);
        }

        // The share row binds mDetailItem, which PRCommentShareItemView casts to NewsItem when
        // binding.
        mAdapterParam = new AdapterParams<>(mDetailItem, new PRCommentShareItemView(mContext, mSourcePath));
        mArrListAdapterParam.add(mAdapterParam);

        addLatestCommentView();

        // The more-stories row appears only for a non-null, non-empty related list. Its data is a
        // placeholder, and the stories themselves go into the view's constructor.
        if (mDetailItem.getRelatedStories() != null
                && mDetailItem.getRelatedStories().size() > 0) {

            mAdapterParam = new AdapterParams<>(new DummyBusinessObject(),
                    new PRMoreStoryView(mContext, mDetailItem.getRelatedStories(), "MORE STORIES"));
            mArrListAdapterParam.add(mAdapterParam);
        }


        // STEP Next story
        if (mNextItem != null) {
            // The divider and the next-story row are added together, so neither appears when there
            // is no next item.
            mAdapterParam = new AdapterParams<>(1,
                    new FullwidthDividerView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
            // A prime next item gets the prime next-story layout; any other item gets the standard
            // one.
            if (mNextItem.isPrimeItem()) {
                mAdapterParam = new AdapterParams<>(mNextItem,
                        new PRNewsNextStoryView(mContext, mViewPager));
            } else
                mAdapterParam = new AdapterParams<>(mNextItem,
                        new NewsDetailNextStoryView(mContext, mViewPager));
            mArrListAdapterParam.add(mAdapterParam);
        }


        //Set Adapter for the InnerListView
        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        // The adapter is attached only after every row has been added, and the list is then made
        // visible.
        mNewsListView.setAdapter(mMultiItemRowAdapter);
        mNewsListView.setVisibility(View.VISIBLE);
    }

    protected void addLatestCommentView() {
            // mListItem must be a NewsItem, or this cast throws ClassCastException.
            CommentSourceInfo sourceInfo = new CommentSourceInfo((NewsItems.NewsItem) mListItem, 200, "", 3);
            mAdapterParam = new AdapterParams<>(sourceInfo, new LatestCommentItemView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
    }

    @Override
    protected Drawable getBookmarkDefaultDrawable() {

        // The plug counts as shown only when it exists and is VISIBLE. For prime items, the icon
        // is then drawn at alpha 90 out of 255; otherwise it is fully opaque.
        boolean isPrimePlugShown = mPrimePlug!=null && mPrimePlug.getVisibility() == View.VISIBLE;

        if (mDetailItem != null
                && ((ShowCaseItems.HeadItems) mDetailItem).isPrimeBehaviour()) {

            // The cast assumes mDetailItem is a HeadItems whenever it is non-null.
            Drawable mutatedDrawable = ContextCompat.getDrawable(mContext, R.drawable.pr_favorite_default)
                    .getConstantState().newDrawable();
            if(isPrimePlugShown) {
                mutatedDrawable.setAlpha(90);
            }else{
                mutatedDrawable.setAlpha(255);
            }
            return mutatedDrawable;
        }
        return super.getBookmarkDefaultDrawable();
    }

    @Override
    protected Drawable getBookmarkMarkedDrawable() {
        boolean isPrimePlugShown = mPrimePlug!=null && mPrimePlug.getVisibility() == View.VISIBLE;

        if (mDetailItem != null
                && ((ShowCaseItems.HeadItems) mDetailItem).isPrimeBehaviour()) {
            // Same alpha rule as the default icon, applied to the marked bookmark drawable.
            Drawable mutatedDrawable = ContextCompat.getDrawable(mContext, R.drawable.pr_favorite_marked)
                    .getConstantState().newDrawable();
            if(isPrimePlugShown) {
                mutatedDrawable.setAlpha(90);
            }else{
                mutatedDrawable.setAlpha(255);
            }
            return mutatedDrawable;
        }
        return super.getBookmarkMarkedDrawable();
    }

    @Override
    public void onViewInFrontAfterDataFetch(int visibleHashCode, boolean isFrontView) {
        super.onViewInFrontAfterDataFetch(visibleHashCode, isFrontView);
        // The prime plug is told it is in front only when this view is the front one and the plug
        // exists.
        if (mPrimePlug != null && isFrontView) {
            mPrimePlug.onFront();
        }
    }

    @Override
    protected void setToolBarId(int i) {
        super.setToolBarId(i);
        // Runs after the parent sets the toolbar id, and requests the comment count for
        // mListItem's id.
        mToolBar.bindCommentCount(mListItem.getId());
    }

    @Override
    public int getLayoutId() {
        // The parent uses this layout in place of its own.
        return R.layout.pr_photo_story_view;
    }
}
