/*
 * Binds one photo of a vertical showcase gallery into a recycled row: a position counter, a
 * bookmark star, the image, an agency credit and an expandable caption. Each bind also sends
 * analytics through AnalyticsManager and a SeldeLix screen event, and reports the row's adapter
 * position to the OnBindViewListener. The image is first laid out at a cached or default size.
 * When the drawable loads, the image is resized with a height animation, and the computed size is
 * cached by URL so later binds of the same image start at the right height. The holder's buttons
 * read the bound item back from the row tag to share it, toggle a bookmark, or pass it to the
 * ViewInteractor. The analytics field is injected in onCreateHolder and must be set before any
 * bind.
 */
package com.sybezo.reader.app.features.photos.vertical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.library.db.managers.BookmarkManager;
import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AnalyticsUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.seldelix.SeldeLixKeysConstants;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.ReadMoreOption;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.SeldeLixEventData;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ShowCaseVerticalItemView extends BaseItemView<ShowCaseVerticalItemView.ThisViewHolder> {

    /**
     * Duration in milliseconds of the height animation run when a loaded image changes the view's
     * height.
     */
    public static final int IMAGE_EXPAND_ANIMATION_TIME_MILLIS = 50;
    @Inject
    Analytics analytics;
    private OnBindViewListener onBindViewListener;
    private ViewInteractor viewInteractor;
    /**
     * The screen width read once at construction, so it stays fixed for the life of this object;
     * every image is laid out at this width.
     */
    private final int DEFAULT_IMAGE_WIDTH;
    /**
     * A 4:3 placeholder height; for example, a width of 1080 gives 1080 * 3 / 4 = 810.
     */
    private final int DEFAULT_IMAGE_HEIGHT;
    /**
     * Query parameters appended to every thumbnail URL: screen width, showcase resize mode and
     * full quality.
     */
    private final String URL_SUFFIX;
    /**
     * Image sizes computed on earlier loads, keyed by the full thumbnail URL including the suffix.
     * The map is shared by every holder this object creates, so a size found once is reused on
     * later binds.
     */
    private Map<String, Point> imageUrlDimensionMap;

    /**
     * Computes the fixed sizes and the URL suffix; the package constructor chains here and then
     * stores the two callbacks.
     */
    private ShowCaseVerticalItemView(@NonNull Context context) {
        super(context);
        DEFAULT_IMAGE_WIDTH = DeviceUtil.getScreenWidth(context);
        DEFAULT_IMAGE_HEIGHT = DEFAULT_IMAGE_WIDTH * 3 / 4;

        URL_SUFFIX = "&width=" + DeviceUtil.getScreenWidth(mContext)
                + "&resizemode=" + Constants.RESIZE_MODE_SHOWCASE_IMAGE
                + "&quality=100";

        imageUrlDimensionMap = new HashMap<>(16);
    }

    ShowCaseVerticalItemView(@NonNull Context context, OnBindViewListener onBindViewListener, ViewInteractor viewInteractor) {
        this(context);
        this.onBindViewListener = onBindViewListener;
        this.viewInteractor = viewInteractor;
    }


    /**
     * Builds the thumbnail URL, sends page analytics and a SeldeLix event, and sizes the image
     * view before starting the load. The load callback finishes sizing once the real drawable size
     * is known.
     */
    private void bindImage(ThisViewHolder viewHolder, ShowCaseItems.ShowCaseItem showCaseItem) {
        // The URL comes from the URL_THUMB feed key with the <photoid> token and the item id, and
        // URL_SUFFIX is appended. The result is both the load URL and the cache key.
        String imageUrl = URLUtil.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", showCaseItem.getId());
        imageUrl = imageUrl + URL_SUFFIX;
        // A final copy so the anonymous callback can use the same key that this bind looked up.
        final String urlOfParticularImage = imageUrl;

        // A non-empty content status becomes a leading path segment; otherwise the path starts at
        // "photo".
        String base_url = "";
        if (!TextUtils.isEmpty(showCaseItem.getContentStatus())) {
            base_url = showCaseItem.getContentStatus() + "/";
        }
        // The headline and the web URL go along as custom dimensions with the page path built
        // below.
        CustomDimensionPair caption = new CustomDimensionPair(35, showCaseItem.getHeadLine());
        CustomDimensionPair url = new CustomDimensionPair(36, showCaseItem.getWebUrl());

        AnalyticsManager
                .getInstance()
                .updateAnalytics(base_url + "photo" + showCaseItem.getSection() + "/" +
                showCaseItem.getHeadLine() + "/" + showCaseItem.getId() +
                showCaseItem.getSectionGtmStr(), false, new CustomDimensionPair[]{caption, url});

        sendSeldeLixEvent(showCaseItem, MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", showCaseItem.getId()));

        ConstraintLayout.LayoutParams layoutParams;
        layoutParams = (ConstraintLayout.LayoutParams) viewHolder.ivShowCaseImage.getLayoutParams();
        // A hit means an earlier load of this exact URL already measured the image.
        Point point = imageUrlDimensionMap.get(imageUrl);

        // A cached size is used only when both sides are positive; otherwise the 4:3 placeholder
        // is applied so the row has a height before the image arrives.
        if (point != null && point.x > 0 && point.y > 0) {
            layoutParams.width = point.x;
            layoutParams.height = point.y;
        } else {
            layoutParams.width = DEFAULT_IMAGE_WIDTH;
            layoutParams.height = DEFAULT_IMAGE_HEIGHT;
        }
        viewHolder.ivShowCaseImage.setLayoutParams(layoutParams);
        viewHolder.ivShowCaseImage.bindImageURL(imageUrl, new ImageLoaderCallbacks.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Drawable drawable) {
                // This flag decides whether bookmarkPhoto will accept the item.
                showCaseItem.setImageDownloaded(true);
                // The current height is the cached or default value set above, and it is the
                // starting point of the animation.
                final int currentHeight = ((ConstraintLayout.LayoutParams) viewHolder.ivShowCaseImage.getLayoutParams()).height;
                Point point = imageUrlDimensionMap.get(urlOfParticularImage);
                /* If image height at runtime is different than calculated height,changing it. */
                if (point != null && point.x > 0 && point.y > 0) {
                    viewHolder.ivShowCaseImage.setImageDrawable(drawable);
                    if (currentHeight != point.y) {
                        viewHolder.ivShowCaseImage.getLayoutParams().width = point.x;
                        viewHolder.ivShowCaseImage.getLayoutParams().height = point.y;
                        ViewAnimationUtils2.animateHeight(viewHolder.ivShowCaseImage, currentHeight, point.y, IMAGE_EXPAND_ANIMATION_TIME_MILLIS);
                    }
                    Log.d("ShowCaseVerticalItem", "ShowCaseVerticalItemView, onImageLoaded return, image_width : " +
                            point.x + ", image_height : " +
                            point.y + ", url : " + urlOfParticularImage);
                    return;
                }
                // Drawables without an intrinsic size report -1, so non-positive sizes fall back
                // to the defaults and the division below never uses a zero or negative width.
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (width <= 0 || height <= 0) {
                    width = DEFAULT_IMAGE_WIDTH;
                    height = DEFAULT_IMAGE_HEIGHT;
                }
                // The image is scaled to the fixed width while keeping its aspect ratio. For
                // example, 800x600 at width 1080 gives 600 * 1080 / 800 = 810, and 1000x1500 gives
                // 1620. Integer division truncates the result.
                int measuredHeight = height * DEFAULT_IMAGE_WIDTH / width;

                Log.d("ShowCaseVerticalItem", "ShowCaseVerticalItemView, onImageLoaded, image_width : " +
                        DEFAULT_IMAGE_WIDTH + ", image_height : " +
                        measuredHeight + ", url : " + urlOfParticularImage);
                // storing image height with its url.
                imageUrlDimensionMap.put(urlOfParticularImage, new Point(DEFAULT_IMAGE_WIDTH, measuredHeight));
                // The view takes the new size and then animates from the old height to it; later
                // binds of this URL hit the cache and skip this path.
                viewHolder.ivShowCaseImage.setImageDrawable(drawable);
                viewHolder.ivShowCaseImage.getLayoutParams().width = DEFAULT_IMAGE_WIDTH;
                viewHolder.ivShowCaseImage.getLayoutParams().height = measuredHeight;
                ViewAnimationUtils2.animateHeight(viewHolder.ivShowCaseImage, currentHeight, measuredHeight, IMAGE_EXPAND_ANIMATION_TIME_MILLIS);
            }

            @Override
            public void onImageLoadingFailed() {
                // A failed load clears the flag, so bookmarking is refused, and the view keeps its
                // placeholder size.
                showCaseItem.setImageDownloaded(false);
            }
        });
    }

    /**
     * Sends a SeldeLix screen event for the item through the injected analytics, so analytics must
     * already be injected when this runs.
     */
    private void sendSeldeLixEvent(ShowCaseItems.ShowCaseItem showCaseItem, String feedUrl) {
        HashMap<String, Object> seldeLixMap = AnalyticsUtils.transformNewsEvent(showCaseItem);
        seldeLixMap.put(SeldeLixKeysConstants.KEY_FEED_URL, feedUrl);

        // Same shape as the page path in bindImage, except that here a slash also comes before the
        // GTM string.
        String url = (TextUtils.isEmpty(showCaseItem.getContentStatus()) ? "" : (showCaseItem.getContentStatus() + "/")) +
                "photo" + showCaseItem.getSection() + "/" + showCaseItem.getHeadLine() + "/" + showCaseItem.getId() + "/" +
                showCaseItem.getSectionGtmStr();
        seldeLixMap.put(SeldeLixKeysConstants.KEY_SCREEN_URI, url);
        new SeldeLixEventData("screen_view", false).setProperties(seldeLixMap);
        // A null web URL is sent as an empty string.
        String webUrl = (showCaseItem.getWebUrl() != null) ? showCaseItem.getWebUrl() : "";
        analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder()
                .setScreenName(url)
                .setWebUrl(webUrl)
                .build());
    }

    private void setAuthor(ThisViewHolder viewHolder, ShowCaseItems.ShowCaseItem showCaseItem) {
        if (!TextUtils.isEmpty(showCaseItem.getAgency())) {
            final String message = "\u00A9 " + showCaseItem.getAgency();
            viewHolder.tvAuthor.setVisibility(View.VISIBLE);
            viewHolder.tvAuthor.setText(message);
        } else {
            viewHolder.tvAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new ReadMoreOption on each call that shortens the caption to
     * SHOWCASE_DESC_CHAR_COUNT characters, with a bold "Read more"/"Read less" toggle in
     * translucent white.
     */
    private void setExpandableText(TextView tvShowCaseDesc, String description) {
        ReadMoreOption readMoreOption =
                new ReadMoreOption.Builder(mContext)
                        .textLength(Constants.SHOWCASE_DESC_CHAR_COUNT)
                        .moreLabel("Read more")
                        .lessLabel("Read less")
                        .moreLabelColor(Color.parseColor("#99ffffff"))
                        .lessLabelColor(Color.parseColor("#99ffffff"))
                        .labelUnderLine(false)
                        .font(FontUtil.FontFamily.OPEN_SANS_BOLD)
                        .build();

        readMoreOption.addReadMoreTo(tvShowCaseDesc, description);
    }

    /**
     * Fills every part of the row for one ShowCaseItem. The cast throws on other types, and a null
     * item fails at the first getter.
     */
    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        ShowCaseItems.ShowCaseItem showCaseItem = (ShowCaseItems.ShowCaseItem) object;

        if (onBindViewListener != null) {
            onBindViewListener.onBindView(viewHolder.getAdapterPosition());
        }

        // The position field is preferred over the current record. If both are empty, the counter
        // keeps the text from the holder's previous bind.
        if (!TextUtils.isEmpty(showCaseItem.getPosition())) {
            viewHolder.tvImageCountCurrent.setText(showCaseItem.getPosition());
        } else if (!TextUtils.isEmpty(showCaseItem.getCurrentRecord())) {
            viewHolder.tvImageCountCurrent.setText(showCaseItem.getCurrentRecord());
        }
        // The total is shown after a slash; for example, 12 displays as "/12".
        viewHolder.tvImageCountTotal.setText("/" + showCaseItem.getParentTotalRecords());

        // The star is reset on each bind so a recycled holder doesn't show another item's bookmark
        // state.
        if (BookmarkUtil.isBookmarked(showCaseItem)) {
            viewHolder.ibBookMark.setImageResource(R.drawable.ic_star_bookmarked);
        } else {
            viewHolder.ibBookMark.setImageResource(R.drawable.ic_star);
        }

        bindImage(viewHolder, showCaseItem);
        setAuthor(viewHolder, showCaseItem);
        if (TextUtils.isEmpty(showCaseItem.getCaption())) {
            viewHolder.tvImageDesc.setVisibility(View.GONE);
        } else {
            viewHolder.tvImageDesc.setVisibility(View.VISIBLE);
            setExpandableText(viewHolder.tvImageDesc, showCaseItem.getCaption());
        }
        // onClick reads the item back from this tag, so it must be set on every bind.
        viewHolder.itemView.setTag(showCaseItem);
    }

    /**
     * Injection happens here, before any bind, because bindImage uses the analytics field through
     * sendSeldeLixEvent.
     */
    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        TOIApplication.getInstance().applicationInjector().inject(this);
        View view = mInflater.inflate(R.layout.showcase_vertical_item_view, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * Caches the row's views and handles clicks on the share button, the bookmark button and the
     * image.
     */
    class ThisViewHolder extends BaseViewHolder implements View.OnClickListener{

        private View itemView;
        private TextView tvImageCountCurrent;
        private TextView tvImageCountTotal;
        private TextView tvAuthor;
        private TextView tvImageDesc;
        private TOIImageView ivShowCaseImage;
        private ImageButton ibShare;
        private ImageButton ibBookMark;

        ThisViewHolder(View view) {
            super(view);
            itemView = view;
            tvImageCountCurrent = view.findViewById(R.id.tv_image_count_current);
            tvImageCountTotal = view.findViewById(R.id.tv_image_count_total);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvImageDesc = view.findViewById(R.id.tv_showcase_image_desc);
            ivShowCaseImage = view.findViewById(R.id.iv_showcase);
            ibShare = view.findViewById(R.id.ib_share_btn);
            ibBookMark = view.findViewById(R.id.ib_bookmark_btn);

            ibShare.setOnClickListener(this);
            ivShowCaseImage.setOnClickListener(this);
            ibBookMark.setOnClickListener(this);
        }

        /**
         * Bookmarking is refused in turn for a null item or id (shown as a toast), for an image
         * that is not yet downloaded, and for video-template items. Otherwise the bookmark is
         * toggled. The star icon changes before the bookmark is stored or deleted.
         */
        private void bookMarkPhoto(ShowCaseItems.ShowCaseItem photoItem) {
            if (photoItem == null || photoItem.getId() == null) {
                Toast.makeText(itemView.getContext(), MasterFeedConstants.BOOKMARK_NOT_SAVED_PHOTO, Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag is set only by the image load callback, so taps before a successful load
            // are refused.
            if (!photoItem.isImageDownloaded()) {
                MessageHelper.showSnackbar(itemView, MasterFeedConstants.BOOKMARK_NOT_SAVED_PHOTO, Snackbar.LENGTH_SHORT);
                return;
            }
            if (photoItem.getTemplate() != null && photoItem.getTemplate().equalsIgnoreCase("video")) {
                if (itemView != null) {
                    MessageHelper.showSnackbar(itemView, MasterFeedConstants.BOOKMARK_NOT_APPLICABLE, Snackbar.LENGTH_SHORT);
                    return;
                }
            }
            // Toggles the bookmark: an existing one is removed; otherwise a PHOTO bookmark is
            // added for the item's domain and a success event is sent.
            if (BookmarkUtil.isBookmarked(photoItem) && itemView != null) {
                ibBookMark.setImageResource(R.drawable.ic_star);
                BookmarkUtil.deleteBookmark(photoItem);
                MessageHelper.showSnackbar(itemView, MasterFeedConstants.BOOKMARK_REMOVED_TOAST_MESSAGE, Snackbar.LENGTH_SHORT);
            } else if (itemView != null) {
                ibBookMark.setImageResource(R.drawable.ic_star_bookmarked);
                AnalyticsManager.getInstance().
                        updateAnalyticGtmEvent("story_bookmark_success", "photo/" +
                                photoItem.getHeadLine(), "photo");

                BookmarkUtil.addBookmark(photoItem, BookmarkManager.BusinessObjectType.PHOTO, photoItem.getDomain());

                MessageHelper.showSnackbar(itemView, MasterFeedConstants.BOOKMARK_SAVED_TOAST_MESSAGE, Snackbar.LENGTH_SHORT);
            }
        }

        /**
         * Shares the item's headline, share URL, web URL and feed URL, then records a share event
         * under "photo/" plus the headline.
         */
        private void share(ShowCaseItems.ShowCaseItem photoItem) {
            String landingUrl = photoItem.getWebUrl();
            String title = photoItem.getHeadLine();
            String shareLine = photoItem.getShareUrl();
            String feedUrl = URLUtil.formFeedUrl(photoItem);
            ShareUtil.share(itemView.getContext(), title, shareLine, landingUrl, "detail", feedUrl, "");
            AnalyticsManager.getInstance()
                    .updateAnalyticGtmEvent("story_share_success",
                            "photo/" + title, "photo");
        }

        @Override
        public void onClick(View v) {
            // This is the item stored on the last bind, so each click acts on whatever the row
            // currently shows.
            ShowCaseItems.ShowCaseItem showCaseItem = (ShowCaseItems.ShowCaseItem) itemView.getTag();
            switch (v.getId()) {
                case R.id.ib_share_btn : {
                    share(showCaseItem);
                    break;
                }

                case R.id.ib_bookmark_btn : {
                    bookMarkPhoto(showCaseItem);
                    break;
                }

                case R.id.iv_showcase : {
                    // A tap on the image opens the showcase only when an interactor was supplied.
                    if (viewInteractor != null) {
                        viewInteractor.openShowCase(showCaseItem);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Receives the item whose image was tapped so the caller can open it.
     */
    interface ViewInteractor {
        void openShowCase(ShowCaseItems.ShowCaseItem showCaseItem);
    }
}
