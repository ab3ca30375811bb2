package com.sybelix.dialogs;

import android.content.Context;

/**
 * Asks whether to save the changes made on a screen before leaving it.
 */
public class SaveChangesDialog extends AlertDialogUtil {

    public interface OnSaveChangesListener extends OnAlertDialogListener {
    }

    public SaveChangesDialog(Context context) {
        super(context);
    }

    public void showDialog(String title, String message, boolean cancelable, String okText, String cancelText,
                           OnSaveChangesListener listener) {
        showAlertDialog(title, message, cancelable, okText, cancelText, listener);
    }
}
