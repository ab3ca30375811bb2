/*
 * A big-image row item for photo galleries that shows a slideshow icon and a "SLIDESHOW" label. On
 * click it runs the base click handling, reads the news item from the clicked view's tag and logs
 * a bundle click when required. It then opens the item through a template handler built from the
 * item's id, domain and template, with the section tracking string set before handleType runs.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.content.Context;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MixedRow3Binding;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.views.BigImageRowItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.model.NewsItems;

public class PhotoGalleryRowItemView extends BigImageRowItemView {
    public PhotoGalleryRowItemView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The cast requires the clicked view's tag to hold a NewsItem; any other tag type throws
        // ClassCastException.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) v.getTag();
        PersonalisationUtil.logBundleClickIfRequired(newsItem);
        HandleTemplates handler = new HandleTemplates(mContext, newsItem.getId(), newsItem.getDomain(), newsItem.getTemplate(), null
                , null);
        handler.setStringOffset(newsItem.getSectionGtmStr());
        handler.handleType();
    }

    @Override
    protected void setInfoIcon(MixedRow3Binding mViewHolder) {
        mViewHolder.ivAction.setImageResource(R.drawable.slideshow_circle);
    }

    @Override
    protected String getActionText() {
        return "SLIDESHOW";
    }
}
