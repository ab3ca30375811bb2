/*
 * Row view for a photo story in a mixed news list, built on BigImageRowItemView with its own icon,
 * action label and search-aware title. A tap reads the NewsItem from the clicked view's tag and
 * opens it either in ShowPageActivity or through ModuleController.launchPhotoStory.
 */
package com.sybezo.reader.app.features.photostory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MixedRow3Binding;
import com.sybezo.reader.app.common.controller.ModuleController;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.BigImageRowItemView;
import com.sybezo.reader.app.features.bookmark.BookMarkable;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;

public class PhotoStoryRowItemView extends BigImageRowItemView {
    private Context mContext;

    public PhotoStoryRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first, then personalisation logging, then navigation.
        super.onClick(view);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) view.getTag();
        PersonalisationUtil.logBundleClickIfRequired(newsItem);
        // Bookmarkable items open in the detail pager; the item and its collection are held by
        // ShowPageExtraManager, and only the returned key travels in the intent as
        // "singleton_hash".
        if (newsItem instanceof BookMarkable) {
            Intent intent = new Intent(this.mContext, ShowPageActivity.class);
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem).putExtra("newsitems", newsItem.getNewsCollection())));
            intent.putExtra("sourse", newsItem.getSectionName());
            intent.putExtra("ActionBarName", newsItem.getSectionName());
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            this.mContext.startActivity(intent);
            return;
        }
        ModuleController.launchPhotoStory(this.mContext, newsItem);
    }

    @Override
    protected void setInfoIcon(MixedRow3Binding binding) {
        binding.ivAction.setImageResource(R.drawable.slideshow_circle);
    }

    @Override
    protected void setTitleText(MixedRow3Binding binding, String title) {
        super.setTitleText(binding, title);
        // In search mode, a case-insensitive match highlights the query in the title; otherwise,
        // or with no match, the plain title is set. A null title leaves the headline as the base
        // method set it.
        if (title != null) {
            boolean highlighted = false;
            OverflowMenuListener overflowMenuListener = this.bookMarkListener;
            if (overflowMenuListener != null && overflowMenuListener.inSearchMode()) {
                String search = this.bookMarkListener.search();
                if (!TextUtils.isEmpty(search) && title.toLowerCase().contains(search.toLowerCase())) {
                    binding.tvHeadLine.setText(Utils.highlight(search, title, Utils.searchTextHighlightColor()));
                    highlighted = true;
                }
            }
            if (!highlighted) {
                binding.tvHeadLine.setText(title);
            }
        }
    }

    @Override
    protected String getActionText() {
        return "PHOTOSTORY";
    }
}
