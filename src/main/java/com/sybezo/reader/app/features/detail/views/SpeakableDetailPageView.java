/*
 * Adds text-to-speech control of the loaded detail item to a detail page's action bar.
 * onContentSpeak reads the item's current state from TTSManager and starts, resumes or pauses
 * playback. It then observes that item's LiveData state so onChanged can swap the play and pause
 * icons. updateIconVisibility decides whether the play action is shown and may trigger the TTS
 * coach mark. Playback is stopped on pull-to-refresh and when the page comes to the front outside
 * the TTS player.
 */
package com.sybezo.reader.app.features.detail.views;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.tts.TTSManager;
import com.sybezo.reader.app.features.tts.TtsConstants;
import com.sybezo.reader.model.SpeakableDetailFeedItem;

public abstract class SpeakableDetailPageView<T extends SpeakableDetailFeedItem> extends ActionBarDetailPageView<T> implements DetailActionBarActions.Speakable, Observer<TtsConstants.TTS_PLAY_STATE> {
    /**
     * Last value computed by updateIconVisibility. It is reused there to gate the coach mark.
     */
    private boolean speakIconVisibility;

    public SpeakableDetailPageView(FragmentActivity activity, ViewPager viewPager) {
        super(activity, viewPager);
    }

    public SpeakableDetailPageView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    @Override
    public void onContentSpeak(MenuItem item) {
        // mDetailItem stays null until the page content has loaded.
        if (mDetailItem == null) {
            MessageHelper.showSnackbar(this, "Please wait for contents to load...");
            return;
        }
        if (TextUtils.isEmpty(mDetailItem.getReadableText())) {
            MessageHelper.showSnackbar(this, "Content not supported!");
            return;
        }
        TtsConstants.TTS_PLAY_STATE value = TTSManager.getInstance().getPlayerState(mDetailItem).getValue();
        // A null, STOPPED or INITIALIZED state starts playback from the beginning. PAUSED resumes
        // and PLAYING pauses. Any other state makes no playback call but still registers the
        // observer below.
        if(value == null || value == TtsConstants.TTS_PLAY_STATE.STOPPED || value == TtsConstants.TTS_PLAY_STATE.INITIALIZED) {
            TTSManager.getInstance().play(mDetailItem);
            // The preference defaults to true, so the settings coach mark is shown when the key
            // was never stored.
            if(TOISharedPreferenceUtil.getBoolPrefrences(mContext, "KEY_IS_TTS_SETTING_COACHMARK_SHOWN", true)) {
                BaseActivityHelper.showTTSSettingCoachMark(mContext);
            }
        } else if(value == TtsConstants.TTS_PLAY_STATE.PAUSED) {
            TTSManager.getInstance().resume(mDetailItem);
        } else if(value == TtsConstants.TTS_PLAY_STATE.PLAYING) {
            TTSManager.getInstance().pause(mDetailItem);
        }
        // Registered on every tap, using mContext cast to BaseActivity as the lifecycle owner, so
        // the context must be a BaseActivity. LiveData ignores re-adding the same observer with
        // the same owner.
        TTSManager.getInstance().getPlayerState(mDetailItem).observe((BaseActivity) mContext, this);
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Refreshing stops every TTS session, not only this page's item.
        TTSManager.getInstance().stopAllTts();
    }

    @Override
    public void onViewInFront(int position, boolean isInTtsPlayer) {
        super.onViewInFront(position, isInTtsPlayer);
        // Stops only this page's item, and only when the page was not brought forward by the TTS
        // player.
        if(!isInTtsPlayer && mDetailItem != null) {
            TTSManager.getInstance().stop(mDetailItem);
        }
    }

    protected void updateIconVisibility(SpeakableDetailFeedItem businessObj, boolean isSubScribedUser) {
        if (businessObj != null) {
            // The action shows only when the TTS service is enabled and the item has non-empty
            // readable story text.
            speakIconVisibility = TTSManager.getInstance().isTTSServiceEnabled() && businessObj instanceof SpeakableDetailFeedItem && !TextUtils.isEmpty(businessObj.getReadableStory());
            setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, speakIconVisibility);

            TtsConstants.TTS_PLAY_STATE playState = TTSManager.getInstance().getPlayerState(businessObj).getValue();

            // The icon is read from the current LiveData value so it matches playback even before
            // any onChanged call.
            if (playState == TtsConstants.TTS_PLAY_STATE.PLAYING) {
                setDetailActionIcon(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, R.drawable.ic_tts_pause);
            } else {
                setDetailActionIcon(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, R.drawable.ic_tts_play);
            }

            // Subscribed users see the coach mark only if they are also prime users.
            // Non-subscribed users see it whenever the icon is visible and the page is in front.
            // The flag passed is true when playback is not running.
            if ((isSubScribedUser && TOIPrimeUtil.getInstance().isPrimeUser())) {
                if (speakIconVisibility && isViewInFront) {
                    BaseActivityHelper.checkShowCoachMarkTTS(mContext, playState != TtsConstants.TTS_PLAY_STATE.PLAYING);
                }
            } else if (!isSubScribedUser && speakIconVisibility && isViewInFront) {
                BaseActivityHelper.checkShowCoachMarkTTS(mContext, playState != TtsConstants.TTS_PLAY_STATE.PLAYING);
            }
        } else {
            setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, false);
        }
    }

    @Override
    public void onChanged(TtsConstants.TTS_PLAY_STATE ttsPlayState) {
        // Only PLAYING, STOPPED and PAUSED change the icon. INITIALIZED and any other state leave
        // it as it is.
        switch (ttsPlayState) {
            case PLAYING:
                setDetailActionIcon(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, R.drawable.ic_tts_pause);
                break;
            case STOPPED:
            case PAUSED:
                setDetailActionIcon(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, R.drawable.ic_tts_play);
                break;
        }
    }

    /**
     * Only delegates to the parent implementation.
     */
    @Override
    public void setDetailItem(T detailItem) {
        super.setDetailItem(detailItem);
    }
}
