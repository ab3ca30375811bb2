/*
 * Exposes the progress indicator and the CustomWebViewContainer of the web view layout as final
 * fields. Static factories either inflate R.layout.fragment_web_view or wrap a view already
 * inflated from it. The short inflate and bind forms pass DataBindingUtil.getDefaultComponent() to
 * the deprecated forms, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass fills both fields through the protected constructor.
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
import com.sybezo.reader.app.common.views.CustomWebViewContainer;

/**
 * Binding class generated from the layout fragment_web_view.xml: one field for each view with an id.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View progressBar;
  @NonNull
  public final CustomWebViewContainer webViewContainer;

  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View progressBar, CustomWebViewContainer webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webViewContainer = webViewContainer;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only to build layout
   * parameters.
   */
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  /**
   * The view should come from fragment_web_view, because the layout id passed on is what selects
   * this binding type before the cast.
   */
  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebViewBinding) bind(component, view, R.layout.fragment_web_view);
  }
}
