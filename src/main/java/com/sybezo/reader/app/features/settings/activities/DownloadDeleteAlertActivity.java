/*
 * Shows a confirmation message for a download or delete request, built by formatting the email
 * from the intent into an HTML string resource and rendering it in tv_desc. The "isDownload" and
 * "isDelete" extras decide which resource and toolbar title are used.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.controller.ThemeChanger;

public class DownloadDeleteAlertActivity extends ToolBarActivity {

    TextView tv_desc;
    private boolean isDelete;
    private boolean isDownload;
    private String email;
    CharSequence alertStringFormated;
    String alertString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChanger.onActivityCreateSetTheme(this);
        setWrapperContentView(R.layout.activity_alert_download);
        // Requires the launching intent to carry an "email" string extra, since toString is called
        // on it directly.
        email = getIntent().getStringExtra("email").toString();
        tv_desc = (TextView)findViewById(R.id.tv_desc);
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        if (isDownload) {
           alertString = String.format(getResources().getString(R.string.alert_msg_download), email);
           alertStringFormated = Html.fromHtml(alertString, Html.FROM_HTML_MODE_LEGACY);
            setToolbarTitle("Download my data");
        }

        // Checked after the download branch, so if both flags are true the delete text and title
        // win.
        if (isDelete) {
           alertString =  String.format(getResources().getString(R.string.alert_msg_delete), email);
           alertStringFormated = Html.fromHtml(alertString, Html.FROM_HTML_MODE_LEGACY);
            setToolbarTitle("Delete my data");
        }
        // If neither flag is set, alertStringFormated is still null and the description is set to
        // no text.
        tv_desc.setText(alertStringFormated);

    }
}
