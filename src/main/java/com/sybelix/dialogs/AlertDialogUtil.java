/*
 * Builds and shows a two-button dialog from plain strings and reports which button was pressed
 * through a small listener interface.
 */
package com.sybelix.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A yes/no dialog: title, message, and two buttons reported to the listener.
 */
public class AlertDialogUtil {

    /**
     * onOkListner always receives null from this class.
     */
    public interface OnAlertDialogListener {
        void onOkListner(String data);

        void onCancelListner();
    }

    protected final Context mContext;

    public AlertDialogUtil(Context context) {
        mContext = context;
    }

    /**
     * Returns the shown dialog so the caller can dismiss it. With cancelable true, back or an
     * outside touch closes it without calling either listener method; a null listener is allowed.
     */
    public AlertDialog showAlertDialog(String title, String message, boolean cancelable, String okText,
                                       String cancelText, final OnAlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOkListner(null);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCancelListner();
                        }
                    }
                });
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /**
     * Same as showAlertDialog but drops the returned dialog, so the caller cannot dismiss it
     * later.
     */
    public void showDialog(String title, String message, boolean cancelable, String okText, String cancelText,
                           OnAlertDialogListener listener) {
        showAlertDialog(title, message, cancelable, okText, cancelText, listener);
    }
}
