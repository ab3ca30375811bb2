/*
 * Slideshow page that adds timed auto-advance to SlideShowItemView, for prime users or for items
 * marked prime-all. Each page runs a 5-second countdown once its image is loaded and it is in
 * front. Ticks fill the progress bar, and when the countdown finishes the pager moves to the next
 * page. On the last page it instead turns auto-play off and marks the slideshow finished, so the
 * play button restarts it from the first page. The enabled flag lives in ShowCaseActivity and is
 * shared by all pages. refreshViews updates the play icon, tap state and caption state of the
 * current page and of its two neighbours, found by position tag.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.library.controls.custompager.ShowcaseCustomViewPager;
import com.library.utils.PinchZoomUtils;
import com.mum.reader.R;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class PRSlideShowItemView extends SlideShowItemView implements PinchZoomUtils.OnSingleTapConfirmedlistener, OnPhotoTapListener {

    private static String TAG = "PRSlideShowItemView";

    /**
     * Tick period in milliseconds passed to each CountDownTimer.
     */
    private static final int COUNT_DOWN_INTERVAL = 10;
    /**
     * Countdown length in milliseconds. It is also the divisor used for the progress value in
     * onTick.
     */
    private static final int TIMER_COUNT = 5000;

    /**
     * Used to find sibling pages by position tag and to move to the next or first page. When it is
     * null, refreshViews and both scroll methods do nothing.
     */
    private final ShowcaseCustomViewPager mPagerShowcase;

    /**
     * Written only through setFront when auto-play applies. timerStart and timerResume proceed
     * only while it is true.
     */
    private boolean isFront = false;

    /**
     * Replaced with a new instance on every start or resume, because a CountDownTimer's length is
     * fixed when it is constructed.
     */
    private CustomCountDownTimer mCountDownTimer = new CustomCountDownTimer(TIMER_COUNT, COUNT_DOWN_INTERVAL);
    /**
     * Prevents a second countdown from starting while one is running. It is cleared by timerPause.
     */
    private boolean isTimerStarted;

    /**
     * Set once the last page's countdown has finished, so that play restarts from the first page
     * instead of toggling the flag.
     */
    private boolean isLastItemFinished = false;

    public PRSlideShowItemView(Context context, ShowcaseCustomViewPager pagerShowCase) {
        super(context);
        this.mPagerShowcase = pagerShowCase;
    }

    @Override
    protected void initViews() {
        updateAutoPlayViews();
        // Photo taps are routed to onPhotoTap, which forwards them to onSingleClick.
        mBinding.tgivShowcaseImage.setOnPhotoTapListener(this);
        super.initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_share:
                // Share, save and caption taps each go through disableAutoScroll, which pauses the
                // countdown and switches the shared flag off.
                disableAutoScroll();
                share();
                break;

            case R.id.iv_photo_save:
                disableAutoScroll();
                bookMarkPhoto();
                break;
            case R.id.tv_caption_show:
                Constants.IS_CAPTION_SHOWN = !Constants.IS_CAPTION_SHOWN;
                disableAutoScroll();
                break;

            case R.id.iv_anim_play:
                // After the slideshow has ended on the last page, play restarts from page 0
                // instead of toggling the flag.
                if (isLastItemFinished) {
                    scrollToFirstAndStartSlideShow();
                    return;
                }

                ((ShowCaseActivity) mContext).setTimerEnabled(!((ShowCaseActivity) mContext).isTimerEnabled());
                // The flag toggled above is read by every page, so the play icons of this page and
                // its neighbours are refreshed.
                refreshViews();

                boolean isEnabled = ((ShowCaseActivity) mContext).isTimerEnabled();
                // Only the front page touches its countdown here. Resume continues from the time
                // that was left when the timer paused.
                if (isFront) {
                    if (isEnabled) {
                        timerResume();
                    } else {
                        timerPause();
                    }
                }
                break;
        }
    }

    private void disableAutoScroll() {
        // Pausing rather than stopping keeps the remaining time for a later resume.
        timerPause();
        ((ShowCaseActivity) mContext).setTimerEnabled(false);
        refreshViews();
    }

    private boolean isToAutoPlay() {
        // Auto-play applies when the superclass has not disabled it and either the user is prime
        // or the item is prime-all; a null item counts as not prime-all. timerPause, timerResume,
        // timerStart and timerStop each do nothing when this is false.
        if (!mAutoPlayDisabled && (TOIPrimeUtil.getInstance().isPrimeUser()
                || (mShowCaseItem != null && mShowCaseItem.isPrimeAllItem()))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling on detach keeps the countdown from firing onFinish and scrolling the pager
        // after this page has left the window.
        timerStop();
    }

    /**
     * This will be used as the notifier from the image zoom callback for
     * photo tapped.
     */
    @Override
    public void onSingleClick() {
        // Flips a static flag shared by all pages. This page is then updated with true, and
        // refreshViews updates it and its neighbours with false.
        Constants.IS_PHOTO_TAPPED = !Constants.IS_PHOTO_TAPPED;

        updatePhotoTappedState(true);

        refreshViews();
    }

    /**
     * Forwards a tap on the photo to the single tap handling.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        onSingleClick();
    }

    /**
     * This will refresh the views of each showcase.
     */
    public void refreshViews() {

        if (mPagerShowcase == null) {
            return;
        }

        // At position 0 the left lookup uses tag -1, and findViewWithTag then returns null.
        View currentView = mPagerShowcase.findViewWithTag(mPosition);
        View leftView = mPagerShowcase.findViewWithTag(mPosition - 1);
        View rightView = mPagerShowcase.findViewWithTag(mPosition + 1);
        refreshView(currentView);
        refreshView(leftView);
        refreshView(rightView);
    }

    private void refreshView(View view) {
        // Missing neighbours and pages of other types are skipped.
        if (view != null && view instanceof PRSlideShowItemView) {
            PRSlideShowItemView itemView = (PRSlideShowItemView) view;
            itemView.updateTimerState();
            itemView.updatePhotoTappedState(false);
            itemView.updateCaptionState();
        }
    }

    public void setFront(boolean isFront) {
        // The header is hidden on every call, before the auto-play check.
        hideTopHeader();
        if (!isToAutoPlay()) {
            return;
        }

        // isFront is recorded only on auto-play pages, so on other pages it stays false.
        this.isFront = isFront;
        if (isFront) {
            timerStart();
        } else {
            timerStop();
        }
    }

    public void timerPause() {
        if (!isToAutoPlay()) {
            return;
        }

        // cancel leaves mMillisUntilFinished at its last tick value, which timerResume then uses
        // as the new countdown length.
        mCountDownTimer.cancel();
        isTimerStarted = false;
        Log.d(TAG, "timerPause position: " + mPosition);
    }

    public void timerResume() {
        if (isToAutoPlay() && !isTimerStarted && isImageLoaded() && isFront) {
            if (((ShowCaseActivity) mContext).isTimerEnabled()) {
                // Continues from the remaining time. For example, pausing after about 2000ms
                // leaves 3000ms, and progress resumes at 100 - 60 = 40.
                mCountDownTimer = new CustomCountDownTimer(mCountDownTimer.getMillisUntilFinished(), COUNT_DOWN_INTERVAL);
                mCountDownTimer.start();
                isTimerStarted = true;
                Log.d(TAG, "timerResume position: " + mPosition);
            }
        }
    }

    public void timerStart() {
        if (isToAutoPlay() && !isTimerStarted && isImageLoaded() && isFront) {
            if (((ShowCaseActivity) mContext).isTimerEnabled()) {
                // Unlike timerResume, this restarts from the full 5000ms with an empty progress
                // bar.
                mBinding.pbAnimation.setProgress(0);
                mCountDownTimer = new CustomCountDownTimer(TIMER_COUNT, COUNT_DOWN_INTERVAL);
                mCountDownTimer.start();
                isTimerStarted = true;
                Log.d(TAG, "timerStart position: " + mPosition);
            }
        }
    }

    public void timerStop() {
        if (!isToAutoPlay()) {
            return;
        }

        // Resets the finished marker, the progress bar and the remaining time, so a later start or
        // resume runs the full length. The pause below then clears isTimerStarted.
        isLastItemFinished = false;
        mBinding.pbAnimation.setProgress(0);
        if (mCountDownTimer != null) {
            mCountDownTimer.mMillisUntilFinished = TIMER_COUNT;
        }
        timerPause();
        Log.d(TAG, "timerStop position: " + mPosition);
    }

    private void scrollToNext() {
        if (!isToAutoPlay()) {
            return;
        }
        if (mPagerShowcase != null && mPagerShowcase.getAdapter() != null) {
            // Only the page currently shown may advance the pager; a countdown finishing on
            // another page returns here.
            int currentItemPosition = mPagerShowcase.getCurrentItem();
            if (mPosition != currentItemPosition) {
                return;
            }
            // On the last page, for example position 9 of 10, the timer flag is switched off and
            // the finished marker set instead of moving on.
            if (currentItemPosition == mPagerShowcase.getAdapter().getCount() - 1) {
                ((ShowCaseActivity) mContext).setTimerEnabled(false);
                isLastItemFinished = true;
                timerPause();
                updateTimerState();
            } else {
                mPagerShowcase.setCurrentItem(currentItemPosition + 1);
            }
        }
    }


    private void scrollToFirstAndStartSlideShow() {
        if (!isToAutoPlay()) {
            return;
        }
        if (mPagerShowcase != null && mPagerShowcase.getAdapter() != null) {
            ((ShowCaseActivity) mContext).setTimerEnabled(true);
            int currentItemPosition = mPagerShowcase.getCurrentItem();
            // Already on page 0, the countdown restarts here. Otherwise only the pager moves to
            // page 0, and this method starts no countdown.
            if (currentItemPosition == 0) {
                updateTimerState();
                isLastItemFinished = false;
                timerStart();
            } else {
                mPagerShowcase.setCurrentItem(0);
            }
        }
    }

    /**
     * Shows the pause icon while the shared flag is on and the play icon while it is off.
     */
    public void updateTimerState() {
        if (!isToAutoPlay()) {
            return;
        }

        boolean isTimerEnabled = ((ShowCaseActivity) mContext).isTimerEnabled();
        if (isTimerEnabled) {
            mBinding.ivAnimPlay.setImageResource(R.drawable.ic_anim_pause);
        } else {
            mBinding.ivAnimPlay.setImageResource(R.drawable.ic_anim_play);
        }
    }

    public void updateAutoPlayViews() {
        // Pages without auto-play drop the play button's click handling and hide both controls.
        if (isToAutoPlay()) {
            mBinding.ivAnimPlay.setOnClickListener(this);
            updateTimerState();
            mBinding.ivAnimPlay.setVisibility(VISIBLE);
            mBinding.pbAnimation.setVisibility(VISIBLE);
        } else {
            mBinding.ivAnimPlay.setOnClickListener(null);
            mBinding.ivAnimPlay.setVisibility(GONE);
            mBinding.pbAnimation.setVisibility(GONE);
        }

    }

    /**
     * Declared as an inner class so its callbacks can reach the owning page's binding and
     * scrollToNext.
     */
    private class CustomCountDownTimer extends CountDownTimer {

        private long mMillisUntilFinished;

        public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Until the first onTick, the reported remaining time is TIMER_COUNT, whatever
            // millisInFuture was.
            mMillisUntilFinished = TIMER_COUNT;
        }

        @Override
        public void onFinish() {
            // Progress is set to 100 here, because the last onTick can arrive with time still
            // left.
            mBinding.pbAnimation.setProgress(100);
            scrollToNext();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mMillisUntilFinished = millisUntilFinished;
            // Progress is the share of TIMER_COUNT that has elapsed, from 0 to 100. For example,
            // 1250ms left gives 100 - 25 = 75. Resumed timers give the same value, because
            // millisUntilFinished counts the whole slide's remaining time.
            int progress = (int) (100 - ((millisUntilFinished * 100) / TIMER_COUNT));
            Log.d("ShowCaseTimer", "  millisUntilFinished : " + millisUntilFinished + "  progress : " + progress);
            mBinding.pbAnimation.setProgress(progress);
        }

        public long getMillisUntilFinished() {
            return mMillisUntilFinished;
        }
    }
}
