/*
 * Declares typed view fields and factories for the second signup step layout. The inflate
 * overloads without a component pass DataBindingUtil's default and end in inflateInternal with
 * R.layout.fragment_signup_step2. bind wraps a view that is already inflated. The subclass
 * supplies the four views to the protected constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class FragmentSignupStep2Binding extends ViewDataBinding {
  @NonNull
  public final ProgressButton buttonSubmit;

  /**
   * Root view of the layout; the subclass clears its tag after mapping.
   */
  @NonNull
  public final LinearLayout flFragSignupStep2Root;

  @NonNull
  public final TOIInputView inputNumber;

  @NonNull
  public final TextView tvDesc;

  /**
   * Parameter order follows field names, so the subclass passes slot 3 (button_submit) first.
   */
  protected FragmentSignupStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton buttonSubmit, LinearLayout flFragSignupStep2Root, TOIInputView inputNumber,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.flFragSignupStep2Root = flFragSignupStep2Root;
    this.inputNumber = inputNumber;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal resolves the binding class from the layout id.
    return ViewDataBinding.<FragmentSignupStep2Binding>inflateInternal(
        inflater, R.layout.fragment_signup_step2, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new view is added to root.
    return ViewDataBinding.<FragmentSignupStep2Binding>inflateInternal(
        inflater, R.layout.fragment_signup_step2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSignupStep2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupStep2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks the binding class; the cast narrows the result.
    return (FragmentSignupStep2Binding)bind(bindingComponent, view, R.layout.fragment_signup_step2);
  }
}
