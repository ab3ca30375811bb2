/*
 * Binds one live-TV channel row in its zoomed layout. The constructor sets the layout, and
 * onCreateHolder inflates it. onBindViewHolder applies the theme background and fonts, then looks
 * up the ChannelItem by the row's channel id and passes it to bindData. bindData drives everything
 * else from the item's flags: whether each live-audio and watch-live button is enabled or
 * disabled, the offline overlay, the caption text and the channel-unavailable message panel. The
 * row's root view carries the bound ChannelItem as its tag.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ListItemChannelZoomBinding;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.SimpleBindingViewHolder;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.NewsItems;

public class ChannelItemViewZoom extends ChannelItemView<ListItemChannelZoomBinding> {

    public ChannelItemViewZoom(Context ctx, OnChannelButtonClickedListener bookMarkListener) {
        super(ctx, bookMarkListener);
        // Set after the super call; onCreateHolder throws when layoutId is still 0, so every
        // subclass constructor must assign it.
        layoutId = R.layout.list_item_channel_zoom;
    }

    protected void bindData(final ListItemChannelZoomBinding binding, final ChannelItem channelItem) {
        // The tag is written before the null check, so the tag always matches the latest bind,
        // even when no channel item was found. On null the method returns early and leaves the
        // other views as they were.
        binding.getRoot().setTag(channelItem);
        if (channelItem == null) {
            return;
        }

        // Both the top-level buttons and their copies inside the unavailable panel get the same
        // click wiring for this item.
        setClickListenerInternal(binding.includeLiveAudio.llLiveAudioButton, channelItem);
        setClickListenerInternal(binding.includeWatchLive.llWatchLiveButton, channelItem);
        setClickListenerInternal(binding.includeChannelUnavailable.includeLiveAudio.llLiveAudioButton, channelItem);
        setClickListenerInternal(binding.includeChannelUnavailable.includeWatchLive.llWatchLiveButton, channelItem);

        // The cross only hides the unavailable panel. It changes no state on the channel item, so
        // a later rebind can show the panel again.
        binding.includeChannelUnavailable.imgCross.findViewById(R.id.img_cross).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.includeChannelUnavailable.getRoot().setVisibility(View.GONE);
                    }
                });

        // Disabled buttons open the unavailable panel only when the channel is shown, each passing
        // the action for its own button. For a hidden channel the listeners are set to null, so a
        // recycled row keeps no handler from an earlier item.
        if (channelItem.isToShowChannel()) {
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(binding.includeChannelUnavailable, channelItem, ChannelItem.ACTION.PLAY_AUDIO);
                }
            });

            binding.includeWatchLive.rlWatchLiveButtonDisabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(binding.includeChannelUnavailable, channelItem, ChannelItem.ACTION.PLAY_VIDEO);
                }
            });
        } else {
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setOnClickListener(null);
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setOnClickListener(null);
        }

        // Of each enabled/disabled pair, exactly one is visible: audio is decided by
        // audioAvailable here, and video by videoAvailable below.
        if(!channelItem.audioAvailable()) {
            binding.includeLiveAudio.llLiveAudioButton.setVisibility(View.GONE);
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setVisibility(View.VISIBLE);
        } else {
            binding.includeLiveAudio.llLiveAudioButton.setVisibility(View.VISIBLE);
            binding.includeLiveAudio.rlLiveAudioButtonDisabled.setVisibility(View.GONE);
        }

        if(!channelItem.videoAvailable()) {
            binding.includeWatchLive.llWatchLiveButton.setVisibility(View.GONE);
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setVisibility(View.VISIBLE);
        } else {
            binding.includeWatchLive.llWatchLiveButton.setVisibility(View.VISIBLE);
            binding.includeWatchLive.rlWatchLiveButtonDisabled.setVisibility(View.GONE);
        }

        // A hidden channel gets the offline overlay and a non-clickable root. The overlay's
        // background alpha comes from an integer resource and is applied again on every bind.
        if(!channelItem.isToShowChannel()) {
            binding.includeOfflineAlpha.offlineAlfa.setVisibility(View.VISIBLE);
            binding.getRoot().setClickable(false);
            binding.includeOfflineAlpha.offlineAlfa.getBackground().setAlpha(mContext.getResources().getInteger(R.integer.offline_alfa_value));
        }else{
            binding.getRoot().setClickable(true);
            binding.includeOfflineAlpha.offlineAlfa.setVisibility(View.GONE);
        }

        // The label is set on both the main audio button and the panel's copy, so the two always
        // agree on playing versus live.
        if(channelItem.isRadioPlaying()){
            binding.includeLiveAudio.tvLiveAudio.setText(R.string.now_playing);
            binding.includeChannelUnavailable.includeLiveAudio.tvLiveAudio.setText(R.string.now_playing);
        } else{
            binding.includeLiveAudio.tvLiveAudio.setText(R.string.live_audio);
            binding.includeChannelUnavailable.includeLiveAudio.tvLiveAudio.setText(R.string.live_audio);
        }

        // A hidden channel shows its video message in place of the normal caption.
        if(!channelItem.isToShowChannel()){
            binding.tvChannelCaption.setText(channelItem.getVideoMessage());
        }else{
            binding.tvChannelCaption.setText(channelItem.getCaptionValue());
        }


        binding.imageviewChannelLogo.bindImageURL(channelItem.getImageUrl());
        // isShowingMessage works as a one-shot flag. The panel is reopened for the current action
        // on this bind, and the flag is then cleared, so later rebinds skip the panel unless the
        // flag is set again.
        if (channelItem.isShowingMessage()){
            showMessage(binding.includeChannelUnavailable, channelItem, channelItem.getCurrentAction());
            channelItem.setShowingMessage(false);
        }
    }

    protected void setFontStyle(ListItemChannelZoomBinding binding) {
        FontUtil.setFonts(mContext, binding.tvChannelCaption, FontUtil.FontFamily.ROBOTO_REGULAR);
        FontUtil.setFonts(mContext, binding.includeWatchLive.tvWatchLive, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, binding.includeLiveAudio.tvLiveAudio, FontUtil.FontFamily.ROBOTO_MEDIUM);
    }

    @Override
    public void onBindViewHolder(SimpleBindingViewHolder<ListItemChannelZoomBinding> holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        holder.itemView.setBackgroundColor(getBackgroundColorAsPerTheme(holder.getAdapterPosition()));

        // Gives the message panel the same position-based background as the row, so it blends in.
        View v = holder.binding.includeChannelUnavailable.llChannelMessage;
        if(v != null)
            v.setBackgroundColor(getBackgroundColorAsPerTheme(holder.getAdapterPosition()));

        setFontStyle(holder.binding);
        // Assumes every item bound here is a NewsItems.NewsItem. The channel lookup may return
        // null, and bindData handles that case.
        final NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        final ChannelItem channelItem = Utils.getChannelItem(newsItem.getChannelId());

        bindData(holder.binding, channelItem);
    }

    @Override
    public SimpleBindingViewHolder<ListItemChannelZoomBinding> onCreateHolder(ViewGroup parent, int viewType) {
        if (layoutId == 0) {
            throw new IllegalArgumentException("Please intialize layoutId");
        }
        // attachToRoot is false because the RecyclerView attaches the row itself. The holder gets
        // the bookmark listener from the constructor.
        ListItemChannelZoomBinding binding = DataBindingUtil.inflate(mInflater, layoutId, parent, false);
        return new SimpleBindingViewHolder<>(binding, bookMarkListener);
    }
}
