/*
 * Gives access to the two id-bearing views of fragment_splash_cross_app, close and signInCrossApp.
 * The binding is obtained by inflating the layout or by wrapping an existing tree. The subclass
 * finds those views in the mapped tree and passes them to this constructor, which stores them in
 * final fields. Shortcut overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms, which call into ViewDataBinding with R.layout.fragment_splash_cross_app.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout fragment_splash_cross_app.xml: one field for each view with an id.
 */
public abstract class FragmentSplashCrossAppBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View close;
  @NonNull
  public final TextView signInCrossApp;

  /**
   * close and signInCrossApp arrive in the order of bindings[1] and bindings[2] from the subclass.
   */
  protected FragmentSplashCrossAppBinding(Object _bindingComponent, View _root, int _localFieldCount, View close, TextView signInCrossApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.signInCrossApp = signInCrossApp;
  }

  @NonNull
  public static FragmentSplashCrossAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashCrossAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; otherwise root, if any, only shapes the top
    // view's layout parameters.
    return ViewDataBinding.<FragmentSplashCrossAppBinding>inflateInternal(inflater, R.layout.fragment_splash_cross_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashCrossAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashCrossAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing a null parent and false, so the result is not attached anywhere.
    return ViewDataBinding.<FragmentSplashCrossAppBinding>inflateInternal(inflater, R.layout.fragment_splash_cross_app, null, false, component);
  }

  public static FragmentSplashCrossAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashCrossAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base helper's ViewDataBinding result; view is expected to be this layout's top
    // view.
    return (FragmentSplashCrossAppBinding) bind(component, view, R.layout.fragment_splash_cross_app);
  }
}
