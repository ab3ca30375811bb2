/*
 * Declares typed view fields and factory methods for the signup form layout. The inflate overloads
 * without a component use DataBindingUtil's default and funnel into inflateInternal with
 * R.layout.fragment_signup. The bind overloads wrap a view already inflated from it. The protected
 * constructor receives eleven views, found by the subclass, and stores each into a final field
 * once.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final ProgressButton buttonSignup;

  @NonNull
  public final FrameLayout flFragSignupRoot;

  @NonNull
  public final ImageView iconExpandGenderSignup;

  @NonNull
  public final TOIInputView inputEmail;

  /**
   * Backed by the id input_Gender, whose capital G must be kept when referring to it.
   */
  @NonNull
  public final TOIInputView inputGender;

  @NonNull
  public final TOIInputView inputName;

  @NonNull
  public final TOIInputView inputPassword;

  @NonNull
  public final TOIInputView inputPasswordConfirm;

  @NonNull
  public final TOITextView tvConditions;

  @NonNull
  public final TOITextView tvMobileMandot1;

  @NonNull
  public final TextView tvTerms;

  /**
   * Parameters are in alphabetical field order, so the subclass passes slot 10 first and slot 8
   * last.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton buttonSignup, FrameLayout flFragSignupRoot, ImageView iconExpandGenderSignup,
      TOIInputView inputEmail, TOIInputView inputGender, TOIInputView inputName,
      TOIInputView inputPassword, TOIInputView inputPasswordConfirm, TOITextView tvConditions,
      TOITextView tvMobileMandot1, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignup = buttonSignup;
    this.flFragSignupRoot = flFragSignupRoot;
    this.iconExpandGenderSignup = iconExpandGenderSignup;
    this.inputEmail = inputEmail;
    this.inputGender = inputGender;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.tvConditions = tvConditions;
    this.tvMobileMandot1 = tvMobileMandot1;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout id drives which binding class inflateInternal builds; the type argument only
    // fixes the return type.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(
        inflater, R.layout.fragment_signup, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same path with the caller's parent; with attachToRoot true the view is added to root.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(
        inflater, R.layout.fragment_signup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View view) {
    // For a view already inflated from R.layout.fragment_signup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class; the cast narrows the result.
    return (FragmentSignupBinding)bind(bindingComponent, view, R.layout.fragment_signup);
  }
}
