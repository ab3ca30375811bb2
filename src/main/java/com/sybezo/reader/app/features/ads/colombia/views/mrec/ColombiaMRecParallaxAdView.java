/*
 * Shows a parallax ad row. Each bind either hands the ad item to a ParallaxAdController that draws
 * into the parallax container, or collapses the row when there is no ad item. The controller is
 * created on first bind and kept in the item view's tag under key_controller, so later binds of
 * the same view reuse it. The holder records the row's inflated height so a row collapsed by an
 * empty bind can be restored by a later bind with an ad. A status label is hidden for app-exit ad
 * requests and shown otherwise.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.views.controller.ParallaxAdController;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaMRecParallaxAdView extends BaseColombiaListView<ColombiaMRecParallaxAdView.ThisViewHolder>{

    public ColombiaMRecParallaxAdView(Context mContext) {
        super(mContext);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ThisViewHolder viewHolder = new ThisViewHolder(
                mInflater.inflate(R.layout.colombia_mrec_parallax_adview, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object data, boolean isScrolling) {
        // The base class binds first, and this class then adds the parallax content.
        super.onBindViewHolder(viewHolder, data, isScrolling);

        NewsItems.NewsItem item = (NewsItems.NewsItem) data;
        if (item != null && item.getCtnItem() != null) {
            // The tag keeps one controller per item view, so recycled holders reuse it instead of
            // creating a new one each bind.
            ParallaxAdController parallaxAdController= (ParallaxAdController) viewHolder.itemView.getTag(R.string.key_controller);
            if(parallaxAdController==null){
                parallaxAdController= new ParallaxAdController();
                viewHolder.itemView.setTag(R.string.key_controller, parallaxAdController);
            }

            // A holder built without a parent (the show page's MREC) has no layout params.
            if(viewHolder.itemView.getLayoutParams()!=null){
                viewHolder.itemView.getLayoutParams().height=viewHolder.defaultHeight;
            }
            // The height is restored before the controller gets the data, so the controller draws
            // into a row at its normal size.
            parallaxAdController.setViewData(viewHolder.containerParallax,item);

            handleExitAdStatus(viewHolder, item);
        }else {
            // With no ad item the row is collapsed to 1 pixel high instead of 0. A later bind
            // with an ad item restores the inflated height.
            viewHolder.itemView.getLayoutParams().height=1;
        }
    }

    /**
     * App-exit ads hide the status label and every other request type, including a null item,
     * shows it; layouts without a tv_status view are left alone.
     */
    private void handleExitAdStatus(ThisViewHolder viewHolder, NewsItems.NewsItem item) {
        if(item!=null&&item.getRequestType()== ColombiaAdConstants.AD_REQUEST_TYPE.APP_EXIT_AD){
            if(viewHolder.tv_status!=null){
                viewHolder.tv_status.setVisibility(View.GONE);
            }
        }else {
            if(viewHolder.tv_status!=null){
                viewHolder.tv_status.setVisibility(View.VISIBLE);
            }
        }
    }


    public class ThisViewHolder extends BaseViewHolder {


        TextView tv_status;
        FrameLayout rootView;
        FrameLayout containerParallax;
        /**
         * Height from the layout params at construction, or WRAP_CONTENT when the view has none;
         * onBindViewHolder writes it back to undo the 1-pixel collapse.
         */
        int defaultHeight;

        public ThisViewHolder(View itemView) {
            super(itemView);
            defaultHeight=itemView.getLayoutParams()!=null?itemView.getLayoutParams().height:ViewGroup.LayoutParams.WRAP_CONTENT;
            tv_status= (TextView) itemView.findViewById(R.id.tv_status);
            rootView=(FrameLayout)itemView.findViewById(R.id.root);
            containerParallax= (FrameLayout) itemView.findViewById(R.id.container_parallax_mrec);
        }
    }

}
