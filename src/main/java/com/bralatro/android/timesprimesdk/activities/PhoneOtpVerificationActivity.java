/*
 * Runs the one-time-password step of a checkout, either for a card charge (walletName "PayU") or
 * for linking and paying with a phone wallet ("MobiKwikWallet" or "PaytmWallet"). onCreate reads
 * the caller's extras and builds the screen, and for wallets it asks the server to send an OTP
 * straight away. The verify button then either submits the OTP or, in phone-edit mode, requests a
 * new OTP for the typed number. Server replies come back through PaymentCallback objects that turn
 * status codes into UI changes, child activities or a result code for the caller. Shared fields
 * such as phoneEditMode, phoneEdited, enteredPhone, walletState and payableAmount carry state
 * between these steps.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentDetailsCallback;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.DiscountDetails;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.UserCardDetails;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

/**
 * The activity is its own click listener for the five tappable views and gets network changes
 * through ConnectivityListener once registered in onResume. Almost every branch switches on
 * walletName, so the extras must supply "PayU", "MobiKwikWallet" or "PaytmWallet" for the screen
 * to act; other names match no case in those switches.
 */
public class PhoneOtpVerificationActivity extends BaseActivity2 implements View.OnClickListener, ConnectivityListener {

    // Views
    private LinearLayout editPhoneLayout;
    private TextView otpSentText;
    private TextView resendText;
    private TextView errorText;
    private TextView resendIn30Text;
    private TextView orText1, orText2;
    private EditText otpEditText;
    private EditText phoneEditText;
    private Button verifyButton;
    private ImageView editIcon;
    private ImageView bankLogo;
    private ImageView newCardLogo;
    private ResendTimer resendTimer;
    private LoadingDialog loadingDialog;
    private CardView bankOtpLayout;
    private CardView atmPinLayout;
    private Snackbar snackbar;
    private AlertDialog alertDialog;
    private View customDialogView;
    private FrameLayout touchInterceptor;
    /**
     * Seconds shown by the resend countdown. It starts one above 30 because each ResendTimer tick
     * decrements before displaying, so the first message reads 30; onFinish puts it back to 31 for
     * the next run.
     */
    private int resendCountdown = 31;
    /**
     * True while the phone number field replaces the OTP field; onClick uses it to decide whether
     * the verify button requests an OTP or submits one.
     */
    private boolean phoneEditMode = false;
    /**
     * Set to true the first time the user opens phone editing and never cleared here. From then
     * on, OTP requests, verification, the prefilled phone field and the "OTP sent to" line use
     * enteredPhone instead of the account number.
     */
    private boolean phoneEdited = false;

    /**
     * Cleared when a card OTP resend reports "0" attempts left; after that a resend tap shows the
     * cancel dialog instead of calling the server.
     */
    private boolean canResendOtp = true;

    private TPPlanDetails planDetails;
    private TPUser tpUser;

    private SampleAuthObj authObject;
    private TPUserTimesPoints timesPointsData;
    private AuthTokenData authTokenData;
    private String authRequestBody;
    /**
     * Phone number typed in edit mode with all whitespace removed; it is read only once
     * phoneEdited is true.
     */
    private String enteredPhone;
    /**
     * Whole-number TimesPoints balance taken off the price. calculatePayableAmount sets it, and
     * fetchPaymentDetails reads it to decide whether points are applied.
     */
    private int timesPointsUsed;
    /**
     * Amount shown on the verify button. calculatePayableAmount computes it locally, and it is
     * replaced by the server's gateway amount when fetchPaymentDetails succeeds.
     */
    private int payableAmount;
    /**
     * Coupon from the caller; its subType and amount feed the price, and it is swapped for an
     * empty instance when the server rejects it with 1082.
     */
    private ValidateCouponResponseData couponData;
    private Gson gson;
    /**
     * Starts empty in readIntentExtras and is filled by a successful fetchPaymentDetails;
     * initiatePayment passes this object to the server.
     */
    private DiscountDetails discountDetails;
    private PaymentApiClient paymentRepository;

    /**
     * State string from a successful OTP request for "PaytmWallet", passed back to validateOtp; it
     * stays null for the other wallet.
     */
    private String walletState;
    private String walletName;
    /**
     * Order id supplied by the caller only for the card flow; the card OTP resend and the card
     * charge both send it to the server.
     */
    private String payuOrderId;
    private boolean atmPinEnabled;
    /**
     * Card extras read only for "PayU". A positive bin discount on cardDetails makes setupScreen
     * fetch server-side payment details.
     */
    private UserCardDetails cardDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_otp_verification_screen);
        // Order matters here. readIntentExtras must run first, because setTitleForWallet and every
        // later step switch on walletName or use authObject. bindViews must come before
        // setClickListeners, loadLogos and setupScreen, which all touch the bound views.
        readIntentExtras();
        setTitleForWallet();
        bindViews();
        setClickListeners();
        loadLogos();
        setupScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for network changes on every resume so onConnectivityChanged can react.
        registerConnectivityListener(this);
        // handlePaymentSuccess and handlePendingPayment store the outcome in inherited fields and
        // set animationEnabledDefault. A result that arrived while the screen was not resumed is
        // shown here on return, built from titleText, subtitleText and footerText.
        if (isResumed() && animationEnabledDefault) {
            Logger.log("proceedToFinal " + titleText);
            AppUtils.showPaymentResult(this, titleText, subtitleText, tpUser, false, footerText);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback touches this activity's views after it
        // is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Passes the result to the base class only when the first permission was granted; denials
        // and empty results, as from a cancelled request, stop here.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 150, 151 and 141 from a child are checked before request codes, so they win
        // whichever child was started. 150 and 151 pass unchanged to this screen's caller, and 141
        // becomes a redirect result.
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        } else if (resultCode == 141) {
            finishWithRedirect();
        } else if (requestCode == 132) {
            if (resultCode == RESULT_OK) {
                finishWithOk();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == 129) {
            if (resultCode == RESULT_OK) {
                finishWithOk();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        switch (walletName) {
            case "MobiKwikWallet":
                break;
            case "PaytmWallet":
                break;
        }
        // With a coupon amount of 0 the caller gets result 159 with the coupon data back instead
        // of a plain back navigation. couponData comes from the intent and must be non-null here.
        if (couponData.getAmount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("COUPON_RESPONSE_DATA", couponData);
            setResult(159, intent);
            finish();
        } else {
            super.onBackPressed();
        }
        hideKeyboard(this);

        // Only the card flow logs a back event, and it does so after the finish or default back
        // handling has already run.
        switch (walletName) {
            case "PayU":
                AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "CC/DC", "Go Back", authObject.getUid());
                break;
        }
    }

    /**
     * Returns result 165 with ERROR_MESSAGE set to the server's description, or the generic error
     * string when the parsed response is null.
     */
    private void finishWithError(GenericResponse genericResponse) {
        String errorMessage = (genericResponse != null) ? genericResponse.getDescription() : getString(R.string.error_message);
        Intent intent = new Intent();
        intent.putExtra("ERROR_MESSAGE", errorMessage);
        setResult(165, intent);
        finish();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Acts only while resumed and only on loss of connection, and the shared snackbar is shown
        // only if it is not already on screen; regaining the network does nothing here.
        if (isResumed()) {
            if (!isConnected && snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE) {
                snackbar.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored while offline: the shared snackbar is shown if not yet visible, and
        // the keyboard is hidden before returning.
        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                snackbar.show();
            }
            hideKeyboard(this);
            return;
        }
        if (v.getId() == R.id.verify_button) {

            // The loader shown here is hidden by whichever server callback answers, or by the
            // mode-switch methods those callbacks call.
            loadingDialog.showLoader();
            switch (walletName) {
                case "PayU":
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "CC/DC", "OTP Confirmation Click", authObject.getUid());
                    chargePayuCard();
                    break;
                case "MobiKwikWallet":
                case "PaytmWallet":
                    // In phone-edit mode the button requests an OTP for the typed number.
                    // Whitespace is stripped first, so "12345 67890" becomes "1234567890", and
                    // requestWalletOtp then uses enteredPhone because installCrashHandler already
                    // set phoneEdited.
                    if (phoneEditMode) {
                        if (walletName.equals("MobiKwikWallet")) {
                            AnalyticsTracker.getInstance(this).sendLabelEvent("Payment mbk phone OTP screen", "Next clicked", "", authObject.getUid());
                        } else if (walletName.equals("PaytmWallet")) {
                            AnalyticsTracker.getInstance(this).sendLabelEvent("Payment paytm phone OTP screen", "Next clicked", "", authObject.getUid());
                        }
                        enteredPhone = phoneEditText.getText().toString().replaceAll("\\s", "");
                        requestWalletOtp(false);
                    } else {
                        if (walletName.equals("MobiKwikWallet")) {
                            AnalyticsTracker.getInstance(this).sendLabelEvent("Payment mbk phone OTP screen", "proceed clicked", "", authObject.getUid());
                        } else if (walletName.equals("PaytmWallet")) {
                            AnalyticsTracker.getInstance(this).sendLabelEvent("Payment paytm phone OTP screen", "proceed clicked", "", authObject.getUid());
                        }
                        // Otherwise the OTP is submitted with the number it was sent to: the
                        // edited one once phoneEdited is set, else the account number.
                        if (phoneEdited) {
                            verifyWalletOtp(enteredPhone);
                        } else {
                            verifyWalletOtp(authObject.getMobNo());
                        }
                    }
                    break;
            }

        } else if (v.getId() == R.id.edit_icon) {
            switch (walletName) {
                case "MobiKwikWallet":
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "Wallets", "Wallet Mobikwik: Edit Number", authObject.getUid());
                    break;
                case "PaytmWallet":
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "Wallets", "Wallet Paytm: Edit Number", authObject.getUid());
                    break;
            }
            // installCrashHandler hides this loader again once the screen is in phone-edit mode.
            loadingDialog.showLoader();
            installCrashHandler();
        } else if (v.getId() == R.id.resend_text) {
            switch (walletName) {
                case "PayU":
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "CC/DC", "OTP Resend ", authObject.getUid());
                    break;
                case "PaytmWallet":
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "Wallets", "Wallet Paytm: Resend OTP", authObject.getUid());
                    break;
                case "MobiKwikWallet":
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "Wallets", "Wallet Mobikwik: Resend OTP", authObject.getUid());
                    break;
            }

            loadingDialog.showLoader();
            // A card resend goes through resendPayuOtp, which enforces the attempt limit. Wallets
            // simply request a fresh OTP with isResend true, so success restarts the countdown
            // instead of resetting the screen.
            switch (walletName) {
                case "PayU":
                    resendPayuOtp();
                    break;
                case "MobiKwikWallet":
                case "PaytmWallet":
                    requestWalletOtp(true);
                    break;
            }
        } else if (v.getId() == R.id.bank_otp_layout) {
            // Returns result 1 after logging the "Complete on bank site" event; the ATM PIN card
            // below returns 154. Neither option calls the server from here.
            AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "CC/DC", "Complete on bank site", authObject.getUid());
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        } else if (v.getId() == R.id.atm_pin_layout) {
            Intent intent = new Intent();
            setResult(154, intent);
            finish();
        }
    }

    private void setTitleForWallet() {
        // Only the three known wallet names get a title here; any other name leaves the title
        // untouched.
        switch (walletName) {
            case "MobiKwikWallet":
                setActionBarTitle("Link Mobikwik Wallet");
                break;
            case "PaytmWallet":
                setActionBarTitle("Link Paytm Wallet");
                break;
            case "PayU":
                setActionBarTitle("Enter OTP");
                break;
        }
    }

    private void bindViews() {
        editPhoneLayout = (LinearLayout) findViewById(R.id.edit_phone_layout);
        otpSentText = (TextView) findViewById(R.id.otp_sent_text);
        editIcon = (ImageView) findViewById(R.id.edit_icon);
        otpEditText = (EditText) findViewById(R.id.otp_edit_text);
        phoneEditText = (EditText) findViewById(R.id.phone_edit_text);
        resendText = (TextView) findViewById(R.id.resend_text);
        errorText = (TextView) findViewById(R.id.error_text);
        resendIn30Text = (TextView) findViewById(R.id.resend_in_30_text);
        verifyButton = (Button) findViewById(R.id.verify_button);
        bankOtpLayout = (CardView) findViewById(R.id.bank_otp_layout);
        orText1 = (TextView) findViewById(R.id.or_text1);
        orText2 = (TextView) findViewById(R.id.or_text2);
        bankLogo = (ImageView) findViewById(R.id.bank_logo);
        atmPinLayout = (CardView) findViewById(R.id.atm_pin_layout);
        newCardLogo = (ImageView) findViewById(R.id.new_card_logo);
        touchInterceptor = (FrameLayout) findViewById(R.id.touch_interceptor);
        // One snackbar is built here and reused for every offline notice, so the visibility checks
        // elsewhere keep it from being shown twice.
        snackbar = Snackbar.make(findViewById(R.id.parent_rl),
                getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
        // Runs 31 seconds in 1-second steps, matching the starting value of resendCountdown.
        resendTimer = new ResendTimer(31000L, 1000L);
        loadingDialog = new LoadingDialog(this, false, false, null);
    }

    private void setClickListeners() {
        editIcon.setOnClickListener(this);
        resendText.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        bankOtpLayout.setOnClickListener(this);
        atmPinLayout.setOnClickListener(this);
        // Only the OTP watcher is attached here; setupPhoneFocus attaches the phone watcher.
        otpEditText.addTextChangedListener(otpTextWatcher);
    }

    private void loadLogos() {
        loadImage(editIcon, ImageConstants.EDIT_ICON);
        tintImage(editIcon);
        loadImage(bankLogo, ImageConstants.NET_BANKING_LOGO);
        tintImage(bankLogo);
        loadImage(newCardLogo, ImageConstants.NEW_CARD_LOGO);
        tintImage(newCardLogo);
    }

    private void setupScreen() {
        setOtpSentText();
        disableVerifyButton();
        setupOtpFocus();
        setupPhoneFocus();
        // calculatePayableAmount must run before fetchPaymentDetails, which reads timesPointsUsed,
        // and before the OTP request's success path builds the verify button label from
        // payableAmount.
        calculatePayableAmount();
        showCardLayout();
        // Called for every wallet name; requestWalletOtp does nothing for "PayU".
        requestWalletOtp(false);
        if (cardDetails != null) {
            // A card with a positive bin discount asks the server for the final amount and
            // discount, and these replace the local values when the reply succeeds.
            if (cardDetails.getBinDiscount() > 0) {
                fetchPaymentDetails(cardDetails.getCard_bin());
            }
        }
        if (!walletName.equals("PayU")) {
            showWalletAddBalanceText();
        }
    }

    private void showWalletAddBalanceText() {
        // Each level is checked for null before the slot is read. orText1 is shown only when the
        // "WalletAddWalletBalanceRecurringText" entry is a non-empty string, and the text replaces
        // whatever orText1 held.
        if (TPSDKUtil.regexResponseData != null) {
            if (TPSDKUtil.regexResponseData.getSlotData() != null) {
                if (!TextUtils.isEmpty((CharSequence) TPSDKUtil.regexResponseData.getSlotData().get("WalletAddWalletBalanceRecurringText"))) {
                    String text = (String) TPSDKUtil.regexResponseData.getSlotData().get("WalletAddWalletBalanceRecurringText");
                    orText1.setText(text);
                    orText1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void disableVerifyButton() {
        verifyButton.setEnabled(false);
        // Alpha 100 out of 255 (about 39% opacity) marks the button as inactive; the text watchers
        // switch between 100 and 255 the same way.
        verifyButton.getBackground().setAlpha(100);
    }

    private void showCardLayout() {
        switch (walletName) {
            case "PayU":
                // The card flow has no phone editing, so the edit icon is hidden. The bank-page
                // option and its separator always appear, while the ATM PIN option and its
                // separator appear only when the caller enabled them.
                editIcon.setVisibility(View.GONE);
                bankOtpLayout.setVisibility(View.VISIBLE);
                orText2.setVisibility(View.VISIBLE);
                if (atmPinEnabled) {
                    orText1.setVisibility(View.VISIBLE);
                    atmPinLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void setOtpSentText() {
        switch (walletName) {
            case "PayU":
                otpSentText.setText(getString(R.string.otp_sent_by_bank));
                AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "CC/DC", "OTP Verification Open", authObject.getUid());
                break;
            default:
                // For wallets the first text names the account number; lockPortraitBelowOreo
                // rewrites it after the OTP is sent, using the number actually used.
                String text = "OTP sent to " + authObject.getMobNo();
                otpSentText.setText(text);
                break;
        }
    }

    private void finishWithOk() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupPhoneFocus() {
        phoneEditText.addTextChangedListener(phoneTextWatcher);
        // Gaining focus tints the phone field's background with the primary colour and losing it
        // uses the tertiary text colour. setBackgroundTintList needs API 21, so older devices keep
        // the default look.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (hasFocus) {
                        phoneEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
                    } else {
                        phoneEditText.setBackgroundTintList(ColorStateList.valueOf(tertiaryTextColor));
                    }
                }
            }
        });
    }

    private void finishWithRedirect() {
        // Result 141 goes to the caller for status codes 1017 and 1021 in every PaymentCallback
        // error handler here, and when a child returns 141.
        setResult(141, new Intent());
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupOtpFocus() {
        // The OTP field is focused and tinted first because it is the active input when the screen
        // opens.
        otpEditText.requestFocus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            otpEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        }
        // A touch-down outside the focused input (the phone field in edit mode, the OTP field
        // otherwise) clears its focus and hides the keyboard. The global visible rectangle and the
        // raw coordinates are both in screen space, so they compare directly. Returning false
        // leaves the touch unconsumed so normal dispatch goes on.
        touchInterceptor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (phoneEditMode) {
                        if (phoneEditText.isFocused()) {
                            Rect outRect = new Rect();
                            phoneEditText.getGlobalVisibleRect(outRect);
                            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                phoneEditText.clearFocus();
                                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }
                    } else {
                        if (otpEditText.isFocused()) {
                            Rect outRect = new Rect();
                            otpEditText.getGlobalVisibleRect(outRect);
                            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                otpEditText.clearFocus();
                                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });

        otpEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (hasFocus) {
                        otpEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
                    } else {
                        otpEditText.setBackgroundTintList(ColorStateList.valueOf(tertiaryTextColor));
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void resendPayuOtp() {
        // While attempts remain, asks the server to resend the card OTP for payuOrderId with an
        // empty phone number; otherwise the cancel dialog appears.
        if (canResendOtp) {
            paymentRepository.generateOtp(this, authTokenData, "", "PayU", authRequestBody, payuOrderId, new PaymentCallback() {
                @Override
                public void onSuccess(GenericResponse genericResponse) {
                    loadingDialog.hideLoader();
                    switch (genericResponse.getStatusCode()) {
                        case 2000:
                            showUpNavigation();
                            // On success the countdown restarts and the OTP field is cleared. An
                            // attempts-left value of exactly "0" blocks further resends, while an
                            // empty value leaves them allowed.
                            if (!TextUtils.isEmpty(genericResponse.getData().getResendOtpAttemptLeft())) {
                                if (genericResponse.getData().getResendOtpAttemptLeft().equals("0")) {
                                    canResendOtp = false;
                                }
                            }
                            break;
                        default:
                            showSnackbar(genericResponse.getDescription());
                            break;
                    }
                }

                @Override
                public void onError(final String errorJson) {
                    loadingDialog.hideLoader();
                    AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Failure", authObject.getUid());
                    if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                        if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                            snackbar.show();
                        }
                    } else {
                        // The error body is parsed as a GenericResponse. 1017 and 1021 end with
                        // result 141, other codes show the server's description, and any exception
                        // during parsing or reading shows the generic error text instead.
                        try {
                            GenericResponse genericResponse = gson.fromJson(errorJson, GenericResponse.class);
                            int statusCode = genericResponse.getStatusCode();
                            switch (statusCode) {
                                case 1017:
                                case 1021:
                                    finishWithRedirect();
                                    break;
                                default:
                                    showSnackbar(genericResponse.getDescription());
                            }

                        } catch (Exception e) {
                            Logger.log("Exception : " + e);
                            showSnackbar(getString(R.string.error_message));
                        }
                    }
                }
            });
        } else {
            // Show dialog
            registerConnectivityReceiver();
        }
    }

    private void calculatePayableAmount() {
        switch (walletName) {
            case "MobiKwikWallet":
            case "PaytmWallet":
            case "PayU":
                // The balance string is parsed as a double and truncated, so "50.7" gives 50; the
                // plan amount is truncated to int the same way. With a plan amount of 299 this
                // leaves 249.
                timesPointsUsed = (int) Double.parseDouble(timesPointsData.getTimesPointBalance());
                int tpPlanAmount = (int) planDetails.getAmount();
                if (timesPointsUsed == 0) {
                    payableAmount = tpPlanAmount;
                } else {
                    payableAmount = tpPlanAmount - timesPointsUsed;
                }
                // A coupon of 20 whose subType is anything but "CASHBACK" takes 249 down to 229. A
                // cashback coupon, or one with an empty subType, leaves 249.
                if (!TextUtils.isEmpty(couponData.getSubType())) {
                    if (!couponData.getSubType().equals("CASHBACK")) {
                        payableAmount = payableAmount - couponData.getAmount();
                    }
                }
                break;
        }
    }

    private void initiatePayment() {
        // Starts the wallet payment after a successful OTP check, sending the plan, points, coupon
        // and discountDetails along with the auth data.
        paymentRepository.initiatePayment(this, authTokenData, walletName, "", authObject, tpUser,
                authRequestBody, timesPointsData, planDetails, false, "", null, "", "",
                couponData, false, false, "", "", discountDetails, new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse genericResponse) {
                        loadingDialog.hideLoader();
                        int statusCode = genericResponse.getStatusCode();
                        switch (statusCode) {
                            // 1059 opens add-money as a one-off payment (request 132) and passes
                            // this response along. 3000 (pending) and 2000 (success) keep the
                            // screen open for the result display, and any other success code
                            // closes with RESULT_OK.
                            case 1059:
                                openAddMoney(genericResponse, walletName, false);
                                break;
                            case 3000:// Pending
                                Logger.log("initPayment pendingCase");
                                // This local walletName shadows the field, hence the qualified
                                // field access. It maps the wallet to the short label "MBK" or
                                // "Paytm", used as the pending subtitle.
                                String walletName = null;
                                if (PhoneOtpVerificationActivity.this.walletName.equals("MobiKwikWallet")) {
                                    walletName = "MBK";
                                } else if (PhoneOtpVerificationActivity.this.walletName.equals("PaytmWallet")) {
                                    walletName = "Paytm";
                                }
                                handlePendingPayment(genericResponse, walletName);
                                break;
                            case 2000:
                                Logger.log("initPayment successCase");
                                handlePaymentSuccess(genericResponse);
                                break;
                            default:
                                finishWithOk();
                                break;
                        }
                    }

                    @Override
                    public void onError(final String errorJson) {
                        loadingDialog.hideLoader();
                        AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Failure", authObject.getUid());
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                                snackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse genericResponse = gson.fromJson(errorJson, GenericResponse.class);
                                int statusCode = genericResponse.getStatusCode();
                                switch (statusCode) {
                                    case 1017:
                                    case 1021:
                                        finishWithRedirect();
                                        break;
                                    // 1082 rejects the coupon: it is swapped for an empty one and
                                    // the amount is recomputed without the discount, and the
                                    // button text shows the new amount.
                                    case 1082:
                                        showSnackbar(genericResponse.getDescription());
                                        couponData = new ValidateCouponResponseData();
                                        calculatePayableAmount();
                                        verifyButton.setText(getString(R.string.verify_and_pay) + " " + getString(R.string.rs_2) + payableAmount);
                                        break;
                                    default:
                                        finishWithOk();
                                        break;
                                }

                            } catch (Exception e) {
                                // An error body that cannot be parsed also closes the screen with
                                // RESULT_OK.
                                Logger.log("Exception : " + e);
                                finishWithOk();
                            }
                        }
                    }
                });

    }

    private void fetchPaymentDetails(String card_bin) {
        String couponCode = "";
        // The coupon code is sent only for a non-cashback coupon that has a gcId. A "CASHBACK"
        // coupon, an empty subType or a missing gcId sends an empty string.
        if (!TextUtils.isEmpty(couponData.getSubType()) && !couponData.getSubType().equals("CASHBACK") && !TextUtils.isEmpty(couponData.getGcId()))
            couponCode = couponData.getGcId();
        // Points are applied whenever calculatePayableAmount found a non-zero balance.
        boolean applyTP = (timesPointsUsed == 0) ? false : true;
        paymentRepository.getPaymentDetails(this, planDetails, authObject,
                authRequestBody, card_bin, couponCode, applyTP, new PaymentDetailsCallback() {
                    @Override
                    public void onSuccess(PaymentDetailsData paymentDetailsData) {

                        // On success the server's gateway amount replaces the locally computed
                        // payableAmount, and the discount goes into discountDetails with the
                        // card's discount type. cardDetails is non-null here because setupScreen
                        // calls this only when it is set. onError leaves all of these unchanged.
                        payableAmount = paymentDetailsData.getPgAmount();
                        discountDetails.setDiscount(paymentDetailsData.getDiscount());
                        discountDetails.setDiscountType(cardDetails.getDiscountType());
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    private void chargePayuCard() {
        // Submits the trimmed OTP with the order id as a "NATIVE" card charge. Success and pending
        // are shown as results, and any other status logs a failure and closes with RESULT_OK.
        final String otpNumber = otpEditText.getText().toString().trim();
        paymentRepository.proceedToPay(this, authTokenData, "PayU", otpNumber, payuOrderId, "", "",
                "", "", "", authRequestBody, "NATIVE", false, "", new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse genericResponse) {
                        loadingDialog.hideLoader();
                        int statusCode = genericResponse.getStatusCode();
                        switch (statusCode) {
                            case 2000:
                                Logger.log("chargeTask successCase");
                                AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Success", authObject.getUid());
                                handlePaymentSuccess(genericResponse);
                                break;
                            case 3000:// Pending
                                Logger.log("chargeTask pendingCase");
                                AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Pending", authObject.getUid());
                                handlePendingPayment(genericResponse, "Card");
                                break;
                            default:
                                AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Failure", authObject.getUid());
                                finishWithOk();
                                break;
                        }
                    }

                    @Override
                    public void onError(String errorJson) {
                        loadingDialog.hideLoader();
                        AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Failure", authObject.getUid());
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                                snackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse genericResponse = gson.fromJson(errorJson, GenericResponse.class);
                                int statusCode = genericResponse.getStatusCode();
                                switch (statusCode) {
                                    // 1015 marks the OTP as wrong with red text and the error
                                    // line; the OTP watcher hides both again as soon as the user
                                    // types.
                                    case 1015:
                                        otpEditText.setTextColor(alertColor);
                                        errorText.setVisibility(View.VISIBLE);
                                        break;
                                    case 1017:
                                    case 1021:
                                        finishWithRedirect();
                                        break;
                                    default:
                                        finishWithOk();
                                        break;
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                finishWithOk();
                            }
                        }
                    }
                });
    }

    private void handlePaymentSuccess(GenericResponse genericResponse) {
        // Stores the outcome in inherited fields so onResume can show it later, keeping the
        // previous footerText when the response has no order id. It is displayed right away only
        // when the activity is resumed.
        animationEnabledDefault = true;
        titleText = "SUCCESS";
        subtitleText = "";
        if (genericResponse.getData() != null) {
            if (!TextUtils.isEmpty(genericResponse.getData().getOrderId())) {
                footerText = genericResponse.getData().getOrderId();
            }
        }
        if (isResumed())
            AppUtils.showPaymentResult(PhoneOtpVerificationActivity.this, "SUCCESS", "", tpUser, false, footerText);
    }

    private void handlePendingPayment(GenericResponse genericResponse, String paymentType) {
        // Works like handlePaymentSuccess for a pending payment. paymentType goes into
        // subtitleText for the later onResume display, while the immediate display passes "Card"
        // as its subtitle.
        animationEnabledDefault = true;
        titleText = "PENDING";
        subtitleText = paymentType;

        if (genericResponse.getData() != null) {
            if (!TextUtils.isEmpty(genericResponse.getData().getOrderId())) {
                footerText = genericResponse.getData().getOrderId();
            }
        }

        if (isResumed())
            AppUtils.showPaymentResult(PhoneOtpVerificationActivity.this, "PENDING", "Card", tpUser, false, footerText);
    }

    public void verifyWalletOtp(final String enteredPhone) {
        // The enteredPhone parameter shadows the field and holds the number the OTP was sent to.
        // After a successful check that goes on to initiatePayment the loader stays up until that
        // call's callback hides it.
        String otpNumber = otpEditText.getText().toString().trim();
        paymentRepository.validateOtp(this, authTokenData, authObject, otpNumber,
                enteredPhone, walletName, walletState, authRequestBody, new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse genericResponse) {
                        switch (genericResponse.getStatusCode()) {
                            case 2000:
                                // For "PaytmWallet" a non-empty saved-card list opens add-money in
                                // recurring mode (request 129); otherwise, and always for
                                // "MobiKwikWallet", the payment starts straight away.
                                if (walletName.equals("PaytmWallet")) {
                                    if (genericResponse.getData().getSavedCards().size() != 0 && !genericResponse.getData().getSavedCards().isEmpty()) {
                                        openAddMoney(genericResponse, null, true);
                                        loadingDialog.hideLoader();
                                    } else {
                                        initiatePayment();
                                    }
                                } else if (walletName.equals("MobiKwikWallet")) {
                                    initiatePayment();
                                }
                                break;
                            default:
                                // Any other success status returns result 165 with the server's
                                // description.
                                loadingDialog.hideLoader();
                                finishWithError(genericResponse);
                                break;
                        }
                    }

                    @Override
                    public void onError(final String errorJson) {
                        loadingDialog.hideLoader();
                        AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Failure", authObject.getUid());
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                                snackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse genericResponse = gson.fromJson(errorJson, GenericResponse.class);
                                int statusCode = genericResponse.getStatusCode();
                                switch (statusCode) {
                                    // Same wrong-OTP marking as the card charge; the watcher
                                    // clears it on the next keystroke.
                                    case 1015:
                                        loadingDialog.hideLoader();
                                        otpEditText.setTextColor(alertColor);
                                        errorText.setVisibility(View.VISIBLE);
                                        break;
                                    case 1017:
                                    case 1021:
                                        finishWithRedirect();
                                        break;
                                    default:
                                        finishWithError(genericResponse);
                                        break;

                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                // An unparsable error body returns result 165 with the generic
                                // error message.
                                finishWithError(null);
                            }
                        }
                    }
                });
    }

    private void openAddMoney(GenericResponse genericResponse, String walletName, boolean isRecurringPayment) {
        // Forwards the whole payment context to AddMoneyActivity, plus the server response under
        // "MobikwikDebitTokenResponse". Recurring mode leaves out WALLET_NAME and uses request
        // 129, while one-off mode adds the given wallet name and uses 132; onActivityResult maps
        // both back to this screen's result.
        Intent intent = new Intent(PhoneOtpVerificationActivity.this, AddMoneyActivity.class);

        intent.putExtra("IS_RECURRING", isRecurringPayment);
        intent.putExtra("USER_TIMES_POINTS", timesPointsData);
        intent.putExtra("AUTH_OBJECT", authObject);
        intent.putExtra("AUTH_TOKEN_RESPONSE", authTokenData);
        intent.putExtra("AUTH_REQUEST_BODY", authRequestBody);
        intent.putExtra("TP_USER", tpUser);
        intent.putExtra("TP_PLAN_DETAILS", planDetails);
        intent.putExtra("COUPON_RESPONSE_DATA", couponData);
        intent.putExtra("MobikwikDebitTokenResponse", genericResponse);

        if (isRecurringPayment) {
            startActivityForResult(intent, 129);
        } else {
            intent.putExtra("WALLET_NAME", walletName);
            startActivityForResult(intent, 132);
        }
    }

    TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the medium typeface once the field has text and the normal one when it is
            // empty; any input also clears the error highlight.
            if (s.length() == 0) {
                otpEditText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            } else {
                otpEditText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
            if (s.length() > 0) {
                errorText.setVisibility(View.GONE);
                otpEditText.setTextColor(primaryTextColor);
            }
            // Verify is enabled only for at least 4 characters after trimming, so " 123 " trims to
            // "123" and keeps it disabled, while "1234" enables it.
            if (otpEditText.getText().toString().trim().length() >= 4) {
                verifyButton.setEnabled(true);
                verifyButton.getBackground().setAlpha(255);
            } else {
                verifyButton.setEnabled(false);
                verifyButton.getBackground().setAlpha(100);
            }
        }
    };

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                phoneEditText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            } else {
                phoneEditText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
            if (s.length() > 0) {
                errorText.setVisibility(View.GONE);
                phoneEditText.setTextColor(primaryTextColor);
            }
            // Verify is enabled only when the trimmed text is exactly 10 characters: " 1234567890
            // " enables it, while 9 or 11 characters disable it.
            if (phoneEditText.getText().toString().trim().length() == 10) {
                verifyButton.setEnabled(true);
                verifyButton.getBackground().setAlpha(255);
            } else {
                verifyButton.setEnabled(false);
                verifyButton.getBackground().setAlpha(100);
            }
        }
    };

    /*
     * Sends a wallet OTP to the edited number if there is one, else to the account's number.
     * isResend - true when the user asked to resend the OTP
     */
    private void requestWalletOtp(final boolean isResend) {
        // Only the two wallet names make a request; for "PayU" the method returns without showing
        // the loader.
        if (walletName.equals("PaytmWallet") || walletName.equals("MobiKwikWallet")) {
            loadingDialog.showLoader();
            String accountPhone = authObject.getMobNo();
            String mobile = phoneEdited ? enteredPhone : accountPhone;
            paymentRepository.generateOtp(this, authTokenData, mobile, walletName, authRequestBody, "", new PaymentCallback() {
                @Override
                public void onSuccess(GenericResponse genericResponse) {
                    loadingDialog.hideLoader();
                    switch (genericResponse.getStatusCode()) {
                        case 2000:
                            // Only "PaytmWallet" keeps the returned state, for verifyWalletOtp; an
                            // empty state leaves the previous value in place.
                            if (walletName.equals("PaytmWallet")
                                    && !TextUtils.isEmpty(genericResponse.getData().getState())) {
                                walletState = genericResponse.getData().getState();
                            }
                            // A resend restarts the countdown and clears the OTP field. A first
                            // request, including one after a phone edit, switches the screen to
                            // OTP entry mode for the number that was used.
                            if (isResend) {
                                showUpNavigation();
                            } else {
                                lockPortraitBelowOreo();
                            }
                            Toast.makeText(PhoneOtpVerificationActivity.this, getString(R.string.otp_sent), Toast.LENGTH_LONG).show();
                            break;
                        default:
                            finishWithError(genericResponse);
                            break;
                    }
                }

                @Override
                public void onError(final String errorJson) {
                    loadingDialog.hideLoader();
                    AnalyticsTracker.getInstance(PhoneOtpVerificationActivity.this).sendLabelEvent("Payments Page", "Wallets", "Payment status Failure", authObject.getUid());
                    if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                        if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                            snackbar.show();
                        }
                    } else {
                        try {
                            GenericResponse genericResponse = gson.fromJson(errorJson, GenericResponse.class);
                            int statusCode = genericResponse.getStatusCode();
                            switch (statusCode) {
                                case 1017:
                                case 1021:
                                    finishWithRedirect();
                                    break;
                                // 1068 flags the number as wrong only on a first request, leaving
                                // the current mode so the user can correct it; on a resend it is
                                // ignored.
                                case 1068:
                                    if (!isResend) {
                                        phoneEditText.setTextColor(alertColor);
                                        errorText.setVisibility(View.VISIBLE);
                                        errorText.setText(getString(R.string.wrong_mob_no_text));
                                    }
                                    break;
                                default:
                                    finishWithError(genericResponse);
                                    break;
                            }
                        } catch (Exception e) {
                            Logger.log("Exception : " + e);
                            finishWithError(null);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void showUpNavigation() {
        // Starts the resend lock: shows the countdown text, dims and disables the resend link with
        // the inherited dimAnimation, and empties the OTP field, which through the watcher
        // disables verify again.
        resendIn30Text.setVisibility(View.VISIBLE);
        resendTimer.start();
        resendText.startAnimation(dimAnimation);
        resendText.setEnabled(false);
        otpEditText.setText("");
        loadingDialog.hideLoader();
    }


    /**
     * Non-static so each tick and finish can update resendCountdown and the countdown text of the
     * enclosing activity.
     */
    public class ResendTimer extends CountDownTimer {

        ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the start value for the next run, then loadThemeColors hides the countdown
            // and makes the resend link usable again.
            resendCountdown = 31;
            loadThemeColors();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Runs at each interval while time remains; the first tick moves 31 to 30 and shows
            // "Please wait for 30 seconds".
            resendCountdown -= 1;
            String text = "Still haven’t got it? Please wait for " + resendCountdown + " seconds";
            resendIn30Text.setText(text);
        }
    }

    public void loadThemeColors() {
        // Ends the resend lock set by showUpNavigation: the countdown text is hidden, the dim
        // animation is cleared and the resend link is clickable again.
        resendIn30Text.setVisibility(View.GONE);
        resendText.clearAnimation();
        resendText.setEnabled(true);
    }

    public void registerConnectivityReceiver() {
        // Shown when no card OTP resends remain: a confirmation dialog whose OK returns result 1
        // and closes, and whose cancel closes without setting a result here.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            customDialogView = inflater.inflate(R.layout.custom_alert_dialog, null, false);
        }
        TextView title = (TextView) customDialogView.findViewById(R.id.title_text);
        TextView desc = (TextView) customDialogView.findViewById(R.id.description_text);
        Button ok = (Button) customDialogView.findViewById(R.id.ok_button);
        Button cancel = (Button) customDialogView.findViewById(R.id.cancel_button);

        title.setVisibility(View.GONE);
        desc.setText(getString(R.string.press_ok_to_cancel));
        ok.setTextColor(primaryColor);
        ok.setText(getString(R.string.ok));
        cancel.setText(getString(R.string.cancel));

        // The dialog is created once, cannot be dismissed by touching outside it, and is reused on
        // later calls.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhoneOtpVerificationActivity.this);
            builder.setView(customDialogView);
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
        }
        customDialogView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                loadingDialog.showLoader();
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }
        });

        customDialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        alertDialog.show();
    }

    public void installCrashHandler() {
        // Switches to phone-edit mode. The OTP field, resend link, countdown and edit row are
        // hidden, and the phone field is shown and focused, filled with the last used number with
        // the cursor at its end.
        otpEditText.setVisibility(View.GONE);
        phoneEditText.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.GONE);
        errorText.setText(getString(R.string.please_enter_correct_phone));
        phoneEditText.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            phoneEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        }
        verifyButton.setEnabled(true);
        verifyButton.getBackground().setAlpha(255);
        verifyButton.setText(getString(R.string.verify));
        resendIn30Text.setVisibility(View.GONE);
        editPhoneLayout.setVisibility(View.GONE);
        // setText runs after the button was enabled, so the phone watcher has the final say: the
        // button stays enabled only for a 10-character number.
        if (phoneEdited) {
            phoneEditText.setText(enteredPhone);
        } else {
            phoneEditText.setText(authObject.getMobNo());
        }
        phoneEditText.setSelection(phoneEditText.getText().length());
        loadingDialog.hideLoader();
        toggleKeyboard();
        // Both flags are set last, so the next verify tap requests a new OTP for the typed number,
        // and later steps use enteredPhone.
        phoneEditMode = true;
        phoneEdited = true;
    }

    @SuppressLint("SetTextI18n")
    public void lockPortraitBelowOreo() {
        // Puts the screen into OTP entry mode after a wallet OTP was sent: the OTP field, resend
        // link and edit row are shown, the phone field is hidden, and the "OTP sent to" line names
        // the number actually used.
        otpEditText.setText("");
        editPhoneLayout.setVisibility(View.VISIBLE);
        editIcon.setVisibility(View.VISIBLE);
        otpEditText.setVisibility(View.VISIBLE);
        phoneEditText.setVisibility(View.GONE);
        resendText.setVisibility(View.VISIBLE);
        errorText.setText(getString(R.string.please_enter_correct_otp));
        otpEditText.requestFocus();
        String text;
        if (phoneEdited) {
            text = "OTP sent to " + enteredPhone;
        } else {
            text = "OTP sent to " + authObject.getMobNo();
        }
        otpSentText.setText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            otpEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        }

        // The label is the verify_and_pay string, a space, the rs_2 string and payableAmount. The
        // button stays disabled until the OTP watcher sees 4 characters.
        String verifyAndPay = getString(R.string.verify_and_pay) + " " + getString(R.string.rs_2)
                + payableAmount;

        verifyButton.setEnabled(false);
        verifyButton.getBackground().setAlpha(100);
        verifyButton.setText(verifyAndPay);
        loadingDialog.hideLoader();
        toggleKeyboard();
        // Cleared last so the next verify tap submits the OTP instead of requesting one.
        phoneEditMode = false;
    }


    private void showSnackbar(String text) {
        // Builds a new snackbar for each message, separate from the shared offline snackbar, so
        // server messages do not affect its visibility checks.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.parent_rl), text, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    private void readIntentExtras() {
        // Also creates the helpers the callbacks rely on: Gson for error bodies, an empty
        // DiscountDetails and the shared PaymentApiClient instance.
        gson = new Gson();
        Intent intent = getIntent();
        discountDetails = new DiscountDetails();
        paymentRepository = PaymentApiClient.getInstance();
        // WALLET_NAME must be present, since it is compared right below and switched on throughout
        // the screen.
        walletName = intent.getStringExtra("WALLET_NAME");
        authObject = (SampleAuthObj) intent.getParcelableExtra("AUTH_OBJECT");
        tpUser = (TPUser) intent.getParcelableExtra("TP_USER");
        planDetails = (TPPlanDetails) intent.getParcelableExtra("TP_PLAN_DETAILS");
        authRequestBody = intent.getStringExtra("AUTH_REQUEST_BODY");
        authTokenData = (AuthTokenData) intent.getParcelableExtra("AUTH_TOKEN_RESPONSE");
        timesPointsData = (TPUserTimesPoints) intent.getParcelableExtra("USER_TIMES_POINTS");
        couponData = (ValidateCouponResponseData) intent.getParcelableExtra("COUPON_RESPONSE_DATA");

        // The order id, ATM PIN flag and card details exist only for the card flow; for the
        // wallets they stay null or false.
        if (walletName.equals("PayU")) {
            payuOrderId = intent.getStringExtra("orderId");
            atmPinEnabled = intent.getBooleanExtra("ATM_PIN_ENABLED", false);
            cardDetails = intent.getParcelableExtra("USER_CARD_DETAILS");
        }

    }

}
