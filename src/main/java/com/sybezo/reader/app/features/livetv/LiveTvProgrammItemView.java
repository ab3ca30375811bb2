/*
 * Binds one programme row in a channel's live TV schedule: its title, a 96 by 72 thumbnail and its
 * start–stop time range. setChannelItem has to be called before any item without its own image URL
 * is bound, because the fallback thumbnail uses the channel's image id. Binding first runs the
 * base class bind, then collapses the row and stops when offline. Otherwise it dims the row unless
 * the host LiveTvDetailActivity has its list enabled, then fills the views.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.ProgrammeItem;

public class LiveTvProgrammItemView extends BaseItemView<LiveTvProgrammItemView.ThisViewHolder> {

    /**
     * Null until setChannelItem is called; read only for the fallback thumbnail, where null would
     * throw.
     */
    private ChannelItem mChannelItem;

    public LiveTvProgrammItemView(Context context) {
        super(context);
    }

    class ThisViewHolder extends BaseViewHolder {
        TextView txtTitle;
        TextView tv_caption;
        TOIImageView imgV_normalrow_feed_icon;

        RelativeLayout ll_selector_layout;

        ThisViewHolder(View view) {
            super(view);
            ll_selector_layout = view.findViewById(R.id.ll_selector_layout);
            txtTitle = (TextView) view.findViewById(R.id.tv_feed_text_title);
            tv_caption = (TextView) view.findViewById(R.id.tv_feed_text_caption);
            imgV_normalrow_feed_icon = (TOIImageView) view.findViewById(R.id.feed_icon);
            FontUtil.setFonts(mContext, txtTitle, FontUtil.FontFamily.ROBOTO_MEDIUM);
            FontUtil.setFonts(mContext, tv_caption, FontUtil.FontFamily.ROBOTO_REGULAR);
        }
    }

    public void setChannelItem(ChannelItem channelItem) {
        mChannelItem = channelItem;
    }


    @Override
    public LiveTvProgrammItemView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_livetv_programms_item, parent, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveTvProgrammItemView.ThisViewHolder holder, final Object item, boolean isLastItem) {
        // The base class bind runs before any of this view's own settings.
        super.onBindViewHolder(holder, item, isLastItem);
        // Offline, the method returns before any text or image is set, so a recycled holder keeps
        // its previous content but shrinks to 1 pixel; the other branch restores WRAP_CONTENT.
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            holder.itemView.getLayoutParams().height = 1;
            return;
        } else {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Same rule as the detail header: full opacity only under a LiveTvDetailActivity whose
        // list is enabled, 0.3 otherwise.
        if (mContext != null && mContext instanceof LiveTvDetailActivity && ((LiveTvDetailActivity) mContext).isListEnable()) {
            holder.itemView.setAlpha(1f);
        } else {
            holder.itemView.setAlpha(.3f);
        }
        ProgrammeItem programmItem = (ProgrammeItem) item;
        holder.txtTitle.setText(programmItem.getProgrammename());
        String imageURL;
        // The programme's own URL wins. Otherwise the master feed URL_THUMB template is fetched
        // with the "<photoid>" token and the channel's image id. Either way the URL is sized to 96
        // by 72 through the screen density multiplier.
        if(!TextUtils.isEmpty(programmItem.getProgrammeurl())){
            imageURL =  programmItem.getProgrammeurl();
            holder.imgV_normalrow_feed_icon.bindImageURL(URLUtil.getCustomImageUrl(TOIApplication.getInstance().getScreenDensityMultiplier(), 96, 72,imageURL));
        }else{
            imageURL = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mChannelItem.getImageid());
            holder.imgV_normalrow_feed_icon.bindImageURL(URLUtil.getCustomImageUrl(TOIApplication.getInstance().getScreenDensityMultiplier(), 96, 72, imageURL));
        }

        // Unlike the detail header, the time range is always written, even when start is empty;
        // both ends use the "yyyyMMddHHmm" to "hh:mm a" patterns.
        holder.tv_caption.setText((DateUtil.getDateString(programmItem.getStart(), "yyyyMMddHHmm", "hh:mm a")) +" - "+ (DateUtil.getDateString(programmItem.getStop(), "yyyyMMddHHmm", "hh:mm a")));


    }
}
