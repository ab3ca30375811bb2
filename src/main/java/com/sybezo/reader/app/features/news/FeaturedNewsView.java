/*
 * Renders a news item as a large row, either an image with an overlaid headline or a plain text
 * headline, followed by related headline rows. onCreateHolder inflates the row layout into a
 * holder that keeps its binding. onBindViewHolder tags the row with the item, fills it through
 * setViewData and then settles which overflow and action controls show. onClick reads that tag
 * back to log bundle clicks before the default click handling. Because holders are recycled,
 * setViewData sets most visibilities in both branches of each choice and clears old related rows.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.TopNewsRow1Binding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class FeaturedNewsView extends BaseItemView<FeaturedNewsView.ThisViewHolder> {
    private final Context mContext;
    /**
     * When true, an item without an image id is drawn as a text-only row; the flag is also passed
     * to each related row.
     */
    private final boolean isFeaturedView;

    public FeaturedNewsView(Context context, boolean isFeaturedView) {
        super(context);
        this.mContext = context;
        this.isFeaturedView = isFeaturedView;
    }

    /**
     * Items with the overflow shown get a 20 sp title and no padding; other items get a 17 sp
     * title with the bundle padding on the left and right only.
     */
    private void decorateForBundle(TopNewsRow1Binding binding, NewsItems.NewsItem newsItem) {
        Utils.setBackgroundForBundle(binding.getRoot(), newsItem);
        final int padding = (int) binding.getRoot().getResources().getDimension(R.dimen.bundle_padding);
        if (newsItem.isShowOverflow()) {
            binding.tvFirstrowWithiconTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            binding.getRoot().setPadding(0, 0, 0, 0);
        } else {
            binding.tvFirstrowWithiconTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            binding.getRoot().setPadding(padding, 0, padding, 0);
        }
    }

    private void setViewData(TopNewsRow1Binding binding,  NewsItems.NewsItem newsItem) {
        ArrayList<NewsItems.HomeRelated> homeRelateList = newsItem.getArrListHomeRelated();
        decorateForBundle(binding, newsItem);
        Utils.setHeadlineTheme(this.mContext, binding.tvFirstrowWithiconTitle, newsItem);
        Utils.setHeadlineTheme(this.mContext, binding.tvFirstrowTitle, newsItem);
        // Related rows are rebuilt when the item has any; otherwise rows left from a recycled
        // holder are removed and the plain title is hidden.
        if ((newsItem.getArrListHomeRelated() != null) && (newsItem.getArrListHomeRelated().size() > 0)) {
            startRelatedNews(binding, homeRelateList);
        } else {
            binding.llFirstrowRelatedParent.removeAllViews();
            binding.tvFirstrowTitle.setVisibility(View.GONE);
        }
        binding.tvFirstrowWithiconTitle.setTextColor(ContextCompat.getColor(this.mContext, com.mellabex.R.color.white));
        // The overlay headline is white with a shadow of radius 4 px, offset 2 px down.
        binding.tvFirstrowWithiconTitle.setShadowLayer(4.0F, 0.0F, 2.0F, ContextCompat.getColor(this.mContext, com.mellabex.R.color.black));
        // Text-only case: a featured row with no image shows just the plain headline and hides the
        // image, overlay title, video button and actions.
        if (isFeaturedView && TextUtils.isEmpty(newsItem.getImageid())) {

            binding.actionsContainer.setVisibility(View.GONE);
            binding.tvFirstrowTitle.setVisibility(View.VISIBLE);
            binding.imgFirstrowFeedIcon.setVisibility(View.GONE);
            binding.tvFirstrowWithiconTitle.setVisibility(View.GONE);
            binding.llVideoButton.setVisibility(View.GONE);
            binding.tvFirstrowTitle.setText(newsItem.getHeadLine());

            // Outside night mode, the grey overflow icon replaces the white one that is used over
            // images.
            if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
                binding.ivOverflowMenu.setImageResource(R.drawable.ic_action_overflow_grey1);
            }
        } else {
            binding.actionsContainer.setVisibility(View.VISIBLE);
            binding.imgFirstrowFeedIcon.setVisibility(View.VISIBLE);
            binding.tvFirstrowWithiconTitle.setVisibility(View.VISIBLE);
            // The video badge shows when hasVideo is "yes" in any letter case, or when the
            // template is "video"; for example, hasVideo "YES" with template "news" shows it.
            if ((!TextUtils.isEmpty(newsItem.getHasVideo())
                    && "yes".equalsIgnoreCase(newsItem.getHasVideo()))
                    || "video".equalsIgnoreCase(newsItem.getTemplate())) {
                binding.llVideoButton.setVisibility(View.VISIBLE);
                FontUtil.setFonts(this.mContext, binding.llVideoButton, FontUtil.FontFamily.ROBOTO_BOLD);
            } else {
                binding.llVideoButton.setVisibility(View.GONE);
            }
            binding.ivOverflowMenu.setImageResource(R.drawable.ic_action_overflow_white);
            binding.tvFirstrowTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(newsItem.getImageid())) {
                // The thumbnail URL is built by MasterFeedManager from the thumb URL key, the
                // "<photoid>" token and the image id, then sized for a 16:9 full-screen image.
                String thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid());
                binding.imgFirstrowFeedIcon.bindImageURL(URLUtil.get16x9FullScreenURLDynamicResizeMode(this.mContext, thumbUrl));
            }
        }
        // With no headline, prime items hide the actions with INVISIBLE, which keeps their space,
        // and show the prime badge instead.
        if (TextUtils.isEmpty(newsItem.getHeadLine())) {
            binding.tvFirstrowWithiconTitle.setVisibility(View.GONE);
            if (newsItem.isPrimeItem()) {
                binding.actionsContainer.setVisibility(View.INVISIBLE);
                binding.imgPrimeBranding.setVisibility(View.VISIBLE);
            } else {
                binding.actionsContainer.setVisibility(View.VISIBLE);
                binding.imgPrimeBranding.setVisibility(View.GONE);
            }
        } else {
            binding.tvFirstrowWithiconTitle.setVisibility(View.VISIBLE);
            binding.tvFirstrowWithiconTitle.setText(newsItem.getHeadLine());

            if (newsItem.isPrimeItem()) {
                Utils.setMargins(this.mContext, binding.imgPrimeBranding, 16, 0, 0, -8);
                binding.imgPrimeBranding.setVisibility(View.VISIBLE);
            } else {
                binding.imgPrimeBranding.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Old rows are cleared first because the container may still hold a recycled item's rows; each
     * new row receives the whole list and its own index.
     */
    private void startRelatedNews(TopNewsRow1Binding binding, ArrayList<NewsItems.HomeRelated> relEvents) {
        if (binding.llFirstrowRelatedParent.getChildCount() > 0) {
            binding.llFirstrowRelatedParent.removeAllViews();
        }
        for (int position = 0; position < relEvents.size(); position++) {
            NewsItems.HomeRelated relNews = relEvents.get(position);
            RelatedTextView row = new RelatedTextView(this.mContext, isFeaturedView);
            row.prepareRow(relEvents, relNews, position);
            binding.llFirstrowRelatedParent.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The item comes from the tag that onBindViewHolder set on the row.
        PersonalisationUtil.logBundleClickIfRequired((NewsItems.NewsItem) view.getTag());
        clickDefault(view);
    }

    @Override
    public void onBindViewHolder(FeaturedNewsView.ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        NewsItems.NewsItem newsItem = ((NewsItems.NewsItem) object);
        viewHolder.itemView.setTag(newsItem);
        setViewData(viewHolder.mBinding, newsItem);
        setOfflineView(viewHolder.itemView, newsItem);
        // Runs after setViewData, so these choices win. For "txt" items, both the overflow icon
        // and the actions are hidden; for other items, the actions show only when an image id
        // exists.
        if ("txt".equalsIgnoreCase(newsItem.getTemplate())) {
            viewHolder.mBinding.ivOverflowMenu.setVisibility(View.GONE);
            viewHolder.mBinding.actionsContainer.setVisibility(View.GONE);
        } else {
            viewHolder.mBinding.ivOverflowMenu.setVisibility(View.VISIBLE);
            viewHolder.mBinding.actionsContainer.setVisibility(TextUtils.isEmpty(newsItem.getImageid()) ? View.GONE : View.VISIBLE);
            viewHolder.updateOptionsVisibility();
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        TopNewsRow1Binding binding = DataBindingUtil.inflate(mInflater, R.layout.top_news_row1, viewGroup, false);
        return new ThisViewHolder(binding);
    }

    /**
     * Holder that keeps the row's binding so binds reach views directly; the overflow base
     * receives this view's bookmark listener.
     */
    class ThisViewHolder extends OverflowViewHolder {
        TopNewsRow1Binding mBinding;

        ThisViewHolder(TopNewsRow1Binding binding) {
            super(binding.getRoot(), bookMarkListener);
            this.mBinding = binding;
        }
    }
}
