/*
 * Shows the header row at the top of the live TV detail list, filled from a ProgrammeItem plus a
 * label and channel name fixed at construction. onCreateHolder inflates the header layout and
 * wraps it in ThisViewHolder, which looks up five text views and sets their fonts once.
 * onBindViewHolder then shrinks the row to 1 pixel when offline and dims it unless the hosting
 * LiveTvDetailActivity reports its list enabled. It also writes the label, a "NOW PLAYING" line,
 * the programme name, an optional time slot and the description.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.ProgrammeItem;

public class LiveTvDetailHeaderItemView extends BaseItemView<LiveTvDetailHeaderItemView.ThisViewHolder> {
    /**
     * Label and channel are set only in the constructor, so every bind of this view shows the same
     * pair whatever programme it receives.
     */
    String mLable;
    String mChannel;
    private final Context mcontex;

    public LiveTvDetailHeaderItemView(Context context,String label,String channelName) {
        super(context);
        mcontex = context;
        mLable=label;
        mChannel=channelName;

    }

    @Override
    public LiveTvDetailHeaderItemView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_livetv_detail_header, parent, false);
        return new LiveTvDetailHeaderItemView.ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveTvDetailHeaderItemView.ThisViewHolder holder, final Object item, boolean isLastItem) {
        ProgrammeItem programmItem = (ProgrammeItem) item;
        // Both branches set the height because holders are recycled: a row shrunk to 1 pixel while
        // offline is only restored to WRAP_CONTENT by a later bind made with access.
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            holder.itemView.getLayoutParams().height = 1;
        } else {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The instanceof test is already false for null, so any host other than
        // LiveTvDetailActivity, or one whose list is disabled, gets the row at 0.3 alpha.
        if (mContext != null && mContext instanceof LiveTvDetailActivity && ((LiveTvDetailActivity) mContext).isListEnable()) {
            holder.itemView.setAlpha(1f);
        } else {
            holder.itemView.setAlpha(.3f);
        }
        // A null or empty label hides its view with GONE, so it takes no space.
        if(!TextUtils.isEmpty(mLable)){
            holder.mLableText.setText(mLable);
            holder.mLableText.setVisibility(View.VISIBLE);
        }else{
            holder.mLableText.setVisibility(View.GONE);
        }
        // Without programme info the line drops the channel and the label text is set to size 20;
        // the other branch does not touch the label size.
        if(programmItem.isNoInfo()){
            holder.mPlayingOn.setText("NOW PLAYING");
            holder.mLableText.setTextSize(20);
        }else{
            // With channel "abc" this reads "NOW PLAYING ON ABC"; with an empty channel it is "NOW
            // PLAYING " with a trailing space.
            holder.mPlayingOn.setText("NOW PLAYING " +
                (!TextUtils.isEmpty(mChannel) ? ("ON " + mChannel.toUpperCase()) : ""));
        }
         holder.mProgrammName.setText(programmItem.getProgrammename());
        // The time slot is shown only when start is non-empty. Start and stop each pass through
        // DateUtil.getDateString with "yyyyMMddHHmm" as the input pattern and "hh:mm a" as the
        // output pattern, joined by " - ".
        if(!TextUtils.isEmpty(programmItem.getStart())){
            holder.mTimeSlot.setVisibility(View.VISIBLE);
            holder.mTimeSlot.setText((DateUtil.getDateString(programmItem.getStart(), "yyyyMMddHHmm", "hh:mm a")) +" - "+ (DateUtil.getDateString(programmItem.getStop(), "yyyyMMddHHmm", "hh:mm a")));

        }else{
            holder.mTimeSlot.setVisibility(View.GONE);
        }
        holder.mDescription.setText(programmItem.getDescription());

    }


    /**
     * A non-static inner class, so it reads the outer view's mContext for the font calls and can
     * only be created through an instance of this view.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder {
        TextView mLableText;
        TextView mPlayingOn;
        TextView mTimeSlot;
        TextView mDescription;
        TextView mProgrammName;

        public ThisViewHolder(View itemView) {
            super(itemView);
            mPlayingOn = (TextView) itemView.findViewById(R.id.tv_livetv_text_playingon);
            mProgrammName = (TextView) itemView.findViewById(R.id.tv_livetv_text_programm_name);
            mDescription = (TextView) itemView.findViewById(R.id.tv_livetv_description);
            mTimeSlot = (TextView)itemView.findViewById(R.id.tv_timePeriod);
            mLableText=(TextView)itemView.findViewById(R.id.txtLable);
            FontUtil.setFonts(mContext,mPlayingOn,FontUtil.FontFamily.ROBOTO_MEDIUM);
            FontUtil.setFonts(mContext,mLableText,FontUtil.FontFamily.ROBOTO_MEDIUM);
            FontUtil.setFonts(mContext,mProgrammName,FontUtil.FontFamily.ROBOTO_MEDIUM);
            FontUtil.setFonts(mContext,mTimeSlot,FontUtil.FontFamily.ROBOTO_REGULAR);
            FontUtil.setFonts(mContext,mDescription,FontUtil.FontFamily.OPEN_SANS_REGULAR);


        }


    }
}
