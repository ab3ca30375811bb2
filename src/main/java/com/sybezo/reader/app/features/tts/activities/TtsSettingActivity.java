/*
 * Lets the user adjust text-to-speech pitch and speech rate and see the current language,
 * previewing each change by speaking a sample item. initUi reads the current values from
 * TTSManager into two seek bars scaled by ten. Dragging a bar only updates its label. Releasing it
 * stores the value in TTSManager and plays the preview item. The Change label opens
 * TtsLanguageListActivity, and onResume rewrites the language label so a choice made there shows
 * on return. onPause stops all speech.
 */
package com.sybezo.reader.app.features.tts.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.comment.views.CustomSeekBar;
import com.sybezo.reader.app.features.tts.LocaleListFetcher;
import com.sybezo.reader.app.features.tts.TTSManager;
import com.sybezo.reader.app.features.tts.ValidatedLocale;
import com.sybezo.reader.model.SpeakableDetailFeedItem;

import java.util.ArrayList;

public class TtsSettingActivity extends ToolBarActivity {
    /**
     * The seek bars hold integers, and the value is progress / 10, so a maximum of 20 gives values
     * up to 2.0 in steps of 0.1.
     */
    private static final int MAX_SPEECH_RATE = 20;
    private static final int MAX_PITCH = 20;
    /**
     * Set as the id of the preview item in initUi before the item is ever played.
     */
    private static final String UNIQUE_IDENFIER = "9999";
    private CustomSeekBar seekBaarSpeechRate;
    private CustomSeekBar seekBaarPitch;
    private TOITextView tvSpeechRate, tvPitch, tvLanguage;
    private TOITextView tvChange;
    private float mPitchValue = 1.0f;
    private float mSpeechRateValue = 1.0f;
    /**
     * Used as the preview sentence when the master feed is unavailable or its TTS_PREVIEW_TEXT is
     * empty.
     */
    private String TTS_PREVIEW_TEXT = "This is an example of the Daily Ledger read aloud test voice";

    /**
     * An anonymous item passed to TTSManager.play, so that the settings screen can speak the
     * preview sentence through the same path used for articles.
     */
    private SpeakableDetailFeedItem speakableDetailFeedItem = new SpeakableDetailFeedItem() {
        @Override
        public String getReadableText() {
            if (TOIApplication.getInstance().isMasterFeedAvailable() && !TextUtils.isEmpty(MasterFeedConstants.TTS_PREVIEW_TEXT)) {
                return MasterFeedConstants.TTS_PREVIEW_TEXT;
            } else {
                return TTS_PREVIEW_TEXT;
            }
        }

        @Override
        public String getDeeplinkedValue() {
            return "";
        }

    };

    private void initUi() {
        setToolbarTitle(getString(R.string.tts_title_read_aloud));
        tvSpeechRate = findViewById(R.id.tvSpeed);
        tvPitch = findViewById(R.id.tvPitch);
        seekBaarSpeechRate = findViewById(R.id.seekBaarSpeed);
        seekBaarPitch = findViewById(R.id.seekBaarPitch);
        tvLanguage = findViewById(R.id.tvLanguage);
        tvChange = findViewById(R.id.tvChange);
        seekBaarPitch.setMax(MAX_PITCH);
        seekBaarSpeechRate.setMax(MAX_SPEECH_RATE);
        speakableDetailFeedItem.setId(UNIQUE_IDENFIER);
        mPitchValue = TTSManager.getInstance().getPitchValue();
        mSpeechRateValue = TTSManager.getInstance().getSpeechRateValue();
        // Stored values are turned into progress by multiplying by ten and truncating, for example
        // pitch 1.0 gives progress 10 and 1.25 gives 12.
        seekBaarPitch.setProgress((int) (mPitchValue * 10.0f));
        seekBaarSpeechRate.setProgress((int) (mSpeechRateValue * 10.0f));
        tvPitch.setText(String.valueOf(mPitchValue));
        tvSpeechRate.setText(String.valueOf(mSpeechRateValue));
        setLanguage();
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(TtsSettingActivity.this, TtsLanguageListActivity.class);
                startActivity(mIntent);
            }
        });
        seekBaarSpeechRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1, so the lowest rate is 0.1 and never zero. For
                // example, progress 15 gives 1.5.
                progress = (progress == 0) ? 1 : progress;
                mSpeechRateValue = progress / 10.0f;
                tvSpeechRate.setText(String.valueOf(mSpeechRateValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The rate is saved and the preview played only when the drag ends, so a single
                // drag gives one playback.
                TTSManager.getInstance().setSpeechRateValue(mSpeechRateValue);
                TTSManager.getInstance().play(speakableDetailFeedItem);
            }
        });
        seekBaarPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same clamp as the speech rate: progress 0 becomes 1, so the lowest pitch is 0.1.
                progress = (progress == 0) ? 1 : progress;
                mPitchValue = progress / 10.0f;
                tvPitch.setText(String.valueOf(mPitchValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TTSManager.getInstance().setPitchValue(mPitchValue);
                TTSManager.getInstance().play(speakableDetailFeedItem);
            }
        });
    }

    /**
     * Runs only when TTSManager reports the default locale. The label is hidden while the locale
     * list is fetched. The callback then shows the display name of TTSManager's current locale,
     * not an entry from the fetched list. INVISIBLE keeps the label's space in the layout.
     */
    private void setLanguage() {
        if (TTSManager.getInstance().isDefaultLocaleSelected()) {
            tvLanguage.setVisibility(View.INVISIBLE);
            TTSManager.getInstance().fetchLocaleList(new LocaleListFetcher() {
                @Override
                public void onLanguageListFetched(ArrayList<ValidatedLocale> validatedLanguageList) {
                    tvLanguage.setText(TTSManager.getInstance().getLocale().getDisplayName());
                    tvLanguage.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_tts_setting);
        initUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview when the screen is left, including when the language list is opened.
        TTSManager.getInstance().stopAllTts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return from the language list, so the label follows the
        // locale chosen there.
        tvLanguage.setText(TTSManager.getInstance().getLocale().getDisplayName());
    }
}
