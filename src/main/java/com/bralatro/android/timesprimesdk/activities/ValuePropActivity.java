/*
 * Runs a subscription offer screen: it reads the user, login flag and offers from the launching
 * intent, binds views, builds the offers list, then asks a shared SubscriptionService for plans.
 * Whether the user counts as a member (logged in with a prime profile that is not empty, "0" or
 * "null") decides the header layout, the offers adapter and the text bindings. The main button
 * leads to a login handoff, a redirect, or subscription init followed by a payment screen. Results
 * from the profile screen (request 164) and payment screen (request 163) are turned into this
 * activity's own results or into a refresh. snackbarEnabled records whether the last plan fetch
 * failed, so that a reconnect refetches.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.adapter.OffersAdapter;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.PlansCallback;
import com.bralatro.android.timesprimesdk.callbacks.SavingsCallback;
import com.bralatro.android.timesprimesdk.callbacks.SubscriptionInitCallback;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.PlanDTOList;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionOffersResponse;
import com.bralatro.android.timesprimesdk.models.TILOffers;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TotalSavingsResponse;
import com.bralatro.android.timesprimesdk.models.ValuePropInfo;
import com.bralatro.android.timesprimesdk.models.Variants;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.SubscriptionService;
import com.bralatro.android.timesprimesdk.paymentOptions.PaymentMethodsActivity;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;
import com.bralatro.android.timesprimesdk.utils.OffersItemAnimator;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the click listener for the main button, logo and profile icon, and as the
 * ConnectivityListener whose onConnectivityChanged receives network changes.
 */
public class ValuePropActivity extends BaseActivity2 implements View.OnClickListener, ConnectivityListener {

    private LoadingDialog loadingView;
    private TPUser user;
    private ValuePropInfo valueProp;
    /**
     * Starts as an empty response in lockPortraitBelowOreo, so updateSavingsText and the payment
     * analytics label have an object before loadSavings returns, or when it fails.
     */
    private TotalSavingsResponse totalSavings;
    private SubscriptionOffersResponse offersResponse;
    private SubscriptionService dataRepository;
    /**
     * Starts empty; fetchPlans and a RESULT_OK from the profile screen replace it, and a
     * successful subscription init fills in id, plan code, variant and amount before it goes to
     * the payment screen.
     */
    private TPPlanDetails planDetails;

    private LinearLayout freeTrialLayout;
    private RelativeLayout nonFreeTrialLayout;

    private RecyclerView offerRecycler;
    /**
     * True until the first tap on a non-header offer card; the tap handler then switches to the
     * second-stage branch.
     */
    private boolean offersCollapsed = true;

    private Snackbar internetLostSnackbar, generalFailureSnackbar;
    private OffersAdapter offersAdapter;
    private CoordinatorLayout parentLayout;

    private Button subButton;
    private ImageView bralaTroLogo, profileIcon;

    private TextView amountText, amountSubText, daysLeftText, savingsValueText, noOfDaysText,
            mainHeader, subHeader, userNameText;
    private ImageView userImage;

    /**
     * Set in registerConnectivityReceiver and read by the logo shift and the overlay choice, so it
     * must be set before loadInitialData runs.
     */
    private float pixelDensity;
    private Toolbar toolbar;
    private AppBarLayout appBar;

    /**
     * Created in startTrialSubscription and reused by openPaymentPage for the payment extras and
     * the analytics uid, so openPaymentPage needs a prior init.
     */
    private SampleAuthObj authObj;
    /**
     * Comes from the intent, is set to true by a RESULT_OK or 165 result from the profile screen,
     * and short-circuits the membership checks before user.getPrimeProfile() is read.
     */
    private boolean userLoggedIn = false;
    /**
     * Set to false when a plan fetch fails or the device is offline, which hides the internet-lost
     * snackbar on offer taps and makes onConnectivityChanged refetch on reconnect; a successful
     * fetch sets it back to true.
     */
    private boolean snackbarEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_proposition);
        // Must run right after setContentView and before loadInitialData, because it loads user,
        // userLoggedIn and offersResponse, which setupOffersList and fetchPlans read.
        lockPortraitBelowOreo();
        // Also sets pixelDensity, which adjustScrollingBehavior and the scroll listener read later
        // in this sequence.
        registerConnectivityReceiver();
        // Looks up every view and builds both snackbars and the loader; loadThemeColors, setLogos
        // and loadInitialData dereference these, so it has to come before them.
        showUpNavigation();
        loadThemeColors();
        setLogos();
        loadInitialData();

    }

    @Override
    protected void onResume() {
        // Hands this activity, as ConnectivityListener, to the inherited setNetworkListener before
        // super.onResume runs.
        setNetworkListener(this);
        super.onResume();
    }

    private void lockPortraitBelowOreo() {
        // Besides reading the intent extras, creates the empty plan and savings objects and takes
        // the service singleton that every later network call goes through.
        planDetails = new TPPlanDetails();
        totalSavings = new TotalSavingsResponse();
        dataRepository = SubscriptionService.getInstance();
        Intent intent = getIntent();
        user = intent.getParcelableExtra("TP_USER");
        userLoggedIn = intent.getBooleanExtra("USER_LOGGED_IN", false);
        // The offers arrive as a Serializable extra and are never refetched here, so every list
        // and average-savings text depends on this value being present.
        offersResponse = (SubscriptionOffersResponse) intent.getSerializableExtra("MARQUEE_OFFERS");
    }

    private void registerConnectivityReceiver() {
        // Switches the window to fullscreen and hides the support action bar; the second null
        // check is separate, so turning off the title still applies to the hidden bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Logger.log("Dimensions : " + width + " x " + height);
        // Only pixelDensity is kept; the dimensions around it are just logged.
        pixelDensity = AppUtils.getDensity(getApplicationContext());
        Logger.log("Actual pixel density : " + pixelDensity);

        int widthDp = Resources.getSystem().getDisplayMetrics().widthPixels;
        int heightDp = Resources.getSystem().getDisplayMetrics().heightPixels;
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // Integer division happens before the multiply, so 1080 px at 420 dpi logs 1080/420 = 2,
        // then 2*160 = 320.
        widthDp = widthDp / densityDpi;
        heightDp = heightDp / densityDpi;
        widthDp *= 160;
        heightDp *= 160;
        Logger.log("Actual Dimensions : " + widthDp + " x " + heightDp);
    }

    private void loadInitialData() {
        // The list and scroll listener are set up first so that the plan response can update an
        // adapter that already exists; passing false means a trial plan only refreshes the header
        // and never starts a subscription from here.
        setupOffersList();
        setupScrollListener();
        fetchPlans(false);
    }

    private void showCta() {
        // The button is shown only when the plan's value prop carries CTA text; otherwise it keeps
        // its layout visibility.
        if(valueProp != null && !TextUtils.isEmpty(valueProp.getSdkCta())) {
            subButton.setText(valueProp.getSdkCta());
            subButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupNonTrialOffers() {
        // Members get the full offer list without banner or stoppers; a tap only checks
        // connectivity, and the lambda ignores both viewId and position.
        offersAdapter = new OffersAdapter(offersResponse.getTpMinOfferings(), offersResponse, this, (viewId, position) -> showInternetLostSnackbar(viewId, position));
        offersAdapter.setShowBanner(false);
        offersAdapter.setShowFirstStopper(false);
        offersAdapter.setShowLaterStopper(false);
    }

    private void setupOffersAdapter() {
        // Copies the first getOfferingFirstCount() offers, so that count must not exceed the
        // offering list size. With a count of 3 the list is offers 0..2 plus a blank TILOffers
        // placeholder at index 3, which acts as the expand stopper.
        final ArrayList<TILOffers> offers = new ArrayList<>();
        for (int i = 0; i < offersResponse.getOfferingFirstCount(); i++) {
            offers.add(offersResponse.getTpMinOfferings().get(i));
        }
        offers.add(offersResponse.getOfferingFirstCount(), new TILOffers());
        // One-element array so the anonymous listener can change the flag; it is true only while
        // the second placeholder is in the list.
        final boolean[] laterStopperShown = {false};
        offersAdapter = new OffersAdapter(offers, offersResponse, this, new OffersAdapter.OfferClickListener() {
            @Override
            public void onOfferClick(int viewId, int position) {
                // Offline taps change nothing in the list; they only show the internet-lost
                // snackbar when it is enabled and not already on screen.
                if(!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
                    if(snackbarEnabled && internetLostSnackbar != null) {
                        if (internetLostSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                            internetLostSnackbar.show();
                        }
                    }
                } else {
                    // Taps on the header card never expand the list.
                    if (viewId != R.id.header_offer_card) {
                        if (offersCollapsed) {
                            // Removes the first placeholder at index firstCount before any offers
                            // are inserted there, so the remove and insert notifications describe
                            // positions in the correct order.
                            offers.remove(offersResponse.getOfferingFirstCount());
                            offersAdapter.notifyItemRemoved(offersResponse.getOfferingFirstCount());
                            offersAdapter.setShowFirstStopper(false);

                            // End of the second batch. With first 3, later 4 and 10 offers it is
                            // 7: offers 3..6 and a placeholder at 7 are added, giving 8 items and
                            // an insert of 5 at index 3. With only 6 offers, 7 >= 6, so offers
                            // 3..5 are added with no placeholder.
                            int newOffersIndex = offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount();
                            if (newOffersIndex >= offersResponse.getTpMinOfferings().size()) {
                                // to add remaining offers present
                                for (int i = offersResponse.getOfferingFirstCount(); i < offersResponse.getTpMinOfferings().size(); i++) {
                                    offers.add(offersResponse.getTpMinOfferings().get(i));
                                }
                                // notifyItemRangeInserted takes a count as its second argument.
                                // Here the number of offers added is passed as that count.
                                offersAdapter.notifyItemRangeInserted(offersResponse.getOfferingFirstCount(), offersResponse.getTpMinOfferings().size() - offersResponse.getOfferingFirstCount());
                            } else {
                                offersAdapter.setShowLaterStopper(true);
                                for (int i = offersResponse.getOfferingFirstCount(); i < newOffersIndex; i++) {
                                    offers.add(offersResponse.getTpMinOfferings().get(i));
                                }
                                offers.add(offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount(), new TILOffers());
                                laterStopperShown[0] = true;
                                offersAdapter.notifyItemRangeInserted(offersResponse.getOfferingFirstCount(), offersResponse.getOfferingLaterCount() + 1);
                            }
                            AnalyticsTracker.getInstance(ValuePropActivity.this).sendLabelEvent("valueProp", "Tap for more clicked", "", "");
                            // offersCollapsed is never set back to true, so every later tap goes
                            // to the "give me more" branch, which acts only while the "give me
                            // more" placeholder is shown.
                            offersCollapsed = false;
                        } else if (laterStopperShown[0]) {
                            // Second stage, same example: removes the placeholder at index 7 and
                            // appends offers 7..9, then reports one removal at 7 and 3 insertions
                            // at 7, ending with all 10 offers.
                            laterStopperShown[0] = false;
                            offers.remove(offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount());
                            for (int i = offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount(); i < offersResponse.getTpMinOfferings().size(); i++) {
                                offers.add(offersResponse.getTpMinOfferings().get(i));
                            }
                            offersAdapter.setShowLaterStopper(false);
                            offersAdapter.notifyItemRemoved(offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount());
                            offersAdapter.notifyItemRangeInserted(offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount(), offersResponse.getTpMinOfferings().size() - (offersResponse.getOfferingFirstCount() + offersResponse.getOfferingLaterCount()));
                            AnalyticsTracker.getInstance(ValuePropActivity.this).sendLabelEvent("valueProp", "Give me more clicked", "", "");
                        }
                    }
                }
            }
        });
    }

    private void setupOffersList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // Non-members (not logged in, or a prime profile that is empty, "0" or "null") get the
        // expandable list; members get the overlapping full list. This is the same test
        // updateHeader uses, so list and header stay in step.
        if(!userLoggedIn || TextUtils.isEmpty(user.getPrimeProfile()) || user.getPrimeProfile().equals("0") || user.getPrimeProfile().equals("null")) {
            setupOffersAdapter();
        } else {
            adjustScrollingBehavior();
            setupNonTrialOffers();
        }
        // setupOffersList runs again after some plan responses and profile results; each run
        // builds a new adapter and attaches it, which replaces the list state from before.
        offerRecycler.setLayoutManager(layoutManager);
        offerRecycler.setItemAnimator(new OffersItemAnimator());
        offerRecycler.setAdapter(offersAdapter);
    }
    private void setupScrollListener() {
        final boolean[] scrolled = {false};
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Both header layouts fade as the bar collapses: with a range of 400 and an offset
                // of -200 the alpha is 1 - 0.5 = 0.5, and it is 0 at full collapse.
                freeTrialLayout.setAlpha(1 - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));
                nonFreeTrialLayout.setAlpha(1 - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));
                int maxScroll = appBarLayout.getTotalScrollRange();
                float expandRatio = (float) Math.abs(verticalOffset) / maxScroll;

                // Move the logo horizontally by a density-dependent amount as the bar collapses
                if(pixelDensity >= 3.5) {
                    // The highest matching threshold wins, and density 2.0 exactly falls to the >
                    // 1.5 branch. At density 3.0 and ratio 0.5 the logo sits at dimen_20 + 127.5.
                    bralaTroLogo.setX(getResources().getDimension(R.dimen.dimen_20) + (expandRatio * 370));
                } else if(pixelDensity >= 3.0) {
                    bralaTroLogo.setX(getResources().getDimension(R.dimen.dimen_20) + (expandRatio * 255));
                } else if(pixelDensity > 2.0) {
                    bralaTroLogo.setX(getResources().getDimension(R.dimen.dimen_20) + (expandRatio * 290));
                } else if(pixelDensity > 1.5) {
                    bralaTroLogo.setX(getResources().getDimension(R.dimen.dimen_20) + (expandRatio * 175));
                } else if(pixelDensity > 1.0){
                    bralaTroLogo.setX(getResources().getDimension(R.dimen.dimen_20) + (expandRatio * 125));
                } else {
                    bralaTroLogo.setX(getResources().getDimension(R.dimen.dimen_20) + (expandRatio * 85));
                }

                // Runs on every offset change, while the analytics event below fires only once per
                // listener thanks to the scrolled flag.
                ValuePropActivity.this.invalidateOptionsMenu();
                if(!scrolled[0]) {
                    AnalyticsTracker.getInstance(ValuePropActivity.this).sendLabelEvent("valueProp", "Scrolled down", "", "");
                    scrolled[0] = true;
                }
            }
        });
    }

    private void showUpNavigation() {
        // Despite its name, this binds all views and creates the shared snackbars and loader that
        // later methods rely on.
        toolbar =  findViewById(R.id.toolbar);
        subButton = findViewById(R.id.sub_button);
        bralaTroLogo = findViewById(R.id.times_prime_logo_in_header);
        profileIcon = findViewById(R.id.profile_icon);
        appBar = findViewById(R.id.app_bar);
        offerRecycler = findViewById(R.id.offer_recycler);
        amountText = findViewById(R.id.amount_text);
        amountSubText = findViewById(R.id.amount_sub_text);
        daysLeftText = findViewById(R.id.days_left_text);
        savingsValueText = findViewById(R.id.savings_value_text);
        noOfDaysText = findViewById(R.id.no_of_days_text);
        freeTrialLayout = findViewById(R.id.free_trial_layout);
        nonFreeTrialLayout = findViewById(R.id.non_free_trial_layout);
        mainHeader = findViewById(R.id.main_header);
        subHeader = findViewById(R.id.sub_header);
        userImage = findViewById(R.id.user_image);
        userNameText = findViewById(R.id.user_name_text);
        parentLayout = findViewById(R.id.parent_cl);
        // The internet-lost snackbar is long and self-dismissing; the failure snackbar is
        // indefinite and stays until a retry or a successful fetch dismisses it.
        internetLostSnackbar = Snackbar.make(parentLayout, getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
        generalFailureSnackbar = Snackbar.make(parentLayout, getString(R.string.general_failure), Snackbar.LENGTH_INDEFINITE);
        loadingView = new LoadingDialog(this, false, false, null);
     }

    private void setLogos() {
        // Both images go through the inherited loadImage with keys from ImageConstants.
        loadImage(bralaTroLogo, ImageConstants.TIMES_PRIME_LOGO);
        loadImage(profileIcon, ImageConstants.PROFILE);
    }

    private void loadThemeColors() {
        // Registers this activity's onClick for the three tappable views; toolbar navigation
        // closes the screen without setting a result.
        subButton.setOnClickListener(this);
        bralaTroLogo.setOnClickListener(this);
        profileIcon.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void startTrialSubscription() {
        //1: Init
        long timeStamp = Calendar.getInstance().getTimeInMillis();
        // The timestamp taken here goes into the auth object, which is then kept in authObj for
        // the payment step.
        authObj = AuthUtils.createAuthObject(this, user, timeStamp);
        dataRepository.initSubscription(this, user, planDetails, authObj, new SubscriptionInitCallback() {
            @Override
            public void onSuccess(SubscriptionInitResponse subscriptionInitResponse) {
                // Only a payment-required response copies the subscription id, plan, variant and
                // amount into planDetails before opening payment; otherwise a SUCCESS result is
                // sent directly with the current user.
                if(subscriptionInitResponse.isPaymentRequired()) {
                    planDetails.setUserSubscriptionId(subscriptionInitResponse.getUserSubscriptionId());
                    planDetails.setPlanCode(subscriptionInitResponse.getPlanId());
                    planDetails.setVariantId(subscriptionInitResponse.getVariantId());
                    planDetails.setAmount(subscriptionInitResponse.getPaymentAmount());
                    openPaymentPage();
                } else {
                    AppUtils.sendResult(ValuePropActivity.this, "SUCCESS", "", user, true, "");
                }
                // Each of the three callbacks hides the loader that onClick or a retry showed.
                loadingView.hideLoader();
            }
            @Override
            public void onError(String message) {
                showError(message);
                loadingView.hideLoader();
            }

            @Override
            public void onFailure() {
                showError(getResources().getString(R.string.error_message));
                loadingView.hideLoader();
            }
        });
    }

    private void openPaymentPage() {
        boolean proceedToPay = false;
        // Defaults to 1 unless the is_production_env string resource equals "true", ignoring case,
        // in which case it is 0.
        int environment = 1; // Staging
        if (getString(R.string.is_production_env).equalsIgnoreCase("true")) {
            environment = 0; // Prod
        }
        CPayuConfig payuConfig = new CPayuConfig();
        payuConfig.setEnvironment(environment);
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        // Always false from this screen, so the payment screen opens without the pay flag set.
        intent.putExtra("PROCEED_TO_PAY", proceedToPay);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("AUTH_OBJECT", authObj);
        intent.putExtra("TP_USER", user);
        intent.putExtra("TP_PLAN_DETAILS", planDetails);
        // Request 163 routes the payment screen's result to the 163 branch of onActivityResult.
        startActivityForResult(intent, 163);
        AnalyticsTracker.getInstance(getApplicationContext()).sendLabelEvent("Payments Page", "Payment Started", "User State - " + totalSavings.getPlanStatus(), authObj.getUid());
    }

    private void loadSavings() {
        // On success the response replaces totalSavings, the text updates, and a non-empty prime
        // id is copied onto user; on failure the text is rebuilt from whatever totalSavings
        // already holds.
        dataRepository.getTotalSavings(this, user, userLoggedIn, new SavingsCallback() {
            @Override
            public void onSuccess(TotalSavingsResponse totalSavingsResponse) {
                totalSavings = totalSavingsResponse;
                updateSavingsText();
                if(!TextUtils.isEmpty(totalSavingsResponse.getPrimeId())) {
                    user.setPrimeProfile(totalSavingsResponse.getPrimeId());
                }
            }

            @Override
            public void onFailure() {
                updateSavingsText();
            }
        });
        // Runs straight after the request is issued, not inside either callback, so it does not
        // wait for the response.
        AuthUtils.updateUser(this, user);
    }

    private void updateSavingsText() {
        if(totalSavings != null) {
            // The cast drops the fraction: 249.75 becomes 249, and anything below 1 becomes 0 and
            // falls to the average-savings text.
            int actualSavings = (int) totalSavings.getTotalSavings();
            if(!TextUtils.isEmpty(totalSavings.getPlanCta())) {
                daysLeftText.setText(totalSavings.getPlanCta());
            }
            String savingsText;
            // Zero savings shows the average user savings from offersResponse with its fixed label
            // instead of the user's own figure.
            if(actualSavings == 0) {
                savingsText = getResources().getString(R.string.rs_2) + offersResponse.getAverageUserSavings();
                noOfDaysText.setText(getString(R.string.avg_savings_by_user));
            } else {
                savingsText = getResources().getString(R.string.rs_2) + String.valueOf(actualSavings);
                if(!TextUtils.isEmpty(totalSavings.getSavingText())) {
                    noOfDaysText.setText(totalSavings.getSavingText());
                }
            }
            savingsValueText.setText(savingsText);
        } else {
            // Reached only if totalSavings is null; the result is the same average text as the
            // zero-savings case.
            String savingsText = getResources().getString(R.string.rs_2) + offersResponse.getAverageUserSavings();
            savingsValueText.setText(savingsText);
            noOfDaysText.setText(getString(R.string.avg_savings_by_user));
        }
    }

    private void handleActivityResult(int resultCode, Intent data) {
        // RESULT_OK from the profile screen brings back user, plan and value prop and rebuilds
        // header, savings, button and list from them.
        if(resultCode == Activity.RESULT_OK) {
            userLoggedIn = true;
            user = data.getParcelableExtra("TP_USER");
            planDetails = data.getParcelableExtra("TP_PLAN_DETAILS");
            valueProp = data.getParcelableExtra("VALUE_PROP_INFO");
            updateHeader();
            loadSavings();
            showCta();
            setupOffersList();
        } else if(resultCode == 165) {
            userLoggedIn = true;
            user = data.getParcelableExtra("TP_USER");
            updateHeader();
            fetchPlans(true);
            loadingView.showLoader();
        } else if(resultCode == 166) {
            // 166 and 163 are passed on to this activity's caller through the same helpers the
            // main button uses.
            finishForRedirect();
        } else if (resultCode == 163) {
            finishForLogin();
        }
    }

    private void setValuePropText(TextView header, TextView subHeader) {
        // Each text is replaced only when the value prop has a non-empty value, so layout defaults
        // stay otherwise; the caller picks which pair of views receives it.
        if(valueProp != null && !TextUtils.isEmpty(valueProp.getHeading())) {
            header.setText(valueProp.getHeading());
        }
        if(valueProp != null && !TextUtils.isEmpty(valueProp.getSubHeading())) {
            subHeader.setText(valueProp.getSubHeading());
        }
    }

    private void finishForLogin() {
        // Hides the loader, returns 163 with an empty intent and closes; onClick calls this when
        // the user has no mobile number.
        loadingView.hideLoader();
        Intent data = new Intent();
        setResult(163, data);
        finish();
    }

    private void finishForRedirect() {
        loadingView.hideLoader();
        Intent data = new Intent();
        setResult(166, data);
        finish();
    }

    private void showNonFreeTrialView() {
        // Hides the adapter banner and redraws the whole list, then shows the member header.
        // INVISIBLE keeps the trial layout's space, and scrolling to the top and expanding the bar
        // bring the new header into view.
        offersAdapter.setShowBanner(false);
        offersAdapter.notifyDataSetChanged();
        freeTrialLayout.setVisibility(View.INVISIBLE);
        nonFreeTrialLayout.setVisibility(View.VISIBLE);
        offerRecycler.smoothScrollToPosition(0);
        appBar.setExpanded(true);
    }

    private void updateHeader() {
        // Non-members get the value prop text in the main headers; members get it in the amount
        // texts, along with their picture, greeting and the member layout.
        if(!userLoggedIn || TextUtils.isEmpty(user.getPrimeProfile()) || user.getPrimeProfile().equals("0") || user.getPrimeProfile().equals("null")) {
            setValuePropText(mainHeader, subHeader);
        } else {
            setValuePropText(amountText, amountSubText);
            loadUserImage();
            setGreeting();
            showNonFreeTrialView();
        }
    }

    private void loadUserImage() {
        // An empty URL or the literal "null" falls back to the default image under the inherited
        // imageBaseUrl; both paths are circle-cropped by Glide.
        if(TextUtils.isEmpty(user.getImgUrl()) || user.getImgUrl().equals("null")) {
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(imageBaseUrl+ImageConstants.DEFAULT_IMAGE)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(userImage);
        } else {
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(user.getImgUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(userImage);
        }
    }

    private void setGreeting() {
        // The empty-name case uses the string resource, while a present name builds the literal
        // "Hey <name>!".
        String greeting = TextUtils.isEmpty(user.getFirstName()) ? getString(R.string.hey) : "Hey" + " " + user.getFirstName() + "!";
        userNameText.setText(greeting);
    }

    private void adjustScrollingBehavior() {
        try {
            // Both casts assume the recycler sits directly in a CoordinatorLayout with a
            // ScrollingViewBehavior; a failing cast is caught below and only logged, leaving the
            // overlay unchanged.
            AppBarLayout.ScrollingViewBehavior behavior =
                    (AppBarLayout.ScrollingViewBehavior)
                            ((CoordinatorLayout.LayoutParams) offerRecycler
                                    .getLayoutParams())
                            .getBehavior();
            // Density 1.0 or below gets an overlay of 30, anything higher gets 60, so member
            // offers slide under the app bar by that amount.
            if (pixelDensity <= 1.0) {
                if (behavior != null) {
                    behavior.setOverlayTop(30);
                }
            } else {
                if (behavior != null) {
                    behavior.setOverlayTop(60);
                }
            }
        } catch (Exception e) {
            Logger.log("Exception :" + e);
        }
    }

    /**
     * The offer listener for members passes viewId and position, but only connectivity,
     * snackbarEnabled and the snackbar's current visibility decide whether it shows.
     */
    private void showInternetLostSnackbar(int viewId, int position) {
        if(!NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            if(snackbarEnabled) {
                if (internetLostSnackbar != null) {
                    if (internetLostSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                        internetLostSnackbar.show();
                    }
                }
            }
        }
    }

    private void showRetrySnackbar() {
        // The action is set again on each call, replacing the previous one; a retry dismisses the
        // snackbar, shows the loader and refetches with userLoggedIn as showRetry, so a logged-in
        // user on a trial plan goes on to subscription init.
        generalFailureSnackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalFailureSnackbar.dismiss();
                loadingView.showLoader();
                fetchPlans(userLoggedIn);
            }
        });
        generalFailureSnackbar.setActionTextColor(themeColor);
        generalFailureSnackbar.show();
    }

    public void fetchPlans(boolean showRetry) {
        if(NetworkReceiver.isNetworkAvailable(getApplicationContext())) {
            dataRepository.getPlans(this, user, userLoggedIn, new PlansCallback() {
                @Override
                public void onSuccess(SubscriptionGetPlansResponse getPlansResponse) {
                    // Reads the first variant of the first plan entry only; its plan type alone
                    // decides between the trial and non-trial paths.
                    ArrayList<Variants> variants = ((PlanDTOList) getPlansResponse.getPlanDTOList().get(0)).getVariants();
                    planDetails = AuthUtils.getPlanDetails(getPlansResponse);
                    valueProp = getPlansResponse.getValueProp();
                    if(variants.get(0).getPlanType().equals("TRIAL")) {
                        // True only after a 165 profile result or a logged-in retry; in that case
                        // the subscription starts and its callbacks hide the loader.
                        if(showRetry) {
                            startTrialSubscription();
                        } else {
                            loadingView.hideLoader();
                            updateHeader();
                            showCta();
                        }
                    } else {
                        Logger.log("Not trial");
                        loadingView.hideLoader();
                        loadSavings();
                        // Non-trial plans also load savings and rebuild the list before the
                        // header, so showNonFreeTrialView acts on the new adapter.
                        setupOffersList();
                        updateHeader();
                        showCta();
                    }
                    // A successful fetch re-enables offer-tap snackbars and clears any failure
                    // snackbar left from an earlier attempt.
                    snackbarEnabled = true;
                    if(generalFailureSnackbar != null) {
                        if(generalFailureSnackbar.isShown()) {
                            generalFailureSnackbar.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    showRetrySnackbar();
                    // Disabling here is what lets onConnectivityChanged retry once the network
                    // returns.
                    snackbarEnabled = false;
                    loadingView.hideLoader();
                }
            });
        } else {
            // When offline, savings text is rebuilt from what is already held and the retry path
            // is shown without a request.
            updateSavingsText();
            showRetrySnackbar();
            snackbarEnabled = false;
            loadingView.hideLoader();
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        Logger.log("onNetworkConnectionChanged : " + isConnected);
        // The lost-connection snackbar is shown only while the inherited isResumed() is true and
        // it is not already visible.
        if(isResumed() && !isConnected) {
            if(internetLostSnackbar != null) {
                if (internetLostSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                    internetLostSnackbar.show();
                }
            }
        }
        // Reconnecting refetches only when the last fetch failed; the refetch uses false, so it
        // never starts a subscription.
        if(isConnected && !snackbarEnabled) {
            fetchPlans(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult request && result - " + requestCode + " " + resultCode);
        // 150 and 151 from any request are passed on unchanged to this activity's caller before
        // anything else is checked.
        if(resultCode == 150) {
            Intent authData = new Intent();
            setResult(150, authData);
            finish();
        } else if(resultCode == 151) {
            Intent authData = new Intent();
            setResult(151, authData);
            finish();
        } else {
            // Request 164 is the profile screen opened by installCrashHandler.
            if(requestCode == 164) {
                handleActivityResult(resultCode, data);
            } else if (requestCode == 163) {
                // From the payment screen only 165 is handled here, showing the returned
                // ERROR_MESSAGE or the default error text when that extra is empty.
                if(resultCode == 165) {
                    String errorMsg = getString(R.string.error_message);
                    showError(TextUtils.isEmpty(data.getStringExtra("ERROR_MESSAGE")) ? errorMsg : data.getStringExtra("ERROR_MESSAGE"));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showError(String errorMsg) {
        // Every error from init or payment shows as a long snackbar on the coordinator layout.
        Snackbar.make(parentLayout, errorMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is sent after super.onBackPressed(), so it is queued while the activity is
        // already finishing.
        AnalyticsTracker.getInstance(this).sendLabelEvent("valueProp", "Clicked back", "", "");
    }

    @Override
    public void onClick(View view) {
        // Offline clicks do nothing but show the internet-lost snackbar, and only when neither
        // snackbar is already visible.
        if(!NetworkReceiver.isNetworkAvailable(getApplicationContext())){
            if (internetLostSnackbar != null) {
                if (internetLostSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                    if (generalFailureSnackbar.getView().getWindowVisibility() != View.VISIBLE) {
                        internetLostSnackbar.show();
                    }
                }
            }
        } else {
            int viewId = view.getId();
            if (viewId == R.id.profile_icon) {
                // Despite its name, installCrashHandler opens the profile screen.
                installCrashHandler();
            } else if (viewId == R.id.sub_button) {
                loadingView.showLoader();
                // Shows the loader first; a user without a mobile number is handed back to the
                // caller with 163, and the analytics event is sent after finishing.
                if (TextUtils.isEmpty(user.getMobileNumber())) {
                    finishForLogin();
                    AnalyticsTracker.getInstance(ValuePropActivity.this).sendLabelEvent("valueProp", "Start your free trial clicked", "", user.getSsoid());
                } else {
                    // A value prop with redirectToParent returns 166 to the caller instead of
                    // starting a subscription.
                    if (valueProp != null && valueProp.isRedirectToParent()) {
                        finishForRedirect();
                    } else {
                        startTrialSubscription();
                        if(!TextUtils.isEmpty(user.getSsoid())) {
                            AnalyticsTracker.getInstance(ValuePropActivity.this).sendLabelEvent("valueProp", "Subscribe", "", user.getSsoid());
                        }
                    }
                }
            } else if (viewId == R.id.times_prime_logo_in_header) {
                // Logo taps only record an analytics event.
                AnalyticsTracker.getInstance(ValuePropActivity.this).sendLabelEvent("valueProp", "TP logo clicked", "", "");
            }
        }
    }

    public void installCrashHandler() {
        // Reveal origin near the top-right: with a width of 1080 and dimen_25 of 75 px, x is 1005
        // and y is dimen_28.
        int x = parentLayout.getWidth();
        int y = 0;
        x -= (int) getResources().getDimension(R.dimen.dimen_25);
        y += getResources().getDimension(R.dimen.dimen_28);
        Intent activityIntent = new Intent(this, ProfileActivity.class);
        activityIntent.putExtra("MARQUEE_OFFERS", offersResponse);
        activityIntent.putExtra("TP_PLAN_DETAILS", planDetails);
        activityIntent.putExtra("TOTAL_SAVINGS_RESPONSE", totalSavings);
        activityIntent.putExtra("TP_USER", user);
        activityIntent.putExtra("VALUE_PROP_INFO", valueProp);
        activityIntent.putExtra("USER_LOGGED_IN", userLoggedIn);
        // The screen's current state travels in the extras; request 164 sends the reply to
        // handleActivityResult, which may replace user, planDetails and valueProp.
        activityIntent.putExtra("EXTRA_CIRCULAR_REVEAL_X", x);
        activityIntent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", y);
        startActivityForResult(activityIntent, 164);
        // A zero transition turns off the default window animation.
        overridePendingTransition(0, 0);
        AnalyticsTracker.getInstance(this).sendLabelEvent("valueProp", "info icon clicked", "", "");
    }
}
