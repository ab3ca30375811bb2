/*
 * Collects a card number, expiry and name on card, checks them as the user types, and passes the
 * card to EnterCVVActivity. onCreate reads the launching intent, binds views, attaches three text
 * watchers and works out the payable amount. The watchers share cardBrand, cardValid and
 * dateValid, and together these flags decide whether the pay button is enabled. When the formatted
 * number reaches seven characters, a card-bin request fills userCardDetails and may show a BIN
 * discount. Tapping pay validates the card remotely, then either starts the CVV screen with a
 * wallet-specific request code or shows a coupon-conflict dialog. onActivityResult turns the
 * child's result into this screen's own result.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentDetailsCallback;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.network.VolleyManager;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.CardBinRequest;
import com.bralatro.android.timesprimesdk.models.CardBinResponseData;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;
import com.bralatro.android.timesprimesdk.models.PaymentResponse;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.UserCardDetails;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.CardBinResponseDataAdapter;
import com.bralatro.android.timesprimesdk.utils.CardTypeDetector;
import com.bralatro.android.timesprimesdk.utils.CardValidator;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The pay button is the only view given this click listener. Connectivity drops arrive through
 * onConnectivityChanged and are shown with the shared snackbar.
 */
public class EnterCardActivity extends BaseActivity2 implements View.OnClickListener, ConnectivityListener {
    private RelativeLayout parentLayout;
    private TextInputEditText nameEditText, cardEditText, dateEditText;
    private Button payButton;
    private TextView skipForMaestroText;
    private TextView wrongCardText, wrongNameText;
    private TextView recurringText;
    private ImageView cardTypeImage;

    private ImageView securityImage1, securityImage2, securityImage3, securityImage4, securityImage5;
    private Animation shakeAnimation;
    private PaymentApiClient paymentManager;
    /**
     * Raw auth request body from the intent. It is sent with the card-bin and payment-details
     * requests and passed on to the CVV screen.
     */
    private String authRequestBody;
    private SampleAuthObj authObject;
    private AuthTokenData authTokenData;
    private UserCardDetails userCardDetails;
    private TPUser tpUser;
    private TPUserTimesPoints userTimesPoints;
    private TPPlanDetails planDetails;
    private Gson gson;
    /**
     * Amount to charge before any BIN discount. registerConnectivityReceiver computes it and
     * showUpNavigation and hideDiscount display it.
     */
    private int payableAmount;
    /**
     * The user's points balance cut to a whole number. Any non-zero value asks the payment-details
     * request to reduce points.
     */
    private int timesPointsUsed;
    private ValidateCouponResponseData couponResponseData;
    private CPayuConfig payuConfig;
    private GenericResponse mobikwikDebitTokenResponse;
    /**
     * Tells autoFormatExpiry whether the last two-character state came from typing forward
     * (separator added) or from deleting back past the separator.
     */
    private boolean dateSlashPending = false;
    private LoadingDialog progressDialog;
    /**
     * Brand string from CardTypeDetector. "MAES_REGEX" switches to rules where the expiry may be
     * left empty.
     */
    private String cardBrand = "";
    /**
     * Set only by expiryWatcher for a complete, unexpired date. showDateError and short input
     * clear it.
     */
    private boolean dateValid = false;
    /**
     * Result of CardValidator on the digits alone, recomputed on every change to the card number.
     */
    private boolean cardValid = false;
    private String walletName;
    private Snackbar connectivitySnackbar;
    /**
     * True from the pay tap until a validation callback finishes. The progress dialog's cancel
     * listener acts only while it is set.
     */
    private boolean payInProgress = false;
    private TextView balanceAmountText, moneyToBeAddedText, addAmountText;
    private Button cancelDialogButton, proceedDialogButton;
    private AlertDialog alertDialog;
    private View dialogView;
    private ImageView mbkLogo;
    private TextView subscriptionAmountText, headerDiscountText, discountedAmountText;
    private ImageView discountIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews can find the views.
        setContentView(R.layout.activity_enter_card);
        setupTitle();
        // Extras are read before installCrashHandler, which needs walletName, userTimesPoints,
        // planDetails and couponResponseData.
        readIntentExtras();
        bindViews();
        // Listeners are attached after binding and before the name is prefilled, so the prefill
        // fires nameWatcher once.
        setupListeners();
        loadThemeColors();
        installCrashHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, passes this activity, as a ConnectivityListener, to the base class's
        // onConnectionEvent.
        onConnectionEvent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 150 and 151 from any child are passed up unchanged with an empty intent,
        // and this screen closes before requestCode is checked.
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        } else {
            // Request code 124 is the one startCvvActivity uses for the payuConfig wallet. Codes
            // 133 and 138 belong to the two wallets that carry mobikwikDebitTokenResponse.
            if (requestCode == 124) {
                switch (resultCode) {

                    case RESULT_OK:
                        // The child finished with RESULT_OK, so this screen reports success to its
                        // own caller and closes.
                        finishWithSuccess();
                        break;

                    case 141:
                        finishWithCancel();
                        break;
                    case 159:
                        // Result 159 keeps this screen open and stores the child's coupon data, so
                        // a later startCvvActivity or back press passes on the updated coupon.
                        couponResponseData = data.getParcelableExtra("COUPON_RESPONSE_DATA");
                        break;
                }

            } else if (requestCode == 133) {
                switch (resultCode) {

                    case RESULT_OK:
                        finishWithSuccess();
                        break;

                    // Only the 133 and 138 branches map child result 1 to finishWithCancelled.
                    // Under 124, result 1 matches no case and the screen stays open.
                    case 1:
                        finishWithCancelled();
                        break;
                    case 159:
                        couponResponseData = data.getParcelableExtra("COUPON_RESPONSE_DATA");
                        break;

                    case 141:
                        finishWithCancel();
                        break;
                }

            } else if (requestCode == 138) {
                switch (resultCode) {

                    case RESULT_OK:
                        finishWithSuccess();
                        break;

                    case 1:
                        finishWithCancelled();
                        break;
                    case 159:
                        couponResponseData = data.getParcelableExtra("COUPON_RESPONSE_DATA");
                        break;

                    case 141:
                        finishWithCancel();
                        break;
                }

            }

        }
    }

    @Override
    public void onBackPressed() {

        AnalyticsTracker.getInstance(EnterCardActivity.this).
                sendLabelEvent("Payment add card screen", "Back clicked", "", authObject.getUid());
        // For the payuConfig wallet with a zero coupon amount, back returns result 159 together
        // with the coupon data instead of a plain back. couponResponseData must be non-null here.
        if (walletName.equals("PayU") && couponResponseData.getAmount() == 0) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("COUPON_RESPONSE_DATA", couponResponseData);
            setResult(159, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
        // Runs after either path, so the keyboard is hidden even when the activity is finishing.
        hideKeyboard(EnterCardActivity.this);
    }

    @Override
    public void onClick(View view) {

        // With no network the tap does nothing beyond showing the shared snackbar (only when it is
        // not already on screen) and hiding the keyboard. No progress dialog is opened.
        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE)
                connectivitySnackbar.show();
            hideKeyboard(EnterCardActivity.this);
            return;
        }

        if (view.getId() == R.id.pay_button) {
            // The loader shown here is hidden in each validateCard callback.
            progressDialog.showLoading();

            String cardNumber = null;
            AnalyticsTracker.getInstance(EnterCardActivity.this).
                    sendLabelEvent("Payment add card screen", "Next clicked", "", authObject.getUid());
            // Both fields are filled, so the typed expiry is used. Example: "03/27" gives month 3,
            // which becomes "03", and year 27, which becomes "2027".
            if (!cardEditText.getText().toString().isEmpty() && !dateEditText.getText().toString().isEmpty()) {
                cardNumber = cardEditText.getText().toString();
                String cardNoWithoutSpace = cardNumber.replaceAll("\\s", "");
                Logger.log(String.valueOf(cardNoWithoutSpace.length()));
                String monthYear = dateEditText.getText().toString();
                String[] expmy = monthYear.split("/");
                int mont = Integer.parseInt(expmy[0]);
                Logger.log(String.valueOf(mont));
                // Used only when the expiry text has no "/" part, which turns the year into
                // "2049".
                int yer = 49;
                if (expmy.length == 2) {
                    yer = Integer.parseInt(expmy[1]);

                    Logger.log(String.valueOf(yer));
                }
                String expiryMonth, expiryYear;
                // parseInt drops the leading zero, so single-digit months are padded back to two
                // characters.
                if (mont < 10) {
                    expiryMonth = "0" + String.valueOf(mont);
                } else {
                    expiryMonth = String.valueOf(mont);
                }
                expiryYear = "20" + String.valueOf(yer);
                Logger.log(expiryMonth + " / " + expiryYear);
                // The first six digits of the space-free number become the BIN. This needs at
                // least six digits, otherwise substring throws.
                String cardBin = cardNoWithoutSpace.substring(0, 6);
                Logger.log(cardBin);

                userCardDetails.setCard_no(cardNoWithoutSpace);
                userCardDetails.setExpiry_month(expiryMonth);
                userCardDetails.setExpiry_year(expiryYear);
                userCardDetails.setCard_bin(cardBin);
                userCardDetails.setName_on_card(nameEditText.getText().toString()); // set name on card
            } else if (!cardEditText.getText().toString().isEmpty() && dateEditText.getText().toString().isEmpty()) {
                cardNumber = cardEditText.getText().toString();
                String eNum = cardNumber;
                String cardNoWithoutSpace = eNum.replaceAll("\\s", "");
                Logger.log(String.valueOf(cardNoWithoutSpace.length()));
                String cardBin = cardNoWithoutSpace.substring(0, 6);
                Logger.log(cardBin);
                userCardDetails.setCard_no(cardNoWithoutSpace);
                userCardDetails.setExpiry_month("12");
                userCardDetails.setExpiry_year("2049");
                userCardDetails.setCard_bin(cardBin);
                userCardDetails.setName_on_card(nameEditText.getText().toString());
            }

            // Set before the request so that cancelling the loader can cancel the pending call.
            payInProgress = true;
            // cardNumber here is the field text with its spaces, not the stripped digits stored in
            // userCardDetails.
            paymentManager.validateCard(EnterCardActivity.this, authTokenData, cardNumber, new PaymentCallback() {
                @Override
                public void onSuccess(GenericResponse response) {
                    progressDialog.hideLoading();

                    // Only status 2000 continues. The coupon check reads card mode, issuing bank
                    // and type, which only fetchCardBin fills, so they hold whatever the last
                    // successful bin lookup set.
                    if (response.getStatusCode() == 2000) {
                        if (AppUtils.isCouponInvalidForCard(couponResponseData, userCardDetails.getCard_mode(), userCardDetails.getCard_bin(), userCardDetails.getIssuingBank(), userCardDetails.getCard_type()))
                            showCouponErrorDialog();
                        else
                            startCvvActivity();

                    } else {
                        // Any other status is shown to the user through a snackbar, and the screen
                        // stays open.
                        showMessage(response.getDescription());
                    }
                    payInProgress = false;
                }

                @Override
                public void onError(String errorJson) {
                    progressDialog.hideLoading();
                    // When the error was caused by losing the network, only the snackbar is shown
                    // and the method returns before the error body is parsed.
                    if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                        if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE)
                            connectivitySnackbar.show();
                        return;
                    }
                    try {
                        GenericResponse response = gson.fromJson(errorJson, GenericResponse.class);
                        // Statuses 1017 and 1021 end the whole flow with result 141 through
                        // finishWithCancel.
                        if ((response.getStatusCode() == 1017) || (response.getStatusCode() == 1021)) {
                            finishWithCancel();
                        } else {
                            // Status 1069 marks the number as wrong, with the same shake, alert
                            // colour and disabled date and pay as a locally invalid card in
                            // validateCardLength.
                            if (response.getStatusCode() == 1069) {
                                cardEditText.requestFocus();

                                wrongCardText.setVisibility(View.VISIBLE);
                                skipForMaestroText.setVisibility(View.INVISIBLE);
                                dateEditText.setEnabled(false);

                                cardEditText.startAnimation(shakeAnimation);
                                cardEditText.setTextColor(alertColor);
                                payButton.setEnabled(false);
                                payButton.getBackground().setAlpha(100);
                            } else {
                                String msg = response.getDescription();
                                showMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        // Covers an error body that does not parse to a GenericResponse, or a null
                        // parse.
                        showMessage(getString(R.string.error_message));
                        Logger.log("Exception " + e);
                    }
                    payInProgress = false;
                }
            });
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (BaseActivity2.isActivityVisible()) {
            if (!isConnected) {
                if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE)
                    connectivitySnackbar.show();
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();

        // Only up and move events count, and only while a non-webkit EditText has focus.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the focused view's parent coordinates. Example: a
            // view with left 20 whose screen x is 100, touched at raw x 90, gives 90 + 20 − 100 =
            // 10, which is less than 20, so the touch is outside the view.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            // A touch outside the focused field's bounds hides the soft keyboard.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }
        // The event is passed on in every case, so hiding the keyboard never swallows a touch.
        return super.dispatchTouchEvent(event);
    }

   /*
   * Every method other then Activity callback methods are placed below.
   * */

    @SuppressLint("SetTextI18n")
    private void autoFormatExpiry(Editable s) {

        // A complete "MM/yy" string parses and is left alone. The formatting below runs only in
        // the catch, while the text is still partial.
        final String ddmmyy = "MM/yy";
        String input = s.toString();

        SimpleDateFormat sdf = new SimpleDateFormat(ddmmyy, Locale.ENGLISH);

        Calendar c = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so any text that parses counts as complete.
            c.setTime(sdf.parse(input));
        } catch (ParseException p) {

            // Reaching two characters with dateSlashPending set means the user deleted back past
            // the separator. The month digit before it is removed too. Example: "05/" becomes
            // "05", which is reset to "0".
            if (s.length() == 2 && dateSlashPending) {

                dateSlashPending = false;
                String mString = s.toString();
                int parsedMonth = Integer.parseInt(mString);
                if (parsedMonth <= 12) {
                    // setText starts expiryWatcher again, nested inside this call.
                    // dateSlashPending is cleared first so the nested pass does not add the
                    // separator back.
                    dateEditText.setText(dateEditText.getText().toString().substring(0, 1));
                    dateEditText.setSelection(dateEditText.getText().toString().length());
                } else if (parsedMonth == 0) {
                    s.clear();
                    dateEditText.setText("");
                } else {
                    s.clear();
                    dateEditText.setText("");
                    dateEditText.setSelection(dateEditText.getText().toString().length());
                }

            } else if (s.length() == 2 && !dateSlashPending) {

                dateSlashPending = true;
                String str = s.toString();
                int parsedMonth = Integer.parseInt(str);
                if (parsedMonth <= 12) {
                    dateEditText.setText(dateEditText.getText().toString() + getString(R.string.dash));
                    dateEditText.setSelection(dateEditText.getText().toString().length());
                } else if (parsedMonth > 12) {
                    dateEditText.setText("");
                    dateEditText.setSelection(dateEditText.getText().toString().length());
                    s.clear();
                }

            } else if (s.length() == 1) {

                String st = s.toString();
                int parsedMonth = Integer.parseInt(st);
                if (parsedMonth > 1 && parsedMonth < 12) {
                    dateSlashPending = true;
                    dateEditText.setText("0" + dateEditText.getText().toString() + "/");
                    dateEditText.setSelection(dateEditText.getText().toString().length());

                }
            }
        }
    }

    /**
     * Besides enabling pay at full opacity, this clears the name error and hides the keyboard.
     */
    private void enablePayButton() {
        payButton.setEnabled(true);
        payButton.getBackground().setAlpha(255);
        wrongNameText.setVisibility(View.INVISIBLE);
        hideKeyboard(EnterCardActivity.this);
    }

    /**
     * Focus moves to the name field, and pay is dimmed to alpha 100 of 255 and disabled.
     */
    private void showNameError() {
        nameEditText.requestFocus();
        wrongNameText.setVisibility(View.VISIBLE);
        payButton.setEnabled(false);
        payButton.getBackground().setAlpha(100);
    }

    TextWatcher expiryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Any failure while formatting, such as non-digit text reaching parseInt, clears the
            // whole expiry field.
            try {
                autoFormatExpiry(editable);
            } catch (Exception e) {
                editable.clear();
            }
            Logger.log(String.valueOf(editable.length()));

            // For the MAES_REGEX brand an empty expiry enables pay directly. This path does not
            // check the name or cardValid.
            if (cardBrand.equals("MAES_REGEX") && editable.length() == 0) {

                enablePayButton();

            } else if (editable.length() > 4) {

                String last_two_digits = dateEditText.getText().toString().substring(editable.length() - 2);
                String month = dateEditText.getText().toString().substring(0, 2);
                int yer = 0;
                int mont = 0;
                try {
                    yer = Integer.parseInt(last_two_digits);
                    mont = Integer.parseInt(month);
                } catch (Exception e) {
                    Logger.log("Exception " + e);
                }

                if (month.equals("00") || month.equals("//")) {
                    showDateError();

                } else if (mont > 12) {

                    showDateError();

                } else if (yer < Calendar.getInstance().get(Calendar.YEAR) % 100) {

                    showDateError();

                } else if ((yer == Calendar.getInstance().get(Calendar.YEAR) % 100) && (mont < Calendar.getInstance().get(Calendar.MONTH) + 1)) {

                    showDateError();

                } else {

                    dateValid = true;
                    dateEditText.setTextColor(primaryTextColor);
                    // dateValid was just set, so this effectively tests cardValid. The name must
                    // also be present before pay is enabled.
                    if (dateValid && cardValid) {
                        if (nameEditText.getText().toString().isEmpty()) {
                            showNameError();
                        } else {
                            Logger.log("dateTextChangedWatcher > enable button " + dateEditText.getText().toString().substring(2, 3));
                            // A full date whose third character is not "/" is marked invalid and
                            // the field is cleared.
                            if (dateEditText.getText().toString().substring(2, 3).equals("/")) {
                                enablePayButton();
                            } else {

                                dateValid = false;
                                dateEditText.setText("");
                            }
                        }
                    } else {
                        payButton.setEnabled(false);
                        payButton.getBackground().setAlpha(100);
                    }
                }
            } else {
                // Any partial date is treated as not yet valid: normal colour and pay disabled,
                // without the error shake.
                dateValid = false;
                dateEditText.setTextColor(primaryTextColor);
                payButton.setEnabled(false);
                payButton.getBackground().setAlpha(100);
            }
        }
    };

    public TextWatcher cardNumberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String cardNumber = String.valueOf(cardEditText.getText());
            Logger.log(String.valueOf(editable.length()));
            String cardNoWithoutSpace = cardNumber.replaceAll("\\s", "");
            Logger.log("cardNoWithoutSpace length is " + cardNoWithoutSpace.length());
            // The brand is recomputed from the stripped digits on every edit, so the format and
            // length rules below follow the current prefix.
            cardBrand = CardTypeDetector.getCardType(cardNoWithoutSpace);
            Logger.log(cardBrand);
            cardValid = CardValidator.isValid(cardNoWithoutSpace);
            Logger.log("CARD is valid :" + cardValid);

            skipForMaestroText.setVisibility(View.GONE);
            AppUtils.setCardTypeImage(EnterCardActivity.this, cardTypeImage, cardBrand, false);
            // For the payuConfig wallet, dropping under seven characters (fewer than six digits in
            // four-digit groups) hides the recurring note and any BIN discount, because the
            // earlier bin data no longer fits.
            if (walletName.equals("PayU")) {
                if (editable.length() < 7) {
                    recurringText.setVisibility(View.INVISIBLE);
                    hideDiscount();
                }
            }
            try {
                // fetchCardBin checks the length itself and sends a request only at seven
                // characters. Its failures are logged here so that brand and length handling still
                // run.
                fetchCardBin(editable, cardNoWithoutSpace.trim());
            } catch (Exception e) {
                Logger.log("cardBinTask Exception " + e);
            }
            if ((cardBrand.equals("MAES_REGEX"))) {

                // When AppUtils.needsFormatting reports it with 23, 5 and a space, the text is
                // rebuilt from at most 19 digits in four-digit groups. Replacing the editable
                // starts this watcher again.
                if (AppUtils.needsFormatting(editable, 23, 5, ' ')) {
                    editable.replace(0, editable.length(), AppUtils.formatDigits(AppUtils.getDigits(editable, 19), 4, ' '));
                }

                // With four-digit groups, 19 to 21 characters means 16 to 18 digits. A valid
                // number here enables the date field, and pay depends only on the name, even if
                // the date is empty.
                if ((editable.length() > 18) && (editable.length() < 22)) {
                    Logger.log("Is Maestro length - " + editable.length() + " && card valid ? -" + cardValid);
                    skipForMaestroText.setVisibility(View.VISIBLE);
                    wrongCardText.setVisibility(View.INVISIBLE);

                    if (cardValid) {
                        wrongCardText.setVisibility(View.GONE);
                        dateEditText.setEnabled(true);
                        cardEditText.setTextColor(primaryTextColor);
                        if (nameEditText.getText().toString().isEmpty()) {
                            showNameError();
                       } else {
                            enablePayButton();
                        }
                    }

                } else if (editable.length() > 22) {

                    skipForMaestroText.setVisibility(View.VISIBLE);
                    wrongCardText.setVisibility(View.INVISIBLE);

                    if (cardValid) {
                        wrongCardText.setVisibility(View.GONE);
                        dateEditText.setEnabled(true);
                        cardEditText.setTextColor(primaryTextColor);
                        if (nameEditText.getText().toString().isEmpty()) {
                            showNameError();
                        } else {
                            enablePayButton();
                        }
                    } else {
                        skipForMaestroText.setVisibility(View.INVISIBLE);
                        wrongCardText.setVisibility(View.VISIBLE);
                        dateEditText.setEnabled(false);
                        cardEditText.startAnimation(shakeAnimation);
                        cardEditText.setTextColor(alertColor);
                        payButton.setEnabled(false);
                        payButton.getBackground().setAlpha(100);
                    }
                } else {
                    // Shorter MAES_REGEX input stays neutral: skip hint visible, no error, pay
                    // disabled.
                    skipForMaestroText.setVisibility(View.VISIBLE);
                    wrongCardText.setVisibility(View.INVISIBLE);
                    dateEditText.setEnabled(true);
                    cardEditText.setTextColor(primaryTextColor);
                    payButton.setEnabled(false);
                    payButton.getBackground().setAlpha(100);
                }
            } else {
                validateCardLength(editable, cardBrand);
            }
        }
    };

    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A name made only of spaces counts as empty and brings back the name error.
            if (nameEditText.getText().toString().replaceAll(" ", "").length() < 1) {
                showNameError();
            } else {

                // Reads as (MAES_REGEX and cardValid) or (cardValid and dateValid), the same two
                // states in which the other watchers enable pay.
                if (cardBrand.equals("MAES_REGEX") && cardValid || cardValid && dateValid) {
                    if (editable.length() >= 1) {
                        payButton.setEnabled(true);
                        payButton.getBackground().setAlpha(255);
                        wrongNameText.setVisibility(View.INVISIBLE);
                    }

                } else
                    wrongNameText.setVisibility(View.INVISIBLE);
            }

        }
    };

    private void readIntentExtras() {
        gson = new Gson();
        Intent intent = getIntent();
        userCardDetails = new UserCardDetails();
        paymentManager = PaymentApiClient.getInstance();
        // walletName must be present, because several methods call equals on it without a null
        // check.
        walletName = intent.getStringExtra("WALLET_NAME");
        authObject = intent.getParcelableExtra("AUTH_OBJECT");
        tpUser = intent.getParcelableExtra("TP_USER");
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        authTokenData = intent.getParcelableExtra("AUTH_TOKEN_RESPONSE");
        authRequestBody = intent.getStringExtra("AUTH_REQUEST_BODY");
        userTimesPoints = intent.getParcelableExtra("USER_TIMES_POINTS");
        couponResponseData = intent.getParcelableExtra("COUPON_RESPONSE_DATA");

        // Only the payuConfig wallet reads its config. Every other wallet name reads the
        // debit-token response, which registerConnectivityReceiver later uses for two of those
        // wallets.
        if (walletName.equals("PayU")) {
            payuConfig = (CPayuConfig) getIntent().getSerializableExtra("payuConfig");
        } else {
            mobikwikDebitTokenResponse = getIntent().getParcelableExtra("MobikwikDebitTokenResponse");
        }
    }

    private void bindViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_rl);
        cardTypeImage = (ImageView) findViewById(R.id.card_type_image);
        nameEditText = (TextInputEditText) findViewById(R.id.name_editText);
        cardEditText = (TextInputEditText) findViewById(R.id.card_editText);
        dateEditText = (TextInputEditText) findViewById(R.id.date_editText);
        payButton = (Button) findViewById(R.id.pay_button);
        wrongCardText = (TextView) findViewById(R.id.wrong_card_text);
        wrongNameText = (TextView) findViewById(R.id.wrong_name_text);
        recurringText = (TextView) findViewById(R.id.recurring_text);
        skipForMaestroText = (TextView) findViewById(R.id.skip_for_maestro_text);
        securityImage1 = (ImageView) findViewById(R.id.image1);
        securityImage2 = (ImageView) findViewById(R.id.image2);
        securityImage3 = (ImageView) findViewById(R.id.image3);
        securityImage4 = (ImageView) findViewById(R.id.image4);
        securityImage5 = (ImageView) findViewById(R.id.image5);
        subscriptionAmountText = (TextView) findViewById(R.id.subscription_amount_tv);
        headerDiscountText = (TextView) findViewById(R.id.header_discount_tv);
        discountedAmountText = (TextView) findViewById(R.id.discounted_amount_tv);
        discountIcon = (ImageView) findViewById(R.id.discount_iv);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Built once and reused. Each show call first checks that it is not already visible, so
        // repeated triggers do not show it again.
        connectivitySnackbar = Snackbar.make(parentLayout, getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
    }

    private void setupListeners() {
        payButton.setOnClickListener(this);
        dateEditText.addTextChangedListener(expiryWatcher);
        cardEditText.addTextChangedListener(cardNumberWatcher);
        nameEditText.addTextChangedListener(nameWatcher);
    }

    /**
     * Order matters: the progress dialog exists before any pay tap, the name prefill runs with pay
     * already disabled, and payableAmount is computed before showUpNavigation displays it.
     */
    private void installCrashHandler() {
        initProgressDialog();
        disablePayButton();
        fillNameFromUser();
        registerConnectivityReceiver();
        showUpNavigation();
        showRecurringText();
    }

    private void showRecurringText() {
        if (walletName.equals("PayU")) {
            // The text comes from the slot data under a key chosen by wallet. For the payuConfig
            // wallet the text is set but left hidden, because the bin lookup shows it only for
            // cards with recurring enabled.
            if(TPSDKUtil.regexResponseData!=null && TPSDKUtil.regexResponseData.getSlotData()!=null) {
                if(!TextUtils.isEmpty(TPSDKUtil.regexResponseData.getSlotData().get("PayUAddCardRecurringText"))) {

                    String text = TPSDKUtil.regexResponseData.getSlotData().get("PayUAddCardRecurringText");
                    recurringText.setText(text);
                }
            }
        } else {
            // Other wallets show the recurring note as soon as a non-empty text is present.
            if(TPSDKUtil.regexResponseData!=null && TPSDKUtil.regexResponseData.getSlotData()!=null) {
                if(!TextUtils.isEmpty(TPSDKUtil.regexResponseData.getSlotData().get("WalletAddCardRecurringText"))) {

                    String text = TPSDKUtil.regexResponseData.getSlotData().get("WalletAddCardRecurringText");
                    recurringText.setText(text);
                    recurringText.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void finishWithCancel() {
        setResult(141, new Intent());
        finish();
    }

    private void showUpNavigation() {
            // Shows payableAmount after the R.string.rs_2 prefix. hideDiscount calls this again to
            // undo showDiscount's amount.
            String amount = getString(R.string.rs_2) + payableAmount;
            subscriptionAmountText.setText(amount);
    }

    private void registerConnectivityReceiver() {
        // The points balance string is parsed as a double and cut toward zero. Example: "120.75"
        // gives 120.
        timesPointsUsed = (int) Double.parseDouble(userTimesPoints.getTimesPointBalance());
        int amount = (int) planDetails.getAmount();
        if (walletName.equals("PaytmWallet") || walletName.equals("MobiKwikWallet")) {
            // The two debit-token wallets take their wallet balance off the plan amount. Example:
            // plan 999 with balance 300 gives 699.
            amount = amount - (int)mobikwikDebitTokenResponse.getData().getBalanceamount();
        }
        // Continuing the example: 699 − 120 points = 579. The zero branch gives the same result as
        // subtracting 0.
        if (timesPointsUsed == 0) {
            payableAmount = amount;
        } else {
            payableAmount = amount - timesPointsUsed;
        }

        // A coupon with an empty subtype, or subtype CASHBACK, does not lower the amount. Any
        // other subtype subtracts its amount, so a 100 coupon takes 579 down to 479.
        if(!TextUtils.isEmpty(couponResponseData.getSubType()))
            if (!couponResponseData.getSubType().equals("CASHBACK")) {
                payableAmount -= couponResponseData.getAmount();
            }
    }

    private void focusDateAndDisablePay() {
        dateEditText.requestFocus();
        payButton.setEnabled(false);
        payButton.getBackground().setAlpha(100);
    }

    private void disablePayButton() {
        payButton.setEnabled(false);
        payButton.getBackground().setAlpha(100);
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void finishWithCancelled() {
        setResult(1, new Intent());
        finish();
    }

    private void fillNameFromUser() {
        String name;
        // The last name is left out when it is empty or the literal text "null". Setting the name
        // fires nameWatcher.
        if(!TextUtils.isEmpty(tpUser.getLastName()) && !tpUser.getLastName().equals("null")) {
            name = tpUser.getFirstName() + " " + tpUser.getLastName();
        } else {
            name = tpUser.getFirstName();
        }

        nameEditText.setText(name);
    }

    private void fetchCardBin(Editable editable, String cardNumber) {


        // Sends a request only when the formatted text is exactly seven characters: the first six
        // digits plus the group space. Each edit that lands on that length sends it again.
        if ((NetworkReceiver.isNetworkAvailable(getApplicationContext()) && editable.length() > 6) && (editable.length() < 8)) {
            // The BIN is sent as an int, so a leading zero is lost. Example: "012345" is sent as
            // 12345.
            int card_bin = Integer.parseInt(cardNumber.substring(0, 6));
            CardBinRequest cardBinRequest = new CardBinRequest();
            cardBinRequest.setBin(card_bin);

            final String json = gson.toJson(cardBinRequest, CardBinRequest.class);
            // The request carries the tag "CAR_BIN" and the same authRequestBody used by the other
            // calls.
            VolleyManager.getInstance(getApplicationContext()).sendRequest("CAR_BIN", 1, ApiConstants.cardBinUrl, json, authRequestBody, new JsonResponseCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The response is parsed twice: plainly for the status code, and through
                        // CardBinResponseDataAdapter for the card data. The status is then copied
                        // onto the adapter result.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(CardBinResponseData.class, new CardBinResponseDataAdapter())
                                .create();
                        PaymentResponse paymentResponse = gson.fromJson(response.toString(), PaymentResponse.class);
                        CardBinResponseData cardBinResponseData = gson.fromJson(response.toString(), CardBinResponseData.class);
                        cardBinResponseData.setStatusCode(paymentResponse.getStatusCode());

                        // Only status 2000 changes userCardDetails. Other statuses, and the
                        // onError path, leave the earlier values in place.
                        if (cardBinResponseData.getStatusCode() == 2000) {
                            userCardDetails.setIsDomestic(cardBinResponseData.getIsDomestic());
                            userCardDetails.setIssuingBank(cardBinResponseData.getIssuingBank());
                            userCardDetails.setCard_type(cardBinResponseData.getCardType());
                            userCardDetails.setCard_mode(cardBinResponseData.getCardCategory());
                            // The BIN cut from the number in onClick is replaced by the server's
                            // value until the next pay tap sets it again.
                            userCardDetails.setCard_bin(cardBinResponseData.getCard_bin());
                            userCardDetails.setReccuringEnabled(cardBinResponseData.isReccuringEnabled());
                            userCardDetails.setNativeOtpEnabled(cardBinResponseData.isNativeOtpEnabled());
                            userCardDetails.setCard_brand(cardBinResponseData.getCardType());
                            userCardDetails.setImageUrl(cardBinResponseData.getImageUrl());
                            userCardDetails.setAtmPinEnabled(cardBinResponseData.isAtmPinEnabled());
                            userCardDetails.setShowCardType(cardBinResponseData.isShowCardType());
                            userCardDetails.setDiscountText(cardBinResponseData.getDiscountText());
                            userCardDetails.setDiscountType(cardBinResponseData.getDiscountType());
                            userCardDetails.setBinDiscount(cardBinResponseData.getBinDiscount());
                            userCardDetails.setBinDiscountPercent(cardBinResponseData.getBinDiscountPercent());

                            if (walletName.equals("PayU")) {
                                // The recurring note is shown only when the server marks recurring
                                // as enabled and the text is still past six characters.
                                if ((cardBinResponseData.isReccuringEnabled() && editable.length() > 6) ) {
                                    recurringText.setVisibility(View.VISIBLE);
                                } else {
                                    recurringText.setVisibility(View.INVISIBLE);
                                }
                                //if discount is there
                                if (cardBinResponseData.getBinDiscount() > 0) {
                                    applyBinDiscount(cardBinResponseData.getCard_bin());
                                } else {
                                    hideDiscount();
                                }
                            }
                            Logger.log("CardBinResponseData " + cardBinResponseData);
                        }

                    } catch (Exception e) {
                        Logger.log("Exception : " + e);
                    }

                }

                @Override
                public void onError(String errorJson) {

                }
            });

        }
    }

    private void applyBinDiscount(String cardBin) {
        // The coupon is sent only when it is non-cashback with a non-empty gcId. Otherwise the
        // code stays empty.
        String couponCode = "";
        if(!TextUtils.isEmpty(couponResponseData.getSubType()))
            if (!couponResponseData.getSubType().equals("CASHBACK")) {
                if (!TextUtils.isEmpty(couponResponseData.getGcId())) {
                    couponCode = couponResponseData.getGcId();
                }
            }

        boolean reducePoints = timesPointsUsed != 0;

        // Repricing uses the plan, the BIN, the coupon and the points flag. A zero discount, any
        // status other than 2000, or an error all fall back to hideDiscount.
        paymentManager.getPaymentDetails(EnterCardActivity.this, planDetails, authObject, authRequestBody, cardBin, couponCode, reducePoints, new PaymentDetailsCallback() {
            @Override
            public void onSuccess(PaymentDetailsData paymentDetails) {
                if (paymentDetails.getStatusCode() == 2000) {
                    if (paymentDetails.getDiscount() > 0) {
                        showDiscount(paymentDetails);
                    } else {
                        hideDiscount();
                    }
                } else {
                    hideDiscount();
                }
            }

            @Override
            public void onError(String errorJson) {
                hideDiscount();
            }
        });
    }

    private void showDiscount(PaymentDetailsData paymentDetails) {
        // The header shows the discount text stored by the last bin lookup. The subscription
        // amount is struck through, and pgAmount becomes the main amount.
        headerDiscountText.setText(userCardDetails.getDiscountText());
        headerDiscountText.setVisibility(View.VISIBLE);
        String subAmount = getString(R.string.rs_2) + paymentDetails.getSubscriptionAmount();
        discountedAmountText.setText(subAmount);
        discountedAmountText.setPaintFlags(discountedAmountText.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);
        discountedAmountText.setVisibility(View.VISIBLE);
        String PgAmount = getString(R.string.rs_2) + paymentDetails.getPgAmount();
        subscriptionAmountText.setText(PgAmount);
        discountIcon.setVisibility(View.VISIBLE);
    }

    private void hideDiscount() {
        headerDiscountText.setVisibility(View.INVISIBLE);
        discountedAmountText.setVisibility(View.INVISIBLE);
        discountIcon.setVisibility(View.INVISIBLE);
        // Restoring the main amount from payableAmount undoes the pgAmount that showDiscount set.
        showUpNavigation();
    }

    private void loadThemeColors() {
        // The five security badges and the discount icon are loaded through the base class. Only
        // the discount icon is tinted.
        loadImage(securityImage1, ImageConstants.SECURITY_IMAGE1);
        loadImage(securityImage2, ImageConstants.SECURITY_IMAGE2);
        loadImage(securityImage3, ImageConstants.SECURITY_IMAGE3);
        loadImage(securityImage4, ImageConstants.SECURITY_IMAGE4);
        loadImage(securityImage5, ImageConstants.SECURITY_IMAGE5);
        loadImage(discountIcon, ImageConstants.DISCOUNT);
        tintImage(discountIcon);
    }

    private void initProgressDialog() {
        progressDialog = new LoadingDialog(this, false, true, new LoadingDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Cancelling the loader cancels requests tagged "CARD_VALIDATION" only while a pay
                // tap is waiting for its callback.
                if(payInProgress){
                    VolleyManager.getInstance(getApplicationContext()).cancelRequests("CARD_VALIDATION");
                    payInProgress = false;
                }

            }
        });
    }

    private void setupTitle() {
        setActionBarTitle(getString(R.string.add_card));
    }

    private void showMessage(String message) {
        Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public void validateCardLength(Editable editable, String cardBrand) {
        // Formatted length beyond which the number counts as complete
        int len = 16;
        // Rebuilt with AppUtils from at most 16 digits in four-digit groups when needsFormatting
        // reports it for 19, 5 and a space.
        if (AppUtils.needsFormatting(editable, 19, 5, ' '))
            editable.replace(0, editable.length(), AppUtils.formatDigits(AppUtils.getDigits(editable, 16), 4, ' '));
        // Each threshold is the formatted length beyond which the number is complete. With
        // four-digit groups: AMEX 15 digits give 18 characters (over 17), DINR 14 digits give 17
        // (over 16), and other brands 16 digits give 19 (over 18).
        switch (cardBrand) {
            case "AMEX_REGEX":
                len = 17;
                break;

            case "DINR_REGEX":
                break;

            default:
                len = 18;
        }

        skipForMaestroText.setVisibility(View.GONE);

        if (editable.length() > len) {
            if (cardValid) {
                wrongCardText.setVisibility(View.GONE);
                dateEditText.setEnabled(true);
                cardEditText.setTextColor(primaryTextColor);
                // A complete valid number with no date moves focus to the date. With a date
                // present, pay needs dateValid and a non-empty name.
                if (TextUtils.isEmpty(dateEditText.getText().toString())) {
                    focusDateAndDisablePay();
                } else {
                    if (dateValid) {
                        if (nameEditText.getText().toString().isEmpty()) {
                            showNameError();
                        } else {
                            enablePayButton();
                        }
                    } else {
                        focusDateAndDisablePay();
                    }
                }
            } else {
                // A complete but invalid number shakes the field, turns it the alert colour, and
                // locks the date field and pay.
                wrongCardText.setVisibility(View.VISIBLE);
                skipForMaestroText.setVisibility(View.INVISIBLE);
                dateEditText.setEnabled(false);
                cardEditText.startAnimation(shakeAnimation);
                cardEditText.setTextColor(alertColor);
                payButton.setEnabled(false);
                payButton.getBackground().setAlpha(100);
            }
        } else {
            // While incomplete, no error is shown and the date field stays usable, but pay stays
            // disabled.
            wrongCardText.setVisibility(View.GONE);
            dateEditText.setEnabled(true);
            cardEditText.setTextColor(primaryTextColor);
            payButton.setEnabled(false);
            payButton.getBackground().setAlpha(100);
        }
    }

    private void showDateError() {
        // Clearing dateValid here makes the later name and card checks keep pay disabled.
        dateEditText.startAnimation(shakeAnimation);
        dateEditText.setTextColor(alertColor);
        dateValid = false;
        payButton.setEnabled(false);
        payButton.getBackground().setAlpha(100);
    }

    private void startCvvActivity() {
        Intent intent = new Intent(EnterCardActivity.this, EnterCVVActivity.class);
        // Wallet-specific extras first: the payuConfig wallet passes its config, and the other two
        // pass the debit-token response.
        switch (walletName) {

            case "PayU":

                intent.putExtra("WALLET_NAME", "PayU");
                intent.putExtra("payuConfig", payuConfig);
                break;

            case "PaytmWallet":
                intent.putExtra("WALLET_NAME", "PaytmWallet");
                intent.putExtra("MobikwikDebitTokenResponse", mobikwikDebitTokenResponse);

                break;

            case "MobiKwikWallet":
                intent.putExtra("WALLET_NAME", "MobiKwikWallet");
                intent.putExtra("MobikwikDebitTokenResponse", mobikwikDebitTokenResponse);
                break;
        }

        intent.putExtra("TP_USER", tpUser);
        intent.putExtra("AUTH_OBJECT", authObject);
        intent.putExtra("USER_TIMES_POINTS", userTimesPoints);
        intent.putExtra("AUTH_TOKEN_RESPONSE", authTokenData);
        intent.putExtra("AUTH_REQUEST_BODY", authRequestBody);
        // userCardDetails carries the digits, expiry, name and bin-lookup fields gathered on this
        // screen.
        intent.putExtra("USER_CARD_DETAILS", userCardDetails);
        intent.putExtra("TP_PLAN_DETAILS", planDetails);
        intent.putExtra("COUPON_RESPONSE_DATA", couponResponseData);

        // Each wallet gets the request code that onActivityResult checks. Any other walletName
        // starts nothing, but the fade transition still runs.
        switch (walletName) {
            case "PayU":
                startActivityForResult(intent, 124);
                break;
            case "PaytmWallet":
                startActivityForResult(intent, 138);
                break;
            case "MobiKwikWallet":
                startActivityForResult(intent, 133);
                break;
        }

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void showCouponErrorDialog(){
        // The loader was already hidden in onSuccess. Hiding it again here is harmless.
        progressDialog.hideLoading();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.custom_dialog, null, false);
        mbkLogo = dialogView.findViewById(R.id.mbk_logo);
        balanceAmountText = dialogView.findViewById(R.id.balance_amount_text);
        moneyToBeAddedText = dialogView.findViewById(R.id.money_to_be_added_text);
        addAmountText = dialogView.findViewById(R.id.add_amount_text);
        cancelDialogButton = dialogView.findViewById(R.id.cancel_dialog_button);
        proceedDialogButton = dialogView.findViewById(R.id.proceed_dialog_button);


        balanceAmountText.setText(getString(R.string.pg_specific_error));
        moneyToBeAddedText.setVisibility(View.GONE);
        addAmountText.setVisibility(View.GONE);
        mbkLogo.setVisibility(View.GONE);

        // The AlertDialog is built on the first call only and cannot be closed by touching outside
        // it.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EnterCardActivity.this);
            builder.setView(dialogView);
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
        }

        cancelDialogButton.setText(getString(R.string.no));
        dialogView.findViewById(R.id.cancel_dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "No" only closes the dialog, so the coupon is kept and the user stays on this
                // screen.
                alertDialog.dismiss();
            }
        });

        proceedDialogButton.setText(getString(R.string.yes));
        dialogView.findViewById(R.id.proceed_dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Yes" drops the coupon by replacing it with an empty ValidateCouponResponseData,
                // then continues to the CVV screen without it.
                couponResponseData = new ValidateCouponResponseData();
                startCvvActivity();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // Logged each time the dialog is shown, with the user's uid from authObject.
        AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Add card Screen","coupon pg error shown","",authObject.getUid());

    }
}
