/*
 * A news list row that fills a recycled holder from a news item and opens a screen chosen by the
 * item's template when the row is tapped. onCreateHolder inflates the row layout into a
 * ThisViewHolder. onBindViewHolder tags the row with its item, then fills title, time, separator,
 * thumbnail or synopsis and branding through setViewData, and applies the offline state and action
 * text. onClick reads that tag back to pick the target screen. Subclasses can change the row
 * through the protected hooks getActionText, setInfoIcon, setNewsTypeIdentifier and
 * hideOverflowMenu.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.StoryFeedItems;

public class HomeViewRow3 extends BaseOfflineItemView<HomeViewRow3.ThisViewHolder> {

    /**
     * When true, setViewData hides the overflow icon and bottom separator, and
     * setNewsTypeIdentifier hides the type icon.
     */
    private boolean mDisableOverflow = false;
    /**
     * Holds the item from the latest bind only; onClick works from the view tag instead, because
     * one row instance serves many bound holders.
     */
    protected NewsItems.NewsItem mNewsItem;

    public HomeViewRow3(Context context) {
        super(context);
        mContext = context;
    }

    public HomeViewRow3(Context context, boolean disableOverflow) {
        super(context);
        mContext = context;
        mDisableOverflow = disableOverflow;
    }

    protected void hideOverflowMenu(ThisViewHolder holder) {
        holder.iv_overflow_menu.setVisibility(View.GONE);
    }

    /**
     * Branches are tried in order and the first match wins; for example a Bookmarkable item with
     * template "photo" skips the HandleTemplates branch and ends in the final ShowPageActivity
     * branch.
     */
    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
        // Relies on the clicked view carrying the item that onBindViewHolder stores as the tag of
        // holder.itemView.
        NewsItems.NewsItem nwsItm = (NewsItems.NewsItem) paramView.getTag();
        // An item with no template becomes "news", which matches none of the named branches below
        // and so opens ShowPageActivity through the last else.
        if (TextUtils.isEmpty(nwsItm.getTemplate())) {
            nwsItm.setTemplate("news");
        }
        if (nwsItm != null) {
            if (nwsItm instanceof StoryFeedItems.StoryFeedItem) {
                StoryFeedItems.StoryFeedItem feedItem = (StoryFeedItems.StoryFeedItem) nwsItm;
                if (TextUtils.isEmpty(nwsItm.getTemplate()) && !TextUtils.isEmpty(feedItem.getNewsType())
                        && (feedItem.getNewsType().equalsIgnoreCase("smr") || feedItem.getNewsType().equalsIgnoreCase("ps") || feedItem.getNewsType().equalsIgnoreCase("bo"))) {
                    nwsItm.setTemplate("news");
                }
            }
            // Live TV is routed by channel id rather than item id, with the list-screen label as
            // the source name.
            if (nwsItm.getTemplate().equalsIgnoreCase("livetv")) {
                HandleTemplates controller = new HandleTemplates(mContext, nwsItm.getChannelId(), false, mContext.getResources().getString(R.string.label_list_screen));
                controller.setScreenName(nwsItm.getSectionGtmStr());
                controller.handleType();
            } else if (!(nwsItm instanceof DetailActionBarActions.Bookmarkable) && ("photostory".equals(nwsItm.getTemplate()) || "movie reviews".equals(nwsItm.getTemplate()) || "photo".equals(nwsItm.getTemplate()) ||
                    "video".equals(nwsItm.getTemplate()))) {
                // The section name is passed twice, in both of the last two argument slots.
                HandleTemplates controller = new HandleTemplates(mContext, nwsItm.getId(), nwsItm.getDomain(), nwsItm.getTemplate(), nwsItm.getWebUrl(), nwsItm.getSectionName(), nwsItm.getSectionName());
                controller.setContentStatus(nwsItm.getContentStatus());
                controller.setStringOffset(nwsItm.getSectionGtmStr());
                controller.handleType();
            } else if (nwsItm.getTemplate().equalsIgnoreCase("htmlview") && WebKitUtil.isChromeEnabled(mContext) && !TextUtils.isEmpty(nwsItm.getWebUrl())) {
                // An "htmlview" item goes to a Chrome tab only when Chrome tabs are enabled and it
                // has a web URL; otherwise it falls through to the next branch and opens in
                // ShowPageActivity.
                new WebPageLoader.Builder(mContext, nwsItm.getWebUrl())
                        .section(nwsItm.getSectionName())
                        .build()
                        .loadWithChromeTab();

            } else if (nwsItm.getTemplate().equalsIgnoreCase("html") || nwsItm.getTemplate().equalsIgnoreCase("htmlview")) {

                Intent openNewsDetailsIntent = new Intent(mContext, ShowPageActivity.class);
                // The item and its collection are stored in the ShowPageExtraManager singleton,
                // and the Intent carries only the key that call returns.
                openNewsDetailsIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder()
                        .putExtra("NewsItem", nwsItm)
                        .putExtra("newsitems", nwsItm.getNewsCollection())
                ));
                openNewsDetailsIntent.putExtra("ActionBarName", nwsItm.getSectionName());
                mContext.startActivity(openNewsDetailsIntent);

            } else if ("tiledmixed".equalsIgnoreCase(nwsItm.getTemplate()) || "tiledhlmixed".equalsIgnoreCase(nwsItm.getTemplate())) {

                // With an empty default URL a tiled item does nothing on tap.
                if (!TextUtils.isEmpty(nwsItm.getDefaulturl())) {
                    ActivityLaunchHelper.launchTiledListActivity(mContext, nwsItm);
                }

            } else {
                Intent openNewsDetailsIntent = new Intent(mContext, ShowPageActivity.class);
                openNewsDetailsIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder()
                        .putExtra("NewsItem", nwsItm)
                        .putExtra("newsitems", nwsItm.getNewsCollection())
                ));
                // Unlike the html branch, this one also passes the screen title as the source and
                // sets FLAG_ACTIVITY_BROUGHT_TO_FRONT.
                openNewsDetailsIntent.putExtra("sourse", screenTitle);
                openNewsDetailsIntent.putExtra("ActionBarName", nwsItm.getSectionName());
                openNewsDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                mContext.startActivity(openNewsDetailsIntent);
            }
        }
    }

    /**
     * Hook for subclasses; an empty result hides the action text view.
     */
    protected String getActionText() {
        return "";
    }

    /**
     * Shows the hook's text when it is non-empty, otherwise removes the view from layout.
     */
    private void setActionText(TextView textView) {
        if (!TextUtils.isEmpty(getActionText())) {
            textView.setText(getActionText());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false only for a null title; an empty string still shows the view. In search mode
     * the match ignores case: searching "Rain" in "Heavy rain today" sets highlighted text, while
     * a miss or empty query falls back to plain text.
     */
    private boolean setTitleText(ThisViewHolder holder, String title) {
        boolean hasTitleText;
        if (title != null) {
            hasTitleText = true;
            boolean highlighted = false;
            holder.txtTitle.setVisibility(View.VISIBLE);
            if (bookMarkListener != null && bookMarkListener.inSearchMode()) {
                String search = bookMarkListener.search();
                if (!TextUtils.isEmpty(search) && title.toLowerCase().contains(search.toLowerCase())) {
                    holder.txtTitle.setText(Utils.highlight(search, title, Utils.searchTextHighlightColor()));
                    highlighted = true;
                }
            }
            if (!highlighted) {
                holder.txtTitle.setText(title);
            }
        } else {
            hasTitleText = false;
            holder.txtTitle.setVisibility(View.GONE);
        }
        return hasTitleText;
    }

    /**
     * Empty hook, called during bind with the action text view before setActionText.
     */
    protected void setInfoIcon(TextView view) {
    }

    /**
     * View type "mt" shows the smiley drawable and "vdo" the video drawable, ignoring case; any
     * other value, an empty one, or a disabled overflow hides the icon.
     */
    protected void setNewsTypeIdentifier(ThisViewHolder holder, boolean showYear, NewsItems.NewsItem itm) {
        if (TextUtils.isEmpty(itm.getViewType()) || mDisableOverflow) {
            holder.image_type_news.setVisibility(View.GONE);
        } else {
            if (itm.getViewType().equalsIgnoreCase("mt")) {
                holder.image_type_news.setVisibility(View.VISIBLE);
                holder.image_type_news.setImageResource(R.drawable.smiley);
            } else if (itm.getViewType().equalsIgnoreCase("vdo")) {
                holder.image_type_news.setVisibility(View.VISIBLE);
                holder.image_type_news.setImageResource(R.drawable.ic_video_movie);
            } else {
                holder.image_type_news.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Steps run in a fixed order, and later steps overwrite visibility set by earlier ones.
     */
    protected void setViewData(ThisViewHolder holder, BusinessObject object) {
        mNewsItem = (NewsItems.NewsItem) object;

        // With an empty headline the template name is shown instead; for example template "video"
        // yields the title "video".
        String title = mNewsItem.getHeadLine();
        if (TextUtils.isEmpty(title)) {
            title = mNewsItem.getTemplate();
        }
        // The headline theme is applied only when a title is actually shown.
        if (setTitleText(holder, title)) {
            Utils.setHeadlineTheme(mContext, holder.txtTitle, mNewsItem);
        }

        // The time line is hidden when HomeUtil returns no formatted text; otherwise the text is
        // parsed as HTML.
        String formattedTime = HomeUtil.getFormattedTime(mContext, mNewsItem);
        if (!TextUtils.isEmpty(formattedTime)) {
            holder.tv_timePeriod.setText(Utils.fromHtml(formattedTime));
            holder.tv_timePeriod.setVisibility(View.VISIBLE);
        } else {
            holder.tv_timePeriod.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the separator's space. An item at the top of a rating block shows it
        // only while the rater or NPS prompt is due.
        if (!mNewsItem.isToShowSeparator()) {
            holder.view_bottom_separator.setVisibility(View.INVISIBLE);
        } else if (mNewsItem.isTopOfRating()) {
            // separator only shows when the rater or NPS prompt is shown
            if (Utils.isRaterToshow(mContext) || Utils.isNpsToshow(mContext)) {
                holder.view_bottom_separator.setVisibility(View.VISIBLE);
            } else {
                holder.view_bottom_separator.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.view_bottom_separator.setVisibility(View.VISIBLE);
        }

        // Runs after the separator logic, so disabling overflow overrides any separator choice
        // with GONE.
        if (mDisableOverflow) {
            holder.iv_overflow_menu.setVisibility(View.GONE);
            holder.view_bottom_separator.setVisibility(View.GONE);
        }

        // Without a resolved image id there are three cases: no bookmark listener shows the
        // synopsis, a listener with an item id shows a thumbnail, and a listener without an id
        // shows the synopsis.
        if (mNewsItem.getResolvedImageId() == null) {
            if (bookMarkListener == null) {
                holder.image_type_news.setVisibility(View.GONE);
                holder.imgV_normalrow_feed_icon.setVisibility(View.GONE);
                holder.video_icon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mNewsItem.getSynopsis())) {
                    holder.tv_caption.setVisibility(View.VISIBLE);
                    holder.tv_caption.setText(mNewsItem.getSynopsis());
                } else {
                    holder.tv_caption.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(mNewsItem.getId())) {
                // Fills the "<photoid>" placeholder of the master-feed thumbnail URL with the item
                // id, then requests a 96 by 72 image scaled by the screen density multiplier.
                String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mNewsItem.getId());

                String caption = URLUtil.getCustomImageUrlWithFactor(TOIApplication.getInstance().getScreenDensityMultiplier(), 96, 72, url);
                holder.tv_caption.setVisibility(View.GONE);
                holder.video_icon.setVisibility(View.GONE);
                holder.imgV_normalrow_feed_icon.setVisibility(View.VISIBLE);
                holder.imgV_normalrow_feed_icon.bindImageURL(caption);
                setNewsTypeIdentifier(holder, false, mNewsItem);

            } else {
                holder.image_type_news.setVisibility(View.GONE);
                holder.video_icon.setVisibility(View.GONE);
                holder.imgV_normalrow_feed_icon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mNewsItem.getSynopsis())) {
                    holder.tv_caption.setVisibility(View.VISIBLE);
                    holder.tv_caption.setText(mNewsItem.getSynopsis());
                } else {
                    holder.tv_caption.setVisibility(View.GONE);
                }
            }
        } else {
            // With a resolved image id the caption is always hidden. The video badge shows only
            // when hasVideo equals "yes", ignoring case.
            holder.tv_caption.setVisibility(View.GONE);
            holder.imgV_normalrow_feed_icon.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mNewsItem.getHasVideo()) && "yes".equalsIgnoreCase(mNewsItem.getHasVideo())) {
                holder.video_icon.setVisibility(View.VISIBLE);
                holder.imgV_normalrow_feed_icon.setVisibility(View.VISIBLE);
            } else {
                holder.video_icon.setVisibility(View.GONE);
            }

            // The thumbnail URL is built from getImageid, not the resolved id; an empty image id
            // hides the thumbnail, video badge and type icon.
            if (!TextUtils.isEmpty(mNewsItem.getImageid())) {
                String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mNewsItem.getImageid());

                String caption = URLUtil.getCustomImageUrlWithFactor(TOIApplication.getInstance().getScreenDensityMultiplier(), 96, 72, url);
                holder.imgV_normalrow_feed_icon.bindImageURL(caption);
                holder.imgV_normalrow_feed_icon.setVisibility(View.VISIBLE);
                setNewsTypeIdentifier(holder, false, mNewsItem);
            } else {
                holder.image_type_news.setVisibility(View.GONE);
                holder.video_icon.setVisibility(View.GONE);
                holder.imgV_normalrow_feed_icon.setVisibility(View.GONE);
            }
        }

        // Only layouts that contain the branding view reach this. Because it runs after the
        // mDisableOverflow block, a non-prime item then shows the overflow icon again even when
        // overflow was disabled.
        if (holder.imgBranding != null) {
            if (mNewsItem.isPrimeItem()) {
                holder.iv_overflow_menu.setVisibility(View.GONE);
                holder.imgBranding.setVisibility(View.VISIBLE);
            } else {
                holder.iv_overflow_menu.setVisibility(View.VISIBLE);
                holder.imgBranding.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ThisViewHolder holder, Object row, boolean isScrolling) {
        super.onBindViewHolder(holder, row, isScrolling);
        BusinessObject businessObj = (BusinessObject) row;
        holder.itemView.setTag(businessObj);

        setViewData(holder, businessObj);
        setInfoIcon(holder.tv_news_action);
        setOfflineView(holder.ll_selector_layout, businessObj);
        setActionText(holder.tv_news_action);
        holder.updateOptionsVisibility();
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewgroup, int i) {
        int resourceToLoad = R.layout.top_news_row3;
        View view = mInflater.inflate(resourceToLoad, viewgroup, false);
        return new ThisViewHolder(view);
    }


    /**
     * imgBranding is null when the inflated layout lacks that view, which setViewData checks.
     */
    public class ThisViewHolder extends OverflowViewHolder {
        public ImageView image_type_news;
        public TOIImageView video_icon;
        public RelativeLayout ll_selector_layout;
        public TextView txtTitle;
        public TextView tv_timePeriod;
        public TextView tv_caption;
        public TOIImageView imgV_normalrow_feed_icon;
        public ImageView iv_overflow_menu;
        public TextView tv_news_action;
        public ImageView news_action_icon;
        public View view_bottom_separator;
        public ImageView imgBranding;

        public ThisViewHolder(View view) {
            // The holder takes the bookMarkListener that is current when it is created.
            super(view, bookMarkListener);
            ll_selector_layout = (RelativeLayout) view.findViewById(R.id.ll_selector_layout);
            txtTitle = (TextView) view.findViewById(R.id.tv_feed_text_title);
            tv_caption = (TextView) view.findViewById(R.id.tv_feed_text_caption);
            tv_timePeriod = (TextView) view.findViewById(R.id.tv_timePeriod);
            image_type_news = (ImageView) view.findViewById(R.id.image_type_news);
            imgBranding = (ImageView) view.findViewById(R.id.imgPrimeBranding);
            // Caps are turned off in code, whatever the layout sets.
            tv_timePeriod.setAllCaps(false);
            imgV_normalrow_feed_icon = (TOIImageView) view.findViewById(R.id.feed_icon);
            video_icon = (TOIImageView) view.findViewById(com.mellabex.R.id.video_icon);
            iv_overflow_menu = (ImageView) view.findViewById(R.id.iv_overflow_menu);
            tv_news_action = (TextView) view.findViewById(R.id.news_action_text);
            view_bottom_separator = view.findViewById(R.id.view_bottom_separator);
        }

    }


}
