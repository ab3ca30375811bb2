/*
 * Shows a one-time hint about text-to-speech playback, remembered through a shared-preference
 * flag. setup reads the flag. If it is already set, the view hides itself and does nothing more.
 * Otherwise it shows the play icon and hint text, and wires the OK button to hide the view and set
 * the flag, so later setup calls keep it hidden.
 */
package com.sybezo.reader.app.features.tts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.views.TOITextView;

public class TTSCoachMarkView extends ConstraintLayout {


    public TTSCoachMarkView(Context context) {
        super(context);
    }

    public TTSCoachMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTSCoachMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout holding iv_tts_play_coachmark, tv_info and tvOk must already be inside this view,
     * because findViewById looks those children up here.
     */
    public void setup(boolean isTTSServiceAllowed) {
        boolean isCoachMarkShown = TOISharedPreferenceUtil
                .getBoolPrefrences(getContext(),
                        "KEY_IS_TTS_PLAY_COACHMARK_SHOWN", false);

        setVisibility(isCoachMarkShown ? GONE : VISIBLE);
        if (isCoachMarkShown)
            return;

        ImageView ivPlayIcon = findViewById(R.id.iv_tts_play_coachmark);
        ivPlayIcon.setImageResource(R.drawable.ic_tts_coachmark_play);
        TOITextView tvInfo = findViewById(R.id.tv_info);
        tvInfo.setText("Now you can listen to the story you want to read. Tap the icon above");

        findViewById(R.id.tvOk).setOnClickListener(v -> {
            setVisibility(GONE);
            TOISharedPreferenceUtil
                    .writeToPrefrences(getContext(), "KEY_IS_TTS_PLAY_COACHMARK_SHOWN", true);
        });
    }
}
