/*
 * Shows a dismissible hint for text-to-speech settings that slides up from the bottom and slides
 * away after a delay chosen by the caller. startAnimation wires the click handlers, sets the label
 * and starts the slide-in, then posts a task that hides the view once the delay has passed, if the
 * view is still visible. Tapping the hint hides it and opens the TTS settings screen, while the
 * cross button only hides it. Detaching from the window removes the pending hide.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;

public class CoachMarkTtsSettingView extends ConstraintLayout {

    private Context mContext;
    private Handler handler = new Handler();
    /**
     * Used for the slide-in and for the timed slide-out, in milliseconds; taps use a faster 250 ms
     * slide-out instead.
     */
    private int animDuration = 1000;
    private String headingTitle = null;
    /**
     * Skips the slide-out when the view is already GONE, for example after the cross button's own
     * hide has finished.
     */
    private Runnable invisibleTask = () -> {
        if (getVisibility() == VISIBLE) {
            hideView(animDuration);
        }
    };

    public CoachMarkTtsSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CoachMarkTtsSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public CoachMarkTtsSettingView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The view stays laid out during the slide and becomes GONE only when the animation ends.
     */
    private void hideView(int animationDuration) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_bottom_down);
        animation.setDuration(animationDuration);
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
        startAnimation(animation);
    }

    /**
     * Runs on every startAnimation call, and each setOnClickListener replaces the previous
     * listener rather than adding another one.
     */
    private void setUp() {
        findViewById(R.id.mCoachMarkTTSSettingView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView(250);
                ActivityLaunchHelper.openTtsSettingActivity(mContext);
            }
        });

        findViewById(R.id.ttsCoachCrossButton).setOnClickListener(v -> hideView(250));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            handler.removeCallbacks(invisibleTask);
        } catch (Exception e) {

        }
    }

    /**
     * dismissDelayTime is in ms and counts from the start of the slide-in. With 3000, the view
     * slides in over 1000 ms, stays for 2000 ms, then slides out over 1000 ms. Without a heading,
     * the label is blank.
     */
    public void startAnimation(int dismissDelayTime) {
        setUp();
        TextView lable = (TextView) findViewById(R.id.ttsCoachLabel);
        if (!TextUtils.isEmpty(headingTitle)) {
            lable.setText(headingTitle);
        } else {
            lable.setText("");
        }
        FontUtil.setFonts(mContext, lable, FontUtil.FontFamily.ROBOTO_MEDIUM);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_bottom_up);
        animation.setDuration(animDuration);
        startAnimation(animation);

        handler.postDelayed(invisibleTask, dismissDelayTime);
    }

    public void updateTitleHeading(String heading) {
        headingTitle = heading;
    }
}
