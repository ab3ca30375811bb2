/*
 * Shows a permission prompt without a title bar, built from a fixed layout whose Allow and Deny
 * views call a caller-supplied listener and then close the dialog. Callers fill a Builder with a
 * context, a listener and an optional title and body. build passes the Builder to the constructor,
 * which copies the values, sets the content view and only then wires the views.
 */
package com.sybezo.reader.app.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;

public class CustomPermissionDialog extends Dialog {

    /**
     * Kept so init can apply fonts to the button views.
     */
    private Context mContext;

    private String mDialogBody;

    private String mDialogTitle;

    private OnButtonClickListener mOnButtonClickListener;

    public CustomPermissionDialog(Builder builder) {
        super(builder.mContext);
        this.mContext = builder.mContext;
        this.mOnButtonClickListener = builder.mOnButtonClickListener;
        this.mDialogBody = builder.mDialogBody;
        this.mDialogTitle = builder.mDialogTitle;
        // The title feature has to be removed before setContentView, because the platform refuses
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_permission_dialog);
        // With no listener, init never runs, so the title stays as the layout has it and neither
        // button gets a click handler.
        if (mOnButtonClickListener != null) {
            init();
        }
    }

    /***
     * Init the view for the CustomPermissionDialog
     */
    private void init() {
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(this.mDialogTitle)) {
            TextView textView = (TextView) findViewById(R.id.dialog_title);
            if (textView != null) {
                textView.setText(this.mDialogTitle);
            }
        }
        TextView textView = (TextView) findViewById(R.id.tv_Allow);
        // Allow maps to the right-button callback; the listener runs before the dialog is
        // dismissed.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonClickListener.onRightButtonClick();
                CustomPermissionDialog.this.dismiss();
            }
        });
        FontUtil.setFonts(mContext, textView, FontUtil.FontFamily.ROBOTO_MEDIUM, Typeface.BOLD);

        textView = (TextView) findViewById(R.id.tv_Deny);
        // Deny maps to the left-button callback, again called before dismiss.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonClickListener.onLeftButtonClick();
                CustomPermissionDialog.this.dismiss();
            }
        });
        FontUtil.setFonts(mContext, textView, FontUtil.FontFamily.ROBOTO_MEDIUM, Typeface.BOLD);
    }

    /**
     * Context and listener are fixed when the builder is created. Title and body may be set in any
     * order before build, and each setter call replaces the earlier value.
     */
    public static class Builder {

        private final Context mContext;
        private final OnButtonClickListener mOnButtonClickListener;

        private String mDialogBody;
        private String mDialogTitle;

        /**
         * @param context Provide the context
         */
        public Builder(Context context, OnButtonClickListener onButtonClickListener) {
            this.mContext = context;
            this.mOnButtonClickListener = onButtonClickListener;
        }

        /**
         * @param resTitle Set the dialog title
         * @return Returns the Builder object to continue the building process
         * carried out by chaining the other methods.
         */
        public Builder setTitle(final String resTitle) {
            this.mDialogTitle = resTitle;
            return this;
        }

        /**
         * @param resBody Set the dialog body
         * @return Returns the Builder object to continue the building process
         * carried out by chaining the other methods.
         */
        public Builder setDialogBody(final String resBody) {
            this.mDialogBody = resBody;
            return this;
        }

        public CustomPermissionDialog build() {
            return new CustomPermissionDialog(this);
        }
    }

    /**
     * Left is Deny and right is Allow. The dialog dismisses itself after either call, so
     * implementations need not close it.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
