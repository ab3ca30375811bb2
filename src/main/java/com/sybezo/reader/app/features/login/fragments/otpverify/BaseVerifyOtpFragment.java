/*
 * Provides the OTP entry screen; subclasses implement verifyOTP and resendOTP and may change the
 * verify button label. Arguments read in onCreate supply the mobile, the e-mail and the request
 * type. initUIFirstTime binds the views, shows where the code was sent and starts the resend
 * countdown. While the screen is resumed, an OTPReceiver fills the code field from an incoming
 * SMS; it is unregistered in onPause. A verify click stores the trimmed code in the otp field
 * before calling verifyOTP, and resend is refused while the OtpTimer is running.
 */
package com.sybezo.reader.app.features.login.fragments.otpverify;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.receivers.OTPReceiver;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.fragments.BaseLoginFragment;

/**
 * The OTP screen shared by login, sign-up and mobile verification: the code typed by the user is
 * handed to verifyOTP, resend is allowed once the countdown has run out.
 */
public abstract class BaseVerifyOtpFragment extends BaseLoginFragment implements View.OnClickListener {

    /** Request types of the server's user-exists check: 212 existing user (login), 214 new user (sign-up). */
    protected static final int REQUEST_TYPE_LOGIN = 212;
    protected static final int REQUEST_TYPE_SIGN_UP = 214;
    /**
     * Thirty seconds must pass between OTP requests.
     */
    private static final long RESEND_WAIT_MILLIS = 30000;

    protected String email;
    protected String mobile;
    /**
     * The code last submitted; it is set just before verifyOTP is called, so subclasses read it
     * from here.
     */
    protected String otp;
    /**
     * Last validation message shown; within this class it is set only for an empty code.
     */
    protected String message;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    protected int requestType;
    protected View view;
    /**
     * Created in initUIFirstTime; it is protected so subclasses can restart the wait, for example
     * after a resend.
     */
    protected OtpTimer myCountDownTimer;

    private EditText etOtp;
    private TextView tvError;
    private TextView tvResend;
    private TextView tvTimer;
    /** Fills the code field from the SMS that the sign-in service sent, while the page shows. */
    private final OTPReceiver otpReceiver = new OTPReceiver(code -> etOtp.setText(code));

    protected abstract void resendOTP();

    protected abstract void verifyOTP();

    protected String getVerifyButtonText() {
        return getString(R.string.verify_and_login);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobile = bundle.getString(LOGIN_EXTRA.KEY_USER_MOBILE);
            email = bundle.getString(LOGIN_EXTRA.KEY_USER_EMAIL);
            // An explicit request type wins; otherwise KEY_IS_EXISTING_USER decides, defaulting to
            // true. Example: SignupFragment passes false and no type, which gives 214 (sign-up);
            // with no flag at all the result is 212 (login).
            requestType = bundle.getInt(LOGIN_EXTRA.KEY_REQUEST_TYPE,
                    bundle.getBoolean(LOGIN_EXTRA.KEY_IS_EXISTING_USER, true) ? REQUEST_TYPE_LOGIN : REQUEST_TYPE_SIGN_UP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        return view;
    }

    @Override
    protected void initUIFirstTime() {
        etOtp = view.findViewById(R.id.et_otp);
        tvError = view.findViewById(R.id.tv_otp_error);
        tvResend = view.findViewById(R.id.tv_resend_otp);
        tvTimer = view.findViewById(R.id.tv_otp_timer);
        Button btnVerify = view.findViewById(R.id.btn_verify_otp);
        TextView tvSentTo = view.findViewById(R.id.tv_otp_sent_to);
        // The mobile is shown in preference to the e-mail when both are known.
        tvSentTo.setText(!TextUtils.isEmpty(mobile) ? mobile : email);
        btnVerify.setText(getVerifyButtonText());
        btnVerify.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        myCountDownTimer = new OtpTimer();
        myCountDownTimer.startTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_verify_otp) {
            // The code is kept in a field rather than passed as an argument, so verifyOTP must
            // read otp.
            otp = etOtp.getText().toString().trim();
            if (TextUtils.isEmpty(otp)) {
                message = "Please enter the OTP";
                showError(message);
                return;
            }
            // Clears any earlier error before a new attempt.
            showError(null);
            verifyOTP();
        } else if (id == R.id.tv_resend_otp) {
            if (myCountDownTimer.isRunning()) {
                MessageHelper.showSnackbar(view, "Please wait before asking for a new OTP");
                return;
            }
            resendOTP();
        }
    }

    protected void showError(String error) {
        // tvError stays null until initUIFirstTime has run, so earlier calls are ignored.
        if (tvError == null) {
            return;
        }
        tvError.setText(error);
        // A null or empty error hides the line instead of leaving a blank gap.
        tvError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume and unregistering on every pause means SMS codes are taken
        // only while the screen is in front.
        otpReceiver.register(requireContext());
    }

    @Override
    public void onPause() {
        requireContext().unregisterReceiver(otpReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (myCountDownTimer != null) {
            // Stopping the countdown keeps its ticks from touching views that are being destroyed;
            // it also re-enables resend.
            myCountDownTimer.stopTimer();
        }
        super.onDestroyView();
    }

    /**
     * Counts down the wait before another OTP may be asked for; resend is enabled when it ends or
     * is stopped.
     */
    protected class OtpTimer {
        private CountDownTimer timer;
        private boolean running;

        public void startTimer() {
            // Cancels any earlier countdown so that only one ever runs.
            stopTimer();
            running = true;
            tvResend.setEnabled(false);
            timer = new CountDownTimer(RESEND_WAIT_MILLIS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, rounding down; for example, 29,600 ms left shows
                    // 29.
                    tvTimer.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Going through stopTimer re-enables resend and clears the counter, just as an
                    // early stop does.
                    stopTimer();
                }
            };
            timer.start();
        }

        public void stopTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            running = false;
            // The null checks let stopTimer run even when the views were never bound.
            if (tvResend != null) {
                tvResend.setEnabled(true);
            }
            if (tvTimer != null) {
                tvTimer.setText("");
            }
        }

        public boolean isRunning() {
            return running;
        }
    }
}
