/*
 * Shows one photo of a showcase slideshow as a pager page. setPageData stores the page position, a
 * counter and the item, then runs initViews and initAd. initViews wires the bottom bar, caption
 * and header, the video and close buttons, and image loading with retry. initAd requests the
 * footer ad. The header controls follow the shared static flags Constants.IS_PHOTO_TAPPED and
 * Constants.IS_CAPTION_SHOWN. While the view is attached, a local "ACTION_UPDATE_AD" broadcast
 * turns the ad on or off. The visibility setters must run before setPageData, and the context must
 * be a ShowCaseActivity.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.db.managers.BookmarkManager;
import com.mum.reader.R;
import com.sybezo.imageloader.TOIGestureImageView;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.MyLogger;
import com.sybezo.reader.activities.databinding.PrViewShowcaseItemBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

/**
 * Clicks on the save and share icons come to this view's onClick. That method is empty here, so a
 * subclass can override it to act on them.
 */
public class SlideShowItemView extends BaseView
        implements View.OnClickListener, OnPagerFrontView {
    /**
     * Records timing splits through initViews and prints the total at its end.
     */
    MyLogger
            myLogger =
            new MyLogger("showcase");
    protected Context mContext;
    /**
     * The four flags below are read only at the end of initViews. They default to false, so
     * bookmark, share and photo count stay hidden unless their setters run before setPageData.
     * Autoplay is hidden only when mAutoPlayDisabled is true.
     */
    protected boolean mAutoPlayDisabled;
    protected boolean mBookmarkVisible;
    protected boolean mPhotoCountVisible;
    protected boolean mShareVisible;
    protected ShowCaseItems.ShowCaseItem mShowCaseItem;
    protected int mPosition;
    protected PrViewShowcaseItemBinding mBinding;
    /**
     * These fields are static, so every instance shares one pair of fade animations. They are
     * loaded once, from the first instance's context.
     */
    private static Animation animFadein;
    private static Animation animFadeout;
    /**
     * Index 0 holds the current photo number and index 1 the total, as setCount reads them.
     */
    private ArrayList<Integer> mCounter;
    /**
     * Reset to false on every setPageData and set to true only by the image load callback.
     * bookMarkPhoto refuses to bookmark while it is false.
     */
    private boolean isImageLoaded;
    private String mAnalyticsString;
    /**
     * Receives "ACTION_UPDATE_AD" between attach and detach. Prime users never get the ad enabled.
     * For other users the "show" extra decides, defaulting to true when absent.
     */
    private BroadcastReceiver
            moreAdReciever =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {
                    // Posted with a one-second delay on this view's queue, so the enable state is
                    // applied a second after the broadcast arrives.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBinding
                                    .toiAdView != null) {
                                mBinding.toiAdView.setEnabled(
                                        isToShowAd() && intent.getBooleanExtra("show", true));
                            }
                        }
                    }, 1000);
                }
            };

    public SlideShowItemView(Context context) {
        super(context);
        mContext = context;
        myLogger.addSplit("constructed");
        // Inflates the showcase item layout and attaches it to this view, using the inflater
        // inherited from BaseView. Every mBinding access elsewhere depends on this.
        mBinding =
                (PrViewShowcaseItemBinding) DataBindingUtil.inflate(mInflater,
                        R.layout.pr_view_showcase_item,
                        this, true);
        myLogger.addSplit("inflated");
    }

    /**
     * Picks the image URL. If the item id is non-empty, the id and the "<photoid>" token go to
     * MasterFeedManager.getUrl for the photo URL; otherwise the item's raw image URL is used.
     * Success and failure both hide imgNoImage.
     */
    private void bindImage(final TOIGestureImageView showcase_image) {

        showcase_image
                .loadImage(
                        !TextUtils.isEmpty(mShowCaseItem.getId()) ? MasterFeedManager
                                .getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>",
                                        mShowCaseItem.getId()) : mShowCaseItem.getImageurl(),

                        new ImageLoaderCallbacks.ImageLoadCallback() {
                            @Override
                            public void onImageLoaded(Drawable drawable) {
                                hideProgressBar();
                                if (mBinding
                                        .llRetryContainer != null) {
                                    mBinding
                                            .llRetryContainer.setVisibility(View
                                                    .GONE);
                                }
                                // The gesture view is told the image is in before the loaded flag
                                // is set and any timer starts.
                                showcase_image.notifyImageLoaded();
                                isImageLoaded = true;
                                // Only the PR subclass has a timer, and it starts only once an
                                // image has loaded.
                                if (SlideShowItemView.this
                                        instanceof PRSlideShowItemView) {
                                    ((PRSlideShowItemView) SlideShowItemView.this).timerStart();
                                }
                            }

                            @Override
                            public void onImageLoadingFailed() {
                                isImageLoaded = false;
                                hideProgressBar();
                                // The error goes into the retry container and is flagged as
                                // offline when there is no internet access. Retry calls bindImage
                                // again with the same view, and may do so repeatedly.
                                MessageHelper.showErrorMessage(mContext, mBinding.llRetryContainer,
                                        !NetworkUtil
                                                .hasInternetAccess(mContext),
                                        true, new IRetryListener() {
                                            @Override
                                            public void onReTry(View view) {
                                                bindImage(showcase_image);
                                            }
                                        });
                            }
                        });
    }

    /**
     * Hides imgNoImage. startProgressBar shows it when a page is bound, so it works as the loading
     * placeholder.
     */
    private void hideProgressBar() {
        if (mBinding
                .imgNoImage != null) {
            mBinding.imgNoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the item has no detail ad item. Otherwise it builds a footer request from
     * the footer unit, the CTN and FAN unit ids, the content URL, the sentiment flag and the feed
     * ad sizes, marked as coming from the photo show.
     */
    private void initAd() {
        if (mBinding
                .toiAdView != null && mShowCaseItem.getDetailAdItem() != null) {
            mBinding.toiAdView.load(mContext,
                    new FooterAdRequestItem.Builder(
                            mShowCaseItem.getDetailAdItem().getFooter())
                            .setCtnAdUnitId(mShowCaseItem.getDetailAdItem().getCtnFooter())
                            .setFanAdUnitId(mShowCaseItem.getDetailAdItem().getFanFooter())
                            .setContentUrl(mShowCaseItem
                                    .getDetailAdItem().getSecurl())
                            .setNegativeSentiments(mShowCaseItem.isNegativeSentiments())
                            .setFromPhotoShow(true)
                            .setFooterAdSizeFromFeed(mShowCaseItem
                                    .getDetailAdItem().getFooterSizes())
                            .build());

        }
    }

    private void initAnimations() {
        // The static field guard makes later instances reuse the animations already loaded.
        if (animFadein != null) {
            return;
        }
        animFadein = AnimationUtils.loadAnimation(mContext,
                android.R.anim.fade_in);
        animFadeout = AnimationUtils.loadAnimation(mContext,
                android.R.anim.fade_out);
    }

    /**
     * Ads are shown only to users who are not prime. Both initViews and the broadcast receiver use
     * this check.
     */
    private boolean isToShowAd() {
        return !TOIPrimeUtil.getInstance().isPrimeUser();
    }

    private void startProgressBar() {
        if (mBinding
                .imgNoImage != null) {
            mBinding.imgNoImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the save icon to the stored bookmark state. It skips items without an id and prints
     * and swallows any exception from the lookup.
     */
    private void updateBookmarkIcon() {
        try {
            if (mShowCaseItem != null && mShowCaseItem.getId() != null) {
                if (BookmarkUtil.isBookmarked(mShowCaseItem)) {
                    if (mBinding
                            .ivPhotoSave != null) {
                        mBinding.ivPhotoSave.setImageResource(R.drawable.ic_bookmarked);
                    }
                } else {

                    if (mBinding
                            .ivPhotoSave != null) {
                        mBinding.ivPhotoSave.setImageResource(R.drawable.ic_bookmark);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order. A missing item or id shows a Toast. An image not yet loaded
     * shows a snackbar. A video template cannot be bookmarked. Otherwise the bookmark toggles.
     */
    protected void bookMarkPhoto() {
        if (mShowCaseItem != null && mShowCaseItem.getId() != null) {
            if (this.isImageLoaded()) {
                if (mShowCaseItem
                        .getTemplate() != null && mShowCaseItem
                        .getTemplate().equalsIgnoreCase("video")) {
                    MessageHelper.showSnackbar(mBinding
                            .getRoot(), MasterFeedConstants.BOOKMARK_NOT_APPLICABLE, -1);
                } else {
                    if (BookmarkUtil.isBookmarked(mShowCaseItem)) {
                        BookmarkUtil.deleteBookmark(mShowCaseItem);


                        // The removal snackbar appears only when the save icon exists, although
                        // the delete has already happened.
                        if (mBinding
                                .ivPhotoSave != null) {
                            mBinding.ivPhotoSave.setImageResource(R.drawable.ic_bookmark);
                            MessageHelper.showSnackbar(mBinding
                                    .getRoot(), MasterFeedConstants.BOOKMARK_REMOVED_TOAST_MESSAGE, -1);
                        }

                    } else {
                        if (mShowCaseItem != null) {
                            // The DMP, Coke and GTM events all fire before addBookmark stores the
                            // photo under the PHOTO type and the item's domain.
                            DMPUtils.pushDmpUserActionEvent(
                                            AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK,
                                    mShowCaseItem
                                                    .getSection());
                            TOICokeUtil.pushCokeEvent(mContext, "bookmarked",
                                    mShowCaseItem
                                            .getSection()
                                    , mShowCaseItem
                                            .getWebUrl(),
                                    mAnalyticsString,
                                    "");

                            AnalyticsManager.getInstance()
                                    .updateAnalyticGtmEvent(
                                    "story_bookmark_success",
                                    "photo/" + mShowCaseItem.getHeadLine(),
                                    "photo");
                            BookmarkUtil.addBookmark(mShowCaseItem,
                                    BookmarkManager.BusinessObjectType.PHOTO,
                                            mShowCaseItem.getDomain());
                            if (mBinding
                                    .ivPhotoSave != null) {
                                mBinding.ivPhotoSave.setImageResource(R.drawable.ic_bookmarked);
                                MessageHelper.showSnackbar(mBinding
                                        .getRoot(), MasterFeedConstants.BOOKMARK_SAVED_TOAST_MESSAGE, -1);
                            }
                        }
                    }
                }
            } else {
                MessageHelper.showSnackbar(mBinding
                        .getRoot(), MasterFeedConstants
                        .BOOKMARK_NOT_SAVED_PHOTO, -1);
            }
        } else {
            Toast.makeText(mContext, MasterFeedConstants
                    .BOOKMARK_NOT_SAVED_PHOTO, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public PrViewShowcaseItemBinding getmBinding() {
        return mBinding;
    }

    /**
     * Hides the count, caption toggle, options bar and description panel, but only while the image
     * has not loaded. Once loaded, the call changes nothing.
     */
    protected void hideTopHeader() {
        if (!isImageLoaded) {
            mBinding.tvCount.setVisibility(View.GONE);
            mBinding.tvTotalCount.setVisibility(View.GONE);
            mBinding.tvCaptionShow.setVisibility(View.GONE);
            mBinding.llSlideshowOption.setVisibility(View.GONE);
            mBinding.rlShowcaseCountDesc.setVisibility(View.GONE);
        }

    }

    /**
     * The share icon is hidden when the share URL and the web URL are both empty. initViews may
     * hide it again later through mShareVisible.
     */
    void initBottomBar() {
        mBinding.ivPhotoSave.setOnClickListener(this);
        ((mBinding)).ivPhotoShare.setOnClickListener(this);
        if (TextUtils.isEmpty(mShowCaseItem.getShareUrl())
                && TextUtils.isEmpty(mShowCaseItem.getWebUrl())) {
            ((mBinding)).ivPhotoShare.setVisibility(GONE);
        } else {
            ((mBinding)).ivPhotoShare.setVisibility(VISIBLE);
        }
        updateBookmarkIcon();
        setAuthor();
    }

    protected void initViews() {
        initBottomBar();
        initAnimations();
        mBinding.tvCaptionShow.setOnClickListener(this);
        // Passes false, so binding a page never plays the fade animation. The animation is kept
        // for user taps.
        updatePhotoTappedState(false);
        updateCaptionState();
        myLogger
                .addSplit("loadanimation");

        startProgressBar();

        // Stores the item on the root under the R.string.detailFeed key. A separate plain tag
        // "detailView" + position follows, for example "detailView4" for position 4.
        mBinding
                .getRoot()
                .setTag(
                        R.string.detailFeed,
                        mShowCaseItem);
        mBinding.getRoot().setTag("detailView" + mPosition);
        ((ShowCaseActivity) mContext)
                .setGtmCall(mPosition, mShowCaseItem);
        myLogger
                .addSplit("gtmcall");

        if (mShowCaseItem
                .getTemplate() != null && mShowCaseItem.getTemplate().equalsIgnoreCase("video")) {
            mBinding.ivVideoIconPg.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivVideoIconPg.setVisibility(View.GONE);
        }

        if (mBinding
                .tvShowcaseImageHeadline != null) {

            if (mShowCaseItem.getHeadLine() != null) {
                mBinding.tvShowcaseImageHeadline.setVisibility(View.VISIBLE);
                mBinding.tvShowcaseImageHeadline.setText(mShowCaseItem.getHeadLine());
            } else {
                mBinding.tvShowcaseImageHeadline.setVisibility(View.GONE);
            }
        }
        myLogger
                .addSplit("setheadline");

        if (mBinding
                .tvShowcaseImageDesc != null) {

            if (mShowCaseItem.getCaption() != null) {
                mBinding.tvShowcaseImageDesc.setVisibility(View.VISIBLE);

                // The caption is parsed as HTML, so its markup is rendered instead of shown as
                // text.
                mBinding.tvShowcaseImageDesc.setText(Html.fromHtml(mShowCaseItem.getCaption()));
            } else {
                mBinding.tvShowcaseImageDesc.setVisibility(View.GONE);
            }
        }
        myLogger.addSplit("setcaption");

        myLogger.addSplit("setauther");
        myLogger.addSplit("updatebookmark");
        // Image loading starts only after the text fields are filled. Its callbacks may run later
        // and change the placeholder and retry views then.
        bindImage(mBinding.tgivShowcaseImage);
        myLogger.addSplit("bindimage");

        mBinding
                .ivVideoIconPg.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Re-checks the template when clicked, so the icon does nothing for
                        // non-video items even if it was left visible.
                        if (mShowCaseItem
                                .getTemplate() != null && mShowCaseItem.getTemplate().equalsIgnoreCase("video")) {
                            AnalyticsManager.getInstance()
                                    .updateAnalyticGtmEvent
                                            ("inline_media_video_access", "Video", "photo/inline-video/"
                                                    + mShowCaseItem.getHeadLine());
                            HandleTemplates
                                    handleTemplates =
                                    new HandleTemplates(mContext,
                                            mShowCaseItem.getId(),
                                            mShowCaseItem
                                                    .getDomain(),
                                            mShowCaseItem.getTemplate(),
                                            null, null);
                            handleTemplates.setScreenName(getResources()
                                    .getString(R.string
                                            .label_inline_embed));
                            handleTemplates.handleType();
                        }
                    }
                });

        mBinding
                .ivClosePhoto
                .setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(
                            View v) {
                        ((ShowCaseActivity) mContext)
                                .onBackPressed();
                    }
                });
        myLogger.printTotalTime();
        // Disables the ad for prime users here as well, since the receiver only acts when a
        // broadcast arrives.
        if (!isToShowAd()) {
            mBinding.toiAdView.setEnabled(false);
        }

        // These checks run last so they override earlier settings. For example, initBottomBar may
        // have made share visible, and a false mShareVisible hides it again.
        if (!mBookmarkVisible) {
            mBinding.ivPhotoSave.setVisibility(View.GONE);
        }

        if (!mShareVisible) {
            mBinding.ivPhotoShare.setVisibility(View.GONE);
        }

        if (!mPhotoCountVisible) {
            mBinding.llPhotoCount.setVisibility(View.GONE);
        }

        if (mAutoPlayDisabled) {
            mBinding.ivAnimPlay.setVisibility(View.GONE);
        }
    }

    public boolean isImageLoaded() {
        return isImageLoaded;
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        // Always returns false, so this page reports no prefetch support.
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here pairs with unregistering in onDetachedFromWindow, so the receiver is
        // active only while the view is in a window.
        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(moreAdReciever,
                new IntentFilter("ACTION_UPDATE_AD"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(mContext)
                .unregisterReceiver(moreAdReciever);
    }

    @Override
    public void onFront(boolean isSelected) {
    }

    /**
     * Resumes the footer ad, if the layout has one, when the page is held.
     */
    public void onPageHold() {
        if (mBinding
                .toiAdView != null) {
            mBinding.toiAdView.onResume();
        }
    }

    @Override
    public void onPagerViewDestroyed() {
    }

    /**
     * Requests the ad again for the current item. setPageData must have set mShowCaseItem before
     * this runs.
     */
    public void refreshAd() {
        initAd();
    }

    public void setAuthor() {

        String author = "";
        if (!TextUtils.isEmpty(mShowCaseItem.getAgency())) {
            author = "\u00A9 " + mShowCaseItem.getAgency();
            mBinding.divider.setVisibility(View.VISIBLE);
        } else {
            mBinding.divider.setVisibility(View.GONE);
        }

        mBinding.tvPhotoAuthor.setText(author);
    }

    public void setAutoPlayDisabled(boolean autoPlayDisabled) {
        this.mAutoPlayDisabled = autoPlayDisabled;
    }

    public void setBookmarkVisible(boolean bookmarkVisible) {
        this.mBookmarkVisible = bookmarkVisible;
    }

    /**
     * With a counter of [3, 10], tvCount shows "3" and tvTotalCount shows " OF 10". With [1, 1]
     * the total equals 1, so both stay empty and both views are hidden.
     */
    public void setCount() {

        String count = "";
        String total_count = "";
        if (mCounter != null &&
                mCounter.get(0) != null &&
                mCounter.get(1) != null &&
                mCounter.get(1) != 1) {
            count = String.valueOf(mCounter.get(0));
            total_count = " OF " + String.valueOf(mCounter.get(1));
        }

        if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(total_count)) {
            mBinding.tvCount.setVisibility(View.VISIBLE);
            mBinding.tvTotalCount.setVisibility(View.VISIBLE);
            mBinding.tvCount.setText(count);
            mBinding.tvTotalCount.setText(total_count);
        } else {
            mBinding.tvCount.setVisibility(View.GONE);
            mBinding.tvTotalCount.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds the page completely on every call. The loaded flag is cleared first so bookmarking
     * waits for the new image. The order matters: initViews must run before initAd.
     */
    public void setPageData(int position,
            ArrayList<Integer> counter,
            ShowCaseItems.ShowCaseItem showCaseItem) {
        // Cleared before anything else, so a reused view does not report the previous item's image
        // as loaded.
        isImageLoaded = false;
        mCounter = counter;
        mPosition = position;
        mShowCaseItem = showCaseItem;
        initViews();
        initAd();
    }

    public void setPhotoCountVisible(boolean photoCountVisible) {
        this.mPhotoCountVisible = photoCountVisible;
    }

    public void setShareVisible(boolean shareVisible) {
        this.mShareVisible = shareVisible;
    }

    protected void share() {

        String webUrl = mShowCaseItem.getWebUrl();
        String headLine = mShowCaseItem.getHeadLine();
        String shareUrl = mShowCaseItem.getShareUrl();
        String section = mShowCaseItem
                .getSection();
        String analyticsString = mAnalyticsString;
        // The parent link goes through MasterFeedManager.getUrl with the "<msid>" token, the item
        // id and the domain. The section is passed to ShareUtil twice, in two argument positions.
        String storyParent = MasterFeedManager.getUrl(
                MasterFeedConstants.photoGalleryLink,
                "<msid>",
                mShowCaseItem.getId(),
                mShowCaseItem.getDomain());
        ShareUtil.share(
                mContext,
                headLine,
                shareUrl,
                webUrl,
                "detail",
                section, analyticsString,
                storyParent,
                section);
        // The GTM share event fires right after ShareUtil.share is called.
        AnalyticsManager.getInstance()
                .updateAnalyticGtmEvent(
                "story_share_success",
                "photo/" + mShowCaseItem.getHeadLine(),
                "photo");
    }

    /**
     * Reads the shared static flag, so every page shows the same caption state. When shown, the
     * bar has a black background and offers "HIDE CAPTION". When hidden, the background is
     * transparent and the bar offers "SHOW CAPTION".
     */
    public void updateCaptionState() {

        if (Constants.IS_CAPTION_SHOWN) {
            mBinding.tvCaptionShow.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_down, 0);
            mBinding.tvCaptionShow.setText("HIDE CAPTION");
            mBinding.llCaptionShow.setBackgroundColor(Color.parseColor("#000000"));
        } else {
            mBinding.tvCaptionShow.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_up, 0);
            mBinding.tvCaptionShow.setText("SHOW CAPTION");
            mBinding.llCaptionShow.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Reads the shared tapped flag. When tapped, the options bar shows with the count, and the
     * description panel shows only if the caption flag is set. When not tapped, all header parts
     * are hidden.
     */
    public void updatePhotoTappedState(boolean shouldAnimate) {
        if (Constants.IS_PHOTO_TAPPED) {
            if (shouldAnimate) {
                mBinding.llSlideshowOption
                        .startAnimation(animFadein);
            }
            setCount();
            // The caption toggle appears only when the caption or the headline has text.
            if (TextUtils.isEmpty(mShowCaseItem.getCaption())
                    && TextUtils.isEmpty(mShowCaseItem.getHeadLine())) {
                mBinding.tvCaptionShow.setVisibility(View.GONE);
            } else {
                mBinding.tvCaptionShow.setVisibility(View.VISIBLE);
            }
            mBinding.llSlideshowOption.setVisibility(View.VISIBLE);
            if (Constants.IS_CAPTION_SHOWN) {
                mBinding.rlShowcaseCountDesc.setVisibility(View.VISIBLE);
            } else {
                mBinding.rlShowcaseCountDesc.setVisibility(View.GONE);
            }
        } else {
            // The fade-out plays before the views go to GONE.
            if (shouldAnimate) {
                mBinding.llSlideshowOption
                        .startAnimation(animFadeout);
            }
            mBinding.tvCount.setVisibility(View.GONE);
            mBinding.tvTotalCount.setVisibility(View.GONE);
            mBinding.tvCaptionShow.setVisibility(View.GONE);
            mBinding.llSlideshowOption.setVisibility(View.GONE);
            mBinding.rlShowcaseCountDesc.setVisibility(View.GONE);

        }
    }
}
