/*
 * Holds typed references to the poll bottom sheet's container, headline and thank-you views, plus
 * the static ways to create them. Every inflate overload ends in inflateInternal with
 * bottom_sheet_polling, and the component defaults to DataBindingUtil.getDefaultComponent. bind
 * wraps a root view that is already inflated.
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

/**
 * Binding class generated from the layout bottom_sheet_polling.xml: one field for each view with an id.
 */
public abstract class BottomSheetPollingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView tvPollHeadlineBs;
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvThankYou;

  /**
   * All three fields are final and set once; the local field count goes straight to
   * ViewDataBinding.
   */
  protected BottomSheetPollingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView tvPollHeadlineBs, View tvThankYou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvPollHeadlineBs = tvPollHeadlineBs;
    this.tvThankYou = tvThankYou;
  }

  @NonNull
  public static BottomSheetPollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetPollingBinding>inflateInternal(inflater, R.layout.bottom_sheet_polling, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetPollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and unattached; the caller must add the returned root itself.
    return ViewDataBinding.<BottomSheetPollingBinding>inflateInternal(inflater, R.layout.bottom_sheet_polling, null, false, component);
  }

  public static BottomSheetPollingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetPollingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the root of bottom_sheet_polling.
    return (BottomSheetPollingBinding) bind(component, view, R.layout.bottom_sheet_polling);
  }
}
