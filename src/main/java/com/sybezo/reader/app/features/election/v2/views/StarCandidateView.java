/*
 * Binds one Candidate to a row showing the name with party, the getCns text, a coloured status, a
 * round photo, an optional separator and a click that opens the candidate's web page. Each field
 * is set or cleared on both branches, so a recycled holder never shows a previous candidate's
 * text, image or click target.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.customviews.CircularImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.election.v2.model.Candidate;
import com.sybezo.reader.app.features.election.v2.utils.DataHubManager;

public class StarCandidateView extends BaseItemView<StarCandidateView.CustomViewHolder> {

    public StarCandidateView(Context context) {
        super(context);
    }
    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.star_candidate_view, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, Object position, boolean isScrolling) {
        // The bound object is cast directly, so anything other than a Candidate throws
        // ClassCastException.
        Candidate candidate = (Candidate) position;

        // A name "A" with party "B" shows "A | B"; without a party only "A"; an empty name hides
        // the view with INVISIBLE, keeping its space in the layout.
        if (!TextUtils.isEmpty(candidate.getName())) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(candidate.getName());
            if (!TextUtils.isEmpty(candidate.getPartyName())) {
                stringBuilder.append(" | ");
                stringBuilder.append(candidate.getPartyName());
            }
            viewHolder.candidateName.setText(stringBuilder);
            viewHolder.candidateName.setVisibility(View.VISIBLE);
        } else
            viewHolder.candidateName.setVisibility(View.INVISIBLE);

        // The flag is set by StarCandidateSlider, which hides the separator only for the last
        // candidate.
        if (candidate.isToShowSeparator()) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        // The text is cleared as well as hidden, so stale text cannot reappear if the view is made
        // visible elsewhere.
        if (TextUtils.isEmpty(candidate.getCns())) {
            viewHolder.candidateAddress.setText("");
             viewHolder.candidateAddress.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.candidateAddress.setVisibility(View.VISIBLE);
            viewHolder.candidateAddress.setText(candidate.getCns());
        }

        // The colour comes from the getCstatus_cc key through DataHubManager and is applied only
        // when a status is shown.
        int color= DataHubManager.getInstance().getColor(candidate.getCstatus_cc());
        String cStatus = candidate.getCStatus();
        if (!TextUtils.isEmpty(cStatus)) {
            viewHolder.candidateStatus.setText(cStatus);
            viewHolder.candidateStatus.setTextColor(color);
            viewHolder.candidateStatus.setAllCaps(true);
            viewHolder.candidateStatus.setVisibility(View.VISIBLE);
        } else
            viewHolder.candidateStatus.setVisibility(View.INVISIBLE);

        // With no image id the image is cleared, so a recycled holder shows no earlier photo.
        if (!TextUtils.isEmpty(candidate.getImageId())) {
            // The image id is substituted for the "<photoid>" placeholder in the thumb URL
            // template, then sized as 160 by 160 scaled by the screen density multiplier.
            String localUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", candidate.getImageId());
            String imageUrl = URLUtil.getCustomImageUrlWithFactor(
                    TOIApplication.getInstance().getScreenDensityMultiplier(), 160, 160, localUrl);
            viewHolder.candidateImage.bindImageURL(imageUrl, new ImageLoaderCallbacks.ImageLoadCallback() {
                @Override
                public void onImageLoaded(Drawable drawable) {
                    // The loaded drawable is set explicitly; on a load failure no drawable is set.
                    viewHolder.candidateImage.setImageDrawable(drawable);
                }

                @Override
                public void onImageLoadingFailed() {

                }
            });
        } else {
            viewHolder.candidateImage.setImageDrawable(null);
        }
        // When there is no url any click listener from a previous binding on the same holder is
        // removed.
        if (!TextUtils.isEmpty(candidate.getWu())) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click opens getWu through loadWithChromeTab with no section.
                    WebPageLoader loader = new WebPageLoader.Builder(mContext, candidate.getWu())
                            .section(null)
                            .build();
                    loader.loadWithChromeTab();
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }

    }

    /**
     * Caches the row's views once so each bind only sets values and visibility.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView  candidateName, candidateAddress, candidateStatus;
        CircularImageView candidateImage;
        View divider;

        public CustomViewHolder(View itemView) {
            super(itemView);
            candidateName = itemView.findViewById(R.id.candidate_name);
            candidateAddress = itemView.findViewById(R.id.candidate_address);
            candidateStatus = itemView.findViewById(R.id.candidate_status);
            candidateImage = itemView.findViewById(R.id.candidate_image);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
