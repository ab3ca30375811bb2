/*
 * Shows a Briefs card that promotes a subscription and offers a sign-in link. setNewsItem runs
 * initUI, which finds the views, fills their texts and attaches two click handlers. Each text
 * comes from MasterFeedConstants, with a fallback when that value is empty. A tap on the
 * call-to-action logs a GTM event, writes a payment source extra into the host Activity's intent
 * and then calls TOIPrimeUtil.convertToPrime. A tap on the sign-in link opens LoginSignUpActivity
 * for a result, and onFront logs an impression and updates that link's visibility.
 */
package com.sybezo.reader.app.features.brief.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.NewsItems;

public class BriefPlusPlug extends BriefBaseItemView {
    /**
     * These are only tags for sendClickGA, which logs CLICK_SUBSCRIBE as "Start Free Trial" and
     * any other value as "Sign in".
     */
    private static final int CLICK_SIGNUP = 22;
    private static final int CLICK_SUBSCRIBE = 11;
    private final String TAG = "BriefPlusPlug";
    private TextView mActionCTA,tvAlreadyMember;
    private TextView title;
    private TextView summary;

    public BriefPlusPlug(Context context) {
        super(context);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the string
     * resource; the title and summary getters follow the same rule.
     */
    private String getActionCTAText() {

        return !TextUtils.isEmpty(MasterFeedConstants.PLUS_NUDGE_BRIEFS_CTA) ? MasterFeedConstants.PLUS_NUDGE_BRIEFS_CTA
                : mContext.getString(R.string.plus_nudge_briefs_cta);
    }
    private String getAlreadyMemberText() {

        // This fallback is an inline HTML string rather than a resource; setUITexts renders it
        // with Html.fromHtml, and the tap is handled by the view-level listener set in initUI.
        return !TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_ALREADY_MEMBER_TEXT) ? MasterFeedConstants.TOI_PLUS_ALREADY_MEMBER_TEXT
                : "Already a member? <a href=\"login\" dlhref=\"login\">Sign in now</a>";
    }

    /**
     * For example, a PS value "P" gives "TOI Plus/Briefs/P"; the same string is the convertToPrime
     * source and the login screen's "CoomingFrom" extra.
     */
    private String getGASource() {
        return "TOI Plus" + "/" +
                "Briefs" + "/" +
                TOIPrimeUtil.getInstance().getCurrentPSValue();
    }

    /**
     * Gives, for example, "Briefs/P/M" with the PS value P and mobile status M;
     * setSourceForAnalytics stores it under "primeSource".
     */
    private String getSourceForPaymentAnalytics() {
        return "Briefs" + "/" +
                TOIPrimeUtil.getInstance().getCurrentPSValue() + "/" +
                AnalyticsManager.getUserMobileStatus();
    }

    private String getSummaryText() {

        return !TextUtils.isEmpty(MasterFeedConstants.PLUS_NUDGE_BRIEFS_SUMMARY) ? MasterFeedConstants.PLUS_NUDGE_BRIEFS_SUMMARY
                : mContext.getString(R.string.plus_nudge_briefs_summary);
    }

    private String getTitleText() {

        return !TextUtils.isEmpty(MasterFeedConstants.PLUS_NUDGE_BRIEFS_HEADING) ? MasterFeedConstants.PLUS_NUDGE_BRIEFS_HEADING
                : mContext.getString(R.string.plus_nudge_briefs_heading);
    }

    /**
     * Runs on every setNewsItem call, so the views are looked up again each time, and
     * setOnClickListener replaces earlier listeners instead of adding more.
     */
    private void initUI() {
        mActionCTA = (TextView) findViewById(R.id.brief_plus_plug_action_cta);
        tvAlreadyMember = (TextView) findViewById(R.id.tv_already);

        title=(TextView)findViewById(R.id.brief_plus_plug_title);
        summary=(TextView)findViewById(R.id.brief_plus_plug_desc);
        // The link is hidden only when the status string is exactly "0"; onFront checks this again
        // later and can make the link visible.
        if("0".equals(TOIPrimeUtil.getInstance().getCurrentStatus())) {
            tvAlreadyMember.setVisibility(GONE);
        }

        setUITexts();

        // The click event is logged even when mContext is not an Activity; the source extra is
        // written before convertToPrime so that it is already in the intent when that call runs.
        mActionCTA.setOnClickListener(v -> {
            sendClickGA(CLICK_SUBSCRIBE);
            if(mContext instanceof Activity) {
                setSourceForAnalytics(mContext);
                String toiPlusStr = getGASource();
                TOIPrimeUtil.getInstance().convertToPrime((Activity) mContext, toiPlusStr, Constants.COMING_TYPE_BRIEF);
            }
        });

        // Request code 9001 sends the login result back to the host Activity's onActivityResult.
        tvAlreadyMember.setOnClickListener(v -> {
            sendClickGA(CLICK_SIGNUP);
            Intent intent = new Intent(getContext(), LoginSignUpActivity.class);
            intent.putExtra("KEY_MOBILE_MANDATORY", true);
            intent.putExtra("CoomingFrom", getGASource());
            ((Activity) getContext()).startActivityForResult(intent, 9001);
        });
    }

    /**
     * With PS value P and mobile status M, a subscribe tap gives the label "P/M/Start Free
     * Trial/Briefs".
     */
    private void sendClickGA(int clickType) {
        String action;
        if (clickType == CLICK_SUBSCRIBE) {
            action = "Start Free Trial";
        } else {
            action = "Sign in";
        }
        String label = TOIPrimeUtil.getInstance().getCurrentPSValue() + "/" +
                AnalyticsManager.getUserMobileStatus() + "/" +
                action + "/" +
                "Briefs";
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug click", label);
    }

    /**
     * Builds the label "P/M/Briefs", with no action part, for the impression event.
     */
    private void sendGA() {
        String label = TOIPrimeUtil.getInstance().getCurrentPSValue() + "/" +
                AnalyticsManager.getUserMobileStatus() + "/" +
                "Briefs";
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("toi_plus", "TOI plus plug impression", label);
    }

    /**
     * If the Activity has no intent, an empty Intent is set first so that putExtra has a target;
     * any other context is left alone.
     */
    private void setSourceForAnalytics(Context context) {
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getIntent() == null) {
                activity.setIntent(new Intent());
            }
            activity.getIntent().putExtra("primeSource", getSourceForPaymentAnalytics());
        }
    }
    /**
     * Must run after the findViewById calls in initUI, because it writes to all four views.
     */
    private void setUITexts() {
        title.setText(getTitleText());
        summary.setText(getSummaryText());
        mActionCTA.setText(getActionCTAText());
        tvAlreadyMember.setText(Html.fromHtml(getAlreadyMemberText()));
    }

    @Override
    protected void onAdRefresh() {
        //Do Nothing.
    }

    @Override
    public int getLayoutId() {
        return R.layout.brief_plus_plug;
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem newsItem) {
        super.setNewsItem(newsItem);
        this.initUI();
        return this;
    }

    @Override
    public void onFront(boolean front) {
        super.onFront(front);
        Log.d("BriefPlusPlug","onFront " + front + " " + mNewsItem.getHeadLine());
        if (front) {
            sendGA();
        }
        if(front) {
            if("0".equals(TOIPrimeUtil.getInstance().getCurrentStatus())) {
                tvAlreadyMember.setVisibility(GONE);
            } else {
                tvAlreadyMember.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onViewLoaded(boolean loaded) {
        super.onViewLoaded(loaded);
        Log.d("BriefPlusPlug","onViewLoaded " + loaded + " " + mNewsItem.getHeadLine());
    }


    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }
}
