/*
 * Turns a URL broadcast from a Custom Tab into the system share sheet, with the URL as plain text.
 */
package com.sybezo.reader.app.common.webkit.chrometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Receives the "Share" menu item of a Custom Tab; the tab puts the page's URL in the intent data.
 */
public class ShareBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        // An intent without data leaves nothing to share, so it is dropped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(shareIntent, "Share");
        // A receiver's context is not an activity, so starting the chooser needs
        // FLAG_ACTIVITY_NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
