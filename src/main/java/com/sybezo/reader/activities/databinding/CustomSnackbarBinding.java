/*
 * Exposes the three views of custom_snackbar, a LinearLayout root and two TextViews, as final
 * fields that the constructor sets once. The inflate variants and bind resolve through
 * ViewDataBinding with R.layout.custom_snackbar and return the implementing binding. The class
 * holds no data, so callers work on the views directly through these fields.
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

public abstract class CustomSnackbarBinding extends ViewDataBinding {
  /**
   * The layout's root; its type must stay LinearLayout to match the slot-0 cast in the
   * implementing class.
   */
  @NonNull
  public final LinearLayout llSnackBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMessage;

  /**
   * The order is llSnackBar, tvAction, tvMessage, so the implementing class passes slots 0, 2 and
   * 1 to match.
   */
  protected CustomSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSnackBar, TextView tvAction, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSnackBar = llSnackBar;
    this.tvAction = tvAction;
    this.tvMessage = tvMessage;
  }

  /**
   * With attachToRoot false, the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomSnackbarBinding>inflateInternal(inflater, R.layout.custom_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomSnackbarBinding>inflateInternal(inflater, R.layout.custom_snackbar, null, false, component);
  }

  /**
   * Accepts only the root view of a custom_snackbar inflation.
   */
  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomSnackbarBinding)bind(component, view, R.layout.custom_snackbar);
  }
}
