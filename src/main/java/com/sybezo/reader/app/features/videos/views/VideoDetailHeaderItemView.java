/*
 * Binds a VideoMenuItem into the header of a video detail list. The container dims unless the host
 * activity reports its list enabled, and the label, view count, time and description each hide
 * when empty. The list view passed in is used only to scroll to position 0 when an expanded
 * description is collapsed.
 */
package com.sybezo.reader.app.features.videos.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.videos.VideoDetailHeaderHolder;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.VideoMenuItems;

public class VideoDetailHeaderItemView extends BaseItemView<VideoDetailHeaderHolder> {
    String mLable;
    MultiItemListView mMultiItemListView;

    public VideoDetailHeaderItemView(Context context, String label, MultiItemListView mMultiItemListView) {
        super(context);
        mLable = label;
        this.mMultiItemListView = mMultiItemListView;
    }

    @Override
    public void onBindViewHolder(final VideoDetailHeaderHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // A null item leaves the holder as the base bind left it.
        if (item == null)
            return;

        // Any non-null item must be a VideoMenuItem, or the cast fails.
        VideoMenuItems.VideoMenuItem newsItem = (VideoMenuItems.VideoMenuItem) item;
        // Full opacity only when hosted by VideoShowDetailActivity with its list enabled; any
        // other host, or a disabled list, gives 0.3.
        if (mContext != null && mContext instanceof VideoShowDetailActivity) {
            boolean listEnable = ((VideoShowDetailActivity) mContext).isListEnable();
            if (listEnable) {
                holder.mContainer.setAlpha(1.0f);
            } else {
                holder.mContainer.setAlpha(0.3f);
            }
        } else
            holder.mContainer.setAlpha(0.3f);

        // The same constructor label is shown on every bind.
        if (!TextUtils.isEmpty(this.mLable)) {
            holder.mLableText.setText(this.mLable);
            holder.mLableText.setVisibility(View.VISIBLE);
        } else {
            holder.mLableText.setVisibility(View.GONE);
        }

        // The count and the eye icon appear and hide together.
        if(!TextUtils.isEmpty(newsItem.getViews()) ){
            holder.mViewCount.setText(newsItem.getViews());
            holder.mViewCount.setVisibility(View.VISIBLE);
            holder.mEyeIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mViewCount.setVisibility(View.GONE);
            holder.mEyeIcon.setVisibility(View.GONE);
        }

        holder.mTitle.setText(newsItem.getHeadLine());

        String time = DateUtil.msToTimePeriod(newsItem.getDateLine(), DateUtil.TIMESTAMP_TYPE.LIST);
        if (!TextUtils.isEmpty(time)) {
            holder.mTimeStamp.setText(time);
            holder.mTimeStamp.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the timestamp's space in the layout when no time
            // string is derived.
            holder.mTimeStamp.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(newsItem.getStory())) {
            holder.mDescription.setText(Utils.fromHtml(newsItem.getStory()));
            holder.mDescription.setVisibility(View.VISIBLE);
            // A new listener is set on each bind and captures this holder.
            holder.mDescription.setOnClickListenerReadMore(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When expanded, the list scrolls to position 0 before the toggle collapses
                    // the text; collapsed text just expands.
                    if (!holder.mDescription.isCollapsed()) {
                        mMultiItemListView.getRecyclerView().scrollToPosition(0);
                    }
                    holder.mDescription.toggle();
                }
            });
        } else {
            holder.mDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public VideoDetailHeaderHolder onCreateHolder(ViewGroup parent, int type) {
        // attachToRoot is false because the list attaches the row itself.
        View view = mInflater.inflate(R.layout.view_video_detail_header, parent, false);
        return new VideoDetailHeaderHolder(view, mContext);
    }
}
