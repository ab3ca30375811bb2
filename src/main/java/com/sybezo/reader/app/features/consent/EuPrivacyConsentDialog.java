/*
 * Privacy notice that cannot be cancelled, shown once to users in the EU whose continent is known.
 * showIfRequired decides from the region and a stored flag and then shows the dialog. On dismissal
 * it calls the caller's listener, stores the flag and has EuConsentUtils post the acceptance. The
 * continue button only dismisses, so closing the dialog counts as acceptance.
 */
package com.sybezo.reader.app.features.consent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.views.HtmlTextView;

public class EuPrivacyConsentDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    /**
     * Although the name speaks of the notice being shown, this key is the flag that
     * isConsentAccepted reads and markAsConsentAccepted writes.
     */
    private static final String KEY_EU_CONSENT_SHOWN = "eu_consent_shown";

    public EuPrivacyConsentDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eu_privacy_consent_dialog);
        initUI();
        updateAnalytics();
    }

    private String getConsentDescription() {
        String description = MasterFeedConstants.CONSENT_INTRO_TEXT;
        // Each optional section is appended after two line breaks only when its text is not empty,
        // so a missing section leaves no blank gap; the second section adds a space after its
        // breaks.
        if (!TextUtils.isEmpty(MasterFeedConstants.CONSENT_WHATS_COLLECTED_TEXT)) {
            description += "<br/>" + "<br/>"
                    + MasterFeedConstants.CONSENT_WHATS_COLLECTED_TEXT;
        }
        if (!TextUtils.isEmpty(MasterFeedConstants.CONSENT_WHATS_COLLECTED_INFO_TEXT)) {
            description += "<br/>" + "<br/> " + MasterFeedConstants.CONSENT_WHATS_COLLECTED_INFO_TEXT;
        }
        return description;
    }

    private void initUI() {
        TextView continueTextView = (TextView) findViewById(R.id.tv_continue);

        HtmlTextView htmlTextView = (HtmlTextView) findViewById(R.id.tv_consent_message);
        htmlTextView.setText(getConsentDescription());

        continueTextView.setOnClickListener(this);
        FontUtil.setFonts(mContext, continueTextView, FontUtil.FontFamily.ROBOTO_MEDIUM);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static boolean isConsentAccepted(Context context) {
        return TOISharedPreferenceUtil.getBoolPrefrences(context, KEY_EU_CONSENT_SHOWN, false);
    }

    private static boolean isToShow(Context context) {
        // All three conditions must hold: the EU region, a continent that is not unknown, and no
        // stored flag; if any one fails, no dialog is shown.
        return TOIApplication.getInstance().isEU() && !TOIApplication.getInstance().isUnknownContinent()
                && !isConsentAccepted(context);
    }

    private static void markAsConsentAccepted(Context context) {
        TOISharedPreferenceUtil.writeToPrefrences(context, KEY_EU_CONSENT_SHOWN, true);
    }

    public static boolean showIfRequired(Context context, DialogInterface.OnDismissListener onDismissListener) {
        if (isToShow(context)) {
            EuPrivacyConsentDialog dialog = new EuPrivacyConsentDialog(context);
            // The flag must be written before postConsentAcceptedIfRequired runs, because that
            // method returns early while the flag is unset.
            dialog.setOnDismissListener(dialogInterface -> {
                onDismissListener.onDismiss(dialogInterface);
                markAsConsentAccepted(context);
                EuConsentUtils.postConsentAcceptedIfRequired();
            });
            dialog.show();
            // True tells the caller that the dialog is up and its listener will fire later; false
            // means the listener will not be called.
            return true;
        }
        return false;

    }

    private void updateAnalytics() {
        // append view section
        AnalyticsManager.getInstance().updateAnalytics("/eu consent screen", false);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

}
