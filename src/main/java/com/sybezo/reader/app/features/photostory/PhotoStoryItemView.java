/*
 * Shows one image of a photo story as a list row, keyed by its index into a shared list of
 * showcase items. onBindViewHolder receives an Integer index, fills the texts through setViewData
 * and setTxtCount, loads a thumbnail sized to the screen width and tags the image with that index.
 * A tap on the image reads the index back: items with the video template open through
 * HandleTemplates, and any other item opens ShowCaseActivity with the list and a pager position.
 * setNumberHiding returns this so it can be chained after construction, and it must be set before
 * binding for the count to be hidden.
 */
package com.sybezo.reader.app.features.photostory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ExpandableTextView;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class PhotoStoryItemView extends BaseItemView<PhotoStoryItemView.ThisViewHolder> {
    /**
     * Passed to bindImageURL on every bind.
     */
    private boolean isImageDownload;
    private boolean isNumberHiding;
    /**
     * Read by both binding and clicks with the same indices, so the Integer passed to
     * onBindViewHolder must be a valid index into it.
     */
    protected ArrayList<ShowCaseItems.ShowCaseItem> mShowCaseItems;

    public class ThisViewHolder extends OverflowViewHolder implements View.OnClickListener {
        ExpandableImageView imgFirstrowFeedIcon;
        TextView txtCount;
        public TextView mTimeStamp;
        TextView tvCredit;
        TextView tvHeadline;
        View ivVideoIconPs;
        RelativeLayout captionText;

        public ThisViewHolder(View view) {
            super(view, PhotoStoryItemView.this.bookMarkListener);
            this.imgFirstrowFeedIcon = (ExpandableImageView) view.findViewById(R.id.img_firstrow_feed_icon);
            this.txtCount = (TextView) view.findViewById(R.id.txtCount);
            this.mTimeStamp = (TextView) view.findViewById(R.id.time_stamp);
            this.tvCredit = (TextView) view.findViewById(R.id.tv_credit);
            this.tvHeadline = (TextView) view.findViewById(R.id.tv_headline);
            this.ivVideoIconPs = view.findViewById(R.id.iv_video_icon_ps);
            this.captionText = (RelativeLayout) view.findViewById(R.id.caption_text);
            this.imgFirstrowFeedIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.img_firstrow_feed_icon) {
                // The index comes from the tag that onBindViewHolder sets under
                // R.id.inline_video_id.
                int position = ((Integer) view.getTag(R.id.inline_video_id)).intValue();
                ListItem showCaseItem = PhotoStoryItemView.this.mShowCaseItems.get(position);
                // Template match is case-insensitive; a null template falls through to the image
                // viewer.
                if (showCaseItem.getTemplate() != null && showCaseItem.getTemplate().equalsIgnoreCase("video")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media_video_access", "Video", "photostory/inline-video/" + showCaseItem.getHeadLine());
                    HandleTemplates handleTemplates = new HandleTemplates(PhotoStoryItemView.this.mContext, showCaseItem.getId(), showCaseItem.getDomain(), showCaseItem.getTemplate(), null, null);
                    handleTemplates.setScreenName(PhotoStoryItemView.this.mContext.getResources().getString(R.string.label_inline_embed));
                    handleTemplates.handleType();
                    return;
                }
                Intent intent = new Intent(PhotoStoryItemView.this.mContext, ShowCaseActivity.class);
                // Large lists pass only the tapped item
                if (PhotoStoryItemView.this.mShowCaseItems.size() < 100) {
                    intent.putExtra("business_object", PhotoStoryItemView.this.mShowCaseItems);
                } else {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(PhotoStoryItemView.this.mShowCaseItems.get(position));
                    intent.putExtra("business_object", arrayList);
                }
                // The position must match the list passed above: with 30 items and a tap on index
                // 12 the viewer gets all 30 and opens at page 12; with 150 items and a tap on
                // index 120 it gets a one-item list and opens at page 0.
                intent.putExtra("PagerPosition", PhotoStoryItemView.this.mShowCaseItems.size() < 100 ? position : 0);
                intent.putExtra("isBookmarkVisible", true);
                intent.putExtra("ActionBarName", "Photo");
                intent.putExtra("analyticsText", "StoryImage/");
                PhotoStoryItemView.this.mContext.startActivity(intent);
                // The open event is logged after startActivity, and only for non-video items.
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("inline_media_image_open", "Photo", "photostory/inline-photo/" + showCaseItem.getHeadLine());
            }
        }
    }

    /**
     * The flag isImageDownload sets whether images are downloaded when bound.
     */
    public PhotoStoryItemView(Context context, ArrayList<ShowCaseItems.ShowCaseItem> showCaseItems, boolean isImageDownload) {
        super(context);
        this.isImageDownload = isImageDownload;
        this.mShowCaseItems = showCaseItems;
    }

    /**
     * The index is into mShowCaseItems and must be in range.
     */
    private void setViewData(ThisViewHolder thisViewHolder, int index) {
        String credit;
        setTxtCount(thisViewHolder.txtCount, index);
        ShowCaseItems.ShowCaseItem showCaseItem = this.mShowCaseItems.get(index);
        // The count text is always set by setTxtCount above; the flag only changes its visibility.
        if (this.isNumberHiding) {
            thisViewHolder.txtCount.setVisibility(View.GONE);
        } else {
            thisViewHolder.txtCount.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(showCaseItem.getAgency())) {
            thisViewHolder.tvCredit.setVisibility(View.GONE);
        } else {
            thisViewHolder.tvCredit.setVisibility(View.VISIBLE);
            // The credit line reads "© " followed by the agency, and is hidden when there is no
            // agency.
            StringBuilder creditBuilder = new StringBuilder();
            creditBuilder.append("© ");
            creditBuilder.append(showCaseItem.getAgency());
            thisViewHolder.tvCredit.setText(creditBuilder.toString());
        }
        if (TextUtils.isEmpty(showCaseItem.getHeadLine())) {
            thisViewHolder.tvHeadline.setVisibility(View.GONE);
        } else {
            thisViewHolder.tvHeadline.setVisibility(View.VISIBLE);
            thisViewHolder.tvHeadline.setText(showCaseItem.getHeadLine());
        }
        // The caption block runs only when a caption exists, so otherwise the caption view keeps
        // whatever it held.
        if (showCaseItem.getCaption() != null) {
            StringBuilder creditBuilder;
            // credit becomes the agency alone, the author alone, or "agency | author" when both
            // are present; for agency "A" and author "B" it is "A | B", and it stays empty when
            // neither is set.
            if (TextUtils.isEmpty(showCaseItem.getAgency())) {
                credit = "";
            } else {
                creditBuilder = new StringBuilder();
                creditBuilder.append("");
                creditBuilder.append(showCaseItem.getAgency());
                credit = creditBuilder.toString();
            }
            if (!TextUtils.isEmpty(showCaseItem.getAuthor())) {
                if (TextUtils.isEmpty(showCaseItem.getAgency())) {
                    credit = showCaseItem.getAuthor();
                } else {
                    creditBuilder = new StringBuilder();
                    creditBuilder.append(credit);
                    creditBuilder.append(" | ");
                    creditBuilder.append(showCaseItem.getAuthor());
                    credit = creditBuilder.toString();
                }
            }
            RelativeLayout relativeLayout = thisViewHolder.captionText;
            // captionText may be either of two ExpandableTextView classes, each checked by type;
            // if it is neither, no caption text is set.
            if (relativeLayout instanceof ExpandableTextView) {
                ExpandableTextView expandableTextView = (ExpandableTextView) relativeLayout;
                StringBuilder captionBuilder = new StringBuilder();
                captionBuilder.append(showCaseItem.getCaption());
                // The credit follows the caption after two spaces inside a font tag, and the
                // result is parsed as HTML through Utils.fromHtml.
                captionBuilder.append("<font color='#989898'>  ");
                captionBuilder.append(credit);
                captionBuilder.append("</font>");
                expandableTextView.setText(Utils.fromHtml(captionBuilder.toString()));
                // Tapping the read-more control expands or collapses the caption.
                expandableTextView.setOnClickListenerReadMore(view -> expandableTextView.toggle());
            } else if (relativeLayout instanceof com.sybezo.reader.app.features.comment.views.ExpandableTextView) {
                com.sybezo.reader.app.features.comment.views.ExpandableTextView commentExpandableTextView = (com.sybezo.reader.app.features.comment.views.ExpandableTextView) relativeLayout;
                StringBuilder commentCaptionBuilder = new StringBuilder();
                commentCaptionBuilder.append(showCaseItem.getCaption());
                commentCaptionBuilder.append("<font color='#989898'>  ");
                commentCaptionBuilder.append(credit);
                commentCaptionBuilder.append("</font>");
                commentExpandableTextView.setText(Utils.fromHtml(commentCaptionBuilder.toString()));
                commentExpandableTextView.setOnClickListenerReadMore(view -> commentExpandableTextView.toggle());
            }
        }
        // The video icon shows only for the "video" template, matched case-insensitively.
        if (showCaseItem.getTemplate() == null || !showCaseItem.getTemplate().equalsIgnoreCase("video")) {
            thisViewHolder.ivVideoIconPs.setVisibility(View.GONE);
        } else {
            thisViewHolder.ivVideoIconPs.setVisibility(View.VISIBLE);
        }
    }

    public PhotoStoryItemView setNumberHiding(boolean flag) {
        this.isNumberHiding = flag;
        return this;
    }

    protected void setTxtCount(TextView textView, int index) {
        StringBuilder stringBuilder;
        // The count is 1-based and padded to two digits below ten: index 0 gives "01", index 9
        // gives "10", index 99 gives "100".
        int position = index + 1;
        if (position < 10) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("0");
            stringBuilder.append(position);
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(position);
            stringBuilder.append("");
        }
        textView.setText(stringBuilder.toString());
    }

    @Override
    public void onBindViewHolder(ThisViewHolder thisViewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(thisViewHolder, obj, isScrolling);
        // obj is the index of the item in mShowCaseItems, not the item itself.
        Integer num = (Integer) obj;
        setViewData(thisViewHolder, num.intValue());
        // onClick reads this tag to find the tapped item.
        thisViewHolder.imgFirstrowFeedIcon.setTag(R.id.inline_video_id, obj);
        // The thumbnail URL comes from the master feed template with "<photoid>" replaced by the
        // item id, then is resized to the screen width through URLUtil.getResizedUrl.
        String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", this.mShowCaseItems.get(num.intValue()).getId());
        int screenWidth = DeviceUtil.getScreenWidth(this.mContext);
        // Stores the item itself under a second key on the same image view.
        thisViewHolder.imgFirstrowFeedIcon.setTag(R.id.seconday_key_recycler_item, this.mShowCaseItems.get(num.intValue()));
        thisViewHolder.imgFirstrowFeedIcon.bindImageURL(URLUtil.getResizedUrl(url, screenWidth, 0, 3), this.isImageDownload);
        thisViewHolder.itemView.setTag(obj);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new ThisViewHolder(this.mInflater.inflate(R.layout.photo_story_item_view, viewGroup, false));
    }
}
