/*
 * Declares typed view fields for the mobile-number login layout and the static entry points that
 * create a binding for it. The inflate overloads without a component fill in DataBindingUtil's
 * default and funnel into inflateInternal with R.layout.fragment_login_via_mobile. The bind
 * overloads wrap a view already inflated from that layout. The concrete subclass supplies the
 * views through the protected constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sybezo.reader.activities.R;

public abstract class FragmentLoginViaMobileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonSubmit;

  @NonNull
  public final TextInputEditText editTextMobileNumber;

  @NonNull
  public final TextInputLayout enterMobileTextInput;

  @NonNull
  public final AppCompatImageView mobilePlaceHolder;

  @NonNull
  public final AppCompatImageView verifyOtpPlaceholder;

  /**
   * Each final field is set once here from a view the subclass has already found; _localFieldCount
   * passes straight to ViewDataBinding.
   */
  protected FragmentLoginViaMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton buttonSubmit, TextInputEditText editTextMobileNumber,
      TextInputLayout enterMobileTextInput, AppCompatImageView mobilePlaceHolder,
      AppCompatImageView verifyOtpPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.editTextMobileNumber = editTextMobileNumber;
    this.enterMobileTextInput = enterMobileTextInput;
    this.mobilePlaceHolder = mobilePlaceHolder;
    this.verifyOtpPlaceholder = verifyOtpPlaceholder;
  }

  @NonNull
  public static FragmentLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The type argument only fixes the return type; inflateInternal builds the binding chosen by
    // the layout id.
    return ViewDataBinding.<FragmentLoginViaMobileBinding>inflateInternal(
        inflater, R.layout.fragment_login_via_mobile, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<FragmentLoginViaMobileBinding>inflateInternal(
        inflater, R.layout.fragment_login_via_mobile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLoginViaMobileBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaMobileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class is built for the view; the cast narrows the
    // ViewDataBinding result.
    return (FragmentLoginViaMobileBinding)bind(bindingComponent, view, R.layout.fragment_login_via_mobile);
  }
}
