/*
 * Modal dialog without a title that asks the user to accept personalised content, with links to
 * the terms of use and the privacy policy. The constructor sets the layout, wires both buttons in
 * initUI and logs a screen view. A tap then records skip or acceptance through ConsentUtil,
 * removes the ConsentPending tag and dismisses the dialog.
 */
package com.sybezo.reader.app.features.consent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.ConsentUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.HtmlTextView;
import com.gartevo.helper.UrbanHelper;

public class CustomConsentDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;

    public CustomConsentDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_consent_dialog);
        initUI();
        updateAnalytics();
    }

    private void initUI() {
        TextView allowTextView = (TextView) findViewById(R.id.tv_Allow);
        TextView skPTextView = (TextView) findViewById(R.id.tv_Skip);

        // The text embeds HTML anchors built from the two URL constants and is set on the
        // HtmlTextView rather than on a plain TextView.
        String consentText = "MM will personalize your news content using your email address and based on the apps you've installed on your phone. By continuing you accept the <a href='" + MasterFeedConstants.URL_TERMS_OF_USE+ "'><b>terms of use</b></a> and <a href='" + MasterFeedConstants.URL_PRIVACY_POLICY+ "'><b>privacy policy</b></a>. You can always SKIP or turn this OFF from your settings later.";
        HtmlTextView htmlTextView = (HtmlTextView) findViewById(R.id.tv_consentDialogTitle);
        htmlTextView.setText(consentText);


        allowTextView.setOnClickListener(this);
        skPTextView.setOnClickListener(this);
        FontUtil.setFonts(mContext, allowTextView, FontUtil.FontFamily.ROBOTO_MEDIUM);
        // Neither the back key nor a tap outside closes the dialog, so only the two buttons can
        // end it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void updateAnalytics() {
        // append view section
        AnalyticsManager.getInstance().updateAnalytics("/consent screen", false);
    }

    @Override
    public void onClick(View view) {
        String buttonText = null;
        if (view != null) {
            buttonText = ((TextView) view).getText().toString();
        }
        // The choice is read from the tapped button's visible text, not its id: only a label equal
        // to SKIP or CONTINUE, ignoring case, records a decision, while any other label still
        // removes the tag and dismisses.
        if (buttonText.equalsIgnoreCase("SKIP")) {
            ConsentUtil.onConsentSkipped();
        } else if (buttonText.equalsIgnoreCase("CONTINUE")) {
            ConsentUtil.onConsentAccepted();
        }
        UrbanHelper.removeTag("ConsentPending");
        dismiss();
    }

}
