/*
 * Reads everything it needs from the intent once, in onCreate, and keeps it in fields. The pay
 * button checks the CVV, stores it on the card details and shows the loader, then branches on
 * walletName. The PayU path runs initiatePayment, launchPayU and submitPayUResult in turn, each
 * started by the callback of the step before. The wallet path runs topUpWallet, opens the wallet's
 * page for a result, then confirms the top-up in onActivityResult. Both paths end in the callback
 * built by verdict, and every server callback hides the loader that the click or the submit
 * showed.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CPaymentPostParams;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.models.PayUPaymentParams;
import com.bralatro.android.timesprimesdk.models.PostData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.UserCardDetails;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.PayUPaymentLauncher;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.utils.AppUtils;

import org.json.JSONObject;

/**
 * Asks the CVV of a card and pays the plan with it. PayU cards go through the payment init, the
 * PayU page and the payment server's verdict; wallet cards top the wallet up through its page,
 * then the payment server confirms the top-up.
 * Results: 150 paid, 151 pending (through the final screen), RESULT_OK ended unpaid, 141 the
 * server asks to start over, 1 cancelled.
 */
public class EnterCVVActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Tags the wallet page's result, so onActivityResult confirms only top-ups that come back
     * under this code.
     */
    private static final int WALLET_TOPUP_REQUEST = 127;

    /**
     * "PayU" selects the PayU path; any other value is treated as a wallet, and "PaytmWallet" gets
     * its own page.
     */
    private String walletName;
    /**
     * Set by topUpWallet, empty when the debit token has no data, and sent with the top-up
     * confirmation.
     */
    private String orderId;
    private CPayuConfig payuConfig;
    private GenericResponse debitTokenResponse;
    private TPUser user;
    private SampleAuthObj authObject;
    private TPUserTimesPoints userTimesPoints;
    private AuthTokenData authTokenData;
    private String authRequestBody;
    private UserCardDetails cardDetails;
    private TPPlanDetails planDetails;
    /**
     * Never null after onCreate, because payableAmount and initiatePayment read it without a null
     * check.
     */
    private ValidateCouponResponseData couponResponseData;
    private EditText cvvEditText;
    private TextView errorText;
    private com.bralatro.android.timesprimesdk.views.LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_cvv);
        Intent intent = getIntent();
        walletName = intent.getStringExtra("WALLET_NAME");
        // Only one of payuConfig and debitTokenResponse is read, so the other stays null, and each
        // is used only on its own path.
        if ("PayU".equals(walletName)) {
            payuConfig = (CPayuConfig) intent.getSerializableExtra("payuConfig");
        } else {
            debitTokenResponse = intent.getParcelableExtra("MobikwikDebitTokenResponse");
        }
        user = intent.getParcelableExtra("TP_USER");
        authObject = intent.getParcelableExtra("AUTH_OBJECT");
        userTimesPoints = intent.getParcelableExtra("USER_TIMES_POINTS");
        authTokenData = intent.getParcelableExtra("AUTH_TOKEN_RESPONSE");
        authRequestBody = intent.getStringExtra("AUTH_REQUEST_BODY");
        cardDetails = intent.getParcelableExtra("USER_CARD_DETAILS");
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        couponResponseData = intent.getParcelableExtra("COUPON_RESPONSE_DATA");
        if (couponResponseData == null) couponResponseData = new ValidateCouponResponseData();

        TextView cardNumberText = findViewById(R.id.card_number_text);
        cvvEditText = findViewById(R.id.cvv_edit_text);
        errorText = findViewById(R.id.cvv_error_text);
        Button payButton = findViewById(R.id.cvv_pay_button);
        // Shows the stored card number, or nothing when the card or its number is missing.
        cardNumberText.setText(cardDetails != null && cardDetails.getCard_no() != null ? cardDetails.getCard_no() : "");
        payButton.setOnClickListener(this);
        loadingDialog = new com.bralatro.android.timesprimesdk.views.LoadingDialog(this, false, true, null);
    }

    @Override
    public void onClick(View view) {
        String cvv = cvvEditText.getText().toString().trim();
        // AMEX cards need exactly four digits and other cards three: "123" passes for another card
        // but not for AMEX, and "12a" never passes.
        boolean amex = cardDetails != null && "AMEX".equalsIgnoreCase(cardDetails.getCard_brand());
        if (!cvv.matches(amex ? "\\d{4}" : "\\d{3}")) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.error_message));
            return;
        }
        errorText.setVisibility(View.GONE);
        // The card details must have come with the intent, because this line and both payment
        // paths read them.
        cardDetails.setCard_cvv(cvv);
        // On each path, the callbacks hide this loader whatever the outcome.
        loadingDialog.showLoader();
        if ("PayU".equals(walletName)) {
            payWithPayU();
        } else {
            topUpWallet();
        }
    }

    private void payWithPayU() {
        PaymentApiClient.getInstance().initiatePayment(this, authTokenData, "PayU", cardDetails.getCard_token(), authObject, user, authRequestBody,
                userTimesPoints, planDetails, false, null, cardDetails, "NON_NATIVE", "NON_NATIVE", couponResponseData,
                false, false, "", couponResponseData.getGcId(), null, new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse response) {
                        // Only status 2000 with data continues; the order id, hash and callback
                        // addresses needed for PayU come from that data.
                        if (response.getStatusCode() == 2000 && response.getData() != null) {
                            launchPayU(response);
                        } else {
                            loadingDialog.hideLoader();
                            showError(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        loadingDialog.hideLoader();
                        // With endUnpaid false, errors other than 1017 and 1021 stay on screen, so
                        // the user can try again.
                        handleServerError(errorMessage, false);
                    }
                });
    }

    private void launchPayU(GenericResponse response) {
        PayUPaymentParams params = new PayUPaymentParams();
        // The merchant key from resources; it is also joined with the user's ssoid as "key:ssoid"
        // for the user credentials below.
        params.setKey(getString(R.string.payu_merchant_id));
        params.setTxnId(response.getData().getOrderId());
        params.setHash(response.getData().getPaymentHash());
        params.setAmount(String.valueOf(payableAmount(false)));
        params.setSurl(response.getData().getCallback_url_success());
        params.setFurl(response.getData().getCallback_url_failure());
        params.setProductInfo("product_info");
        params.setFirstName(user.getFirstName());
        params.setEmail(user.getEmailId());
        params.setPhone(authObject.getMobNo());
        params.setCardToken(cardDetails.getCard_token());
        params.setCardNumber(cardDetails.getCard_no());
        params.setNameOnCard(cardDetails.getName_on_card());
        params.setExpiryMonth(cardDetails.getExpiry_month());
        params.setExpiryYear(cardDetails.getExpiry_year());
        params.setCvv(cardDetails.getCard_cvv());
        params.setUserCredentials(getString(R.string.payu_merchant_id) + ":" + user.getSsoid());
        // A code of 0 means the result holds the post data; any other code means the result holds
        // an error message, which is shown below.
        PostData postData = new CPaymentPostParams(getApplicationContext(), params, cardDetails.getCard_mode()).getPaymentPostParams(false);
        // Hidden on both outcomes below, before the page is launched or the error is shown.
        loadingDialog.hideLoader();
        if (postData.getCode() != 0) {
            showError(postData.getResult());
            return;
        }
        payuConfig.setData(postData.getResult());
        // onResult hands PayU's answer to submitPayUResult; onBackApproved does nothing, so
        // backing out leaves this screen open with the loader hidden.
        PayUPaymentLauncher.getInstance(this).launchPayU(this, payuConfig, response, params, new PayUPaymentLauncher.PayUCallback() {
            @Override
            public void onResult(String payuResult) {
                submitPayUResult(payuResult);
            }

            @Override
            public void onBackApproved() {
            }
        });
    }

    /** What the payment init asked for: the plan amount less the points and a coupon that is not CASHBACK; whole: plan and points each as a whole number, as the add-money screen counts. */
    private double payableAmount(boolean whole) {
        // A balance that is null or not a number throws here, on either path.
        double points = Double.parseDouble(userTimesPoints.getTimesPointBalance());
        // For a 499.9 plan and 99.5 points, the fractional form gives 400.4 and the whole form
        // gives 499 - 99 = 400.
        double amount = whole ? (int) planDetails.getAmount() - (int) points : planDetails.getAmount() - points;
        // A coupon worth 50 with any non-empty subtype other than CASHBACK turns 400.4 into 350.4;
        // a CASHBACK coupon or an empty subtype leaves the amount unchanged.
        if (!TextUtils.isEmpty(couponResponseData.getSubType()) && !couponResponseData.getSubType().equals("CASHBACK")) {
            amount -= couponResponseData.getAmount();
        }
        return amount;
    }

    /** The payment server's verdict on what PayU answered. */
    private void submitPayUResult(String payuResult) {
        // Shown again because launchPayU hid it before the page opened; the verdict callback hides
        // it.
        loadingDialog.showLoader();
        PaymentApiClient.getInstance().proceedToPay(this, authTokenData, "PayU", payuResult, "", "", "", "", "", "",
                authRequestBody, "NON_NATIVE", false, "", verdict("Card", false));
    }

    /**
     * 2000 paid, 3000 pending (paid by the given method), else ended unpaid. A failed top-up confirmation ends as the
     * bank top-up's does: with no network it stays with its message, else 1017/1021 end with 141 and the rest unpaid.
     */
    private PaymentCallback verdict(final String pendingMethod, final boolean topUpConfirmation) {
        // Serves both the PayU verdict and the wallet top-up confirmation; pendingMethod is used
        // only by the pending status screen.
        return new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse response) {
                        loadingDialog.hideLoader();
                        // This local variable shadows the orderId field, which keeps the top-up's
                        // id.
                        String orderId = response.getData() != null ? response.getData().getOrderId() : "";
                        if (response.getStatusCode() == 2000) {
                            AppUtils.showPaymentStatus(EnterCVVActivity.this, "SUCCESS", "", user, false, orderId);
                        } else if (response.getStatusCode() == 3000) {
                            AppUtils.showPaymentStatus(EnterCVVActivity.this, "PENDING", pendingMethod, user, false, orderId);
                        } else {
                            finishUnpaid();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        loadingDialog.hideLoader();
                        // For the PayU verdict the flag is always false, so its errors stay on
                        // screen.
                        handleServerError(errorMessage, topUpConfirmation && NetworkReceiver.isNetworkAvailable(getApplicationContext()));
                    }
                };
    }

    /** Wallet cards add what the wallet lacks (the payable amount less its balance, as the add-money screen counts it) on the wallet's own page. */
    private void topUpWallet() {
        // A missing debit token or missing data gives an empty order id and a zero balance.
        orderId = debitTokenResponse != null && debitTokenResponse.getData() != null ? debitTokenResponse.getData().getOrderId() : "";
        int balance = debitTokenResponse != null && debitTokenResponse.getData() != null ? (int) debitTokenResponse.getData().getBalanceamount() : 0;
        // Both terms are cut to whole numbers first: a payable 400 and a balance of 150.7 give 400
        // - 150 = 250, sent as "250.0".
        PaymentApiClient.getInstance().topUpWallet(this, String.valueOf((double) ((int) payableAmount(true) - balance)), authTokenData, orderId, authObject,
                walletName, authRequestBody, cardDetails.getCard_token(), "CARD", cardDetails, new JsonResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingDialog.hideLoader();
                        try {
                            // Missing keys in the data throw JSONException, which the catch below
                            // turns into the generic message.
                            if (response.getInt("statusCode") == 2000) {
                                JSONObject data = response.getJSONObject("data");
                                Intent intent;
                                // The Paytm page also needs the post params and the success,
                                // cancel and failure callback addresses; the other wallet page
                                // gets only the post address and the user, which are added for
                                // both below.
                                if ("PaytmWallet".equals(walletName)) {
                                    intent = new Intent(EnterCVVActivity.this, PaytmTopupWebView.class);
                                    intent.putExtra("WALLET_NAME", "PaytmWallet");
                                    intent.putExtra("POSTPARAMS", data.getJSONObject("postParams").toString());
                                    intent.putExtra("callback_url_success", data.getString("callback_url_success"));
                                    intent.putExtra("callback_url_cancel", data.getString("callback_url_cancel"));
                                    intent.putExtra("callback_url_failure", data.getString("callback_url_failure"));
                                } else {
                                    intent = new Intent(EnterCVVActivity.this, MobikwikWebView.class);
                                }
                                intent.putExtra("url", data.getString("postUrl"));
                                intent.putExtra("TP_USER", user);
                                // The page's result comes back to onActivityResult under
                                // WALLET_TOPUP_REQUEST.
                                startActivityForResult(intent, WALLET_TOPUP_REQUEST);
                            } else {
                                // Any other status shows the server's description, or the generic
                                // message when that description is empty.
                                showError(response.optString("description"));
                            }
                        } catch (Exception e) {
                            Logger.log("Exception : wallet top-up " + e);
                            showError(getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        loadingDialog.hideLoader();
                        handleServerError(errorMessage, false);
                    }
                });
    }

    /**
     * Status 1017 or 1021 always ends with 141, whatever endUnpaid says; other errors either end
     * unpaid or stay on screen, depending on that flag.
     */
    private void handleServerError(String errorJson, boolean endUnpaid) {
        try {
            // A body that is not valid JSON throws and lands in the catch, which follows the same
            // flag but shows the generic message.
            GenericResponse error = new Gson().fromJson(errorJson, GenericResponse.class);
            if (error != null && (error.getStatusCode() == 1017 || error.getStatusCode() == 1021)) {
                setResult(141, new Intent());
                finish();
                return;
            }
            if (endUnpaid) finishUnpaid(); else showError(error != null ? error.getDescription() : null);
        } catch (Exception e) {
            if (endUnpaid) finishUnpaid(); else showError(null);
        }
    }

    /**
     * Keeps the screen open; an empty or null message falls back to the generic error text.
     */
    private void showError(String message) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(TextUtils.isEmpty(message) ? getString(R.string.error_message) : message);
    }

    private void finishUnpaid() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paid or pending results from any screen this one started are passed up unchanged, and
        // this screen closes.
        if (resultCode == 150 || resultCode == 151) {
            setResult(resultCode, new Intent());
            finish();
        } else if (requestCode == WALLET_TOPUP_REQUEST && resultCode == RESULT_OK) {
            // the wallet's page completed: the payment server confirms the top-up, as the bank top-up does
            loadingDialog.showLoader();
            // The page must return RESULT_OK, and its data carries the top-up response. The
            // pending method is "Paytm" for PaytmWallet, "MBK" for MobiKwikWallet and null for any
            // other wallet.
            PaymentApiClient.getInstance().confirmTopUp(this, authTokenData, walletName, null, authRequestBody,
                    (MBKTopupResponseRequest) data.getParcelableExtra("MBKTopupResponseRequest"), orderId, authObject.getUid(),
                    verdict("PaytmWallet".equals(walletName) ? "Paytm" : "MobiKwikWallet".equals(walletName) ? "MBK" : null, true));
        } else if (requestCode == WALLET_TOPUP_REQUEST) {
            // Any other result from the wallet page, such as a cancel, ends unpaid.
            finishUnpaid();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so leaving this way always reports a cancel.
        setResult(1, new Intent());
        finish();
    }
}
