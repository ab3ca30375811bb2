/*
 * Static UI helpers: dialog builders that all funnel into createAlertDialog, one process-wide
 * progress dialog that showProgress replaces and hideProgress tears down, and a long snackbar. The
 * differently named progress and dismiss methods are aliases of showProgress and hideProgress.
 */
package com.mellabex.citizenreportersdk.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Dialogs, the one shared progress dialog and snackbars of the SDK's screens.
 */
public final class AlertDialogUtils {

    public enum SnackbarDuration {
        SHORT,
        INDEFINITE,
        LONG
    }

    /**
     * The only progress dialog tracked; showProgress always closes the previous one first, so two
     * calls in a row leave one dialog on screen, not two.
     */
    private static ProgressDialog progressDialog;

    private AlertDialogUtils() {
    }

    /**
     * Builds (does not show) a dialog; a null button text leaves that button out.
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message,
                                                String positiveText, String negativeText,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /**
     * Returns the built dialog without calling show(), exactly like createAlertDialog; the caller
     * decides when it appears.
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        return createAlertDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /**
     * Same body as showDialog: the dialog is built, not shown, and returned.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String positiveText, String negativeText,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener) {
        return createAlertDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /**
     * Shows a message with an OK button that closes it.
     */
    public static void showAlert(Context context, String title, String message) {
        // Nothing is returned, so the caller can't dismiss this dialog from code; since it is not
        // cancellable, only the OK tap closes it.
        createAlertDialog(context, title, message, "OK", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null).show();
    }

    public static void showProgress(Context context) {
        // Clears any earlier dialog before creating one for this context, so the field never loses
        // track of a dialog that is still showing.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void showProgressDialog(Context context) {
        showProgress(context);
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            // dismiss() can throw when the window the dialog belongs to is already gone; the
            // exception is printed and the field is still cleared, so the next showProgress starts
            // from null.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    public static void dismissProgress() {
        hideProgress();
    }

    public static void dismissProgressDialog() {
        hideProgress();
    }

    public static void showSnackbar(View view, String text) {
        if (view != null) {
            // The duration is fixed at LENGTH_LONG here, and a null view makes the call a no-op.
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }
    }
}
