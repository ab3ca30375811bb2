/*
 * Exposes the six id-bearing views of the OTP verification layout as final fields, with static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_verify_otp. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. bind wraps an existing view the same way, and a subclass supplies the concrete
 * views through the protected constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout fragment_verify_otp.xml: one field for each view with an id.
 */
public abstract class FragmentVerifyOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerifyOtp;
  @NonNull
  public final EditText etOtp;
  @NonNull
  public final TextView tvOtpError;
  @NonNull
  public final TextView tvOtpSentTo;
  @NonNull
  public final TextView tvOtpTimer;
  @NonNull
  public final TextView tvResendOtp;

  /**
   * Subclasses pass views already cast to their types; each field is assigned once here and never
   * reassigned, so it refers to the same view for the lifetime of this binding.
   */
  protected FragmentVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnVerifyOtp, EditText etOtp, TextView tvOtpError, TextView tvOtpSentTo, TextView tvOtpTimer, TextView tvResendOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOtp = btnVerifyOtp;
    this.etOtp = etOtp;
    this.tvOtpError = tvOtpError;
    this.tvOtpSentTo = tvOtpSentTo;
    this.tvOtpTimer = tvOtpTimer;
    this.tvResendOtp = tvResendOtp;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, as LayoutInflater does.
   */
  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_otp, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters declared on the XML root are not applied until the
   * caller adds the view to a parent.
   */
  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_otp, null, false, component);
  }

  public static FragmentVerifyOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyOtpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVerifyOtpBinding) bind(component, view, R.layout.fragment_verify_otp);
  }
}
