/*
 * Typed handle on the special ticker layout: a close control, the ticker root, and heading and
 * story TextViews. The inflate overloads all reach inflateInternal with
 * R.layout.layout_special_ticker, and the bind overloads wrap a view already inflated from that
 * layout. Forms without a component use DataBindingUtil's default component.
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
 * Binding class generated from the layout layout_special_ticker.xml: one field for each view with an id.
 */
public abstract class LayoutSpecialTickerBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get View methods such as click listeners and visibility without
   * knowing the concrete widget.
   */
  @NonNull
  public final View ivSpecialCross;
  /**
   * Also typed as a plain View, and it is a separate view from the binding's root.
   */
  @NonNull
  public final View rootSplTicker;
  @NonNull
  public final TextView tvSpecialHeading;
  @NonNull
  public final TextView tvSpecialStory;

  /**
   * _localFieldCount passes on the number of observed fields, and the four views are stored once
   * in these final fields.
   */
  protected LayoutSpecialTickerBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivSpecialCross, View rootSplTicker, TextView tvSpecialHeading, TextView tvSpecialStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpecialCross = ivSpecialCross;
    this.rootSplTicker = rootSplTicker;
    this.tvSpecialHeading = tvSpecialHeading;
    this.tvSpecialStory = tvSpecialStory;
  }

  @NonNull
  public static LayoutSpecialTickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the ticker joins root immediately, while false only borrows root for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpecialTickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpecialTickerBinding>inflateInternal(inflater, R.layout.layout_special_ticker, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpecialTickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<LayoutSpecialTickerBinding>inflateInternal(inflater, R.layout.layout_special_ticker, null, false, component);
  }

  public static LayoutSpecialTickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpecialTickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_special_ticker.
    return (LayoutSpecialTickerBinding) bind(component, view, R.layout.layout_special_ticker);
  }
}
