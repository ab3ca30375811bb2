/*
 * Renders a Colombia recommendation block as a two-row grid of up to four items. onCreateHolder
 * inflates the outer layout, and onBindViewHolder casts the bound object to ColombiaItem and
 * passes it to addRecommendColombiaNews. That method sets the header label and then hands off to
 * setRecommendColombiaView, which builds one inflated row per pair of items and binds each cell to
 * an AdView. Whether the block's title equals AROUND_THE_WEB decides four things: whether brand
 * names show, which analytics label a click sends, and the section and action bar used when the
 * link opens. Thumbnail sizes are computed once in the constructor and reused for every cell.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.utils.DeviceResourceManager;
import com.mum.reader.R;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.detail.holder.NewsRecommendedViewHolder;
import com.sybezo.reader.app.features.detail.model.ColombiaItem;

public class NewsRecommendedView extends BaseItemView<NewsRecommendedViewHolder> {

    /**
     * Half the screen width less the column spacing, so two thumbnails fit side by side in a row.
     */
    private int mThumbSizeWidth;
    /**
     * Three quarters of mThumbSizeWidth, giving 4:3 thumbnails.
     */
    private int mThumbSizeHeight;

    public NewsRecommendedView(Context context) {
        super(context);
        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
        int screenWidth = deviceResourceManager.getScreenWidth();
        int ctnColumnSpacing = context.getResources().getDimensionPixelOffset(R.dimen.colombia_spacing);
        // Example: a 1080 px screen with 24 px spacing gives (1080 - 24) / 2 = 528 px wide, and 3
        // * 528 / 4 = 396 px high.
        mThumbSizeWidth = (screenWidth - ctnColumnSpacing) / 2;
        mThumbSizeHeight = (3 * mThumbSizeWidth) / 4;
    }

    /**
     * Fills the header from the bound item and then builds the grid into outbrain_layout.
     */
    private void addRecommendColombiaNews(NewsRecommendedViewHolder newsRecommendedViewHolder, ColombiaItem recommendedColombia) {

        FontUtil.setFonts(mContext,newsRecommendedViewHolder.tv_label_name,FontUtil.FontFamily.ROBOTO_BOLD);
        FontUtil.setFonts(mContext,newsRecommendedViewHolder.recommend_txt,FontUtil.FontFamily.ROBOTO_BOLD);
        // The drawable is set, but the next lines hide the icon, so it is not shown.
        newsRecommendedViewHolder.recommended_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recommended_colom));
        newsRecommendedViewHolder.recommend_txt.setText(TOIApplication.getInstance().getApplicationContext().getResources().getString(R.string.lbl_recommended_by_colombia));
        newsRecommendedViewHolder.recommended_icon.setVisibility(View.GONE);
        // The block's title is both the header label and the value compared with AROUND_THE_WEB
        // throughout the grid.
        newsRecommendedViewHolder.tv_label_name.setText(recommendedColombia.getTitle());
        setRecommendColombiaView(newsRecommendedViewHolder.outbrain_layout,recommendedColombia);
    }

    /**
     * Builds exactly two rows, whatever the size of the item list. Row r shows items 2r and 2r+1,
     * so at most four items are used and any further items are ignored.
     */
    private void setRecommendColombiaView(final LinearLayout linearLayout, final ColombiaItem recommendedColombia){

        View outbrainView;
        for(int row = 0; row < 2; row++) {
            // Captured as final so the click listeners can rebuild the item index when they run.
            final int rowIndex = row;
            // each row shows two items
            int itemIndex = row * 2;

            // Inflating with a null root drops the root's layout_ attributes, so the row takes
            // default params when addView adds it to the LinearLayout.
            outbrainView = mInflater.inflate(R.layout.news_detail_outbrain_layout, null, false);
            final AdView adView1 = ((AdView) outbrainView.findViewById(R.id.outbrain_container1));
            final AdView adView2 = ((AdView) outbrainView.findViewById(R.id.outbrain_container2));
            final TextView tvItemHeading1 = ((TextView) outbrainView.findViewById(R.id.tv_item_heading1));
            FontUtil.setFonts(mContext,tvItemHeading1,FontUtil.FontFamily.ROBOTO_BOLD);
            final TextView tvItemHeading2 = ((TextView) outbrainView.findViewById(R.id.tv_item_heading2));
            FontUtil.setFonts(mContext,tvItemHeading2,FontUtil.FontFamily.ROBOTO_BOLD);
            final TOIImageView ivRelatedImage1 = (TOIImageView) outbrainView.findViewById(R.id.iv_related_image1);
            final TOIImageView ivRelatedImage2 = (TOIImageView) outbrainView.findViewById(R.id.iv_related_image2);
            final TextView tvItemBrand1 = ((TextView) outbrainView.findViewById(R.id.tv_item_brand_name1));
            final TextView tvItemBrand2 = ((TextView) outbrainView.findViewById(R.id.tv_item_brand_name2));
            // Brand labels are shown only for the AROUND_THE_WEB block. Otherwise they are GONE
            // and are never attached to the AdViews.
            if(MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle())) {
                tvItemBrand1.setVisibility(View.VISIBLE);
                tvItemBrand2.setVisibility(View.VISIBLE);
            }
            else {
                tvItemBrand1.setVisibility(View.GONE);
                tvItemBrand2.setVisibility(View.GONE);
            }
            // The children of the inflated row already carry layout params from their parent, so
            // setting width and height here resizes each thumbnail to the precomputed size.
            ivRelatedImage1.getLayoutParams().width = mThumbSizeWidth;
            ivRelatedImage1.getLayoutParams().height = mThumbSizeHeight;
            ivRelatedImage2.getLayoutParams().width = mThumbSizeWidth;
            ivRelatedImage2.getLayoutParams().height = mThumbSizeHeight;

            // With fewer than itemIndex + 1 items the whole row is hidden, so an empty list gives
            // two empty rows.
            if(recommendedColombia.getColombiaAdItems().size() > itemIndex) {
                // In the first cell, the image and the brand are bound only when the item has a
                // non-null title.
                if (tvItemHeading1 != null && recommendedColombia.getColombiaAdItems().get(itemIndex).getTitle() != null) {
                    tvItemHeading1.setText(recommendedColombia.getColombiaAdItems().get(itemIndex).getTitle());
                    if (ivRelatedImage1 != null && !TextUtils.isEmpty(recommendedColombia.getColombiaAdItems().get(itemIndex).getImageUrl())) {
                        ivRelatedImage1.bindImageURL(recommendedColombia.getColombiaAdItems().get(itemIndex).getImageUrl());
                    }
                    if (!TextUtils.isEmpty(recommendedColombia.getColombiaAdItems().get(itemIndex).getBrand())) {
                        tvItemBrand1.setText(recommendedColombia.getColombiaAdItems().get(itemIndex).getBrand());
                    }
                }
                // The AdView is told which child views hold the title, image and, for
                // AROUND_THE_WEB, the brand before the item is committed to it.
                adView1.setTitleView(tvItemHeading1);
                adView1.setImageView(ivRelatedImage1);
                if(MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle()))
                    adView1.setBrandView(tvItemBrand1);
                // Only CONTENT items get a click listener that logs analytics and opens their ad
                // URL in a Chrome tab. For other item types the title is simply written into the
                // AdView's title view.
                if (recommendedColombia.getColombiaAdItems().get(itemIndex).getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT) {
                    adView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle())) {
                                AnalyticsManager.getInstance().updateAnalyticGtmEvent("ctn_click", "Click", "RecommendedAd");
                            }
                            else{
                                AnalyticsManager.getInstance().updateAnalyticGtmEvent("ctn_click", "Click", "RecommendedStory");
                            }
                            try {
                                // The item is looked up again by row index at click time rather
                                // than from itemIndex, which has already moved on by then.
                                String deepLinkurl = recommendedColombia.getColombiaAdItems().get(2 * rowIndex).getAdUrl();
                                if(!TextUtils.isEmpty(deepLinkurl)) {
                                    String msection = MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle()) ? "Around The Web" : "We Recommend";
                                    String action = MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle()) ? MasterFeedConstants.AROUND_THE_WEB : MasterFeedConstants.WE_RECOMMEND;
                                    new WebPageLoader.Builder(mContext, deepLinkurl).section(msection).actionBar(action).build().loadWithChromeTab();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    ((TextView) adView1.getTitleView()).setText(recommendedColombia.getColombiaAdItems().get(itemIndex).getTitle());
                }

                // The cast requires the list entry to be a CmItem at runtime; any other type
                // throws ClassCastException.
                adView1.commitItem((CmItem) recommendedColombia.getColombiaAdItems().get(itemIndex));
                // Moves to the item for the second cell: 0 becomes 1 in row 0, and 2 becomes 3 in
                // row 1.
                itemIndex++;
                // Example: with three items, row 0 fills both cells, while row 1 shows item 2 and
                // leaves its second cell empty because 3 is not greater than 3.
                if (recommendedColombia.getColombiaAdItems().size() > itemIndex) {
                    if (tvItemHeading2 != null && recommendedColombia.getColombiaAdItems().get(itemIndex).getTitle() != null) {
                        tvItemHeading2.setText(recommendedColombia.getColombiaAdItems().get(itemIndex).getTitle());
                    }
                    if (ivRelatedImage2 != null && !TextUtils.isEmpty(recommendedColombia.getColombiaAdItems().get(itemIndex).getImageUrl())) {
                        ivRelatedImage2.bindImageURL(recommendedColombia.getColombiaAdItems().get(itemIndex).getImageUrl());
                    }
                    if (!TextUtils.isEmpty(recommendedColombia.getColombiaAdItems().get(itemIndex).getBrand())) {
                        tvItemBrand2.setText(recommendedColombia.getColombiaAdItems().get(itemIndex).getBrand());
                    }
                    adView2.setTitleView(tvItemHeading2);
                    adView2.setImageView(ivRelatedImage2);
                    if(MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle()))
                    adView2.setBrandView(tvItemBrand2);
                    if (recommendedColombia.getColombiaAdItems().get(itemIndex).getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT) {
                        adView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle())) {
                                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ctn_click", "Click", "RecommendedAd");
                                }
                                else{
                                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ctn_click", "Click", "RecommendedStory");
                                }
                                try {
                                    // For row 1 this rebuilds index 3, the same item the second
                                    // cell was bound to.
                                    String deepLinkurl = recommendedColombia.getColombiaAdItems().get(2 * rowIndex + 1).getAdUrl();
                                    if(!TextUtils.isEmpty(deepLinkurl)) {
                                        String msection = MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle()) ? "Around The Web" : "We Recommend";
                                        String action = MasterFeedConstants.AROUND_THE_WEB.equalsIgnoreCase(recommendedColombia.getTitle()) ? MasterFeedConstants.AROUND_THE_WEB : MasterFeedConstants.WE_RECOMMEND;
                                        new WebPageLoader.Builder(mContext, deepLinkurl).section(msection).actionBar(action).build().loadWithChromeTab();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ((TextView) adView2.getTitleView()).setText(recommendedColombia.getColombiaAdItems().get(itemIndex).getTitle());
                    }
                    adView2.commitItem((CmItem) recommendedColombia.getColombiaAdItems().get(itemIndex));
                } else {
                    // INVISIBLE still takes layout space, unlike GONE, which is used when the
                    // whole row has no items.
                    adView2.setVisibility(View.INVISIBLE);
                }
            } else {
                adView1.setVisibility(View.GONE);
                adView2.setVisibility(View.GONE);
            }

            // Runs after the two headings were given ROBOTO_BOLD.
            FontUtil.setFonts(mContext,outbrainView,FontUtil.FontFamily.ROBOTO_REGULAR);


            // Row 0 clears any rows left from an earlier bind of this holder, and row 1 appends.
            // The layout therefore always ends up holding exactly the two rows built here.
            if(row!=1)
                linearLayout.removeAllViews();
            linearLayout.addView(outbrainView);
        }

    }

    @Override
    public void onBindViewHolder(NewsRecommendedViewHolder holder, Object object, boolean isScrolling) {
        // The bound object must be a ColombiaItem, or the cast throws. isScrolling is not used.
        addRecommendColombiaNews(holder, (ColombiaItem) object);
    }

    @Override
    public NewsRecommendedViewHolder onCreateHolder(ViewGroup parent, int parentPosition) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to the caller.
        View view = mInflater.inflate(R.layout.news_detail_recommended_view, parent, false);
        return new NewsRecommendedViewHolder(view);
    }
}
