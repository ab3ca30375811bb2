/*
 * Gives callers a typed handle on the offline_retry_transparent layout; no view fields are
 * declared, so the binding carries only its root. Every inflate overload ends in inflateInternal
 * with R.layout.offline_retry_transparent and falls back to DataBindingUtil.getDefaultComponent()
 * when no component is given. bind wraps a view that was inflated earlier.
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
 * Binding class generated from the layout offline_retry_transparent.xml: one field for each view with an id.
 */
public abstract class OfflineRetryTransparentBinding extends ViewDataBinding {

  protected OfflineRetryTransparentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OfflineRetryTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when attachToRoot is false, root only supplies layout parameters and the
    // view comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineRetryTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfflineRetryTransparentBinding>inflateInternal(inflater, R.layout.offline_retry_transparent, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineRetryTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineRetryTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent together with false means the inflated root gets no parent layout parameters.
    return ViewDataBinding.<OfflineRetryTransparentBinding>inflateInternal(inflater, R.layout.offline_retry_transparent, null, false, component);
  }

  public static OfflineRetryTransparentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineRetryTransparentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the lookup can find this layout's binding; the result
    // is cast to this type.
    return (OfflineRetryTransparentBinding) bind(component, view, R.layout.offline_retry_transparent);
  }
}
