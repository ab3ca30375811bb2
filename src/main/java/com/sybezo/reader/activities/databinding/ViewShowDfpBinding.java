/*
 * Gives typed access to the view_show_dfp layout, whose one view with an id is the LinearLayout
 * llParent. The inflate overloads inflate the layout and create the binding, and bind wraps a root
 * that is already inflated. The short overloads pass DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout view_show_dfp.xml: one field for each view with an id.
 */
public abstract class ViewShowDfpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  protected ViewShowDfpBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
  }

  @NonNull
  public static ViewShowDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShowDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated view, which is attached to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ViewShowDfpBinding>inflateInternal(inflater, R.layout.view_show_dfp, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShowDfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShowDfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewShowDfpBinding>inflateInternal(inflater, R.layout.view_show_dfp, null, false, component);
  }

  public static ViewShowDfpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewShowDfpBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from view_show_dfp.
    return (ViewShowDfpBinding) bind(component, view, R.layout.view_show_dfp);
  }
}
