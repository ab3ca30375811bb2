/*
 * Holds typed references to the ten views of the fragment_login_via_email_mobile layout: a
 * ProgressButton, a FrameLayout, two TOIInputView fields, a LinearLayout and five text views, four
 * of them TOITextView. A subclass fills the fields through the protected constructor. The static
 * factories create it through ViewDataBinding.inflateInternal or bind with that layout id and cast
 * the result to this abstract type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class FragmentLoginViaEmailMobileBinding extends ViewDataBinding {
    /**
     * Several fields use the app's own view classes ProgressButton, TOIInputView and TOITextView,
     * so the matching views in the layout must be instances of those classes.
     */
    @NonNull
    public final ProgressButton btnLogin;
    @NonNull
    public final FrameLayout flFragLoginRoot;
    @NonNull
    public final TOIInputView inputEmail;
    @NonNull
    public final TOIInputView inputPassword;
    @NonNull
    public final LinearLayout llSignupForgot;
    @NonNull
    public final TOITextView tvConditions;
    @NonNull
    public final TOITextView tvForgotPassword;
    @NonNull
    public final TOITextView tvSignup;
    @NonNull
    public final TextView tvTerms;
    @NonNull
    public final TOITextView tvUserName;
    /**
     * Stores each argument unchanged in its final field; the NonNull annotations rely on the
     * caller passing real views.
     */
    protected FragmentLoginViaEmailMobileBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressButton btnLogin, FrameLayout flFragLoginRoot,
        TOIInputView inputEmail, TOIInputView inputPassword, LinearLayout llSignupForgot,
        TOITextView tvConditions, TOITextView tvForgotPassword, TOITextView tvSignup,
        TextView tvTerms, TOITextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.flFragLoginRoot = flFragLoginRoot;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.llSignupForgot = llSignupForgot;
        this.tvConditions = tvConditions;
        this.tvForgotPassword = tvForgotPassword;
        this.tvSignup = tvSignup;
        this.tvTerms = tvTerms;
        this.tvUserName = tvUserName;
    }
    @NonNull
    public static FragmentLoginViaEmailMobileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    public static FragmentLoginViaEmailMobileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout id mapping to a binding of this type.
        return (FragmentLoginViaEmailMobileBinding)inflateInternal(inflater, R.layout.fragment_login_via_email_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginViaEmailMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentLoginViaEmailMobileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Uses no parent and attachToRoot false, so the returned view is detached and has no
        // parent layout params.
        return (FragmentLoginViaEmailMobileBinding)inflateInternal(inflater, R.layout.fragment_login_via_email_mobile, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentLoginViaEmailMobileBinding bind(@NonNull View view) {
        // Wraps a view tree the caller has already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentLoginViaEmailMobileBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id must match the layout the view was inflated from.
        return (FragmentLoginViaEmailMobileBinding)bind(bindingComponent, view, R.layout.fragment_login_via_email_mobile);
    }
}
