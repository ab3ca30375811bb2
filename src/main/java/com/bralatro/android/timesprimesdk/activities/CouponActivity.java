/*
 * Runs a screen with two modes picked by the IS_UPI_FLOW intent extra: applying a coupon to a
 * plan, or paying the computed amount through a UPI collect request. onCreate reads the extras,
 * binds views and computes the payable amount from the plan price, the TimesPoints balance and any
 * coupon already applied. It then sets up one input mode, and coupon mode also fetches the offer
 * lists. A single apply button and one shared TextWatcher serve both modes, branching on
 * isUpiFlow. Coupon mode ends by returning the validated coupon and fresh payment details through
 * setResult. UPI mode verifies the address, opens a payment, hands off to PayUPaymentLauncher and
 * confirms the gateway result with the server, with 2000 as success and 1017 or 1021 closing the
 * screen as cancelled.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.adapter.CouponListAdapter;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentDetailsCallback;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CPaymentPostParams;
import com.bralatro.android.timesprimesdk.models.PostData;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.CouponData;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.GetAllCouponsRequest;
import com.bralatro.android.timesprimesdk.models.GetAllCouponsResponse;
import com.bralatro.android.timesprimesdk.models.PayUPaymentParams;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;
import com.bralatro.android.timesprimesdk.models.PaymentResponse;
import com.bralatro.android.timesprimesdk.models.PostData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponse;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.PayUPaymentLauncher;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.network.VolleyManager;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;
import com.bralatro.android.timesprimesdk.utils.ListViewUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Listens to its own apply button, to item taps in both coupon lists and to connectivity changes.
 * The connectivity callback only shows the offline snackbar, and only while resumed.
 */
public class CouponActivity extends BaseActivity2 implements View.OnClickListener, AdapterView.OnItemClickListener, ConnectivityListener {

    private ProgressBar progressBar;
    private TextView errorMessage, fetchingCouponsText;
    private PaymentApiClient paymentService;
    private SampleAuthObj authObject;
    private String authRequestBody;
    private Gson gson;
    private Snackbar failureSnackbar, internetSnackbar;
    private RelativeLayout couponParentLayout, parentLayout;
    private TPPlanDetails planDetails;
    private Button applyButton;
    private TPUser user;
    private LinearLayout upiValidatedLayout;
    private TextInputLayout couponInputLayout, upiLayout;
    private TextView paymentOffersText, availableCouponsText, payableAmountValue, errorText, upiText, upiName;
    private TPUserTimesPoints userTimesPoints;
    private ValidateCouponResponseData couponResponseData;
    private BottomSheetDialog bottomSheetDialog;
    private AuthTokenData authTokenData;
    private CPayuConfig payuConfig;
    private String upiId;
    private TextInputEditText upiEditText, couponEditText;
    private LoadingDialog loadingDialog;
    private ImageView greenTickIcon;
    private FrameLayout touchInterceptor;
    /**
     * Default UPI ID pattern: at least one character, an @, then at least one more character. For
     * example "name@bank" matches and "name@" does not. loadUpiRegex may replace it with a
     * server-provided UPI_REGEX before the watcher checks input.
     */
    private String upiRegex = "^.+@.+$";
    /**
     * Last code sent for validation, whether typed or tapped in a list; the retry snackbar
     * re-sends exactly this value.
     */
    private String couponCode;
    /**
     * isUpiFlow is set once from the intent and selects the mode everywhere. upiVerified becomes
     * true after a successful address check and makes the next button press pay instead of verify.
     */
    private boolean isUpiFlow, upiVerified = false;
    /**
     * Both are written by computePayableAmount: timesPointsUsed is the balance truncated to a
     * whole number, and payableAmount is the figure shown, used in the Pay label and sent as the
     * payment amount, clamped at zero.
     */
    public int timesPointsUsed, payableAmount;

    /**
     * Tints the coupon field's underline in the theme colour when it gains focus.
     * setBackgroundTintList on a view exists only from Lollipop, so older devices keep the default
     * tint.
     */
    private void onCouponFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Logger.log("onFocusChange ");
                couponEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            }
        }
    }


    /**
     * Shows the hint under the UPI field naming the handle that will send the collect request.
     * With an empty handle the hint is hidden. If authTokenData is null, the hint is made visible
     * but keeps its layout text.
     */
    private void showUpiCollectHint() {
        upiText.setVisibility(View.VISIBLE);
        if (authTokenData != null) {
            if (!TextUtils.isEmpty(authTokenData.getUpiHandle())) {
                String upiText1 = "You will receive a collect request from " + authTokenData.getUpiHandle() + " in the UPI app used to create your UPI ID.";
                upiText.setText(upiText1);
            } else {
                upiText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The button starts disabled and faded to alpha 100 of 255. The text watcher restores full
     * alpha and enables it once the input qualifies.
     */
    private void disableApplyButton() {
        applyButton.setEnabled(false);
        Drawable background = applyButton.getBackground();
        background.setAlpha(100);
    }


    /**
     * Focuses the UPI field on open, unlike coupon mode, which hides the keyboard. The touch
     * interceptor drops focus on outside taps, and the 100-character filter bounds the text before
     * the watcher's regex check.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupUpiInput() {
        upiEditText.addTextChangedListener(textWatcher);
        upiEditText.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            upiEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        }
        touchInterceptor.setOnTouchListener((view, event) -> onUpiTouch(view, event));
        upiEditText.setOnFocusChangeListener((view, hasFocus) -> onUpiFocusChange(view, hasFocus));
        upiEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    /**
     * Builds a new bottom sheet for each tapped coupon and stores it in bottomSheetDialog, which
     * applyOffer later dismisses. The sheet holds the code, the offer text, one bulleted row per
     * terms line, and an apply button bound to this coupon.
     */
    private void showCouponSheet(CouponData item) {

        bottomSheetDialog = new BottomSheetDialog(this);

        View sheetView = getLayoutInflater().inflate(R.layout.coupon_bottom_sheet, null, false);

        ImageView couponIv = sheetView.findViewById(R.id.coupon_iv);
        TextView couponTv = sheetView.findViewById(R.id.coupon_tv);
        RelativeLayout couponRl = sheetView.findViewById(R.id.coupon_rl);

        if (!TextUtils.isEmpty(item.getGcId())) {
            // External offers show an image loaded from imageBaseUrl plus the gcId and hide the
            // code box. Normal coupons show the code as text, cut to ten characters plus an
            // ellipsis, so "WELCOMEOFFER1" becomes "WELCOMEOFF...".
            if (item.isExternalOffers()) {
                Glide.with(getApplicationContext()).load(imageBaseUrl + item.getGcId()).into(couponIv);
                couponRl.setVisibility(View.INVISIBLE);
            } else {
                if (item.getGcId().length() > 10) {
                    String substr = item.getGcId().substring(0, 10) + "...";
                    couponTv.setText(substr);
                } else {
                    couponTv.setText(item.getGcId());
                }
            }
        }

        TextView couponOffer = sheetView.findViewById(R.id.coupon_offer_tv);
        if (!TextUtils.isEmpty(item.getOfferText())) {
            couponOffer.setText(item.getOfferText());
        }

        LinearLayout conditionsList = sheetView.findViewById(R.id.conditions_list);

        if (item.getTandc() != null && !item.getTandc().isEmpty()) {
            for (String item1 : item.getTandc()) {
                LinearLayout couponConditionRow = (LinearLayout) LayoutInflater.from(sheetView.getContext())
                        .inflate(R.layout.attrib_row, null, false);
                TextView attribName = couponConditionRow.findViewById(R.id.attrib_name);
                attribName.setText(getString(R.string.bullet));
                TextView attribVal = couponConditionRow.findViewById(R.id.attrib_value);
                attribVal.setText(item1);
                conditionsList.addView(couponConditionRow);
            }
        }

        // This local button shadows the activity's applyButton field. It acts only on the coupon
        // shown in this sheet.
        Button applyButton = sheetView.findViewById(R.id.apply_button);
        applyButton.setOnClickListener(view -> applyOffer(item, view));

        ImageView couponBackground = sheetView.findViewById(R.id.coupon_background);

        // External offers get an acknowledge label and no tinted background. This matches
        // applyOffer, which does nothing for them beyond closing the sheet.
        if (item.isExternalOffers()) {
            applyButton.setText(getString(R.string.ok_got_it));
        } else {
            Glide.with(getApplicationContext()).load(imageBaseUrl + ImageConstants.COUPON_BACKGROUND)
                    .into(couponBackground);
            tintImage(couponBackground);
        }

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Keeps the soft keyboard hidden when the screen opens. Typed input is forced to capitals and
     * capped at 16 characters, so a code typed in any case is sent upper-cased.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupCouponInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        couponEditText.addTextChangedListener(textWatcher);
        touchInterceptor.setOnTouchListener((view, event) -> onCouponTouch(view, event));
        couponEditText.setOnFocusChangeListener((view, hasFocus) -> onCouponFocusChange(view, hasFocus));
        couponEditText.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(16)
        });
    }

    /**
     * Handles the sheet's button. The sheet is dismissed first in every case, then an offline
     * device only shows the connectivity snackbar. A normal coupon is stored for retry and
     * validated with the loader left up until the validation chain ends. External offers just show
     * and hide the loader.
     */
    private void applyOffer(CouponData item, View view) {
        bottomSheetDialog.dismiss();

        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                internetSnackbar.show();
            }
            hideKeyboard(this);
            return;
        }

        if (!TextUtils.isEmpty(item.getGcId())) {
            AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Coupon Screen", "coupon applied on tap", "code: " + item.getGcId(), authObject.getUid());
        }

        loadingDialog.showLoader();
        if (!item.isExternalOffers()) {
            couponCode = item.getGcId();
            validateCoupon(item.getGcId());
        } else {
            loadingDialog.hideLoader();
        }
    }

    /**
     * Builds the gateway parameters from the initiate-payment response: hash, order id as
     * transaction id, and the success and failure callback URLs. Name, email and credentials come
     * from the intent's user, and the phone number from the auth object. Literal strings fill
     * product info and the five udf fields.
     */
    private void startUpiPayment(GenericResponse data) {
        PayUPaymentParams mPaymentParams;
        mPaymentParams = new PayUPaymentParams();
        String merchantId = getString(R.string.payu_merchant_id);
        String email = user.getEmailId();
        // User credentials join the merchant key and the user's SSO id with a colon.
        String userCredentials = merchantId + ":" + user.getSsoid();
        mPaymentParams.setHash(data.getData().getPaymentHash());
        // The integer amount is widened to a double before conversion, so a payableAmount of 149
        // is sent as "149.0".
        final String amount = String.valueOf(Double.valueOf(payableAmount));
        mPaymentParams.setAmount(amount);
        mPaymentParams.setSurl(data.getData().getCallback_url_success());
        mPaymentParams.setFurl(data.getData().getCallback_url_failure());
        mPaymentParams.setKey(merchantId);
        mPaymentParams.setTxnId(data.getData().getOrderId());
        mPaymentParams.setProductInfo("product_info");
        mPaymentParams.setFirstName(user.getFirstName());
        mPaymentParams.setPhone(authObject.getMobNo());
        mPaymentParams.setUserCredentials(userCredentials);
        mPaymentParams.setEmail(email);
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");
        mPaymentParams.setPg("UPI");
        mPaymentParams.setBankcode("UPI");
        try {
            Logger.log("makePaymentByUPI PaymentParams: " + new Gson().toJson(mPaymentParams));
            // Post parameters are generated for method "NB". A code of 0 is treated as success,
            // and any other code carries a message in result, which is shown in a snackbar.
            CPaymentPostParams cPaymentPostParams = new CPaymentPostParams(getApplicationContext(), mPaymentParams, "NB");
            PostData postData = cPaymentPostParams.getPaymentPostParams(false);
            Logger.log("Post data" + postData);
            if (postData.getCode() == 0) {
                // The post string is built for the "NB" method and then rewritten to UPI. Only the
                // method field pg is changed, so other fields that hold the letters NB stay as they
                // are. The payer's VPA is appended as a separate form field.
                postData.setResult(postData.getResult().replace("&pg=NB", "&pg=UPI"));
                payuConfig.setData(postData.getResult().concat("&vpa=" + upiId));
                // The launcher gets the rewritten config. Its onResult callback passes the
                // gateway's result string to submitUpiPayment, showing the loader again for that
                // confirmation call.
                PayUPaymentLauncher.getInstance(CouponActivity.this).launchPayU(CouponActivity.this, payuConfig, data, mPaymentParams, new PayUPaymentLauncher.PayUCallback() {
                    @Override
                    public void onResult(String result) {
                        loadingDialog.showLoader();
                        submitUpiPayment(result);
                    }

                    @Override
                    public void onBackApproved() {
                    }
                });
                loadingDialog.hideLoader();
            } else {
                loadingDialog.hideLoader();
                showSnackbar(postData.getResult());
            }
        } catch (Exception e) {
            // Exceptions while building or launching are only logged.
            Logger.log("CustomBrowser Exception: " + e);
        }
    }

    /**
     * Returns result code 1 with the validated coupon response. The payment details extra is set
     * only when the details call succeeded with 2000, and is null otherwise. This is the only
     * success exit of the coupon flow.
     */
    private void finishWithResult(ValidateCouponResponse response, PaymentResponse paymentResponse) {
        loadingDialog.hideLoader();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("VALIDATE_COUPON_RESPONSE", response);
        returnIntent.putExtra("PAYMENT_DETAILS_RESPONSE", paymentResponse);
        setResult(1, returnIntent);
        finish();
    }

    /**
     * Must run before computePayableAmount and any network call, because it fills the plan,
     * TimesPoints, coupon and auth fields they read. The user, auth token data and payment config
     * are read only in UPI mode, so they stay null in coupon mode. The config is read as
     * Serializable and the others as Parcelable.
     */
    private void readIntentExtras() {
        gson = new Gson();
        Intent intent = getIntent();
        paymentService = PaymentApiClient.getInstance();
        isUpiFlow = intent.getBooleanExtra("IS_UPI_FLOW", false);
        authObject = intent.getParcelableExtra("AUTH_OBJECT");
        authRequestBody = intent.getStringExtra("AUTH_REQUEST_BODY");
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        userTimesPoints = intent.getParcelableExtra("USER_TIMES_POINTS");
        couponResponseData = intent.getParcelableExtra("COUPON_RESPONSE_DATA");
        if (isUpiFlow) {
            user = intent.getParcelableExtra("TP_USER");
            authTokenData = intent.getParcelableExtra("AUTH_TOKEN_RESPONSE");
            Bundle extras = intent.getExtras();
            if (extras != null) {
                payuConfig = (CPayuConfig) extras.getSerializable("payuConfig");
            }
        }
    }

    /**
     * After a coupon validates, fetches payment details for the plan with that coupon. TimesPoints
     * use is flagged whenever timesPointsUsed is non-zero. Success and error both close the screen
     * through finishWithResult, so a failed details call still returns the validated coupon.
     */
    private void checkPaymentStatus(ValidateCouponResponse response, String couponCode) {
        boolean usedTimesPoint = timesPointsUsed != 0;
        paymentService.getPaymentDetails(
                this, planDetails, authObject, authRequestBody, "", couponCode, usedTimesPoint,
                new PaymentDetailsCallback() {
                    @Override
                    public void onSuccess(PaymentDetailsData data) {
                        if (data.getStatusCode() == 2000) {
                            finishWithResult(response, data);
                        } else {
                            finishWithResult(response, null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        finishWithResult(response, null);
                    }
                });
    }

    /**
     * Asks the server to open a UPI collect payment for the plan with the current
     * couponResponseData, passing the verified address as the VPA. Status 2000 carries the hash
     * and order id that startUpiPayment needs. Other statuses show the retry snackbar; because
     * upiVerified stays true, retry calls this method again.
     */
    private void payWithUpi(String upi) {
        paymentService.initiatePayment(this, authTokenData, "PayU", "", authObject, user, authRequestBody,
                userTimesPoints, planDetails, false, "UPI", null, "UPI", "NON_NATIVE", couponResponseData, false,
                true, "VPA", upi, null, new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse response) {
                        loadingDialog.hideLoader();
                        if (response.getStatusCode() == 2000) {
                            startUpiPayment(response);
                        } else {
                            showFailureSnackbar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadingDialog.hideLoader();
                        // Offline errors only show the connectivity snackbar. Otherwise the error
                        // body is parsed as a GenericResponse, and a body that fails to parse
                        // falls through to the generic retry snackbar.
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                                internetSnackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse response = gson.fromJson(msg, GenericResponse.class);
                                int statusCode = response.getStatusCode();
                                switch (statusCode) {
                                    case 1017:
                                    case 1021:
                                        finishAsCancelled();
                                        break;
                                    // Status 1082 here means the coupon was rejected while paying.
                                    // The coupon is dropped and the amount recomputed without it.
                                    // The amount view and the Pay label then show the new amount.
                                    case 1082:
                                        showSnackbar(response.getDescription());
                                        // The new, empty coupon data has no subType, so
                                        // computePayableAmount skips the coupon deduction. For
                                        // example, a plan of 299 with 50 points goes back to 249.
                                        couponResponseData = new ValidateCouponResponseData();
                                        computePayableAmount();
                                        showPayableAmount();
                                        applyButton.setText(getString(R.string.pay) + " " + getString(R.string.rs_2) + payableAmount);
                                        break;
                                    default:
                                        showFailureSnackbar();
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                showFailureSnackbar();
                            }
                        }
                    }
                });

    }


    /**
     * Starts from the plan price in whole units and subtracts the TimesPoints balance truncated to
     * an integer. It then subtracts the coupon amount unless the subType is CASHBACK, and clamps
     * the result at zero. Example: plan 299.0 and balance "50.7" give 50 points and 249. A coupon
     * of 100 with a non-cashback subType then gives 149.
     */
    private void computePayableAmount() {
        timesPointsUsed = (int) Double.parseDouble(userTimesPoints.getTimesPointBalance());
        double planAmount = planDetails.getAmount();
        int planAmountInt = (int) planAmount;
        if (timesPointsUsed == 0) {
            payableAmount = planAmountInt;
        } else if (timesPointsUsed >= planAmount) {
            payableAmount = 0;
        } else {
            payableAmount = planAmountInt - timesPointsUsed;
        }
        // An empty subType means no coupon has been applied, so nothing more is deducted.
        if (!TextUtils.isEmpty(couponResponseData.getSubType())) {
            if (!couponResponseData.getSubType().equals("CASHBACK")) {
                payableAmount -= couponResponseData.getAmount();
            }
        }
        payableAmount = Math.max(payableAmount, 0);
    }

    /**
     * Fills the payment-offers list with this activity as its item listener, shared with the other
     * list. An analytics event then records how many offers were shown.
     */
    private void showPaymentOffers(LinkedList<CouponData> payByTimesPoints) {
        ListView paymentOffersList = findViewById(R.id.payment_offers_list);
        CouponListAdapter adapter = new CouponListAdapter(this, payByTimesPoints);
        paymentOffersList.setAdapter(adapter);
        paymentOffersList.setOnItemClickListener(this);
        ListViewUtils.setListViewHeightBasedOnChildren(paymentOffersList);
        Logger.log("list 1 " + payByTimesPoints);
        AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Coupon Screen", "coupon shown", "count: (" + payByTimesPoints.size() + ")", authObject.getUid());
    }

    /**
     * On a touch-down outside the focused coupon field's visible rectangle, clears focus and hides
     * the keyboard. The method returns false, so the touch is not consumed and still reaches the
     * views beneath.
     */
    private boolean onCouponTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && couponEditText.isFocused()) {
            Rect outRect = new Rect();
            couponEditText.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                couponEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return false;
    }

    /**
     * Closes with result code 141 and no extras. Every server error with status 1017 or 1021 ends
     * here.
     */
    private void finishAsCancelled() {
        Intent intent = new Intent();
        setResult(141, intent);
        finish();
    }

    private void onUpiFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                upiEditText.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            }
        }
    }

    /**
     * Must run before any showLoader call; setupViews calls it first.
     */
    private void createLoadingDialog() {
        loadingDialog = new LoadingDialog(this, true, false, null);
    }

    /**
     * Posts a coupon-list request with an empty coupon code and fills the two lists from the data
     * keys "pgSpecificGc" and "userSpecificGC". Note the keys' differing capitalisation. A
     * non-2000 status, empty data or any exception shows the no-coupons state. An error with
     * status 1017 or 1021 closes as cancelled.
     */
    private void fetchCoupons() {
        GetAllCouponsRequest getAllCouponsRequest = AuthUtils.buildCouponsRequest(authObject, planDetails, "");
        String couponRequest = gson.toJson(getAllCouponsRequest, GetAllCouponsRequest.class);
        String urlGetReminders = ApiConstants.validateGiftCardUrl;
        VolleyManager.getInstance(getApplicationContext()).sendRequest("GET_COUPONS",
                1,
                urlGetReminders, couponRequest, authRequestBody,
                new JsonResponseCallback() {
                    @Override
                    public void onResponse(JSONObject responseObject) {
                        try {
                            GetAllCouponsResponse getAllCouponsResponse = gson.fromJson(responseObject.toString(), GetAllCouponsResponse.class);
                            if (getAllCouponsResponse.getStatusCode() == 2000) {
                                if (getAllCouponsResponse.getData() != null && !getAllCouponsResponse.getData().isEmpty()) {
                                    if (!getAllCouponsResponse.getData().get("pgSpecificGc").isEmpty()) {
                                        LinkedList<CouponData> payByTimesPoints = getAllCouponsResponse.getData().get("pgSpecificGc");
                                        if (!payByTimesPoints.isEmpty()) {
                                            showPaymentOffers(payByTimesPoints);
                                        } else {
                                            paymentOffersText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        paymentOffersText.setVisibility(View.GONE);
                                    }
                                    if (!getAllCouponsResponse.getData().get("userSpecificGC").isEmpty()) {
                                        LinkedList<CouponData> list = getAllCouponsResponse.getData().get("userSpecificGC");
                                        if (!list.isEmpty()) {
                                            showAvailableCoupons(list);
                                        } else {
                                            availableCouponsText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        availableCouponsText.setVisibility(View.GONE);
                                    }
                                    // With data present, the spinner and loading text give way to
                                    // the coupon layout. If both lists were empty, the no-coupons
                                    // message is shown as well.
                                    progressBar.setVisibility(View.INVISIBLE);
                                    fetchingCouponsText.setVisibility(View.INVISIBLE);
                                    couponParentLayout.setVisibility(View.VISIBLE);
                                    if (getAllCouponsResponse.getData().get("userSpecificGC").isEmpty()
                                            && getAllCouponsResponse.getData().get("pgSpecificGc").isEmpty()) {
                                        showNoCoupons();
                                    }
                                } else {
                                    showNoCoupons();
                                }
                            } else {
                                showNoCoupons();
                            }
                        } catch (Exception exception) {
                            Logger.log("Exception : " + exception);
                            showNoCoupons();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        try {
                            GenericResponse genericResponse = gson.fromJson(error, GenericResponse.class);
                            int statusCode = genericResponse.getStatusCode();
                            if (statusCode == 1017 || statusCode == 1021) {
                                finishAsCancelled();
                            } else {
                                showNoCoupons();
                            }
                        } catch (Exception exception) {
                            Logger.log("Exception : " + exception);
                            showNoCoupons();
                        }
                    }
                });
    }

    /**
     * Shared end state for every failed or empty fetch: shows the error message and hides the
     * spinner, loading text and both section headers. It leaves couponParentLayout as it was.
     */
    private void showNoCoupons() {
        errorMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        fetchingCouponsText.setVisibility(View.INVISIBLE);
        paymentOffersText.setVisibility(View.GONE);
        availableCouponsText.setVisibility(View.GONE);
    }

    /**
     * Closes with RESULT_OK and no extras. It is reached when payment confirmation fails, so it is
     * separate from code 141 for cancellation and code 1 for a validated coupon.
     */
    private void finishWithFailure() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Stores the pending title, the UPI subtitle and the order id in the fields onResume reads,
     * and sets animationEnabledDefault. A response that arrives while paused is then shown on the
     * next resume. The status is shown at once only if the screen is resumed.
     */
    private void handlePendingPayment(GenericResponse response) {
        animationEnabledDefault = true;
        titleText = "PENDING";
        subtitleText = "UPI";
        if (response.getData() != null) {
            if (!TextUtils.isEmpty(response.getData().getOrderId())) {
                footerText = response.getData().getOrderId();
            }
        }
        if (isResumed()) {
            AppUtils.showPaymentStatus(this, "PENDING", "UPI", user, false, footerText);
        }
        AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "UPI", "Status: Pending", authObject.getUid());
    }

    /**
     * Posts the code to the coupon validation URL. Status 2000 leads to checkPaymentStatus with
     * the loader still up. Any other status or a parse failure hides the loader and shows the
     * retry snackbar. The spinner and loading text are hidden first, since a tap can start
     * validation while the list is still loading.
     */
    private void validateCoupon(String coupon) {
        progressBar.setVisibility(View.INVISIBLE);
        fetchingCouponsText.setVisibility(View.INVISIBLE);
        GetAllCouponsRequest getAllCouponsRequest = AuthUtils.buildCouponsRequest(authObject, planDetails, coupon);
        String couponRequest = gson.toJson(getAllCouponsRequest, GetAllCouponsRequest.class);
        String urlGetReminders = ApiConstants.validateGiftCardCodeUrl;
        VolleyManager.getInstance(getApplicationContext()).sendRequest("VALIDATE_COUPON",
                1,
                urlGetReminders, couponRequest, authRequestBody,
                new JsonResponseCallback() {
                    @Override
                    public void onResponse(JSONObject responseObject) {
                        try {
                            ValidateCouponResponse validateCouponResponse = gson.fromJson(responseObject.toString(), ValidateCouponResponse.class);
                            if (validateCouponResponse.getStatusCode() == 2000) {
                                checkPaymentStatus(validateCouponResponse, coupon);
                            } else {
                                loadingDialog.hideLoader();
                                showFailureSnackbar();
                            }
                        } catch (Exception exception) {
                            loadingDialog.hideLoader();
                            Logger.log("Exception : " + exception);
                            showFailureSnackbar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        loadingDialog.hideLoader();
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                                internetSnackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse genericResponse = gson.fromJson(error, GenericResponse.class);
                                int statusCode = genericResponse.getStatusCode();
                                switch (statusCode) {
                                    case 1017:
                                    case 1021:
                                        finishAsCancelled();
                                        break;
                                    // Status 1082 marks the code as invalid: the error text
                                    // appears and the code turns the alert colour. The button is
                                    // re-enabled so the user can edit the code, and the watcher
                                    // clears the red state on the next non-empty edit.
                                    case 1082:
                                        errorText.setVisibility(View.VISIBLE);
                                        couponEditText.setTextColor(alertColor);
                                        applyButton.setEnabled(true);
                                        Drawable background = applyButton.getBackground();
                                        background.setAlpha(255);
                                        break;
                                    default:
                                        showFailureSnackbar();
                                }
                            } catch (Exception exception) {
                                Logger.log("Exception : " + exception);
                                showFailureSnackbar();
                            }
                            loadingDialog.hideLoader();
                        }
                    }
                });
    }

    /**
     * Same setup as showPaymentOffers, for the user-specific coupons, and it also reports the
     * count to analytics.
     */
    private void showAvailableCoupons(LinkedList<CouponData> byPass) {
        ListView availableCouponsList = findViewById(R.id.available_coupons_list);
        CouponListAdapter adapter = new CouponListAdapter(this, byPass);
        availableCouponsList.setAdapter(adapter);
        availableCouponsList.setOnItemClickListener(this);
        ListViewUtils.setListViewHeightBasedOnChildren(availableCouponsList);
        Logger.log("list 2 " + byPass);
        AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Coupon Screen", "coupon shown", "count: (" + byPass.size() + ")", authObject.getUid());
    }

    /**
     * One watcher serves whichever field the mode set up, and it branches on isUpiFlow, not on
     * which field changed. Empty text uses the regular typeface and any text the medium one, so
     * the hint and a typed value look different.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isUpiFlow) {
                if (s.length() == 0) {
                    upiEditText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                } else {
                    upiEditText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                }
                // The button is enabled only when the trimmed text matches upiRegex. With the
                // default pattern, "a@b" enables it and "ab@" does not.
                if (upiEditText.getText().toString().trim().matches(upiRegex)) {
                    applyButton.setEnabled(true);
                    Drawable background = applyButton.getBackground();
                    background.setAlpha(255);
                } else {
                    applyButton.setEnabled(false);
                    Drawable background = applyButton.getBackground();
                    background.setAlpha(100);
                }
                // Any non-empty edit drops a previous verification: the tick row hides, the name
                // clears and the button returns to the verify label. A changed address must
                // therefore be verified again before paying. Clearing the field to empty skips
                // this block.
                if (s.length() > 0) {
                    upiEditText.setTextColor(primaryTextColor);
                    errorText.setVisibility(View.INVISIBLE);
                    upiValidatedLayout.setVisibility(View.INVISIBLE);
                    applyButton.setText(getString(R.string.verify_upi_address));
                    upiName.setText("");
                    upiVerified = false;
                }

                // Typing also dismisses a visible retry snackbar, so a stale retry cannot act on
                // the new input.
                if (failureSnackbar != null && failureSnackbar.isShown()) {
                    failureSnackbar.dismiss();
                }
            } else {
                if (s.length() == 0) {
                    couponEditText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                } else {
                    couponEditText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                }
                // Codes need at least five characters to enable apply; "SAVE1" enables it and
                // "SAVE" does not. The input filter caps codes at 16 characters.
                if (s.length() >= 5) {
                    applyButton.setEnabled(true);
                    Drawable background = applyButton.getBackground();
                    background.setAlpha(255);
                } else {
                    applyButton.setEnabled(false);
                    Drawable background = applyButton.getBackground();
                    background.setAlpha(100);
                }
                if (s.length() > 0) {
                    couponEditText.setTextColor(primaryTextColor);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * UPI counterpart of onCouponTouch. It likewise returns false so the touch passes on.
     */
    private boolean onUpiTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && upiEditText.isFocused()) {
            Rect outRect = new Rect();
            upiEditText.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                upiEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return false;
    }

    /**
     * Stores the success title, an empty subtitle and the order id for onResume, and shows the
     * status at once only if resumed. The screen is not finished here.
     */
    private void handleSuccessPayment(GenericResponse response) {
        animationEnabledDefault = true;
        titleText = "SUCCESS";
        subtitleText = "";
        if (response.getData() != null) {
            if (!TextUtils.isEmpty(response.getData().getOrderId())) {
                footerText = response.getData().getOrderId();
            }
        }
        if (isResumed()) {
            AppUtils.showPaymentStatus(this, "SUCCESS", "", user, false, footerText);
        }
        AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "UPI", "Status: Success", authObject.getUid());
    }

    /**
     * Sends the gateway result string to the server to confirm the UPI payment. Status 2000 shows
     * success and 3000 shows pending without closing the screen. Any other status logs a failure
     * event and closes through finishWithFailure. The loader is hidden after every branch.
     */
    private void submitUpiPayment(String s) {
        paymentService.proceedToPay(this, authTokenData, "PayU", s, "",
                "", "", "", "", "",
                authRequestBody, "NON_NATIVE",
                true, "VPA",
                new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse response) {
                        int statusCode = response.getStatusCode();
                        switch (statusCode) {
                            case 2000:
                                handleSuccessPayment(response);
                                break;
                            case 3000:
                                handlePendingPayment(response);
                                break;
                            default:
                                AnalyticsTracker.getInstance(CouponActivity.this).sendLabelEvent("Payments Page", "UPI", "Status: Failure", authObject.getUid());
                                finishWithFailure();
                        }
                        loadingDialog.hideLoader();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingDialog.hideLoader();
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                                internetSnackbar.show();
                            }
                        } else {
                            // Status 1017 or 1021 cancels. Every other server error, or a body
                            // that cannot be parsed, closes as a failure without offering a retry.
                            try {
                                GenericResponse genericResponse = gson.fromJson(msg, GenericResponse.class);
                                int statusCode = genericResponse.getStatusCode();
                                if (statusCode == 1017 || statusCode == 1021) {
                                    finishAsCancelled();
                                } else {
                                    finishWithFailure();
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                finishWithFailure();
                            }
                        }

                    }
                });
    }

    /**
     * Marks the address verified, so the next button press pays. Shows the tick and the holder
     * name when the server returned one, and relabels the button with the Pay text and the amount,
     * such as 149.
     */
    private void showVerifiedUpi(String name) {
        upiVerified = true;
        loadImage(greenTickIcon, ImageConstants.GREEN_TICK);
        upiName.setVisibility(View.VISIBLE);
        greenTickIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            upiName.setText(name);
        }
        upiValidatedLayout.setVisibility(View.VISIBLE);
        String text = getString(R.string.pay) + " " + getString(R.string.rs_2) + payableAmount;
        applyButton.setText(text);
    }

    /**
     * Shows a short-lived message on the root layout. Unlike showFailureSnackbar, it has no retry
     * action.
     */
    private void showSnackbar(String result) {
        Snackbar snackbar = Snackbar.make(parentLayout, result, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    private void setupTitle() {
        if (isUpiFlow) {
            setActionBarTitle("Pay via UPI");
        } else {
            setActionBarTitle("Apply Coupon");
        }
    }

    /**
     * Must follow setContentView. The connectivity snackbar is created once here, so every offline
     * path reuses it and checks whether it is already on screen before showing it.
     */
    private void bindViews() {
        progressBar = findViewById(R.id.coupon_progress);
        errorMessage = findViewById(R.id.error_message);
        fetchingCouponsText = findViewById(R.id.fetching_coupons_tv);
        applyButton = findViewById(R.id.apply_coupon_button);
        errorText = findViewById(R.id.error_text);
        couponInputLayout = findViewById(R.id.coupon_input_layout);
        upiLayout = findViewById(R.id.upi_layout);
        upiText = findViewById(R.id.upi_text);
        upiValidatedLayout = findViewById(R.id.upi_validated_layout);
        upiName = findViewById(R.id.upi_name);
        greenTickIcon = findViewById(R.id.green_tick_icon);
        paymentOffersText = findViewById(R.id.payment_offers_text);
        availableCouponsText = findViewById(R.id.available_coupons_text);
        payableAmountValue = findViewById(R.id.payable_amount_value);
        parentLayout = findViewById(R.id.parent_rl);
        touchInterceptor = findViewById(R.id.touch_interceptor);
        upiEditText = findViewById(R.id.upi_et);
        couponEditText = findViewById(R.id.coupon_et);
        couponParentLayout = findViewById(R.id.coupon_parent_rl);
        internetSnackbar = Snackbar.make(parentLayout, getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
    }


    private void setClickListeners() {
        applyButton.setOnClickListener(this);
    }

    /**
     * Runs after computePayableAmount so that showPayableAmount prints the final figure. UPI mode
     * swaps in the UPI field, may load the server regex and wires up input. Coupon mode only wires
     * up the coupon field, and onCreate then starts the coupon fetch.
     */
    private void setupViews() {
        createLoadingDialog();
        disableApplyButton();
        showPayableAmount();
        if (isUpiFlow) {
            setupUpiLayout();
            showUpiCollectHint();
            loadUpiRegex();
            setupUpiInput();
            trackUpiOpen();
        } else {
            setupCouponInput();
        }
    }

    private void showPayableAmount() {
        String payAbleAmount = getString(R.string.rs_2) + payableAmount;
        payableAmountValue.setText(payAbleAmount);
    }

    /**
     * Stores the trimmed address in upiId, which payWithUpi later sends. The address becomes the
     * last path segment of the verify URL, and the call passes null for both the request body and
     * the auth body. Status 2000 shows the verified state with the returned name, or a blank name
     * if there is none.
     */
    private void verifyUpi() {
        upiId = upiEditText.getText().toString().trim();
        String urlUpiValidate = ApiConstants.verifyVpaUrl + "/" + upiId;
        VolleyManager.getInstance(getApplicationContext()).sendRequest("VALIDATE_UPI",
                0,
                urlUpiValidate, null, null,
                new JsonResponseCallback() {
                    @Override
                    public void onResponse(JSONObject responseObject) {
                        try {
                            ValidateCouponResponse validateCouponResponse = gson.fromJson(responseObject.toString(), ValidateCouponResponse.class);
                            if (validateCouponResponse.getStatusCode() == 2000) {
                                if (!TextUtils.isEmpty(validateCouponResponse.getData().getName())) {
                                    showVerifiedUpi(validateCouponResponse.getData().getName());
                                } else {
                                    showVerifiedUpi("");
                                }
                            } else {
                                showFailureSnackbar();
                            }
                        } catch (Exception exception) {
                            Logger.log("Exception : " + exception);
                            showFailureSnackbar();
                        }
                        loadingDialog.hideLoader();
                    }

                    @Override
                    public void onError(String error) {
                        loadingDialog.hideLoader();
                        if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                            if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                                internetSnackbar.show();
                            }
                        } else {
                            try {
                                GenericResponse genericResponse = gson.fromJson(error, GenericResponse.class);
                                int statusCode = genericResponse.getStatusCode();
                                switch (statusCode) {
                                    case 1017:
                                    case 1021:
                                        finishAsCancelled();
                                        break;
                                    // Status 1085 marks the address as invalid: the error text and
                                    // alert colour are shown, and the button is re-enabled for
                                    // another try.
                                    case 1085:
                                        errorText.setVisibility(View.VISIBLE);
                                        upiEditText.setTextColor(alertColor);
                                        applyButton.setEnabled(true);
                                        Drawable background = applyButton.getBackground();
                                        background.setAlpha(255);
                                        break;
                                    default:
                                        showFailureSnackbar();
                                }
                            } catch (Exception e) {
                                Logger.log("Exception : " + e);
                                showFailureSnackbar();
                            }
                        }
                    }
                });
    }

    /**
     * Hides the coupon input as INVISIBLE, so it still takes space, and shows the UPI field. The
     * spinner and loading text are hidden because UPI mode loads no list. The shared errorText is
     * reworded for UPI addresses.
     */
    private void setupUpiLayout() {
        applyButton.setText(getString(R.string.verify_upi_address));
        couponInputLayout.setVisibility(View.INVISIBLE);
        upiLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        fetchingCouponsText.setVisibility(View.INVISIBLE);
        errorText.setText(getString(R.string.please_enter_correct_vpa_upi_id));
    }

    /**
     * Creates a new indefinite snackbar on each call and keeps it in failureSnackbar. onClick, the
     * watcher and retry dismiss that latest instance.
     */
    private void showFailureSnackbar() {
        failureSnackbar = Snackbar.make(parentLayout, getString(R.string.general_failure), BaseTransientBottomBar.LENGTH_INDEFINITE);
        failureSnackbar.setAction(R.string.retry, view -> onRetryClicked(view));
        failureSnackbar.setActionTextColor(ctaPrimaryColor);
        failureSnackbar.show();
    }

    private void trackUpiOpen() {
        AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "UPI", "UPI Open", authObject.getUid());
    }

    /**
     * Repeats whichever step failed last. In the UPI flow this is pay if the UPI ID is verified,
     * otherwise verify. For coupons it re-validates couponCode, which holds the last typed or
     * tapped code.
     */
    private void onRetryClicked(View view) {
        // The loader goes up before the step is repeated, and that step's callbacks hide it again.
        failureSnackbar.dismiss();
        loadingDialog.showLoader();
        if (isUpiFlow) {
            if (upiVerified) {
                payWithUpi(upiId);
            } else {
                verifyUpi();
            }
        } else {
            validateCoupon(couponCode);
        }
    }

    /**
     * Replaces the default pattern with UPI_REGEX from TPSDKUtil's regex data, but only when that
     * data, its property map and the entry are all present and non-empty. Otherwise the default
     * pattern stays.
     */
    private void loadUpiRegex() {
        if (TPSDKUtil.regexResponseData != null &&
                TPSDKUtil.regexResponseData.getTextProperties() != null &&
                !TPSDKUtil.regexResponseData.getTextProperties().isEmpty() &&
                !TextUtils.isEmpty((CharSequence) TPSDKUtil.regexResponseData.getTextProperties().get("UPI_REGEX"))) {
            upiRegex = (String) TPSDKUtil.regexResponseData.getTextProperties().get("UPI_REGEX");
        }
    }

    /**
     * Reacts only while resumed and only to a lost connection; reconnecting shows nothing.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isResumed()) {
            if (!isConnected) {
                if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                    internetSnackbar.show();
                }
            }
        }
    }

    /**
     * Result codes 150 and 151 from a launched screen are passed back to this screen's caller with
     * empty intents, and this screen closes too. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 150) {
            Intent returnIntent = new Intent();
            setResult(150, returnIntent);
            finish();
        } else if (resultCode == 151) {
            Intent returnIntent = new Intent();
            setResult(151, returnIntent);
            finish();
        }
    }

    /**
     * In UPI mode with a coupon amount of zero, back returns code 159 with the current coupon data
     * instead of the default handling. In every case, the keyboard is hidden and the analytics
     * events are sent afterwards, while the screen is finishing.
     */
    @Override
    public void onBackPressed() {
        if (isUpiFlow && couponResponseData.getAmount() == 0) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("COUPON_RESPONSE_DATA", couponResponseData);
            setResult(159, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
        hideKeyboard(this);
        if (isUpiFlow) {
            AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "UPI", "UPI Closed", authObject.getUid());
        }
        AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Coupon Screen", "back clicked", "", authObject.getUid());
    }

    /**
     * The apply button does three jobs by mode and state. In coupon mode it stores the trimmed
     * typed code for retry and validates it. In UPI mode it verifies the address until upiVerified
     * is set, then pays. Offline presses only show the snackbar and hide the keyboard, and
     * otherwise the loader is shown for that request's callbacks to hide.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_coupon_button) {
            if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                    internetSnackbar.show();
                }
                hideKeyboard(this);
                return;
            }
            loadingDialog.showLoader();
            if (failureSnackbar != null && failureSnackbar.isShown()) {
                failureSnackbar.dismiss();
            }
            if (isUpiFlow) {
                if (upiVerified) {
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "UPI", "Pay button clicked", authObject.getUid());
                    payWithUpi(upiId);
                } else {
                    AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "UPI", "Verify Clicked", authObject.getUid());
                    verifyUpi();
                }
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Coupon Screen", "apply clicked", "", authObject.getUid());
                couponCode = couponEditText.getText().toString().trim();
                validateCoupon(couponCode);
            }
        }
    }

    /**
     * Order matters: extras must be read before the amount is computed, and views must be bound
     * before setupViews uses them. The amount must exist before it is displayed. Only coupon mode
     * fetches the coupon lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        readIntentExtras();
        setupTitle();
        bindViews();
        setClickListeners();
        computePayableAmount();
        setupViews();
        if (!isUpiFlow) {
            fetchCoupons();
        }
    }

    /**
     * Both lists send item taps here, keyed by the clicked item view's id. top_cl opens the
     * coupon's bottom sheet. apply_text applies the coupon directly, like the sheet's button but
     * without a sheet to close. Other ids do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.log("parent : " + parent.getId() + "& position : " + position + "& id : " + id);
        if (view.getId() == R.id.top_cl) {
            CouponData item = (CouponData) parent.getItemAtPosition(position);
            showCouponSheet(item);
        } else if (view.getId() == R.id.apply_text) {
            if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                if (internetSnackbar != null && internetSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                    internetSnackbar.show();
                }
                hideKeyboard(this);
                return;
            }
            loadingDialog.showLoader();
            CouponData item = (CouponData) parent.getItemAtPosition(position);
            Logger.log("Coupon : " + item);
            if (!TextUtils.isEmpty(item.getGcId())) {
                AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Coupon Screen", "coupon applied on tap", "code: " + item.getGcId(), authObject.getUid());
            }
            if (!item.isExternalOffers()) {
                couponCode = item.getGcId();
                validateCoupon(item.getGcId());
            } else {
                loadingDialog.hideLoader();
            }
        }
    }

    /**
     * When a payment status was stored by handleSuccessPayment or handlePendingPayment,
     * animationEnabledDefault is set. That status is then shown again on every resume, so one that
     * arrived while paused appears on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onConnectionEvent(this);
        if (isResumed() && animationEnabledDefault) {
            AppUtils.showPaymentStatus(this, titleText, subtitleText, user, false, footerText);
        }
    }
}
