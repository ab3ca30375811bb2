/*
 * Renders the header of a photo story: headline, synopsis, byline and a tappable time line.
 * onCreateHolder inflates the layout into a ThisViewHolder, and onBindViewHolder fills it once
 * through bindNewsDetail, which also stores the HeadItems as the item view's tag. The holder's
 * click listener reads that tag back, flips the view-wide isLastUpdated flag and rebuilds the time
 * line through setTimeData and getTimeLine, so a bind must come before a tap. isUpdPublishDateSame
 * decides both the label color and whether a tap changes anything.
 */
package com.sybezo.reader.app.features.photostory;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.databinding.PhotostoryHeadlineViewBinding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

public class PhotoStoryHeadlineView extends BaseItemView<PhotoStoryHeadlineView.ThisViewHolder> {
    /**
     * Set by the first onBindViewHolder call; once true, later binds skip filling the holder.
     */
    protected boolean populated;
    /**
     * Shared by every holder this view creates; true shows the update time with an "UPDATED "
     * label, false shows the publish time.
     */
    protected boolean isLastUpdated = true;

    public class ThisViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHeadline;
        TextView tvSyn;
        public TextView tv_spilerWarning;
        public TextView tvTimeLine;
        public TextView tvByLine;
        TOIImageView mAutherImage;

        public ThisViewHolder(final View view) {
            super(view);
            this.tvHeadline = (TextView) view.findViewById(R.id.tv_headline);
            this.tvSyn = (TextView) view.findViewById(R.id.top_image_caption);
            this.tv_spilerWarning = (TextView) view.findViewById(R.id.tv_spilerWarning);
            this.tvTimeLine = (TextView) view.findViewById(R.id.tv_timeline);
            this.tvByLine = (TextView) view.findViewById(R.id.tv_byline);
            this.mAutherImage = (TOIImageView) view.findViewById(R.id.iv_author);
            // Tapping the header switches between the updated and the published time
            view.setOnClickListener(clickedView -> {
                // The flag flips on every tap, even when the text is not redrawn below.
                PhotoStoryHeadlineView.this.isLastUpdated = !PhotoStoryHeadlineView.this.isLastUpdated;
                // The tag is the HeadItems that bindNewsDetail stored on this item view.
                ShowCaseItems.HeadItems newsDetail = (ShowCaseItems.HeadItems) clickedView.getTag();
                // When both times format to the same period text, the time line would look the
                // same either way, so it is left as is.
                if (!PhotoStoryHeadlineView.this.isUpdPublishDateSame(newsDetail)) {
                    PhotoStoryHeadlineView.this.setTimeData((TextView) view.findViewById(R.id.tv_timeline), newsDetail);
                }
            });
        }

        public void bindAutherImage(String imageUrl) {
            // An empty or null URL hides the author image instead of binding it.
            if (TextUtils.isEmpty(imageUrl)) {
                this.mAutherImage.setVisibility(View.GONE);
                return;
            }
            this.mAutherImage.setVisibility(View.VISIBLE);
            this.mAutherImage.bindImageURL(imageUrl);
        }
    }

    public PhotoStoryHeadlineView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * getTimeLine wraps its text in a font tag, and the whole string, tag and color included, is
     * uppercased before it is parsed as HTML.
     */
    private void setTimeData(TextView view, NewsItems.NewsItem newsItem) {
        String timeLine = getTimeLine(newsItem);
        if (TextUtils.isEmpty(timeLine)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(Html.fromHtml(timeLine.toUpperCase()));
    }

    private void setTimePeriodText(PhotostoryHeadlineViewBinding binding, String timeInMs) {
        // The dateline view is hidden when DateUtil yields an empty period for the given
        // millisecond string.
        String timePeriod = DateUtil.msToTimePeriod(timeInMs, DateUtil.TIMESTAMP_TYPE.DETAIL);
        if (TextUtils.isEmpty(timePeriod)) {
            binding.tvPhotostoryDateline.setVisibility(View.GONE);
            return;
        }
        binding.tvPhotostoryDateline.setVisibility(View.VISIBLE);
        binding.tvPhotostoryDateline.setText(timePeriod);
    }

    protected void bindAutherDetail(ThisViewHolder thisViewHolder, ShowCaseItems.HeadItems headItems) {
        String byLine = headItems.getByLine();
        if (TextUtils.isEmpty(byLine)) {
            thisViewHolder.tvByLine.setVisibility(View.GONE);
            return;
        }
        thisViewHolder.tvByLine.setText(byLine);
        thisViewHolder.tvByLine.setVisibility(View.VISIBLE);
    }

    /**
     * Headline, synopsis and byline are each hidden when empty; the time line is touched only when
     * the item has a dateline, so otherwise it keeps its layout state.
     */
    void bindNewsDetail(ThisViewHolder thisViewHolder, ShowCaseItems.HeadItems headItems) {
        if (TextUtils.isEmpty(headItems.getHeadLine())) {
            thisViewHolder.tvHeadline.setVisibility(View.GONE);
        } else {
            thisViewHolder.tvHeadline.setVisibility(View.VISIBLE);
            thisViewHolder.tvHeadline.setText(headItems.getHeadLine());
        }
        if (TextUtils.isEmpty(headItems.getSynopsis())) {
            thisViewHolder.tvSyn.setVisibility(View.GONE);
        } else {
            thisViewHolder.tvSyn.setVisibility(View.VISIBLE);
            thisViewHolder.tvSyn.setText(headItems.getSynopsis());
        }
        bindAutherDetail(thisViewHolder, headItems);
        if (!TextUtils.isEmpty(headItems.getDateLine())) {
            setTimeData(thisViewHolder.tvTimeLine, headItems);
        }
        // The holder's click listener reads this tag to rebuild the time line.
        thisViewHolder.itemView.setTag(headItems);
    }

    /**
     * With isLastUpdated true and differing periods the result is "<font color='#ff6661'>UPDATED "
     * plus the update period plus "</font>" in the day theme, or "#009bfc" under
     * R.style.NightModeTheme; when the periods match, the color is "#A8A8A8" and no label is
     * added, whichever time is shown.
     */
    protected String getTimeLine(NewsItems.NewsItem newsItem) {
        boolean hideUpdatedLabel;
        String updatedLabel = "";
        String timePeriod = DateUtil.msToTimePeriod(this.isLastUpdated ? newsItem.getUpdateTime() : newsItem.getDateLine(), DateUtil.TIMESTAMP_TYPE.DETAIL);
        boolean isUpdPublishDateSame = isUpdPublishDateSame(newsItem);
        StringBuilder colorBuilder = new StringBuilder();
        colorBuilder.append("#");
        colorBuilder.append(isUpdPublishDateSame ? "A8A8A8" : ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? "009bfc" : "ff6661");
        String color = colorBuilder.toString();
        StringBuilder html = new StringBuilder();
        html.append("<font color='");
        html.append(color);
        html.append("'>");
        // The label appears only when the update time is shown and it differs from the publish
        // time.
        if (this.isLastUpdated && !isUpdPublishDateSame) {
            hideUpdatedLabel = false;
        } else {
            hideUpdatedLabel = true;
        }
        if (!hideUpdatedLabel) {
            updatedLabel = "UPDATED ";
        }
        html.append(updatedLabel);
        html.append(timePeriod);
        html.append("</font>");
        return html.toString();
    }

    /**
     * Compares the formatted period strings, not the raw times, ignoring case; an empty update
     * period counts as different, so the color then follows the theme.
     */
    protected boolean isUpdPublishDateSame(NewsItems.NewsItem newsItem) {
        String updatePeriod = DateUtil.msToTimePeriod(newsItem.getUpdateTime(), DateUtil.TIMESTAMP_TYPE.DETAIL);
        String publishPeriod = DateUtil.msToTimePeriod(newsItem.getDateLine(), DateUtil.TIMESTAMP_TYPE.DETAIL);
        if (TextUtils.isEmpty(updatePeriod)) {
            return false;
        }
        return updatePeriod.equalsIgnoreCase(publishPeriod);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder thisViewHolder, Object obj, boolean isScrolling) {
        ShowCaseItems.HeadItems headItems = (ShowCaseItems.HeadItems) obj;
        if (!this.populated) {
            this.populated = true;
            bindNewsDetail(thisViewHolder, headItems);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new ThisViewHolder(this.mInflater.inflate(R.layout.news_detail_header_view_photo_story, viewGroup, false));
    }
}
