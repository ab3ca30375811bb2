/*
 * Renders one "you may like" recommendation row and opens the screen that fits the tapped item's
 * template. onCreateHolder inflates the row and sets its background for the theme.
 * onBindViewHolder stores the bound item as the row view's tag, fills the title and thumbnail
 * through setViewData, and applies the offline state. onClick reads the item back from that tag,
 * so a row must be bound before it is tapped. It logs the click, then routes the item by template
 * to HandleTemplates, a Chrome tab or ShowPageActivity.
 */
package com.sybezo.reader.app.features.ctnpersonalisation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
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

public class YouMayLikeItemRow extends BaseOfflineItemView<YouMayLikeItemRow.ThisViewHolder> {
    /**
     * Holds the item from the most recent setViewData call. One row object binds many holders, so
     * this is not necessarily the tapped item; onClick uses the view tag instead.
     */
    protected NewsItems.NewsItem boundItem;

    public YouMayLikeItemRow(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only DefaultTheme and NightModeTheme set a fixed color, and any other theme keeps the
     * layout's own background. The color is chosen once, when the row is inflated, so rows created
     * earlier keep their color after a theme change.
     */
    private void setBackgroundForView(View row) {
        int currentTheme = ThemeChanger.getCurrentTheme();
        if (currentTheme == R.style.DefaultTheme) {
            row.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (currentTheme == R.style.NightModeTheme) {
            row.setBackgroundColor(Color.parseColor("#303030"));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The tag was set in onBindViewHolder to the same object that setViewData rendered.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) view.getTag();
        PersonalisationUtil.logYMALClickEvent(newsItem);
        // An empty template becomes "news" before any branch runs. That keeps the equalsIgnoreCase
        // calls below from running on an empty value, and since no branch matches "news", such
        // items reach the final ShowPageActivity branch.
        if (TextUtils.isEmpty(newsItem.getTemplate())) {
            newsItem.setTemplate("news");
        }
        if (newsItem != null) {
            if (newsItem instanceof StoryFeedItems.StoryFeedItem) {
                StoryFeedItems.StoryFeedItem storyItem = (StoryFeedItems.StoryFeedItem) newsItem;
                if ((TextUtils.isEmpty(newsItem.getTemplate()) && !TextUtils.isEmpty(storyItem.getNewsType())) && (storyItem.getNewsType().equalsIgnoreCase("smr") || storyItem.getNewsType().equalsIgnoreCase("ps") || storyItem.getNewsType().equalsIgnoreCase("bo"))) {
                    newsItem.setTemplate("news");
                }
            }
            // The branch order decides the route. Live TV is checked first and opens by channel id
            // rather than item id.
            if (newsItem.getTemplate().equalsIgnoreCase("livetv")) {
                HandleTemplates handleTemplates = new HandleTemplates(this.mContext, newsItem.getChannelId(), false, this.mContext.getResources().getString(R.string.label_list_screen));
                handleTemplates.setScreenName(newsItem.getSectionGtmStr());
                handleTemplates.handleType();
            } else if (!(newsItem instanceof DetailActionBarActions.Bookmarkable) && ("photostory".equals(newsItem.getTemplate()) || "movie reviews".equals(newsItem.getTemplate()) || "photo".equals(newsItem.getTemplate()) || "video".equals(newsItem.getTemplate()))) {
                HandleTemplates handleTemplates = new HandleTemplates(this.mContext, newsItem.getId(), newsItem.getDomain(), newsItem.getTemplate(), newsItem.getWebUrl(), newsItem.getSectionName(), newsItem.getSectionName());
                handleTemplates.setContentStatus(newsItem.getContentStatus());
                handleTemplates.setStringOffset(newsItem.getSectionGtmStr());
                handleTemplates.handleType();
            } else if (newsItem.getTemplate().equalsIgnoreCase("htmlview") && WebKitUtil.isChromeEnabled(this.mContext)) {
                new WebPageLoader.Builder(this.mContext, newsItem.getWebUrl()).section(newsItem.getSectionName()).build().loadWithChromeTab();
            } else if (newsItem.getTemplate().equalsIgnoreCase("html") || newsItem.getTemplate().equalsIgnoreCase("htmlview")) {
                Intent intentMoviewReview = new Intent(this.mContext, ShowPageActivity.class);
                // The item and its collection are stored in ShowPageExtraManager, and only the key
                // it returns goes into the intent under "singleton_hash". The activity then looks
                // them up by key instead of receiving them as extras.
                intentMoviewReview.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem).putExtra("newsitems", newsItem.getNewsCollection())));
                intentMoviewReview.putExtra("ActionBarName", newsItem.getSectionName());
                this.mContext.startActivity(intentMoviewReview);
            } else {
                Intent intentShowPage = new Intent(this.mContext, ShowPageActivity.class);
                intentShowPage.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem).putExtra("newsitems", newsItem.getNewsCollection())));
                // Only the default branch passes the screen title, under the key "sourse", and
                // sets a launch flag.
                intentShowPage.putExtra("sourse", this.screenTitle);
                intentShowPage.putExtra("ActionBarName", newsItem.getSectionName());
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT is a flag the system normally sets itself; it is
                // not FLAG_ACTIVITY_REORDER_TO_FRONT.
                intentShowPage.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.mContext.startActivity(intentShowPage);
            }
        }
    }

    /**
     * Returns false and hides the title view when the title is null; otherwise it shows the title
     * and returns true. In search mode, a case-insensitive match highlights the query: searching
     * "rain" in "Heavy Rain Today" highlights "Rain", while a non-matching or empty query shows
     * the plain title. The caller applies the headline theme only when this returns true.
     */
    private boolean setTitleText(ThisViewHolder holder, String title) {
        boolean hasTitle = true;
        boolean isTextHighlighted = false;
        if (title != null) {
            holder.txtTitle.setVisibility(View.VISIBLE);
            // The listener is read into a local before the null check, and the search text is
            // fetched only while inSearchMode is true.
            OverflowMenuListener listener = this.bookMarkListener;
            if (listener != null && listener.inSearchMode()) {
                String searchText = this.bookMarkListener.search();
                if (!TextUtils.isEmpty(searchText) && title.toLowerCase().contains(searchText.toLowerCase())) {
                    holder.txtTitle.setText(Utils.highlight(searchText, title, Utils.searchTextHighlightColor()));
                    isTextHighlighted = true;
                }
            }
            if (!isTextHighlighted) {
                holder.txtTitle.setText(title);
            } else {
                hasTitle = isTextHighlighted;
            }
        } else {
            holder.txtTitle.setVisibility(View.GONE);
            hasTitle = false;
        }
        return hasTitle;
    }

    /**
     * When the headline is empty, the template is shown as the title instead. The video icon
     * appears only when getHasVideo equals "yes", ignoring case. Without an image id, the video
     * icon is hidden and a placeholder drawable is set, and the method returns before any URL is
     * built.
     */
    protected void setViewData(ThisViewHolder holder, BusinessObject item) {
        this.boundItem = (NewsItems.NewsItem) item;
        String headline = this.boundItem.getHeadLine();
        if (TextUtils.isEmpty(headline)) {
            headline = this.boundItem.getTemplate();
        }
        if (setTitleText(holder, headline)) {
            Utils.setHeadlineTheme(this.mContext, holder.txtTitle, this.boundItem);
        }
        holder.imgV_normalrow_feed_icon.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(this.boundItem.getHasVideo()) || !"yes".equalsIgnoreCase(this.boundItem.getHasVideo())) {
            holder.video_icon.setVisibility(View.GONE);
        } else {
            holder.video_icon.setVisibility(View.VISIBLE);
            holder.imgV_normalrow_feed_icon.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.boundItem.getImageid())) {
            holder.video_icon.setVisibility(View.GONE);
            holder.imgV_normalrow_feed_icon.setImageResource(R.drawable.placeholder400x300);
            return;
        }
        // The thumbnail URL starts from the master feed's thumb template with "<photoid>" replaced
        // by the item's image id. It is then passed with a base size of 160 by 120 and the app's
        // screen density multiplier to URLUtil.
        holder.imgV_normalrow_feed_icon.bindImageURL(URLUtil.getCustomImageUrlWithFactor(TOIApplication.getInstance().getScreenDensityMultiplier(), 160, 120, MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", this.boundItem.getImageid())));
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View row = this.mInflater.inflate(R.layout.you_may_like, parent, false);
        setBackgroundForView(row);
        return new ThisViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object dataObject, boolean isScrolling) {
        // Super binds first. The tag must be set before setViewData so clicks resolve to this
        // item, and options visibility is updated last, after the offline view.
        super.onBindViewHolder(holder, dataObject, isScrolling);
        BusinessObject item = (BusinessObject) dataObject;
        holder.itemView.setTag(item);
        setViewData(holder, item);
        setOfflineView(holder.itemView, item);
        holder.updateOptionsVisibility();
    }

    /**
     * An inner class, so the constructor can hand the enclosing row's bookMarkListener to
     * OverflowViewHolder. video_icon is looked up through a different R class than the other two
     * views.
     */
    public class ThisViewHolder extends OverflowViewHolder {
        public ImageView video_icon;
        public TOIImageView imgV_normalrow_feed_icon;
        public TextView txtTitle;

        public ThisViewHolder(View view) {
            super(view, YouMayLikeItemRow.this.bookMarkListener);
            this.txtTitle = (TextView) view.findViewById(R.id.tv_feed_text_title);
            this.video_icon = (ImageView) view.findViewById(com.mellabex.R.id.video_icon);
            this.imgV_normalrow_feed_icon = (TOIImageView) view.findViewById(R.id.feed_icon);
        }
    }
}
