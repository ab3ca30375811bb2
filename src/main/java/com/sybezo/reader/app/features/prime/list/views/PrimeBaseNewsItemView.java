/*
 * Abstract base for prime news item views: it inflates the layout given at construction into a
 * ThisViewHolder, fills title, synopsis, byline and thumbnail from a NewsItem, and routes taps to
 * a screen chosen by the item's template. Binding runs onBindViewHolder, then bindData, then one
 * bind method per field. Each field method either shows the value or hands off to a bindNo hook,
 * so subclasses change empty-field handling, image loading, byline text and image sizing by
 * overriding hooks, and they must supply applyImageDimension. Clicks read the item back from the
 * tapped view's tag.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.home.HomeUtil;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;
import java.util.TimeZone;

public abstract class PrimeBaseNewsItemView extends PrimeBaseItemView<PrimeBaseNewsItemView.ThisViewHolder> {

    /**
     * Layout resource inflated for each holder; subclasses pass their own card layout through the
     * constructor.
     */
    private int mLayoutId;

    public PrimeBaseNewsItemView(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    /**
     * Shows the byline from getByline, or hands off to bindNoByLine when it is empty or null or
     * the item is image-only. A null view or item leaves the view untouched, so layouts without a
     * byline view can share this code.
     */
    protected void bindByLine(TextView textView, NewsItems.NewsItem newsItem) {
        if (textView != null && newsItem != null) {
            CharSequence byLine = getByline(newsItem);
            if (TextUtils.isEmpty(byLine) || newsItem.isImageOnly()) {
                bindNoByLine(textView, newsItem);
            } else {
                textView.setVisibility(View.VISIBLE);
                // The byline is HTML, because the separator bullets between its parts are built
                // from &nbsp; entities.
                textView.setText(Utils.fromHtml(byLine.toString()));
            }
        }
    }

    /**
     * Binds the four base fields in a fixed order. Subclasses that override this call super first
     * and then bind their extra views, and PrimeFeaturedNewsItemView reads the resulting
     * visibilities after this returns.
     */
    protected void bindData(ThisViewHolder viewHolder, NewsItems.NewsItem data) {
        bindTitle(viewHolder.textViewTitle, data);
        bindSynopsis(viewHolder.textViewSynopsis, data);
        bindByLine(viewHolder.textViewByLine, data);
        bindImage(viewHolder.tivThumb, data);
    }

    /**
     * An empty or null image id goes to bindNoImage, which hides the view by default. Otherwise
     * the view is made visible again, because a reused holder may have been hidden, and is loaded
     * from the composed URL.
     */
    protected void bindImage(TOIImageView primeImageView, NewsItems.NewsItem newsItem) {
        if (primeImageView != null && newsItem != null) {
            if (TextUtils.isEmpty(newsItem.getImageid())) {
                bindNoImage(primeImageView, newsItem);
            } else {
                primeImageView.setVisibility(View.VISIBLE);
                bindImageUrl(primeImageView, composeImageUrl(newsItem));
            }
        }
    }

    protected void bindImageUrl(TOIImageView toiImageView, String url) {
        toiImageView.bindImageURL(url);
    }

    /**
     * The default empty-field handlers hide the view with GONE and free its space; the card
     * subclasses override them with INVISIBLE, which keeps the space.
     */
    protected void bindNoByLine(TextView textView, NewsItems.NewsItem newsItem) {
        textView.setVisibility(View.GONE);
    }

    protected void bindNoImage(TOIImageView primeImageView, NewsItems.NewsItem newsItem) {
        primeImageView.setVisibility(View.GONE);
    }

    protected void bindNoSynopsis(TextView textView, NewsItems.NewsItem newsItem) {
        textView.setVisibility(View.GONE);
    }

    protected void bindNoTitle(TextView textView, NewsItems.NewsItem newsItem) {
        textView.setVisibility(View.GONE);
    }

    protected void bindSynopsis(TextView textView, NewsItems.NewsItem newsItem) {
        if (textView != null && newsItem != null) {
            if (TextUtils.isEmpty(newsItem.getSynopsis()) || newsItem.isImageOnly()) {
                bindNoSynopsis(textView, newsItem);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(newsItem.getSynopsis());
            }
        }
    }

    protected void bindTitle(TextView textView, NewsItems.NewsItem newsItem) {
        if (textView != null && newsItem != null) {
            // The title is hidden for image-only items as well as for empty headlines. When it is
            // shown, the headline theme is applied after the text is set.
            if (TextUtils.isEmpty((newsItem.getHeadLine())) || newsItem.isImageOnly()) {
                bindNoTitle(textView, newsItem);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(newsItem.getHeadLine());
                Utils.setHeadlineTheme(this.mContext, textView, newsItem);
            }
        }
    }

    /**
     * Each subclass turns the base thumb URL into a sized URL here; composeImageUrl calls it on
     * the result of getImageUrlForItem.
     */
    protected abstract String applyImageDimension(String url);

    protected String composeImageUrl(NewsItems.NewsItem newsItem) {
        return applyImageDimension(getImageUrlForItem(newsItem));
    }

    /**
     * Joins author, agency and formatted time, skips any that are empty, and puts the bullet from
     * getColoredBullet only between neighbours. With an author and a time but no agency, the
     * result is author, bullet, time. With none of the three it is an empty string, which
     * bindByLine treats as no byline.
     */
    protected CharSequence getByline(NewsItems.NewsItem newsItem) {
        ArrayList<String> data = new ArrayList<>();
        if (!TextUtils.isEmpty(newsItem.getAuthor())) {
            data.add(newsItem.getAuthor());
        }
        if (!TextUtils.isEmpty(newsItem.getAgency())) {
            data.add(newsItem.getAgency());
        }
        String time = HomeUtil.getFormattedTime(this.mContext, newsItem);
        if (!TextUtils.isEmpty(time)) {
            data.add(time);
        }
        StringBuffer htmlString = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            htmlString.append(data.get(i));
            if (i != data.size() - 1) {
                htmlString.append(getColoredBullet());
            }
        }
        return htmlString.toString();
    }

    /**
     * Fills the master feed thumb URL template by replacing the <photoid> token with the image id,
     * or with the item id when the image id is null. When this is reached through bindImage the
     * image id is non-empty, so the first branch is taken.
     */
    protected String getImageUrlForItem(NewsItems.NewsItem newsItem) {
        if (newsItem.getImageid() != null) {
            return MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid());
        }
        return MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getId());
    }

    /**
     * Formats the time in the IST zone as the MMM dd,yyyy date, a comma and a space, the hh:mm
     * time, and then a literal IST suffix.
     */
    protected String getPrimeFormattedDate(long epochUTCSeconds) {
        TimeZone timeZone_IST = TimeZone.getTimeZone("IST");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DateUtil.getDate("MMM dd,yyyy", timeZone_IST, epochUTCSeconds));
        stringBuilder.append(", ");
        stringBuilder.append(DateUtil.getTime("hh:mm", timeZone_IST, epochUTCSeconds));
        stringBuilder.append(" IST");
        return stringBuilder.toString();
    }

    @Override
    public void onClick(View view) {
        HandleTemplates handleTemplates;
        super.onClick(view);
        // The tapped view carries its item under the key_data_object tag; a view without one gets
        // only the base click handling.
        NewsItems.NewsItem parcelableNews = (NewsItems.NewsItem) view.getTag(R.string.key_data_object);
        // An item with no template is given news, which matches none of the named branches below,
        // so it opens through the final default branch.
        if (parcelableNews != null && TextUtils.isEmpty(parcelableNews.getTemplate())) {
            parcelableNews.setTemplate("news");
        }
        if (parcelableNews != null) {
            if (parcelableNews instanceof StoryFeedItems.StoryFeedItem) {
                StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem) parcelableNews;
                if (TextUtils.isEmpty(parcelableNews.getTemplate()) && !TextUtils.isEmpty(storyFeedItem.getNewsType()) && (storyFeedItem.getNewsType().equalsIgnoreCase("smr") || storyFeedItem.getNewsType().equalsIgnoreCase("ps") || storyFeedItem.getNewsType().equalsIgnoreCase("bo"))) {
                    parcelableNews.setTemplate("news");
                }
            }
            // Templates are checked in order and the first match wins. Livetv opens by channel id;
            // movie reviews, photo and video open through HandleTemplates unless the item is
            // Bookmarkable; htmlview opens in a Chrome tab when that is enabled and a web URL
            // exists; html and the remaining htmlview items open in ShowPageActivity; everything
            // else falls to the last branch.
            if (parcelableNews.getTemplate().equalsIgnoreCase("livetv")) {
                handleTemplates = new HandleTemplates(this.mContext, parcelableNews.getChannelId(), false, this.mContext.getResources().getString(R.string.label_list_screen));
                handleTemplates.setScreenName(parcelableNews.getSectionGtmStr());
                handleTemplates.handleType();
            }
            else if (!(parcelableNews instanceof DetailActionBarActions.Bookmarkable) && ("movie reviews".equals(parcelableNews.getTemplate()) || "photo".equals(parcelableNews.getTemplate()) || "video".equals(parcelableNews.getTemplate()))) {
                // These three template names match only in exact case, and the section name is
                // passed for two parameters.
                handleTemplates = new HandleTemplates(this.mContext, parcelableNews.getId(), parcelableNews.getDomain(), parcelableNews.getTemplate(), parcelableNews.getWebUrl(), parcelableNews.getSectionName(), parcelableNews.getSectionName());
                handleTemplates.setContentStatus(parcelableNews.getContentStatus());
                handleTemplates.setHeadline(parcelableNews.getHeadLine());
                handleTemplates.setStringOffset(parcelableNews.getSectionGtmStr());
                handleTemplates.handleType();
            }
            else if (parcelableNews.getTemplate().equalsIgnoreCase("htmlview") && WebKitUtil.isChromeEnabled(mContext) && !TextUtils.isEmpty(parcelableNews.getWebUrl())) {
                // Only htmlview items reach this, when Chrome tabs are enabled and the web URL is
                // non-empty; any other htmlview item falls to the next branch and opens in the
                // app.
                new WebPageLoader.Builder(this.mContext, parcelableNews.getWebUrl()).section(parcelableNews.getSectionName()).build().loadWithChromeTab();
            } else if (parcelableNews.getTemplate().equalsIgnoreCase("html") || parcelableNews.getTemplate().equalsIgnoreCase("htmlview")) {
                // The item and its collection do not travel in the intent itself. They are stored
                // in the ShowPageExtraManager singleton, and the intent carries only the key
                // returned for that holder, under singleton_hash.
                Intent intent = new Intent(this.mContext, ShowPageActivity.class);
                intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", parcelableNews).putExtra("newsitems", parcelableNews.getNewsCollection())));
                intent.putExtra("ActionBarName", parcelableNews.getSectionName());
                this.mContext.startActivity(intent);
            } else {
                // Default route: the same extras as the html branch, plus the current screen title
                // under sourse and the FLAG_ACTIVITY_BROUGHT_TO_FRONT flag.
                Intent intent = new Intent(this.mContext, ShowPageActivity.class);
                intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", parcelableNews).putExtra("newsitems", parcelableNews.getNewsCollection())));
                intent.putExtra("sourse", this.screenTitle);
                intent.putExtra("ActionBarName", parcelableNews.getSectionName());
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.mContext.startActivity(intent);
            }
        }

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(this.mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object data, boolean isScrolling) {
        // Base binding runs first, then the item fields. The data must be a NewsItem, because it
        // is cast without a check.
        super.onBindViewHolder(holder, data, isScrolling);
        bindData(holder, (NewsItems.NewsItem) data);
    }

    private String getColoredBullet() {
        // A filled circle, U+25CF, with three non-breaking-space entities on each side; the
        // entities become spaces only once the byline is parsed as HTML.
        return "&nbsp;&nbsp;&nbsp;\u25cf&nbsp;&nbsp;&nbsp;";
    }


    /**
     * Holds every view the prime item layouts may contain, each looked up by id once per holder. A
     * view absent from a layout stays null, which is why the bind methods check for null.
     */
    public class ThisViewHolder extends BaseViewHolder {
        public TextView textViewTitle;
        public TextView textViewSynopsis;
        public TextView textViewByLine;
        public TOIImageView tivThumb;
        public ImageView ivContentIndicator;
        public ImageView ivHasVideoIndicator;
        public TOIFallbackImageView toiFallbackImageView;
        public View bottomSeparator;

        public ThisViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.textViewSynopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            this.textViewByLine = (TextView) itemView.findViewById(R.id.tv_byline);
            this.tivThumb = (TOIImageView) itemView.findViewById(R.id.tiv_thumb);
            this.ivContentIndicator = (ImageView) itemView.findViewById(R.id.iv_action);
            this.ivHasVideoIndicator = (ImageView) itemView.findViewById(R.id.ic_video);
            this.toiFallbackImageView = (TOIFallbackImageView) itemView.findViewById(R.id.imgPrimeBranding);
            this.bottomSeparator = itemView.findViewById(R.id.view_bottom_separator);
        }
    }
}
