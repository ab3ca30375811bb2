/*
 * Shows one photo item as an inline slideshow teaser: a headline, an optional photo count, and a
 * full-width 16:9 thumbnail. The constructor inflates slide_show into this view and looks up the
 * child views once. prepareSlideSlowView then binds an item and stores it for the tap handler.
 * Tapping the image sends an analytics event and opens the item through HandleTemplates. The click
 * listener is installed only by prepareSlideSlowView, so taps do nothing until an item has been
 * bound.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.model.NewsItems;

public class NewsSlideShowView extends BaseView {
	private TOIImageView image_main_crossfade;
	private TextView tv_headline,tv_photo_count,tvLabelPhotos;
	private LinearLayout ll_PhotoCount;
	private NewsItems.NewsItem photoItem;
	private int mThumbSizeWidth;
	private int mThumbSizeHeight;

	public NewsSlideShowView(Context mContext,AttributeSet attrs) {
		super(mContext, attrs);
		this.mContext = mContext;
		mInflater.inflate(R.layout.slide_show, this);

		mThumbSizeWidth = DeviceUtil.getScreenWidth(mContext);
		// 16:9 height from the screen width using integer division; for example, 1080 * 9 / 16 =
		// 607.
		mThumbSizeHeight = mThumbSizeWidth * 9 /16;
		initUI();
	}

	private void initUI() {
		image_main_crossfade = (TOIImageView) findViewById(R.id.image_main_crossfade);
		tv_photo_count = (TextView) findViewById(R.id.tv_photo_count);
		tv_headline = (TextView) findViewById(R.id.tv_headline);
		tvLabelPhotos = (TextView) findViewById(R.id.tvLabelPhotos);
		ll_PhotoCount=(LinearLayout) findViewById(R.id.ll_PhotoCount);
		setStyle();
	}	

	private void setSlideClick() {
		image_main_crossfade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the stored photoItem when the tap happens, so the most recently bound item
				// is the one opened.
				AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_slideshow_tap", "Slideshow", "news/bottom-slideshow/" + photoItem.getHeadLine());
				new HandleTemplates(mContext,photoItem.getId(),photoItem.getDomain(),photoItem.getTemplate(),null,null).handleType();
			}
		});
	}
	
	private void setStyle(){
		FontUtil.setFonts(mContext,tv_headline,FontUtil.FontFamily.ROBOTO_BOLD);
		FontUtil.setFonts(mContext,tv_photo_count,FontUtil.FontFamily.ROBOTO_BOLD);
		FontUtil.setFonts(mContext,tvLabelPhotos,FontUtil.FontFamily.OPEN_SANS_REGULAR);
	}

	/**
	 * An empty headline or image id leaves the view's previous text or image in place, while an
	 * empty image count hides the count row.
	 */
	public void prepareSlideSlowView(NewsItems.NewsItem photoItem) {
		this.photoItem = photoItem;
		if(!TextUtils.isEmpty(photoItem.getHeadLine())){
			tv_headline.setText(photoItem.getHeadLine());
		}
		
		if(!TextUtils.isEmpty(photoItem.getImageCount())) {
			ll_PhotoCount.setVisibility(View.VISIBLE);
			tv_photo_count.setText(photoItem.getImageCount());
		}else
			ll_PhotoCount.setVisibility(View.GONE);
		
		if(!TextUtils.isEmpty(photoItem.getImageid())){
			// The thumbnail URL is built from the URL_THUMB feed entry with the image id passed
			// for the "<photoid>" token, then resized to the precomputed width and height.
			image_main_crossfade.bindImageURL(URLUtil.getResizedUrl(MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoItem.getImageid()),mThumbSizeWidth, mThumbSizeHeight));
		}
		// Called on every bind, which replaces the previous listener.
		setSlideClick();
	}

}
