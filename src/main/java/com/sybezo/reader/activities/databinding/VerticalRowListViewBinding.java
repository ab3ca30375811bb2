/*
 * Typed handle for the vertical row list layout. It exposes a label, a key facts button, a
 * horizontal RecyclerView, a see all text and a divider as public final fields. Every static bind
 * and inflate helper ends in the ViewDataBinding bind or inflateInternal call keyed by
 * R.layout.vertical_row_list_view. The short overloads only supply DataBindingUtil's default
 * component, and the cast back to this type holds because that layout id selects the
 * implementation.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class VerticalRowListViewBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton keyFacts;

  @NonNull
  public final RecyclerView rvHorizontal;

  @NonNull
  public final TOITextView seeAll;

  @NonNull
  public final TOITextView tvLabel;

  /**
   * All five views must be passed in. The root is not among them, so callers reach it through
   * getRoot.
   */
  protected VerticalRowListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageButton keyFacts, RecyclerView rvHorizontal, TOITextView seeAll,
      TOITextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.keyFacts = keyFacts;
    this.rvHorizontal = rvHorizontal;
    this.seeAll = seeAll;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static VerticalRowListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerticalRowListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout parameters, and the caller adds the view later, as list adapters do.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerticalRowListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The component arrives as a plain Object, and the library call treats it as the binding
    // component.
    return (VerticalRowListViewBinding)bind(component, view, R.layout.vertical_row_list_view);
  }

  @Deprecated
  @NonNull
  public static VerticalRowListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (VerticalRowListViewBinding)inflateInternal(inflater, R.layout.vertical_row_list_view, parent, attachToParent, component);
  }

  @NonNull
  public static VerticalRowListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerticalRowListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with no parent and no attachment.
    return (VerticalRowListViewBinding)inflateInternal(inflater, R.layout.vertical_row_list_view, null, false, component);
  }
}
