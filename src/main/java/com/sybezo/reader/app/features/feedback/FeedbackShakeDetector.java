/*
 * Turns the second counted shake of a burst into a short vibration and a dialog that offers to
 * send feedback. attachToActivity only constructs the detector, and the superclass constructor
 * adds it as an observer of the given lifecycle, which then registers and unregisters the sensor.
 * isEnabled gates that registration on the shake preference read through FeedbackUtils. The
 * dialog's send button hands off to FeedbackUtils to mail a screenshot of the activity and logs an
 * analytics event.
 */
package com.sybezo.reader.app.features.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Vibrator;

import androidx.lifecycle.Lifecycle;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BuildConfig;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;

// Simple ShakeDetector wrapper that listens to shake events and shows a dialog offering to send
// feedback
public class FeedbackShakeDetector extends ShakeDetector {
    private Activity mActivity;
    private AlertDialog mFeedbackDialog;

    private FeedbackShakeDetector(Activity activity, Lifecycle lifecycle) {
        super(activity, lifecycle);
        mActivity = activity;
    }

    /**
     * No reference is returned because construction alone adds the instance as an observer of the
     * lifecycle through the superclass constructor.
     */
    public static void attachToActivity(Activity activity, Lifecycle lifecycle) {
        new FeedbackShakeDetector(activity, lifecycle);
    }

    private void showFeedbackDialog() {
        // Further shakes while the dialog is still visible would otherwise stack a second dialog
        // over the first.
        if (mFeedbackDialog != null && mFeedbackDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getString(R.string.feedback_title));
        builder.setMessage(mActivity.getString(R.string.feedback_dialog_message));

        builder.setPositiveButton("Send Feedback", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FeedbackUtils.launchMailForUserFeedback(mActivity);
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("send_feedback", "Shake", BuildConfig.VERSION_NAME);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int which) {
				// The dismiss is posted one second later on a Handler built on the thread running
				// the click, rather than run at once.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogInterface.dismiss();
					}
				}, 1000);
            }
        });
        mFeedbackDialog = builder.create();
        mFeedbackDialog.show();
    }

    @Override
    protected boolean isEnabled() {
        // The superclass calls this on each resume, so a change to the preference takes effect the
        // next time the screen resumes.
        return FeedbackUtils.isShakeNShareEnabled(TOIApplication.getAppContext());
    }

    @Override
    protected void onShake(int shakeEventCount) {
        super.onShake(shakeEventCount);
        // Only a count of exactly 2 acts. The base class restarts the count after a second without
        // shakes, so the dialog follows the second shake of a burst, and counts 3, 4 and so on in
        // the same burst do nothing.
        switch (shakeEventCount) {
            case 2:
                ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                showFeedbackDialog();
                break;
        }
    }


}
