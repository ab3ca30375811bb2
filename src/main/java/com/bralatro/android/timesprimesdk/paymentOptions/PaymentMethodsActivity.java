/*
 * Screen that loads a user's payment token and then offers card, net banking, wallet, UPI or
 * coupon. onCreate reads the user, plan, auth object and gateway config from the Intent and builds
 * or reuses the auth object and its JSON body. It then fetches the token directly, or, when plan
 * details are absent, first gets plans and inits the subscription. A good token response fills
 * authTokenData and reveals the method buttons. Each button starts a child screen with the same
 * extras, and onActivityResult either relays a final result upward or keeps an updated coupon.
 */
package com.bralatro.android.timesprimesdk.paymentOptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.activities.BaseActivity2;
import com.bralatro.android.timesprimesdk.activities.CouponActivity;
import com.bralatro.android.timesprimesdk.activities.EnterCardActivity;
import com.bralatro.android.timesprimesdk.activities.MoreBankActivity;
import com.bralatro.android.timesprimesdk.activities.MoreWalletActivity;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PlansCallback;
import com.bralatro.android.timesprimesdk.callbacks.SubscriptionInitCallback;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.AuthToken;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponse;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.SubscriptionService;
import com.bralatro.android.timesprimesdk.network.VolleyManager;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * The payment screen of a plan. It gets the user's payment token and options from the payment
 * server and opens the chosen method (card, net banking, wallet, UPI or coupon). A method screen
 * ends with 150 (paid) or 151 (pending), which go up to the caller; one that returns without
 * either left the plan unpaid, and this screen says so. A coupon the coupon screen validated
 * (result 1) goes with the method chosen next.
 * PROCEED_TO_PAY without plan details (renewal) first fetches the plan and starts its purchase.
 */
public class PaymentMethodsActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Shown only when a child screen returns RESULT_OK without a payment result code.
     */
    static final String PAYMENT_NOT_COMPLETED = "Payment not completed. Your plan has not been activated.";

    private TPUser user;
    private TPPlanDetails planDetails;
    private SampleAuthObj authObject;
    /**
     * JSON of authObject, built once in onCreate. It is sent as the token request body and handed
     * to every child screen.
     */
    private String authRequestBody;
    private CPayuConfig payuConfig;
    /**
     * Null until the token call succeeds.
     */
    private AuthTokenData authTokenData;
    /**
     * Starts as ("0", "0") and is never updated in this class; child screens receive it unchanged.
     */
    private TPUserTimesPoints userTimesPoints = new TPUserTimesPoints("0", "0");
    /**
     * An empty coupon rather than null, so the COUPON_RESPONSE_DATA extra always carries an
     * object. It is replaced when a child returns coupon data with result 159 or 1.
     */
    private ValidateCouponResponseData couponResponseData = new ValidateCouponResponseData();
    private LoadingDialog loadingDialog;
    private TextView statusText;
    private View methodsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_methods);
        statusText = findViewById(R.id.payment_status_text);
        methodsLayout = findViewById(R.id.payment_methods_layout);
        Button cardButton = findViewById(R.id.card_method_button);
        Button netBankingButton = findViewById(R.id.netbanking_method_button);
        Button walletButton = findViewById(R.id.wallet_method_button);
        Button upiButton = findViewById(R.id.upi_method_button);
        Button couponButton = findViewById(R.id.coupon_method_button);
        cardButton.setOnClickListener(this);
        netBankingButton.setOnClickListener(this);
        walletButton.setOnClickListener(this);
        upiButton.setOnClickListener(this);
        couponButton.setOnClickListener(this);
        // Hidden until fetchPaymentToken succeeds, so no method can be chosen before authTokenData
        // is set.
        methodsLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this, false, true, null);

        Intent intent = getIntent();
        user = intent.getParcelableExtra("TP_USER");
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        authObject = intent.getParcelableExtra("AUTH_OBJECT");
        payuConfig = (CPayuConfig) intent.getSerializableExtra("payuConfig");
        // Without an auth object in the Intent, one is built from the user and the current time in
        // milliseconds, so each fresh launch gets its own timestamp.
        if (authObject == null) {
            authObject = AuthUtils.createAuthObject(this, user, Calendar.getInstance().getTimeInMillis());
        }
        // Serialized once here; later changes to authObject would not reach this body.
        authRequestBody = new Gson().toJson(authObject, SampleAuthObj.class);

        // The loader stays up across both paths, and every success or failure branch below hides
        // it, including the init branch that needs no payment.
        loadingDialog.showLoader();
        // Without plan details, plans and subscription init must come first, because the token
        // step shows planDetails' amount.
        if (planDetails == null) {
            startPurchase();
        } else {
            fetchPaymentToken();
        }
    }

    /** The renewal path: the plan of the user and its purchase, as the plan screen does it. */
    private void startPurchase() {
        // The calls are chained: init runs only inside getPlans' success, and the token fetch only
        // inside init's success, so each step has the previous result.
        SubscriptionService.getInstance().getPlans(this, user, true, new PlansCallback() {
            @Override
            public void onSuccess(SubscriptionGetPlansResponse response) {
                // planDetails is replaced by the plan taken from the response before init receives
                // it.
                planDetails = AuthUtils.getPlanDetails(response);
                SubscriptionService.getInstance().initSubscription(PaymentMethodsActivity.this, user, planDetails, authObject, new SubscriptionInitCallback() {
                    @Override
                    public void onSuccess(SubscriptionInitResponse initResponse) {
                        // Only when payment is required do the init's subscription id, plan code,
                        // variant and amount overwrite planDetails; these are the values the
                        // method screens receive. Otherwise the plan is active without payment,
                        // and the success status is shown straight away.
                        if (initResponse.isPaymentRequired()) {
                            planDetails.setUserSubscriptionId(initResponse.getUserSubscriptionId());
                            planDetails.setPlanCode(initResponse.getPlanId());
                            planDetails.setVariantId(initResponse.getVariantId());
                            planDetails.setAmount(initResponse.getPaymentAmount());
                            fetchPaymentToken();
                        } else {
                            loadingDialog.hideLoader();
                            AppUtils.showPaymentStatus(PaymentMethodsActivity.this, "SUCCESS", "", user, true, "");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showFailure(error);
                    }

                    @Override
                    public void onFailure() {
                        showFailure(getString(R.string.error_message));
                    }
                });
            }

            @Override
            public void onFailure() {
                showFailure(getString(R.string.error_message));
            }
        });
    }

    /** The user's payment token, saved cards, banks and wallets. */
    private void fetchPaymentToken() {
        VolleyManager.getInstance(getApplicationContext()).sendRequest("AUTH_TOKEN", 1, ApiConstants.authTokenUrl, authRequestBody, authRequestBody, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // The loader is hidden before parsing, so every branch below leaves it closed.
                loadingDialog.hideLoader();
                try {
                    AuthToken authToken = new Gson().fromJson(response.toString(), AuthToken.class);
                    // Status 2000 with non-null data is the only success. Any other code shows the
                    // server's description, and a parse exception falls back to the generic
                    // message.
                    if (authToken.getStatusCode() == 2000 && authToken.getData() != null) {
                        authTokenData = authToken.getData();
                        // The amount is cast to int, so 199.99 is shown as 199.
                        statusText.setText(getString(R.string.rs_2) + (int) planDetails.getAmount());
                        methodsLayout.setVisibility(View.VISIBLE);
                    } else {
                        showFailure(authToken.getDescription());
                    }
                } catch (Exception e) {
                    Logger.log("Exception : auth token " + e);
                    showFailure(getString(R.string.error_message));
                }
            }

            @Override
            public void onError(String errorMessage) {
                showFailure(getString(R.string.error_message));
            }
        });
    }

    /**
     * Every error path ends here. methodsLayout is left as it is, so after a failed token call the
     * method buttons stay hidden.
     */
    private void showFailure(String message) {
        loadingDialog.hideLoader();
        // A null or empty message falls back to the generic error text, so the status line is
        // never left blank.
        statusText.setText(message == null || message.isEmpty() ? getString(R.string.error_message) : message);
    }

    @Override
    public void onClick(View view) {
        // Each button maps to a child screen and request code: card 124, net banking 125, wallet
        // 126, UPI 130. UPI reuses the coupon screen with IS_UPI_FLOW set.
        int id = view.getId();
        Intent intent;
        int requestCode;
        if (id == R.id.card_method_button) {
            intent = new Intent(this, EnterCardActivity.class);
            intent.putExtra("WALLET_NAME", "PayU");
            requestCode = 124;
        } else if (id == R.id.netbanking_method_button) {
            intent = new Intent(this, MoreBankActivity.class);
            intent.putExtra("WALLET_NAME", "PayU");
            requestCode = 125;
        } else if (id == R.id.wallet_method_button) {
            intent = new Intent(this, MoreWalletActivity.class);
            requestCode = 126;
        } else if (id == R.id.upi_method_button) {
            intent = new Intent(this, CouponActivity.class);
            intent.putExtra("IS_UPI_FLOW", true);
            requestCode = 130;
        } else {
            intent = new Intent(this, CouponActivity.class);
            requestCode = 131;
        }
        // Every child screen gets the same extras, including the current coupon data, so a coupon
        // validated earlier carries into the next method chosen.
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("TP_USER", user);
        intent.putExtra("TP_PLAN_DETAILS", planDetails);
        intent.putExtra("AUTH_OBJECT", authObject);
        intent.putExtra("AUTH_TOKEN_RESPONSE", authTokenData);
        intent.putExtra("AUTH_REQUEST_BODY", authRequestBody);
        intent.putExtra("USER_TIMES_POINTS", userTimesPoints);
        intent.putExtra("COUPON_RESPONSE_DATA", couponResponseData);
        // Request codes are not read on return; onActivityResult acts on the result code alone.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 150 and 151 end this screen with the same code and an empty Intent, so nothing from the
        // child's data is passed on.
        if (resultCode == 150 || resultCode == 151) {
            setResult(resultCode, new Intent());
            finish();
        } else if (resultCode == 159 && data != null && data.getParcelableExtra("COUPON_RESPONSE_DATA") != null) {
            couponResponseData = data.getParcelableExtra("COUPON_RESPONSE_DATA");
        } else if (resultCode == 1 && data != null && data.getParcelableExtra("VALIDATE_COUPON_RESPONSE") != null) {
            // the coupon screen validated a coupon: the method chosen next pays with it, at the amount its details give
            ValidateCouponResponse coupon = data.getParcelableExtra("VALIDATE_COUPON_RESPONSE");
            // A coupon response without data keeps the previous coupon.
            if (coupon.getData() != null) {
                couponResponseData = coupon.getData();
            }
            PaymentDetailsData paymentDetails = data.getParcelableExtra("PAYMENT_DETAILS_RESPONSE");
            if (paymentDetails != null) {
                // Shown as getPgAmount returns it, without the int cast used in fetchPaymentToken.
                statusText.setText(getString(R.string.rs_2) + paymentDetails.getPgAmount());
            }
        } else if (resultCode == 141) {
            // the payment server asks to start over from the plan screen
            Intent result = new Intent();
            // The caller gets result 165 with the generic error text as ERROR_MESSAGE.
            result.putExtra("ERROR_MESSAGE", getString(R.string.error_message));
            setResult(165, result);
            finish();
        } else if (resultCode == RESULT_OK) {
            statusText.setText(PAYMENT_NOT_COMPLETED);
        }
    }
}
