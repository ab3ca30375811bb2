/*
 * Builds the swipeable lead-media strip at the top of a news detail. addPagerImages merges the
 * story's videos, photos and galleries into one list and tags each entry with its template. It
 * then reads the screen width and gives a CustomViewPager a page count and a factory. The factory
 * builds each page with getStoryImage, or a single placeholder page with setStoryImage when the
 * list is empty. Each page scales its image to the screen width, and a tap opens the photo
 * showcase, the gallery handler or the video player according to the template. The merged list,
 * the width and the download flag are fields set by addPagerImages, so it must run before any page
 * is built.
 */
package com.sybezo.reader.app.features.detail.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.library.controls.custompager.IndicatingViewPager;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.TOICustomSizeImageView;
import com.sybezo.reader.app.features.detail.interfaces.TopPagerInterface;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.settings.ImageStatusHandler;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.ShowCaseItems.ShowCaseItem;
import com.sybezo.reader.model.StoryFeedItems;
import com.sybezo.reader.model.StoryFeedItems.StoryFeedImageItems;
import com.sybezo.reader.model.StoryFeedItems.StoryFeedItem;

import java.util.ArrayList;

public class NewsDetailTopPagerView extends IndicatingViewPager implements TopPagerInterface {

    /**
     * Ordered as videos first, then photos, then galleries. It is rebuilt from scratch on every
     * addPagerImages call and is null before the first one.
     */
    private ArrayList<StoryFeedImageItems> combinedArrayNewsDetailImages;
    /**
     * When true, images are fetched with bindImageURL even if the global image setting would
     * otherwise use bindImageURLUsingCache.
     */
    private boolean isImageDownload;
    private LayoutInflater mInflater;
    private Context mContext;
    private StoryFeedItems.StoryFeedItem mStoryFeedItem;
    /**
     * Screen width in pixels, set in addPagerImages before the adapter can create pages. While it
     * is zero, every computed width and height would also be zero.
     */
    private int deviceWidht;

    public NewsDetailTopPagerView(Context context) {
        super(context);
        // The video tap path casts mContext to Activity for its transition, so this lookup has to
        // yield an activity for that path to work.
        this.mContext = Utils.scanForActivity(context);
        this.mInflater = LayoutInflater.from(mContext);
    }

    public NewsDetailTopPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = Utils.scanForActivity(context);
        this.mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Inflates one page for the merged-list entry at position. It sets the caption, the overlay
     * icons, the tap routing, the image size and the image URL from that entry's template and
     * dimensions.
     */
    private View getStoryImage(int position,
            final ArrayList<StoryFeedImageItems> combinedArrayNewsDetailImages) {
        final StoryFeedImageItems item = combinedArrayNewsDetailImages.get(position);
        View view = mInflater.inflate(R.layout.news_detail_imageview, null, false);
        TOICustomSizeImageView ivPhotoStory = view.findViewById(R.id.iv_newsdetail);
        View ivVideoIcon = view.findViewById(R.id.iv_video_icon);
        TextView captionText = view.findViewById(R.id.caption_text);
        // API levels above Android 9 (P) get a separate caption gradient drawable. Older levels
        // get the default one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            captionText.setBackground(mContext.getDrawable(R.drawable.gradient_caption_bg_10));
        }else {
            captionText.setBackground(mContext.getDrawable(R.drawable.gradient_caption_bg));
        }

        // The caption is parsed as HTML. With no caption, the text view keeps whatever visibility
        // the layout declares.
        if (item != null && !TextUtils.isEmpty(item.getCaption())) {
            captionText.setText(Html.fromHtml(item.getCaption()));
            captionText.setVisibility(VISIBLE);
        }
        ImageView ivSdlideShowIcon = view.findViewById(R.id.iv_SldieShow_icon);
        // Video shows the play icon, gallery shows the slideshow icon and photo hides both. Any
        // other template leaves the icons as the layout sets them.
        if ("video".equalsIgnoreCase(item.getTemplate())) {
            ivVideoIcon.setVisibility(VISIBLE);
            ivSdlideShowIcon.setVisibility(GONE);
        } else if ("photo".equalsIgnoreCase(item.getTemplate())) {
            ivVideoIcon.setVisibility(GONE);
            ivSdlideShowIcon.setVisibility(GONE);
        } else if ("gallery".equalsIgnoreCase(item.getTemplate())) {
            ivVideoIcon.setVisibility(GONE);
            ivSdlideShowIcon.setVisibility(VISIBLE);
        }
        ivPhotoStory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if ("photo".equalsIgnoreCase(item.getTemplate())) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                            "inline_media", "Photo",
                            "news/lead-photo/" + mStoryFeedItem.getHeadLine());
                    Intent intent = new Intent(mContext, ShowCaseActivity.class);
                    ArrayList<ShowCaseItem> pID = new ArrayList<>();
                    // The showcase list holds only the story's images, not videos or galleries.
                    // That is why the pager position is looked up in getImagesArray rather than in
                    // the merged list.
                    if (mStoryFeedItem != null && mStoryFeedItem.getImagesArray() != null && mStoryFeedItem.getImagesArray().size() > 0) {
                        for (int i = 0; i < mStoryFeedItem.getImagesArray().size(); i++) {
                            // ShowCaseItem is an inner class, so each item needs a fresh enclosing
                            // ShowCaseItems instance.
                            ShowCaseItem item = new ShowCaseItems().new ShowCaseItem();
                            item.setCaption(mStoryFeedItem.getImagesArray().get(i).getCaption());
                            item.setId(mStoryFeedItem.getImagesArray().get(i).getId());
                            item.setTemplate(mStoryFeedItem.getImagesArray().get(i).getTemplate());
                            item.setDomain(mStoryFeedItem.getImagesArray().get(i).getDomain());
                            pID.add(item);
                        }
                    }
                    intent.putExtra("business_object", pID);
                    // The pager position is the tapped photo's place in the image list sent above.
                    intent.putExtra("PagerPosition", mStoryFeedItem.getImagesArray().indexOf(item));
                    intent.putExtra("isBookmarkVisible", true);
                    intent.putExtra("ActionBarName", MasterFeedConstants.NEWS);
                    intent.putExtra("SetToolbar", false);
                    intent.putExtra("analyticsText", "StoryImage/");
                    mContext.startActivity(intent);
                } else if ("gallery".equalsIgnoreCase(item.getTemplate())) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                            "inline_media", "Slideshow",
                            "news/lead-slideshow/" + mStoryFeedItem.getHeadLine());
                    // Gallery taps hand the id, domain and template to HandleTemplates, which
                    // picks the screen to open.
                    HandleTemplates handleTemplate = new HandleTemplates(mContext, item.getId(), item.getDomain(), item.getTemplate(), null, null);
                    handleTemplate.handleType();
                } else {
                    // Every template other than photo and gallery takes this video path, which
                    // here means video entries. Without a connection it shows a snackbar and stops
                    // before logging analytics or starting the player.
                    if (!NetworkUtil.hasInternetAccess(mContext)) {
                        MessageHelper.showSnackbar(view, mContext.getString(R.string.no_connection_snackbar), Snackbar.LENGTH_LONG);
                        return;
                    }
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                            "inline_media", "Video",
                            "news/lead-video/" + mStoryFeedItem.getHeadLine());
                    Intent intent = new Intent(mContext, VideoShowDetailActivity.class);
                    // The video screen receives only an id and a domain, wrapped in a NewsItem,
                    // and loads everything else itself.
                    ListItem listItem = new NewsItems.NewsItem();
                    listItem.setId(item.getId());
                    listItem.setDomain(item.getDomain());
                    intent.putExtra("channel_item", listItem);
                    intent.putExtra("screen_name", getResources().getString(R.string.label_inline_embed));
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.transition_down_in_alpha, R.anim.transition_up_out_alpha);
                }
            }
        });

        // An explicit image id takes priority over the item id when building the image URL.
        String photoID = item.getId();
        if (!TextUtils.isEmpty(item.getImageid())) {
            photoID = item.getImageid();
        }

        // The <photoid> placeholder in the master-feed thumb template is replaced with photoID.
        // The full photo template is used only when getUrl returns null for the thumb.
        String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoID);
        if (null == imageUrl) {
            imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", photoID);
        }
        String parallaxImageUrl;

        int itemWidth = Utils.parseIntValue(item.getWidth());
        int itemHeight = Utils.parseIntValue(item.getHeight());


        if (itemHeight > 0 && itemWidth > 0) {
            ivPhotoStory.setCustomWidth(itemWidth);
            ivPhotoStory.setCustomHeight(itemHeight);
            // Height keeps the item's aspect ratio at screen width, using integer division. For
            // example, an 800x600 item on a 1080-pixel screen gives 600*1080/800 = 810.
            int height = itemHeight * deviceWidht / itemWidth;
            parallaxImageUrl = URLUtil.getCustomImageUrl(1, deviceWidht, height, imageUrl);


        } else {
            // Without usable dimensions the page falls back to 16:9 at screen width. For example,
            // 1080*9/16 = 607 after truncation.
            ivPhotoStory.setCustomWidth(deviceWidht);
            ivPhotoStory.setCustomHeight(deviceWidht * 9 / 16);
            parallaxImageUrl = URLUtil.get16x9FullScreenURLDynamicResizeMode(mContext, imageUrl);
        }


        // A network bind is used if either the per-story flag or the global image setting asks for
        // it. Otherwise only a cached copy is bound.
        if (isImageDownload || ImageStatusHandler.isImageToBeDownloaded()) {
            ivPhotoStory.bindImageURL(parallaxImageUrl);
        } else {
            ivPhotoStory.bindImageURLUsingCache(parallaxImageUrl);
        }

        return view;
    }

    /**
     * Builds the single placeholder page shown when the story has no media: a fixed drawable with
     * both overlay icons hidden and no tap handling.
     */
    private View setStoryImage() {
        View view = mInflater.inflate(R.layout.news_detail_imageview_noimage, null, false);
        TOIImageView ivPhotoStory = view
                .findViewById(R.id.iv_newsdetail);
        ImageView ivVideoICon = view.findViewById(R.id.iv_video_icon);
        ivPhotoStory.setVisibility(VISIBLE);
        ivVideoICon.setVisibility(GONE);
        ImageView ivSdlideShowIcon = view.findViewById(R.id.iv_SldieShow_icon);
        ivSdlideShowIcon.setVisibility(GONE);
        ivPhotoStory.setImageResource(R.drawable.ic_parallax_16_4_5);

        return view;
    }

    /**
     * Must be called before the strip is shown. It fills every field the page factory reads, then
     * attaches a freshly built pager and wires page changes to the indicator.
     */
    @Override
    public void addPagerImages(StoryFeedItem storyFeedItem,
            boolean isImageDown) {
        this.mStoryFeedItem = storyFeedItem;
        this.isImageDownload = isImageDown;
        combinedArrayNewsDetailImages = new ArrayList<>();
        if (mStoryFeedItem != null) {
            if (mStoryFeedItem.getVideosArray() != null && mStoryFeedItem.getVideosArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getVideosArray().size(); i++) {
                    // setTemplate changes the story's own item objects. These tags later drive the
                    // overlay icons and the tap routing in getStoryImage.
                    mStoryFeedItem.getVideosArray().get(i).setTemplate("video");
                    combinedArrayNewsDetailImages.add(mStoryFeedItem.getVideosArray().get(i));
                }
            }

            if (mStoryFeedItem.getImagesArray() != null && mStoryFeedItem.getImagesArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getImagesArray().size(); i++) {
                    // The photo loop tags the same objects that the photo tap later searches for
                    // with indexOf, which keeps the showcase position valid.
                    mStoryFeedItem.getImagesArray().get(i).setTemplate("photo");
                    combinedArrayNewsDetailImages.add(mStoryFeedItem.getImagesArray().get(i));
                }
            }

            if (mStoryFeedItem.getGalleryItemsArray() != null && mStoryFeedItem.getGalleryItemsArray().size() > 0) {
                for (int i = 0; i < mStoryFeedItem.getGalleryItemsArray().size(); i++) {
                    mStoryFeedItem.getGalleryItemsArray().get(i).setTemplate("gallery");
                    combinedArrayNewsDetailImages.add(mStoryFeedItem.getGalleryItemsArray().get(i));
                }
            }
        }

        // Measured after the list is built but before the adapter is set, so no page is sized with
        // a zero width.
        deviceWidht = DeviceUtil.getScreenWidth(mContext);

        CustomViewPager customViewPager = new CustomViewPager(mContext);
        if (combinedArrayNewsDetailImages.size() == 0) {
            // With no media the pager gets exactly one page, and the factory ignores both position
            // and container.
            customViewPager.setAdapterParams(1, (position, container) -> setStoryImage());
        } else {
            customViewPager.setAdapterParams(combinedArrayNewsDetailImages.size(), (position, container) -> getStoryImage(position, combinedArrayNewsDetailImages));

        }

        // Every page shares one pager height. An empty list uses a fixed 2.65 ratio; otherwise the
        // height comes from the first entry. For example, a first entry of 800x600 on a 1080-pixel
        // screen gives 810, and missing dimensions give 607.
        if (combinedArrayNewsDetailImages.size() == 0) {
            customViewPager.setFullScreenWidthAspectRatio(2.65f);
        } else {
            int w = Utils.parseIntValue(combinedArrayNewsDetailImages.get(0).getWidth());
            int h = Utils.parseIntValue(combinedArrayNewsDetailImages.get(0).getHeight());
            if (w > 0 && h > 0) {
                customViewPager.setDynamicWidthHeightRatio(h * deviceWidht / w);
            } else {
                customViewPager.setDynamicWidthHeightRatio(deviceWidht * 9 / 16);
            }
        }

        setRadius(10);
        setViewPager(customViewPager);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dots in step with the page the user swipes to. The scroll
                // callbacks are not needed for this.
                onIndicatorPageChangeListener(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Returns the live list rather than a copy. It is null until addPagerImages has run.
     */
    public ArrayList<StoryFeedItems.StoryFeedImageItems> getCombinedArrayNewsDetailImages() {
        return combinedArrayNewsDetailImages;
    }

    @Override
    public boolean isImageAvailable() {
        // False before addPagerImages and for stories with no videos, photos or galleries, even
        // though the placeholder page is still shown then.
        return (getCombinedArrayNewsDetailImages() != null && getCombinedArrayNewsDetailImages().size() > 0);
    }

    @Override
    public void setViewVisibility(int view) {
        // The parameter is a View visibility constant (VISIBLE, GONE and so on) applied to the
        // whole strip.
        setVisibility(view);

    }


}
