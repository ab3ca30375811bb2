/*
 * Dialog for opting out of a live notification stream, chosen by isFrom: "election", or any other
 * value, which is treated as the world cup stream. The constructor sets the window layout and
 * content, stores its arguments, then fills in the texts in initUI. Choosing yes cancels the
 * notification with the given id, removes the matching tag and saves a false preference flag; for
 * the world cup stream only, it also broadcasts a stop action. Choosing no only dismisses the
 * dialog.
 */
package com.sybezo.reader.activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.gartevo.utils.TagUtils;

public class LiveNotificationOptOutDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int notificationId;
    private String isFrom;
    private String msg;

    public LiveNotificationOptOutDialog(Context context, int notificationId, String msg, String isFrom) {
        super(context);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setLayoutConstraints();
        setContentView(R.layout.notification_optout_dialog);
        // The fields are set after setContentView but before initUI, which reads isFrom and msg.
        this.context = context;
        this.notificationId = notificationId;
        this.isFrom = isFrom;
        this.msg = msg;
        initUI();
    }

    private void initUI() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvYes = (TextView) findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) findViewById(R.id.tv_no);
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        // A null or empty isFrom keeps the layout's own message; "election" in any case selects
        // the election text, and any other value selects the world cup text.
        if (!TextUtils.isEmpty(this.isFrom)) {
            if (this.isFrom.equalsIgnoreCase("election")) {
                tvMessage.setText(R.string.election_optout);
            } else {
                tvMessage.setText(R.string.worldcup_optout);
            }
        }
        if (TextUtils.isEmpty(this.msg)) {
            // With no message the title takes no space.
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(this.msg);
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        // Touching outside the dialog or pressing back dismisses it without any opt-out.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void setLayoutConstraints() {
        Window window = getWindow();
        // Full width, wrapped height, centred.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                dismiss();
                return;
            case R.id.tv_yes:
                NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // If no NotificationManager is returned, nothing changes and the dialog stays
                // open.
                if (notificationManager != null) {
                    notificationManager.cancel(this.notificationId);
                    // A null or any non-election isFrom takes the world cup branch here, while
                    // initUI leaves the message unset when isFrom is empty.
                    if ("election".equalsIgnoreCase(this.isFrom)) {
                        TagUtils.removeTag("Live Notifications Elections");
                        TOISharedPreferenceUtil.writeToPrefrences(this.context, "LIVE_NOTIFICATION_ELECTION", false);
                    } else {
                        TagUtils.removeTag("Live Notifications WorldCup");
                        TOISharedPreferenceUtil.writeToPrefrences(this.context, "LIVE_NOTIFICATION_WORLDCUP", false);
                        // Only the world cup branch broadcasts; receivers of
                        // com.sybezo.reader.app.stoplivenotification get CANCEL_NOTIFICATION set
                        // to true.
                        Intent intent = new Intent();
                        intent.setAction("com.sybezo.reader.app.stoplivenotification");
                        intent.putExtra("CANCEL_NOTIFICATION", true);
                        this.context.sendBroadcast(intent);
                    }
                    dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to Dialog's own onCreate, because all setup already happened in the
        // constructor.
        super.onCreate(savedInstanceState);
    }
}
