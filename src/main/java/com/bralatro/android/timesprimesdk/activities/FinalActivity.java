/*
 * Shows the result screen after a subscription purchase, in a success or a pending form chosen by
 * the STATUS_TYPE intent extra. onCreate reads the extras, makes the window fullscreen, binds
 * views, then runs a fixed chain of setup steps: resize the card, fill status-specific content,
 * set the description and continue label, and log a screen-view event. On success it also requests
 * total savings asynchronously, and that callback fills the expiry date and may fill the card
 * number. Leaving through back or a continue control returns result code 150 for success or 151
 * for pending, while the access button may instead open a web page.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.SavingsCallback;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.SubscriptionService;
import com.bralatro.android.timesprimesdk.models.SubscriptionOffersResponse;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TotalSavingsResponse;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.PreferencesHelper;

/**
 * Final success or pending screen
 */

public class FinalActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView mainTextView, subMainTextView, descriptionTextView, cardNoTextView, expiryDateTextView, nameTextView;
    private Button accessButton;
    private LinearLayout continueLayout;
    private TextView continueTextView;
    private ImageView tpCardImage;
    private RelativeLayout tpCardView;
    /**
     * Screen height in density-independent pixels, computed once in setupWindow;
     * lockPortraitBelowOreo enlarges the card only when it is above 640.
     */
    private int screenHeightDp;
    /**
     * Read from the intent only when the status is SUCCESS, so it is null on the pending screen;
     * each use of it is reached only on SUCCESS paths.
     */
    private TPUser tpUser;
    /**
     * Compared against "SUCCESS" and "PENDING"; readIntentExtras treats any value other than
     * SUCCESS as the pending form.
     */
    private String statusType;
    private String orderId;
    private ImageView pendingImage;
    private CardView continueButton;
    private boolean isFreeTrial;
    /**
     * Set only for non-success screens and sent inside "method:(...)" analytics labels.
     */
    private String paymentMethod;


    @Override
    public void onBackPressed() {
        // Cleared before finishing, as on every close path of this screen; the flag comes from
        // BaseActivity2.
        animationEnabled = false;

        Intent resultIntent = new Intent();
        // 150 means success and 151 pending; any other status finishes without setting a result,
        // so the caller gets the default cancelled result.
        if (statusType.equals("SUCCESS")) {
            setResult(150, resultIntent);
        } else if (statusType.equals("PENDING")) {
            setResult(151, resultIntent);
        }
        // finish is called directly rather than super.onBackPressed, so the result set above is
        // what the caller receives.
        finish();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.access_tp_button) {
            // When the host id is TIMES_PRIME, showUpNavigation has relabelled this button as a
            // continue button, so it closes with the same codes as back; otherwise it opens a web
            // page and the activity stays open.
            if (TPSDKUtil.mId != null && TPSDKUtil.mId.equals("TIMES_PRIME")) {
                animationEnabled = false;

                Intent resultIntent = new Intent();
                if (statusType.equals("SUCCESS")) {
                    setResult(150, resultIntent);
                    AnalyticsTracker.getInstance(FinalActivity.this).sendLabelEvent("Success", "Continue TIMES PRIME clicked", "", tpUser.getSsoid());
                } else if (statusType.equals("PENDING")) {
                    setResult(151, resultIntent);
                    AnalyticsTracker.getInstance(FinalActivity.this).sendEventWithLabel("PendingScreen", "Continue clicked", "method:(" + paymentMethod + ")");
                }
                finish();
            } else {
                String urlToLaunch = "";
                if (statusType.equals("SUCCESS")) {
                    AnalyticsTracker.getInstance(FinalActivity.this).sendLabelEvent("Success Screen", "bralatro button clicked", "true", "");
                    // The plan status from the user's prime profile is sent as a query parameter,
                    // e.g. webHost + "?utm_source=android&plan_status=" followed by that value.
                    urlToLaunch = ApiConstants.webHost + "?utm_source=android&plan_status=" + tpUser.getPrimeProfile();
                    AnalyticsTracker.getInstance(FinalActivity.this).sendLabelEvent("Success", "Access TP benefits clicked", "", tpUser.getSsoid());
                } else if (statusType.equals("PENDING")) {
                    AnalyticsTracker.getInstance(FinalActivity.this).sendEventWithLabel("Pending Screen", "Track clicked", "method:(" + paymentMethod + ")");
                    // The pending page tracks the order by the ORDER_ID extra.
                    urlToLaunch = ApiConstants.webHost + "/track-status?orderId=" + orderId;
                }
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLaunch));
                startActivity(in);
            }
        } else if (v.getId() == R.id.continue_layout) {
            // The continue layout always closes the screen, whatever the host id.
            animationEnabled = false;

            Intent resultIntent = new Intent();
            if (statusType.equals("SUCCESS")) {
                setResult(150, resultIntent);
                AnalyticsTracker.getInstance(FinalActivity.this).sendLabelEvent("Success", "Continue TOI plus clicked", "", tpUser.getSsoid());
            } else if (statusType.equals("PENDING")) {
                setResult(151, resultIntent);
                AnalyticsTracker.getInstance(FinalActivity.this).sendEventWithLabel("PendingScreen", "Continue clicked", "method:(" + paymentMethod + ")");
            }
            finish();
        }
    }

    /**
     * Sets up the screen from the intent extras
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        // Must run first: every later step branches on statusType.
        readIntentExtras();


        // Must run before installCrashHandler, because lockPortraitBelowOreo reads the
        // screenHeightDp computed here.
        setupWindow();

        bindViews();
        // Views must be bound before the setup chain, which writes to them.
        setClickListeners();

        //Initial UI updates&Analytics
        installCrashHandler();


    }

    /**
     * Splits a 16-character user id into four groups of four joined by two spaces, e.g.
     * "1234567812345678" becomes "1234  5678  1234  5678"; the id needs at least 16 characters or
     * substring throws.
     */
    private void displayCardNumber() {

        if (!TextUtils.isEmpty(tpUser.getUserId())) {
            String stringStart = tpUser.getUserId().substring(0, 4);
            Logger.log(stringStart);

            String stringOne = tpUser.getUserId().substring(4, 8);
            Logger.log(stringOne);

            String stringTwo = tpUser.getUserId().substring(8, 12);
            Logger.log(stringTwo);

            String stringEnd = tpUser.getUserId().substring(12, 16);
            Logger.log(stringEnd);

            String concatenatedString = stringStart + "  " + stringOne + "  " + stringTwo + "  " + stringEnd;

            cardNoTextView.setText(concatenatedString);
        }
    }

    /**
     * Reads values from the intent extras
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        statusType = intent.getStringExtra("STATUS_TYPE");
        orderId = intent.getStringExtra("ORDER_ID");

        // The user and free-trial flag are read only on success, the payment method only
        // otherwise.
        if (statusType.equals("SUCCESS")) {
            tpUser = intent.getParcelableExtra("TP_USER");
            isFreeTrial = intent.getBooleanExtra("IS_FREE_TRIAL", false);
        } else {
            paymentMethod = intent.getStringExtra("PAYMENT_METHOD");
        }
    }

    /**
     * Sets the click listeners on various views
     */
    private void setClickListeners() {
        accessButton.setOnClickListener(this);
        continueLayout.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    /**
     * Binds the views from XML
     */
    private void bindViews() {
        accessButton = findViewById(R.id.access_tp_button);
        continueLayout = findViewById(R.id.continue_layout);
        continueTextView = findViewById(R.id.continue_text);

        mainTextView = findViewById(R.id.main_tv);
        subMainTextView = findViewById(R.id.sub_main_tv);
        descriptionTextView = findViewById(R.id.description_tv);
        tpCardImage = findViewById(R.id.tp_card_image);
        cardNoTextView = findViewById(R.id.card_no_text);
        nameTextView = findViewById(R.id.name_text);
        pendingImage = findViewById(R.id.pending_image);
        tpCardView = findViewById(R.id.tp_card_view);
        expiryDateTextView = findViewById(R.id.expiry_date_text);
        continueButton = findViewById(R.id.continue_button);
    }

    private void setupWindow() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Uses the system display metrics with integer division, e.g. 1920 px at 480 dpi gives
        // 1920*160/480 = 640 dp, which is not above 640, so the card keeps its default size.
        screenHeightDp = Resources.getSystem().getDisplayMetrics().heightPixels * 160 / Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    private void fetchTotalSavings() {
        // The savings request is asynchronous; on failure an empty response is passed on so that
        // the expiry text is still filled from that response's values.
        SubscriptionService.getInstance().getTotalSavings(this, tpUser, true, new SavingsCallback() {
            @Override
            public void onSuccess(TotalSavingsResponse totalSavingsResponse) {
                onSavingsLoaded(totalSavingsResponse);
            }

            @Override
            public void onFailure() {
                onSavingsLoaded(new TotalSavingsResponse());
            }
        });

    }

    private void installCrashHandler() {

        // Enlarges the Times Prime card on screens taller than 640 dp, on success only.
        lockPortraitBelowOreo();
        registerConnectivityReceiver();
        loadThemeColors();
        showUpNavigation();
        trackScreenView();
    }

    private void lockPortraitBelowOreo() {
        // enlarges the Times Prime card view on tall screens
        if (statusType.equals("SUCCESS")) {
            if (screenHeightDp > 640) {
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_406), (int) getResources().getDimension(R.dimen.dimen_264));
                rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rlParams.setMargins(0, (int) getResources().getDimension(R.dimen.dimen_30), 0, 0);
                tpCardView.setLayoutParams(rlParams);
                if (cardNoTextView != null) {
                    // Each single space in the card text present at this point becomes three,
                    // widening the gaps to match the larger card.
                    cardNoTextView.setText(cardNoTextView.getText().toString().replace(" ", "   "));
                    RelativeLayout.LayoutParams rlParamsCardTv = (RelativeLayout.LayoutParams) cardNoTextView.getLayoutParams();
                    rlParamsCardTv.setMargins(0, (int) getResources().getDimension(R.dimen.dimen_86), 0, 0);
                    cardNoTextView.setLayoutParams(rlParamsCardTv);
                }
            }
        }
    }

    private void registerConnectivityReceiver() {
        // Success shows the card image, starts the savings request and fills card number and name;
        // pending hides the card without freeing its space and shows the pending image and texts.
        if (statusType.equals("SUCCESS")) {
            loadImage(tpCardImage, ImageConstants.TP_CARD);
            fetchTotalSavings();
            displayCardNumber();
            setNameText();
        } else if (statusType.equals("PENDING")) {
            tpCardView.setVisibility(View.INVISIBLE);
            loadImage(pendingImage, ImageConstants.PENDING);
            mainTextView.setText(getString(R.string.pending));
            subMainTextView.setText(getString(R.string.its_taking_longer));
            accessButton.setText(getString(R.string.track_your_status));
        }
    }

    private void showUpNavigation() {
        // Builds the continue label from a string resource and the host id; for TIMES_PRIME the
        // separate continue button is hidden and the label goes on the access button instead.
        String countryTrimmed = getString(R.string.continue_enjoying) + " " + TPSDKUtil.mId;
        if (TPSDKUtil.mId != null && TPSDKUtil.mId.equals("TIMES_PRIME")) {
            continueButton.setVisibility(View.GONE);
            countryTrimmed = getString(R.string.continue_enjoying) + " TIMES PRIME";
            accessButton.setText(countryTrimmed);
        } else {
            continueTextView.setText(countryTrimmed);
        }
    }

    private void loadThemeColors() {
        // On success the description may be replaced by cached offer text; otherwise a fixed
        // pending message is shown.
        if (statusType.equals("SUCCESS")) {
            showSuccessOffer();
        } else {
            descriptionTextView.setText(getString(R.string.dont_worry_we_are));
        }

    }

    private void onSavingsLoaded(TotalSavingsResponse totalSavingsResponse) {
        // The card number from the response is used only when the user carries no id of its own,
        // split into four groups of four like displayCardNumber, which again needs 16 characters.
        if (totalSavingsResponse != null && TextUtils.isEmpty(tpUser.getUserId())) {
            if (!TextUtils.isEmpty(totalSavingsResponse.getPrimeId())) {

                String concatenatedString = totalSavingsResponse.getPrimeId().substring(0, 4) + "  " + totalSavingsResponse.getPrimeId().substring(4, 8) + "  " + totalSavingsResponse.getPrimeId().substring(8, 12) + "  " + totalSavingsResponse.getPrimeId().substring(12, 16);
                cardNoTextView.setText(concatenatedString);
            }
        }
        if (totalSavingsResponse != null) {
            long endDate = totalSavingsResponse.getLastEndDate();
            long presentDate = totalSavingsResponse.getEndDate();
            long dateDiff = endDate - presentDate;


            // The expiry field shows the response's last end date, e.g. formatted as "05-Mar-2025"
            // by the "dd-MMM-yyyy" pattern.
            String dateText = AppUtils.formatDate(endDate, "dd-MMM-yyyy");
            Logger.log("end Date : " + endDate);
            expiryDateTextView.setText(dateText);
            long diff = dateDiff / (60 * 60 * 1000 * 24);
            long remainder = diff % 7;

        }
    }

    private void showSuccessOffer() {
        PreferencesHelper prefs = new PreferencesHelper(FinalActivity.this);
        // Offers are cached as JSON under MARQUEE_OFFERS; an empty value leaves the layout's
        // description untouched, and a parsed response replaces it only when its success text is
        // not empty.
        if (!TextUtils.isEmpty(prefs.readString("MARQUEE_OFFERS"))) {
            Logger.log(prefs.readString("MARQUEE_OFFERS"));
            Gson gson = new Gson();
            SubscriptionOffersResponse subscriptionOffersResponse = gson.fromJson(prefs.readString("MARQUEE_OFFERS"), SubscriptionOffersResponse.class);
            if (!TextUtils.isEmpty(subscriptionOffersResponse.getSuccessText())) {
                descriptionTextView.setText(subscriptionOffersResponse.getSuccessText());
            }
        }
    }

    private void trackScreenView() {
        if (statusType.equals("SUCCESS")) {
            // Logs one screen-open event: on success labelled with whether a free trial was given,
            // on pending with the payment method.
            if (isFreeTrial) {
                AnalyticsTracker.getInstance(FinalActivity.this).sendLabelEvent("Success Screen", "trial given", "true", "");
            } else {
                AnalyticsTracker.getInstance(FinalActivity.this).sendLabelEvent("Success Screen", "trial given", "false", "");
            }
        } else {
            AnalyticsTracker.getInstance(FinalActivity.this).sendEventWithLabel("PendingScreen", "open", "method:(" + paymentMethod + ")");
        }
    }


    private void setNameText() {
        // The last name is added only when it is non-empty and not the literal text "null";
        // otherwise only the first name is shown.
        String nameStr = !TextUtils.isEmpty(tpUser.getLastName()) && !tpUser.getLastName().equals("null") ? tpUser.getFirstName() + " " + tpUser.getLastName() : tpUser.getFirstName();
        nameTextView.setText(nameStr);
    }
}
