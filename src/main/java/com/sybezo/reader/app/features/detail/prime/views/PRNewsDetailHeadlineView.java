/*
 * Prime variant of the article header. It keeps NewsDetailHeadlineView's binding and inflates the
 * prime header layout. It overrides how the byline and headline text are chosen. After the base
 * bind has run, it sets the author image and picks one caption from the first image, video or
 * gallery entry.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.detail.views.NewsDetailHeadlineView;
import com.sybezo.reader.model.Headline;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;

public class PRNewsDetailHeadlineView extends NewsDetailHeadlineView {
    public PRNewsDetailHeadlineView(Context context) {
        super(context);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_news_detail_header_view, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * The byline is preferred and the agency is the fallback. A " ● " separator is appended only
     * when the section info has a name. Example: an empty byline, agency "Desk" and a section name
     * give "Desk ● ".
     */
    @Override
    protected void bindAutherDetail(CustomViewHolder holder, StoryFeedItems.StoryFeedItem storyFeed) {
        String txtByline = "";
        boolean isShowSection = false;
        // A missing secinfo or an empty section name means no separator is added.
        if (storyFeed.getSecinfo() != null && !TextUtils.isEmpty(storyFeed.getSecinfo().getName())) {
            isShowSection = true;
        }
        if (!TextUtils.isEmpty(storyFeed.getByLine())) {
            txtByline = storyFeed.getByLine();
        } else {
            txtByline = storyFeed.getAgency();
        }
        // When both byline and agency are empty the byline view is hidden rather than left showing
        // an older value.
        if (!TextUtils.isEmpty(txtByline)) {
            if (isShowSection) {
                txtByline += " \u25CF ";
            }
            holder.tvByLine.setText(txtByline);
            holder.tvByLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvByLine.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order. No Headline object, or a placement other than "below-image", hides
     * the rich headline but still lets the plain getHeadLine() text show. hideHeadline "true"
     * hides both. "below-image" shows the rich headline and skips the fallback. Example: placement
     * "top" with plain text "Budget" shows "Budget".
     */
    @Override
    protected void getHeadline(CustomViewHolder holder, StoryFeedItems.StoryFeedItem storyFeed) {
        Headline headline = storyFeed.getHeadline();
        boolean hideHeading = false;
        boolean renderHeading = false;
        if (headline == null) {
            holder.tvHeadline.setVisibility(View.GONE);
        } else if ("true".equalsIgnoreCase(storyFeed.getHeadline().getHideHeadline())) {
            holder.tvHeadline.setVisibility(View.GONE);
            hideHeading = true;
        } else if ("below-image".equalsIgnoreCase(storyFeed.getHeadline().getPlacement())) {
            holder.tvHeadline.setVisibility(View.VISIBLE);
            holder.tvHeadline.setText(Html.fromHtml(storyFeed.getHeadline().getHl()), TextView.BufferType.SPANNABLE);
            renderHeading = true;
        } else {
            holder.tvHeadline.setVisibility(View.GONE);
        }
        // The fallback runs only when the rich headline was not rendered; hideHeading keeps an
        // explicitly hidden headline from reappearing through it.
        if (!renderHeading) {
            if (!hideHeading && !TextUtils.isEmpty(storyFeed.getHeadLine())) {
                holder.tvHeadline.setVisibility(View.VISIBLE);
                holder.tvHeadline.setText(Html.fromHtml(storyFeed.getHeadLine()));
            } else {
                holder.tvHeadline.setVisibility(View.GONE);
            }
        }
    }

    /**
     * super.onBindViewHolder runs first so the prime author image and caption are applied on top
     * of the base binding.
     */
    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        StoryFeedItems.StoryFeedItem storyFeed = (StoryFeedItems.StoryFeedItem) object;
        holder.bindAutherImage(storyFeed.getAuimgurl());
        ArrayList<StoryFeedItems.StoryFeedImageItems> imagesArrayList = storyFeed.getImagesArray();
        ArrayList<StoryFeedItems.StoryFeedImageItems> videosArrayList = storyFeed.getVideosArray();
        ArrayList<StoryFeedItems.StoryFeedImageItems> galleryArrayList = storyFeed.getGalleryItemsArray();
        // Caption priority is image, then video, then gallery. Only the image caption also needs
        // placement "below-image". Example: an image captioned with placement "top" plus a
        // captioned video shows the video caption.
        if (null != imagesArrayList && imagesArrayList.size() > 0 && null != imagesArrayList.get(0)
                && !TextUtils.isEmpty(imagesArrayList.get(0).getCaption())
                && "below-image".equalsIgnoreCase(imagesArrayList.get(0).getPlacement())) {
            holder.setCaptionForPrime(true, imagesArrayList.get(0).getCaption());
        } else if (null != videosArrayList && videosArrayList.size() > 0 && null != videosArrayList.get(0)
                && !TextUtils.isEmpty(videosArrayList.get(0).getCaption())) {
            holder.setCaptionForPrime(true, videosArrayList.get(0).getCaption());
        } else if (null != galleryArrayList && galleryArrayList.size() > 0 && null != galleryArrayList.get(0)
                && !TextUtils.isEmpty(galleryArrayList.get(0).getCaption())) {
            holder.setCaptionForPrime(true, galleryArrayList.get(0).getCaption());
        } else {
            // With no usable caption the prime caption is switched off with an empty string,
            // clearing any caption left by a reused holder.
            holder.setCaptionForPrime(false, "");
        }
    }
}
