/*
 * Gives typed access to the views of the custom_snackbar_brief_reload layout: a LinearLayout and
 * three TextViews for the message, dismiss and reload labels. A caller gets an instance in one of
 * two ways. It can inflate the layout through one of the inflate overloads, or it can wrap an
 * already inflated view with bind. Both ways hand the layout id to the data binding library, which
 * returns the concrete binding for that layout. The four view fields are set once in the
 * constructor and are final afterwards.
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

public abstract class CustomSnackbarBriefReloadBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llSnackBarDataReaload;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReload;

  /**
   * Stores the view references that the concrete subclass located in the inflated tree.
   * _localFieldCount is passed to the base class, which sizes its tracking of observable fields
   * from it.
   */
  protected CustomSnackbarBriefReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSnackBarDataReaload, TextView tvDismiss, TextView tvMessage, TextView tvReload) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.llSnackBarDataReaload = llSnackBarDataReaload;
    this.tvDismiss = tvDismiss;
    this.tvMessage = tvMessage;
    this.tvReload = tvReload;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters. The default component is used, which stays null unless one was set
   * through DataBindingUtil.
   */
  @NonNull
  public static CustomSnackbarBriefReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no parent-derived layout parameters until a
   * caller adds it to a ViewGroup.
   */
  @NonNull
  public static CustomSnackbarBriefReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomSnackbarBriefReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is kept by the binding for any binding adapters. It does not change which
    // layout is inflated.
    return ViewDataBinding.<CustomSnackbarBriefReloadBinding>inflateInternal(inflater, R.layout.custom_snackbar_brief_reload, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomSnackbarBriefReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomSnackbarBriefReloadBinding>inflateInternal(inflater, R.layout.custom_snackbar_brief_reload, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The cast in the
   * component overload relies on the layout id resolving to this binding type.
   */
  public static CustomSnackbarBriefReloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomSnackbarBriefReloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomSnackbarBriefReloadBinding)bind(component, view, R.layout.custom_snackbar_brief_reload);
  }
}
