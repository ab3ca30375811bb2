/*
 * Custom LinearLayout that renders a subscription promotion block on detail and listing screens,
 * fills its texts from TOIPrimeUtil and MasterFeedConstants, and logs analytics for impressions
 * and clicks. Inflation runs initViews, which binds the child views, creates a LifecycleRegistry
 * and observes the current-user LiveData against it. Attaching starts that lifecycle, fetches the
 * subscription status and the benefit list through FeedManager, and registers a local broadcast
 * receiver; detaching undoes the lifecycle and receiver steps. A status response goes to
 * checkNudgeVisibility, which may set the shared enablePayment flag and re-run setShowTemplate, so
 * the texts, the CTA visibility and the CTA click path all depend on that flag.
 */
package com.sybezo.reader.app.features.detail.prime.plug;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.HttpUtil;
import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.list.PRNudgeBlockerViewType;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.textimage.GlideImageGetter;
import com.sybezo.reader.app.features.detail.views.BaseDetailRelativeLayoutView;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.PrimeBenefit;
import com.sybezo.reader.model.PrimeBenefitsResponse;
import com.sybezo.reader.model.PrimeUserStateResponse;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PRDetailPlug extends LinearLayout implements View.OnClickListener, LifecycleOwner, Observer<User> {
    private final Context mContext;
    private boolean isFromList;
    private ListItem mListItem;
    private String mSectionName;
    private PlugVisibilityListener mPlugVisibilityListener;
    private boolean isFront;
    private View mSeparator;
    private boolean isFromOther;
    private TextView mSignUpText;
    private TextView mAlreadyMember;
    private View mCreditCardTv;
    private PRLinkTextView mSubscribeLable;
    private RecyclerView.ItemDecoration mItemDecoration;
    private PrimeBenefitListAdapter mPrimeBenefitListAdapter;
    private RecyclerView mContentRecyclerView;
    private String mShowTemplate;
    private TextView mHeadline;
    private TextView mNoAd;
    private TextView mContentBenefit;
    private TextView mServiceBenefit;
    private TextView mSubscriptionExpiry;
    private TextView mLearnMore;
    private boolean isPlugVisible; // used to check if a plug layout is currently visible inside the list.
    /**
     * Both timestamps come from System.currentTimeMillis() in onWindowVisibilityChanged;
     * cancelGARequest compares them to spot a window hidden within 500 ms of being shown.
     */
    private long windowVisibleTime = 0;
    private long windowHideTime = 0;
    private boolean isCancel; // used to track when user immediately leave the app after opening.
    private View mBenefitcontainer;
    private View mBackButton;
    private ViewGroup mPlugLayout;
    private PRNudgeBlockerViewType viewType;
    /**
     * Set true once a status response carries a SubscriptionStatusDTO, which stops
     * getExpiryDetails from repeating the request; onChanged clears it when a prime user arrives
     * so the status is fetched again.
     */
    private boolean isExpiryLoaded;
    /**
     * Days-before-expiry values that trigger the nudge; checkNudgeVisibility returns at once while
     * this is null or empty.
     */
    private List<Integer> mShowDays;
    private PrimeUserStateResponse.SubscriptionStatusDTO mSubscriptionStatusDTO;
    /**
     * When true, modifyDisplayText swaps in the nudge texts, handleVisibilityOfCtn forces the CTA
     * visible, and a CTA click by a signed-in user launches the purchase flow directly.
     */
    private boolean enablePayment = false;
    /**
     * Shared current-user LiveData from TOISSOUtils; its updates arrive in onChanged only while
     * mLifecycleRegistry is at least STARTED.
     */
    private MutableLiveData<User> mUserMutableLiveData;
    private LifecycleRegistry mLifecycleRegistry;
    private View mAlreadyAPrimeUser;
    /**
     * Kept so setViewType can rebuild the benefit list when the benefit response arrived before a
     * view type was set.
     */
    private PrimeBenefitsResponse primeBenefitsResponse;
    private ProgressButton mSubscribePrimeLable;
    public static final String ACTION_PLUG_DISMISSED = "ACTION_PLUG_DISMISSED";

    /**
     * Registered for ACTION_PLUG_DISMISSED from onAttachedToWindow until onDetachedFromWindow, the
     * same action this view broadcasts from its CTA click.
     */
    private BroadcastReceiver mDismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Each constructor keeps the context in mContext, which later tags the host Activity intent,
     * reaches the window service and builds the benefit adapter.
     */
    public PRDetailPlug(Context context) {
        super(context);
        this.mContext = context;
    }

    public PRDetailPlug(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PRDetailPlug(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    /**
     * initViews is skipped in edit mode so the layout preview never touches TOISSOUtils or
     * FeedManager. The view must be inflated from XML before it is attached, because
     * onAttachedToWindow dereferences the registry and LiveData that initViews creates.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            initViews();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A LifecycleRegistry starts at INITIALIZED, and LiveData only delivers to owners that are
        // at least STARTED, so this event is what lets onChanged receive user updates.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Re-observes after a detach removed the observer; LiveData accepts the same observer
        // again for the same owner.
        mUserMutableLiveData.observe(this, this);
        if (!isInEditMode()) {
            // Returns early once expiry data is loaded, so repeated attaches do not repeat the
            // status request.
            getExpiryDetails();
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDismissReceiver, new IntentFilter(ACTION_PLUG_DISMISSED));
        // Unlike the status request, the benefit list is requested on every attach.
        getBenefitDetails();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // ON_STOP drops the registry to CREATED, so no user updates are delivered while the view
        // is off screen.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mUserMutableLiveData.removeObserver(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDismissReceiver);
    }

    /**
     * mSubscribePrimeLable, mAlreadyAPrimeUser, mHeadline, mSubscribeLable and mLearnMore are used
     * without null checks here and in modifyDisplayText, so every layout using this view must
     * contain them; the other children are checked before use.
     */
    private void initViews() {
        // Registering a listener makes the root clickable, so taps on empty areas of the plug are
        // consumed here instead of reaching views behind it.
        PRDetailPlug.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mPlugLayout = findViewById(R.id.plug_layout);
        mSeparator = findViewById(R.id.view_separator);
        mSubscribePrimeLable = findViewById(R.id.tv_subscribe_prime);
        mSignUpText = findViewById(R.id.tv_signup);
        mAlreadyMember = findViewById(R.id.tv_user_name);
        mSubscribePrimeLable.getTextViewButton().setTypeface(null, Typeface.BOLD);
        mSubscribePrimeLable.getTextViewButton().setAllCaps(true);
        mSubscribeLable = findViewById(R.id.tv_user_subscription_lable);
        mHeadline = findViewById(R.id.tv_headline);
        mNoAd = findViewById(R.id.tv_plus_blocker_no_ad);
        mContentBenefit = findViewById(R.id.tv_plus_content);
        mServiceBenefit = findViewById(R.id.tv_plus_services);
        mSubscriptionExpiry = findViewById(R.id.tv_user_subscription_expiry);
        mLearnMore = findViewById(R.id.tv_learn_more);
        mContentRecyclerView = findViewById(R.id.benefits_list);
        mBenefitcontainer = findViewById(R.id.benefit_container_group);
        mBackButton = findViewById(R.id.back_button);
        mAlreadyAPrimeUser = findViewById(R.id.ll_container_signin_now);
        mCreditCardTv = findViewById(R.id.tv_no_credit_card);
        // The registry is created before the observe call below; observing while INITIALIZED
        // registers the observer but delivers nothing until ON_START.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mUserMutableLiveData = TOISSOUtils.getLiveCurrentUser();
        mUserMutableLiveData.observe(this, this);
        if (mBackButton != null) {
            mBackButton.setOnClickListener(this);
        }
        mSubscribePrimeLable.setOnClickListener(this);
        mAlreadyAPrimeUser.setOnClickListener(this);
        if (mSignUpText != null) {
            mSignUpText.setOnClickListener(this);
        }
        if (mAlreadyMember != null) {
            mAlreadyMember.setOnClickListener(this);
        }
        // Pushes the stored user straight away so texts and visibility are filled before the
        // lifecycle starts delivering LiveData values.
        onChanged(TOISSOUtils.checkCurrentUserFromPref());
    }

    /**
     * Every click first stamps a "primeSource" extra on the host Activity intent, so the screen
     * opened next can read where it came from.
     */
    @Override
    public void onClick(View v) {
        setSourceForAnalytics(mContext);
        switch (v.getId()) {
            case R.id.back_button:
                Activity activity = Utils.scanForActivity(getContext());
                activity.onBackPressed();
                break;
            case R.id.tv_subscribe_prime:
                // Logged before branching, so the event records the CTA label as shown when
                // tapped.
                logCTAClick();
                User currentUser = TOISSOUtils.checkCurrentUserFromPref();
                // Three outcomes: the nudge with a signed-in user goes straight to launchPrime; a
                // signed-in prime user gets a spinner and the dismiss broadcast; anyone else gets
                // a spinner and convertToPrime with the login source. The spinner stops in
                // onWindowVisibilityChanged or onChanged.
                if (enablePayment && currentUser != null) {
                    TOIPrimeUtil.getInstance().launchPrime((Activity) getContext());
                } else {
                    if (currentUser != null && currentUser.isPrimeUser()) {
                        mSubscribePrimeLable.startLoading();
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_PLUG_DISMISSED));
                    } else {
                        mSubscribePrimeLable.startLoading();
                        String mSourceForLoginAnalytics = getSourceForLoginAnalytics();
                        TOIPrimeUtil.getInstance().convertToPrime((Activity) getContext(), mSourceForLoginAnalytics, Constants.COMING_TYPE_OTHERS);
                    }
                }
                break;
            case R.id.tv_signup:
            case R.id.tv_user_name:
            case R.id.ll_container_signin_now:
                // The three sign-in views share one path: LoginSignUpActivity opened for result
                // with request code 9001 and the login source under "CoomingFrom". The cast needs
                // getContext() to be the Activity itself, whereas the back button unwraps the
                // context with scanForActivity.
                Intent signInIntent = new Intent(getContext(), LoginSignUpActivity.class);
                signInIntent.putExtra("KEY_MOBILE_MANDATORY", true);
                String mSourceForLoginAnalytics = getSourceForLoginAnalytics();
                signInIntent.putExtra("CoomingFrom", mSourceForLoginAnalytics);
                ((Activity) getContext()).startActivityForResult(signInIntent, 9001);
                logSignInCTAClick();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the context is an Activity, creating an empty intent first if none is set;
     * the parameter shadows the mContext field.
     */
    private void setSourceForAnalytics(Context mContext) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.getIntent() == null) {
                activity.setIntent(new Intent());
            }
            activity.getIntent().putExtra("primeSource", getSourceForPaymentAnalytics());
        }
    }

    /**
     * Detail screens pass the item template, subscription status, mobile status and variant to
     * Utils.toGAString; without a list item the literal "listing" and the section name take the
     * template's place.
     */
    @NonNull
    private String getSourceForPaymentAnalytics() {
        String mSourceForLoginAnalytics;
        if (mListItem != null) {
            mSourceForLoginAnalytics = Utils.toGAString(
                    mListItem.getTemplate(),
                    TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                    AnalyticsManager.getUserMobileStatus(),
                    this.getViewTypeFromConfig()
            );
        } else {
            mSourceForLoginAnalytics = Utils.toGAString(
                    "listing",
                    mSectionName,
                    TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                    AnalyticsManager.getUserMobileStatus(),
                    this.getViewTypeFromConfig()
            );
        }
        return mSourceForLoginAnalytics;
    }

    /**
     * Joins the fixed prefix, the template or "listing/section", the status and the variant with
     * slashes. Example: no list item, section "sports", status "ps", remote value "b" gives
     * "<prefix>/listing/sports/ps/variant-b"; a null section appears as the text "null".
     */
    @NonNull
    private String getSourceForLoginAnalytics() {
        String mSourceForLoginAnalytics;
        if (mListItem != null) {
            mSourceForLoginAnalytics = "TOI Plus" +
                    "/" + mListItem.getTemplate() +
                    "/" + TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics() +
                    "/" + this.getViewTypeFromConfig();

        } else {
            mSourceForLoginAnalytics = "TOI Plus" +
                    "/listing" +
                    "/" + mSectionName +
                    "/" + TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics() +
                    "/" + getViewTypeFromConfig();
        }
        return mSourceForLoginAnalytics;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The instanceof test forwards only changes to a PRDetailPlug, so ancestor visibility
        // changes that merely propagate here are not forwarded.
        if (changedView instanceof PRDetailPlug && mPlugVisibilityListener != null) {
            mPlugVisibilityListener.onVisibilityChange(visibility);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible again, for example after returning from login or purchase, stops the
        // CTA spinner and schedules the resume impression check one second later.
        if (visibility == VISIBLE) {
            mSubscribePrimeLable.stopLoading();
            Handler mHandler = new Handler();
            mHandler.postDelayed(() -> {
                logImpressionOnResumeIfRequired();
            }, 1000);
            // isCancel is cleared only when more than 1000 ms passed since the last visible time.
            // Example: shown at t=0, hidden at 300, shown at 800: 800 ms is not over 1000, so the
            // flag stays; shown again at 2500, it clears. On first show windowVisibleTime is 0, so
            // the flag always clears.
            if (System.currentTimeMillis() - windowVisibleTime > 1000) {
                isCancel = false;
            }
            windowVisibleTime = System.currentTimeMillis();
        } else {
            windowHideTime = System.currentTimeMillis();
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is reached; after the loop the context is
     * always an Activity, so the result is simply whether that activity is not yet destroyed. A
     * null context gives false.
     */
    private boolean activityNotDestroyed(Context context) {
        if (context == null) {
            return false;
        } else {
            while (true) {
                if (context instanceof Activity) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            boolean isDestroyed = context instanceof Activity;
            return !isDestroyed || !((Activity) context).isDestroyed();
        }
    }

    /**
     * Replays the current visibility to the new listener at once, so the listener must not be
     * null.
     */
    public void registerVisibilityListener(PlugVisibilityListener plugVisibilityListener) {
        this.mPlugVisibilityListener = plugVisibilityListener;
        mPlugVisibilityListener.onVisibilityChange(getVisibility());
    }

    /**
     * After one second, logs an impression if the plug is flagged isFromOther and its parent
     * reports being in front.
     */
    public void onFront() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                logImpressionOnFrontIfRequired();
            }
        }, 1000);
    }

    private void logImpressionOnFrontIfRequired() {
        if (!isFromOther)
            return;

        // Casts the parent without checking, so onFront may only be used when the plug sits
        // directly inside a BaseDetailRelativeLayoutView.
        if (((BaseDetailRelativeLayoutView) getParent()).isViewInFront()) {
            logImpression();
        }

    }

    /**
     * Handles every other parent type; for BaseDetailRelativeLayoutView parents it defers to
     * onFront, so each host type gets exactly one impression path.
     */
    private void logImpressionOnResumeIfRequired() {
        if (!isFromOther)
            return;

        if (getParent() instanceof BaseDetailRelativeLayoutView) {
            // handled in onFront
        } else {
            logImpression();
        }
    }

    public void setIsFromList(boolean isFromList) {
        this.isFromList = isFromList;
    }

    /**
     * Whether this is set decides which branch every analytics label takes: the item template when
     * present, otherwise "listing" plus the section name.
     */
    public void setListItem(ListItem item) {
        this.mListItem = item;
    }

    public void setSectionName(String name) {
        this.mSectionName = name;
    }

    public void setFromOther(boolean fromOther) {
        this.isFromOther = fromOther;
    }

    public void setFront(boolean front) {
        this.isFront = front;
    }

    /**
     * After 500 ms, logs when the plug is visible inside a list or flagged as front, unless
     * isCancel is set; logImpression adds another 500 ms before sending.
     */
    private void sendGARequest() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPlugVisible && isFromList && !isCancel) {
                    logImpression();
                } else if (isFront && !isCancel) {
                    logImpression();
                }
            }
        }, 500);
    }

    /**
     * Marks a quick bounce: visible at 1000 and hidden at 1300 gives 300, which is under 500, so
     * isCancel becomes true and sendGARequest skips its impression.
     */
    private void cancelGARequest() {
        if (windowHideTime - windowVisibleTime < 500) {
            isCancel = true;
        }
    }

    /**
     * With both plug_layout and the separator present, only the inner layout is swapped with the
     * separator and isPlugVisible is tracked; otherwise the whole view is shown and isPlugVisible
     * keeps its value, which the listing branch of logImpression depends on.
     */
    public void showThis() {
        if (mPlugLayout != null && mSeparator != null) {
            mSeparator.setVisibility(View.GONE);
            mPlugLayout.setVisibility(View.VISIBLE);
            isPlugVisible = true;
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void hideThis() {
        if (mPlugLayout != null && mSeparator != null) {
            mSeparator.setVisibility(View.VISIBLE);
            mPlugLayout.setVisibility(View.GONE);
            isPlugVisible = false;
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The template key selects the CTA, description and title texts and the CTA visibility from
     * TOIPrimeUtil, so everything is re-rendered with the stored user.
     */
    public void setShowTemplate(String pItemTemplate) {
        mShowTemplate = pItemTemplate;
        modifyDisplayText(TOISSOUtils.checkCurrentUserFromPref());
        handleVisibilityOfCtn();
        handleVisibilityOfCCInfo();
    }

    public void setViewType(PRNudgeBlockerViewType viewType) {
        this.viewType = viewType;
        modifyDisplayText(TOISSOUtils.checkCurrentUserFromPref());
        handleVisibilityOfCtn();
        handleVisibilityOfCCInfo();
        // setupBenefitList does nothing until viewType is set, so a benefit list fetched earlier
        // is built here from the cached response.
        if (primeBenefitsResponse != null) {
            setupBenefitList(primeBenefitsResponse.getPrimeBenefitList());
        }
        // For TypeA the headline is capped at screen width minus 80 dp; getScreenWidth returns 0
        // on failure, and that case skips the cap.
        if (PRNudgeBlockerViewType.TypeA == this.viewType && mHeadline != null && getScreenWidth() > 0) {
            mHeadline.setMaxWidth(getScreenWidth());
        }
    }

    /**
     * First fills the template-driven texts, where the HTML may contain images loaded by
     * GlideImageGetter at 34 by 10 dp, then hides the sign-in row for signed-in users, and
     * finally, only with enablePayment and a user, overrides the texts by prime profile.
     */
    private void modifyDisplayText(User user) {
        mSubscribePrimeLable.setText(TOIPrimeUtil.getInstance().getProductHookCTAText(mShowTemplate));
        mSubscribeLable.setText(Html.fromHtml(TOIPrimeUtil.getInstance().getProductHookDescriptionText(mShowTemplate), new GlideImageGetter(getContext(), mSubscribeLable, Utils.convertDPToPixels(34, getContext()), Utils.convertDPToPixels(10, getContext())), null));
        mHeadline.setText(Html.fromHtml(TOIPrimeUtil.getInstance().getProductHookTitleText(mShowTemplate, viewType), new GlideImageGetter(getContext(), mSubscribeLable, Utils.convertDPToPixels(34, getContext()), Utils.convertDPToPixels(10, getContext())), null));
        // LinkMovementMethod is what lets the clickable spans from getLearnMoreText receive taps;
        // the click also stamps the analytics source before logging.
        mLearnMore.setMovementMethod(LinkMovementMethod.getInstance());
        mLearnMore.setText(TOIPrimeUtil.getInstance().getLearnMoreText((Activity) getContext(), new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSourceForAnalytics(mContext);
                logLearnMoreCTAClick();
            }
        }));

        if (mNoAd != null)
            mNoAd.setText(MasterFeedConstants.TOI_PLUS_BENEFIT_AD_FREE_TEXT);

        if (mContentBenefit != null)
            mContentBenefit.setText(MasterFeedConstants.TOI_PLUS_BENEFIT_CONTENT_TEXT);

        if (mServiceBenefit != null)
            mServiceBenefit.setText(MasterFeedConstants.TOI_PLUS_BENEFIT_SERVICE_TEXT);

        mAlreadyAPrimeUser.setVisibility(user == null ? View.VISIBLE : View.GONE);

        // Each nudge string comes from MasterFeedConstants and falls back to a string resource
        // when empty; profiles other than "1" and "5" keep the template texts set above.
        if (enablePayment && user != null) {
            if (user.getPrimeProfile().equals("1")) {
                mSubscribePrimeLable.setText(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_FREE_CTA) ? TOIApplication.getAppContext().getString(R.string.text_prime_cta_trial_expired) : MasterFeedConstants.TOI_PLUS_NUDGE_FREE_CTA);
                mSubscribeLable.setText(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_FREE_TEXT) ? TOIApplication.getAppContext().getString(R.string.text_upgrade_to_prime) : MasterFeedConstants.TOI_PLUS_NUDGE_FREE_TEXT);
                mHeadline.setText(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_FREE_HEADLINE) ? TOIApplication.getAppContext().getString(R.string.text_upgrade_to_prime_headline) : MasterFeedConstants.TOI_PLUS_NUDGE_FREE_HEADLINE);
            } else if (user.getPrimeProfile().equals("5")) {
                mSubscribePrimeLable.setText(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_CTA) ? TOIApplication.getAppContext().getString(R.string.text_subscribed_cta) : MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_CTA);
                mSubscribeLable.setText(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_TEXT) ? TOIApplication.getAppContext().getString(R.string.text_subscribed_text) : MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_TEXT);
                mHeadline.setText(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_HEADLINE) ? TOIApplication.getAppContext().getString(R.string.text_subscribed_headline) : MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_HEADLINE);
            }
        }
    }

    /**
     * The order matters: template visibility is applied first, and enablePayment then overrides it
     * to VISIBLE.
     */
    private void handleVisibilityOfCtn() {
        if (mSubscribePrimeLable != null) {
            mSubscribePrimeLable.setVisibility(TOIPrimeUtil.getInstance().getProductHookCTAVisibility(mShowTemplate));
        }
        if (enablePayment) {
            mSubscribePrimeLable.setVisibility(View.VISIBLE);
        }
    }

    private void handleVisibilityOfCCInfo() {
        if (mCreditCardTv != null)
            mCreditCardTv.setVisibility(TOIPrimeUtil.getInstance().getCCInfoVisibility());
    }

    /**
     * Runs for LiveData updates and directly from initViews. A prime user clears isExpiryLoaded so
     * getExpiryDetails asks for the subscription status again, then the texts and visibilities are
     * rebuilt for the new user.
     */
    @Override
    public void onChanged(User user) {
        mSubscribePrimeLable.stopLoading();
        if (user != null && user.isPrimeUser()) {
            isExpiryLoaded = false;
            animateFlip();
        }
        getExpiryDetails();
        modifyDisplayText(user);
        handleVisibilityOfCtn();
        handleVisibilityOfCCInfo();
    }

    /**
     * Requests the status only for a stored user with a verified mobile whose profile is "6", "2"
     * or "4" or who is a prime user. The POST body comes from getJSONBody and the JSON is parsed
     * into PrimeUserStateResponse.
     */
    private void getExpiryDetails() {
        if (isExpiryLoaded)
            return;

        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user == null || TextUtils.isEmpty(user.getVerifiedMobile())) return;

        boolean isPrimeuser = "6".equals(user.getPrimeProfile()) || "2".equals(user.getPrimeProfile()) || "4".equals(user.getPrimeProfile()) || user.isPrimeUser();
        if (!isPrimeuser)
            return;


        FeedParams.PostParamBuilder mPostRequest = new FeedParams.PostParamBuilder(MasterFeedConstants.PRIME_USER_STATUS_API, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // A null response is ignored; a failure logs the HTTP code as an analytics event;
                // a success without a SubscriptionStatusDTO leaves isExpiryLoaded false, so the
                // next attach tries again.
                if (response != null) {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        PrimeUserStateResponse primeUserStateResponse = (PrimeUserStateResponse) feedResponse.getBusinessObj();
                        if (primeUserStateResponse.getSubscriptionStatusDTO() != null) {
                            isExpiryLoaded = true;
                            mSubscriptionStatusDTO = primeUserStateResponse.getSubscriptionStatusDTO();
                            checkNudgeVisibility();
                        }
                    } else {
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("TOI Plus", "API error", "subscription_detail_api/" + feedResponse.getHttpResponseCode());
                    }
                }
            }
        });
        mPostRequest.setMimeType(HttpUtil.MIMETYPE.JSON);
        mPostRequest.setModelClassForJson(PrimeUserStateResponse.class);
        mPostRequest.setRequestBodyString(getJSONBody(user));
        FeedManager.getInstance().executeRequest(mPostRequest.build());


    }

    /**
     * Only a future expiry date is considered: dayDiff counts whole days left plus one. Example:
     * 36 hours left is 129,600,000 ms, one whole day of 86,400,000, so dayDiff is 2; 10 minutes
     * left gives 1. A past or current expiry changes nothing.
     */
    private void checkNudgeVisibility() {
        if (mShowDays == null || mShowDays.isEmpty() || mSubscriptionStatusDTO == null) return;
        long millis = Calendar.getInstance().getTimeInMillis();
        long expiryDate = mSubscriptionStatusDTO.getLastEndDate();
        long diff = expiryDate - millis;
        if (diff > 0) {
            int dayDiff = (int) (diff / (1000 * 60 * 60 * 24)) + 1;
            // The expiry text is filled through String.format with dayDiff, using the free-profile
            // text for profile "1" and the subscribed text for all others.
            if (mShowDays.contains(dayDiff)) {
                // show PlugNudge View
                if (mSubscriptionExpiry != null) {
                    mSubscriptionExpiry.setVisibility(View.VISIBLE);
                    User user = TOISSOUtils.checkCurrentUserFromPref();
                    if (user.getPrimeProfile().equals("1")) {
                        mSubscriptionExpiry.setText(String.format(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_FREE_EXPIRY_TEXT) ? TOIApplication.getAppContext().getString(R.string.pr_nudge_expiry_text) : MasterFeedConstants.TOI_PLUS_NUDGE_FREE_EXPIRY_TEXT, dayDiff));
                    } else {
                        mSubscriptionExpiry.setText(String.format(TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_EXPIRY_TEXT) ? TOIApplication.getAppContext().getString(R.string.text_subscribed_expiry) : MasterFeedConstants.TOI_PLUS_NUDGE_SUBSCRIBED_EXPIRY_TEXT, dayDiff));
                    }
                }
                // enablePayment must be set before setShowTemplate, because modifyDisplayText and
                // handleVisibilityOfCtn read it; showThis then reveals the plug.
                enablePayment = true;
                setShowTemplate("primeNudge");
                showThis();
            } else {
                // hide the expiry text
                enablePayment = false;
                setShowTemplate("primeNudge");
                if (mSubscriptionExpiry != null) {
                    mSubscriptionExpiry.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Produces {"business":"TIMES_PRIME","user":{mobile,email,ssoId,ticketId}}; org.json omits a
     * key whose value is null, and a JSONException yields an empty string.
     */
    public static String getJSONBody(User user) {
        String msg = "";
        try {
            JSONObject params = new JSONObject();
            JSONObject userParams = new JSONObject();
            params.put("business", "TIMES_PRIME");
            userParams.put("mobile", user.getVerifiedMobile());
            userParams.put("email", user.getPrimaryEmail());
            userParams.put("ssoId", user.getSsoid());
            userParams.put("ticketId", user.getTicketId());
            params.put("user", userParams);
            msg = params.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Builds a new adapter on each call, with clicks routed to logBenefitsCTAClick, and lays the
     * items out horizontally. The container is shown whenever a list exists, even if the recycler
     * step was skipped.
     */
    private void setupBenefitList(List<PrimeBenefit> primeBenefitList) {
        if (mContentRecyclerView != null && viewType != null && primeBenefitList != null) {
            mPrimeBenefitListAdapter = new PrimeBenefitListAdapter(mContext, v -> {
                logBenefitsCTAClick();
            }, primeBenefitList, viewType);
            // Removing before adding keeps repeated calls, from attach and from setViewType, from
            // stacking the 10 dp spacing.
            mContentRecyclerView.removeItemDecoration(getItemDecoration());
            mContentRecyclerView.addItemDecoration(getItemDecoration());
            mContentRecyclerView.setAdapter(mPrimeBenefitListAdapter);
            mContentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, HORIZONTAL, false));
        }

        if (primeBenefitList != null && mBenefitcontainer != null) {
            mBenefitcontainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the screen width minus 80 dp, rounded to pixels. Example: 1080 px at density 2.75
     * gives a margin of 220, so 860. Any exception returns 0.
     */
    private int getScreenWidth() {
        int dpValue = 80;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            float screenWidth = displayMetrics.widthPixels;
            float margin = Math.round(dpValue * displayMetrics.density);
            return (int) screenWidth - (int) margin;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Created once and reused, so removeItemDecoration in setupBenefitList finds the same instance
     * it added. The right gap is 10 dp, for example 30 px at density 3.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        if (mItemDecoration == null) {
            mItemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = (int) (10
                            * TOIApplication.getAppContext().getResources().getDisplayMetrics().density);
                }
            };
        }

        return mItemDecoration;
    }

    /**
     * Sends after 500 ms and reads the CTA text at that moment, so a label swapped by the nudge is
     * what gets reported. In listing mode it sends only while isPlugVisible; exceptions are
     * printed and dropped.
     */
    public void logImpression() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            try {
                if (mListItem != null) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug impression",
                            Utils.toGAString(
                                    TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                                    AnalyticsManager.getUserMobileStatus(),
                                    mSubscribePrimeLable.getTextViewButton().getText().toString(),
                                    mListItem.getTemplate(),
                                    getViewTypeFromConfig()));
                } else if (isPlugVisible) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug impression",
                            Utils.toGAString(
                                    TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                                    AnalyticsManager.getUserMobileStatus(),
                                    mSubscribePrimeLable.getTextViewButton().getText().toString(),
                                    "listing",
                                    mSectionName,
                                    getViewTypeFromConfig()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    /**
     * Same label layout as logImpression, with the fixed action "Learn More".
     */
    public void logLearnMoreCTAClick() {
        if (mListItem != null) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            "Learn More",
                            mListItem.getTemplate(),
                            getViewTypeFromConfig()));
        } else {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            "Learn More",
                            "listing",
                            mSectionName,
                            getViewTypeFromConfig()));
        }
    }

    /**
     * Same label layout as logImpression, with the fixed action "Sign In".
     */
    public void logSignInCTAClick() {
        if (mListItem != null) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            "Sign In",
                            mListItem.getTemplate(),
                            getViewTypeFromConfig()));
        } else {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            "Sign In",
                            "listing",
                            mSectionName,
                            getViewTypeFromConfig()));
        }
    }

    /**
     * Stamps the analytics source itself, because benefit taps reach it from the adapter and not
     * through onClick.
     */
    public void logBenefitsCTAClick() {
        setSourceForAnalytics(mContext);
        if (mListItem != null) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            "User_benefits",
                            mListItem.getTemplate(),
                            getViewTypeFromConfig()));
        } else {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            "User_benefits",
                            "listing",
                            mSectionName,
                            getViewTypeFromConfig()));
        }
    }

    /**
     * Reports the CTA's current label as the action, so nudge and template CTAs are told apart.
     */
    public void logCTAClick() {

        if (mListItem != null) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            mSubscribePrimeLable.getTextViewButton().getText().toString(),
                            mListItem.getTemplate(),
                            getViewTypeFromConfig()));
        } else {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click",
                    Utils.toGAString(
                            TOIPrimeUtil.getInstance().getCurrentStatusForAnalytics(),
                            AnalyticsManager.getUserMobileStatus(),
                            mSubscribePrimeLable.getTextViewButton().getText().toString(),
                            "listing",
                            mSectionName,
                            getViewTypeFromConfig()));
        }

    }

    /**
     * Every analytics source and label ends with this variant taken from the "TOI_Plus_Plug"
     * remote config key.
     */
    private String getViewTypeFromConfig() {
        return "variant-" + FirebaseRemoteConfig.getInstance().getString("TOI_Plus_Plug");
    }

    /**
     * Receives the View visibility constants on registration and on each change of this view.
     */
    public interface PlugVisibilityListener {

        void onVisibilityChange(int visibilityChange);
    }

    /**
     * Returns the registry created in initViews; it stays null until the view has been inflated.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    private void animateFlip() {
    }

    /**
     * The benefits URL comes from MasterFeedManager.getUrl with the "<ps>" placeholder and the
     * current subscription status. A success stores the response and builds the list, a failure
     * hides the benefit container, and a null response is ignored.
     */
    private void getBenefitDetails() {
        String primeMessageUrl = MasterFeedManager.getUrl(MasterFeedConstants.PRIME_BENEFITS_API, "<ps>", TOIPrimeUtil.getInstance().getCurrentStatus());
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(primeMessageUrl, response -> {
            if (response != null) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    primeBenefitsResponse = (PrimeBenefitsResponse) feedResponse.getBusinessObj();
                    if (primeBenefitsResponse != null) {
                        setupBenefitList(primeBenefitsResponse.getPrimeBenefitList());
                    }
                } else {
                    if (mBenefitcontainer != null) {
                        mBenefitcontainer.setVisibility(GONE);
                    }
                }
            }
        });
        builder.setModelClassForJson(PrimeBenefitsResponse.class);
        builder.isToBeRefreshed(true);
        builder.isToBeCached(false);
        FeedManager.getInstance().executeRequest(builder.build());
    }
}
