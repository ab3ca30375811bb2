/*
 * Produces a binding for fragment_verify_forgot_otp, either by inflating a new tree or by wrapping
 * one that exists. No view in the layout is exposed by id, so the class has no fields and callers
 * use getRoot(). Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms, which pass R.layout.fragment_verify_forgot_otp to
 * ViewDataBinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout fragment_verify_forgot_otp.xml: one field for each view with an id.
 */
public abstract class FragmentVerifyForgotOtpBinding extends ViewDataBinding {

  /**
   * Receives zero as the field count from the subclass, since nothing here is observed.
   */
  protected FragmentVerifyForgotOtpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVerifyForgotOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyForgotOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false keeps it detached and uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentVerifyForgotOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_forgot_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyForgotOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyForgotOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<FragmentVerifyForgotOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_forgot_otp, null, false, component);
  }

  public static FragmentVerifyForgotOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyForgotOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base helper's ViewDataBinding result; view is expected to be this layout's top
    // view.
    return (FragmentVerifyForgotOtpBinding) bind(component, view, R.layout.fragment_verify_forgot_otp);
  }
}
