/*
 * Gives typed access to the views of the reset-password layout, plus factories for it. The inflate
 * overloads without a component fill in DataBindingUtil's default and end in inflateInternal with
 * R.layout.fragment_reset_password. bind wraps a view that is already inflated. A subclass passes
 * the found views into the protected constructor, which assigns the four final fields once.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  /**
   * Root container of the layout; the subclass clears its tag after mapping.
   */
  @NonNull
  public final FrameLayout flFragResetPasswordRoot;

  @NonNull
  public final TOIInputView inputEmail;

  @NonNull
  public final TOITextView tvReset;

  @NonNull
  public final ProgressButton tvSubmit;

  /**
   * View parameters arrive in field-name order, which the subclass must match when casting its
   * slots.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragResetPasswordRoot, TOIInputView inputEmail,
      TOITextView tvReset, ProgressButton tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragResetPasswordRoot = flFragResetPasswordRoot;
    this.inputEmail = inputEmail;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal resolves the concrete binding from the layout id; the type argument only
    // shapes the return value.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(
        inflater, R.layout.fragment_reset_password, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(
        inflater, R.layout.fragment_reset_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id chooses the binding class; the cast narrows the generic result.
    return (FragmentResetPasswordBinding)bind(bindingComponent, view, R.layout.fragment_reset_password);
  }
}
