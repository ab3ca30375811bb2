/*
 * Wraps a single Dialog that shows a bare ProgressBar on a transparent window. Every show-style
 * method funnels into showDialog and every hide-style one into dismissDialog, so callers using any
 * of the alias names act on the same dialog.
 */
package com.bralatro.android.timesprimesdk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The SDK's full-screen loading spinner. cancelable lets back dismiss it (the listener is told);
 * dimBehind darkens the screen under it.
 */
public class LoadingDialog {

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Created once per instance; showing it again after a dismiss reuses the same dialog.
     */
    private final Dialog dialog;

    public LoadingDialog(Context context, boolean cancelable, boolean dimBehind, CancelListener listener) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        // Touches outside never close it, even when it is cancelable, so only the back button can
        // cancel it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The transparent background leaves only the spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 removes the shade the window would otherwise draw behind the
            // dialog.
            if (!dimBehind) dialog.getWindow().setDimAmount(0f);
        }
        // Fires only when back cancels the dialog. dismissDialog does not cancel, so a normal hide
        // never calls the listener.
        if (listener != null) dialog.setOnCancelListener(d -> listener.onCancel());
    }

    public void showDialog() {
        try {
            // The isShowing check makes repeated show calls harmless instead of showing the dialog
            // twice.
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            // the context is not a showing activity (e.g. the application context)
        }
    }

    public void dismissDialog() {
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            // the window is gone already
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showLoader() {
        showDialog();
    }

    public void hideLoader() {
        dismissDialog();
    }

    public void showLoading() {
        showDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void show() {
        showDialog();
    }

    public void dismiss() {
        dismissDialog();
    }
}
