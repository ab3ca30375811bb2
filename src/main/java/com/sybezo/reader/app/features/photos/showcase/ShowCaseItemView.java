/*
 * Shows one photo page of a showcase pager. setPageData stores the page position, counter and
 * item, then initViews wires the bottom bar, headline, caption, video icon and close button and
 * starts the image load, and setCount writes the page counter. A single tap toggles the caption
 * and slideshow overlays and records that state in the shared Constants.IS_PHOTO_TAPPED flag, so
 * pages built later open the same way. The footer ad is loaded only in onPageHold. While the view
 * is attached, an "ACTION_UPDATE_AD" local broadcast enables or disables that ad a second after it
 * arrives.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.android.material.snackbar.Snackbar;
import com.library.db.managers.BookmarkManager;
import com.library.utils.PinchZoomUtils;
import com.mum.reader.R;
import com.sybezo.imageloader.TOIGestureImageView;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.MyLogger;
import com.sybezo.reader.activities.databinding.ViewShowcaseItemBinding;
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
import com.sybezo.reader.app.common.utils.ReadMoreOption;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class ShowCaseItemView extends BaseView implements PinchZoomUtils.OnSingleTapConfirmedlistener, View.OnClickListener,
        OnPhotoTapListener, OnPagerFrontView {

	private static final long PAGE_HOLD_THRESHOLD_TIME = 1000;

	private static final String TAG = "ShowCaseItemView";

    /**
     * Inflated in the constructor, so every other method can dereference it without a null check
     * on the binding itself.
     */
    private ViewShowcaseItemBinding mBinding;
	private Animation animFadein;
	private Animation animFadeout;
	private String mAnalyticsString;

    MyLogger myLogger = new MyLogger("showcase");

	private Context mContext;
	private ShowCaseItems.ShowCaseItem mShowCaseItem;
	private int mPosition;

	/**
	 * Reset to false by setPageData and set by the image load callbacks; bookmarking is refused
	 * while it is false.
	 */
	private boolean isImageLoaded;

	/**
	 * setCount reads element 0 as the shown number and element 1 as the total.
	 */
	private ArrayList<Integer> mCounter;

	public ShowCaseItemView(Context context) {
		super(context);
		this.mContext = context;
        myLogger.addSplit("constructed");
        // Inflates the layout and attaches it to this view in one step.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.view_showcase_item, this, true);
        myLogger.addSplit("inflated");
	}

	private void bindImage(final TOIGestureImageView showcase_image) {

		// An item with an id gets its URL from the master feed photo template, with "<photoid>"
		// replaced by the id; only an item with an empty id falls back to its own image URL.
		String photoUrl = !TextUtils.isEmpty(mShowCaseItem.getId()) ? MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>",
                    mShowCaseItem.getId())
                : mShowCaseItem.getImageurl();
		showcase_image.loadImage(photoUrl, new ImageLoaderCallbacks.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Drawable drawable) {
				hideProgressBar();
                // On success the placeholder and any retry panel from an earlier failure are
                // hidden before the image is marked ready.
                if (mBinding.llRetryContainer != null) {
                    mBinding.llRetryContainer.setVisibility(View.GONE);
                }
                isImageLoaded = true;
                showcase_image.onImageReady();
            }

            @Override
            public void onImageLoadingFailed() {
                isImageLoaded = false;
                hideProgressBar();
                // The third argument tells the helper whether the device is offline. Retry calls
                // bindImage again on the same view, so each retry starts a fresh load.
                MessageHelper.showErrorMessage(mContext, mBinding.llRetryContainer, !NetworkUtil.hasInternetAccess(mContext), true, new IRetryListener() {
                    @Override
                    public void onReTry(View view) {
                        bindImage(showcase_image);
                    }
                });
            }
        });
	}

	/**
	 * Toggles the bookmark of the current photo
	 */
	private void bookMarkPhoto() {
		// Checks run in order: a missing item or id shows a toast, an unloaded image or a video
		// template shows a snackbar, and only then is the bookmark toggled.
		if (mShowCaseItem != null && mShowCaseItem.getId() != null ) {
            if (!isImageLoaded()) {
                MessageHelper.showSnackbar(mBinding.getRoot(), MasterFeedConstants.BOOKMARK_NOT_SAVED_PHOTO, Snackbar.LENGTH_SHORT);
                return;
            }
            if (mShowCaseItem.getTemplate() != null && mShowCaseItem.getTemplate().equalsIgnoreCase("video")) {
                MessageHelper.showSnackbar(mBinding.getRoot(), MasterFeedConstants.BOOKMARK_NOT_APPLICABLE, Snackbar.LENGTH_SHORT);
                return;
            }
			// The stored bookmark state decides the direction, and the icon and snackbar follow
			// it.
			if (BookmarkUtil.isBookmarked(mShowCaseItem)) {
				BookmarkUtil.deleteBookmark(mShowCaseItem);
                if(mBinding.ivPhotoSave != null) {
                    mBinding.ivPhotoSave.setImageResource(R.drawable.ic_save_star_hollow);
                    MessageHelper.showSnackbar(mBinding.getRoot(), MasterFeedConstants.BOOKMARK_REMOVED_TOAST_MESSAGE, Snackbar.LENGTH_SHORT);
                }
			} else {
				if (mShowCaseItem != null) {
						// Analytics events are pushed before the bookmark is written, so they are
						// sent even if addBookmark later fails.
						DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK,
								mShowCaseItem.getSection());
						TOICokeUtil.pushCokeEvent(mContext, "bookmarked",
                                mShowCaseItem.getSection(), mShowCaseItem.getWebUrl(), mAnalyticsString,
                                "");
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_bookmark_success",
							"photo/" + mShowCaseItem.getHeadLine(),
							"photo");
						BookmarkUtil.addBookmark(mShowCaseItem,
								BookmarkManager.BusinessObjectType.PHOTO, mShowCaseItem.getDomain());
                        if (mBinding.ivPhotoSave != null) {
                            mBinding.ivPhotoSave.setImageResource(R.drawable.ic_save_star_filled);
                            MessageHelper.showSnackbar(mBinding.getRoot(), MasterFeedConstants.BOOKMARK_SAVED_TOAST_MESSAGE, Snackbar.LENGTH_SHORT);
                        }
				}
			}
		}else {
            Toast.makeText(mContext, MasterFeedConstants.BOOKMARK_NOT_SAVED_PHOTO, Toast.LENGTH_SHORT).show();
        }
	}

	/**
	 * Counterpart of startProgressBar; both only toggle the placeholder image.
	 */
	private void hideProgressBar() {
		if (mBinding.imgNoImage != null)
			mBinding.imgNoImage.setVisibility(View.GONE);
	}

    /**
     * Delays by one second before acting. A broadcast without a "show" extra enables the ad,
     * because the default is true.
     */
    private BroadcastReceiver moreAdReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            ShowCaseItemView.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBinding.toiAdView != null) {
                        mBinding.toiAdView.setEnabled(intent.getBooleanExtra("show", true));
                    }
                }
            }, 1000L);
        }
    };

	/**
	 * The share button is hidden only when both the share URL and the web URL are empty.
	 */
	void initBottomBar() {

        mBinding.ivPhotoSave.setOnClickListener(this);
        mBinding.ivPhotoShare.setOnClickListener(this);

		if (TextUtils.isEmpty(mShowCaseItem.getShareUrl())
				&& TextUtils.isEmpty(mShowCaseItem.getWebUrl())) {
            mBinding.ivPhotoShare.setVisibility(View.GONE);
		} else {
            mBinding.ivPhotoShare.setVisibility(View.VISIBLE);
		}
		updateBookmarkIcon();
		setAuthor();
	}


    /**
     * Does nothing without a detail ad item. The request records isViewInFront as it is at this
     * call, and a missing headline gives the title "FOOTER Photoshow ".
     */
    private void initAd() {
        if (mBinding.toiAdView != null && mShowCaseItem.getDetailAdItem() != null ) {

            String headline = "";

            if (mShowCaseItem != null && !TextUtils.isEmpty(mShowCaseItem.getHeadLine())) {
                headline = mShowCaseItem.getHeadLine();
            }

            mBinding.toiAdView.load(mContext, new FooterAdRequestItem
                    .Builder(mShowCaseItem.getDetailAdItem().getFooter())
                    .setViewInFront(isViewInFront)
                    .setCtnAdUnitId(mShowCaseItem.getDetailAdItem().getCtnFooter())
                    .setScreenTitle("FOOTER Photoshow " + headline)
                    .setContentUrl(this.mShowCaseItem.getDetailAdItem().getSecurl())
                    .setNegativeSentiments(mShowCaseItem.isNegativeSentiments())
					.setFanAdUnitId(mShowCaseItem.getDetailAdItem().getFanFooter())
                    .setFromPhotoShow(true)
                    .setFooterAdSizeFromFeed(this.mShowCaseItem.getDetailAdItem().getFooterSizes())
                    .build());

        }
    }

	/**
	 * Requires mShowCaseItem to be set first, as setPageData does. The cast below needs the
	 * context to be a ShowCaseActivity.
	 */
	public void initViews() {
		initBottomBar();
        initAnimations();
        mBinding.tgivShowcaseImage.setOnPhotoTapListener(this);

		// New pages start with the overlays hidden unless the last tap left them shown.
		if (!Constants.IS_PHOTO_TAPPED) {
            mBinding.rlShowcaseCountDesc.setVisibility(View.GONE);
            mBinding.llSlideshowOption.setVisibility(View.GONE);
		}

        myLogger.addSplit("loadanimation");


        startProgressBar();

        // The root carries the item under the detailFeed key and a position tag, for example
        // "detailView3" for position 3.
        mBinding.getRoot().setTag(R.string.detailFeed, mShowCaseItem);
        mBinding.getRoot().setTag("detailView" + mPosition);
		((ShowCaseActivity) mContext).setGtmCall(mPosition, mShowCaseItem);

        myLogger.addSplit("gtmcall");

		if (mShowCaseItem.getTemplate() != null
				&& mShowCaseItem.getTemplate().equalsIgnoreCase("video")) {
            mBinding.ivVideoIconPg.setVisibility(View.VISIBLE);
		} else {
            mBinding.ivVideoIconPg.setVisibility(View.GONE);
		}

        if (mBinding.tvShowcaseImageHeadline != null) {
			if (mShowCaseItem.getHeadLine() != null) {
                mBinding.tvShowcaseImageHeadline.setVisibility(View.VISIBLE);
                mBinding.tvShowcaseImageHeadline.setText(mShowCaseItem
						.getHeadLine());
			} else {
                mBinding.tvShowcaseImageHeadline.setVisibility(View.GONE);
			}
		}

        myLogger.addSplit("setheadline");

        if (mBinding.tvShowcaseImageDesc != null) {
			// Caption HTML is converted first and then handed to the expandable text helper.
			if (mShowCaseItem.getCaption() != null) {
                mBinding.tvShowcaseImageDesc.setVisibility(View.VISIBLE);
				setExpandableText(mBinding.tvShowcaseImageDesc, Utils.fromHtml(mShowCaseItem.getCaption()));

			} else {
                mBinding.tvShowcaseImageDesc.setVisibility(View.GONE);
			}
		}

        myLogger.addSplit("setcaption");

		myLogger.addSplit("setauther");

		myLogger.addSplit("updatebookmark");

		bindImage(mBinding.tgivShowcaseImage);

        myLogger.addSplit("bindimage");

        // The tap acts only when the template is "video". It logs the event and then lets
        // HandleTemplates open the item under the inline embed screen name.
        mBinding.ivVideoIconPg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mShowCaseItem.getTemplate() != null && mShowCaseItem.getTemplate().equalsIgnoreCase("video")) {
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media_video_access",
							"Video", "photo/inline-video/" + mShowCaseItem.getHeadLine() );

                    HandleTemplates handleTemplates = new HandleTemplates(
                            mContext, mShowCaseItem.getId(),
                            mShowCaseItem.getDomain(),
							mShowCaseItem.getTemplate(), null, null );
                    handleTemplates.setScreenName(getResources().getString(R.string.label_inline_embed));
                    handleTemplates.handleType();
				}
			}
		});

        // Closing a single page closes the whole activity through its back handling.
        mBinding.ivClosePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ShowCaseActivity) mContext).onBackPressed();
			}
		});

        myLogger.printTotalTime();

        if(mShowCaseItem != null){
        	DMPUtils.addReferer(mShowCaseItem.getWebUrl());
        }
	}

	public boolean isImageLoaded() {
		return isImageLoaded;
	}

	/**
	 * Besides the share and web URLs, passes a gallery link built from the photoGalleryLink
	 * template with "<msid>" replaced by the id and the domain.
	 */
	private void share() {
		String headLine = mShowCaseItem.getHeadLine();
   		String shareUrl = mShowCaseItem.getShareUrl();
		String webUrl = mShowCaseItem.getWebUrl();
		ShareUtil.share(mContext, headLine, shareUrl,
				webUrl, "detail",
				mShowCaseItem.getSection(), mAnalyticsString,
                MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", mShowCaseItem.getId(), mShowCaseItem.getDomain()),
                mShowCaseItem.getSection());

		AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success",
				"photo/" + mShowCaseItem.getHeadLine(),
				"photo");
	}

	private void initAnimations() {
		animFadein = AnimationUtils
				.loadAnimation(mContext, android.R.anim.fade_in);
		animFadeout = AnimationUtils.loadAnimation(mContext,
				android.R.anim.fade_out);
	}

	@Override
	public void onPhotoTap(ImageView imageView, float x, float y) {
		onSingleClick();
	}

	/**
	 * Captions longer than 200 characters are collapsed behind a grey "Read more" label. Only the
	 * plain string is passed, so styling spans from the converted HTML are dropped.
	 */
	private void setExpandableText(TextView tvContent, Spanned spanned){

		ReadMoreOption readMoreOption = new ReadMoreOption.Builder(mContext)
				.textLength(200)
				.moreLabel("Read more")
				.lessLabel("Read less")
				.moreLabelColor(Color.parseColor("#c4c4c4"))
				.lessLabelColor(Color.parseColor("#c4c4c4"))
				.labelUnderLine(false)
				.build();

		readMoreOption.addReadMoreTo(tvContent, spanned.toString());

	}

    /**
     * This method is used to show or hide the caption and slideshow options
     * when the screen is single tapped
     */
	@Override
	public void onSingleClick() {
		// The visibility of rlShowcaseCountDesc decides the direction. Only the slideshow options
		// fade; the count and description panel switches at once.
		if (mBinding.rlShowcaseCountDesc.getVisibility() == View.GONE) {
			Constants.IS_PHOTO_TAPPED = true;
            mBinding.llSlideshowOption.startAnimation(animFadein);
            mBinding.rlShowcaseCountDesc.setVisibility(View.VISIBLE);
            mBinding.llSlideshowOption.setVisibility(View.VISIBLE);
		} else{
			Constants.IS_PHOTO_TAPPED = false;
            mBinding.llSlideshowOption.startAnimation(animFadeout);
            mBinding.rlShowcaseCountDesc.setVisibility(View.GONE);
            mBinding.llSlideshowOption.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFront(boolean isViewInFront) {
        this.isViewInFront = isViewInFront;
		Log.d(TAG, "onFront: "+isViewInFront+" Headline "+((mShowCaseItem != null) ? mShowCaseItem.getHeadLine() : "Empty Headline"));
    }

	/**
	 * The layout transition is set before the ad loads, so the footer animates as the ad view
	 * changes size. The ad is then resumed.
	 */
	public void onPageHold(){

        LayoutTransition layoutTransition = new LayoutTransition();
        mBinding.rlContainerBottom.setLayoutTransition(layoutTransition);
		initAd();
		
		if( mBinding.toiAdView != null){
            mBinding.toiAdView.onResume();
        }
	}

	/**
	 * An agency "Staff" becomes "© Staff" with the divider shown. An empty agency clears the text
	 * and hides the divider.
	 */
	public void setAuthor() {
		String agencyOwner = "";
		if (!TextUtils.isEmpty(mShowCaseItem.getAgency())) {
			agencyOwner = "\u00A9 " + mShowCaseItem.getAgency();
            mBinding.divider.setVisibility(View.VISIBLE);
		} else {
            mBinding.divider.setVisibility(View.GONE);
		}

        mBinding.tvPhotoAuthor.setText(agencyOwner);
	}

	/**
	 * A counter of [3, 10] shows "3/10". A null list, a null element or a total of 1 hides the
	 * counter, so a single photo shows no count.
	 */
	public void setCount() {
		String page = "";
		if (mCounter == null
				|| (mCounter.get(0) == null || (mCounter.get(1) == null) || (mCounter
				.get(1) == 1))) {
			page = "";
        } else {
			page = String.valueOf(mCounter.get(0)) + "/" + String.valueOf(mCounter.get(1));
		}

		if (mCounter == null
				|| (mCounter.get(0) == null || (mCounter.get(1) == null) || (mCounter
				.get(1) == 1))) {
            mBinding.tvCount.setVisibility(View.GONE);
		} else {
            mBinding.tvCount.setVisibility(View.VISIBLE);
            mBinding.tvCount.setText(page);
		}
	}

	private void startProgressBar() {
		if (mBinding.imgNoImage != null) {
            mBinding.imgNoImage.setVisibility(View.VISIBLE);
		}
    }

	@Override
	public void onClick(View view) {
		// Only the save and share buttons register this listener, in initBottomBar.
		switch (view.getId()) {
		case R.id.iv_photo_save:
			bookMarkPhoto();
			break;
		case R.id.iv_photo_share:
			share();
			break;
		}
	}

	/**
	 * Any exception from the bookmark lookup is printed and swallowed, and the icon stays as it
	 * was.
	 */
	private void updateBookmarkIcon() {
        try {
            if (mShowCaseItem == null || mShowCaseItem.getId() == null) {
                 return;
            }

            if (BookmarkUtil.isBookmarked(mShowCaseItem)) {
                if(mBinding.ivPhotoSave != null) {
                    mBinding.ivPhotoSave.setImageResource(R.drawable.ic_save_star_filled);
                }
            } else {
                if (mBinding.ivPhotoSave != null) {
                    mBinding.ivPhotoSave.setImageResource(R.drawable.ic_save_star_hollow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * The loaded flag is reset before the new item is bound, so a stale load cannot allow a
     * bookmark. setCount runs last because it reads the counter stored here.
     */
    public void setPageData(int pageNumber, ArrayList<Integer> counter, ShowCaseItems.ShowCaseItem showCaseItem) {
        isImageLoaded = false;
        mCounter = counter;
        mPosition = pageNumber;
        mShowCaseItem = showCaseItem;
        initViews();
        setCount();
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        return false;
    }

    @Override
    public void onPagerViewDestroyed() {

    }

    /**
     * Unregisters on detach to match the registration in onAttachedToWindow, so only attached
     * pages react to ad updates.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(moreAdReciever);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(moreAdReciever, new IntentFilter("ACTION_UPDATE_AD"));
    }

    /**
     * Gives callers direct access to the inflated layout bindings.
     */
    public ViewShowcaseItemBinding getmBinding() {
        return mBinding;
    }
}
