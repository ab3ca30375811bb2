/*
 * Shows a membership info screen with plan, savings and card details taken from the launching
 * Intent, and starts the subscription flow from its button. onCreate runs a fixed sequence: it
 * reads the Intent extras into fields, switches to full screen and computes the screen width in
 * dp, binds views, attaches click listeners, loads images, fills the texts, then may play a
 * circular reveal. The member-specific card and savings appear only when a savings response is
 * present, the logged-in flag is set and the user's prime profile is a real value. The subscribe
 * path calls the subscription service and, when payment is needed, opens the payment methods
 * screen for a result. Result codes 150 and 151 from that screen are passed back to this screen's
 * caller; other exits return 163 or 166, or simply finish.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.SubscriptionInitCallback;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.SubscriptionService;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionOffersResponse;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TotalSavingsResponse;
import com.bralatro.android.timesprimesdk.models.ValuePropInfo;
import com.bralatro.android.timesprimesdk.paymentOptions.PaymentMethodsActivity;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own click listener for the close area and the subscribe button, and as a
 * connectivity listener that shows the lost-connection snackbar.
 */
public class ProfileActivity extends BaseActivity2 implements View.OnClickListener,
        ConnectivityListener {

    /**
     * Built once with the lost-connection message and reused, so every caller checks whether it is
     * already on screen before showing it again.
     */
    private Snackbar snackbar;

    /**
     * Circular reveal origin read from the Intent, kept in fields so the layout listener can read
     * it after onCreate has returned.
     */
    private int revealX;
    private int revealY;

    private View rootLayout;

    private TextView nameText;
    private TextView daysCountText;
    private TextView primaryText;
    private TextView cardNoText;
    private TextView daysText;
    private TextView brandText;
    private TextView brandCountText;
    private TextView savingsCountText;
    private TextView expiryDateText;
    private TextView savingsText;
    private TextView secondaryText;

    private RelativeLayout cardView;
    private RelativeLayout crossLayout;

    private Button subButton;
    private ImageView crossIcon;
    private ImageView cardImage;

    private TPPlanDetails planDetails;
    private SubscriptionOffersResponse offersResponse;
    private TotalSavingsResponse savingsResponse;
    private TPUser user;
    /**
     * Created in startSubscription and later forwarded to the payment methods screen, so it is set
     * before openPaymentMethods runs.
     */
    private SampleAuthObj authObj;

    private SubscriptionService subscriptionManager;
    private LoadingDialog loaderDialog;

    private ValuePropInfo valuePropInfo;

    /**
     * Screen width in dp from the system display metrics; above 640, text sizes and the card
     * layout are enlarged.
     */
    private int screenWidthDp;
    /**
     * Stays false unless the Intent carries USER_LOGGED_IN as true; together with savingsResponse
     * it decides whether member-specific data is shown.
     */
    private boolean userLoggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below depend on their order: populateViews uses both the fields read from the
        // Intent and the views bound before it, screenWidthDp must exist before any text sizing,
        // and the reveal needs rootLayout already bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        installCrashHandler();
        lockPortraitBelowOreo();
        registerConnectivityReceiver();
        showUpNavigation();
        loadThemeColors();
        populateViews();
        maybeStartRevealAnimation(savedInstanceState);
    }

    /*To display message on snackbar*/
    private void showMessage(String message) {
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    private void populateViews() {
        bindHeader();
        bindCallToAction();
        bindCardSection();
        bindSavingsSummary();
    }

    /**
     * Fills the three counters. For a prime member (profile not empty, "0" or "null") they show
     * total savings, projected annual savings and plan price; everyone else sees brand count,
     * average annual savings and plan length in days. For example, 50 brands and annual user
     * savings of 1200 show as "50+" and the rs_2 string followed by "1200+".
     */
    private void bindSavingsSummary() {
        if (savingsResponse != null && userLoggedIn){
            if (!TextUtils.isEmpty(user.getPrimeProfile()) &&
                    !user.getPrimeProfile().equals("0") && !user.getPrimeProfile().equals("null")) {
                bindTotalSavings();
                bindAnnualSavings();
                bindPlanPrice();
            } else {
                String aBrand = String.valueOf(offersResponse.getBrandsCount())+"+";
                brandCountText.setText(aBrand);
                String anAnnualSavings = getString(R.string.rs_2) + offersResponse.getAnnualUserSavings() + "+";
                savingsCountText.setText(anAnnualSavings);
                // A plan duration of 0 is shown as 30 days.
                if (planDetails.getDuration() == 0) {
                    daysCountText.setText(String.valueOf(30));
                } else {
                    daysCountText.setText(String.valueOf(planDetails.getDuration()));
                }
            }
        } else {
            String aBrand = String.valueOf(offersResponse.getBrandsCount())+"+";
            brandCountText.setText(aBrand);
            String anAnnualSavings = getString(R.string.rs_2) + offersResponse.getAnnualUserSavings() + "+";
            savingsCountText.setText(anAnnualSavings);
            if (planDetails.getDuration() == 0) {
                daysCountText.setText(String.valueOf(30));
            } else {
                daysCountText.setText(String.valueOf(planDetails.getDuration()));
            }
        }
        if (screenWidthDp > 640) {
            daysText.setTextSize(getResources().getDimension(R.dimen.text6));
            brandText.setTextSize(getResources().getDimension(R.dimen.text6));
            daysCountText.setTextSize(getResources().getDimension(R.dimen.text10));
            savingsText.setTextSize(getResources().getDimension(R.dimen.text6));
            brandCountText.setTextSize(getResources().getDimension(R.dimen.text10));
            savingsCountText.setTextSize(getResources().getDimension(R.dimen.text10));
        }
    }

    /**
     * Replaces the day counter with the plan amount truncated to whole rupees, and its label with
     * a validity phrase. Years come from whole 30-day months divided by 12 with integer division:
     * 365 days gives 12 months and 1 year, "Only for a year"; 730 gives 2 years; 359 gives 11
     * months and 0 years, so "Only for 359 days".
     */
    private void bindPlanPrice() {
        String rupee = getString(R.string.rs_2) + (int) planDetails.getAmount();
        daysCountText.setText(rupee);
        int year = (int) (planDetails.getDuration() / 30) / 12;
        String validityDate;
        if (year < 1) {
            if (planDetails.getDuration() == 1) {
                validityDate = "Only for a day";
            } else {
                validityDate = "Only for " + String.valueOf(planDetails.getDuration()) + " days";
            }
        } else {
            if (year == 1) {
                validityDate = "Only for a year";
            } else {
                validityDate = "Only for " + String.valueOf(year) + " years";
            }
        }
        daysText.setText(validityDate);
    }

    /**
     * The text is built before the emptiness check but set only when annual savings is non-empty;
     * otherwise the counter keeps whatever it already holds. The label changes to projected
     * savings either way.
     */
    private void bindAnnualSavings() {
        String annSaving = getString(R.string.rs_2) + savingsResponse.getAnnualSavings() + "+";
        if (!TextUtils.isEmpty(savingsResponse.getAnnualSavings())) {
            savingsCountText.setText(annSaving);
        }
        savingsText.setText(getString(R.string.projected_savings));
    }

    /**
     * Shows total savings, truncated to an int, in the brand slot. When that truncates to 0 (for
     * example 0.7) and the offers carry a non-zero average, the average is shown under the
     * average-savings label instead; otherwise the server's saving text, when present, replaces
     * the label.
     */
    private void bindTotalSavings() {
        String totalSaving;
        int tSavings = (int) savingsResponse.getTotalSavings();
        if (tSavings == 0 && offersResponse.getAverageUserSavings() != 0) {
            brandText.setText(getString(R.string.avg_savings));
            totalSaving = getString(R.string.rs_2) + offersResponse.getAverageUserSavings();
        } else {
            if (!TextUtils.isEmpty(savingsResponse.getSavingText())) {
                brandText.setText(savingsResponse.getSavingText());
            }
            totalSaving = getString(R.string.rs_2) + tSavings;
        }
        brandCountText.setText(totalSaving);
    }

    /**
     * Prime members see the formatted card number, their name and the server's last end date;
     * everyone else sees an estimated expiry of today plus the plan duration.
     */
    private void bindCardSection() {
        if (savingsResponse != null && userLoggedIn){
            if (!TextUtils.isEmpty(user.getPrimeProfile())
                    && !user.getPrimeProfile().equals("0") && !user.getPrimeProfile().equals("null")) {
                bindCardNumber();
                bindUserName();
                bindExpiryDate();
            } else {
                expiryDateText.setText(computeExpiryDate());
            }
        } else {
            expiryDateText.setText(computeExpiryDate());
        }
        // On wide screens the card is resized and centred, and each space in the card number
        // becomes three, so the two-space gaps written by bindCardNumber widen to six. This runs
        // after the number is set, so the order of the calls above matters.
        if (screenWidthDp > 640) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_406), (int) getResources().getDimension(R.dimen.dimen_264));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.dimen_80), 0, 0);
            cardView.setLayoutParams(params);
            if (cardNoText != null) {
                cardNoText.setText(cardNoText.getText().toString().replace(" ", "   "));
                RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) cardNoText.getLayoutParams();
                cardParams.setMargins(0, (int) getResources().getDimension(R.dimen.dimen_86), 0, 0);
                cardNoText.setLayoutParams(cardParams);
            }
        }

    }

    private void bindExpiryDate() {
        // Uses the same day-month-year pattern as computeExpiryDate, so both branches show dates
        // alike.
        String expDate = AppUtils.formatDate(savingsResponse.getLastEndDate(), "dd-MMM-yyyy");
        expiryDateText.setText(expDate);
    }

    /**
     * Splits the prime id into four groups of four characters joined by two spaces, so it needs at
     * least 16 characters; characters past the 16th are dropped. An empty id leaves the number in
     * the layout untouched.
     */
    private void bindCardNumber() {
        if (!TextUtils.isEmpty(savingsResponse.getPrimeId())) {
            String nmbr = savingsResponse.getPrimeId();
            String first = nmbr.substring(0, 4);
            Logger.log(first);
            String second = nmbr.substring(4, 8);
            Logger.log(second);
            String third = nmbr.substring(8, 12);
            Logger.log(third);
            String fourth = nmbr.substring(12, 16);
            Logger.log(fourth);
            String fhrSet = first + "  " + second + "  "
                    + third + "  " + fourth;
            cardNoText.setText(fhrSet);
        }
    }

    /**
     * The last name is skipped when empty or the literal text "null", leaving only the first name.
     */
    private void bindUserName() {
        String name;
        if (!TextUtils.isEmpty(user.getLastName()) && !user.getLastName().equals("null")) {
            name = user.getFirstName() + " " + user.getLastName();
        } else {
            name = user.getFirstName();
        }
        nameText.setText(name);
    }

    /**
     * Header and sub-header replace the layout texts only when non-empty.
     */
    private void bindHeader() {
        if (!TextUtils.isEmpty(offersResponse.getHeader())) {
            primaryText.setText(offersResponse.getHeader());
        }
        if (!TextUtils.isEmpty(offersResponse.getSubHeader())) {
            secondaryText.setText(offersResponse.getSubHeader());
        }
        if (screenWidthDp > 640) {
            primaryText.setTextSize(getResources().getDimension(R.dimen.text10));
            secondaryText.setTextSize(getResources().getDimension(R.dimen.text6));
        }
    }

    /**
     * The button is made visible only when a call-to-action label arrives; otherwise its
     * visibility stays as the layout sets it.
     */
    private void bindCallToAction() {
        if (valuePropInfo != null && !TextUtils.isEmpty(valuePropInfo.getSdkCta())) {
            subButton.setText(valuePropInfo.getSdkCta());
            subButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns today's date plus the plan duration in days, formatted in the device locale;
     * Calendar carries the addition across month and year ends.
     */
    private String computeExpiryDate() {
        String constDateFormat = "dd-MMM-yyyy"; // in MMM format
        SimpleDateFormat dateFormat = new SimpleDateFormat(constDateFormat, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String currentDate = dateFormat.format(calendar.getTime());
        Logger.log("Current Date: " + currentDate);
        calendar.add(Calendar.DATE, (int) planDetails.getDuration()); // add the plan duration in days to current date
        String resultDate = dateFormat.format(calendar.getTime());
        Logger.log("Date after Addition: " + resultDate);
        return resultDate;
    }


    /**
     * Hides the loader before finishing so no dialog stays attached to the closing window; the
     * caller receives code 163 with an empty Intent.
     */
    private void finishWithResultCode163() {
        loaderDialog.hideLoader();
        Intent data = new Intent();
        setResult(163, data);
        finish();
    }

    /**
     * Same steps with code 166, used when valuePropInfo asks for a redirect to the parent.
     */
    private void finishWithResultCode166() {
        loaderDialog.hideLoader();
        Intent data = new Intent();
        setResult(166, data);
        finish();
    }

    /**
     * Copies the inputs from the launching Intent into fields and takes the shared
     * SubscriptionService instance. Plan details, user and offers are used later without null
     * checks, so the caller must supply them; the savings response and value prop info may be
     * absent.
     */
    private void installCrashHandler() {
        Intent intent = getIntent();
        subscriptionManager = SubscriptionService.getInstance();
        planDetails = intent.getParcelableExtra("TP_PLAN_DETAILS");
        valuePropInfo = intent.getParcelableExtra("VALUE_PROP_INFO");
        user = intent.getParcelableExtra("TP_USER");
        savingsResponse = intent.getParcelableExtra("TOTAL_SAVINGS_RESPONSE");
        userLoggedIn = intent.getBooleanExtra("USER_LOGGED_IN", false);
        offersResponse = (SubscriptionOffersResponse) intent.getSerializableExtra("MARQUEE_OFFERS");
    }

    /**
     * Hides the status bar and action bar, then derives screenWidthDp from the system-wide display
     * metrics.
     */
    private void lockPortraitBelowOreo() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width in inches, kept with its fraction, times 160 gives the width in dp. For example,
        // 1080 px at 420 dpi gives 411, which is not above the 640 threshold used elsewhere.
        float width = (float) Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().densityDpi;
        screenWidthDp = (int) (width * 160);
    }

    /**
     * Binds every view and builds the reusable snackbar and loader; rootLayout is bound first
     * because the snackbar is anchored to it.
     */
    private void registerConnectivityReceiver() {
        rootLayout = findViewById(R.id.root_layout);
        cardView = (RelativeLayout) findViewById(R.id.tp_card_view);
        crossIcon = (ImageView) findViewById(R.id.cross_icon);
        crossLayout = (RelativeLayout) findViewById(R.id.cross_layout);
        cardImage = (ImageView) findViewById(R.id.tp_card_image);
        primaryText = (TextView) findViewById(R.id.primary_text);
        secondaryText = (TextView) findViewById(R.id.secondary_text);
        subButton = (Button) findViewById(R.id.sub_button);
        brandCountText = (TextView) findViewById(R.id.brand_count);
        savingsCountText = (TextView) findViewById(R.id.savings_count);
        expiryDateText = (TextView) findViewById(R.id.expiry_date_text);
        daysCountText = (TextView) findViewById(R.id.days_count);
        cardNoText = (TextView) findViewById(R.id.card_no_text);
        brandText = (TextView) findViewById(R.id.brand_text);
        savingsText = (TextView) findViewById(R.id.savings_text);
        daysText = (TextView) findViewById(R.id.days_text);
        nameText = (TextView) findViewById(R.id.name_text);
        snackbar = Snackbar.make(rootLayout, getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
        loaderDialog = new LoadingDialog(this, false, false, null);

    }

    /**
     * Routes both clickable views to onClick; runs after the views are bound.
     */
    private void showUpNavigation() {
        crossLayout.setOnClickListener(this);
        subButton.setOnClickListener(this);
    }

    /**
     * Loads and tints the close icon, then loads the card image, through inherited helpers.
     */
    private void loadThemeColors() {
        loadImage(crossIcon, ImageConstants.CROSS);
        tintImage(crossIcon);
        loadImage(cardImage, ImageConstants.TP_CARD);
    }

    /**
     * Only result codes 150 and 151 end this screen, passing the same code up to its caller; any
     * other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult request && result - " + requestCode + " " + resultCode);
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back never calls super, so the activity closes only through animateHideAndFinish, which
     * calls finish itself.
     */
    @Override
    public void onBackPressed() {
        animateHideAndFinish(rootLayout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close area animates out, then logs the click against the user's SSO id.
        if (id == R.id.cross_layout) {
            onBackPressed();
            AnalyticsTracker.getInstance(this).sendLabelEvent("Infoscreen", "Crossclicked", "", user.getSsoid());
        } else if (id == R.id.sub_button) {
            // Offline, the button only shows the lost-connection snackbar, and only when it is not
            // already on screen.
            if (!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                if (snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                    snackbar.show();
                }
            } else {
                // The loader is shown before branching; each branch hides it again, either while
                // finishing or in the subscription callbacks.
                loaderDialog.showLoader();
                // Without a mobile number the screen returns 163 to its caller; finish does not
                // stop this method, so the analytics event after it is still sent.
                if (TextUtils.isEmpty(user.getMobileNumber())) {
                    finishWithResultCode163();
                    AnalyticsTracker.getInstance(this).sendLabelEvent("valueProp",
                            "Start your free trial clicked","", user.getSsoid());
                } else if (valuePropInfo != null && valuePropInfo.isRedirectToParent()) {
                    finishWithResultCode166();
                } else {
                    startSubscription();
                    // The subscribe event is sent only when an SSO id exists.
                    if(!TextUtils.isEmpty(user.getSsoid()) ) {
                        AnalyticsTracker.getInstance(this).sendLabelEvent("valueProp",
                                "Subscribe", "", user.getSsoid());
                    }
                }
            }
        }
    }


    /**
     * Builds a fresh auth object stamped with the current time, keeps it in authObj for
     * openPaymentMethods, then asks the service to start the subscription.
     */
    private void startSubscription() {
        long millis = Calendar.getInstance().getTimeInMillis();
        authObj = AuthUtils.createAuthObject(this, user, millis);

        subscriptionManager.initSubscription(this, user, planDetails, authObj, new SubscriptionInitCallback() {
            @Override
            public void onSuccess(SubscriptionInitResponse subscriptionInitResponse) {
                // When payment is required, the server's subscription id, plan id, variant and
                // amount overwrite planDetails before it goes to the payment screen; otherwise the
                // subscription is reported as successful at once.
                if (subscriptionInitResponse.isPaymentRequired()) {
                    planDetails.setUserSubscriptionId(subscriptionInitResponse.getUserSubscriptionId());
                    planDetails.setPlanCode(subscriptionInitResponse.getPlanId());
                    planDetails.setVariantId(subscriptionInitResponse.getVariantId());
                    planDetails.setAmount(subscriptionInitResponse.getPaymentAmount());
                    openPaymentMethods();
                } else {
                    AppUtils.handleSubscriptionStatus(ProfileActivity.this, "SUCCESS", "", user, true, "");
                }
                loaderDialog.hideLoader();
            }

            // Server error text is shown as given; onFailure, which has no text, falls back to the
            // generic error message.
            @Override
            public void onError(String subscriptionFailureResponse) {
                showMessage(subscriptionFailureResponse);
                loaderDialog.hideLoader();

            }

            @Override
            public void onFailure() {
                showMessage(getResources().getString(R.string.error_message));
                loaderDialog.hideLoader();
            }
        });
    }

    private void openPaymentMethods() {
        // Environment is 0 when the is_production_env string equals "true" ignoring case, and 1
        // for any other value.
        int env = 0;
        if (!getString(R.string.is_production_env).equalsIgnoreCase("true")) { // Testing or Development  environment
            env = 1;
        }
        CPayuConfig payuConfig = new CPayuConfig();
        payuConfig.setEnvironment(env);
        Intent paymentMethodsIntent = new Intent(ProfileActivity.this, PaymentMethodsActivity.class);
        paymentMethodsIntent.putExtra("PROCEED_TO_PAY", false);
        paymentMethodsIntent.putExtra("payuConfig", payuConfig);
        paymentMethodsIntent.putExtra("AUTH_OBJECT", authObj);
        paymentMethodsIntent.putExtra("TP_USER", user);
        paymentMethodsIntent.putExtra("TP_PLAN_DETAILS", planDetails);
        // Request code 163 is passed, but onActivityResult acts only on the result code.
        startActivityForResult(paymentMethodsIntent, 163);

    }

    /**
     * Plays the reveal only on a fresh launch rather than a restore, on API 21 or later, and only
     * when both origin extras are present; otherwise the root is simply shown.
     */
    private void maybeStartRevealAnimation(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState == null
                && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && intent.hasExtra("EXTRA_CIRCULAR_REVEAL_X")
                && intent.hasExtra("EXTRA_CIRCULAR_REVEAL_Y")) {
            // hide the root until it gets laid out
            rootLayout.setVisibility(View.INVISIBLE);

            revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
            revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);

            // The reveal needs the root's measured size, so it waits for the first global layout,
            // then unregisters the listener so it runs once.
            ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();

            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                animateRevealIn(revealX, revealY);
                                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                        });
            }
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Grows a circle from the given point, starting at dimen_10 rather than zero, to 1.1 times the
     * longer side over 300 ms; a 1080 by 1920 root gives a final radius of 2112 px. The root is
     * made visible just before start, so the clipped animation is what appears.
     */
    protected void animateRevealIn(int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float finalRadius = (float) (Math.max(rootLayout.getWidth(), rootLayout.getHeight()) * 1.1);
            Animator reveal = ViewAnimationUtils
                    .createCircularReveal(rootLayout, x, y,
                            getResources().getDimension(R.dimen.dimen_10), finalRadius);
            reveal.setDuration(300);
            reveal.setInterpolator(new AccelerateInterpolator());
            rootLayout.setVisibility(View.VISIBLE);
            reveal.start();
        }
    }

    /**
     * Shrinks a circle centred near the top-right corner, dimen_25 in from the right edge and
     * dimen_28 down, from 1.1 times the longer side to dimen_10 over 500 ms, then hides the view
     * and finishes. The check is strictly above Lollipop, so API 21 and earlier finish at once
     * without the animation.
     */
    protected void animateHideAndFinish(final View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            float endRadius = (float) (Math.max(view.getWidth(), view.getHeight()) * 1.1);
            Animator anim = ViewAnimationUtils
                    .createCircularReveal(view, (int) (view.getWidth() - getResources().getDimension(R.dimen.dimen_25)),
                            (int) getResources().getDimension(R.dimen.dimen_28), endRadius, getResources().getDimension(R.dimen.dimen_10));
            anim.setDuration(500);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                    finish();
                }
            });
            anim.start();
        } else {
            finish();
        }
    }

    /**
     * Shows the lost-connection snackbar only while the activity is visible, the connection is
     * gone and the snackbar is not already on screen; regaining a connection does nothing here.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (BaseActivity2.isActivityVisible()) {
            if (!isConnected && snackbar != null && (snackbar.getView().getWindowVisibility() != View.VISIBLE)) {
                snackbar.show();
            }
        }
    }
}
