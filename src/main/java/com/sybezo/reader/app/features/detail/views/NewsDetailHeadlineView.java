/*
 * Builds the header block of a story detail screen from a StoryFeedItem: spoiler warning, section
 * label, headline, sponsored byline, author, publish or update time, partner text and an old-story
 * banner. onCreateHolder inflates the layout, and CustomViewHolder looks up its views.
 * onBindViewHolder then calls bindNewsDetail, which hands work to getHeadline, bindAutherDetail
 * and setTimeData. The data is filled only on the first bind of a view instance, guarded by the
 * populated flag. Tapping the header flips the shared isLastUpdated flag and redraws the time
 * line, and tapping the section label opens MixedDetailActivity for that section.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.ImagedTextView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.MixedDetailActivity;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.StoryFeedItems;

public class NewsDetailHeadlineView extends BaseItemView<NewsDetailHeadlineView.CustomViewHolder> {

    /**
     * Set after the first bind, so later binds of this same view instance skip bindNewsDetail and
     * keep the text already shown.
     */
    private boolean populated;
    /**
     * Chooses which timestamp the time line shows: true means the update time and false the
     * original dateline; the header click listener flips it.
     */
    private boolean isLastUpdated = true;

    public NewsDetailHeadlineView(Context context) {
        super(context);
    }

    /**
     * Returns the time line as an HTML font-tagged string. If the formatted period contains
     * "minute" or "just", the color is an accent picked by whether the night theme is on.
     * Otherwise it is a night or default-theme grey, and any other theme keeps the initial value.
     * For example, a story updated minutes after an earlier publish yields the accent color around
     * "UPDATED " followed by the period text.
     */
    private String getTimeLine(NewsItems.NewsItem newsItem) {

        String publishText = DateUtil.msToTimePeriod(isLastUpdated?newsItem.getUpdateTime() : newsItem.getDateLine(), DateUtil.TIMESTAMP_TYPE.DETAIL);
        String updatedStoryText = "";
        String color = "#bbbbbb";
       if (!TextUtils.isEmpty(publishText) && (publishText.contains("minute") || publishText.contains("just"))) {
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                color = "#4c80cf";
            } else {
                color = "#ff6661";
            }
        } else if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            color = "#888888";
        } else if (ThemeChanger.getCurrentTheme() == R.style.DefaultTheme) {
            color = "#b2afa7";
        }

        // The UPDATED prefix is added only while the update time is shown, and only when it
        // formats differently from the publish time, so an unedited story shows the plain period.
        if(isLastUpdated && !isUpdPublishDateSame(newsItem)) {
            updatedStoryText = "UPDATED ";
        }

        return "<font color='" + color + "'>" + updatedStoryText + publishText + "</font>";
    }
    /**
     * Compares the two timestamps after formatting, not as raw milliseconds, so two times that
     * render to the same period text count as equal; an empty formatted update time always returns
     * false.
     */
    private boolean isUpdPublishDateSame(NewsItems.NewsItem newsItem){
        String updTime = DateUtil.msToTimePeriod(newsItem.getUpdateTime(), DateUtil.TIMESTAMP_TYPE.DETAIL);
        String pubTime = DateUtil.msToTimePeriod(newsItem.getDateLine(), DateUtil.TIMESTAMP_TYPE.DETAIL);

        return !TextUtils.isEmpty(updTime) && updTime.equalsIgnoreCase(pubTime);

    }

    private void setTimeData(TextView dateLineTv , NewsItems.NewsItem newsItem){
        String liveCat = getTimeLine(newsItem);
        if (!TextUtils.isEmpty(liveCat)) {
            dateLineTv.setVisibility(View.VISIBLE);
            // The whole HTML string is uppercased before parsing, which also uppercases the
            // UPDATED prefix and the period text.
            dateLineTv.setText(Html.fromHtml(liveCat.toUpperCase()));
        } else {
            dateLineTv.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the byline and falls back to the agency when the byline is empty; the view is hidden
     * when both are empty.
     */
    protected void bindAutherDetail(CustomViewHolder holder, StoryFeedItems.StoryFeedItem item) {
        String auther = "";
        if (!TextUtils.isEmpty(item.getByLine())) {
            auther = item.getByLine();
        }else {
            auther = item.getAgency();
        }

        if (!TextUtils.isEmpty(auther)) {
            holder.tvByLine.setText(auther);
            holder.tvByLine.setVisibility(View.VISIBLE);

        } else {
            holder.tvByLine.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every header field from the item. The section label, bullet and old-story row are
     * null-checked because the inflated layout may not contain them.
     */
    void bindNewsDetail(CustomViewHolder holder, StoryFeedItems.StoryFeedItem newsItem) {

        if (!TextUtils.isEmpty(newsItem.getPlotSpiler())) {
            holder.tv_spilerWarning.setVisibility(View.VISIBLE);
            holder.tv_spilerWarning.setText(newsItem.getPlotSpiler());
        } else {
            holder.tv_spilerWarning.setVisibility(View.GONE);
        }

        // The bullet separator follows the section label and is visible only when a section name
        // exists.
        if(holder.tvSection != null){
            if(newsItem.getSecinfo() != null && !TextUtils.isEmpty(newsItem.getSecinfo().getName())){
                holder.tvSection.setText(newsItem.getSecinfo().getName());
                if(holder.tvBullet != null) {
                    holder.tvBullet.setVisibility(View.VISIBLE);
                }
                holder.tvSection.setVisibility(View.VISIBLE);
            }else{
                if(holder.tvBullet != null){
                    holder.tvBullet.setVisibility(View.GONE);
                }
                holder.tvSection.setVisibility(View.GONE);
            }
        }

        getHeadline(holder, newsItem);

        if(!TextUtils.isEmpty(newsItem.getBrandwireByline())) {
            holder.tvBrandwireByline.setVisibility(View.VISIBLE);
            holder.tvBrandwireByline.setText(newsItem.getBrandwireByline());
        }else{
            holder.tvBrandwireByline.setVisibility(View.GONE);
        }

        bindAutherDetail(holder, newsItem);

        // With an empty dateline the time line view is left as it was rather than hidden.
        if (!TextUtils.isEmpty(newsItem.getDateLine())) {
            setTimeData(holder.tvTimeLine , newsItem);
        }


        if(!ToiFireBaseUtils.isCrossBrandingEnabled() || TextUtils.isEmpty(newsItem.getPartnerText())) {
            holder.tvPartnerText.setVisibility(View.GONE);
        } else {
            holder.tvPartnerText.setText(newsItem.getPartnerText(), TextView.BufferType.SPANNABLE);
            holder.tvPartnerText.checkForFontChange();
        }

        // The item is stored as the root tag because the header click listener reads it back from
        // there.
        holder.itemView.setTag(newsItem);
        if (holder.oldStoryLL != null) {
            if (!TextUtils.isEmpty(newsItem.getDateLine())) {
                long dateInMillis = Utils.parseLongValue(newsItem.getDateLine());
                // OLD_STORY_LIMIT is read as hours and converted to milliseconds, e.g. 24 gives 24
                // × 3,600,000 = 86,400,000 ms; a story at least that old shows the banner with its
                // date.
                long thresholdValue = Utils.parseLongValue(MasterFeedConstants.OLD_STORY_LIMIT) * 60 * 60 * 1000;
                // A zero parsed date or a zero limit turns the banner off, so an unparseable
                // dateline or a missing limit never marks a story as old.
                if (dateInMillis != 0 && thresholdValue != 0 && System.currentTimeMillis() - dateInMillis >= thresholdValue) {
                    String msg = MasterFeedConstants.OLD_STORY_TEXT + " " + DateUtil.formatString(dateInMillis,
                            DateUtil.DATE_FORMAT.MMMM_DD_YYYY);
                    holder.tvOldStory.setText(msg.toUpperCase());
                    holder.oldStoryLL.setVisibility(View.VISIBLE);
                } else {
                    holder.oldStoryLL.setVisibility(View.GONE);
                }
            } else {
                holder.oldStoryLL.setVisibility(View.GONE);
            }
        }
        if(holder.tvSection != null) {
            // The section view carries the item so CustomViewHolder.onClick can read its section
            // info.
            holder.tvSection.setTag(newsItem);
        }
    }

    /**
     * Sets the headline text, parsed from HTML, and hides the view when the headline is empty.
     */
    protected void getHeadline(CustomViewHolder holder, StoryFeedItems.StoryFeedItem newsItem) {
        if (!TextUtils.isEmpty(newsItem.getHeadLine())) {
            holder.tvHeadline.setVisibility(View.VISIBLE);
            holder.tvHeadline.setText(Html.fromHtml(newsItem.getHeadLine()));
            holder.tvHeadline.checkForFontChange();
        } else {
            holder.tvHeadline.setVisibility(View.GONE);
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int layoutType) {
        View view = mInflater.inflate(R.layout.news_detail_header_view, parent, false);
        return new NewsDetailHeadlineView.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // Text size is re-adapted on every bind, even when the data fill is skipped.
        holder.tvHeadline.adaptTextSize(true);
        if (!populated) {
            populated = true;
            bindNewsDetail(holder, (StoryFeedItems.StoryFeedItem) object);
        }
    }

    /**
     * Holds the header views and handles the section click; as an inner class it reads and writes
     * the outer view's isLastUpdated, mContext and helpers.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TOITextView caption;
        public TOITextView tvHeadline;
        TextView tv_spilerWarning;
        TextView tvTimeLine;
        public TextView tvByLine;
        TextView tvBrandwireByline;
        TextView tvSection;
        View tvBullet;
        ImagedTextView tvPartnerText;
        TOIImageView mAutherImage;
        LinearLayout oldStoryLL;
        TOITextView tvOldStory;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tvHeadline = (TOITextView) itemView.findViewById(R.id.tv_headline);
            tv_spilerWarning = (TextView) itemView.findViewById(R.id.tv_spilerWarning);
            tvTimeLine = (TextView) itemView.findViewById(R.id.tv_timeline);
            tvByLine = (TextView) itemView.findViewById(R.id.tv_byline);
            tvBrandwireByline = (TextView) itemView.findViewById(R.id.tv_brandwireByline);
            tvBullet = itemView.findViewById(R.id.tv_bullet);
            tvSection = (TextView) itemView.findViewById(R.id.tv_section);
            tvPartnerText = (ImagedTextView) itemView.findViewById(R.id.tv_partner_text);
            mAutherImage = itemView.findViewById(R.id.iv_author);
            caption = itemView.findViewById(R.id.top_image_caption);
            oldStoryLL = (LinearLayout) itemView.findViewById(R.id.oldStoryLL);
            tvOldStory = (TOITextView) itemView.findViewById(R.id.tv_oldStory);
            // Each tap toggles between update and publish time. The text is redrawn only when the
            // two formatted times differ, because otherwise both would read the same.
            itemView.setOnClickListener(v -> {
                isLastUpdated = !isLastUpdated ;
                StoryFeedItems.StoryFeedItem  newsItem = (StoryFeedItems.StoryFeedItem) v.getTag();
                if(!isUpdPublishDateSame(newsItem)) {
                    setTimeData((((TextView) itemView.findViewById(R.id.tv_timeline))), newsItem);
                }
            });
            if(tvSection != null){
                tvSection.setOnClickListener(this);
            }
        }

        /**
         * Hides the author image for an empty URL; otherwise shows it and loads the URL.
         */
        public void bindAutherImage(String url) {
            if (TextUtils.isEmpty(url)) {
                mAutherImage.setVisibility(View.GONE);
            } else {
                mAutherImage.setVisibility(View.VISIBLE);
                mAutherImage.bindImageURL(url);
            }

        }

        /**
         * Opens MixedDetailActivity, passing the tagged item's section info under KEY_SECTION.
         */
        @Override
        public void onClick(View v) {
            StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem)v.getTag();
            Intent intent = new Intent(mContext,
                    MixedDetailActivity.class);
            intent.putExtra("KEY_SECTION", storyFeedItem.getSecinfo());
            mContext.startActivity(intent);
        }

        /**
         * When true, shows the given caption and sets a top margin of 8 on the root view;
         * otherwise sets a margin of 16 and hides the caption.
         */
        public void setCaptionForPrime(boolean setTopMargin, String captionText) {
            if(setTopMargin) {
                caption.adaptTextSize(true);
                caption.setText(captionText);
                caption.setVisibility(View.VISIBLE);
                Utils.setMargins(mContext, itemView, 0, 8, 0, 0);
            } else {
                Utils.setMargins(mContext, itemView, 0, 16, 0, 0);
                caption.setVisibility(View.GONE);
            }
        }
    }
}
