/*
 * Adapts a list of video menu items to rows of a RecyclerView. onCreateViewHolder inflates one row
 * layout per holder, and onBindViewHolder hands the position to the holder's onBind. That method
 * first runs BaseViewHolder.onBind, which stores the position and calls clear. It then fills the
 * title, description, agency and time line, view count and cover image from the item at that
 * position. The adapter and its holders share the list held in mVideoData. Once onRelease has
 * emptied and dropped that list, getItemCount reports zero.
 */
package com.sybezo.reader.app.features.videos.exoplayer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.ContentView;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.videos.exoplayer.ui.BaseViewHolder;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ExpandableTextView;
import com.sybezo.reader.model.VideoMenuItems.VideoMenuItem;

import java.util.List;

public class AutoPlayRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<VideoMenuItem> mVideoData;

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list and the
     * clear in onRelease act on the same object.
     */
    public AutoPlayRecyclerViewAdapter(List<VideoMenuItem> mVideoData) {
        this.mVideoData = mVideoData;
    }

    @Override
    public int getItemCount() {
        // An empty or null list reports no items, so no row is bound until the adapter has data.
        if (mVideoData != null && mVideoData.size() > 0)
            return mVideoData.size();
        else
            return 0;
    }

    /**
     * Empties the shared list and then drops the reference. After this, getItemCount returns 0,
     * and any onBind that still runs would fail at mVideoData.get.
     */
    public void onRelease() {
        if (mVideoData != null) {
            mVideoData.clear();
            mVideoData = null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        baseViewHolder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent but attachToRoot false, so the row gets the RecyclerView's
        // layout params without being added to it; the RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_auto_play_item_view, viewGroup, false));
    }

    /**
     * Inner (non-static) class, so each holder reads the enclosing adapter's mVideoData when
     * binding.
     */
    public class ViewHolder extends BaseViewHolder {

        public final View parent;
        public FrameLayout videoLayout;

        public ContentView contentViewColombia;
        TextView tvVideoTitle;
        ExpandableTextView videoDescription;
        TextView viewsCount;
        TextView agency;
        public TOIImageView mCover;
        public ProgressBar mProgressBar;

        public ViewHolder(View v) {
            super(v);
            parent = v;
            contentViewColombia = (ContentView) v.findViewById(R.id.cv_colombia);
            tvVideoTitle = (TextView) v.findViewById(R.id.tv_video_detail_title);
            videoDescription = (ExpandableTextView) v.findViewById(R.id.tv_video_detail_description);
            videoLayout = (FrameLayout) v.findViewById(R.id.video_layout);
            viewsCount = (TextView) v.findViewById(R.id.tv_view_count);
            agency = (TextView) v.findViewById(R.id.agency);
            mCover = (TOIImageView) v.findViewById(R.id.cover);
            mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Stores the holder as the row view's tag, so code holding only the row view can get
            // back to its holder through getTag.
            parent.setTag(this);
            // Expects position to be within the list and onRelease not yet called.
            final VideoMenuItem mVideoMenuItem = mVideoData.get(position);

            PersonalisationUtil.commitCmItemInView(contentViewColombia, mVideoMenuItem);

            tvVideoTitle.setText(mVideoMenuItem.getHeadLine());

            // Formats the item's date line as a list-style time period; it is used only in the
            // agency line below.
            String time = DateUtil.msToTimePeriod(mVideoMenuItem.getDateLine(), DateUtil.TIMESTAMP_TYPE.LIST);

            if (!TextUtils.isEmpty(mVideoMenuItem.getStory())) {
                // ExpandableTextView.setText marks the view for a fresh line count on its next
                // measure, so a recycled row re-decides whether to cap lines and show the button.
                videoDescription.setText(Utils.fromHtml(mVideoMenuItem.getStory()));
                videoDescription.setVisibility(View.VISIBLE);
                // The description does not toggle itself when its button is clicked; this listener
                // does it. A new listener is set on each bind.
                videoDescription.setOnClickListenerReadMore( v -> videoDescription.toggle());
            } else {
                videoDescription.setVisibility(View.GONE);
            }

            // Agency "PTI" with time "2h ago" shows "PTI  •  2h ago". With an empty time it shows
            // just "PTI". With no agency the line is hidden, even when a time exists.
            if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(mVideoMenuItem.getAgency())) {
                agency.setVisibility(View.VISIBLE);
                agency.setText(mVideoMenuItem.getAgency() + "  \u2022  " + time);
            } else if (!TextUtils.isEmpty(mVideoMenuItem.getAgency())) {
                agency.setVisibility(View.VISIBLE);
                agency.setText(mVideoMenuItem.getAgency());
            } else {
                agency.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mVideoMenuItem.getViews())) {
                viewsCount.setText(mVideoMenuItem.getViews());
                viewsCount.setVisibility(View.VISIBLE);
            } else {
                viewsCount.setVisibility(View.GONE);
            }
            // Builds the thumbnail URL from the feed's thumb entry, passing the item id along with
            // the "<photoid>" token.
            String imgUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mVideoMenuItem.getId());
            // Turns the thumbnail URL into its 4x3 full-screen variant using the application
            // context rather than the row's context.
            imgUrl = URLUtil.get4x3FullScreenURL(TOIApplication.getAppContext(), imgUrl);
            mCover.bindImageURL(imgUrl);
        }

        /**
         * Runs from BaseViewHolder.onBind before the fields are filled. Here it resets nothing,
         * because onBind then sets or hides each view it uses.
         */
        @Override
        protected void clear() {

        }
    }
}
