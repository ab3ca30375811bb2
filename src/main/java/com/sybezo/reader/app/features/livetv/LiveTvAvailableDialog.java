/*
 * Dialog that tells the user a channel is unavailable, or shows a generic error when no channel
 * name is given. Closing it, by the dismiss button or through the dismiss listener, finishes the
 * hosting activity.
 */
package com.sybezo.reader.app.features.livetv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;

public class LiveTvAvailableDialog extends Dialog  implements View.OnClickListener, DialogInterface.OnDismissListener {
    private Context mContext;
    private String mChannelName;

    /**
     * context must be an Activity, since closing the dialog casts it in order to finish it.
     */
    public LiveTvAvailableDialog(Context context,String msg) {
        super(context);
        mContext = context;
        mChannelName=msg;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog and finishes the activity, only while the dialog is showing.
        if(isShowing()){
            dismiss();
            ((Activity)mContext).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_livettv_available_dialog);

        TextView msgView = (TextView) findViewById(com.mellabex.R.id.message);
        TextView dismissBtn = (TextView) findViewById(R.id.txtDismiss);

        String title = null;
        // A null or empty name falls back to the generic message.
        if (!TextUtils.isEmpty(mChannelName)) {
            title = mChannelName+" is currently not available . ";
        } else {
            title = "Something went wrong!";
        }
        msgView.setText(title);


        dismissBtn.setOnClickListener(this);
        FontUtil.setFonts(mContext, msgView, FontUtil.FontFamily.ROBOTO_REGULAR);
        FontUtil.setFonts(mContext, dismissBtn, FontUtil.FontFamily.ROBOTO_MEDIUM);
        // Finishes the activity whenever the dialog is dismissed, including by a back press.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(mContext != null){
            ((Activity)mContext).finish();
        }
    }
}
