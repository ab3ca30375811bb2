/*
 * Gives typed access to the activity_login_via_mobile layout through static bind and inflate entry
 * points. Each non-deprecated overload adds DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component as Object. That overload passes this layout's id to
 * ViewDataBinding and casts the result back to this type. The class declares no view fields, so a
 * caller gets only what the base binding offers, such as getRoot.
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

public abstract class ActivityLoginViaMobileBinding extends ViewDataBinding {
  /**
   * The local field count tells the base class how many observable fields the subclass tracks, and
   * the concrete subclass passes zero.
   */
  protected ActivityLoginViaMobileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityLoginViaMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the inflated tree is not attached to any parent, whatever attachToRoot
    // says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginViaMobileBinding bind(@NonNull View view, Object component) {
    return (ActivityLoginViaMobileBinding)bind(component, view, R.layout.activity_login_via_mobile);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityLoginViaMobileBinding)inflateInternal(inflater, R.layout.activity_login_via_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginViaMobileBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot into the
    // view hierarchy itself.
    return (ActivityLoginViaMobileBinding)inflateInternal(inflater, R.layout.activity_login_via_mobile, null, false, component);
  }
}
