/*
 * Header row for a live stream detail page: fixed "NOW PLAYING" text above the stream item's
 * headline and story. Compared with the programme detail header it has no label, channel or time
 * slot, and it always shows at full opacity. onCreateHolder inflates the show header layout, and
 * binding casts the item to LiveStreamDetailItem.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.LiveStreamDetailItems;

public class LiveTvSteamHeaderItemView extends BaseItemView<LiveTvSteamHeaderItemView.ThisViewHolder> {
    String mLable;
    String mChannel;
    private final Context mcontex;

    public LiveTvSteamHeaderItemView(Context context) {
        super(context);
        mcontex = context;

    }

    @Override
    public LiveTvSteamHeaderItemView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_livetv_show_header, parent, false);
        return new LiveTvSteamHeaderItemView.ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveTvSteamHeaderItemView.ThisViewHolder holder, final Object item, boolean isLastItem) {
        LiveStreamDetailItems.LiveStreamDetailItem currentItem = (LiveStreamDetailItems.LiveStreamDetailItem) item;
        // Rows are recycled, so each bind sets the height both ways: 1 pixel offline, WRAP_CONTENT
        // otherwise.
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            holder.itemView.getLayoutParams().height = 1;
        } else {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Reset to full opacity on every bind, since this row has no list-enabled check.
        holder.itemView.setAlpha(1f);
        holder.mPlayingOn.setText("NOW PLAYING");
         holder.mProgrammName.setText(currentItem.getHeadLine());
        holder.mDescription.setText(currentItem.getStory());

    }


    /**
     * Finds only three text views and, unlike the detail header holder, applies no custom fonts.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder {
        TextView mPlayingOn;
        TextView mDescription;
        TextView mProgrammName;

        public ThisViewHolder(View itemView) {
            super(itemView);
            mPlayingOn = (TextView) itemView.findViewById(R.id.tv_livetv_text_playingon);
            mProgrammName = (TextView) itemView.findViewById(R.id.tv_livetv_text_programm_name);
            mDescription = (TextView) itemView.findViewById(R.id.tv_livetv_description);


        }


    }
}
