/*
 * Shows a vertical swipe hint that slides itself up into view, then loops a hand-and-arrow
 * gesture, and slides back down six seconds after it starts. startAnimation looks up the child
 * views, picks the label text and slides the whole layout up. When the slide-in ends, four chained
 * animations run in a cycle: the hand moves up, the arrow fades out, the hand moves back down, the
 * arrow fades in, and then the hand moves up again. Each step's listener starts the next step, so
 * the cycle has no end of its own. A handler task posted at start slides the view out, and
 * detaching from the window removes that pending task.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;

public class CoachMarkNewsViewVertical extends LinearLayout {

    private ImageView mSwipeArrow;
    private ImageView mSwipeHand;
    private Context mContext;
    /**
     * Created on the constructing thread's looper and used only to post and cancel the delayed
     * hide.
     */
    private Handler handler = new Handler();
    /**
     * Durations in milliseconds: the hand's upward move takes 1000, its return 500, and each arrow
     * fade 200. One full cycle therefore lasts 1000 + 200 + 500 + 200 = 1900 ms.
     */
    private int forwarAnimTime = 1000, backwardAnimTime = 500, fadeTime = 200;
    private TranslateAnimation translateAnimationForward;
    private TranslateAnimation translateAnimationBackward;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Duration in milliseconds of both the slide-in and the slide-out of the whole view.
     */
    private int inAnimation = 1000;
    /**
     * Optional label override; when it is null or empty, startAnimation falls back to the feed's
     * swipe text and then to a string resource.
     */
    private String headingTitle = null;
    /**
     * After the hand has returned to its start, the arrow fades back in.
     */
    private AnimationListener backwardTranslateListener = new AnimationListener() {


        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            startFadeinAnimation();
        }
    };

    /**
     * Once the arrow has faded out, the hand moves back down.
     */
    private AnimationListener fadeOutAnimationListener = new AnimationListener() {

        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            startBackwardAnimation();
        }
    };

    /**
     * When the hand reaches the top, the arrow fades out while fill-after holds the hand at its
     * end position.
     */
    private AnimationListener forwardTranslateListener = new AnimationListener() {


        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            startFadeoutAnimation();
        }
    };

    /**
     * Once the arrow is fully visible again, the next upward hand move begins, which closes the
     * loop.
     */
    private AnimationListener fadeInAnimationListener = new AnimationListener() {


        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            startForwardAnimation();
        }
    };

    /**
     * Runs six seconds after startAnimation and slides the view out only if it is still visible,
     * so a view already hidden by hideViewWithOutAnimation is left alone.
     */
    private Runnable invisibleTask = new Runnable() {

        @Override
        public void run() {
            if (getVisibility() == VISIBLE) {
                hideView();
            }
        }
    };

    public CoachMarkNewsViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CoachMarkNewsViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public CoachMarkNewsViewVertical(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Slides the whole layout down over inAnimation ms and sets it GONE only when the slide ends,
     * so the view stays laid out while it moves.
     */
    private void hideView() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_bottom_down);
        animation.setDuration(inAnimation);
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
     * Moves the hand from a third of its parent's height above its start back to the start, over
     * 500 ms. The animation is built on first use and reused on every cycle.
     */
    private void startBackwardAnimation() {
        if (translateAnimationBackward == null) {
            translateAnimationBackward = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -.33f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
            translateAnimationBackward.setAnimationListener(backwardTranslateListener);
            translateAnimationBackward.setFillAfter(true);
            translateAnimationBackward.setDuration(backwardAnimTime);
        }
        // mSwipeHand is assigned only in startAnimation, so this cycle must not begin before that
        // call.
        mSwipeHand.startAnimation(translateAnimationBackward);
    }

    /**
     * Fades the arrow from transparent to opaque over 200 ms; fill-after keeps it opaque until the
     * next fade-out.
     */
    private void startFadeinAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(fadeTime);
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setAnimationListener(fadeInAnimationListener);
        }

        mSwipeArrow.startAnimation(fadeInAnimation);
    }

    private void startFadeoutAnimation() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
            fadeOutAnimation.setDuration(fadeTime);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(fadeOutAnimationListener);
        }
        mSwipeArrow.startAnimation(fadeOutAnimation);

    }

    /**
     * Raises the hand by a third of its parent's height over 1000 ms; for a parent 900 px tall,
     * -.33 is a 297 px rise. Fill-after keeps the hand at the top, so the return move, which
     * starts at the same offset, begins without a jump.
     */
    private void startForwardAnimation() {
        if (translateAnimationForward == null) {
            translateAnimationForward = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -.33f);
            translateAnimationForward.setAnimationListener(forwardTranslateListener);
            translateAnimationForward.setFillAfter(true);
            translateAnimationForward.setDuration(forwarAnimTime);
        }
        mSwipeHand.startAnimation(translateAnimationForward);
    }

    /**
     * Hides at once with no slide; the pending hide task then finds the view not visible and does
     * nothing.
     */
    public void hideViewWithOutAnimation() {
        setVisibility(GONE);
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
     * Looks up its children by id, so call it only after the layout has been inflated, and call
     * updateTitleHeading beforehand for the heading to take effect.
     */
    public void startAnimation() {
        mSwipeArrow = (ImageView) findViewById(R.id.swipe_arrow);
        mSwipeHand = (ImageView) findViewById(R.id.swipe_hand);
        TextView lable = (TextView) findViewById(R.id.lable);
        // Label priority is the heading from updateTitleHeading, then the feed-supplied swipe
        // text, then the built-in string; an empty string counts as absent at each step.
        if (!TextUtils.isEmpty(headingTitle)) {
            lable.setText(headingTitle);
        } else if (!TextUtils.isEmpty(MasterFeedConstants.HELP_SWIPE_TEXT)
                ) {
            lable.setText(MasterFeedConstants.HELP_SWIPE_TEXT);
        } else {
            lable.setText(R.string.swipe_next_article);
        }
        FontUtil.setFonts(mContext, lable, FontUtil.FontFamily.ROBOTO_MEDIUM);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_bottom_up);
        animation.setDuration(inAnimation);
        // The hand-and-arrow loop starts only once the view has finished sliding in.
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startForwardAnimation();
            }
        });
        startAnimation(animation);

        // The 6000 ms hide timer counts from the start of the slide-in, which leaves about 5000 ms
        // of gesture loop after the 1000 ms slide.
        handler.postDelayed(invisibleTask, 1000 * 6);
    }

    /**
     * Stores the label override; only the next startAnimation call reads it.
     */
    public void updateTitleHeading(String heading) {
        headingTitle = heading;
    }
}
