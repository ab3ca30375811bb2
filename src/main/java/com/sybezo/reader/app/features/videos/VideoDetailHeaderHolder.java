/*
 * Looks up the header row's views once, when the holder is created, and exposes them as final
 * public fields. The list adapter can then bind data without searching the view tree again each
 * time the row is recycled.
 */
package com.sybezo.reader.app.features.videos;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ExpandableTextView;

/**
 * Holds the header row of the video detail list: label, title, time stamp, view count and the
 * expandable description.
 */
public class VideoDetailHeaderHolder extends RecyclerView.ViewHolder {

    public final Context mContext;
    public final View mContainer;
    public final TextView mLableText;
    public final TextView mTitle;
    public final TextView mTimeStamp;
    public final TextView mViewCount;
    public final View mEyeIcon;
    public final ExpandableTextView mDescription;

    public VideoDetailHeaderHolder(View view, Context context) {
        super(view);
        mContext = context;
        // Each lookup gives null if the inflated layout lacks that id, so the row layout must
        // define all seven ids.
        mContainer = view.findViewById(R.id.ll_video_header_container);
        mLableText = view.findViewById(R.id.tv_video_label);
        mTitle = view.findViewById(R.id.tv_video_title);
        mTimeStamp = view.findViewById(R.id.tv_video_time_stamp);
        mViewCount = view.findViewById(R.id.tv_video_view_count);
        mEyeIcon = view.findViewById(R.id.iv_video_eye_icon);
        mDescription = view.findViewById(R.id.tv_video_description);
    }
}
