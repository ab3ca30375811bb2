/*
 * Lists the wallets offered in the auth token data and works out the payable amount. That amount
 * is the plan amount, less the times points balance, less any coupon that is not a cashback.
 * Tapping a row runs onWalletClicked and then selectWallet, which either shows the coupon error
 * dialog, fetches a wallet token (requestWalletToken, then payWithWallet) or pays directly.
 * Replies lead to a success or pending status, the add-money screen, the phone OTP screen, or a
 * PayZapp request whose result comes back through onActivityResult into handlePayzappResult. All
 * outcomes reach the caller through setResult: RESULT_OK with PAYMENT_METHOD, 141 for cancel, 150
 * and 151 passed through from child screens, or 159 carrying coupon data.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltelix.wibmo.sdk.inapp.pojo.CustomerInfo;
import com.meltelix.wibmo.sdk.inapp.pojo.MerchantInfo;
import com.meltelix.wibmo.sdk.inapp.pojo.TransactionInfo;
import com.meltelix.wibmo.sdk.inapp.pojo.WPayInitRequest;
import com.meltelix.wibmo.sdk.inapp.pojo.WPayResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.GetAllWalletBalanceResponseData;
import com.bralatro.android.timesprimesdk.models.OfferDetail;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.utils.AcceptAllCallback;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.ArrayList;

public class MoreWalletActivity extends BaseActivity2 implements ConnectivityListener {

    /**
     * Built once in bindViews and reused. Every caller checks its window visibility first, so an
     * already visible snackbar is not shown again.
     */
    private Snackbar connectivitySnackbar;

    private ScrollView scrollView;

    private LinearLayout walletsLayout;

    private TextView walletNotesText;

    private TextView payableAmountText;

    /**
     * This and the next few parcelables are read from the launching intent in readIntentExtras.
     * They are forwarded unchanged to the payment API calls and to the add-money and OTP screens.
     */
    private TPUser tpUser;

    private SampleAuthObj authObject;

    private TPPlanDetails planDetails;

    private TPUserTimesPoints userTimesPoints;

    /**
     * Set from the server order id when a PayZapp payment is initiated. onActivityResult falls
     * back to it as MerTxnId when a failed PayZapp result carries none.
     */
    private String orderId;

    /**
     * Whole-unit plan amount: the plan's double amount truncated to int, or 0 when planDetails is
     * null.
     */
    private int planAmount;

    /**
     * Amount shown to the user and, times 100, sent as the PayZapp transaction amount.
     */
    private int payableAmount;

    private AuthTokenData authTokenData;

    private String authRequestBody;

    /**
     * Replaced by an empty ValidateCouponResponseData when the user proceeds past the coupon
     * error, or on error 1082, so that no discount applies. updatePayableAmount and onBackPressed
     * dereference it, so it must never be null.
     */
    private ValidateCouponResponseData couponResponse;

    private Gson gson;

    private PaymentApiClient paymentApiClient;

    /**
     * The reference is swapped by createLoadingDialog. Callers dismiss the current instance before
     * replacing it, so no shown dialog is left without a reference.
     */
    private LoadingDialog loadingDialog;

    /**
     * Balances passed in by the caller. updateWalletBalances copies them onto the matching wallet
     * rows.
     */
    private ArrayList<GetAllWalletBalanceResponseData> walletBalances;

    /**
     * Inflated once in initDialogViews. The same view backs every coupon error dialog, so its four
     * child views are reconfigured each time it is shown.
     */
    private View customDialogView;

    /**
     * Built lazily the first time the coupon error dialog is needed, then reused.
     */
    private AlertDialog alertDialog;

    private ImageView mbkLogo;

    private TextView moneyToBeAddedText;

    private TextView addAmountText;

    private TextView balanceAmountText;

    /**
     * Dispatches on the row tag, which populateWalletOffers copies from the offer type. The
     * loading dialog is shown first and is dismissed further down each path. When isWalletEligible
     * returns true, the coupon error dialog is shown instead of paying. MobiKwik and Paytm need a
     * wallet token first, while PayZapp goes straight to payWithWallet.
     */
    private void selectWallet(RelativeLayout walletLayout){
        loadingDialog.show();
        if (walletLayout.getTag().equals("MOBIKWIK")) {
            AnalyticsTracker.getInstance(getApplicationContext()).sendEventWithLabel("Payment Wallet Screen","wallet clicked","wallet: mobikwik, rank: {3}");
            if(AppUtils.isWalletEligible(couponResponse, "MobiKwikWallet")){
                showCouponPgError("MobiKwikWallet");
            }
            else {
                requestWalletToken("MobiKwikWallet");
            }
        } else if (walletLayout.getTag().equals("PAYTM")) {
            AnalyticsTracker.getInstance(getApplicationContext()).sendEventWithLabel("Payment Wallet Screen","wallet clicked","wallet: paytm, rank: {3}");
            if(AppUtils.isWalletEligible(couponResponse, "PaytmWallet")){
                showCouponPgError("PaytmWallet");
            }
            else {
                requestWalletToken("PaytmWallet");
            }
        }
        else if (walletLayout.getTag().equals("PAYZAPP")) {
            // The PayZapp setup thread starts before the coupon check, so it runs on every PayZapp
            // tap, even when the coupon dialog is shown afterwards.
            startPayzappSdk();
            AnalyticsTracker.getInstance(getApplicationContext()).sendEventWithLabel("Payment Wallet Screen","wallet clicked","wallet: payzapp, rank: {3}");
            if(AppUtils.isWalletEligible(couponResponse,"PayZapp")){
                showCouponPgError("PayZapp");
            }
            else {
                payWithWallet("PayZapp");
            }
        }
    }

    /**
     * When offline, only the connectivity snackbar appears, and neither the analytics event nor
     * the payment flow runs. walletButton is not read.
     */
    private void onWalletClicked(RelativeLayout walletLayout, View walletButton) {
        Logger.log("Tag : " + walletLayout.getTag());
        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                connectivitySnackbar.show();
            }
        } else {
            AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Payments Page", "Wallets",
                    new StringBuilder("Wallet Clicked:").append(walletLayout.getTag()).toString(), authObject.getUid());
            selectWallet(walletLayout);
        }
    }

    /**
     * The order of these calls matters. readIntentExtras must run before setupPage, because
     * updatePayableAmount reads userTimesPoints and couponResponse. bindViews must run before it
     * too, because the page writes to payableAmountText and walletNotesText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_wallet);
        setupTitle();
        readIntentExtras();
        bindViews();
        setupPage();
    }

    /**
     * Dismisses the loading dialog, then switches the shared dialog view to show only the gateway
     * error text, hiding the money-to-add and logo views. The click listeners are set again on
     * every call so that proceed captures the wallet name of this tap. Touching outside does not
     * close the dialog; the cancel button only dismisses it and leaves the coupon in place.
     */
    private void showCouponPgError(String walletName){
        loadingDialog.dismiss();
        balanceAmountText.setText(getString(R.string.pg_specific_error));
        moneyToBeAddedText.setVisibility(View.GONE);
        addAmountText.setVisibility(View.GONE);
        mbkLogo.setVisibility(View.GONE);
        if(alertDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(customDialogView);
            alertDialog = dialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
        }

        customDialogView.findViewById(R.id.cancel_dialog_button).setOnClickListener(this::onDialogCancel);
        customDialogView.findViewById(R.id.proceed_dialog_button).setOnClickListener(view -> proceedAfterCouponError(walletName, view));

        alertDialog.show();
        AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("More wallets Screen","coupon pg error shown","",authObject.getUid());
    }

    private void onDialogCancel(View view){
        alertDialog.dismiss();
    }

    /**
     * Inflated with a null root, because the view is later handed to AlertDialog.Builder.setView
     * rather than attached to this activity's hierarchy.
     */
    private void initDialogViews(){
        customDialogView = ((LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_dialog, null, false);

        mbkLogo = customDialogView.findViewById(R.id.mbk_logo);
        balanceAmountText = customDialogView.findViewById(R.id.balance_amount_text);
        moneyToBeAddedText = customDialogView.findViewById(R.id.money_to_be_added_text);
        addAmountText = customDialogView.findViewById(R.id.add_amount_text);
    }

    /**
     * Proceeding means giving up the coupon. couponResponse is reset to an empty object and the
     * payable amount is recomputed without the discount before paying. MobiKwik and Paytm go back
     * through the token request; any other name goes straight to payWithWallet. The dialog closes
     * only after the call has started.
     */
    private void proceedAfterCouponError(String walletName, View view) {
        loadingDialog.show();
        couponResponse = new ValidateCouponResponseData();
        updatePayableAmount();
        Logger.log(String.valueOf(couponResponse));
        if (walletName.equals("MobiKwikWallet") || walletName.equals("PaytmWallet")) {
            requestWalletToken(walletName);
        } else {
            payWithWallet(walletName);
        }
        alertDialog.dismiss();
    }

    /**
     * Reacts only to a lost connection while the activity is visible; regaining the connection
     * changes nothing here.
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
        if (BaseActivity2.isActivityVisible()) {
            if (!connected) {
                if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                    connectivitySnackbar.show();
                }
            }
        }
    }

    /**
     * Registers this activity for connectivity events. When handleSuccess or handlePending has set
     * animationEnabledDefault, the stored title, subtitle and footer are sent again through
     * sendPaymentStatus once the screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onConnectionEvent(this);
        if(BaseActivity2.isActivityVisible() && animationEnabledDefault){
            AppUtils.sendPaymentStatus(MoreWalletActivity.this, titleText, subtitleText, tpUser, false,footerText);
        }
    }

    /**
     * A coupon amount of 0 (for example after the coupon was dropped) is returned to the caller
     * with result 159 and the coupon data, so the caller can update its own coupon state.
     * Otherwise the default back behaviour applies and no result is set.
     */
    @Override
    public void onBackPressed() {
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
     * Replaces the loading dialog reference. Payment calls pass false so the user cannot cancel
     * while a request is in flight, then restore a cancelable one when they finish.
     */
    private void createLoadingDialog(boolean cancelable) {
        loadingDialog = new LoadingDialog(this, cancelable, true, null);
    }

    /**
     * Request 24672 handles the PayZapp result. Result codes 150, 151 and 141 are checked before
     * request codes 129, 132, 135 and 139, so any child screen returning one of them ends this
     * screen as well. super.onActivityResult always runs last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult requestCode: " + requestCode + " resultCode : " + resultCode);
        // result of the PayZapp in-app payment flow
        if (requestCode == 24672) {
            // The loading dialog is shown here and replaced inside handlePayzappResult. If a
            // non-OK result arrives with null data, it stays shown.
            loadingDialog.show();
            if (resultCode == RESULT_OK) {

                Bundle bundle = data.getExtras();
                for (String key : bundle.keySet()) {
                    Logger.log("Key: " + key + ", Value: " + data.getExtras().get(key));
                }
                // The whole response object is taken from a_2.h on success. The fields are only
                // logged or handed on to the server call.
                WPayResponse response = com.meltelix.wibmo.sdk.a_2.h(data);
                String resCode = response.getResCode();
                String resDesc = response.getResDesc();
                String wibmoTxnId = response.getWibmoTxnId();
                String merAppData = response.getMerAppData();
                String merTxnId = response.getMerTxnId();
                String msgHash = response.getMsgHash();
                String datapickupCode = response.getDataPickUpCode();
                Logger.log("Message Hash :" + msgHash);
                handlePayzappResult(resCode, resDesc, merTxnId, msgHash, datapickupCode, wibmoTxnId, merAppData);
            } else {
                Logger.log("requestCode: not ok");
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    for (String key : bundle.keySet()) {
                        Logger.log("Key: " + key + ", Value: " + data.getExtras().get(key));
                    }
                    // On a non-OK result every field defaults to an empty string, and merTxnId
                    // defaults to the order id stored by payWithWallet. Each extra replaces its
                    // default only when present and non-empty. The message hash and data pickup
                    // code are always sent empty on this path.
                    String resCode = "", resDesc = "", wibmoTxnId = "", merAppData = "", merTxnId = this.orderId;
                    String resCodeRes = data.getStringExtra("ResCode");
                    if (resCodeRes != null && !TextUtils.isEmpty(resCodeRes)) {
                        resCode = resCodeRes;
                    }
                    String resDescRes = data.getStringExtra("ResDesc");
                    if (resDescRes != null && !TextUtils.isEmpty(resDescRes)) {
                        resDesc = resDescRes;
                    }
                    String wibmoTxnIdRes = data.getStringExtra("WibmoTxnId");
                    if (wibmoTxnIdRes != null && !TextUtils.isEmpty(wibmoTxnIdRes)) {
                        wibmoTxnId = wibmoTxnIdRes;
                    }
                    String merTxnIdRes = data.getStringExtra("MerTxnId");
                    if (merTxnIdRes != null && !TextUtils.isEmpty(merTxnIdRes)) {
                        merTxnId = merTxnIdRes;
                    }

                    String merAppDataRes = data.getStringExtra("MerAppData");
                    if (merAppDataRes != null && !TextUtils.isEmpty(merAppDataRes)) {
                        merAppData = merAppDataRes;
                    }
                    handlePayzappResult(resCode, resDesc, merTxnId, "", "", wibmoTxnId, merAppData);
                }
            }
        } else if (resultCode == 150) {
            this.setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            this.setResult(151, new Intent());
            finish();
        } else if (resultCode == 141) {
            finishWithCancel();
        } else if (requestCode == 129){
            handleActivityResultCode(resultCode, data);
        }
        else if(requestCode == 135){
            handleActivityResultCode(resultCode, data);
        }
        else if(requestCode == 132){
            handleActivityResultCode(resultCode, data);
        }
        else if(requestCode == 139){
            handleActivityResultCode(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared handler for the add-money (129, 132) and OTP (135, 139) screens. RESULT_OK finishes
     * with an empty payment method. 165 shows the child's ERROR_MESSAGE. 159 adopts the child's
     * coupon data and recomputes the amount. Any other code is ignored.
     */
    private void handleActivityResultCode(int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                finishWithResult("");
                break;
            case 165:
                String errorMessage = data.getStringExtra("ERROR_MESSAGE");
                showSnackbar(errorMessage);
                break;
            case 159:
                couponResponse = data.getParcelableExtra("COUPON_RESPONSE_DATA");
                updatePayableAmount();
        }
    }

    /**
     * Records the status in the fields that onResume reads, so it can be sent again later. The
     * footer is replaced only when the response carries a non-empty order id; otherwise the
     * previous footer remains.
     */
    private void handleSuccess(GenericResponse response) {
        this.animationEnabledDefault = true;
        this.titleText = "SUCCESS";
        this.subtitleText = "";
        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getOrderId())) {
            footerText = response.getData().getOrderId();
        }
        if (BaseActivity2.isActivityVisible()) {
            AppUtils.sendPaymentStatus(MoreWalletActivity.this, "SUCCESS", "", tpUser, false, footerText);
        }
    }

    /**
     * Stores the wallet argument as the subtitle that onResume will send. The status sent right
     * away uses the fixed label "Payzapp" instead. The footer follows the same order-id rule as
     * handleSuccess.
     */
    private void handlePending(GenericResponse response, final String wallet) {
        this.animationEnabledDefault = true;
        this.titleText = "PENDING";
        this.subtitleText = wallet;
        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getOrderId())) {
            footerText = response.getData().getOrderId();
        }
        if (BaseActivity2.isActivityVisible()) {
            AppUtils.sendPaymentStatus(MoreWalletActivity.this, "PENDING", "Payzapp", tpUser, false, footerText);
        }
    }

    /**
     * Forwards the whole payment session, including the server response, to AddMoneyActivity. The
     * recurring variant (request 129) sends no wallet name. The one-time variant (request 132)
     * adds WALLET_NAME. Both results come back through handleActivityResultCode.
     */
    private void openAddMoney(GenericResponse response, String wallet, boolean isRecurring){
        Intent addMoneyIntent = new Intent(this, AddMoneyActivity.class);
        addMoneyIntent.putExtra("IS_RECURRING", isRecurring);
        addMoneyIntent.putExtra("USER_TIMES_POINTS", userTimesPoints);
        addMoneyIntent.putExtra("AUTH_OBJECT", authObject);
        addMoneyIntent.putExtra("AUTH_TOKEN_RESPONSE", authTokenData);
        addMoneyIntent.putExtra("AUTH_REQUEST_BODY", authRequestBody);
        addMoneyIntent.putExtra("TP_USER", tpUser);
        addMoneyIntent.putExtra("TP_PLAN_DETAILS", planDetails);
        addMoneyIntent.putExtra("COUPON_RESPONSE_DATA", couponResponse);
        addMoneyIntent.putExtra("MobikwikDebitTokenResponse", response);
        if(isRecurring){
            startActivityForResult(addMoneyIntent, 129);
        }
        else{
            addMoneyIntent.putExtra("WALLET_NAME", wallet);
            startActivityForResult(addMoneyIntent, 132);
        }
    }

    /**
     * Status 2000 continues to payment. 1003 sends the user to phone OTP verification. Any other
     * status shows the server description. On a transport error the error string is parsed as a
     * GenericResponse: 1017 or 1021 cancels the whole flow, other codes show their description,
     * and unparseable text shows the generic error message.
     */
    private void requestWalletToken(String walletName){
        paymentApiClient.fetchToken(MoreWalletActivity.this, authTokenData, tpUser, walletName,authRequestBody, new PaymentCallback() {
            @Override
            public void onSuccess(GenericResponse response) {
                if(response.getStatusCode() == 2000){
                    // The cast truncates, so a balance of 149.75 is shown as 149.
                    int walletBalance = (int) response.getData().getBalanceamount();

                    if (walletName.equals("MobiKwikWallet")) {
                        payWithWallet("MobiKwikWallet");
                    }
                    else if (walletName.equals("PaytmWallet")) {
                        // Paytm with no saved cards pays directly. With saved cards it opens the
                        // recurring add-money flow instead of paying here.
                        if(response.getData().getSavedCards().size() == 0 || response.getData().getSavedCards().isEmpty()){
                            payWithWallet("PaytmWallet");
                        }
                        else{
                            openAddMoney(response, null,true);
                            loadingDialog.dismiss();
                        }
                    }
                    // Runs after the payment call has been started, so the row shows the freshly
                    // fetched balance while that request is pending.
                    updateWalletBalanceText(walletBalance,walletName);
                }
                else if(response.getStatusCode() == 1003){
                    loadingDialog.dismiss();
                    openPhoneOtp(walletName);
                }
                else{
                    loadingDialog.dismiss();
                    showSnackbar(response.getDescription());
                }
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                    if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                        connectivitySnackbar.show();
                    }
                } else {
                    try {
                        GenericResponse resp = gson.fromJson(error, GenericResponse.class);
                        int statusCode = resp.getStatusCode();
                        if(statusCode == 1017 || statusCode == 1021){
                            finishWithCancel();
                        }
                        else{
                            showSnackbar(resp.getDescription());
                        }

                    } catch (Exception e) {
                        Logger.log("Exception : " + e);
                        showSnackbar(getString(R.string.error_message));
                    }
                }
            }
        });
    }

    /**
     * Looks up the row by the same tag that populateWalletOffers set and writes the R.string.rs_2
     * prefix followed by the int balance. A missing row is skipped silently.
     */
    private void updateWalletBalanceText(int walletBalance, String walletName){
        if (walletName.equals("MobiKwikWallet")) {
            if (walletsLayout.findViewWithTag("MOBIKWIK") != null) {
                final String walletBalText1 = getResources().getString(R.string.rs_2) + walletBalance;
                ((TextView) walletsLayout.findViewWithTag("MOBIKWIK").findViewById(R.id.balance_text1)).setText(walletBalText1);
            }
        } else if (walletName.equals("PaytmWallet")) {
            if (walletsLayout.findViewWithTag("PAYTM") != null) {
                final String walletBalText2 = getResources().getString(R.string.rs_2) + walletBalance;
                ((TextView) walletsLayout.findViewWithTag("PAYTM").findViewById(R.id.balance_text1)).setText(walletBalText2);
            }
        }
    }

    /**
     * Swaps in a non-cancelable loading dialog for the duration of initiatePayment. On success,
     * 2000 either launches PayZapp (this needs both the init hash and the order id) or records
     * success for MobiKwik and Paytm. 1059 opens the one-time add-money screen, 3000 records a
     * pending status, and any other status finishes with RESULT_OK.
     */
    private void payWithWallet(String wallet) {
        loadingDialog.dismiss();
        createLoadingDialog(false);
        loadingDialog.show();
        paymentApiClient.initiatePayment(this, authTokenData, wallet, "", authObject, tpUser, authRequestBody, userTimesPoints,
                planDetails, false, "", null, "", "", couponResponse, false, false, "", "", null, new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse response) {
                        // The label returned to the caller: "MBK" for MobiKwik, "Paytm" for Paytm,
                        // and null for PayZapp.
                        String walletName = null;
                        if (wallet.equals("MobiKwikWallet"))
                            walletName = "MBK";
                        else if (wallet.equals("PaytmWallet"))
                            walletName = "Paytm";

                        int statusCode = response.getStatusCode();
                        switch (statusCode) {
                            case 2000:
                                if(wallet.equals("PayZapp")) {
                                    if (!TextUtils.isEmpty(response.getData().getInitRequestHash()) && !TextUtils.isEmpty(response.getData().getOrderId())) {
                                        launchPayzapp(response.getData().getInitRequestHash(), response.getData().getOrderId());
                                        // Kept so that a PayZapp result missing MerTxnId can still
                                        // be matched to this order in onActivityResult.
                                        orderId = response.getData().getOrderId();
                                    } else {
                                        loadingDialog.dismiss();
                                        showSnackbar(response.getDescription());
                                    }
                                }
                                else if(wallet.equals("MobiKwikWallet") || wallet.equals("PaytmWallet")){
                                    loadingDialog.dismiss();
                                    handleSuccess(response);
                                }
                                break;
                            case 1059: {
                                openAddMoney(response, wallet,false);
                                loadingDialog.dismiss();
                                break;
                            }
                            case 3000:
                                loadingDialog.dismiss();
                                handlePending(response, walletName);
                                break;
                            default:
                                loadingDialog.dismiss();
                                finishWithResult(walletName);
                                break;
                        }
                        // Restores a cancelable loading dialog after every success branch,
                        // including the PayZapp launch.
                        createLoadingDialog(true);
                    }

                    @Override
                    public void onError(String error) {
                        loadingDialog.dismiss();
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                                connectivitySnackbar.show();
                            }
                        } else {
                            // In the error path, every wallet other than MobiKwik is labelled
                            // "Paytm", including PayZapp.
                            String walletName = null;
                            if (wallet.equals("MobiKwikWallet"))
                                walletName = "MBK";
                            else
                                walletName = "Paytm";

                            try {
                                GenericResponse resp = gson.fromJson(error, GenericResponse.class);
                                int statusCode = resp.getStatusCode();
                                if(statusCode == 1017 || statusCode == 1021){
                                    loadingDialog.dismiss();
                                    finishWithCancel();
                                }
                                else if(statusCode == 1082){
                                    loadingDialog.dismiss();
                                    showSnackbar(resp.getDescription());
                                    couponResponse = new ValidateCouponResponseData();
                                    updatePayableAmount();
                                }
                                else{
                                    finishWithResult(walletName);
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                finishWithResult(walletName);
                            }
                            // The cancelable loading dialog is restored only in the online branch;
                            // offline errors keep the non-cancelable instance.
                            createLoadingDialog(true);
                        }
                    }
                });
    }

    /**
     * Builds the PayZapp init request. The amount is payableAmount times 100 as a string, so 199
     * becomes "19900". The merchant ids are chosen by whether the is_payzapp_prod_env resource
     * equals "true". The customer details come from authObject and tpUser. The server-supplied
     * hash and order id are attached after the info objects are set. Then a_2.i receives an
     * AcceptAllCallback, and a_2.l receives this activity and the request.
     */
    private void launchPayzapp(String initRequestHash, String txnId) {
        WPayInitRequest initRequest = new WPayInitRequest();
        initRequest.setTxnType("WPay");
        TransactionInfo txnInfo = new TransactionInfo();
        txnInfo.setTxnAmount(String.valueOf(payableAmount * 100));
        txnInfo.setTxnCurrency("356");
        String[] supportedPaymentTypes = {"*"};
        txnInfo.setSupportedPaymentType(supportedPaymentTypes);
        txnInfo.setChargeLater(true);
        txnInfo.setTxnAmtKnown(true);
        txnInfo.setTxnDesc("merchant txn desc");

        String merchantId, merAppId;

        if (getResources().getString(R.string.is_payzapp_prod_env).equals("true")) {
            merchantId = "PROD_MERCHANT_ID";
            merAppId = "PROD_MERCHANT_APP_ID";
        } else {
            merchantId = "STAGING_MERCHANT_ID";
            merAppId = "STAGING_MERCHANT_APP_ID";
        }

        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setMerAppId(merAppId);
        merchantInfo.setMerCountryCode("IN");
        merchantInfo.setMerId(merchantId);

        CustomerInfo customerInfo = new CustomerInfo();
        customerInfo.setCustEmail(authObject.getUemail());
        customerInfo.setCustName(tpUser.getFirstName());
        customerInfo.setCustDob(tpUser.getDob());
        customerInfo.setCustMobile(tpUser.getMobileNumber());

        initRequest.setTransactionInfo(txnInfo);
        initRequest.setMerchantInfo(merchantInfo);
        initRequest.setCustomerInfo(customerInfo);
        com.meltelix.wibmo.sdk.a_2.i(new AcceptAllCallback());
        initRequest.setMsgHash(initRequestHash);
        initRequest.getTransactionInfo().setMerTxnId(txnId);
        Logger.log("WPayInitRequest" + new Gson().toJson(initRequest));
        com.meltelix.wibmo.sdk.a_2.l(MoreWalletActivity.this, initRequest);
        loadingDialog.dismiss();
    }

    /**
     * Sends the PayZapp outcome to proceedToPay under a non-cancelable loading dialog. 2000
     * records success and 3000 records pending. 1076 does nothing, leaving the screen open with
     * the dialog dismissed. Any other status finishes with "Payzapp" as the payment method.
     */
    private void handlePayzappResult(String resCode, String resDesc, String merTxnId, String msgHash, String datapickupCode, String wibmoTxnId, String merAppData) {
        loadingDialog.dismiss();
        createLoadingDialog(false);
        loadingDialog.show();
        paymentApiClient.proceedToPay(MoreWalletActivity.this, authTokenData, "PayZapp",
                resCode, resDesc, merTxnId, msgHash, datapickupCode, wibmoTxnId,
                merAppData, authRequestBody, "NON_NATIVE", false, "", new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse response) {
                        loadingDialog.dismiss();
                        int statusCode = response.getStatusCode();
                        switch (statusCode) {
                            case 2000:
                                handleSuccess(response);
                                break;

                            case 3000:
                                handlePending(response, "Payzapp");
                                break;
                            case 1076:
                                break;

                            default:
                                finishWithResult("Payzapp");
                                break;
                        }
                        createLoadingDialog(true);
                    }

                    // Offline errors only show the snackbar. Online errors cancel the flow on 1017
                    // or 1021 and otherwise finish with "Payzapp", including when the error body
                    // cannot be parsed.
                    @Override
                    public void onError(String error) {
                        loadingDialog.dismiss();

                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (connectivitySnackbar != null && connectivitySnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                                connectivitySnackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse resp = gson.fromJson(error, GenericResponse.class);
                                int statusCode = resp.getStatusCode();
                                if(statusCode == 1017 || statusCode == 1021){
                                    finishWithCancel();
                                }
                                else{
                                    finishWithResult("Payzapp");
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                finishWithResult("Payzapp");
                            }
                            createLoadingDialog(true);
                        }
                    }
                });
    }

    /**
     * Runs on a plain background thread. In a non-production build, a_2.k and b_2.e are first
     * called with staging values, and then a_2.f receives the application context.
     */
    private void startPayzappSdk() {
        new Thread() {
            public void run() {
                if (!getResources().getString(R.string.is_payzapp_prod_env).equals("true")) {
                    com.meltelix.wibmo.sdk.a_2.k("com.meltelix.wibmo.sdk.inapp.staging");
                    com.meltelix.wibmo.sdk.b_2.e("https://api.pc.meltelix-sas.com");
                }
                com.meltelix.wibmo.sdk.a_2.f(MoreWalletActivity.this.getApplicationContext());
            }
        }.start();
    }

    /**
     * The payment method may be null (PayZapp) or empty (a child screen returned RESULT_OK).
     */
    private void finishWithResult(String paymentMethod) {
        Intent intent = new Intent();
        intent.putExtra("PAYMENT_METHOD", paymentMethod);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 141 is the cancel code this screen returns. onActivityResult also turns a 141 from any child
     * into a cancel here.
     */
    private void finishWithCancel() {
        setResult(141, new Intent());
        finish();
    }

    private void setupTitle() {
        setActionBarTitle(getResources().getString(R.string.wallets));
    }

    /**
     * Also creates the Gson instance and the shared PaymentApiClient used by every callback.
     * COUPON_RESPONSE_DATA and USER_TIMES_POINTS must be present, because updatePayableAmount
     * dereferences both without a null check.
     */
    private void readIntentExtras() {
        gson = new Gson();
        Intent intent = getIntent();
        paymentApiClient = PaymentApiClient.getInstance();
        authObject = intent.getParcelableExtra("AUTH_OBJECT");
        tpUser = intent.getParcelableExtra("TP_USER");
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        authTokenData = intent.getParcelableExtra("AUTH_TOKEN_RESPONSE");
        authRequestBody = intent.getStringExtra("AUTH_REQUEST_BODY");
        userTimesPoints = intent.getParcelableExtra("USER_TIMES_POINTS");
        couponResponse = intent.getParcelableExtra("COUPON_RESPONSE_DATA");
        walletBalances = intent.getParcelableArrayListExtra("ALL_WALLET_BALANCE");
    }

    private void bindViews() {
        scrollView = findViewById(R.id.scroll_main);
        walletsLayout = findViewById(R.id.enclosed_wallets);
        walletNotesText = findViewById(R.id.wallet_notes);
        payableAmountText = findViewById(R.id.payable_amount_value);
        // The snackbar is anchored to the scroll view with LENGTH_LONG and kept for reuse.
        connectivitySnackbar = Snackbar.make(scrollView, getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
    }

    /**
     * The loading dialog and the dialog views must exist before any wallet row can be tapped.
     * updatePayableAmount runs before setupWalletNotes because the fallback note text prints
     * planAmount.
     */
    private void setupPage() {
        createLoadingDialog(true);
        initDialogViews();
        updatePayableAmount();
        setupWalletNotes();
        populateWallets();
    }

    /**
     * Copies the wallet detail list before populating it. With null or empty details no rows are
     * added and the wallet list stays empty.
     */
    private void populateWallets() {
        if (authTokenData != null && authTokenData.getWalletDetails() != null && !authTokenData.getWalletDetails().isEmpty()) {
            ArrayList<OfferDetail> walletOffers = new ArrayList<>(authTokenData.getWalletDetails());
            if (!walletOffers.isEmpty()) {
                populateWalletOffers(walletOffers);
            }
        }
    }

    /**
     * Uses the server slot texts when both the header and the body are non-empty; otherwise it
     * builds a fallback note that includes planAmount. Newlines become <br /> because
     * Html.fromHtml treats a plain newline as whitespace. API 24 and above use the overload with
     * FROM_HTML_MODE_LEGACY.
     */
    private void setupWalletNotes() {
        if (TPSDKUtil.regexResponseData != null && TPSDKUtil.regexResponseData.getSlotData() != null &&
                !TextUtils.isEmpty(TPSDKUtil.regexResponseData.getSlotData().get("WalletMoreWalletHeader")) &&
                !TextUtils.isEmpty(TPSDKUtil.regexResponseData.getSlotData().get("WalletMoreWalletText"))) {
            String walletNotesTextString = "<font><b>" + TPSDKUtil.regexResponseData.getSlotData().get("WalletMoreWalletHeader") + "</b></font>\n\n" +
                    TPSDKUtil.regexResponseData.getSlotData().get("WalletMoreWalletText");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                walletNotesText.setText(Html.fromHtml(walletNotesTextString.replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                walletNotesText.setText(Html.fromHtml(walletNotesTextString.replace("\n", "<br />")));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                walletNotesText.setText(Html.fromHtml(("<font><b>Note for users paying through Paytm</b></font>\n\n" +
                        "1. " + getString(R.string.rs_2) + planAmount + " will be auto-debited from your wallet in your next renewal.\n\n" +
                        "2. You can turn off the auto-renewal anytime by logging onto www.membership.example.\n\n").replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                walletNotesText.setText(Html.fromHtml(("<font><b>Note for users paying through Paytm</b></font>\n\n" +
                        "1. " + getString(R.string.rs_2) + " " + planAmount + " will be auto-debited from your wallet in your next renewal.\n\n" +
                        "2. You can turn off the auto-renewal anytime by logging onto www.membership.example.\n\n").replace("\n", "<br />")));
            }
        }
    }

    /**
     * The times points balance string is parsed as a double and truncated, and so is the plan
     * amount. A coupon is subtracted only when its subType is non-empty and not CASHBACK. Example:
     * plan 999, points "100.0" and a coupon of subType "FLAT" with amount 50 give 999 - 100 - 50 =
     * 849. With a CASHBACK coupon the result stays 899.
     */
    private void updatePayableAmount() {
        int timesPointsToBeUsed = (int) Double.parseDouble(userTimesPoints.getTimesPointBalance());
        planAmount = (int) (planDetails != null ? planDetails.getAmount() : 0.0d);
        if (timesPointsToBeUsed == 0) {
            payableAmount = planAmount;
        } else {
            payableAmount = planAmount - timesPointsToBeUsed;
        }
        if(!TextUtils.isEmpty(couponResponse.getSubType()) && !couponResponse.getSubType().equals("CASHBACK")){
            payableAmount = payableAmount - couponResponse.getAmount();
        }
        final String payableAmountTextValue = getString(R.string.rs_2) + (payableAmount);
        payableAmountText.setText(payableAmountTextValue);
    }

    /**
     * A balance is applied only when its provider matches, the balance was fetched, and the tagged
     * row already exists. It is also made visible, since the row's balance text is not shown until
     * then. It is called after each row is added, so earlier rows are simply set again.
     */
    private void updateWalletBalances() {
        if (walletBalances != null && !walletBalances.isEmpty()) {
            for (GetAllWalletBalanceResponseData walletBalance : walletBalances) {
                if (walletBalance.getPaymentProvider().equals("MobiKwikWallet") && walletBalance.isBalanceFetched() && walletsLayout.findViewWithTag("MOBIKWIK") != null) {
                    final String walletBalText1 = getResources().getString(R.string.rs_2) + (int) walletBalance.getBalance();
                    ((TextView) walletsLayout.findViewWithTag("MOBIKWIK").findViewById(R.id.balance_text1)).setText(walletBalText1);
                    ((TextView) walletsLayout.findViewWithTag("MOBIKWIK").findViewById(R.id.balance_text1)).setVisibility(View.VISIBLE);
                }
                if (walletBalance.getPaymentProvider().equals("PaytmWallet") && walletBalance.isBalanceFetched() && walletsLayout.findViewWithTag("PAYTM") != null) {
                    final String walletBalText2 = getResources().getString(R.string.rs_2) + (int) walletBalance.getBalance();
                    ((TextView) walletsLayout.findViewWithTag("PAYTM").findViewById(R.id.balance_text1)).setText(walletBalText2);
                    ((TextView) walletsLayout.findViewWithTag("PAYTM").findViewById(R.id.balance_text1)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Inflates one row per offer, loads the logo with Glide from imageBaseUrl plus the offer logo
     * path, and tags the row with the offer type. selectWallet compares that tag with "MOBIKWIK",
     * "PAYTM" and "PAYZAPP". The counter hides the divider on the last row only, so a list of
     * three hides it on the third. The click listener is attached to the pay button, not to the
     * whole row.
     */
    private void populateWalletOffers(ArrayList<OfferDetail> offerList) {
        int i = 0;
        for (OfferDetail offer : offerList) {
            RelativeLayout walletLayout = (RelativeLayout) ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_wallet_layout, null, false);
            Glide.with(getApplicationContext()).load(imageBaseUrl + offer.getLogo()).into(((ImageView) walletLayout.findViewById(R.id.first_wallet_image)));
            tintImage((ImageView) walletLayout.findViewById(R.id.first_forward_icon));
            if (!TextUtils.isEmpty(offer.getOfferText()))
                ((TextView) walletLayout.findViewById(R.id.first_wallet_offer)).setText(offer.getOfferText());
            if (!TextUtils.isEmpty(offer.getOfferDescription()))
                ((TextView) walletLayout.findViewById(R.id.first_wallet_sub_offer)).setText(offer.getOfferDescription());
            if (!TextUtils.isEmpty(offer.getOfferType()))
                walletLayout.setTag(offer.getOfferType());
            i++;
            if (i == offerList.size()) {
                walletLayout.findViewById(R.id.wallets_divider2).setVisibility(View.INVISIBLE);
            }
            walletsLayout.addView(walletLayout);
            updateWalletBalances();
            walletLayout.findViewById(R.id.wallet_pay_button).setOnClickListener(view -> onWalletClicked(walletLayout, view));
        }
    }

    private void showSnackbar(String msg){
        // Uses a fixed 5000 ms duration instead of a Snackbar length constant.
        Snackbar.make(scrollView, msg, 5000).show();
    }

    /**
     * Forwards the payment session to PhoneOtpVerificationActivity. MobiKwik uses request 135 and
     * Paytm uses 139, and both results come back through handleActivityResultCode. Any other
     * wallet name starts nothing.
     */
    private void openPhoneOtp(String walletName) {

        Intent phoneOtpIntent = new Intent(this, PhoneOtpVerificationActivity.class);
        phoneOtpIntent.putExtra("TP_USER", tpUser);
        phoneOtpIntent.putExtra("USER_TIMES_POINTS", userTimesPoints);
        phoneOtpIntent.putExtra("AUTH_OBJECT", authObject);
        phoneOtpIntent.putExtra("AUTH_TOKEN_RESPONSE", authTokenData);
        phoneOtpIntent.putExtra("AUTH_REQUEST_BODY", authRequestBody);
        phoneOtpIntent.putExtra("TP_PLAN_DETAILS", planDetails);
        phoneOtpIntent.putExtra("COUPON_RESPONSE_DATA",couponResponse);
        if(walletName.equals("MobiKwikWallet")){
            phoneOtpIntent.putExtra("WALLET_NAME", "MobiKwikWallet");
            startActivityForResult(phoneOtpIntent, 135);
        } else if(walletName.equals("PaytmWallet")){
            phoneOtpIntent.putExtra("WALLET_NAME", "PaytmWallet");
            startActivityForResult(phoneOtpIntent, 139);
        }
    }
}
