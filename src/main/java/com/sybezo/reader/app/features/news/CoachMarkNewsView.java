/*
 * Plays a swipe hint. startAnimation() slides the whole view up, then loops the hand and arrow:
 * the hand moves left by a third of its parent over 1000 ms, the arrow fades out in 200 ms, the
 * hand returns over 500 ms, and the arrow fades back in. Each animation is built on first use and
 * reused, and its listener starts the next step. Six seconds after startAnimation(), a posted task
 * slides the view down and sets it GONE if it is still visible.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;

/**
 * Coach mark view that shows an animated swipe hint
 */
public class CoachMarkNewsView extends LinearLayout {

    private Context mContext;
    private Animation fadeInAnimation, fadeOutAnimation;

    private TranslateAnimation translateAnimationForward;
    private TranslateAnimation translateAnimationBackward;

    private ImageView mSwipeHand, mSwipeArrow;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the view; it carries only the delayed hide task.
     */
    private Handler handler = new Handler();
    /**
     * Durations in milliseconds: the hand moving forward, the hand moving back, the arrow fade,
     * and the slide of the whole view in and out.
     */
    private int forwarAnimTime = 1000;
    private int backwardAnimTime = 500;
    private int fadeTime = 200;
    private int inAnimation = 1000;

    /**
     * Set by updateTitleHeading; when it is null or empty, startAnimation falls back to the
     * master-feed text, then to the string resource.
     */
    private String headingTitle = null;


    /*
     * Animation listeners chaining the forward, fade and backward animations
     */
    private Animation.AnimationListener fadeOutAnimationListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            startBackwardAnimation();
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {


        }
    };


    private Animation.AnimationListener forwardTranslateListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {

            startFadeoutAnimation();

        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {


        }
    };

    private Animation.AnimationListener fadeInAnimationListener = new Animation.AnimationListener() {
        // Ending the fade-in restarts the forward slide, so the four steps repeat with no stop
        // condition of their own.
        public void onAnimationEnd(Animation animation) {

            startForwardAnimation();

        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {


        }
    };

    private Animation.AnimationListener backwardTranslateListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {

            startFadeinAnimation();
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {


        }
    };

    public CoachMarkNewsView(Context context) {
        super(context);
        mContext = context;
    }

    public CoachMarkNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CoachMarkNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /* Start Forward animation for the Swiping deck */
    private void startForwardAnimation() {
        // Built once and reused on every cycle, so the listener is attached only once.
        if (translateAnimationForward == null) {
            // X moves from 0 to -0.33 of the parent's width while Y stays at 0; in a 1080 px
            // parent the hand ends about 356 px to the left.
            translateAnimationForward = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.33f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            translateAnimationForward.setAnimationListener(forwardTranslateListener);
            // Fill-after keeps the hand at -0.33 once the slide ends, which is where the backward
            // slide starts, so the hand does not jump during the arrow fade.
            translateAnimationForward.setFillAfter(true);
            translateAnimationForward.setDuration(forwarAnimTime);
        }
        // mSwipeHand is null until startAnimation() looks it up; this method is reached only
        // through the chain that call starts.
        mSwipeHand.startAnimation(translateAnimationForward);
    }

    /* Start Backward animation for the Swiping deck */
    private void startBackwardAnimation() {
        if (translateAnimationBackward == null) {
            translateAnimationBackward = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.33f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            translateAnimationBackward.setAnimationListener(backwardTranslateListener);
            translateAnimationBackward.setFillAfter(true);
            translateAnimationBackward.setDuration(backwardAnimTime);
        }
        mSwipeHand.startAnimation(translateAnimationBackward);
    }


    /* Start Fadein animation for the Swiping deck */
    private void startFadeinAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(fadeTime);
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setAnimationListener(fadeInAnimationListener);
        }
        mSwipeArrow.startAnimation(fadeInAnimation);
    }

    /* Start Fadeout animation for the Swiping deck */
    private void startFadeoutAnimation() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(fadeTime);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(fadeOutAnimationListener);
        }
        mSwipeArrow.startAnimation(fadeOutAnimation);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Drops a pending hide so it does not run on a detached view; animations already
            // running are not cancelled here.
            handler.removeCallbacks(invisibleTask);
        } catch (Exception e) {
            // Ignored
        }

    }

    private Runnable invisibleTask = new Runnable() {
        @Override
        public void run() {
            // Skips the slide-down when the view is already hidden or gone.
            if (CoachMarkNewsView.this.getVisibility() == View.VISIBLE) {
                hideView();
            }
        }
    };

    /**
     * Needs the child views swipe_arrow, swipe_hand and lable to be present already. This
     * no-argument method is distinct from View.startAnimation(Animation), which it calls below for
     * the slide-in.
     */
    public void startAnimation() {

        mSwipeArrow = (ImageView) this.findViewById(R.id.swipe_arrow);
        mSwipeHand = (ImageView) this.findViewById(R.id.swipe_hand);

        TextView title = (TextView) this.findViewById(R.id.lable);
        // Title order: the value from updateTitleHeading, then
        // MasterFeedConstants.HELP_SWIPE_TEXT, then the swipe_next_article string.
        if (!TextUtils.isEmpty(headingTitle)) {
            title.setText(headingTitle);
        } else if (!TextUtils.isEmpty(MasterFeedConstants.HELP_SWIPE_TEXT)) {
            title.setText(MasterFeedConstants.HELP_SWIPE_TEXT);
        } else {
            title.setText(R.string.swipe_next_article);
        }
        FontUtil.setFonts(mContext, title, FontUtil.FontFamily.ROBOTO_MEDIUM);

        Animation swipeUp = AnimationUtils.loadAnimation(mContext, R.anim.translate_bottom_up);

        swipeUp.setDuration(inAnimation);
        swipeUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startForwardAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(swipeUp);
        // Timed from this call, not from the end of the slide-in. After the 1000 ms slide-in, one
        // loop takes 1000 + 200 + 500 + 200 = 1900 ms, so about 2.6 loops play before the hide
        // starts.
        handler.postDelayed(invisibleTask, 6000);

    }


    public void updateTitleHeading(String title) {
        // Read only in startAnimation(), so it must be set before that call to be shown.
        this.headingTitle = title;
    }

    private void hideView() {
        Animation translate_bottom_down = AnimationUtils.loadAnimation(mContext, R.anim.translate_bottom_down);
        translate_bottom_down.setDuration(inAnimation);
        translate_bottom_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the slide-down ends, so the view stays laid out while it
                // animates.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(translate_bottom_down);

    }


}
