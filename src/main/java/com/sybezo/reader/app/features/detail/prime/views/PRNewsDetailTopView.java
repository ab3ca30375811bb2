/*
 * Renders the media strip at the top of a story detail screen. Binding collects the item's videos,
 * images and gallery entries into one list, sizes the pager from the first entry's dimensions,
 * then hands the whole item to the pager. The holder reads the listener field only when it is
 * constructed. So setOnInlineClickedListener must be called before onCreateHolder for clicks to
 * reach a holder, and a later call does not reach holders already built.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.htmlviews.onInlineClickListener;
import com.sybezo.reader.app.features.detail.interfaces.TopPagerInterface;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;

public class PRNewsDetailTopView extends BaseItemView<PRNewsDetailTopView.CustomViewHolder> {

	private onInlineClickListener listener;

	public void setOnInlineClickedListener(onInlineClickListener listener) {
		this.listener = listener;
	}

	public PRNewsDetailTopView(Context context) {
		super(context);
	}

	@Override
	public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
		StoryFeedItems.StoryFeedItem mStoryFeedItem = (StoryFeedItems.StoryFeedItem) object;
		ArrayList<StoryFeedItems.StoryFeedImageItems> storyFeedImageItemsArrayList = getStoryFeedImageItems(mStoryFeedItem);
		// The collected list is used only to size the pager; the pager itself receives the whole
		// item, not this list.
		calculateAndSetHeight(holder, storyFeedImageItemsArrayList);
		holder.mNewsDetailTopPagerView.addPagerImages(mStoryFeedItem, true);
	}

	/**
	 * Picks a height-to-width ratio from the first entry. Example: 1280 wide by 720 high gives 720
	 * / 1280 = 0.5625. An empty list, or a width or height that parses to zero or below, falls
	 * back to the same 0.5625. When the sizes are valid but the pager is another
	 * TopPagerInterface, the height is left unchanged.
	 */
	private void calculateAndSetHeight(CustomViewHolder holder, ArrayList<StoryFeedItems.StoryFeedImageItems> storyFeedImageItemsArrayList){
		if (storyFeedImageItemsArrayList.size() > 0) {
			int onBindImageWidth = Utils.parseIntValue(storyFeedImageItemsArrayList.get(0).getWidth());
			int onBindImageHeight = Utils.parseIntValue(storyFeedImageItemsArrayList.get(0).getHeight());
			if (onBindImageWidth > 0 && onBindImageHeight > 0) {
				if (holder.mNewsDetailTopPagerView instanceof PRNewsDetailTopPagerView) {
					float widthByHeight = (float) onBindImageHeight / (float) onBindImageWidth;
					setHeightOfView(holder, widthByHeight);
				}
			} else {
				setHeightOfView(holder, 0.5625f);
			}

		} else {
			setHeightOfView(holder, 0.5625f);
		}
	}

	/**
	 * Order is videos, then images, then gallery items, so a video, when present, decides the
	 * height. Each entry's template is overwritten on the model object itself on every bind, and a
	 * null item yields an empty list.
	 */
	private ArrayList<StoryFeedItems.StoryFeedImageItems> getStoryFeedImageItems(
			StoryFeedItems.StoryFeedItem mStoryFeedItem) {
		ArrayList<StoryFeedItems.StoryFeedImageItems> storyFeedImageItemsArrayList = new ArrayList<>();
		if (mStoryFeedItem != null) {

			if (mStoryFeedItem.getVideosArray() != null && mStoryFeedItem.getVideosArray().size() > 0) {
				for (int i = 0; i < mStoryFeedItem.getVideosArray().size(); i++) {
					mStoryFeedItem.getVideosArray().get(i).setTemplate("video");
					storyFeedImageItemsArrayList.add(mStoryFeedItem.getVideosArray().get(i));
				}
			}

			if (mStoryFeedItem.getImagesArray() != null && mStoryFeedItem.getImagesArray().size() > 0) {
				for (int i = 0; i < mStoryFeedItem.getImagesArray().size(); i++) {
					mStoryFeedItem.getImagesArray().get(i).setTemplate("photo");
					storyFeedImageItemsArrayList.add(mStoryFeedItem.getImagesArray().get(i));
				}
			}

			if (mStoryFeedItem.getGalleryItemsArray() != null && mStoryFeedItem.getGalleryItemsArray().size() > 0) {
				for (int i = 0; i < mStoryFeedItem.getGalleryItemsArray().size(); i++) {
					(mStoryFeedItem.getGalleryItemsArray().get(i)).setTemplate("gallery");
					storyFeedImageItemsArrayList.add(mStoryFeedItem.getGalleryItemsArray().get(i));
				}
			}
		}
		return storyFeedImageItemsArrayList;
	}

	/**
	 * The cast to int truncates toward zero: a 1080-pixel screen with ratio 0.5625 gives 607.5,
	 * stored as 607. Only the height is changed; the width stays as the layout defines it.
	 */
	private void setHeightOfView(CustomViewHolder holder, float widthByHeight){
		int screenWidth = DeviceUtil.getScreenWidth(mContext);
		int height = (int) ((float)screenWidth * widthByHeight);
		((PRNewsDetailTopPagerView)holder.mNewsDetailTopPagerView).getLayoutParams().height = height;
	}

	@Override
	public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.pr_news_detail_top_view, parent, false);
		return new CustomViewHolder(view);
	}

	protected class CustomViewHolder extends RecyclerView.ViewHolder {
		TopPagerInterface mNewsDetailTopPagerView;

		public CustomViewHolder(View view) {
			super(view);
			// top_pager may be any TopPagerInterface. Only a PRNewsDetailTopPagerView gets the
			// inline click listener, and it gets whatever the field holds at this moment, possibly
			// null.
			mNewsDetailTopPagerView = view.findViewById(R.id.top_pager);
			if (mNewsDetailTopPagerView instanceof PRNewsDetailTopPagerView) {
                ((PRNewsDetailTopPagerView) mNewsDetailTopPagerView).setOnInlineClickedListener(listener);
            }
		}
	}
}
