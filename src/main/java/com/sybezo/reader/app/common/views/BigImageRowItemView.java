/*
 * Renders a news item as a large-image row through the mixed_row_3 data binding. onCreateHolder
 * inflates the binding and sets fonts once per holder. onBindViewHolder tags the root and item
 * views with the item, fills text, thumbnail, separator and visibility, then applies the offline
 * state. The bound item is kept in mNewsItem, which the later overflow step of the same bind
 * reads, so setViewData must run first. getActionText, setTitleText and setInfoIcon are hooks for
 * subclasses; the base versions return an empty string or do nothing.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MixedRow3Binding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.model.NewsItems;

public class BigImageRowItemView extends BaseOfflineItemView<BigImageRowItemView.ThisViewHolder> {

    /**
     * Reassigned by setViewData on every bind, so it holds the most recently bound item, not
     * necessarily the item of a given holder.
     */
    protected NewsItems.NewsItem mNewsItem;

    protected Context mContext;

    public BigImageRowItemView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        MixedRow3Binding mBinding = DataBindingUtil.inflate(mInflater, R.layout.mixed_row_3, parent, false);
        ThisViewHolder holder = new ThisViewHolder(mBinding);
        setFontStyle(holder.mBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        BusinessObject businessObject = (BusinessObject) object;
        // The item is stored as a tag on both the binding root and holder.itemView; setViewData
        // later sets the root tag again with the same object cast to NewsItem.
        holder.mBinding.getRoot().setTag(businessObject);
        holder.itemView.setTag(businessObject);
        setViewData(businessObject, holder.mBinding);
        setOfflineView(holder.mBinding.getRoot(), businessObject);
        setInfoIcon(holder.mBinding);
        setActionText(holder.mBinding);
        hideOverFlowMenu(holder.mBinding);
        holder.updateOptionsVisibility();
    }

    private void hideOverFlowMenu(MixedRow3Binding mBinding) {
        // The menu is hidden only when the share URL is empty and the item is not bookmarkable.
        // For example, a shareable item that cannot be bookmarked keeps its menu.
        if (TextUtils.isEmpty(mNewsItem.getShareUrl()) && BookmarkUtil.isNotBookmarkable(mNewsItem)) {
            if (mBinding.ivOverflowMenu != null) {
                mBinding.ivOverflowMenu.setVisibility(View.GONE);
            }
        }
    }

    private void setActionText(MixedRow3Binding mBinding) {
    }

    private void setViewData(BusinessObject object, MixedRow3Binding mBinding) {
        mNewsItem = (NewsItems.NewsItem) object;
        decorateForBundle(mBinding, mNewsItem);
        mBinding.getRoot().setTag(mNewsItem);

        // The headline wins. The caption is used only when there is no headline and getActionText
        // returns "Video" (any case), which the base class never does because it returns an empty
        // string.
        if (!TextUtils.isEmpty(mNewsItem.getHeadLine())) {
            setTitleText(mBinding, mNewsItem.getHeadLine());
        } else if (!TextUtils.isEmpty(mNewsItem.getCaption()) && getActionText().equalsIgnoreCase("Video")) {
            setTitleText(mBinding, mNewsItem.getCaption());
        }
        Utils.setHeadlineTheme(mContext, mBinding.tvHeadLine, mNewsItem);
        Utils.setHeadlineTheme(mContext, mBinding.tvFirstrowTitle, mNewsItem);
        // Separator rule: hidden when the item asks for none; for the item at the top of the
        // rating prompt it follows Utils.isRaterToshow; otherwise shown.
        if (!mNewsItem.isToShowSeparator()) {
            mBinding.viewSeparatorBigRow.setVisibility(View.GONE);
        } else if (mNewsItem.isTopOfRating()) {
            if (Utils.isRaterToshow(mContext)) {
                mBinding.viewSeparatorBigRow.setVisibility(View.VISIBLE);
            } else {
                mBinding.viewSeparatorBigRow.setVisibility(View.GONE);
            }
        } else {
            mBinding.viewSeparatorBigRow.setVisibility(View.VISIBLE);
        }
        // With neither an image id nor an id there is nothing to build a thumbnail from, so the
        // row switches to the text-only tvFirstrowTitle layout with a grey overflow icon; in night
        // mode the icon is left as it was.
        if (TextUtils.isEmpty(mNewsItem.getImageid()) && TextUtils.isEmpty(mNewsItem.getId())) {
            if (!TextUtils.isEmpty(mNewsItem.getHeadLine())) {
                mBinding.tvFirstrowTitle.setText(mNewsItem.getHeadLine());
            }
            mBinding.feedIcon.setVisibility(View.GONE);
            mBinding.llActionBack.setVisibility(View.GONE);
            mBinding.tvHeadLine.setVisibility(View.GONE);
            mBinding.ivAction.setVisibility(View.GONE);
            mBinding.tvFirstrowTitle.setVisibility(View.VISIBLE);
            if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme)
                mBinding.ivOverflowMenu.setImageResource(R.drawable.ic_action_overflow_grey1);
        } else {
            mBinding.feedIcon.setVisibility(View.VISIBLE);
            mBinding.llActionBack.setVisibility(View.VISIBLE);
            mBinding.tvHeadLine.setVisibility(View.VISIBLE);
            mBinding.ivAction.setVisibility(View.VISIBLE);
            mBinding.tvFirstrowTitle.setVisibility(View.GONE);
            mBinding.ivOverflowMenu.setImageResource(R.drawable.ic_action_overflow_white);
            String imageUrl;
            // The image id is preferred and the item id is the fallback. Either one replaces the
            // <photoid> placeholder in the master feed's thumb URL template, and the result is
            // then sized for a 16:9 full-screen width.
            if (!TextUtils.isEmpty(mNewsItem.getImageid())) {
                imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mNewsItem.getImageid());
            } else {
                imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mNewsItem.getId());
            }
            String imageURLWithFactor = URLUtil.get16x9FullScreenURLWithFactor(mContext, imageUrl);
            mBinding.feedIcon.bindImageURL(imageURLWithFactor);
        }

        if (mNewsItem.isPrimeItem()) {
            mBinding.imgPrimeBranding.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgPrimeBranding.setVisibility(View.GONE);
        }
        // This block runs last, so it sets the final visibility of both views. For prime items
        // llActionBack becomes INVISIBLE, which keeps its space. For other items llActionBack
        // becomes VISIBLE, even after the text-only branch above set it to GONE.
        if (mNewsItem.isPrimeItem()) {
            mBinding.llActionBack.setVisibility(View.INVISIBLE);
            mBinding.imgPrimeBranding.setVisibility(View.VISIBLE);
        } else {
            mBinding.llActionBack.setVisibility(View.VISIBLE);
            mBinding.imgPrimeBranding.setVisibility(View.GONE);
        }
    }

    /**
     * Bundle items get a bundle background. When no overflow menu is shown the root gets
     * horizontal bundle padding; otherwise padding is reset to zero, so a recycled holder does not
     * keep earlier padding.
     */
    private void decorateForBundle(MixedRow3Binding homeRow3Binding, NewsItems.NewsItem newsItem) {
        Utils.setBackgroundForBundle(homeRow3Binding.getRoot(), newsItem);
        int paddingPixel = (int) homeRow3Binding.getRoot().getResources().getDimension(R.dimen.bundle_padding);
        if (!newsItem.isShowOverflow()) {
            homeRow3Binding.getRoot().setPadding(paddingPixel, 0, paddingPixel, 0);
        } else {
            homeRow3Binding.getRoot().setPadding(0, 0, 0, 0);
        }
    }

    protected String getActionText() {
        return "";
    }

    protected void setTitleText(MixedRow3Binding mBinding, String textString) {
        mBinding.tvHeadLine.setText(textString);
        mBinding.tvFirstrowTitle.setText(textString);
    }

    protected void setInfoIcon(MixedRow3Binding mBinding) {
    }

    /**
     * Called only from onCreateHolder, because the fonts do not depend on the bound item.
     */
    private void setFontStyle(MixedRow3Binding mBinding) {
        FontUtil.setFonts(mContext, mBinding.tvHeadLine, FontUtil.FontFamily.ROBOTO_LIGHT, Typeface.BOLD);
        FontUtil.setFonts(mContext, mBinding.tvFirstrowTitle, FontUtil.FontFamily.ROBOTO_MEDIUM);
    }

    /**
     * Passes the view's bookMarkListener to OverflowViewHolder when the holder is created, so the
     * holder receives the listener value of that moment.
     */
    class ThisViewHolder extends OverflowViewHolder {
        MixedRow3Binding mBinding;

        ThisViewHolder(MixedRow3Binding mBinding) {
            super(mBinding.getRoot(), bookMarkListener);
            this.mBinding = mBinding;
        }
    }
}
