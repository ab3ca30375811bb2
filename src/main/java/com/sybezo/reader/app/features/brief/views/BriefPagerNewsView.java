/*
 * Renders one news brief as a full-screen pager page, choosing one of four layouts by the device's
 * screen height in inches. setNewsItem stores the item and then looks up the child views. If
 * BriefTextSizeManager already holds measured sizes, they are applied and the page is bound at
 * once. Otherwise onViewLoaded, when the tab is in front, waits one second and runs
 * calculateTextSize: it fills the views with sample text, fixes their heights, auto-sizes them
 * after layout, caches the result in that shared singleton, and only then binds the real item.
 * populateView binds every part and then dims the page and disables its clicks when offline and
 * the story is not prefetched.
 */
package com.sybezo.reader.app.features.brief.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.library.basemodels.BusinessObject;
import com.library.db.managers.BookmarkManager;
import com.library.db.managers.PrefetchDbManager;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView4x3;
import com.sybezo.imageloader.imageview.customviews.TOIImageView9x5;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.brief.BriefTextSizeManager;
import com.sybezo.reader.app.features.detail.MixedDetailActivity;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.app.features.feedback.FeedbackUtils;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.video.controls.video.videoad.TOIVideoPlayerView;

public class BriefPagerNewsView extends BriefBaseItemView implements View.OnClickListener {
    /**
     * Title heights in dp for each layout, converted to pixels by getTitleHeight; the 55dp value
     * is also the footer height in calculateDescriptionAvailableHeight.
     */
    protected static final float TITLE_HEIGHT_LARGE_DP = 60f;
    protected static final float TITLE_HEIGHT_MEDIUM_DP = 50f;
    protected static final float TITLE_HEIGHT_LARGE_MEDIUM_DP = 55f;
    /**
     * Sample title text that the title view holds while calculateTextSize measures it; the size
     * found for it is cached and reused for every later page.
     */
    private static final String DUMMY_MAX_TITLE_TEXT = "Eeeeee tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrhhh lllldd  ";
    private AppCompatTextView tv_sponser_Time;
    protected ImageView iv_action_icon;
    protected ProgressBar progressBar;

    private TOIImageView feed_icon;
    private AppCompatTextView tv_feed_text_title;
    protected AppCompatTextView tv_feed_text_content;
    private RelativeLayout rl_mainLayout;
    protected ViewGroup videoContainer;
    protected TOIVideoPlayerView videoPlayerView;

    private ImageView iv_overflow_menu;
    private ImageView ivTOIBrandingLogo;
    private RelativeLayout rlActionsBottom;
    private AppCompatTextView tv_quick_update;
    private ImageView tv_plus_label;
    /**
     * Loaded by bindFooterAd and on each ad refresh; destroyed in onDetachedFromWindow.
     */
    private TOIAdView footerAdView;

    public BriefPagerNewsView(Context context) {
        super(context);
    }

    /**
     * Must run after the base setNewsItem, because populateView reads mNewsItem. When no size is
     * cached yet, nothing is bound here and the page waits for calculateTextSize.
     */
    private void InitUIElements() {
        rl_mainLayout = (RelativeLayout) findViewById(R.id.rl_mainLayout);
        rlActionsBottom = (RelativeLayout) findViewById(R.id.rl_actions_bottom);
        feed_icon = (TOIImageView) findViewById(R.id.feed_icon);
        tv_feed_text_title = (AppCompatTextView) findViewById(R.id.tv_feed_text_title);
        tv_plus_label = (ImageView) findViewById(R.id.imgPrimeBranding);
        tv_feed_text_content = (AppCompatTextView) findViewById(R.id.tv_feed_text_content);
        tv_sponser_Time = (AppCompatTextView) findViewById(R.id.tv_sponser_Time);
        tv_quick_update = (AppCompatTextView) findViewById(R.id.tv_quick_update);
        progressBar = (ProgressBar) findViewById(R.id.videoProgressBar);

        iv_overflow_menu = (ImageView) findViewById(R.id.iv_overflow_menu);
        ivTOIBrandingLogo = (ImageView) findViewById(R.id.iv_branding_logo);
        iv_action_icon = (ImageView) findViewById(R.id.iv_action);
        footerAdView = (TOIAdView) findViewById(R.id.footerAdView);

        videoContainer = (ViewGroup) findViewById(R.id.video_container);

        if (BriefTextSizeManager.getInstance().hasContentSizeSet()) {
            float contentTextSize = BriefTextSizeManager.getInstance().getContentTextSize();
            int maxLines = BriefTextSizeManager.getInstance().getMaxTextContentLines();
            // Pixel units because the cached size came from getTextSize, which reports pixels;
            // passing it as sp would scale it a second time.
            tv_feed_text_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            // A cached line count of 0 means none was stored, so the layout's own limit stays in
            // force.
            if (maxLines != 0) {
                tv_feed_text_content.setMaxLines(maxLines);
            }
            // The small layout has no fixed title height, so its title keeps its XML size.
            if (hasToAutoSizeTitle()) {
                float titleTextSize = BriefTextSizeManager.getInstance().getTitleTextSize();
                int maxTitleLines = BriefTextSizeManager.getInstance().getMaxTextTitleLines();
                tv_feed_text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                if (maxTitleLines != 0) {
                    tv_feed_text_title.setMaxLines(maxTitleLines);
                }
            }
            populateView();
        }
    }

    /**
     * Switches on uniform auto-size so the title fits the fixed height set in calculateTextSize,
     * then reads the size the view reports and caches it with a derived line count. Auto-size is
     * switched off again and the size is pinned, so later headlines keep this size instead of
     * refitting. Must run after layout, since getHeight is 0 before that.
     */
    private void autoSizeTitleTextView(AppCompatTextView view) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, AppCompatTextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        float currentSize = view.getTextSize();
        // Integer division truncates; for example, a 170px view with 55px lines gives 3 lines.
        int maxLines = view.getHeight() / view.getLineHeight();
        view.setMaxLines(maxLines);

        BriefTextSizeManager.getInstance().setTitleTextSize(currentSize);
        BriefTextSizeManager.getInstance().setMaxTextTitleLines(maxLines);

        // Auto-size is switched off before the size is set, so the explicit size is not fitted
        // again.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, AppCompatTextView.AUTO_SIZE_TEXT_TYPE_NONE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);

        Log.d("BriefPager", "Text Size : " + currentSize + "/" + Utils.pixelsToSp(mContext, currentSize));
    }

    /**
     * Returns null when there is no item or its section id is empty.
     */
    private Sections.Section getSection() {
        if (mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getSectionId())) {
            return SectionManager.getInstance().getSectionDetails(mNewsItem.getSectionId());
        }
        return null;
    }

    private void launchSection(Sections.Section section) {
        Intent intent = new Intent(mContext, MixedDetailActivity.class);
        intent.putExtra("KEY_SECTION", section);
        mContext.startActivity(intent);
    }

    /**
     * Turns the millisecond timestamp string into a relative period; an empty result hides the
     * time view rather than showing blank text.
     */
    private void setTimeData(String msDate) {
        String time = DateUtil.msToTimePeriod(msDate, DateUtil.TIMESTAMP_TYPE.DETAIL);
        if (!TextUtils.isEmpty(time)) {
            tv_sponser_Time.setVisibility(VISIBLE);
            tv_sponser_Time.setText(time);
        } else {
            tv_sponser_Time.setVisibility(GONE);
        }
    }

    /**
     * Hides the action row and shows the branding logo only while the share call runs, then
     * restores both.
     */
    private void shareScreenshot() {
        rlActionsBottom.setVisibility(INVISIBLE);
        ivTOIBrandingLogo.setVisibility(VISIBLE);

        AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success",
                "/briefs/" + mNewsItem.getHeadLine(),
                "briefs-bottom-plug");
        FeedbackUtils.shareNewsItem(((Activity) mContext), mNewsItem);

        rlActionsBottom.setVisibility(VISIBLE);
        ivTOIBrandingLogo.setVisibility(INVISIBLE);
    }

    /**
     * bindFooterAd reads mNewsItem rather than the parameter. setOnClickOnPage comes last, after
     * every view has its content.
     */
    protected void bindBrief(NewsItems.NewsItem newsItem) {
        bindFooterAd();
        bindHeadline(newsItem);
        bindQuickUpdate(newsItem);
        bindImageThumb(newsItem);

        bindSynopsis(newsItem);

        bindSectionInfo(newsItem);

        bindDateLine(newsItem);
        bindInfoLabel(newsItem);
        bindOverflowMenu();
        bindContentIndicator(newsItem);
        setOnClickOnPage(newsItem);
    }

    /**
     * A null or empty template leaves the action icon as it was. "photostory" and "photo" share
     * the slideshow icon, and any other template hides it.
     */
    protected void bindContentIndicator(NewsItems.NewsItem item) {
        if (TextUtils.isEmpty(item.getTemplate())) {
            return;
        }
        switch (item.getTemplate()) {
            case "video":
                iv_action_icon.setVisibility(VISIBLE);
                iv_action_icon.setImageResource(R.drawable.ic_brief_video);
                break;
            case "photostory":
            case "photo":
                iv_action_icon.setVisibility(VISIBLE);
                iv_action_icon.setImageResource(R.drawable.slideshow_circle);
                break;
            default:
                iv_action_icon.setVisibility(GONE);
        }
    }

    /**
     * Any exception from formatting the date line is printed and dropped, so a bad value leaves
     * the time view as it was.
     */
    protected void bindDateLine(NewsItems.NewsItem newsItem) {
        if (!TextUtils.isEmpty(newsItem.getDateLine())) {
            try {
                setTimeData(newsItem.getDateLine());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without an ad config or on screens below 320 dpi. The screen title falls back
     * to an empty headline when the item or its headline is missing.
     */
    protected void bindFooterAd() {
        if (mDetailAdItem == null) {
            return;
        }
        if (mContext.getResources().getDisplayMetrics().densityDpi < 320) {
            return;
        }
        String headline = mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getHeadLine()) ? mNewsItem.getHeadLine() : "";
        footerAdView.load(
                mContext,
                new FooterAdRequestItem.Builder(mDetailAdItem.getFooter())
                        .setViewInFront(isBriefPagerTabInFront)
                        .setCtnAdUnitId(mDetailAdItem.getCtnFooter())
                        .setFanAdUnitId(mDetailAdItem.getFanFooter())
                        .setScreenTitle("FOOTER Brief " + headline)
                        .setContentUrl(mDetailAdItem.getSecurl())
                        .build());
        setAdStateToModifiable();
    }

    /**
     * The unread style is applied even when the headline is null; in that case the view keeps
     * whatever text it already held.
     */
    protected void bindHeadline(NewsItems.NewsItem newsItem) {
        Utils.setHeadlineAsUNRead(mContext, tv_feed_text_title);
        if (newsItem.getHeadLine() != null) {
            tv_feed_text_title.setText(newsItem.getHeadLine());
        }
    }

    /**
     * A null image id shows the placeholder. An empty id makes the view visible but binds no URL.
     * Otherwise the id replaces "<photoid>" in the thumb URL template, and the URL is then sized
     * by getDimensionImageUrl.
     */
    protected void bindImageThumb(NewsItems.NewsItem newsItem) {
        if (newsItem.getImageid() == null) {
            feed_icon.setImageResource(R.drawable.placeholder16x9);
        } else {
            feed_icon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newsItem.getImageid())) {
                String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid());
                feed_icon.bindImageURL(getDimensionImageUrl(url));
            }
        }
    }

    protected void bindInfoLabel(NewsItems.NewsItem newsItem) {
        if (!newsItem.isPrimeItem()) {
            tv_plus_label.setVisibility(GONE);
        } else {
            tv_plus_label.setVisibility(VISIBLE);
        }
    }

    /**
     * The popup gets a themed context for the day or night theme. It is built once per bind but
     * refilled on every tap by onOverflowMenuClicked.
     */
    protected void bindOverflowMenu() {
        ContextThemeWrapper themedContextWrapper = null;
        if (ThemeChanger.getCurrentTheme() == R.style.DefaultTheme) {
            themedContextWrapper = new ContextThemeWrapper(mContext, R.style.popup_background_DefaultTheme);
        }
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            themedContextWrapper = new ContextThemeWrapper(mContext, R.style.popup_background_NightModeTheme);
        }
        final PopupMenu popupMenu = new PopupMenu(themedContextWrapper, iv_overflow_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Passes the mNewsItem field as it is at tap time, not the item that was bound.
                onMenuItemClicked(menuItem, mNewsItem);
                return false;
            }
        });

        iv_overflow_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOverflowMenuClicked(popupMenu, mNewsItem);
            }
        });
    }

    protected void bindQuickUpdate(NewsItems.NewsItem newsItem) {
        // findViewById returns null when the inflated layout lacks this id, so the check lets
        // layouts without the view skip this step.
        if (tv_quick_update == null) {
            return;
        }
        // Case-insensitive match, so "TXT" also shows the quick-update label.
        if ("txt".equalsIgnoreCase(newsItem.getTemplate())) {
            tv_quick_update.setVisibility(VISIBLE);
        } else {
            tv_quick_update.setVisibility(GONE);
        }
    }

    protected void bindSynopsis(NewsItems.NewsItem newsItem) {
        if (!TextUtils.isEmpty(newsItem.getSynopsis())) {
            tv_feed_text_content.setVisibility(VISIBLE);
            tv_feed_text_content.setText(newsItem.getSynopsis());
        } else {
            tv_feed_text_content.setVisibility(GONE);
        }
    }

    /**
     * Empty hook that subclasses can override to show section details.
     */
    protected void bindSectionInfo(NewsItems.NewsItem newsItem) {

    }

    /**
     * Content height is what remains of the page after the title, the image and a 55dp footer. For
     * example, 1600 - (165 + 900 + 165) = 370px. On the small layout the title counts as 0. The
     * result can be negative if those parts exceed the page height.
     */
    protected int calculateDescriptionAvailableHeight() {
        int viewHeight = getHeight();
        int imageHeight = getViewHeight();
        int footerHeight = Utils.convertDPToPixels(TITLE_HEIGHT_LARGE_MEDIUM_DP, mContext);
        int titleHeight = getTitleHeight();
        Log.d("BriefPager", "Heights  : " + titleHeight + "/" + imageHeight + "/" + viewHeight + "/" + footerHeight);
        return viewHeight - (titleHeight + imageHeight + footerHeight);
    }

    /**
     * Fills both text views with sample text and fixes the title and content heights. The
     * auto-size passes are posted so they run after layout gives real heights. The content pass
     * ends in populateView, which replaces the sample text with the actual item.
     */
    protected void calculateTextSize() {
        tv_feed_text_content.setText("Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm "
                + "muuuff ppggww yybvkj xqz 123456 780@#$% Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm "
                + "muuuff ppggww yybvkj xqz 123456 780@#$% Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm");

        tv_feed_text_title.setText(DUMMY_MAX_TITLE_TEXT);

        int titleHeight = getTitleHeight();
        if (hasToAutoSizeTitle()) {
            // The title height is fixed before auto-sizing, because autoSizeTitleTextView derives
            // its line count from the view's height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_feed_text_title.getLayoutParams();
            layoutParams.height = titleHeight;
            tv_feed_text_title.setLayoutParams(layoutParams);
            tv_feed_text_title.post(new Runnable() {
                @Override
                public void run() {
                    autoSizeTitleTextView(tv_feed_text_title);
                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_feed_text_content.getLayoutParams();
        layoutParams.height = calculateDescriptionAvailableHeight();
        Log.d("BriefPager", "Applied Height  : " + layoutParams.height);
        tv_feed_text_content.setLayoutParams(layoutParams);
        tv_feed_text_content.post(new Runnable() {
            @Override
            public void run() {
                // autoSizeDescriptionTextView is inherited; populateView runs after it so the real
                // synopsis gets the measured size.
                autoSizeDescriptionTextView(tv_feed_text_content, true);
                populateView();
            }
        });
    }

    /**
     * Chooses the URL variant from the image view's concrete class, with 16x9 as the fallback for
     * any other TOIImageView.
     */
    protected String getDimensionImageUrl(String imageUrl) {
        if (feed_icon instanceof TOIImageView4x3) {
            return URLUtil.get4x3FullScreenURL(mContext, imageUrl);
        } else if (feed_icon instanceof TOIImageView9x5) {
            return URLUtil.get9x5FullScreenURL(mContext, imageUrl);
        } else {
            return URLUtil.get16x9FullScreenURL(mContext, imageUrl);
        }
    }

    @Override
    public int getLayoutId() {
        // Screen height in inches, rounded to two decimals. For example, 5.0 gives medium, 5.5
        // gives large_medium and 6.1 gives large. The boundaries belong to the larger layout, so
        // exactly 4.5 is medium.
        double viewHeight = DeviceUtil.setScreenHeightIninch(mContext);
        double screenHeight = Utils.round(viewHeight, 2);
        if (screenHeight < 4.5) {
            return R.layout.brief_pager_news_item_view_small;
        } else if (screenHeight < 5.25) {
            return R.layout.brief_pager_news_item_view_medium;
        } else if (screenHeight < 5.7) {
            return R.layout.brief_pager_news_item_view_large_medium;
        } else {
            return R.layout.brief_pager_news_item_view_large;
        }
    }

    protected int getTitleHeight() {
        // Reads mLayoutId. The small layout reserves no title height, and any layout not matched
        // here, including large, gets 60dp.
        switch (mLayoutId) {
            case R.layout.brief_pager_news_item_view_large_medium:
                return Utils.convertDPToPixels(TITLE_HEIGHT_LARGE_MEDIUM_DP, mContext);
            case R.layout.brief_pager_news_item_view_medium:
                return Utils.convertDPToPixels(TITLE_HEIGHT_MEDIUM_DP, mContext);
            case R.layout.brief_pager_news_item_view_small:
                return 0;

        }
        return Utils.convertDPToPixels(TITLE_HEIGHT_LARGE_DP, mContext);
    }

    protected int getViewHeight() {
        return feed_icon.getHeight();
    }

    protected boolean hasToAutoSizeTitle() {
        // Recomputes the layout from the screen height instead of reading mLayoutId.
        return getLayoutId() != R.layout.brief_pager_news_item_view_small;
    }

    /**
     * Dispatches on the template. "txt" does nothing. "photo" and "video" (exact case) go through
     * HandleTemplates. "htmlview" opens a Chrome custom tab when Chrome is enabled and a URL
     * exists. Other non-html templates, including null, open ShowPageActivity with the
     * brought-to-front flag and a source extra. "html" opens ShowPageActivity without them, and so
     * does "htmlview" when the custom-tab conditions fail.
     */
    protected void launchDetail(NewsItems.NewsItem newsItem) {
        if ("txt".equalsIgnoreCase(newsItem.getTemplate())) {
            return;
        } else if ("photo".equals(newsItem.getTemplate()) || "video".equals(newsItem.getTemplate())) {
            HandleTemplates templates = new HandleTemplates(mContext, newsItem.getId(), newsItem.getDomain(), newsItem.getTemplate(), newsItem.getWebUrl(), newsItem.getSectionName(), newsItem.getSectionName());
            templates.setContentStatus(newsItem.getContentStatus());
            templates.setStringOffset(newsItem.getSectionGtmStr());
            templates.handleType();
        } else if ("htmlview".equalsIgnoreCase(newsItem.getTemplate())
                && WebKitUtil.isChromeEnabled(mContext)
                && !TextUtils.isEmpty(newsItem.getWebUrl())) {
            new WebPageLoader.Builder(mContext, newsItem.getWebUrl())
                    .section(newsItem.getSectionName())
                    .build()
                    .loadWithChromeTab();
        } else if (!"html".equalsIgnoreCase(newsItem.getTemplate()) && !"htmlview".equalsIgnoreCase(newsItem.getTemplate())) {
            Intent intent = new Intent(mContext, ShowPageActivity.class);
            // The item and the whole list are passed through the ShowPageExtraManager singleton,
            // and only the returned hash goes into the intent.
            int hash = ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().
                    putExtra("NewsItem", newsItem).putExtra("newsitems",
                    newsItemArrayList));
            intent.putExtra("singleton_hash", hash);
            intent.putExtra("sourse", newsItem.getSectionName());
            intent.putExtra("ActionBarName", newsItem.getSectionName());
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ShowPageActivity.class);
            int hash = ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().
                    putExtra("NewsItem", newsItem).putExtra("newsitems",
                    newsItemArrayList));
            intent.putExtra("singleton_hash", hash);
            intent.putExtra("ActionBarName", newsItem.getSectionName());
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onAdRefresh() {
        // Each ad refresh goes back through bindFooterAd, so the density and config checks apply
        // again.
        bindFooterAd();
    }

    /**
     * The analytics event fires only for a non-null item, after the save call has already received
     * the item.
     */
    protected void onAddToSavedMenuClicked(NewsItems.NewsItem item) {
        BookmarkUtil.downloadAndSaveStory(mContext, rl_mainLayout, item);
        if (item != null) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_bookmark_success", DetailController.getBookmarkType(item).toString() + "/" + item.getHeadLine(), "briefs");
        }
    }

    @Override
    public void onClick(View view) {
        // Reacts only to the section-name view, and only when its tag holds a Section.
        if (view.getId() == R.id.tv_section_name) {
            Object tag = view.getTag();
            if (tag == null) {
                return;
            }
            if (tag instanceof Sections.Section) {
                launchSection((Sections.Section) tag);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (footerAdView != null) {
            footerAdView.onDestroy();
        }
    }

    /**
     * At most one save option remains: a bookmarked item loses "add", an unbookmarked one loses
     * "remove", and a non-bookmarkable one loses both.
     */
    protected void onMenuInflated(Menu menu, NewsItems.NewsItem newsItem) {
        if (BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext())
                .isBookmarked(newsItem) || BookmarkUtil.isNotBookmarkable(newsItem)) {
            menu.removeItem(R.id.menu_item_add_saved);
        }
        if (!BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext())
                .isBookmarked(newsItem) || BookmarkUtil.isNotBookmarkable(newsItem)) {
            menu.removeItem(R.id.menu_item_remove_saved);
        }
    }

    protected void onMenuItemClicked(MenuItem item, NewsItems.NewsItem newsItem) {
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                onShareMenuClicked(newsItem);
                break;
            case R.id.menu_item_add_saved:
                onAddToSavedMenuClicked(newsItem);
                break;
            case R.id.menu_item_remove_saved:
                BookmarkUtil.deleteBookmark(newsItem);
                // Casts mContext to Activity to anchor the snackbar on the content root.
                MessageHelper.showSnackbar(((Activity) mContext).findViewById(android.R.id.content), "Removed from saved stories");
                break;
        }
    }

    protected void onOverflowMenuClicked(PopupMenu popupMenu, NewsItems.NewsItem newsItem) {
        // Clearing and inflating again on every tap makes the save options follow the current
        // bookmark state.
        popupMenu.getMenu().clear();
        popupMenu.inflate(R.menu.menu_list_items);
        onMenuInflated(popupMenu.getMenu(), newsItem);
        popupMenu.show();
    }

    public void onShareMenuClicked(NewsItems.NewsItem newsItem) {
        String contentText = newsItem.getHeadLine();
        String articleName = newsItem.getShareUrl();
        String originalUrl = URLUtil.formFeedUrl(newsItem);
        // Sends the headline as text, the share URL and the feed URL formed from the item.
        ShareUtil.share(mContext, contentText, articleName, null, "list", originalUrl, "");
    }

    @Override
    public void onViewLoaded(boolean isBriefPagerTabInFront) {
        super.onViewLoaded(isBriefPagerTabInFront);
        Log.d("BriefPager", isBriefPagerTabInFront + "");
        // Stored before scheduling, so the delayed runnable can check whether this page is still
        // in front.
        this.isBriefPagerTabInFront = isBriefPagerTabInFront;
        // Measurement runs only once per process: after the size manager holds a size, later pages
        // skip it and bind in InitUIElements.
        if (isBriefPagerTabInFront && !BriefTextSizeManager.getInstance().hasContentSizeSet()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again after the 1000ms delay, so a page that left the front in the
                    // meantime does not measure.
                    if (BriefPagerNewsView.this.isBriefPagerTabInFront) {
                        calculateTextSize();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Forces both text views visible first, because calculateTextSize may have left them in any
     * state; bindSynopsis can still hide the content view.
     */
    protected void populateView() {
        tv_feed_text_content.setVisibility(VISIBLE);
        tv_feed_text_title.setVisibility(VISIBLE);
        bindBrief(mNewsItem);
        setOfflineView(mNewsItem);
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem newsItem) {
        // Super first so mNewsItem is set before InitUIElements may call populateView.
        super.setNewsItem(newsItem);
        InitUIElements();
        return this;
    }

    protected void setOfflineView(BusinessObject item) {
        // when offline, views stay usable only if the story is prefetched
        boolean noInternet = !NetworkUtil.hasInternetAccess(mContext) &&
                (item == null || !PrefetchDbManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isPrefetched(item.getId()));
        if (rl_mainLayout != null) {
            // Half opacity and no clicks while offline; enableViewClick runs only when online.
            rl_mainLayout.setAlpha(noInternet ? 0.5f : 1);
            rl_mainLayout.setClickable(!noInternet);
            if (!noInternet) {
                // enable view specific clicks
                enableViewClick();
            }
        }
        if (iv_overflow_menu != null) {
            iv_overflow_menu.setClickable(!noInternet);
        }
        if (videoContainer != null) {
            videoContainer.setClickable(!noInternet);
        }
    }

    protected void setOnClickOnPage(NewsItems.NewsItem newsItem) {

        // Each tap marks every item in the list with the "briefs" GTM string, then launches the
        // item captured when the page was bound.
        rl_mainLayout.setOnClickListener(view -> {
            for (int i = 0; i < newsItemArrayList.size(); i++) {
                newsItemArrayList.get(i).setSectionGtmStr("briefs");
            }
            launchDetail(newsItem);
        });
    }

    @Override
    public ViewGroup getErrorContainer() {
        // Returns null, so this view provides no error container.
        return null;
    }

    /**
     * Empty hook that setOfflineView calls when online, for subclasses to enable their own view
     * clicks.
     */
    protected void enableViewClick() {
    }
}
