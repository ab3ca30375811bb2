/*
 * Shows the net-banking banks for the chosen payment route and runs the payment or wallet top-up
 * for the bank the user taps. onCreate reads the intent extras, builds the offline snackbar, works
 * out the order id and the amount to charge, creates the loading dialog, and fills the list from a
 * bank-code map. A tap on a "PayU" route initiates a payment, builds gateway post params, launches
 * the gateway and submits its response. A tap on a wallet route requests a top-up whose post URL
 * opens a web view, and the top-up is confirmed when that screen returns. Outcomes either open a
 * status screen through base-class fields that onResume can replay, or finish with a result code
 * for the caller.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.adapter.BankListAdapter;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CPaymentPostParams;
import com.bralatro.android.timesprimesdk.models.PostData;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.models.NBObject;
import com.bralatro.android.timesprimesdk.models.PayUPaymentParams;
import com.bralatro.android.timesprimesdk.models.PostData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.PayUPaymentLauncher;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.network.VolleyManager;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own list click and scroll listener, and as a connectivity listener so losing the
 * network raises the offline snackbar.
 */
public class MoreBankActivity extends BaseActivity2 implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ConnectivityListener {

    private String walletName;
    private GenericResponse genericResponse;
    private CPayuConfig payuConfig;
    private Gson gson;
    /**
     * Whole-unit amount to charge, set by calculateAmount; fractions are dropped by its int casts.
     */
    private int amount;
    private AuthTokenData authTokenData;
    private String authRequestBody;
    private PaymentApiClient transactionService;
    private SampleAuthObj authObj;
    private TPUser user;
    private TPUserTimesPoints timesPoints;
    private ValidateCouponResponseData couponResponse;
    private Snackbar snackbar;
    /**
     * Order id from the wallet token response; it stays null on the "PayU" route, where
     * genericResponse is never read from the intent.
     */
    private String topupOrderId;
    /**
     * The cancel listener in showProgress reads these flags to decide which tagged network request
     * to abort.
     */
    private boolean paymentInProgress = false, topupInProgress = false;
    /**
     * Replaced each time showProgress runs, so hide the current loader before calling showProgress
     * or the old dialog can no longer be reached.
     */
    private LoadingDialog progressDialog;
    private TPPlanDetails planDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_bank);
        showUpNavigation();
        // Reads every intent extra into fields; it must run before installCrashHandler, whose
        // steps dereference walletName, timesPoints, planDetails and couponResponse.
        loadThemeColors();
        // Only builds the offline snackbar, which needs R.id.parent_rl, so it has to come after
        // setContentView.
        registerConnectivityReceiver();
        // Derives the order id and amount, creates the loader, then fills the bank list.
        installCrashHandler();
    }

    /**
     * Order matters: calculateAmount may read genericResponse, and showProgress must create
     * progressDialog before any list tap calls showLoader on it.
     */
    private void installCrashHandler() {
        updateOrderId();
        calculateAmount();
        showProgress(true);
        lockPortraitBelowOreo();
    }

    private void updateOrderId() {
        // Copies the order id only when every level is present and non-empty; otherwise
        // topupOrderId keeps its previous value.
        if (genericResponse != null && genericResponse.getData() != null && !TextUtils.isEmpty(genericResponse.getData().getOrderId())) {
            topupOrderId = genericResponse.getData().getOrderId();
        }
    }

    /**
     * Example for a wallet route: plan 500, wallet balance 120, TimesPoints "50.0" and a 30
     * non-CASHBACK coupon give 500 - 120 = 380, then 380 - 50 = 330, then 330 - 30 = 300.
     */
    private void calculateAmount() {
        // The balance arrives as a string; parsing as double and casting truncates, so "49.9"
        // counts as 49.
        int timesPointBalance = (int) Double.parseDouble(timesPoints.getTimesPointBalance());
        int totalAmount = (int) planDetails.getAmount();
        // Only the two wallet routes subtract the balance already held in the wallet; on the
        // "PayU" route genericResponse is null and is not touched here.
        if (walletName.equals("PaytmWallet") || walletName.equals("MobiKwikWallet")) {
            totalAmount = totalAmount - (int) (genericResponse.getData().getBalanceamount());
        }
        // Both branches give the same result when the balance is 0; a non-zero balance is
        // subtracted as is.
        if (timesPointBalance == 0) {
            amount = totalAmount;
        } else {
            amount = totalAmount - timesPointBalance;
        }
        // CASHBACK coupons and coupons with an empty subtype leave the amount unchanged; every
        // other subtype takes its amount off.
        if (!TextUtils.isEmpty(couponResponse.getSubType()) && !couponResponse.getSubType().equals("CASHBACK"))
            amount = amount - couponResponse.getAmount();
    }

    /**
     * Builds a new LoadingDialog that passes cancellable and its negation to the constructor;
     * callers switch to false while a payment result is being submitted and back to true
     * afterwards.
     */
    private void showProgress(boolean cancellable) {
        progressDialog = new LoadingDialog(MoreBankActivity.this, cancellable, !cancellable,
                new LoadingDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        Logger.log("onCancel");
                        // If both flags were set, only the payment request is cancelled, and only
                        // the flag for the cancelled kind is cleared.
                        if (paymentInProgress) {
                            VolleyManager.getInstance(getApplicationContext()).cancelRequests("PAYMENT_INIT");
                            paymentInProgress = false;
                        } else if (topupInProgress) {
                            VolleyManager.getInstance(getApplicationContext()).cancelRequests("TOPUP");
                            topupInProgress = false;
                        }
                    }
                });
    }

    private void registerConnectivityReceiver() {
        // Long-duration snackbar anchored on parent_rl; the offline checks below reuse this single
        // instance and show it only when it is not already visible.
        snackbar = Snackbar
                .make(findViewById(R.id.parent_rl), getString(com.bralatro.android.timesprimesdk.R.string.internet_lost), Snackbar.LENGTH_LONG);
    }

    private void showUpNavigation() {
        // Sets the action bar title through the base class.
        setActionBarTitle("Select Bank");
    }

    private void lockPortraitBelowOreo() {
        // Fills the list from authTokenData's bank map on the "PayU" route, or from the wallet
        // token response on the two wallet routes; if neither condition holds, the list stays
        // empty.
        if (walletName.equals("PayU") && authTokenData != null) {
            Map<String, String> netbank = authTokenData.getNetBanksCode();
            // Keys are passed as codes and values as names; both come from the same map, so the
            // two lists stay aligned by position.
            showBankList(new ArrayList<>(netbank.keySet()), new ArrayList<String>(netbank.values()));
        } else if ((walletName.equals("PaytmWallet") || walletName.equals("MobiKwikWallet")) && genericResponse.getData() != null) {
            Map<String, String> netbank = genericResponse.getData().getNetBanksCode();
            showBankList(new ArrayList<>(netbank.keySet()), new ArrayList<String>(netbank.values()));
        }
    }

    private void loadThemeColors() {
        Intent intent = getIntent();
        gson = new Gson();
        transactionService = PaymentApiClient.getInstance();
        walletName = intent.getStringExtra("WALLET_NAME");
        authObj = intent.getParcelableExtra("AUTH_OBJECT");
        user = intent.getParcelableExtra("TP_USER");
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        authTokenData = intent.getParcelableExtra("AUTH_TOKEN_RESPONSE");
        authRequestBody = intent.getStringExtra("AUTH_REQUEST_BODY");
        timesPoints = intent.getParcelableExtra("USER_TIMES_POINTS");
        couponResponse = intent.getParcelableExtra("COUPON_RESPONSE_DATA");
        // Only the "PayU" route carries a gateway config; the other routes carry the wallet token
        // response instead, so one of these two fields is always left null.
        if (walletName.equals("PayU")) {
            payuConfig = (CPayuConfig) intent.getSerializableExtra("payuConfig");
        } else {
            genericResponse = intent.getParcelableExtra("MobikwikDebitTokenResponse");
        }
    }

    /**
     * The adapter gets the wallet name as well as both lists; onItemClick expects it to tag each
     * row view with a String code for the wallets and with an NBObject for "PayU".
     */
    private void showBankList(ArrayList<String> keyset, ArrayList<String> bankName) {
        ListView lv = findViewById(R.id.moreBanksList);
        BankListAdapter adapter = new BankListAdapter(walletName, keyset, bankName, this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(MoreBankActivity.this);
        lv.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Stores the status-screen state in base-class fields so onResume can show it again; the
     * screen opens now only if the activity is visible.
     */
    private void markPending(GenericResponse genericResponse, String bankCode) {
        animationEnabledDefault = true;
        titleText = "PENDING";
        subtitleText = bankCode;
        // The footer keeps its previous value when the response has no order id.
        if (genericResponse.getData() != null && !TextUtils.isEmpty(genericResponse.getData().getOrderId()))
            footerText = genericResponse.getData().getOrderId();
        if (BaseActivity2.isActivityVisible())
            AppUtils.showPaymentStatus(this, "PENDING", "NB", user, false, MoreBankActivity.this.footerText);
    }

    /**
     * Same bookkeeping as markPending, with an empty subtitle and no payment-mode label passed on.
     */
    private void markSuccess(GenericResponse genericResponse) {
        animationEnabledDefault = true;
        titleText = "SUCCESS";
        subtitleText = "";
        if (genericResponse.getData() != null && !TextUtils.isEmpty(genericResponse.getData().getOrderId()))
            footerText = genericResponse.getData().getOrderId();
        if (BaseActivity2.isActivityVisible())
            AppUtils.showPaymentStatus(this, "SUCCESS", "", user, false, MoreBankActivity.this.footerText);
    }

    /**
     * Builds a separate snackbar for each message, so it does not interfere with the shared
     * offline snackbar.
     */
    private void showMessage(String text) {
        Snackbar mSnackbar = Snackbar
                .make(findViewById(R.id.parent_rl), text, Snackbar.LENGTH_LONG);
        mSnackbar.show();
    }

    /**
     * Ends with RESULT_OK and an empty intent; callers use it for failed statuses and for parse
     * errors.
     */
    private void finishWithError() {
        Intent dataIntent = new Intent();
        setResult(RESULT_OK, dataIntent);
        finish();
    }

    /**
     * Fills gateway params from the payment-init response and user data, turns them into post
     * data, then hands control to the gateway launcher; the loader started by the list tap is
     * hidden on both branches.
     */
    private void startNetBankingPayment(GenericResponse genericResponse, String bankCode) {

        PayUPaymentParams payUPaymentParams = new PayUPaymentParams();

        String merchantKey = getString(R.string.payu_merchant_id);
        // User credentials take the form merchantKey:ssoid.
        String oneAuthTokenHeader = merchantKey + ":" + user.getSsoid();
        String emailId = user.getEmailId();

        payUPaymentParams.setBankcode(bankCode);
        payUPaymentParams.setHash(genericResponse.getData().getPaymentHash());
        // The int amount is widened to a double before formatting, so 300 is sent as "300.0".
        payUPaymentParams.setAmount(String.valueOf(Double.valueOf(amount)));
        payUPaymentParams.setSurl(genericResponse.getData().getCallback_url_success());
        payUPaymentParams.setFurl(genericResponse.getData().getCallback_url_failure());
        payUPaymentParams.setKey(merchantKey);
        payUPaymentParams.setTxnId(genericResponse.getData().getOrderId());
        payUPaymentParams.setProductInfo("product_info");

        payUPaymentParams.setFirstName(user.getFirstName());
        payUPaymentParams.setPhone(authObj.getMobNo());
        payUPaymentParams.setUserCredentials(oneAuthTokenHeader);
        payUPaymentParams.setEmail(emailId);

        payUPaymentParams.setUdf1("udf1");
        payUPaymentParams.setUdf2("udf2");
        payUPaymentParams.setUdf3("udf3");
        payUPaymentParams.setUdf4("udf4");
        payUPaymentParams.setUdf5("udf5");

        try {
            Logger.log("makePaymentByNB PaymentParams: " + new Gson().toJson(payUPaymentParams));
            CPaymentPostParams cPaymentPostParams = new CPaymentPostParams(getApplicationContext(), payUPaymentParams, "NB");
            // A code of 0 lets the payment go on and result carries the post data; any other code
            // shows result as a toast and the user stays on the list.
            PostData postData = cPaymentPostParams.getPaymentPostParams(false);
            if (postData.getCode() == 0) {
                progressDialog.hideLoader();
                payuConfig.setData(postData.getResult());
                // The gateway's response string is passed to submitPayUResponse, which makes the
                // server confirm the payment.
                PayUPaymentLauncher.getInstance(this).launchPayU(MoreBankActivity.this, payuConfig, genericResponse, payUPaymentParams, new PayUPaymentLauncher.PayUCallback() {
                    @Override
                    public void onResult(String response) {
                        submitPayUResponse(response);
                    }

                    @Override
                    public void onBackApproved() {

                    }
                });
            } else {
                progressDialog.hideLoader();
                Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ce) {
            // Exceptions are only logged, so no message reaches the user on this path.
            Logger.log("CustomBrowser Exception: " + ce);
        }
    }

    /**
     * Asks the server for a top-up of the current amount for the tapped bank; a usable response
     * opens the wallet's web view, and its result comes back through onActivityResult.
     */
    public void startWalletTopup(final String walletName, final String bankCode) {

        double amount = this.amount;
        // Formatted as a double, so 300 becomes "300.0".
        String topUpamount = String.valueOf(amount);

        topupInProgress = true;

        transactionService.topUpWallet(MoreBankActivity.this, topUpamount, authTokenData, topupOrderId, authObj, walletName, authRequestBody, bankCode, "NB", null, new JsonResponseCallback() {
            @Override
            public void onResponse(final JSONObject response) {
                progressDialog.hideLoader();
                try {
                    int statusCode = response.getInt("statusCode");
                    // Needs status 2000 and a non-empty data.postUrl; a missing key throws
                    // JSONException and falls to the generic error message.
                    if (statusCode == 2000 && !TextUtils.isEmpty(response.getJSONObject("data").getString("postUrl"))) {
                        if (walletName.equals("MobiKwikWallet")) {
                            String url = response.getJSONObject("data").getString("postUrl");
                            Intent intent = new Intent(MoreBankActivity.this, MobikwikWebView.class);
                            intent.putExtra("url", url);
                            intent.putExtra("TP_USER", user);
                            // Request code 127 routes the web view result to submitWalletTopup in
                            // onActivityResult.
                            startActivityForResult(intent, 127);

                        } else if (walletName.equals("PaytmWallet")) {
                            String url = response.getJSONObject("data").getString("postUrl");
                            String postParams = response.getJSONObject("data").getJSONObject("postParams").toString();
                            String callbackurlSuccess = response.getJSONObject("data").getString("callback_url_success");
                            String callbackurlCancel = response.getJSONObject("data").getString("callback_url_cancel");
                            String callbackURLFailure = response.getJSONObject("data").getString("callback_url_failure");
                            Intent intent = new Intent(MoreBankActivity.this, PaytmTopupWebView.class);
                            intent.putExtra("WALLET_NAME", "PaytmWallet");
                            intent.putExtra("url", url);
                            intent.putExtra("POSTPARAMS", postParams);
                            intent.putExtra("callback_url_success", callbackurlSuccess);
                            intent.putExtra("callback_url_cancel", callbackurlCancel);
                            intent.putExtra("callback_url_failure", callbackURLFailure);
                            intent.putExtra("TP_USER", user);
                            // Request code 128 leads to finishWithError when that screen returns
                            // RESULT_OK.
                            startActivityForResult(intent, 128);

                        }
                    } else {
                        // Any other status shows the server's description on a snackbar.
                        String statusDescription = response.getString("description");
                        showMessage(statusDescription);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage(getString(com.bralatro.android.timesprimesdk.R.string.error_message));
                }
            }

            @Override
            public void onError(String json) {
                progressDialog.hideLoader();
                // When offline, only the snackbar is shown, and the response body is not parsed.
                if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                    if (snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE)
                        snackbar.show();
                } else {

                    try {
                        GenericResponse errorResponse = gson.fromJson(json, GenericResponse.class);
                        // Statuses 1017 and 1021 close the screen with result 141; any other
                        // status shows the description, and an unparseable body shows the generic
                        // error.
                        if (errorResponse.getStatusCode() == 1017
                                || errorResponse.getStatusCode() == 1021) {
                            finishWithRedirect();
                        } else {
                            String responseMesage = errorResponse.getDescription();
                            showMessage(responseMesage);
                        }
                    } catch (Exception e) {
                        showMessage(getString(com.bralatro.android.timesprimesdk.R.string.error_message));
                        Logger.log("Exception " + e);
                    }
                    topupInProgress = false;
                }
            }
        });
    }

    private void payWithBank(final String bankCode, final String bankName) {
        paymentInProgress = true;
        // Initiates a "PayU" net-banking payment with the tapped bank code and name plus the
        // coupon, TimesPoints and plan data; a 2000 response moves on to building gateway params.
        transactionService.initiatePayment(MoreBankActivity.this, authTokenData, "PayU", "", authObj, user, authRequestBody, timesPoints, planDetails, true, bankName, null, bankCode, "NON_NATIVE", couponResponse, false, false, "", "", null, new PaymentCallback() {
            @Override
            public void onSuccess(GenericResponse genericResponse) {
                int statusCode = genericResponse.getStatusCode();
                if (statusCode != 2000) {
                    progressDialog.hideLoader();
                    String message = genericResponse.getDescription();
                    showMessage(message);
                } else {
                    // The loader stays up here; startNetBankingPayment hides it once the post
                    // params are built.
                    startNetBankingPayment(genericResponse, bankCode);
                }
                paymentInProgress = false;
            }

            @Override
            public void onError(String json) {
                progressDialog.hideLoader();
                if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                    if (snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE)
                        snackbar.show();

                } else {
                    try {
                        GenericResponse errorResponse = gson.fromJson(json, GenericResponse.class);
                        int statusCode = errorResponse.getStatusCode();
                        if (statusCode == 1017
                                || statusCode == 1021) {
                            finishWithRedirect();
                        } else if (statusCode == 1082) {
                            String errorMessage = errorResponse.getDescription();
                            showMessage(errorMessage);
                            couponResponse = new ValidateCouponResponseData();
                            calculateAmount();
                        } else {
                            showMessage(getString(com.bralatro.android.timesprimesdk.R.string.error_message));
                        }
                    } catch (Exception e) {
                        Logger.log("Exception : " + e);
                        showMessage(getString(com.bralatro.android.timesprimesdk.R.string.error_message));
                    }
                    paymentInProgress = false;
                }
            }
        });
    }

    /**
     * Closes with result code 141; onActivityResult also forwards a 141 from a child screen
     * through here.
     */
    private void finishWithRedirect() {
        Intent dataIntent = new Intent();
        setResult(141, dataIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.log("request " + requestCode + " & result code " + resultCode);
        // Result codes 150, 151 and 141 are forwarded to the caller before the request code is
        // looked at, whichever child screen returned them.
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        } else if (resultCode == 141) {
            finishWithRedirect();
        } else if (requestCode == 127) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK from the 127 web view goes on to confirm the top-up; any other
                // result leaves the user on the list.
                progressDialog.showLoader();
                MBKTopupResponseRequest response = intent.getExtras().getParcelable("MBKTopupResponseRequest");
                submitWalletTopup(response);
            }
        } else if (requestCode == 128) {
            if (resultCode == RESULT_OK) {
                finishWithError();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a coupon amount of 0, the coupon data goes back to the caller with result 159;
        // otherwise back behaves normally and no coupon data is returned.
        if (couponResponse.getAmount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("COUPON_RESPONSE_DATA", couponResponse);
            setResult(159, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Swaps in a loader built with showProgress(false) while the gateway response is confirmed,
     * and restores the showProgress(true) loader once a result or parse error arrives.
     */
    private void submitPayUResponse(String payuResponse) {
        progressDialog.hideLoader();
        showProgress(false);
        progressDialog.showLoader();

        transactionService.proceedToPay(
                MoreBankActivity.this,
                authTokenData,
                "PayU",
                payuResponse,
                "",
                "",
                "",
                "",
                "",
                "",
                authRequestBody,
                "NON_NATIVE",
                false,
                "",
                new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse genericResponse) {
                        progressDialog.hideLoader();
                        int statusCode = genericResponse.getStatusCode();
                        if (statusCode != 2000) {
                            // Status 3000 shows the pending screen with "NB"; other non-2000
                            // statuses end through finishWithError.
                            if (statusCode == 3000) {
                                markPending(genericResponse, "NB");
                            } else {
                                finishWithError();
                            }
                        } else {
                            markSuccess(genericResponse);
                        }
                        // Runs after the status screen or finish call, so later taps use a loader
                        // built with showProgress(true) again.
                        showProgress(true);
                    }

                    @Override
                    public void onError(String json) {
                        progressDialog.hideLoader();
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE)
                                snackbar.show();

                        } else {
                            try {
                                GenericResponse errorResponse = gson.fromJson(json, GenericResponse.class);
                                int statusCode = errorResponse.getStatusCode();
                                if (statusCode == 1017
                                        || statusCode == 1021) {
                                    finishWithRedirect();
                                } else {
                                    finishWithError();
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                finishWithError();
                            }
                            showProgress(true);
                        }
                    }
                }
        );
    }

    /**
     * Confirms a wallet top-up using the web view's result, the order id from the token response
     * and the user's uid; its outcome handling mirrors submitPayUResponse.
     */
    private void submitWalletTopup(MBKTopupResponseRequest response) {
        progressDialog.hideLoader();
        showProgress(false);
        progressDialog.showLoader();
        transactionService.confirmTopUp(
                MoreBankActivity.this,
                authTokenData,
                walletName,
                null,
                authRequestBody,
                response,
                topupOrderId,
                authObj.getUid(),
                new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse genericResponse) {
                        progressDialog.hideLoader();
                        int statusCode = genericResponse.getStatusCode();
                        if (statusCode != 2000) {
                            if (statusCode == 3000) {
                                // This local shadows the field, so the field is read through
                                // MoreBankActivity.this; it stays null for any wallet other than
                                // the two listed.
                                String walletName = null;
                                if (MoreBankActivity.this.walletName.equals("MobiKwikWallet")) {
                                    walletName = "MBK";
                                } else if (MoreBankActivity.this.walletName.equals("PaytmWallet")) {
                                    walletName = "Paytm";
                                }
                                markPending(genericResponse, walletName);
                            } else {
                                finishWithError();
                            }
                        } else {
                            markSuccess(genericResponse);
                        }
                        showProgress(true);
                    }

                    @Override
                    public void onError(String json) {
                        progressDialog.hideLoader();
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE)
                                snackbar.show();

                        } else {
                            try {
                                GenericResponse errorResponse = gson.fromJson(json, GenericResponse.class);
                                int statusCode = errorResponse.getStatusCode();
                                if (statusCode == 1017
                                        || statusCode == 1021) {
                                    finishWithRedirect();
                                } else {
                                    finishWithError();
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                finishWithError();
                            }
                            showProgress(true);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Offline taps only raise the snackbar; online taps show the loader first and then send
        // the tap to the flow for walletName.
        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            if (snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE)
                snackbar.show();
        } else {
            progressDialog.showLoader();
            switch (walletName) {
                case "MobiKwikWallet":
                    // On the wallet routes the row tag is the bank code string itself.
                    startWalletTopup("MobiKwikWallet", (String) view.getTag());
                    break;
                case "PaytmWallet":
                    startWalletTopup("PaytmWallet", (String) view.getTag());
                    break;
                case "PayU":
                    // On the "PayU" route the tag is an NBObject; a null tag skips both the
                    // payment and the analytics event, and the loader stays up.
                    NBObject nbObject = (NBObject) view.getTag();
                    if (nbObject != null) {
                        String bankCode = nbObject.getBank_code();
                        String bankName = nbObject.getBank_name();
                        payWithBank(bankCode, bankName);

                        // Sent right after the asynchronous payment request, so the event is
                        // logged whatever that request's outcome.
                        AnalyticsTracker.getInstance(MoreBankActivity.this)
                                .sendLabelEvent("Payments Page", "Netbanking", "Bank Selected: " + bankName, authObj.getUid());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onConnectionEvent(this);
        // Shows the status screen again when markPending or markSuccess ran while the activity was
        // not visible and the fields set there are still in place.
        if (BaseActivity2.isActivityVisible() && animationEnabledDefault) {
            AppUtils.showPaymentStatus(this, titleText, subtitleText, user, false, footerText);
        }
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Only a lost connection while visible raises the snackbar; reconnecting does not hide it.
        if (BaseActivity2.isActivityVisible() && !connected) {
            if (snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE)
                snackbar.show();
        }
    }
}
