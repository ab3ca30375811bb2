/*
 * Runs a wallet add-money payment screen. It reads the user, plan, points, coupon, auth and
 * wallet-token data from the launching Intent and works out what the plan costs after points,
 * coupon and wallet balance. From that it builds the page: a summary card, saved cards in a pager
 * or a new-card tile, and five net-banking tiles; in recurring mode it shows only saved cards with
 * direct pay buttons. Tapping a card or bank either opens a follow-up activity for a result or
 * calls PaymentApiClient, and the outcome shows a status through AppUtils.showPaymentStatus, shows
 * a message, or finishes with a result code. The amount fields, walletName, recurring and the
 * debit-token response are set once during creation and read by the later steps.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.models.RegexResponseData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.UserCardDetails;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.PaymentApiClient;
import com.bralatro.android.timesprimesdk.network.VolleyManager;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.CardViewFactory;
import com.bralatro.android.timesprimesdk.views.CardsViewPager;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMoneyActivity extends BaseActivity2 implements View.OnClickListener, ConnectivityListener {

    /**
     * Bound from the saved-cards layout in showSavedCards and null when no saved cards are shown;
     * the card click handlers read its current item to tell a tap on the centred page from a tap
     * on a neighbouring one.
     */
    private CardsViewPager cardsViewPager;

    private TPUser                      user;
    private TPPlanDetails               planDetails;
    private SampleAuthObj authObject;
    private AuthTokenData             authToken;

    private String                    authRequestBody;
    private TPUserTimesPoints        userTimesPoints;
    /**
     * Wallet data parcelled in by the caller: balance, saved cards, bank codes, order id and
     * mobile number. Most of the page is built from its getData(), and it is passed on to the
     * card, CVV and more-banks screens.
     */
    private GenericResponse debitTokenResponse;
    private ValidateCouponResponseData couponResponse;

    // Layout views
    private ScrollView             scrollMain;
    private Snackbar               snackbar;

    /**
     * Last payment-option section added to the page; the net-banking section is attached with this
     * as its reference view, so a card section has to be built first.
     */
    private RelativeLayout         currentOptionLayout;
    private RelativeLayout         axisBankLayout;
    private RelativeLayout         kotakBankLayout;
    private RelativeLayout         pnbBankLayout;
    private RelativeLayout         hdfcBankLayout;
    private RelativeLayout         iciciBankLayout;

    // Manager classes
    private Gson gson;
    private PaymentApiClient paymentManager;

    // Utility
    private int payableAmount;
    /**
     * Wallet balance in whole units, truncated from the debit-token balance; it decides which
     * summary card appears and whether the recurring wallet-balance button is offered.
     */
    private int walletBalance;
    /**
     * payableAmount, declared just above, goes negative when the wallet balance is larger than
     * this total, and payWithNetBanking falls back to this total in that case.
     */
    private int totalAmount;

    
    /**
     * Order id from the debit-token data, left null when that data has none; it is sent with each
     * top-up request and with its confirmation.
     */
    private String orderId;
    private boolean recurring;
    /**
     * Read by the pager adapter's getCount, so it must be set before the adapter is attached.
     */
    private int savedCardCount = 0;
    /**
     * Created once; a second showSavedCards call keeps the first adapter and its card list.
     */
    private CardPagerAdapter cardsAdapter;
    /**
     * True while a net-banking top-up request is in flight; resetTopupState uses it to decide
     * whether to cancel requests tagged "TOPUP".
     */
    private boolean topupPending = false;

    /**
     * Selects analytics labels, the title, bank-code keys and which web view a top-up opens. A
     * name other than the two checked values falls through every wallet-name branch: two bank
     * tiles are disabled and no title is set.
     */
    private String walletName           = "";
    private TextView walletBalanceText;
    private TextView payableAmountText;
    private TextView netAmountText;
    private ImageView linkIcon;
    private RelativeLayout parentLayout;
    private TextView phoneNoText;
    private CardView noBalanceCard;
    private CardView netAmountCard;
    private TextView addUsingText;
    private TextView addMoneyText;

    /**
     * Summary view the card section is attached against: the visible summary card in recurring
     * mode, otherwise the add-using label.
     */
    private View activeSummaryView;
    /**
     * Replaced by a new instance on each showLoading call, so every show and dismiss acts on
     * whichever dialog was made last.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shared by every disabled bank tile; initFadeAnimation must run before configureBankOption
     * uses it.
     */
    private AlphaAnimation fadeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        // The Intent extras must be read first, because the title set next depends on recurring
        // and walletName, and the page setup reads the parcelled models.
        installCrashHandler();
        lockPortraitBelowOreo();
        // Views are bound here, before the icon load and the page setup write into them.
        registerConnectivityReceiver();
        showUpNavigation();
        setupPaymentPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands this activity, as a ConnectivityListener, to the inherited onConnectionEvent on
        // each resume.
        onConnectionEvent(this);
        // onPaymentSuccess and onPaymentPending store their status with animationEnabledDefault
        // set, so a result that arrived while the activity was paused is shown here once it is
        // back in front, and again on later resumes.
        if(isResumed() && animationEnabledDefault){
            AppUtils.showPaymentStatus(this, titleText, subtitleText, user, false, footerText);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends a close event with the user id before the default back handling finishes the
        // activity.
        AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "Wallets", "Wallet Closed", authObject.getUid());
        super.onBackPressed();
    }

    /**
     * Reads every input from the launching Intent and creates the Gson instance and the payment
     * client. walletName is reset to an empty string and read from the Intent only when not
     * recurring, so in recurring mode the later wallet-name comparisons run against "".
     */
    private void installCrashHandler() {
        gson = new Gson();
        Intent in = getIntent();
        paymentManager = PaymentApiClient.getInstance();
        user = in.getParcelableExtra("TP_USER");
        authObject = in.getParcelableExtra("AUTH_OBJECT");
        planDetails = in.getParcelableExtra("TP_PLAN_DETAILS");
        authRequestBody = in.getStringExtra("AUTH_REQUEST_BODY");
        authToken = in.getParcelableExtra("AUTH_TOKEN_RESPONSE");
        userTimesPoints = in.getParcelableExtra("USER_TIMES_POINTS");
        couponResponse = in.getParcelableExtra("COUPON_RESPONSE_DATA");
        recurring = in.getBooleanExtra("IS_RECURRING", false);
        debitTokenResponse = in.getParcelableExtra("MobikwikDebitTokenResponse");
        walletName = "";

        if (!recurring) {
            walletName = in.getStringExtra("WALLET_NAME");
        }
    }

    /**
     * Binds the layout views and prepares the no-internet snackbar.
     */
    private void registerConnectivityReceiver() {

        scrollMain  = (ScrollView) findViewById(R.id.scroll_main);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_rl);
        linkIcon = (ImageView) findViewById(R.id.link_icon);
        phoneNoText = (TextView)findViewById(R.id.phone_no_text);

        noBalanceCard = (CardView) findViewById(R.id.no_balance_layout);
        netAmountCard = (CardView) findViewById(R.id.net_amount_card);
        addUsingText = (TextView) findViewById(R.id.add_using_text);
        payableAmountText = (TextView) findViewById(R.id.payable_amount_value);
        netAmountText = (TextView) findViewById(R.id.net_amount_value);
        walletBalanceText = (TextView) findViewById(R.id.wallet_balance_value);
        addMoneyText = (TextView) findViewById(R.id.add_money_value);

        // Built once and reused by every offline check, each of which shows it only when its view
        // is not already visible in the window.
        snackbar = Snackbar.make(scrollMain, getString(R.string.internet_lost), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Only a loss of connection while the activity is visible triggers the snackbar; regaining
        // the connection does nothing here.
        if (BaseActivity2.isActivityVisible() && !isConnected && snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE) {
            snackbar.show();
        }
    }

    /**
     * Loads the wallet link icon.
     */
    private void showUpNavigation() {
        loadImage(linkIcon, ImageConstants.LINK_ICON);
    }

    /**
     * Load default data & set up payment flow.
     */
    private void setupPaymentPage() {
        // The fade animation must exist before showNetBanks disables unavailable tiles, and the
        // amounts must be computed before either summary card is filled.
        initFadeAnimation();
        showLoading(true);
        computePayableAmount();

        // With totalAmount 349, a balance of 0 or of 400 shows the single-amount card. A balance
        // of 200, or of exactly 349, shows the net-amount card; with 349 it shows 0 left to add.
        if(walletBalance == 0 || walletBalance > totalAmount){
            showNoBalanceSummary();
        }
        else{
            showNetAmountSummary();
        }

        // Recurring mode shows only the saved cards from getSavedCards, with no new-card tile, no
        // net banking and no order id.
        if (recurring) {
            setupRecurringPaymentPage();

        } else {
            // Saved cards replace the new-card tile; when the data or the card list is null or
            // empty, the new-card tile is shown instead.
            if (debitTokenResponse.getData() != null && debitTokenResponse.getData().getCards() != null && !debitTokenResponse.getData().getCards().isEmpty()) {
                showSavedCards(debitTokenResponse.getData().getCards());
            } else {
                showNewCardOption();
            }

            // Must follow the card step, which sets the currentOptionLayout used when attaching
            // this section, and must precede showNetBanks, which uses the bank layouts bound here.
            showNetBankingOptions();
            if (debitTokenResponse.getData() != null && debitTokenResponse.getData().getNetBanksCode() != null) {
                showNetBanks(debitTokenResponse.getData().getNetBanksCode());
            }

            // orderId keeps its previous value, null on first setup, when the response has no
            // order id.
            if (debitTokenResponse.getData() != null && !TextUtils.isEmpty(debitTokenResponse.getData().getOrderId())) {
                orderId = debitTokenResponse.getData().getOrderId();
            }
            updateWalletLinkedText();
        }

        AnalyticsTracker.getInstance(this).sendLabelEvent("Payments Page", "Wallets", "Wallet Open ", authObject.getUid());
    }

    /**
     * Only the two checked wallet names get a message; for any other name phoneNoText keeps its
     * layout text.
     */
    private void updateWalletLinkedText() {
        if (debitTokenResponse.getData() != null && !TextUtils.isEmpty(debitTokenResponse.getData().getMobileNumber())) {
            if (walletName.equals("MobiKwikWallet")) {
                String paymentPageMessage = "Your Mobikwik wallet is linked to " +
                        debitTokenResponse.getData().getMobileNumber();
                phoneNoText.setText(paymentPageMessage);
            } else if (walletName.equals("PaytmWallet")) {
                String paymentPageMessage = "Your Paytm wallet is linked to " +
                        debitTokenResponse.getData().getMobileNumber();
                phoneNoText.setText(paymentPageMessage);
            }
        }
    }

    /**
     * Inflates the net-banking section, fills the five bank tiles with logos and labels, and makes
     * this activity the click listener for each tile and for the more-banks button; onClick tells
     * them apart by view id.
     */
    private void showNetBankingOptions() {
        RelativeLayout netbankingSection=
                (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.netbanking_layout,null,false);
        AppUtils.attachSection(this,netbankingSection,currentOptionLayout,parentLayout,true);
        ImageView netbankImage = (ImageView) netbankingSection.findViewById(R.id.net_banking_logo);
        loadImage(netbankImage, ImageConstants.NET_BANKING_LOGO);
        tintImage(netbankImage);


        loadImage((ImageView) netbankingSection.findViewById(R.id.nbImage1), ImageConstants.AXIS_NET_BANK);
        loadImage((ImageView) netbankingSection.findViewById(R.id.nbImage2), ImageConstants.KOTAK_NET_BANK);
        loadImage((ImageView) netbankingSection.findViewById(R.id.nbImage3), ImageConstants.PNB_BANK);
        loadImage((ImageView) netbankingSection.findViewById(R.id.nbImage4), ImageConstants.HDFC_NET_BANK);
        loadImage((ImageView) netbankingSection.findViewById(R.id.nbImage5), ImageConstants.ICICI_NET_BANK);
        ((TextView)netbankingSection.findViewById(R.id.textView1)).setText(getString(R.string.axis));
        ((TextView)netbankingSection.findViewById(R.id.textView2)).setText(getString(R.string.kotak));
        ((TextView)netbankingSection.findViewById(R.id.textView3)).setText(getString(R.string.pnb));
        ((TextView)netbankingSection.findViewById(R.id.textView4)).setText(getString(R.string.hdfc));
        ((TextView)netbankingSection.findViewById(R.id.textView5)).setText(getString(R.string.icici));

        LinearLayout moreBank = (LinearLayout) netbankingSection.findViewById(R.id.more_bank_button);
        moreBank.setOnClickListener(this);


        // The tiles are kept in fields so showNetBanks can later tag or disable each one by bank
        // code.
        axisBankLayout = (RelativeLayout) netbankingSection.findViewById(R.id.nb_rl1);
        axisBankLayout.setOnClickListener(this);
        kotakBankLayout = (RelativeLayout) netbankingSection.findViewById(R.id.nb_rl2);
        kotakBankLayout.setOnClickListener(this);
        pnbBankLayout = (RelativeLayout) netbankingSection.findViewById(R.id.nb_rl3);
        pnbBankLayout.setOnClickListener(this);
        hdfcBankLayout = (RelativeLayout) netbankingSection.findViewById(R.id.nb_rl4);
        hdfcBankLayout.setOnClickListener(this);
        iciciBankLayout = (RelativeLayout) netbankingSection.findViewById(R.id.nb_rl5);
        iciciBankLayout.setOnClickListener(this);
    }


    /**
     * Display the Old user's saved cards.
     * @param cards - List of user's saved cards
     */
    private void showSavedCards(ArrayList<UserCardDetails> cards) {

        // Analytics only; the recurring event label carries the card count and the user id.
        if (recurring) {
            AnalyticsTracker.getInstance(this).
                    sendEventWithLabel("Payment paytm recurring card screen", "card selected", "total: {"+cards.size()+"}"+ authObject.getUid());
        } else if (walletName.equals("MobiKwikWallet")) {
            AnalyticsTracker.getInstance(this).sendEvent("Payment mbk add money screen", "saved card shown");
        } else if (walletName.equals("PaytmWallet")) {
            AnalyticsTracker.getInstance(this).sendEvent("Payment paytm add money screen", "saved card shown");
        }


        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.saved_cards_layout, null, false);
        AppUtils.attachSection(this,layout,activeSummaryView,parentLayout,true);
        cardsViewPager = new CardsViewPager(this);
       // The pager actually used is the one from the inflated layout; it gets its page margin and
       // page type before the adapter is set.
       cardsViewPager = (CardsViewPager) layout.findViewById(R.id.card_view_pager);
        cardsViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.card_margin));
        // Set before the adapter is attached, since getCount reads it. With three cards the pager
        // gets three pages in recurring mode and four otherwise.
        savedCardCount = cards.size();
        cardsViewPager.setVisibility(View.VISIBLE);
        cardsViewPager.setPageType("PAYMENTS");
        // Only the first call builds an adapter; later calls leave the earlier card list in place.
        if (cardsAdapter == null) {
            cardsAdapter = new CardPagerAdapter(this);
            cardsAdapter.setCards(cards);
            cardsViewPager.setAdapter(cardsAdapter);
        }

        loadImage((ImageView) layout.findViewById(R.id.image1), ImageConstants.SECURITY_IMAGE1);
        loadImage((ImageView) layout.findViewById(R.id.image2), ImageConstants.SECURITY_IMAGE2);
        loadImage((ImageView) layout.findViewById(R.id.image3), ImageConstants.SECURITY_IMAGE3);
        loadImage((ImageView) layout.findViewById(R.id.image4), ImageConstants.SECURITY_IMAGE4);
        loadImage((ImageView) layout.findViewById(R.id.image5), ImageConstants.SECURITY_IMAGE5);



        if (recurring){

            TextView saveCardText = (TextView) layout.findViewById(R.id.save_in_future_tv);
            // Slot text from the shared regex data may replace the save-card message. When that
            // data, its slot map or the WalletRecurringCardRecurringText entry is missing or
            // empty, the layout's own text stays.
            RegexResponseData responseData = TPSDKUtil.regexResponseData;
            if(responseData != null){
                if(responseData.getSlotData() != null){
                    if(!TextUtils.isEmpty((CharSequence) responseData.getSlotData().get("WalletRecurringCardRecurringText"))){
                        saveCardText.setText((String) responseData.getSlotData().get("WalletRecurringCardRecurringText"));
                    }
                }

            }
            saveCardText.setVisibility(View.VISIBLE);

            Button linkAndPay = (Button) layout.findViewById(R.id.link_and_pay_button);
            // The label is the pay string, the currency string, totalAmount and " Now"; the click
            // pays with the card on the pager's current page.
            linkAndPay.setText(getString(R.string.pay) + " " + getString(R.string.rs_2) + totalAmount+ " Now");
            linkAndPay.setVisibility(View.VISIBLE);
            linkAndPay.setOnClickListener(this::onPayWithSavedCard);

            // The wallet-balance option appears only when the balance exceeds the total: with
            // totalAmount 349, a balance of 400 shows it and a balance of exactly 349 does not.
            if (walletBalance > totalAmount) {

                TextView orWalletTxt = (TextView) layout.findViewById(R.id.or_text);
                orWalletTxt.setVisibility(View.VISIBLE);

                CardView moreWalletBtn = (CardView) layout.findViewById(R.id.pay_via_wallet_button);
                TextView moreWalletTxt = (TextView) layout.findViewById(R.id.pay_via_wallet_text);
                moreWalletTxt.setText(getString(R.string.pay) + " " + getString(R.string.rs_2) + totalAmount + " VIA WALLET BALANCE");
                ImageView moreWalletLogo = (ImageView) layout.findViewById(R.id.more_wallets_logo);
                loadImage(moreWalletLogo, ImageConstants.MORE_WALLET_LOGO);
                tintImage(moreWalletLogo);
                moreWalletBtn.setVisibility(View.VISIBLE);
                moreWalletBtn.setOnClickListener(this::onPayWithWalletBalance);
            }
        }


        // Recorded as the section the net-banking options are attached against.
        currentOptionLayout = layout;
    }




    /**
     * Display Net Banking options based on Bank availability.
     * @param banksList - List of Net Banking options & their Codes
     */
    private void showNetBanks(Map<String,String>  banksList) {
        // Each tile's code is looked up in the map by bank display name; a missing entry gives
        // null, which disables the tile.
        configureBankOption(banksList.get("Axis Bank"), axisBankLayout);
        configureBankOption(banksList.get("HDFC Bank"), hdfcBankLayout);
        configureBankOption(banksList.get("ICICI Bank"), iciciBankLayout);

        // Two banks are listed under different names by the two wallets, so the key is chosen by
        // walletName; any other wallet name gets an empty code and the tile is disabled.
        String bankCode;
        if (walletName.equals("MobiKwikWallet")) {
            bankCode = banksList.get("Punjab National Bank Retail Accounts");
        } else if (walletName.equals("PaytmWallet")) {
            bankCode = banksList.get("Punjab National Bank");
        } else {
            bankCode = "";
        }
        configureBankOption(bankCode, pnbBankLayout);

        if (walletName.equals("MobiKwikWallet")) {
            bankCode = banksList.get("Kotak Mahindra Bank");
        } else if (walletName.equals("PaytmWallet")) {
            bankCode = banksList.get("Kotak Bank");
        } else {
            bankCode = "";
        }
        configureBankOption(bankCode, kotakBankLayout);
    }


    /**
     * Display New Card Option - Old User.
     */
    private void showNewCardOption() {
        RelativeLayout newCardSection=
                (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.new_card_layout,null,false);
        // Attached against the summary view, like the saved-cards section; its click reaches
        // onClick under new_card_button.
        AppUtils.attachSection(this,newCardSection,activeSummaryView,parentLayout,true);
        ImageView cardImage = (ImageView) newCardSection.findViewById(R.id.new_card_logo);
        loadImage(cardImage, ImageConstants.NEW_CARD_LOGO);
        tintImage(cardImage);
        LinearLayout newCard = (LinearLayout) newCardSection.findViewById(R.id.new_card_button);
        newCard.setOnClickListener(this);
        currentOptionLayout = newCardSection;
    }


    /**
     * From-alpha and to-alpha are both 0.15, with zero duration and fill-after, so a tile drops
     * straight to 15% opacity and stays there instead of animating.
     */
    private void initFadeAnimation() {
        float mAnimationAlpha = 0.15f;
        fadeAnimation = new AlphaAnimation(mAnimationAlpha,mAnimationAlpha);
        fadeAnimation.setDuration(0);
        fadeAnimation.setFillAfter(true);
    }

    /**
     * If Bank option Available, set Tag,
     * else, fade it to 0.15 alpha & disable.
     * @param bankCode - Bank code
     * @param bankLayout - Bank layout to be enabled / disabled
     */
    private void configureBankOption(String bankCode, RelativeLayout bankLayout) {
        // Null and empty both count as unavailable; a disabled tile no longer delivers clicks to
        // onClick.
        if (TextUtils.isEmpty(bankCode)) {
            bankLayout.startAnimation(fadeAnimation);
            bankLayout.setEnabled(false);
        } else {
            // onClick reads this tag back as the bank code it passes to payWithNetBanking.
            bankLayout.setTag(bankCode);
        }
    }

    private void setupRecurringPaymentPage() {
        // Uses getSavedCards rather than the getCards list the non-recurring path reads; when
        // there are none, no card section is added.
        if (debitTokenResponse.getData() != null && debitTokenResponse.getData().getSavedCards() != null &&
                !debitTokenResponse.getData().getSavedCards().isEmpty()) {
            showSavedCards(debitTokenResponse.getData().getSavedCards());
        }
        if (debitTokenResponse.getData() != null && !TextUtils.isEmpty(debitTokenResponse.getData().getMobileNumber())) {
            // The linked-number message uses the same fixed wording whatever walletName holds.
            String paymentPageMessage = "Your Paytm wallet is linked to " + debitTokenResponse.getData().getMobileNumber();
            phoneNoText.setText(paymentPageMessage);
        }
        // Hides the add-using label, which in recurring mode is not the view any section is
        // attached against.
        addUsingText.setVisibility(View.GONE);
    }

    /**
     * totalAmount is the plan amount less TimesPoints and any non-cashback coupon;
     * payableAmount is what remains after the wallet balance.
     */
    private void computePayableAmount() {
        // The points balance arrives as a decimal string and is truncated, so "120.75" counts as
        // 120.
        int userTpBalance = (int) Double.parseDouble(userTimesPoints.getTimesPointBalance());
        int planAmount = (int) planDetails.getAmount();
        walletBalance = (int) debitTokenResponse.getData().getBalanceamount();
        if(userTpBalance == 0){
            payableAmount = planAmount;
        }
        else{
            payableAmount = planAmount - userTpBalance;
        }
        // A coupon lowers the price only when its subtype is set and is not "CASHBACK"; cashback
        // coupons leave the amount unchanged here.
        if (!TextUtils.isEmpty(couponResponse.getSubType()) && !couponResponse.getSubType().equals("CASHBACK")) {
            payableAmount -= couponResponse.getAmount();
        }
        // Example: plan 499, 100 points and a 50 coupon give totalAmount 349. A balance of 200
        // then makes payableAmount 149, and a balance of 400 makes it -51.
        totalAmount = payableAmount;
        payableAmount = payableAmount - walletBalance;
    }

    /**
     * Fills the three-line breakdown (total, wallet balance prefixed with "- ", and the
     * remainder), then shows this card in place of the single-amount card.
     */
    private void showNetAmountSummary(){
        String totalAmt = this.getString(R.string.rs_2) + totalAmount;
        netAmountText.setText(totalAmt);
        String walletAmt = "- " + this.getString(R.string.rs_2) + walletBalance;
        walletBalanceText.setText(walletAmt);
        String paybleAmt = this.getString(R.string.rs_2) + payableAmount;
        addMoneyText.setText(paybleAmt);
        noBalanceCard.setVisibility(View.GONE);
        netAmountCard.setVisibility(View.VISIBLE);
        // In recurring mode the card section is attached against this visible card; otherwise it
        // is attached against the add-using label.
        if(recurring){
            activeSummaryView = netAmountCard;
        }
        else{
            activeSummaryView = addUsingText;
        }


    }
    /**
     * Shows only totalAmount, since on this path the wallet balance is either zero or larger than
     * the total.
     */
    private void showNoBalanceSummary(){
        String paybleAmt = this.getString(R.string.rs_2) + totalAmount;
        payableAmountText.setText(paybleAmt);
        noBalanceCard.setVisibility(View.VISIBLE);
        netAmountCard.setVisibility(View.GONE);
        if(recurring){
            activeSummaryView = noBalanceCard;
        }
        else{
            activeSummaryView = addUsingText;
        }
    }
    // Manager class methods
    // --------------------------------------------------------------------------------------------

    private void submitMobikwikTopup(MBKTopupResponseRequest mbkTopupResponseRequest) {
        // Swaps the current loading dialog for a fresh one made with showLoading(false) and shows
        // it during the confirmation call. Each callback rebuilds it with showLoading(true) at the
        // end, except the offline error branch, which returns first.
        loadingDialog.dismiss();
        showLoading(false);
        loadingDialog.show();
        // Confirms the top-up that the web view returned under request code 127, with the orderId
        // taken from the debit-token data.
        paymentManager.confirmTopUp(this, authToken, walletName, null, authRequestBody, mbkTopupResponseRequest, orderId, authObject.getUid(), new PaymentCallback() {
            @Override
            public void onSuccess(GenericResponse paymentResponse) {
                loadingDialog.dismiss();
                int statusCode = paymentResponse.getStatusCode();
                // 2000 shows a success status, 3000 shows a pending status tagged with a short
                // wallet code, and any other code finishes with RESULT_OK.
                switch (statusCode) {
                    case 2000:
                        onPaymentSuccess(paymentResponse);
                        break;
                    case 3000:
                        // Stays null for a wallet name other than the two checked.
                        String walletCodes = null;
                        if (walletName.equals("MobiKwikWallet")) {
                            walletCodes = "MBK";
                        } else if (walletName.equals("PaytmWallet")) {
                            walletCodes = "Paytm";
                        }
                        onPaymentPending(paymentResponse, walletCodes);
                        break;
                    default:
                        finishWithResultOk();
                }
                showLoading(true);
            }

            @Override
            public void onError(String errorData) {
                loadingDialog.dismiss();
                // When offline, the snackbar is shown and the activity stays open with no result
                // set.
                if(!NetworkReceiver.isNetworkAvailable(AddMoneyActivity.this.getApplicationContext())){
                    if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                        snackbar.show();
                    }
                    return;
                }
                try {
                    GenericResponse errorResponse = gson.fromJson(errorData, GenericResponse.class);
                    int errorCode = errorResponse.getStatusCode();
                    // Codes 1017 and 1021 finish with result code 141. Other codes, and error text
                    // that Gson cannot parse, finish with RESULT_OK.
                    if (errorCode == 1017 || errorCode == 1021) {
                        finishWithSuccess();
                    } else {
                        finishWithResultOk();
                    }
                } catch (Exception e) {
                    Logger.log("Exception : " + e);
                    finishWithResultOk();
                }
                showLoading(true);
            }
        });
    }

    // Utility methods
    // --------------------------------------------------------------------------------------------

    private void lockPortraitBelowOreo() {
        // Sets the action-bar title from the wallet name. Recurring mode always uses one fixed
        // title, and an unknown wallet name sets none.
        if (recurring) {
            setActionBarTitle("Paytm");
        } else {
            if (walletName.equals("PaytmWallet")) {
               setActionBarTitle("Paytm");
            } else if (walletName.equals("MobiKwikWallet")) {
                setActionBarTitle("Mobikwik");
            }
        }
    }

    /**
     * Pages the saved cards; outside recurring mode, one extra last page holds the add-card view.
     * It reads recurring, savedCardCount and cardsViewPager from the activity.
     */
    private class CardPagerAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<UserCardDetails> cards;

        private LayoutInflater inflater;

        private CardPagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        private ArrayList<UserCardDetails> getCards2() {
            return cards;
        }

        private void setCards(ArrayList<UserCardDetails> cards) {
            this.cards = cards;
        }

        @Override
        public int getCount() {
            // With two saved cards, recurring mode gives 2 pages; otherwise there are 3, the third
            // being the add-card page.
            if (recurring) {
                return savedCardCount;
            }
            return savedCardCount + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds and adds one page: a saved-card view, or, outside recurring mode, the add-card
         * view at position savedCardCount. Each page is tagged with its position and gets a click
         * handler, and the view itself is returned as the key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup containerorg, final int position) {
            View cardView = null;
            if (recurring) {

              // In recurring mode, a failure while building a card view is logged, no view is
              // added and null is returned for that page.
              try {
                   cardView = CardViewFactory.createSavedCardView(context, inflater, containerorg, cards.get(position));
                    containerorg.addView(cardView);
               }
               catch (Exception e){
                  Logger.log("Exception :" + e);
                }

            } else {

                // The add-card page sits at index savedCardCount; with zero cards it is the only
                // page.
                if (savedCardCount == 0 || position == savedCardCount) {
                    cardView = CardViewFactory.createNoCardView(AddMoneyActivity.this, inflater, containerorg);
                    containerorg.addView(cardView);
                } else {
                    if (cards != null) {
                       cardView = CardViewFactory.createSavedCardView(context, inflater, containerorg, cards.get(position));
                        containerorg.addView(cardView);
                    }
                }
            }
            if (cardView != null) {
               cardView.setTag("ENCHANTED_VIEWPAGER_POSITION"+position);
            }
            // Every page but the last gets the saved-card handler. The last page gets the add-card
            // handler only when its index equals savedCardCount, which holds outside recurring
            // mode.
            if(position != cardsAdapter.getCount()-1) {
                if(cardView != null) {
                    cardView.setOnClickListener(v -> onSavedCardClick(position, v));
                }
             }
             else if(position == savedCardCount && cardView != null){
                    cardView.setOnClickListener(v -> onCardPageClick(position, v));
                }

           return cardView;
        }

        @Override
       public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the view that instantiateItem returned, cast to ViewGroup.
        container.removeView((ViewGroup)object);
        }

        /**
         * Tapping the centred add-card page opens the card entry screen; tapping a neighbouring
         * page peeking in at the edge scrolls the pager to it.
         */
        private void onCardPageClick(int position, View v){
            if (!recurring && position == cardsViewPager.getCurrentItem()) {
                openAddCardScreen();
            }
            if (position == cardsViewPager.getCurrentItem() + 1) {
                AppUtils.showNextPage(cardsViewPager);
            }
            if (position == cardsViewPager.getCurrentItem() - 1) {
                AppUtils.showPreviousPage(cardsViewPager);
            }


        }

        private void onSavedCardClick(int position, View v) {

            AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEvent("Payment mbk add money screen", "saved card clicked");

            // Only a tap on the centred page opens the CVV screen, which gets the card at the
            // pager's current item; taps on neighbouring pages only scroll.
            if (!recurring && position == cardsViewPager.getCurrentItem()) {
                Intent in = new Intent(AddMoneyActivity.this, EnterCVVActivity.class);
                in.putExtra("WALLET_NAME", walletName);
                in.putExtra("MobikwikDebitTokenResponse", debitTokenResponse);
                in.putExtra("USER_TIMES_POINTS", userTimesPoints);
                in.putExtra("AUTH_OBJECT", authObject);
                in.putExtra("AUTH_TOKEN_RESPONSE", authToken);
                in.putExtra("AUTH_REQUEST_BODY", authRequestBody);
                in.putExtra("USER_CARD_DETAILS", cardsAdapter.getCards2().get(cardsViewPager.getCurrentItem()));
                in.putExtra("TP_PLAN_DETAILS", planDetails);
                in.putExtra("COUPON_RESPONSE_DATA", couponResponse);
                in.putExtra("TP_USER", user);
                // Request code 133: onActivityResult finishes with RESULT_OK on success and
                // finishes without a result on code 1.
                startActivityForResult(in, 133);
            }
            if (position == cardsViewPager.getCurrentItem() + 1) {
                AppUtils.showNextPage(cardsViewPager);
            }
            if (position == cardsViewPager.getCurrentItem() - 1) {
                AppUtils.showPreviousPage(cardsViewPager);
            }
        }
    }


    /**
     * The second argument is the negation of the first, and resetTopupState is handed to the
     * dialog as a callback.
     */
    private void showLoading(boolean show) {
        loadingDialog = new LoadingDialog(this, show, !show, this::resetTopupState);
    }

    /**
     * Makes a new snackbar for each message, separate from the shared offline snackbar.
     */
    private void showMessage(String message) {
        Snackbar.make(scrollMain, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Reports RESULT_OK with an empty Intent and closes the screen.
     */
    private void finishWithResultOk() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reports result code 141, which onActivityResult also forwards upward when a child screen
     * returns it.
     */
    private void finishWithSuccess() {
        Intent data = new Intent();
        setResult(141, data);
        finish();
    }

    /**
     * Cancels requests tagged "TOPUP" only while a net-banking top-up is marked pending, then
     * clears the flag.
     */
    private void resetTopupState() {
        if (topupPending) {
            VolleyManager.getInstance(getApplicationContext()).cancelRequests("TOPUP");
            topupPending = false;
        }
    }

    /**
     * Stores the status in the inherited fields before showing it, so onResume can show it if the
     * activity is not resumed now; the footer keeps its previous value when the response has no
     * order id.
     */
    private void onPaymentSuccess(GenericResponse paymentResponse) {
        animationEnabledDefault = true;
        titleText = "SUCCESS";
        subtitleText = "";
        if(paymentResponse.getData() != null && !TextUtils.isEmpty(paymentResponse.getData().getOrderId())){
            footerText = paymentResponse.getData().getOrderId();
        }
        if(isResumed()) {
            AppUtils.showPaymentStatus(this, "SUCCESS", "", user, false, footerText);
        }

    }

    private void onPaymentPending(GenericResponse paymentResponse, String walletCode) {
        animationEnabledDefault = true;
        titleText = "PENDING";
        subtitleText = walletCode;
        if(paymentResponse.getData() != null && !TextUtils.isEmpty(paymentResponse.getData().getOrderId())){
            footerText = paymentResponse.getData().getOrderId();
        }
        if(isResumed()) {
            AppUtils.showPaymentStatus(this, "PENDING", subtitleText, user, false, footerText);
        }
    }

    // Click listeners
    // --------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // The bank tiles, the more-banks button and the new-card tile all route here, told apart
        // by view id.
        int id = view.getId();
        if (id == R.id.more_bank_button) {
            // Checks only whether the bank-code map is null or empty. The more-banks screen gets
            // most of this screen's inputs and reports back under request code 126.
            if (debitTokenResponse.getData().getNetBanksCode() == null || debitTokenResponse.getData().getNetBanksCode().isEmpty()) {
                showMessage("Net Banking is temporary unavailable.");
            } else {
                Intent in = new Intent(this, MoreBankActivity.class);
                in.putExtra("WALLET_NAME", walletName);
                in.putExtra("TP_USER", user);
                in.putExtra("AUTH_OBJECT", authObject);
                in.putExtra("TP_PLAN_DETAILS", planDetails);
                in.putExtra("USER_TIMES_POINTS", userTimesPoints);
                in.putExtra("AUTH_REQUEST_BODY", authRequestBody);
                in.putExtra("COUPON_RESPONSE_DATA", couponResponse);
                in.putExtra("MobikwikDebitTokenResponse", debitTokenResponse);
                in.putExtra("AUTH_TOKEN_RESPONSE", authToken);
                startActivityForResult(in, 126);
            }
        } else if (id == R.id.new_card_button) {
            openAddCardScreen();
        } else if (id == R.id.nb_rl1) {
            // Each bank tile first checks connectivity and shows only the offline snackbar when
            // there is none. Otherwise it logs the bank, shows the loading dialog and starts a
            // top-up with the code stored in the tile's tag.
            if(!NetworkReceiver.isNetworkAvailable(this.getApplicationContext())){
                if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                    snackbar.show();
                }
                return;
            }
            AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEventWithLabel("Payment "
                    + walletName + " add money screen", "Net Banking clicked", "bank: {AXIS}");
            loadingDialog.show();
            payWithNetBanking((String) view.getTag());
        } else if (id == R.id.nb_rl2) {
            if(!NetworkReceiver.isNetworkAvailable(this.getApplicationContext())){
                if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                    snackbar.show();
                }
                return;
            }
            AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEventWithLabel("Payment "
                    + walletName + " add money screen", "Net Banking clicked", "bank: {KOTAK}");
            loadingDialog.show();
            payWithNetBanking((String) view.getTag());
        } else if (id == R.id.nb_rl4) {
            if(!NetworkReceiver.isNetworkAvailable(this.getApplicationContext())){
                if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                    snackbar.show();
                }
                return;
            }
            AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEventWithLabel("Payment "
                    + walletName + " add money screen", "Net Banking clicked", "bank: {HDFC}");
            loadingDialog.show();
            payWithNetBanking((String) view.getTag());
        } else if (id == R.id.nb_rl3) {
            if(!NetworkReceiver.isNetworkAvailable(this.getApplicationContext())){
                if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                    snackbar.show();
                }
                return;
            }
            AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEventWithLabel("Payment "
                    + walletName + " add money screen", "Net Banking clicked", "bank: {PNB}");
            loadingDialog.show();
            payWithNetBanking((String) view.getTag());
        } else if (id == R.id.nb_rl5) {
            if(!NetworkReceiver.isNetworkAvailable(this.getApplicationContext())){
                if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                    snackbar.show();
                }
                return;
            }
            AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEventWithLabel("Payment "
                    + walletName + " add money screen", "Net Banking clicked", "bank: {ICICI}");
            loadingDialog.show();
            payWithNetBanking((String) view.getTag());
        }
    }


    /**
     * Opens the card entry screen with this screen's inputs; it reports back under request code
     * 134.
     */
    private void openAddCardScreen() {
        AnalyticsTracker.getInstance(AddMoneyActivity.this).sendEventWithLabel("Payment " + walletName + " add money screen", "Add card clicked", authObject.getUid());
        Intent in = new Intent(this, EnterCardActivity.class);
        in.putExtra("WALLET_NAME", walletName);
        in.putExtra("MobikwikDebitTokenResponse", debitTokenResponse);
        in.putExtra("USER_TIMES_POINTS", userTimesPoints);
        in.putExtra("AUTH_OBJECT", authObject);
        in.putExtra("AUTH_TOKEN_RESPONSE", authToken);
        in.putExtra("AUTH_REQUEST_BODY", authRequestBody);
        in.putExtra("TP_PLAN_DETAILS", planDetails);
        in.putExtra("TP_USER", user);
        in.putExtra("COUPON_RESPONSE_DATA", couponResponse);
        startActivityForResult(in, 134);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("request " + requestCode + " & result code " + resultCode);
        // Result codes 150, 151 and 141 are passed straight up and close this screen whatever
        // request produced them, which is why they are checked before any request code.
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        } else if (resultCode == 141) {
            setResult(141, new Intent());
            finish();
        } else if (requestCode == 127) {
            // Request 127 returns from the top-up web view; its parcelled request, or null when
            // the result carries no extras, goes to the top-up confirmation call.
            if (resultCode == RESULT_OK) {
                loadingDialog.show();
                Bundle responseData = data.getExtras();
                MBKTopupResponseRequest topupReqObj = null;
                if (responseData != null) {
                    topupReqObj = responseData.getParcelable("MBKTopupResponseRequest");
                }
                submitMobikwikTopup(topupReqObj);
            }
        } else if (requestCode == 128) {
            // Request 128 returns from the other wallet's top-up web view; only RESULT_OK is acted
            // on, and it closes this screen with RESULT_OK.
            if (resultCode == RESULT_OK) {
                finishWithResultOk();
            }
        } else if (requestCode == 133) {
            if (resultCode == RESULT_OK) {
                finishWithResultOk();
            } else if (resultCode == 1) {
               // Result code 1 closes this screen without setting a result of its own.
               finish();
            }
        } else if (requestCode == 134) {
            if (resultCode == RESULT_OK) {
                finishWithResultOk();
            } else if (resultCode == 1) {
                finish();
            }
        } else if (requestCode == 126) {
            if (resultCode == RESULT_OK) {
                finishWithResultOk();
            } else if (resultCode == 1) {
                finish();
            }
        }
    }

    /**
     * Pays with a saved-card token, or with an empty token for the wallet-balance option; both
     * recurring buttons call it. Status handling matches the top-up confirmation, with a fixed
     * wallet code on a pending result.
     */
    public void payWithPaytmWallet(String savedCardToken) {
        paymentManager.initiatePayment(this, authToken, "PaytmWallet", savedCardToken,
                authObject, user,authRequestBody, userTimesPoints,
                planDetails, false,"", null, "",
                "", couponResponse, false, false, "", "", null, new PaymentCallback() {
                    @Override
                    public void onSuccess(GenericResponse paymentResponse) {
                        loadingDialog.dismiss();
                        int statusCode = paymentResponse.getStatusCode();
                        switch (statusCode) {
                            case 2000:
                                onPaymentSuccess(paymentResponse);
                                break;
                            case 3000:
                                onPaymentPending(paymentResponse, "Paytm");
                                break;
                            default:
                                finishWithResultOk();
                        }
                    }

                    @Override
                    public void onError(String jsonError) {
                        loadingDialog.dismiss();
                        // Same error handling as the top-up confirmation: offline keeps the screen
                        // open, 1017 and 1021 finish with 141, and anything else finishes with
                        // RESULT_OK.
                        if(!NetworkReceiver.isNetworkAvailable(AddMoneyActivity.this.getApplicationContext())){
                            if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                                snackbar.show();
                            }
                            return;
                        }
                        try {
                            GenericResponse errorResponse = gson.fromJson(jsonError, GenericResponse.class);
                            int errorCode = errorResponse.getStatusCode();
                            if (errorCode == 1017 || errorCode == 1021) {
                                finishWithSuccess();
                            } else {
                                finishWithResultOk();
                            }
                        } catch (Exception e) {
                            Logger.log("Exception : " + e);
                            finishWithResultOk();
                        }
                    }
                });
    }

    /**
     * The amount is sent as a decimal string, so 149 becomes "149.0". It is the top-up amount,
     * or the plan total shown on the page when the wallet balance exceeds that total.
     */
    public void payWithNetBanking(String bankCode) {
        // With totalAmount 349 and a balance of 400, payableAmount is -51, so "349.0" is sent;
        // with a balance of 0, payableAmount equals totalAmount and that value is sent.
        String amount = String.valueOf((double) (payableAmount < 0 ? totalAmount : payableAmount));
        // Set before the request so resetTopupState can cancel it; both callbacks clear it on
        // their normal paths.
        topupPending = true;
        paymentManager.topUpWallet(this, amount, authToken, orderId, authObject,
                walletName, authRequestBody, bankCode, "NB", null,
                new JsonResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        try {
                            // A top-up page opens only for status 2000 with a non-empty postUrl;
                            // anything else shows the response's description. A missing key throws
                            // JSONException, which shows the generic error message.
                            if (response.getInt("statusCode") == 2000 && !TextUtils.isEmpty(response.getJSONObject("data").getString("postUrl"))) {
                                String mUrl = response.getJSONObject("data").getString("postUrl");
                                // One wallet loads the URL directly under request 127, whose
                                // result is then confirmed here; the other gets the post
                                // parameters and three callback URLs and returns under request
                                // 128.
                                if (walletName.equals("MobiKwikWallet")) {
                                    Intent intent = new Intent(AddMoneyActivity.this, MobikwikWebView.class);
                                    intent.putExtra("url", mUrl);
                                    startActivityForResult(intent, 127);
                                }else if (walletName.equals("PaytmWallet")) {
                                    String postParams = response.getJSONObject("data")
                                            .getJSONObject("postParams").toString();
                                    String success = response.getJSONObject("data").getString("callback_url_success");
                                    String cancel = response.getJSONObject("data").getString("callback_url_cancel");
                                    String failure = response.getJSONObject("data").getString("callback_url_failure");

                                    Intent intent = new Intent(AddMoneyActivity.this, PaytmTopupWebView.class);
                                    intent.putExtra("WALLET_NAME", "PaytmWallet");
                                    intent.putExtra("url", mUrl);
                                    intent.putExtra("POSTPARAMS", postParams);
                                    intent.putExtra("callback_url_success", success);
                                    intent.putExtra("callback_url_cancel", cancel);
                                    intent.putExtra("callback_url_failure", failure);
                                    intent.putExtra("TP_USER", user);
                                    startActivityForResult(intent, 128);
                                }
                            } else {
                                String description = response.getString("description");
                                showMessage(description);
                            }
                        } catch (JSONException e) {
                            showMessage(AddMoneyActivity.this.getString(R.string.error_message));
                            Logger.log("Exception " + e);
                        }

                        topupPending = false;
                    }

                    @Override
                    public void onError(String jsonError) {
                        loadingDialog.dismiss();
                        if(!NetworkReceiver.isNetworkAvailable(AddMoneyActivity.this.getApplicationContext())){
                            if(snackbar != null && snackbar.getView().getWindowVisibility() != View.VISIBLE){
                                snackbar.show();
                            }
                            return;
                        }
                        try {
                            GenericResponse errorResponse = gson.fromJson(jsonError, GenericResponse.class);
                            // Unlike the payment calls, an error code other than 1017 or 1021
                            // keeps the screen open and shows the server's description.
                            if (errorResponse.getStatusCode() == 1017 || errorResponse.getStatusCode() == 1021) {
                                finishWithSuccess();
                            } else {
                                String description = errorResponse.getDescription();
                                showMessage(description);
                            }
                        } catch (Exception e) {
                            showMessage(AddMoneyActivity.this.getString(R.string.error_message));
                            Logger.log("Exception " + e);
                        }

                        topupPending = false;
                    }
                });
    }

    /**
     * Pays with the token of the card on the pager's current page; in recurring mode the pages are
     * exactly the saved cards, so the page index maps straight into the card list.
     */
    private void onPayWithSavedCard(View view) {
        loadingDialog.show();
        payWithPaytmWallet(cardsAdapter.getCards2().get(cardsViewPager.getCurrentItem()).getCard_token());
    }

    /**
     * Pays from the wallet balance by passing an empty card token.
     */
    private void onPayWithWalletBalance(View view){
        loadingDialog.show();
        payWithPaytmWallet("");
    }

}
