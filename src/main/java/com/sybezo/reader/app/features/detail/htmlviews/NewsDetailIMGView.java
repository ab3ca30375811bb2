/*
 * Renders one inline image from a news story body inside a recycled list row, and opens a
 * full-screen gallery of all the story's inline images when tapped. Binding sizes the image to the
 * screen width, narrowed for boxed content, asks for a resized URL at that width, and stores the
 * item as tags so onClick can read it back. onClick needs setInlineImages to have been called
 * first, because it walks that list to build the gallery pages and to find the tapped image's
 * position.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.photostory.ExpandableImageView;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class NewsDetailIMGView extends BaseItemView<NewsDetailIMGView.CustomViewHolder> implements View.OnClickListener {
    /**
     * Called in place of opening the gallery while clicks are disabled; when null, such a tap does
     * nothing.
     */
    private onInlineClickListener listener;
    /**
     * Passed to bindImageURL on every bind; stays false unless setImageDownload is called.
     */
    private boolean isImageDownload;
    /**
     * Inline images of the story in order; the index of the tapped image becomes the gallery's
     * starting page.
     */
    private ArrayList<NewsDetailBaseTagItem> mInlineImages;

    /**
     * Constructor
     *
     * @param context Context object.
     */
    public NewsDetailIMGView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, obj, isScrolling);
        // The GIF play/pause overlay is hidden on every bind; the null check covers a layout
        // without that view.
        if (viewHolder.mGipPlayPause != null) {
            viewHolder.mGipPlayPause.setVisibility(View.GONE);
        }
        NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) obj;
        int width=DeviceUtil.getScreenWidth(mContext);
        // Boxed content loses 16dp on each side, e.g. a 1080px screen at density 3 gives 1080 - 48
        // - 48 = 984px, and only in this case are the layout width and image width set explicitly.
        if(newsDetailBaseTagItem.isInsideBoxContent()) {
           width-= Utils.convertDPToPixels(16.0F, mContext);
           width-= Utils.convertDPToPixels(16.0F, mContext);
           viewHolder.mImageView.getLayoutParams().width = width;
            viewHolder.mImageView.setImageWidth(width);
        }
        // The display width is passed so the fetched image is sized to how it is drawn.
        String url = URLUtil.getResizedUrl(newsDetailBaseTagItem.getSrc(), width, 0, 3);
        // The item is also kept under a secondary key on the image view, leaving its default tag
        // free.
        viewHolder.mImageView.setTag(R.id.seconday_key_recycler_item, newsDetailBaseTagItem);
        viewHolder.mImageView.bindImageURL(url,isImageDownload);
        // onClick reads the item back with getTag() on the clicked view.
        viewHolder.itemView.setTag(newsDetailBaseTagItem);
        if (viewHolder.tv_caption != null) {
            // The caption is hidden when empty, so a recycled row does not keep a caption from an
            // earlier item.
            if (!TextUtils.isEmpty(newsDetailBaseTagItem.getCaption())) {
                viewHolder.tv_caption.setText(newsDetailBaseTagItem.getCaption());
                viewHolder.tv_caption.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_caption.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.story_html_custom_image_view, parent, false);
        return new CustomViewHolder(view);
    }

    public void setImageDownload(boolean isImageDownload) {
        this.isImageDownload = isImageDownload;
    }

    public class CustomViewHolder extends BaseViewHolder {
        ExpandableImageView mImageView;
        TextView mCaption;
        ImageView mGipPlayPause;
        TextView tv_caption;

        /**
         * Constructor
         *
         * @param view Holder view
         */
        public CustomViewHolder(View view) {
            super(view);
            mImageView = (ExpandableImageView) view.findViewById(R.id.html_image_view);
            mCaption = (TextView) view.findViewById(R.id.img_caption);
            mGipPlayPause = (ImageView) view.findViewById(R.id.gif_play_pause);
            tv_caption= (TextView) view.findViewById(R.id.tv_caption);
        }

        /**
         * Fills mCaption, a different view from tv_caption, with HTML-parsed text; bind does not
         * call it.
         */
        public void setCaption(String caption) {
            if (TextUtils.isEmpty(caption)) {
                mCaption.setVisibility(View.GONE);
            } else {
                mCaption.setVisibility(View.VISIBLE);
                mCaption.setText(Html.fromHtml(caption));
            }
        }
    }

    /**
     * Protected hook whose result becomes each gallery item's content status; it returns null
     * here.
     */
    protected String getContentStatus() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // With clicks disabled, the tap is only forwarded to the listener and the gallery never
        // opens.
        if (isClickDisable()) {
            if (listener != null) {
                listener.onInlineClick();
            }
            return;
        }
        NewsDetailBaseTagItem item = (NewsDetailBaseTagItem) view.getTag();
        if (!TextUtils.isEmpty(item.getSrc())) {
//            tracking
            if (item != null) {
                ListItem listItem = item.getDetailItem();
                ImageView holder = (ImageView) ((ViewGroup) view.getParent()).findViewById(R.id.html_image_view);
                Drawable drawable = null;
                // A drawable that converts to a GIF drawable is logged as "Gif"; anything else,
                // including no drawable, is logged as "Photo" with an extra "inline-photo" label
                // part.
                if (holder.getDrawable() != null) {
                    drawable = Utils.getGifDrawable(holder.getDrawable());
                }
                if (drawable != null) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media", "Gif", Utils.toGAString(listItem.getContentStatus(), listItem.getTemplate(),listItem.getHeadLine()));

                } else {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media", "Photo", Utils.toGAString(listItem.getContentStatus(), listItem.getTemplate(), "inline-photo",listItem.getHeadLine()));
                }
            }

            // The text after the first '=' serves as the image's identity, e.g. "x?id=123" gives
            // "123"; with no '=', indexOf returns -1 and the whole string is kept.
            String tempSrc = item.getSrc().substring((item.getSrc().indexOf("=") + 1), item.getSrc().length());
            if (!TextUtils.isEmpty(tempSrc)) {
                Intent showActivityIntent = new Intent(mContext, ShowCaseActivity.class);
                ArrayList<ListItem> boItems = new ArrayList<>();

                int PagePosition = 0;
                // Every inline image becomes a gallery page whose id is its suffix; the loop does
                // not break, so the last case-insensitive match sets the position, and it stays 0
                // if none matches.
                for (int i = 0; i < mInlineImages.size(); i++) {

                    String other_src = mInlineImages.get(i).getSrc();
                    String src = other_src.substring((other_src.indexOf("=") + 1), other_src.length());
                    if (!TextUtils.isEmpty(tempSrc) && tempSrc.equalsIgnoreCase(src)) {
                        PagePosition = i;
                    }

                    ListItem showCase = new ShowCaseItems().new ShowCaseItem();
                    showCase.setContentStatus(getContentStatus());
                    showCase.setId(src);
                    boItems.add(showCase);
                }
                // The page list, start position and toolbar flags are read back by
                // ShowCaseActivity under these keys.
                showActivityIntent.putExtra("business_object", boItems);
                showActivityIntent.putExtra("PagerPosition", PagePosition);
                showActivityIntent.putExtra("isBookmarkVisible", true);
                showActivityIntent.putExtra("ActionBarName", MasterFeedConstants.NEWS);
                showActivityIntent.putExtra("SetToolbar", false);
                mContext.startActivity(showActivityIntent);
            }
        }
    }

    public void setOnInlineClickedListener(onInlineClickListener listener) {
        this.listener = listener;
    }

    public void setInlineImages(ArrayList<NewsDetailBaseTagItem> items) {
        mInlineImages = items;
    }
}
