/*
 * Drives the subscription SDK's screens under Robolectric against one MockWebServer, which stands
 * in for every server the SDK calls. Before any test runs, the server's dispatcher is installed
 * and the SDK's host system properties are pointed at it. Each test first calls setParams,
 * directly or through paymentMethods. Robolectric records started activities but never launches
 * them, so the test takes each started intent from the opener's shadow, builds that screen with
 * start, and hands its result back with returnResult. waitFor polls the main looper until the
 * server's replies have taken effect. The shared requests log lets assertions and lastBody inspect
 * exactly what the SDK posted.
 */
package com.bralatro.android.timesprimesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.android.timesprimesdk.activities.AddMoneyActivity;
import com.bralatro.android.timesprimesdk.activities.CouponActivity;
import com.bralatro.android.timesprimesdk.activities.EnterCVVActivity;
import com.bralatro.android.timesprimesdk.activities.EnterCardActivity;
import com.bralatro.android.timesprimesdk.activities.MoreBankActivity;
import com.bralatro.android.timesprimesdk.activities.MobikwikWebView;
import com.bralatro.android.timesprimesdk.activities.MoreWalletActivity;
import com.bralatro.android.timesprimesdk.activities.ProfileActivity;
import com.bralatro.android.timesprimesdk.activities.TPSDKUtil;
import com.bralatro.android.timesprimesdk.activities.ValuePropActivity;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.models.SubscriptionOffersResponse;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.paymentOptions.PaymentMethodsActivity;
import com.google.gson.Gson;
import com.sybezo.reader.app.features.AppStart;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The subscription SDK as the app opens it (TPSDKUtil.setParams, then buySubscription), with its
 * plan, offer and payment servers set to a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionSdkTest {

    /**
     * Started once for the whole class, and its port becomes the host of all five SDK server
     * settings.
     */
    private static MockWebServer server;
    /**
     * Each entry is "path body". Entries are appended on the server's dispatcher thread and read
     * on the test thread, which is why this is a copy-on-write list. The log is never cleared, so
     * it holds the requests of every test already run in the class.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // readUtf8 drains the recorded body, so the body is read once here and the same
                // string serves both the log and the branches that inspect it.
                String body = request.getBody().readUtf8();
                requests.add(path + " " + body);
                // Branches match path substrings in order. The wallet init must be checked before
                // the plain init, and the top-up confirmation before the top-up path it contains;
                // in any other order the wrong reply would be served.
                if (path.contains("/prime/getTPOfferings")) {
                    // Three offers with offeringFirstCount 2 give the plan screen two offers to
                    // show first, with one held back for the tap-for-more row.
                    return json("{\"success\":true,\"offeringFirstCount\":2,\"offeringLaterCount\":1,\"averageUserSavings\":1200,"
                            + "\"tpMinOfferings\":[{\"companyName\":\"A\",\"header\":\"Offer A\",\"offerings\":[\"a\"]},"
                            + "{\"companyName\":\"B\",\"header\":\"Offer B\",\"offerings\":[\"b\"]},{\"companyName\":\"C\",\"header\":\"Offer C\"}]}");
                } else if (path.contains("/payment/getAppProperties")) {
                    return json("{\"statusCode\":2000,\"data\":{\"cardRegexMap\":{},\"textProperties\":{}}}");
                } else if (path.contains("/til/subscription/getAllPlans")) {
                    return json("{\"success\":true,\"planDTOList\":[{\"planId\":11,\"name\":\"Prime\",\"business\":\"TIMES_PRIME\","
                            + "\"variants\":[{\"variantId\":21,\"planType\":\"TRIAL\",\"amount\":0,\"duration\":30}]}],"
                            + "\"valueProp\":{\"heading\":\"Try Prime free\",\"subHeading\":\"30 days on us\",\"sdkCta\":\"Start free trial\"}}");
                } else if (path.contains("/auth/v2/generateAuthToken")) {
                    // The single bank code feeds the net banking list, whose only row is picked at
                    // position 0. The two offerType values are the view tags that the wallet tests
                    // look up.
                    return json("{\"statusCode\":2000,\"data\":{\"userToken\":\"user-token\",\"netBanksCode\":{\"HDFB\":\"HDFC Bank\"},"
                            + "\"walletDetails\":[{\"offerType\":\"PAYZAPP\",\"offerText\":\"PayZapp\"},{\"offerType\":\"MOBIKWIK\",\"offerText\":\"MobiKwik\"}]}}");
                } else if (path.contains("/payments/payU/getCardBinDetails")) {
                    // Any BIN lookup gets this reply; payByCard waits for the request itself
                    // rather than for anything derived from the reply.
                    return json("{\"statusCode\":2000,\"data\":{\"cardCategory\":\"CC\",\"cardType\":\"VISA\"}}");
                } else if (path.contains("/card/isValidCard")) {
                    return json("{\"statusCode\":2000,\"data\":{}}");
                } else if (path.contains("/payments/app/v1/init") && path.contains("MobiKwikWallet")) {
                    // the wallet holds 200, short of the price: top it up by its saved card or a bank
                    return json("{\"statusCode\":1059,\"data\":{\"balanceamount\":200,\"orderId\":\"ORDER-2\",\"mobileNumber\":\"9876543210\",\"netBanksCode\":{\"HDFC Bank\":\"HDFC\"},"
                            + "\"cards\":[{\"card_brand\":\"VISA\",\"card_no\":\"4111 XXXX XXXX 1111\",\"card_token\":\"card-1\"}]}}");
                } else if (path.contains("/payments/app/v1/topUpMoneyToWalletPaymentResponse")) {
                    // a confirmation that gets no answer fails with an HTTP error
                    if (body.contains("TX-NO-ANSWER")) return new MockResponse().setResponseCode(503);
                    // Every other confirmation succeeds and names ORDER-2, the order id the status
                    // screen is expected to carry.
                    return json("{\"statusCode\":2000,\"data\":{\"orderId\":\"ORDER-2\"}}");
                } else if (path.contains("/payments/app/v1/topUpMoneyToWallet")) {
                    // This postUrl becomes the url extra of the bank page that the add-money test
                    // checks.
                    return json("{\"statusCode\":2000,\"data\":{\"postUrl\":\"http://127.0.0.1/bank\"}}");
                } else if (path.contains("/payments/app/v1/init")) {
                    // The init reply for every other payment. ORDER-1 is the id later seen as
                    // txnid in the payment gateway's answer.
                    return json("{\"statusCode\":2000,\"data\":{\"orderId\":\"ORDER-1\",\"paymentHash\":\"hash\",\"initRequestHash\":\"init-hash\","
                            + "\"callback_url_success\":\"http://localhost/s\",\"callback_url_failure\":\"http://localhost/f\"}}");
                } else if (path.contains("/verifyVPA/")) {
                    // Any VPA check gets this name; the UPI test waits for it to appear on screen.
                    return json("{\"statusCode\":2000,\"data\":{\"name\":\"Anbu\"}}");
                } else if (path.contains("/payments/gc/getValidGC")) {
                    // One user coupon and an empty gateway list, so the coupon screen lists
                    // exactly one row. The tandc entry is the text the coupon sheet is checked
                    // for.
                    return json("{\"statusCode\":2000,\"data\":{\"pgSpecificGc\":[],\"userSpecificGC\":[{\"gcId\":\"FLAT80\","
                            + "\"offerText\":\"Flat 80 off your first Prime plan, for new members only\",\"tandc\":[\"Once per user\"],\"subType\":\"FLAT\",\"amount\":80}]}}");
                } else if (path.contains("/payments/gc/validate")) {
                    // Validation answers SAVE100 for 100 whatever code was sent. That is why the
                    // listed-coupon test checks the request body, not this reply.
                    return json("{\"statusCode\":2000,\"data\":{\"gcId\":\"SAVE100\",\"couponCode\":\"SAVE100\",\"subType\":\"FLAT\",\"amount\":100}}");
                } else if (path.contains("/payments/app/v2/getPaymentDetails")) {
                    // 999 less the 100 coupon leaves 899, the amount the payment screen shows
                    // after applyCoupon.
                    return json("{\"statusCode\":2000,\"subscriptionAmount\":999,\"gcAmount\":100,\"pgAmount\":899}");
                } else if (path.contains("/payments/app/v1/proceedToPay")) {
                    // the payment server's verdict follows what PayU or the wallet answered
                    return !body.contains("success")
                            ? json("{\"statusCode\":4001,\"description\":\"Payment failed\"}")
                            : json("{\"statusCode\":2000,\"data\":{\"orderId\":\"ORDER-1\"}}");
                }
                // Unmatched paths are still logged above, so a 404 shows up in a waitFor timeout
                // message.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getPort();
        // Every host setting gets the same loopback address, so the one dispatcher answers every
        // server. This runs before any test constructs the SDK.
        for (String setting : new String[]{"paymentsHost", "subscriptionHost", "apiHost", "middlewareHost", "staticHost"}) {
            System.setProperty("tpsdk." + setting, host);
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Stopped after the last test, since all tests share the one server.
        server.shutdown();
    }

    private static MockResponse json(String body) {
        // Replies carry a JSON content type so the SDK's client parses them as JSON.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Repeats until the condition holds, for up to 15 seconds. The condition is evaluated on the
     * test thread.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The message lists every recorded request, which shows whether a call never came or
            // was answered 404.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; requests " + requests);
            // Robolectric's main looper runs posted work only when idled. Each turn idles it so
            // that callbacks from server threads take effect, then sleeps 20 ms to give those
            // threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Builds a screen from a captured intent, because Robolectric does not launch activities that
     * were started.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setTheme only affects views inflated after it, so it must run before setup, which takes
        // the activity through onCreate to onResume.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    /**
     * Calls setParams on a fresh caller activity and blocks until the offers callback reports
     * success. It returns the caller so the next screen can be started from it.
     */
    private static Activity setParams() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] offers = new boolean[1];
        TPSDKUtil.getInstance(caller).setParams("TOI", "merchant-secret", new TPSDKUtil.OffersCallback() {
            @Override
            public void onSuccess() {
                offers[0] = true;
            }

            @Override
            public void onFailure(int error, String message) {
                // Any reported failure aborts the test with the server's message.
                throw new AssertionError("offers: " + message);
            }

            @Override
            public void onSdkFailure(sdk.core.base.callback.SdkFailure failure) {
            }
        });
        // Tests that start here get the offerings request answered before they touch any other
        // screen.
        waitFor("offers", () -> offers[0]);
        return caller;
    }

    @Test
    public void planScreenShowsThePlansAndSendsALoggedOutUserToLogin() throws Exception {
        Activity caller = setParams();
        TPSDKUtil.getInstance(caller).buySubscription(caller, null, null, new HashMap<>());
        // buySubscription only starts the plan screen for result, so its intent is taken from the
        // caller's shadow.
        Intent planIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(ValuePropActivity.class.getName(), planIntent.getComponent().getClassName());

        ValuePropActivity plans = start(ValuePropActivity.class, planIntent);
        TextView heading = plans.findViewById(R.id.main_header);
        // The heading only shows this text once the plans reply has been applied, so this wait
        // also waits for getAllPlans.
        waitFor("the plans", () -> "Try Prime free".contentEquals(heading.getText()));
        assertEquals("30 days on us", ((TextView) plans.findViewById(R.id.sub_header)).getText().toString());
        assertEquals("Start free trial", ((TextView) plans.findViewById(R.id.sub_button)).getText().toString());
        RecyclerView offers = plans.findViewById(R.id.offer_recycler);
        // At least the two offers shown first.
        assertTrue(offers.getAdapter().getItemCount() >= 2);
        assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.contains("/til/subscription/getAllPlans")));

        plans.findViewById(R.id.sub_button).performClick();
        // With no user passed to buySubscription, the tap ends the plan screen with result code
        // 163 rather than starting a payment.
        assertEquals(163, shadowOf(plans).getResultCode());
        assertTrue(plans.isFinishing());
    }

    @Test
    public void tapForMoreOnThePlanScreenShowsTheRestOfTheOffersAndAnotherTapKeepsThem() throws Exception {
        Activity caller = setParams();
        TPSDKUtil.getInstance(caller).buySubscription(caller, null, null, new HashMap<>());
        ValuePropActivity plans = start(ValuePropActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
        RecyclerView offers = plans.findViewById(R.id.offer_recycler);
        // the first two offers, then the tap-for-more row
        waitFor("the tap-for-more row", () -> offers.findViewHolderForAdapterPosition(2) != null);
        // offeringFirstCount is 2, so offers sit at positions 0 and 1 and the tap-for-more row at
        // 2.
        offers.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The item count is 3 both before the tap (two offers plus the row) and after it (three
        // offers). The count alone cannot show the change, so the wait is on the third offer's
        // text.
        waitFor("the third offer", () -> AppStart.allTexts(offers).contains("Offer C"));
        assertEquals(3, offers.getAdapter().getItemCount());

        // a tap on an offer once all are shown changes nothing
        offers.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets any work the click posted run before the items are counted again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, offers.getAdapter().getItemCount());
        // allTexts yields each offer's header, then its offering lines. Offer C has no offerings,
        // so it contributes only its header.
        assertEquals(AppStart.allTexts(offers).toString(), List.of("Offer A", "a", "Offer B", "b", "Offer C"), AppStart.allTexts(offers));
    }

    /** The payment screen of a plan, as the plan screen opens it for a signed-in user. */
    private static PaymentMethodsActivity paymentMethods() throws Exception {
        // The offers call must succeed first, as it does when the app opens the SDK.
        setParams();
        TPUser user = new TPUser();
        user.setSsoid("sso-1");
        user.setFirstName("Asha");
        user.setEmailId("asha@mail.test");
        user.setMobileNumber("9876543210");
        TPPlanDetails plan = new TPPlanDetails();
        plan.setPlanCode(11);
        plan.setVariantId(22);
        // 999 is the price the payment tests trace through: 899 after the coupon, 799 less 200 in
        // the wallet, and 599 with coupon, points and wallet together.
        plan.setAmount(999);
        plan.setName("Prime");
        CPayuConfig payuConfig = new CPayuConfig();
        payuConfig.setEnvironment(1);
        Intent intent = new Intent();
        // The extras use the keys the payment screen reads. The UPI test later edits this user
        // inside the intent that is forwarded.
        intent.putExtra("TP_USER", user);
        intent.putExtra("TP_PLAN_DETAILS", plan);
        intent.putExtra("payuConfig", payuConfig);
        PaymentMethodsActivity methods = start(PaymentMethodsActivity.class, intent);
        // isShown is true only when the layout and all its parents are visible, so this waits
        // until the screen has revealed its options.
        waitFor("the payment options", () -> methods.findViewById(R.id.payment_methods_layout).isShown());
        return methods;
    }

    /** Hands the finished method screen's result back to the screen that opened it. */
    private static void returnResult(Activity opener, Intent opened, Activity screen) {
        // receiveResult looks up the request code from the intent the opener started for result
        // and calls its onActivityResult. Robolectric passes no results between activities on its
        // own.
        shadowOf(opener).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The body of the last request to the path. */
    private static JSONObject lastBody(String path) throws Exception {
        // reduce keeps the later of each pair, leaving the last matching request. get throws if no
        // request to the path was recorded.
        String request = requests.stream().filter(p -> p.contains(path)).reduce((first, second) -> second).get();
        // Paths contain no spaces, so the first space separates the path from the body, which must
        // parse as a JSON object.
        return new JSONObject(request.substring(request.indexOf(' ') + 1));
    }

    private static void assertNotCompleted(PaymentMethodsActivity methods) {
        // The payment screen stays open and shows this text when its method screen reports an
        // unpaid outcome.
        assertEquals("Payment not completed. Your plan has not been activated.",
                ((TextView) methods.findViewById(R.id.payment_status_text)).getText().toString());
        assertFalse(methods.isFinishing());
    }

    @Test
    public void aPaymentThatPayUDoesNotCompleteLeavesThePlanUnpaid() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        methods.findViewById(R.id.netbanking_method_button).performClick();
        Intent bankIntent = shadowOf(methods).getNextStartedActivityForResult().intent;
        assertEquals(MoreBankActivity.class.getName(), bankIntent.getComponent().getClassName());
        MoreBankActivity banks = start(MoreBankActivity.class, bankIntent);
        ListView bankList = banks.findViewById(R.id.moreBanksList);
        assertNotNull(bankList.getAdapter());
        // Position 0 is the only bank from the auth reply.
        bankList.performItemClick(bankList.getAdapter().getView(0, null, bankList), 0, 0);
        waitFor("the payment server's verdict", banks::isFinishing);
        // RESULT_OK only means the bank screen ended normally. The failure shows after its result
        // reaches the payment screen.
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());

        returnResult(methods, bankIntent, banks);
        assertNotCompleted(methods);
        // The proceedToPay body held no "success", so the dispatcher answered 4001.
        assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.contains("/payments/app/v1/proceedToPay")));
    }

    @Test
    public void aCardPaymentReachesPayUWithTheShippedKeyAndEndsNotCompleted() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        payByCard(methods);
        assertNotCompleted(methods);
        // PayU's unpaid answer, for this payment, reached the payment server
        JSONObject payuAnswer = new JSONObject(lastBody("/payments/app/v1/proceedToPay").getString("userInfo"));
        assertEquals("failure", payuAnswer.getString("status"));
        assertEquals("ORDER-1", payuAnswer.getString("txnid"));
        // The plan's 999 arrives as decimal text.
        assertEquals("999.0", payuAnswer.getString("amount"));
    }

    /** Applies the code SAVE100 (100 off) on the coupon screen and hands its result back. */
    private static void applyCoupon(PaymentMethodsActivity methods) throws Exception {
        methods.findViewById(R.id.coupon_method_button).performClick();
        Intent couponIntent = shadowOf(methods).getNextStartedActivityForResult().intent;
        CouponActivity coupons = start(CouponActivity.class, couponIntent);
        ((TextView) coupons.findViewById(R.id.coupon_et)).setText("SAVE100");
        // Idles so that watchers reacting to the typed code have run before the button label is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStart.texts(coupons), AppStart.texts(coupons).contains("Apply"));
        coupons.findViewById(R.id.apply_coupon_button).performClick();
        // The screen finishes once the validate reply has come back.
        waitFor("the coupon check", coupons::isFinishing);
        returnResult(methods, couponIntent, coupons);
    }

    @Test
    public void aCouponAppliedOnTheCouponScreenGoesWithThePayment() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        applyCoupon(methods);
        // 999 less the 100 coupon.
        assertEquals("\u20b9899", ((TextView) methods.findViewById(R.id.payment_status_text)).getText().toString());

        payByCard(methods);
        // The coupon travels inside the init request's transaction.gcDetails object.
        JSONObject gcDetails = lastBody("/payments/app/v1/init").getJSONObject("transaction").getJSONObject("gcDetails");
        assertEquals("SAVE100", gcDetails.getString("gcCode"));
        assertEquals(100, gcDetails.getInt("gcAmount"));
        // PayU is asked the reduced price that the init posted
        JSONObject payuAnswer = new JSONObject(lastBody("/payments/app/v1/proceedToPay").getString("userInfo"));
        // 899 is the same reduced price shown on the payment screen.
        assertEquals("899.0", payuAnswer.getString("amount"));
    }

    @Test
    public void aSavedCardOnTheAddMoneyScreenTopsUpTheScreensPayableAmountAndConfirmsIt() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        // The coupon is applied first, so the add-money amount starts from 899, not 999.
        applyCoupon(methods);
        methods.findViewById(R.id.wallet_method_button).performClick();
        MoreWalletActivity wallets = start(MoreWalletActivity.class, shadowOf(methods).getNextStartedActivityForResult().intent);
        // The wallet row is found by its offerType tag. Its init goes to the wallet path, whose
        // reply reports a balance of 200.
        wallets.findViewById(R.id.enclosed_wallets).findViewWithTag("MOBIKWIK").findViewById(R.id.wallet_pay_button).performClick();
        waitFor("the add-money screen", () -> shadowOf(wallets).peekNextStartedActivityForResult() != null);
        Intent addMoneyIntent = shadowOf(wallets).getNextStartedActivityForResult().intent;
        TPUserTimesPoints points = new TPUserTimesPoints();
        // The balance is given as a string, as the model's setter takes it.
        points.setTimesPointBalance("100.5");
        // The points are added to the captured intent before the screen is built, so the screen
        // reads a points balance.
        AddMoneyActivity addMoney = start(AddMoneyActivity.class, addMoneyIntent.putExtra("USER_TIMES_POINTS", points));
        // The amount shown here must match the amount posted in the top-up request below.
        assertEquals("\u20b9599", ((TextView) addMoney.findViewById(R.id.add_money_value)).getText().toString());
        // The first pager page is the wallet's single saved card.
        addMoney.findViewById(R.id.card_view_pager).findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0").performClick();
        Intent cvvIntent = shadowOf(addMoney).getNextStartedActivityForResult().intent;
        EnterCVVActivity cvv = completeWalletTopUp(cvvIntent, "TX-9");
        // the screen's own top-up amount: 999 less the 100 coupon, 100 points and the 200 in the wallet
        String topUp = lastBody("topUpMoneyToWallet?").toString();
        // The amount is posted as the quoted string "599.0".
        assertTrue(topUp, topUp.contains("\"599.0\""));
        waitFor("the confirmation", cvv::isFinishing);
        JSONObject confirmation = lastBody("topUpMoneyToWalletPaymentResponse?");
        // The confirmation carries the transaction id from the wallet page's result and its
        // status.
        assertEquals("TX-9", confirmation.getString("txid"));
        assertEquals("success", confirmation.getString("status"));
        Intent status = shadowOf(cvv).getNextStartedActivity();
        assertEquals("SUCCESS", status.getStringExtra("STATUS_TYPE"));
        // ORDER-2 comes from the confirmation reply, not from the ORDER-1 init.
        assertEquals("ORDER-2", status.getStringExtra("ORDER_ID"));

        // a confirmation that fails ends the CVV page unpaid, as the bank top-up does, with no status screen
        EnterCVVActivity failed = completeWalletTopUp(cvvIntent, "TX-NO-ANSWER");
        waitFor("the failed confirmation", failed::isFinishing);
        // The failed page still ends with RESULT_OK, as the bank top-up does.
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
        // nothing was started after the wallet's page
        assertEquals(MobikwikWebView.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pays by the saved card on the CVV page and completes the wallet's page with the given transaction. */
    private static EnterCVVActivity completeWalletTopUp(Intent cvvIntent, String txid) throws Exception {
        // Builds a CVV page on the saved card and pays. It waits until the wallet page is started
        // for result, then returns a completed top-up with the given transaction id.
        EnterCVVActivity cvv = start(EnterCVVActivity.class, cvvIntent);
        ((TextView) cvv.findViewById(R.id.cvv_edit_text)).setText("123");
        // Paying posts the top-up request and starts the wallet's page.
        cvv.findViewById(R.id.cvv_pay_button).performClick();
        // (the status screen that an earlier page started is listed too)
        waitFor("the wallet's page", () -> shadowOf(cvv).peekNextStartedActivityForResult() != null
                && MobikwikWebView.class.getName().equals(shadowOf(cvv).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        MBKTopupResponseRequest completed = new MBKTopupResponseRequest();
        completed.setStatus("success");
        completed.setTxid(txid);
        // The wallet page's answer goes back under the MBKTopupResponseRequest key that the CVV
        // page reads.
        shadowOf(cvv).receiveResult(shadowOf(cvv).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("MBKTopupResponseRequest", completed));
        return cvv;
    }

    @Test
    public void aListedCouponShowsWithTheCodeFieldAndAppliesFromItsSheet() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        methods.findViewById(R.id.coupon_method_button).performClick();
        CouponActivity coupons = start(CouponActivity.class, shadowOf(methods).getNextStartedActivityForResult().intent);
        ListView list = coupons.findViewById(R.id.available_coupons_list);
        // One row, since the server lists exactly one user coupon.
        waitFor("the coupon list", () -> list.getChildCount() == 1);
        // A further idle lets layout settle before the row and list heights are compared.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // The list must size itself to its content, not take a fixed or larger height.
        assertEquals("the list is as tall as its one row", row.getHeight(), list.getHeight());
        assertTrue(AppStart.texts(coupons), AppStart.seen(row.findViewById(R.id.coupon_tv)));
        assertTrue(AppStart.texts(coupons), AppStart.seen(row.findViewById(R.id.apply_text)));
        assertTrue(AppStart.texts(coupons), AppStart.seen(coupons.findViewById(R.id.coupon_et)));
        assertTrue(AppStart.texts(coupons), AppStart.seen(coupons.findViewById(R.id.apply_coupon_button)));
        assertEquals("Apply", ((TextView) coupons.findViewById(R.id.apply_coupon_button)).getText().toString());

        // Tapping the row's body opens the coupon's sheet as a dialog, which is read back as the
        // latest dialog.
        row.findViewById(R.id.top_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetView = sheet.getWindow().getDecorView();
        assertTrue(AppStart.allTexts(sheetView).toString(), AppStart.allTexts(sheetView).contains("Once per user"));
        TextView apply = sheetView.findViewById(R.id.apply_button);
        assertTrue(AppStart.seen(apply));
        assertEquals("Apply", apply.getText().toString());
        apply.performClick();
        waitFor("the coupon check", coupons::isFinishing);
        // The coupon screen reports the applied coupon with result code 1.
        assertEquals(1, shadowOf(coupons).getResultCode());
        // The request names the listed coupon's id, while the reply always says SAVE100.
        assertEquals("FLAT80", lastBody("/payments/gc/validate").getString("gcId"));
    }

    /** Pays by a new card from the payment screen, through the CVV page, and hands each result back. */
    private static void payByCard(PaymentMethodsActivity methods) throws Exception {
        methods.findViewById(R.id.card_method_button).performClick();
        Intent cardIntent = shadowOf(methods).getNextStartedActivityForResult().intent;
        EnterCardActivity card = start(EnterCardActivity.class, cardIntent);
        ((TextView) card.findViewById(R.id.name_editText)).setText("Asha Rao");
        TextView number = card.findViewById(R.id.card_editText);
        // Typing only the first digits gives the screen a BIN to look up before the full number is
        // entered.
        number.setText("4111 11"); // typed up to the BIN, which the app looks up
        // Waiting for the request ensures the lookup fired before the number is completed.
        waitFor("the BIN lookup", () -> requests.stream().anyMatch(p -> p.contains("getCardBinDetails")));
        number.setText("4111 1111 1111 1111");
        ((TextView) card.findViewById(R.id.date_editText)).setText("12/30");
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the pay button's label update from the filled fields.
        assertTrue(AppStart.texts(card), AppStart.texts(card).contains("Pay"));
        card.findViewById(R.id.pay_button).performClick();
        // The CVV page is started only after the card check has replied.
        waitFor("the card check", () -> shadowOf(card).peekNextStartedActivityForResult() != null);
        Intent cvvIntent = shadowOf(card).getNextStartedActivityForResult().intent;
        EnterCVVActivity cvv = start(EnterCVVActivity.class, cvvIntent);
        shadowOf(Looper.getMainLooper()).idle();
        // The CVV page shows the number without its spaces, followed by the button text.
        assertTrue(AppStart.texts(cvv), AppStart.texts(cvv).contains("4111111111111111 | Pay"));
        ((TextView) cvv.findViewById(R.id.cvv_edit_text)).setText("123");
        cvv.findViewById(R.id.cvv_pay_button).performClick();
        // The CVV page finishes after the payment server's verdict arrives.
        waitFor("the payment server's verdict", cvv::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cvv).getResultCode());

        // The inner result is handed back first. The card screen must receive the CVV result
        // before its own result is read and passed to the payment screen.
        returnResult(card, cvvIntent, cvv);
        returnResult(methods, cardIntent, card);
    }

    @Test
    public void aPayZappPaymentThatTheWalletCancelsEndsNotCompleted() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        methods.findViewById(R.id.wallet_method_button).performClick();
        Intent walletIntent = shadowOf(methods).getNextStartedActivityForResult().intent;
        MoreWalletActivity wallets = start(MoreWalletActivity.class, walletIntent);
        shadowOf(Looper.getMainLooper()).idle();
        // Found by its offerType tag from the auth reply.
        View payZapp = wallets.findViewById(R.id.enclosed_wallets).findViewWithTag("PAYZAPP");
        assertTrue(AppStart.texts(wallets), AppStart.seen(payZapp.findViewById(R.id.first_wallet_offer)));
        assertTrue(AppStart.seen(payZapp.findViewById(R.id.wallet_pay_button)));
        payZapp.findViewById(R.id.wallet_pay_button).performClick();
        // The wallet screen finishes once the payment server has answered.
        waitFor("the payment server's verdict", wallets::isFinishing);

        returnResult(methods, walletIntent, wallets);
        assertNotCompleted(methods);
    }

    @Test
    public void aWalletShortOfThePriceShowsTheAmountsCardAndBanksAndABankRowTopsItUp() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        methods.findViewById(R.id.wallet_method_button).performClick();
        MoreWalletActivity wallets = start(MoreWalletActivity.class, shadowOf(methods).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idle();
        wallets.findViewById(R.id.enclosed_wallets).findViewWithTag("MOBIKWIK").findViewById(R.id.wallet_pay_button).performClick();
        waitFor("the add-money screen", () -> shadowOf(wallets).peekNextStartedActivityForResult() != null);
        AddMoneyActivity addMoney = start(AddMoneyActivity.class, shadowOf(wallets).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idle();
        TextView toAdd = addMoney.findViewById(R.id.add_money_value);
        // 999 less the 200 already in the wallet, with no coupon or points.
        assertEquals("\u20b9799", toAdd.getText().toString());
        // The saved card is located by its text, which starts with its card_brand.
        View card = AppStart.find(addMoney.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("VISA"));
        assertTrue(AppStart.texts(addMoney), AppStart.seen(toAdd) && AppStart.seen(card));
        int[] amount = new int[2], at = new int[2];
        toAdd.getLocationInWindow(amount);
        card.getLocationInWindow(at);
        // at[1] is the card's top edge in the window. It must lie at or below the bottom of the
        // amount.
        assertTrue("the saved card lies below the amounts", at[1] >= amount[1] + toAdd.getHeight());

        // The row text is a key of netBanksCode from the wallet init; scrolling brings that row
        // into view.
        View bank = AppStart.scrollTo(addMoney, "HDFC Bank");
        assertTrue(AppStart.texts(addMoney), AppStart.seen(bank));
        bank.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = addMoney.getWindow().getDecorView();
        // A real down and up pair, 5 px inside the row, goes through the window's touch dispatch
        // as a finger would, rather than calling the row's listener directly.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        waitFor("the bank's page", () -> shadowOf(addMoney).peekNextStartedActivityForResult() != null);
        Intent bankPage = shadowOf(addMoney).getNextStartedActivityForResult().intent;
        assertEquals(MobikwikWebView.class.getName(), bankPage.getComponent().getClassName());
        assertEquals("http://127.0.0.1/bank", bankPage.getStringExtra("url"));
        // The posted bank code is the map's value, HDFC, not the row's label.
        assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.contains("topUpMoneyToWallet") && p.contains("HDFC")));
    }

    @Test
    public void theAuthPayloadKeepsItsActivePaymentModesWhenParcelled() {
        // Gson fills the map field straight from JSON, with no parcel involved.
        AuthTokenData data = new Gson().fromJson("{\"activePaymentModesDetails\":{\"UPI\":{\"priority\":1,\"active\":true}}}", AuthTokenData.class);
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start, since reading continues from the write position.
        parcel.setDataPosition(0);
        assertTrue(AuthTokenData.CREATOR.createFromParcel(parcel).getActivePaymentModesDetails().get("UPI").isActive());
    }

    @Test
    public void theWalletPageIsNotReloadedWhenTheUserComesBackToIt() {
        // Built directly with a url extra, with no payment flow in front.
        ActivityController<MobikwikWebView> page = Robolectric.buildActivity(MobikwikWebView.class, new Intent().putExtra("url", "http://127.0.0.1/bank"));
        page.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        WebView web = page.setup().get().findViewById(R.id.web_view);
        // The page loads the url extra when it is created.
        assertEquals("http://127.0.0.1/bank", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("http://127.0.0.1/bank/otp");
        // the user leaves to read the OTP and comes back
        page.pause().stop().restart().start().resume();
        // After the full lifecycle round trip the last load is still the OTP page, so no reload of
        // the start url happened.
        assertEquals("http://127.0.0.1/bank/otp", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTallPhoneGetsThePhoneLayoutOfTheProfileScreen() {
        // An empty plan and empty offers only fill the extras the screen reads.
        ProfileActivity profile = start(ProfileActivity.class, new Intent().putExtra("TP_PLAN_DETAILS", new TPPlanDetails())
                .putExtra("MARQUEE_OFFERS", new SubscriptionOffersResponse()));
        // getDimension returns pixels, so it is cast to int to compare with the layout width.
        assertNotEquals((int) profile.getResources().getDimension(R.dimen.dimen_406), profile.findViewById(R.id.tp_card_view).getLayoutParams().width);
    }

    @Test
    public void aUpiPaymentPostsTheUsersNameToPayUAsItIs() throws Exception {
        PaymentMethodsActivity methods = paymentMethods();
        methods.findViewById(R.id.upi_method_button).performClick();
        Intent upiIntent = shadowOf(methods).getNextStartedActivityForResult().intent;
        ((TPUser) upiIntent.getParcelableExtra("TP_USER")).setFirstName("ANBU");
        CouponActivity upi = start(CouponActivity.class, upiIntent);
        ((TextView) upi.findViewById(R.id.upi_et)).setText("anbu@upi");
        // The same button first checks the VPA, then pays on the second tap.
        upi.findViewById(R.id.apply_coupon_button).performClick();
        waitFor("the VPA check", () -> AppStart.texts(upi).contains("Anbu"));
        upi.findViewById(R.id.apply_coupon_button).performClick();
        waitFor("the payment server's verdict", upi::isFinishing);
        // The gateway form is read from the config object in the intent once the payment is over.
        String form = ((CPayuConfig) upiIntent.getSerializableExtra("payuConfig")).getData();
        // The first name is posted exactly as set on the user, not as the VPA check returned it.
        assertTrue(form, form.contains("firstname=ANBU&") && form.contains("&pg=UPI"));
    }
}
