/*
 * An abstract detail-page view that turns toolbar actions into bookmark, comment, share, font,
 * image-download and back-navigation behaviour for the loaded story. setToolBarId binds the
 * DetailActionBarView, registers this view as its listener, and syncs the bookmark icon,
 * image-download visibility and prime plug. Most action handlers read mDetailItem and mListItem,
 * so they fall back to a snackbar when the detail has not loaded yet. When a page comes to the
 * front after its data loads, it configures the footer ad from the detail's ad item. For non-prime
 * users it can inflate a delayed prime blocker.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.library.asynctask.TaskManager;
import com.library.db.managers.BookmarkManager;
import com.mum.reader.R;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.list.PRNudgeBlockerViewType;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.AnimationUtil;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.UserMovieReviewListingActivity;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.settings.ImageStatusHandler;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MovieStoryDetailItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.StoryFeedItems;

public abstract class ActionBarDetailPageView<T extends NewsItems.NewsItem> extends
        BaseDetailRelativeLayoutView<T> implements DetailActionBarActions.Commentable, DetailActionBarActions.Sharable,
        DetailActionBarActions.Fontable, DetailActionBarActions.Bookmarkable, DetailActionBarActions.ImageDownloadable,
        DetailActionBarActions.onDisableClikable  {

    /**
     * Assigned only in setToolBarId. Nearly every toolbar method here dereferences it without a
     * null check, so setToolBarId must run before those actions or the bookmark refresh.
     */
    protected DetailActionBarView mToolBar;
    /**
     * Cleared on every setNewsItem and set by downloadImages, either directly or after the
     * first-time dialog allows downloading.
     */
    protected boolean isImageDownload;

    public ActionBarDetailPageView(FragmentActivity activity,
            ViewPager pager) {
        super(activity, pager);
        // The AttributeSet constructor does not assign the pager here. Pager-dependent steps such
        // as changeFontSize rely on it being set.
        mViewPager = pager;
    }

    public ActionBarDetailPageView(FragmentActivity activity,
            AttributeSet attrs) {
        super(activity, attrs);
    }


    private void changeFontSize() {
        // A font change is applied by notifying the pager adapter so its pages rebuild. Nothing
        // happens if there is no pager or adapter.
        if (mViewPager != null && mViewPager.getAdapter() != null)
            mViewPager.getAdapter().notifyDataSetChanged();
    }

    private int getBlockerLayoutId() {

        String altTemplate = Utils.getTemplateForTOIPlusPlug(false);
        // The template letter is matched case-insensitively, so "a" or "A" selects the type A
        // layout. Any other value, including an unknown letter, falls back to pr_detail_plug. This
        // mapping must stay aligned with getBlockerViewType.
        return altTemplate.equalsIgnoreCase("A") ? R.layout.pr_show_promotion_view_type_a : altTemplate
                .equalsIgnoreCase("B") ? R.layout.pr_show_promotion_view_type_b : altTemplate
                .equalsIgnoreCase("C") ? R.layout.pr_show_promotion_view_type_c : R.layout.pr_detail_plug;

    }

    private PRNudgeBlockerViewType getBlockerViewType() {
        String altTemplate = Utils.getTemplateForTOIPlusPlug(false);
        // Mirrors the layout choice in getBlockerLayoutId, so the inflated layout and the view
        // type given to the plug always agree.
        return altTemplate.equalsIgnoreCase("A") ? PRNudgeBlockerViewType.TypeA : altTemplate
                .equalsIgnoreCase("B") ? PRNudgeBlockerViewType.TypeB : altTemplate
                .equalsIgnoreCase("C") ? PRNudgeBlockerViewType.TypeC : PRNudgeBlockerViewType.DEFAULT;
    }


    private void refreshColombia() {
        // Resets the Colombia ad state tied to this page's task id. It is reached through
        // onPullToRefresh.
        TOIColombiaAdManager.getInstance().reset(mColombiaTaskId);
    }

    private void sendAnalyticsEvent() {
        // Only three detail types push a bookmark event, and any other type sends nothing. For a
        // movie item with section "Entertainment" and genre "Drama", the reported path is
        // "Entertainment/Drama".
        if (mDetailItem != null) {
            if (mDetailItem instanceof StoryFeedItems.StoryFeedItem) {
                DMPUtils.pushDmpUserActionEvent(
                        AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK,
                        mDetailItem.getSection());
            } else if (mDetailItem instanceof ShowCaseItems.HeadItems) {
                DMPUtils.pushDmpUserActionEvent(
                        AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK,
                        mDetailItem.getSection());
            } else if (mDetailItem instanceof MovieStoryDetailItems.MovieStoryDetailItem) {
                DMPUtils.pushDmpUserActionEvent(
                        AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK,
                        mDetailItem.getSection() + "/"
                                + mDetailItem.getGenre());
            }
        }
    }


    private void setBookMarkState() {
        // The bookmark lookup runs in the TaskManager background job, and the toolbar icon and
        // title are updated in the completion callback.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {

            @Override
            public Object doBackGroundTask() {
                return BookmarkUtil.isBookmarked(mListItem);
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                boolean isBookmarked = (Boolean) result;

                // An empty id always shows the unsaved icon and title, even if the lookup reported
                // a bookmark.
                if (!TextUtils.isEmpty(mListItem.getId()) && isBookmarked) {
                    mToolBar.getBookmarkMenuItem().setIcon(getBookmarkMarkedDrawable());
                    mToolBar.getBookmarkMenuItem().setTitle(
                            mContext.getString(R.string.menu_remove_from_saved_text));
                } else {
                    mToolBar.getBookmarkMenuItem().setIcon(getBookmarkDefaultDrawable());
                    mToolBar.getBookmarkMenuItem().setTitle(
                            mContext.getString(R.string.menu_add_to_saved_text));
                }
            }
        });
    }

    private void setImageDownloadStatus() {
        // The download action is hidden when images are already set to be downloaded, and shown
        // otherwise.
        if (ImageStatusHandler.isImageToBeDownloaded())
            mToolBar.setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.IMAGE_DOWNLOAD, false);
        else
            mToolBar.setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.IMAGE_DOWNLOAD, true);
    }

    @Override
    public void onBookmarkAction(MenuItem item) {
        bookMarkStory();
    }

    @Override
    public void onCommentAction(MenuItem item) {
        // A null comment and source 200 are passed on, so the listing opens without a pre-filled
        // comment.
        comment(null, 200);
    }

    @Override
    public void onShareAction(MenuItem item) {
        share();
    }

    @Override
    public void onFontAction(MenuItem item) {
        setFontSize();
    }

    @Override
    public void onDisableClick(MenuItem item) {
        // Only logs; a disabled toolbar action performs no work.
        Log.v("ActionBarDetailPageView","Disable Click");
    }

    protected void onPullToRefresh() {
        refreshColombia();
    }

    @Override
    public void onViewInFrontAfterDataFetch(int curIndex,
            boolean isViewInFront) {
        super.onViewInFrontAfterDataFetch(curIndex, isViewInFront);
        // Only the page currently in front sets the footer ad and logs activity.
        if (!isViewInFront) {
            return;
        }
        String adUrl = null;
        String ctnAdUrl = null;
        String webUrl = null;
        boolean isNegativeSenti = false;
        String[] footerAdSize = null;

        // Without a loaded detail or ad item, the URLs and sizes stay null and the sentiment flag
        // stays false. The footer request is still built with a null ad URL.
        if (mDetailItem != null && mDetailItem.getDetailAdItem() != null) {
            adUrl = mDetailItem.getDetailAdItem().getFooter();
            ctnAdUrl = mDetailItem.getDetailAdItem().getCtnFooter();
            webUrl = mDetailItem.getWebUrl();
            isNegativeSenti = mDetailItem.isNegativeSentiments();
            footerAdSize = mDetailItem.getDetailAdItem().getFooterSizes();
        }
        String contentTitle = "";
        if ((mDetailItem != null)
                    && (!TextUtils.isEmpty(mDetailItem.getHeadLine()))) {
            contentTitle = mDetailItem.getHeadLine();

        }

        // Subclasses that override isFooterShow to return false clear the footer by passing null
        // instead of a request.
        if (isFooterShow()) {
            BaseActivityHelper.setFooterAdView(
                    mContext,
                        new FooterAdRequestItem.Builder(adUrl).setViewInFront(this.isViewInFront)
                                .setCtnAdUnitId(ctnAdUrl).setColombiaTaskId(mColombiaTaskId)
                                .setContentUrl(webUrl).setNegativeSentiments(isNegativeSenti)
                                .setScreenTitle(contentTitle).setFooterAdSizeFromFeed(footerAdSize)
                                .build());
        } else {
            BaseActivityHelper.setFooterAdView(mContext, null);
        }
        logMyActivity();
        hitSavingsAPIIfRequired();
    }



    // BaseDetailRelativeLayoutView methods
    @Override
    protected void resetValues() {
        super.resetValues();

    }

    public void setCommentMenuTitle(String title) {
        mToolBar.getMenu().findItem(R.id.menu_comment)
                .setTitle(title);
    }

    public void setDetailActionIcon(DetailActionBarView.DETAIL_ACTION_TYPE actionType, int id) {
        mToolBar.setDetailActionIcon(actionType, id);
    }

    public void setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE actionType,
            boolean visibility) {
        mToolBar.setDetailActionVisibility(actionType, visibility);
    }

    protected void setFontSize() {

        // Font sizing does not apply to the "html" template, so only a snackbar is shown.
        if ("html".equalsIgnoreCase(mListItem.getTemplate())) {
            MessageHelper.showSnackbar(
                this, MasterFeedConstants.FONT_NOT_APPLICABLE);
        } else {
            FontSelectDialog dialog = new FontSelectDialog(mContext,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any selection in the dialog triggers a full page refresh through the
                            // adapter.
                            changeFontSize();
                        }

                    });
            dialog.create().show();
        }

    }

    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem item) {
        // The flag is cleared before super.setNewsItem so each new item starts without image
        // downloading.
        isImageDownload = false;
        super.setNewsItem(item);
        return this;
    }

    protected void setToolBarId(int id) {
        setToolBarId(id, null);
    }

    protected void share() {

        // Sharing from the loaded detail needs either a share URL or a web URL. Otherwise, "html"
        // and "htmlview" list items share from the list item, using its web URL as the link.
        // Anything else shows the wait-for-load message.
        if (mDetailItem != null
                    && (!TextUtils.isEmpty(mDetailItem.getShareUrl()) || !TextUtils
                            .isEmpty(mDetailItem.getWebUrl()))) {
            // The deep link is built from the news-item feed template, passing the item id for the
            // "<msid>" placeholder together with the item's domain.
            String url = MasterFeedManager.getUrl(
                    MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>",
                    mDetailItem.getId(), mDetailItem.getDomain());
            String sectionPath = mDetailItem.getSection();

            // Example: section "city" with genre "delhi" gives the section path "city/delhi". With
            // an empty genre, the path is just the section.
            if (!TextUtils.isEmpty(mDetailItem.getGenre())) {
                sectionPath += "/" + mDetailItem.getGenre();
            }

            ShareUtil.share(mContext, mDetailItem.getHeadLine(),
                    mDetailItem.getShareUrl(), mDetailItem.getWebUrl(),
                    "detail", mDetailItem.getSection(), mSourcePath,
                    url, sectionPath);

            // The GTM event is sent only in the detail-item branch, after ShareUtil.share has been
            // called.
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success",
                    Utils.toGAString(mDetailItem.getContentStatus(),
                            DetailController.getBookmarkType(mListItem).toString(),
                            mListItem.getHeadLine()), "action-bar");
        } else if (mListItem != null
                && (mListItem.getTemplate().equalsIgnoreCase("html") || mListItem
                        .getTemplate().equalsIgnoreCase("htmlview"))) {
            ShareUtil.share(mContext, mListItem.getHeadLine(),
                    mListItem.getShareUrl(), mListItem.getWebUrl(),
                    "detail", null, mSourcePath,
                    mListItem.getWebUrl(), null);
        } else {
            MessageHelper.showSnackbar(this, MasterFeedConstants.WAIT_FOR_LOAD);
        }

    }

    protected void setToolBarId(int id, String title) {
        // The id must refer to a DetailActionBarView in this layout, or the cast fails.
        // Registering this view wires all implemented action interfaces to the toolbar.
        mToolBar = (DetailActionBarView) findViewById(id);
        mToolBar.registerListener(this);
        if (!TextUtils.isEmpty(title)) {
            mToolBar.setTitle(title);
        }

        // The bookmark state is refreshed asynchronously, so the icon may briefly show its
        // previous state.
        setBookMarkState();
        setImageDownloadStatus();
        // mPrimePlug may still be null here, because inflatePrimeHookIfRequired assigns it only
        // after its delay.
        mToolBar.setPrimePlug(mPrimePlug);

    }

    protected void downloadImages() {
        // Only raises the flag; subclasses extend this to perform the actual download.
        isImageDownload = true;
    }

    protected Drawable getBookmarkDefaultDrawable() {
        return ContextCompat.getDrawable(
                mContext, R.drawable.favorite_default);
    }

    protected Drawable getBookmarkMarkedDrawable() {
        return  ContextCompat.getDrawable(
                mContext, R.drawable.favorite_marked);
    }


    protected boolean isFooterShow() {
        // Hook that subclasses override to suppress the footer ad in onViewInFrontAfterDataFetch.
        return true;
    }

    @Override
    public void onHomeAction(MenuItem menuItem) {
        mContext.onBackPressed();
    }

    @Override
    public void onImageDownloadAction(MenuItem menuItem) {

        // Without internet access, a snackbar is shown and no dialog or download happens.
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            MessageHelper.showSnackbar(this,
                    MasterFeedConstants.NETWORK_ERROR_TOAST_MESSAGE);
            return;
        }
        // The preference defaults to true, so the first tap ever shows the dialog. It is written
        // false on dismissal whichever choice was made, so later taps download directly.
        boolean isFirstTime = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "IS_FIRST_DOWNLOAD_IMAGE",true);
        if (isFirstTime) {
            ImageStatusHandler.showNetworkDialog(mContext,
                    new ImageStatusHandler.OnDialogDismiss() {
                @Override
                public void OnDialogDismissed(boolean canDownload) {
                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "IS_FIRST_DOWNLOAD_IMAGE",false);
                    if (canDownload)
                        downloadImages();
                    else {
                        // Declining refreshes the pages and hides the download action from the
                        // toolbar.
                        mViewPager.getAdapter().notifyDataSetChanged();
                        mToolBar.setDetailActionVisibility(
                                DetailActionBarView.DETAIL_ACTION_TYPE.IMAGE_DOWNLOAD,
                                false);
                    }
                }
            });
        } else {
            downloadImages();
        }
    }

    protected void bookMarkStory() {
        // Bookmarking needs a non-empty id and a template other than "html". The click toggles the
        // state.
        if (!TextUtils.isEmpty(mListItem.getId())
                && !"html".equalsIgnoreCase(mListItem.getTemplate())) {
            // This lookup runs synchronously on the calling thread, unlike the background lookup
            // in setBookMarkState.
            if (BookmarkUtil.isBookmarked(mListItem)) {
                BookmarkUtil.deleteBookmark(mListItem);
                MessageHelper.showSnackbar(this,
                        MasterFeedConstants.BOOKMARK_REMOVED_TOAST_MESSAGE);
            } else {
                if (mDetailItem != null) {
                    BookmarkManager.BusinessObjectType type = BookmarkManager.BusinessObjectType.NEWS;
                    String rawDeeplinkUrl = MasterFeedManager.getUrl(
                            MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>",
                            mListItem.getId(), mListItem.getDomain());
                    // The image id and overflow flag are copied from the list item onto the detail
                    // item before saving. The casts require mListItem to be a NewsItems.NewsItem.
                    mDetailItem.setImageid(((NewsItems.NewsItem) mListItem).getImageid());
                    mDetailItem.setShowOverflow(((NewsItems.NewsItem) mListItem).isShowOverflow());
                    // Order: DMP event, save, GTM event, snackbar, then the Coke event with the
                    // deep link built above.
                    sendAnalyticsEvent();
                    BookmarkUtil.addBookmark(mDetailItem,
                            DetailController.getBookmarkType(mListItem),
                            mListItem.getDomain());
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_bookmark_success",
                            Utils.toGAString(
                                    mDetailItem.getContentStatus(),
                                    DetailController.getBookmarkType(mListItem).toString(),
                                    mListItem.getHeadLine()), "action-bar");
                    MessageHelper.showSnackbar(this,
                            MasterFeedConstants.BOOKMARK_SAVED_TOAST_MESSAGE);
                    TOICokeUtil.pushCokeEvent(mContext, "bookmarked", mDetailItem.getSection(),
                            mDetailItem.getWebUrl(), mSourcePath, rawDeeplinkUrl);
                } else {
                    MessageHelper.showSnackbar(this,
                            MasterFeedConstants.BOOKMARK_NOT_SAVED_NEWS);
                }
            }
            // The icon is refreshed after a removal, an add, or a failed add because the detail
            // had not loaded.
            setBookMarkState();
        } else {
            MessageHelper.showSnackbar(this,
                    MasterFeedConstants.BOOKMARK_NOT_APPLICABLE);
        }
    }

    protected void comment(CommentItem stdComment, int source) {
        // Commenting before the detail loads only shows a snackbar.
        if (mDetailItem == null) {
            MessageHelper.showSnackbar(this, "Please wait for contents to load...");
        } else {
            Intent activity = new Intent(mContext,
                    CommentListingActivity.class);
            activity.putExtra("NewsItem", mDetailItem);
            activity.putExtra("analyticsText", mDetailItem.getSection());
            // Comments are disabled only when the item's value is the string "true", ignoring
            // case.
            if ("true".equalsIgnoreCase(mDetailItem.getNonewcomment())) {
                activity.putExtra("commentDisabled", true);
            }

            // The comment is cast to Parcelable. onCommentAction passes null, which the cast
            // accepts.
            activity.putExtra("result", (Parcelable) stdComment);
            String feedUrl;
            // start users review listing in case of movie reviews
            if ("movie reviews".equalsIgnoreCase(mDetailItem.getTemplate())) {
                activity.putExtra("CoomingFrom", MasterFeedConstants.MOVIE_TAG);
                activity.setClass(mContext,
                        UserMovieReviewListingActivity.class);
                feedUrl = "";
            } else {
                activity.putExtra("EXTRA_IS_COMING_FROM_ARTICLE", "action-bar");
                feedUrl = MasterFeedManager.getUrl(
                        MasterFeedConstants.COMMENT_LIST, "<msid>",
                        mDetailItem.getId());
            }


            activity.putExtra("headLine", mDetailItem.getHeadLine());
            activity.putExtra("webUrl", mDetailItem.getWebUrl());
            // These extra keys, including "sourse" and "CoomingFrom", must match exactly what the
            // target activities read.
            activity.putExtra("URL", feedUrl);
            activity.putExtra("analyticText", mSourcePath);
            activity.putExtra("sectionCoke", mDetailItem.getSection());
            activity.putExtra("sourse", source);
            mContext.startActivity(activity);

        }
    }

    protected void inflatePrimeHookIfRequired() {

        // launch prime hook for NP if item is prime
        if (TOIPrimeUtil.getInstance().isPrimeUser()) {
            return;  // do not inflate prime hook for prime user
        }

        // The cast requires mDetailItem to be loaded and to be a NewsItems.NewsItem. Items flagged
        // isPrimeAllItem also skip the blocker.
        if (((NewsItems.NewsItem) mDetailItem).isPrimeAllItem()) {
            return;
        }

        // The toolbar switches to blocker mode immediately, while the plug itself appears only
        // after the 500 ms delay below.
        if (mToolBar != null) {
            mToolBar.setPrimeBlockerStatus(true);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The blocker layout is inflated into this view. Its container is then looked up,
                // configured, has its gradient hidden if present, and is animated in.
                inflate(mContext, getBlockerLayoutId(), ActionBarDetailPageView.this);
                mPrimePlug = ActionBarDetailPageView.this.findViewById(R.id.ll_prime_container);
                mPrimePlug.setFromOther(true);
                mPrimePlug.setViewType(getBlockerViewType());
                mPrimePlug.setListItem(mListItem);

                if (mPrimePlug.findViewById(R.id.view_gradient) != null) {
                    mPrimePlug.findViewById(R.id.view_gradient).setVisibility(View.GONE);

                }
                AnimationUtil.animatePlugIn(mContext, mPrimePlug);
            }
        }, 500);
    }

}
