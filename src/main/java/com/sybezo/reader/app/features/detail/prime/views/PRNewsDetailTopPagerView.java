/*
 * Shows a story's lead media as a swipeable pager of videos, photos and galleries. Each page can
 * carry overlay headline and caption text, and a tap opens a full-screen viewer. addPagerImages
 * must be called first. It merges the story's three media lists into one ordered list, tags each
 * entry's template, sizes a CustomViewPager from the first entry, and hands it to the inherited
 * pager with getPagerView as the page factory. getPagerView builds each page on demand, loading a
 * sized image and placing overlay text, while onViewClicked routes a tap by template to an
 * analytics event plus a showcase, a gallery handler or a video player. The per-page view and item
 * fields are overwritten by each page build (and the item also by each tap), so they refer to the
 * latest page rather than a fixed one.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.TOICustomSizeImageView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.htmlviews.onInlineClickListener;
import com.sybezo.reader.app.features.detail.interfaces.TopPagerInterface;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.settings.ImageStatusHandler;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.ShowCaseItems.ShowCaseItem;
import com.sybezo.reader.model.StoryFeedItems;
import com.sybezo.reader.model.StoryFeedItems.StoryFeedImageItems;
import com.sybezo.reader.model.StoryFeedItems.StoryFeedItem;

import java.util.ArrayList;

public class PRNewsDetailTopPagerView extends PrimeIndicatingViewPager implements TopPagerInterface {
    private Context mContext;
    private LayoutInflater mInflater;
    private TOICustomSizeImageView topImageView;
    /**
     * Merged media list in the order videos, photos, galleries; a pager position indexes into it.
     * It stays null until addPagerImages runs.
     */
    private ArrayList<StoryFeedImageItems> combinedArrayNewsDetailImages;
    /**
     * Entry of the page most recently built or tapped. setCaptionAtPlace and setTextProperty read
     * its caption colors, so it must be set before they run.
     */
    private StoryFeedImageItems mStoryFeedImageItems;
    /**
     * Screen width in pixels, read in addPagerImages; each page's image size and the pager height
     * scale from it.
     */
    private int deviceWidht;
    /**
     * The four overlay text slots of the latest inflated page. getPagerView rebinds them, and
     * reset hides them before any text is placed.
     */
    private TOITextView topCenter;
    private TOITextView bottomCenter;
    private TOITextView centerLeft;
    private TOITextView centerRight;
    /**
     * Story passed to addPagerImages. It supplies the headline, the analytics fields, the
     * prime-blocker state and the images array used by the showcase.
     */
    private StoryFeedItem mStoryFeedItem;
    /**
     * When true, pages load images with bindImageURL even if the global image setting would choose
     * the cache-based binding.
     */
    private boolean isImageDownload;
    /**
     * Notified only when a tap lands while the story has a prime blocker; navigation is skipped in
     * that case.
     */
    private onInlineClickListener listener;

    /**
     * Both constructors resolve the context through Utils.scanForActivity and build the inflater
     * from it. That same context later starts activities and is cast to Activity for the video
     * transition.
     */
    public PRNewsDetailTopPagerView(Context context) {
        super(context);
        this.mContext = Utils.scanForActivity(context);
        this.mInflater = LayoutInflater.from(mContext);
    }

    public PRNewsDetailTopPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = Utils.scanForActivity(context);
        this.mInflater = LayoutInflater.from(mContext);
    }


    private ArrayList<StoryFeedItems.StoryFeedImageItems> getCombinedArrayNewsDetailImages() {
        return combinedArrayNewsDetailImages;
    }

    /**
     * Gates the overlay headline and caption. addPagerImages sets it on every loop pass. When the
     * story has any media, it ends true only when photos are present and gallery items are not;
     * with no media it keeps its earlier value.
     */
    private boolean isImageOrGif = false;

    /**
     * Builds the page for one merged-list position. Inflating with a null root leaves layout
     * params to the pager. The shared view fields are repointed at this page, so the overlay
     * helpers called below act on it.
     */
    private View getPagerView(final int position) {
        View view = mInflater.inflate(R.layout.p_news_top_image, null, false);

        topImageView = (TOICustomSizeImageView) view.findViewById(R.id.iv_top_image);
        TextView tv_duartion = (TextView) view.findViewById(R.id.tv_video_time);
        TextView tv_credit = (TextView) view.findViewById(R.id.tv_credit);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

        topCenter = (TOITextView) view.findViewById(R.id.topCenter);
        bottomCenter = (TOITextView) view.findViewById(R.id.bottomCenter);
        centerLeft = (TOITextView) view.findViewById(R.id.centerLeft);
        centerRight = (TOITextView) view.findViewById(R.id.centerRight);

        // Hide all four overlay slots so that only the placements set below end up visible.
        reset();

        // Set the shared entry before the caption helpers run, since they read its colors.
        mStoryFeedImageItems = combinedArrayNewsDetailImages.get(position);
        if ("video".equalsIgnoreCase(mStoryFeedImageItems.getTemplate())) {
            tv_duartion.setText(mStoryFeedImageItems.getDuration());
            tv_duartion.setVisibility(View.VISIBLE);
        } else {
            tv_duartion.setVisibility(View.GONE);
        }

        // Only videos and galleries show an overlay icon
        int resId = -1;
        if ("video".equalsIgnoreCase(mStoryFeedImageItems.getTemplate())) {
            resId = R.drawable.ic_video;
        } else if ("gallery".equalsIgnoreCase(mStoryFeedImageItems.getTemplate())) {
            resId = R.drawable.ic_slide_show;
        }

        if (resId == -1) {
            iv_icon.setVisibility(View.GONE);
        } else {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(resId);
        }

        // Prefer the explicit image id; an empty imageid falls back to the entry's own id.
        String imageId = "";
        if (!TextUtils.isEmpty(mStoryFeedImageItems.getImageid())) {
            imageId = mStoryFeedImageItems.getImageid();
        } else {
            imageId = mStoryFeedImageItems.getId();
        }

        // Fill the thumbnail URL template from the master feed; when that returns null, use the
        // full photo template instead.
        String imgUri = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", imageId);
        if (imgUri == null) {
            imgUri = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", imageId);
        }

        String url = "";
        // Feed dimensions are parsed into ints, and the sizing below uses them only when both are
        // positive.
        int autoWidth = Utils.parseIntValue(mStoryFeedImageItems.getWidth());
        int autoHeight = Utils.parseIntValue(mStoryFeedImageItems.getHeight());

        // With known dimensions, the view keeps the feed's size and the requested image is scaled
        // to screen width. For example, a 1080 px screen and a 1200x800 source give newHeight
        // 1080*800/1200 = 720, with integer division truncating.
        if (autoHeight > 0 & autoWidth > 0) {
            topImageView.setCustomWidth(autoWidth);
            topImageView.setCustomHeight(autoHeight);
            int newHeight = (deviceWidht * autoHeight) / autoWidth;
            url = (URLUtil.getCustomImageUrl(1.0f, deviceWidht, newHeight, imgUri));
        } else {
            topImageView.setCustomWidth(deviceWidht);
            topImageView.setCustomHeight(deviceWidht * 9 / 16);

            url = (URLUtil.get16x9FullScreenURLDynamicResizeMode(mContext, imgUri));

        }
        // Either the per-call download flag or the global image setting selects bindImageURL;
        // otherwise the cache-based binding is used.
        if (isImageDownload || ImageStatusHandler.isImageToBeDownloaded()) {
            topImageView.bindImageURL(url);
        } else {
            topImageView.bindImageURLUsingCache(url);
        }

        // The headline is placed first, then the caption. If both use the same placement, the
        // caption's text, size and font replace the headline's in that slot.
        if (isImageOrGif) {
            // The headline is shown only when present, non-empty and not flagged hidden by the
            // string "true" (case-insensitive).
            if (mStoryFeedItem.getHeadline() != null && !TextUtils.isEmpty(mStoryFeedItem.getHeadline().getHl()) && !"true".equalsIgnoreCase(mStoryFeedItem.getHeadline().getHideHeadline())) {
                setHeadlineAtPlace(mStoryFeedItem.getHeadline().getHl(), mStoryFeedItem.getHeadline().getPlacement());
            }

            // A caption also needs a non-empty placement; without one it is not shown.
            if (!TextUtils.isEmpty((mStoryFeedImageItems.getCaption()))) {
                if (!TextUtils.isEmpty((mStoryFeedImageItems.getPlacement()))) {
                    setCaptionAtPlace(mStoryFeedImageItems.getCaption(), mStoryFeedImageItems.getPlacement());
                }
            }
        }

        // The lambda captures this page's position, so a tap resolves its own entry rather than
        // the shared field.
        view.setOnClickListener(view1 -> onViewClicked(view1, position));
        return view;
    }

    /**
     * Routes a tap on a page. Under a prime blocker the listener is told and no screen opens, even
     * if the listener is null.
     */
    private void onViewClicked(View view1, int position) {
        if (mStoryFeedItem != null && mStoryFeedItem.isPrimeBlockerAdded()) {
            if (listener != null) {
                listener.onInlineClick();
            }
            return;
        }
        // Re-read the entry by position, because the shared field may point at a page built later,
        // such as a neighbour the pager prepared.
        mStoryFeedImageItems = combinedArrayNewsDetailImages.get(position);
        // Photos open the showcase. Each branch sends its own analytics label: lead-photo,
        // lead-slideshow or lead-video.
        if ("photo".equalsIgnoreCase(mStoryFeedImageItems.getTemplate())) {
            String gaString = Utils.toGAString(mStoryFeedItem.getContentStatus(), mStoryFeedItem.getTemplate(),
                    "lead-photo", mStoryFeedItem.getHeadLine());
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media", "Photo",
                    gaString);
            Intent intent = new Intent(mContext, ShowCaseActivity.class);
            ArrayList<ShowCaseItems.ShowCaseItem> mShowCaseArray = new ArrayList<>();
            // The showcase gets only the story's images array, not the merged list.
            // "PagerPosition" is the tapped photo's place within that images array.
            if (mStoryFeedItem != null && mStoryFeedItem.getImagesArray() != null &&
                    mStoryFeedItem.getImagesArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getImagesArray().size(); i++) {
                    ShowCaseItem mShowCaseItem = new ShowCaseItems().new ShowCaseItem();
                    mShowCaseItem.setCaption(mStoryFeedItem.getImagesArray().get(i).getCaption());
                    mShowCaseItem.setId(mStoryFeedItem.getImagesArray().get(i).getId());
                    mShowCaseItem.setTemplate(mStoryFeedItem.getImagesArray().get(i).getTemplate());
                    mShowCaseItem.setDomain(mStoryFeedItem.getImagesArray().get(i).getDomain());
                    mShowCaseArray.add(mShowCaseItem);
                }
            }
            // Only caption, id, template and domain are copied into each showcase item.
            intent.putExtra("business_object", mShowCaseArray);
            // indexOf finds the entry within the images array, which differs from the merged
            // position when videos come first. For example, with 2 videos and 2 photos, merged
            // position 3 is images index 1.
            intent.putExtra("PagerPosition", mStoryFeedItem.getImagesArray().indexOf(mStoryFeedImageItems));
            intent.putExtra("isBookmarkVisible", true);
            intent.putExtra("ActionBarName", MasterFeedConstants.NEWS);
            intent.putExtra("SetToolbar", false);
            intent.putExtra("analyticsText", "StoryImage/");
            mContext.startActivity(intent);
        } else if ("gallery".equalsIgnoreCase(mStoryFeedImageItems.getTemplate())) {
            String gaString = Utils.toGAString(mStoryFeedItem.getContentStatus(), mStoryFeedItem.getTemplate(),
                    "lead-slideshow", mStoryFeedItem.getHeadLine());
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media", "Slideshow",
                    gaString);
            HandleTemplates mHandleTemplates = new HandleTemplates(mContext, mStoryFeedImageItems.getId(), mStoryFeedImageItems.getDomain(), mStoryFeedImageItems.getTemplate(), null, null);
            mHandleTemplates.handleType();
        } else {
            if (NetworkUtil.hasInternetAccess(mContext)) {
                String gaString = Utils.toGAString(mStoryFeedItem.getContentStatus(), mStoryFeedItem.getTemplate(),
                        "lead-video", mStoryFeedItem.getHeadLine());
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media", "Video",
                        gaString);
                Intent i = new Intent(mContext, PrimeVideoShowActivity.class);
                // The player receives a NewsItem carrying only the entry's id and domain.
                ListItem item = new NewsItem();
                item.setId(mStoryFeedImageItems.getId());
                item.setDomain(mStoryFeedImageItems.getDomain());
                i.putExtra("channel_item", item);
                i.putExtra("screen_name", getResources().getString(R.string.label_inline_embed));
                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.transition_down_in_alpha, R.anim.transition_up_out_alpha);
            } else {
                MessageHelper.showSnackbar(view1, mContext.getString(R.string.no_connection_snackbar), Snackbar.LENGTH_LONG);
                return;
            }
        }
    }

    /**
     * Hides the overlay slots of the current page; the fields must already point at that page's
     * views.
     */
    private void reset() {
        topCenter.setVisibility(View.GONE);
        bottomCenter.setVisibility(View.GONE);
        centerLeft.setVisibility(View.GONE);
        centerRight.setVisibility(View.GONE);
    }

    /**
     * Maps a placement word to a slot and shows the caption there as plain text with caption
     * styling. Unknown words map to -1 and nothing is shown. pos must be non-null, because
     * switching on a null String throws; the only caller passes non-empty placements.
     */
    private void setCaptionAtPlace(String caption, String pos) {
        int position = -1;
        switch (pos) {
            case "top":
                position = 0;
                break;
            case "right":
                position = 1;
                break;
            case "left":
                position = 2;
                break;
            case "bottom":
                position = 3;
                break;
        }

        // Each case applies the caption color only when one is set, then the styling, then the
        // text, then makes the slot visible.
        switch (position) {
            case 0:
                if (!TextUtils.isEmpty(mStoryFeedImageItems.getCaptionColor())) {
                    setTextColor(topCenter, mStoryFeedImageItems.getCaptionColor());
                }
                setTextProperty(topCenter, false);

                topCenter.setText(caption);
                topCenter.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (!TextUtils.isEmpty(mStoryFeedImageItems.getCaptionColor())) {
                    setTextColor(centerRight, mStoryFeedImageItems.getCaptionColor());
                }
                setTextProperty(centerRight, false);

                centerRight.setText(caption);
                centerRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (!TextUtils.isEmpty(mStoryFeedImageItems.getCaptionColor())) {
                    setTextColor(centerLeft, mStoryFeedImageItems.getCaptionColor());
                }
                setTextProperty(centerLeft, false);

                centerLeft.setText(caption);
                centerLeft.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (!TextUtils.isEmpty(mStoryFeedImageItems.getCaptionColor())) {
                    setTextColor(bottomCenter, mStoryFeedImageItems.getCaptionColor());
                }
                setTextProperty(bottomCenter, false);

                bottomCenter.setText(caption);
                bottomCenter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Uses the same slot mapping as captions, but a null placement becomes empty and simply shows
     * nothing. The headline is parsed as HTML into a spannable, styled as a header, and colored
     * from the headline's cc value.
     */
    private void setHeadlineAtPlace(String caption, String pos) {
        int position = -1;
        switch (pos == null ? "" : pos) {
            case "top":
                position = 0;
                break;
            case "right":
                position = 1;
                break;
            case "left":
                position = 2;
                break;
            case "bottom":
                position = 3;
                break;
        }

        switch (position) {
            case 0:
                if (!TextUtils.isEmpty(mStoryFeedItem.getHeadline().getCc())) {
                    setTextColor(topCenter, mStoryFeedItem.getHeadline().getCc());
                }
                setTextProperty(topCenter, true);

                topCenter.setText(Html.fromHtml(caption), TextView.BufferType.SPANNABLE);
                topCenter.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (!TextUtils.isEmpty(mStoryFeedItem.getHeadline().getCc())) {
                    setTextColor(centerRight, mStoryFeedItem.getHeadline().getCc());
                }
                setTextProperty(centerRight, true);

                centerRight.setText(Html.fromHtml(caption), TextView.BufferType.SPANNABLE);
                centerRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (!TextUtils.isEmpty(mStoryFeedItem.getHeadline().getCc())) {
                    setTextColor(centerLeft, mStoryFeedItem.getHeadline().getCc());
                }
                setTextProperty(centerLeft, true);

                centerLeft.setText(Html.fromHtml(caption), TextView.BufferType.SPANNABLE);
                centerLeft.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (!TextUtils.isEmpty(mStoryFeedItem.getHeadline().getCc())) {
                    setTextColor(bottomCenter, mStoryFeedItem.getHeadline().getCc());
                }
                setTextProperty(bottomCenter, true);

                bottomCenter.setText(Html.fromHtml(caption), TextView.BufferType.SPANNABLE);
                bottomCenter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Parses the color string with Color.parseColor. A value it rejects is logged, and the view
     * keeps its current color.
     */
    private void setTextColor(TextView textView, String color) {
        try {
            if (!TextUtils.isEmpty(color)) {
                textView.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            LoggerUtil.d("Color Exception", " Exception in setting Color ");
        }
    }

    /**
     * Styles a slot either as a headline (transparent background, size 22, bold font from assets)
     * or as a caption (size 14, regular font). Padding is cleared first, so only a caption with a
     * background color gets the 2 dp inset.
     */
    private void setTextProperty(TextView textView, boolean isHeader) {
        textView.setPadding(0, 0, 0, 0);
        if (isHeader) {
            try {
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setTextSize(22);
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
                textView.setTypeface(font);
            } catch (Exception e) {
                LoggerUtil.d("Font Exception", " Exception in setting Bold Font in Heading ");
            }
        } else {
            try {
                // The caption background parse shares one try block with size and font. An
                // unparseable background color therefore also skips the size 14 and the regular
                // font, though the padding is already applied.
                if (TextUtils.isEmpty(mStoryFeedImageItems.getCaptionBackgroundColor())) {
                    textView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    int padding = Utils.convertDPToPixels(2, mContext);
                    textView.setPadding(padding, padding, padding, padding);
                    textView.setBackgroundColor(Color.parseColor(mStoryFeedImageItems.getCaptionBackgroundColor()));
                }
                textView.setTextSize(14);
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                textView.setTypeface(font);
            } catch (Exception e) {
                LoggerUtil.d("Font Exception", " Exception in setting Regular Font in Caption ");
            }
        }
    }

    /**
     * Entry point; it must run before the pager shows anything. It rebuilds the merged list as
     * videos, then photos, then galleries, stamping each entry's template in place on the story's
     * own items so that later template checks work. A null story leaves an empty list and sets no
     * pager.
     */
    @Override
    public void addPagerImages(StoryFeedItem mStoryFeedItem, boolean setToImmage) {
        this.mStoryFeedItem = mStoryFeedItem;
        this.isImageDownload = setToImmage;

        combinedArrayNewsDetailImages = new ArrayList<>();

        if (mStoryFeedItem != null) {
            if (mStoryFeedItem.getVideosArray() != null && mStoryFeedItem.getVideosArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getVideosArray().size(); i++) {
                    mStoryFeedItem.getVideosArray().get(i).setTemplate("video");
                    combinedArrayNewsDetailImages.add(mStoryFeedItem.getVideosArray().get(i));
                    isImageOrGif = false;
                }
            }

            if (mStoryFeedItem.getImagesArray() != null && mStoryFeedItem.getImagesArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getImagesArray().size(); i++) {
                    mStoryFeedItem.getImagesArray().get(i).setTemplate("photo");
                    combinedArrayNewsDetailImages.add(mStoryFeedItem.getImagesArray().get(i));
                    isImageOrGif = true;
                }
            }

            if (mStoryFeedItem.getGalleryItemsArray() != null && mStoryFeedItem.getGalleryItemsArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getGalleryItemsArray().size(); i++) {
                    mStoryFeedItem.getGalleryItemsArray().get(i).setTemplate("gallery");
                    combinedArrayNewsDetailImages.add(mStoryFeedItem.getGalleryItemsArray().get(i));
                    isImageOrGif = false;
                }
            }

            deviceWidht = DeviceUtil.getScreenWidth(mContext);
            CustomViewPager customPager = new CustomViewPager(mContext);

            if (combinedArrayNewsDetailImages != null && combinedArrayNewsDetailImages.size() > 0) {
                // Pager height follows the first entry's aspect ratio at screen width, e.g. a 1080
                // px screen and an 800x600 entry give 810. An unknown size uses 16:9.
                int width = Utils.parseIntValue(combinedArrayNewsDetailImages.get(0).getWidth());
                int height = Utils.parseIntValue(combinedArrayNewsDetailImages.get(0).getHeight());

                if (width > 0 && height > 0) {
                    customPager.setDynamicWidthHeightRatio((deviceWidht * height) / width);
                } else {
                    customPager.setDynamicWidthHeightRatio(deviceWidht * 9 / 16);
                }
            } else {
                customPager.setDynamicWidthHeightRatio(deviceWidht * 9 / 16);
            }

            // The adapter receives the page count and a factory that builds each page through
            // getPagerView.
            customPager.setAdapterParams(combinedArrayNewsDetailImages.size(), (position, viewGroup) -> getPagerView(position));
            setViewPager(customPager);

            // Only page selection is handled here; it is forwarded to the inherited indicator
            // handler.
            customPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    onIndicatorPageChangeListener(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * True once addPagerImages has produced at least one entry of any kind, videos and galleries
     * included. False before the first call.
     */
    @Override
    public boolean isImageAvailable() {
        if (getCombinedArrayNewsDetailImages() != null && getCombinedArrayNewsDetailImages().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The listener is used only for taps while the story has a prime blocker.
     */
    public void setOnInlineClickedListener(onInlineClickListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the given visibility to this whole pager view.
     */
    @Override
    public void setViewVisibility(int visibility) {
        this.setVisibility(visibility);
    }
}
