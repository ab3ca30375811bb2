/*
 * Renders one native ad item as an "around the web" row in a recycler list. Binding copies the
 * item's image, brand and title into the holder's views. It then registers those views with the ad
 * view, tags the ad view with the item and commits the item to it. The click listener installed
 * when the holder is created reads the item back from that tag. For content items it logs an
 * analytics event and opens the ad URL through a web page loader. For other items it only rewrites
 * the registered title view's text.
 */
package com.sybezo.reader.app.features.ads.colombia;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;

/**
 * Colombia ad view shown as an "around the web" item.
 */
public class ColombiaAroundTheWebView extends BaseItemView<ColombiaAroundTheWebView.CustomViewHolder> {


    public ColombiaAroundTheWebView(Context context){

        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {

        CmItem colObject = (Item)item;

        // The image is bound only when the item supplies a non-empty URL; otherwise the image view
        // is left untouched.
        if ( !TextUtils.isEmpty(colObject.getImageUrl())) {
            holder.colombia_brand_image.bindImageURL(colObject.getImageUrl());
        }

        holder.brand_text.setText(colObject.getBrand());
        holder.brand_name.setText(colObject.getTitle());

        // Forced visible on every bind, so the brand text always shows however the layout or an
        // earlier bind left it.
        holder.brand_text.setVisibility(View.VISIBLE);

        // Registers which child views hold the title, image and brand. The item is tagged onto the
        // ad view before commitItem, and the click listener below depends on that tag, so it must
        // be set on every bind.
        holder.colombiaNativeAdView.setTitleView(holder.brand_text);
        holder.colombiaNativeAdView.setImageView(holder.colombia_brand_image);
        holder.colombiaNativeAdView.setBrandView(holder.brand_name);
        holder.colombiaNativeAdView.setTag(colObject);
        holder.colombiaNativeAdView.commitItem(colObject);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.colombia_ad_view_new,parent,false);
        return new CustomViewHolder(view);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{

        TextView brand_name, brand_text;
        TOIImageView colombia_brand_image;
        AdView colombiaNativeAdView;

        CustomViewHolder(View itemView) {

            super(itemView);
            colombiaNativeAdView = (AdView) itemView.findViewById(R.id.colombia_container);
            brand_name = (TextView) itemView.findViewById(R.id.brand_name);
            brand_text = (TextView) itemView.findViewById(R.id.brand_text);
            colombia_brand_image = (TOIImageView) itemView.findViewById(R.id.colombia_brand_image);

            colombiaNativeAdView.setOnClickListener(view -> {


                // The tag is the item stored by the most recent bind, so a recycled holder always
                // acts on the item it currently shows.
                Item item = (Item) view.getTag();
                if(item.getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ctn_click", "Click", "RecommendedAd");
                    try {
                        String adUrl = item.getAdUrl();
                        // A null ad URL opens nothing. Any exception from building or loading the
                        // page is printed and swallowed, so a bad URL cannot crash the click.
                        if ((adUrl != null)) {
                            WebPageLoader loader = new WebPageLoader.Builder(mContext, adUrl).section("Around The Web").build();
                            loader.loadWithChromeTab();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else{
                    // For non-content items the click does not navigate. It only writes the item's
                    // title into the title view registered during bind.
                    AdView adView = (AdView) view;
                    ((TextView)adView.getTitleView()).setText(item.getTitle());
                }
            });
        }
    }
}
