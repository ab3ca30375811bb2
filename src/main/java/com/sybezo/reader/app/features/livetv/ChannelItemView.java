/*
 * Base class for live TV channel rows, typed by each row's binding class. Subclasses tag their
 * buttons with the bound ChannelItem through setClickListenerInternal. onClick reads that tag and
 * the view id to call the listener given at construction. It also supplies the alternating themed
 * row colour and fills the not-available panel for a blocked action.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ListItemChannelNotAvailableBinding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.viewholder.SimpleBindingViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.ChannelItem;

public abstract class ChannelItemView<BINDING extends ViewDataBinding> extends BaseItemView<SimpleBindingViewHolder<BINDING>> {

    /**
     * Each subclass sets this in its constructor, and their onCreateHolder throws while it is
     * still 0.
     */
    protected int layoutId;


    public interface OnChannelButtonClickedListener{

        void onPlayAudioClicked(ChannelItem item);
        void onPlayVideoClicked(ChannelItem item);
    }

    private OnChannelButtonClickedListener onChannelButtonClickedListener;

    public ChannelItemView(Context context, OnChannelButtonClickedListener listener) {
        super(context);
        this.onChannelButtonClickedListener = listener;
    }




    @Override
    public void onClick(View v) {

        super.onClick(v);
        // instanceof is false for a null tag, so untagged views and views tagged with anything
        // else get only the base click handling.
        if(v.getTag()!=null && v.getTag() instanceof ChannelItem){
            final ChannelItem item = (ChannelItem) v.getTag();

            switch (v.getId()){
              case R.id.ll_live_audio_button:
                  onChannelButtonClickedListener.onPlayAudioClicked(item);
                  break;
              case R.id.ll_watchLive_button:
                  // The audio button fires unconditionally, but video, whether from this button or
                  // a tap on the whole row, needs videoAvailable; otherwise the tap does nothing
                  // here.
                  if(item.videoAvailable())
                  onChannelButtonClickedListener.onPlayVideoClicked(item);
                  break;
              case R.id.rl_channel_row:
                  if(item.videoAvailable())
                  onChannelButtonClickedListener.onPlayVideoClicked(item);
            }
        }
    }







    /**
     * Returns an ARGB colour that alternates by row parity, e.g. position 0 gives 0xFFF8F8F8 in
     * day theme and 0xFF424242 in night theme.
     */
    protected int getBackgroundColorAsPerTheme(int position) {

        int currentTheme = ThemeChanger.getCurrentTheme();
        if(position%2==0){
          return (currentTheme !=R.style.NightModeTheme) ? 0xFFF8F8F8: 0xFF424242;
        }else{
            return (currentTheme !=R.style.NightModeTheme) ? 0xFFFFFFFF: 0xFF303030;
        }
    }


    /**
     * onClick reads this tag, so it must be the ChannelItem bound to the row right now.
     */
    protected void setClickListenerInternal(View v, ChannelItem item) {
        v.setOnClickListener(this);
        v.setTag(item);
    }

    protected void showMessage(ListItemChannelNotAvailableBinding includeChannelUnavailable, ChannelItem item, final ChannelItem.ACTION currentAction) {

        // The panel offers the other option for the blocked one. Blocked audio shows watch live
        // with the audio message, and blocked video shows live audio with the video message. Any
        // other action only makes the panel visible and leaves its buttons and caption as they
        // were.
        includeChannelUnavailable.llChannelMessage.setVisibility(View.VISIBLE);
        ChannelItem.ACTION action = currentAction;

        if (action == ChannelItem.ACTION.PLAY_AUDIO) {
            includeChannelUnavailable.includeWatchLive.llWatchLiveButtonContainer.setVisibility(View.VISIBLE);
            includeChannelUnavailable.includeLiveAudio.llLiveAudioButtonContainer.setVisibility(View.GONE);
            includeChannelUnavailable.tvChannelCaption.setText(item.getAudioMessage());
        } else if (action == ChannelItem.ACTION.PLAY_VIDEO) {
            includeChannelUnavailable.includeWatchLive.llWatchLiveButtonContainer.setVisibility(View.GONE);
            includeChannelUnavailable.includeLiveAudio.llLiveAudioButtonContainer.setVisibility(View.VISIBLE);
            includeChannelUnavailable.tvChannelCaption.setText(item.getVideoMessage());
        }
    }
}
