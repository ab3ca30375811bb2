/*
 * Explains pinning a live scorecard to the notification area, shown in a full-screen dialog style.
 * When the user taps OK, it adds a tag, logs an analytics event and stores a flag. If a score
 * entry was given, it may also start LiveNotificationService; it then calls the caller's close
 * callback and dismisses itself. onCreate sets the content view before the window layout and the
 * view binding, so findViewById in initViews finds the inflated views.
 */
package com.sybezo.reader.app.features.cricket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.cricket.model.CricketItem;
import com.sybezo.reader.app.features.notification.live.LiveNotificationService;
import com.gartevo.tags.TagUtil;

public class PinNotificationInfoDialog extends Dialog {
    private CricketItem.SclistItem sclistItem;
    private String headline, url, description;
    private Context mContext;
    private SearchView.OnCloseListener onCloseListener;

    /**
     * The headline, description and url may be empty, and the score entry may be null. The close
     * listener is called on OK, so it must not be null.
     */
    public PinNotificationInfoDialog(Context context, String headline, String description, CricketItem.SclistItem sclistItem, SearchView.OnCloseListener onCloseListener, String url) {
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
        this.sclistItem = sclistItem;
        this.headline = headline;
        this.description = description;
        this.url = url;
        this.onCloseListener = onCloseListener;
    }

    private void initViews() {
        TextView ok = (TextView) findViewById(R.id.tvOk);
        TextView headlineTv = (TextView) findViewById(R.id.headline);
        // The description view is looked up through a different R class than the other two views.
        TextView descrTv = (TextView) findViewById(com.mellabex.R.id.description);
        // An empty headline or description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(headline)) {
            headlineTv.setText(headline);
        }
        if (!TextUtils.isEmpty(description)) {
            descrTv.setText(description);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TagUtil.addTag("Live Notifications WorldCup");
                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Scorecard", "Pinned", "Success");

                TOISharedPreferenceUtil.writeToPrefrences(mContext, "LIVE_NOTIFICATION_WORLDCUP", true);
                // With no score entry, no service is started, but the close callback still runs.
                // CricketView's callback then shows its error snackbar.
                if (sclistItem != null) {
                    launchService();
                }
                onCloseListener.onClose();
                dismiss();
            }
        });

    }

    private void launchService() {
        // Both url and game id are required. The game id must be a decimal integer, because
        // Integer.parseInt throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sclistItem.getGameid())) {

            // A stored match_id of -1 means none has been saved. When a different match was
            // stored, the overs and wickets counts are cleared so they don't carry over to the new
            // match.
            if (TOISharedPreferenceUtil.getIntPrefrences(mContext, "match_id", -1) != -1 && TOISharedPreferenceUtil.getIntPrefrences(mContext, "match_id", -1) != Integer.parseInt(sclistItem.getGameid())) {
                //cleare Pref
                TOISharedPreferenceUtil.clearPrefrences(mContext, "overs_count");
                TOISharedPreferenceUtil.clearPrefrences(mContext, "wickets_count");

            }
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "match_id", Integer.parseInt(sclistItem.getGameid()));
            Intent intent = new Intent(mContext, LiveNotificationService.class);
            intent.putExtra("bundle", sclistItem);

            intent.putExtra("match_id", Integer.parseInt(sclistItem.getGameid()));
            intent.putExtra("url", url);
            // startForegroundService needs API 26. CricketView makes the pin button visible only
            // on that level or higher.
            mContext.startForegroundService(intent);

        }
    }

    private void setLayoutConstraints() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The back key does not cancel the dialog, but a touch outside does. That path dismisses
        // without calling onCloseListener.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pin_notification_info);
        setLayoutConstraints();
        initViews();
    }
}
