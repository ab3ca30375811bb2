/*
 * Binds one live TV channel row. Each news item's channel id is looked up as a ChannelItem, whose
 * availability flags then choose the enabled or disabled audio and video buttons, the offline
 * overlay, the caption, the logo and the not-available panel. Taps on the enabled buttons go
 * through the base onClick, which reads their ChannelItem tags. Taps on the disabled buttons open
 * the panel through showMessage. onBindViewHolder applies the row colour and fonts before
 * bindData, and onCreateHolder inflates layoutId.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ListItemChannelEtnowBinding;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.SimpleBindingViewHolder;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.NewsItems;

public class ChannelItemViewETNow extends ChannelItemView<ListItemChannelEtnowBinding> {

    public ChannelItemViewETNow(Context context, OnChannelButtonClickedListener listener) {
        super(context, listener);
        // Must be set here, before any holder is created, because onCreateHolder rejects 0.
        layoutId =R.layout.list_item_channel_etnow;
    }

    /**
     * A null item, from a channel id unknown to Utils.getChannelItem, only clears the row tag and
     * leaves the rest of the row unbound.
     */
    protected void bindData(final ListItemChannelEtnowBinding binding, final ChannelItem item){

        // The tag is set before the null check, so a recycled row does not keep the previous
        // channel's tag.
        binding.getRoot().setTag(item);
        if (item == null) {
            return;
        }

        // All four buttons, both in the row and inside the not-available panel, carry the same
        // item, so the base onClick can route any of them.
        setClickListenerInternal(binding.includeLiveAudio.llLiveAudioButton, item);
        setClickListenerInternal(binding.includeWatchLive.llWatchLiveButton,item);
        setClickListenerInternal(binding.includeChannelUnavailable.includeLiveAudio.llLiveAudioButton,item);
        setClickListenerInternal(binding.includeChannelUnavailable.includeWatchLive.llWatchLiveButton,item);

        // The cross hides the whole panel root.
        binding.includeChannelUnavailable.imgCross.findViewById(R.id.img_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeChannelUnavailable.getRoot().setVisibility(View.GONE);
            }
        });

        // Disabled buttons explain themselves only for shown channels. On hidden channels their
        // listeners are cleared.
        if(item.isToShowChannel()){
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(binding.includeChannelUnavailable, item, ChannelItem.ACTION.PLAY_AUDIO);
                }
            });
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(binding.includeChannelUnavailable, item, ChannelItem.ACTION.PLAY_VIDEO);
                }
            });
        } else {
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setOnClickListener(null);
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setOnClickListener(null);
        }

        // Each branch sets both the enabled and the disabled view, because a recycled row may
        // still show the other state.
        if (!item.audioAvailable()){
            binding.includeLiveAudio.llLiveAudioButton.setVisibility(View.GONE);
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setVisibility(View.VISIBLE);
        }else {
            binding.includeLiveAudio.llLiveAudioButton.setVisibility(View.VISIBLE);
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setVisibility(View.GONE);
        }

        if (!item.videoAvailable()){
            binding.includeWatchLive.llWatchLiveButton.setVisibility(View.GONE);
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setVisibility(View.VISIBLE);
        }else {
            binding.includeWatchLive.llWatchLiveButton.setVisibility(View.VISIBLE);
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setVisibility(View.GONE);
        }

        // Hidden channels get the overlay, with alpha from the resource on the 0 to 255 drawable
        // scale, and a root that no longer takes clicks. Shown channels undo both.
        if(!item.isToShowChannel()){
            binding.includeOfflineAlpha.offlineAlfa.setVisibility(View.VISIBLE);
            binding.getRoot().setClickable(false);
            binding.includeOfflineAlpha.offlineAlfa.getBackground().setAlpha(mContext.getResources().getInteger(R.integer.offline_alfa_value));
        }else{
            binding.getRoot().setClickable(true);
            binding.includeOfflineAlpha.offlineAlfa.setVisibility(View.GONE);
        }

        // The label is updated both in the row and in the panel, so the two stay in step.
        if (item.isRadioPlaying()){
            binding.includeLiveAudio.tvLiveAudio.setText(R.string.now_playing);
            binding.includeChannelUnavailable.includeLiveAudio.tvLiveAudio.setText(R.string.now_playing);
        }else{
            binding.includeLiveAudio.tvLiveAudio.setText(R.string.live_audio);
            binding.includeChannelUnavailable.includeLiveAudio.tvLiveAudio.setText(R.string.live_audio);
        }

        // A hidden channel shows its video message in place of the normal caption.
        if(!item.isToShowChannel()){
            binding.tvChannelCaption.setText(item.getVideoMessage());
        }else{
            binding.tvChannelCaption.setText(item.getCaptionValue());
        }

        binding.imageviewChannelLogo.bindImageURL(item.getImageUrl());

        // A pending message flagged on the item opens once, for its saved action, and the flag is
        // then cleared so later rebinds do not reopen it. For example, PLAY_VIDEO shows the video
        // message with the live audio button.
        if (item.isShowingMessage()) {
            showMessage(binding.includeChannelUnavailable, item, item.getCurrentAction());
            item.setShowingMessage(false);
        }
    }


    protected void setFontStyle(ListItemChannelEtnowBinding binding) {

        FontUtil.setFonts(mContext, binding.tvChannelCaption, FontUtil.FontFamily.ROBOTO_REGULAR);
        FontUtil.setFonts(mContext, binding.includeWatchLive.tvWatchLive, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, binding.includeLiveAudio.tvLiveAudio, FontUtil.FontFamily.ROBOTO_MEDIUM);
    }


    @Override
    public void onBindViewHolder(SimpleBindingViewHolder<ListItemChannelEtnowBinding> holder, Object item, boolean isScrolling) {

        super.onBindViewHolder(holder,item,isScrolling);
        // For example, position 3 in the day theme gives 0xFFFFFFFF. An unset position of -1 gives
        // -1 % 2 == -1 in Java, so it takes the odd colour.
        int backColor = getBackgroundColorAsPerTheme(holder.getAdapterPosition());
        holder.itemView.setBackgroundColor(backColor);
        View ll_channel_message = holder.binding.includeChannelUnavailable.llChannelMessage;
        // The panel gets the row's colour so it blends into the row.
        if(ll_channel_message!=null)
            ll_channel_message.setBackgroundColor(backColor);
        setFontStyle(holder.binding);

        // get ChannelItem and bind this
        ChannelItem channelItem = Utils.getChannelItem(((NewsItems.NewsItem)item).getChannelId());
        bindData(holder.binding,channelItem);
    }


    @Override
    public SimpleBindingViewHolder<ListItemChannelEtnowBinding> onCreateHolder(ViewGroup parent, int viewType) {

        // Stops inflation with resource id 0 if a constructor left layoutId unset.
        if(layoutId==0){
            throw new IllegalArgumentException("Please intialize layoutId");
        }
        final ListItemChannelEtnowBinding binding = DataBindingUtil.inflate(mInflater, layoutId, parent, false);

        // The holder is built with the base class's bookMarkListener.
        return new SimpleBindingViewHolder<ListItemChannelEtnowBinding>(binding,bookMarkListener);
    }
}
