/*
 * Exposes typed references to the eight text views of the row_item_transaction layout. Callers get
 * an instance from inflate, which builds a fresh view tree, or from bind, which wraps an existing
 * one. The short overloads add DataBindingUtil's default component and forward to the deprecated
 * ones, which pass the layout id to ViewDataBinding.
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

public abstract class RowItemTransactionBinding extends ViewDataBinding {

  /**
   * Fields are final and set once in the constructor. The layout's root has no field here, so
   * callers reach it only through getRoot.
   */
  @NonNull
  public final TextView lblCanceled;

  @NonNull
  public final TextView lblFailed;

  @NonNull
  public final TextView lblProcessing;

  @NonNull
  public final TextView lblRefunded;

  @NonNull
  public final TextView lblSuccess;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvTransacionname;

  /**
   * View arguments must arrive in field order; the subclass takes them from its mapped array.
   */
  protected RowItemTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblCanceled, TextView lblFailed, TextView lblProcessing, TextView lblRefunded,
      TextView lblSuccess, TextView tvAmount, TextView tvDateValue, TextView tvTransacionname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblCanceled = lblCanceled;
    this.lblFailed = lblFailed;
    this.lblProcessing = lblProcessing;
    this.lblRefunded = lblRefunded;
    this.lblSuccess = lblSuccess;
    this.tvAmount = tvAmount;
    this.tvDateValue = tvDateValue;
    this.tvTransacionname = tvTransacionname;
  }

  /**
   * Passing a parent with attachToRoot false gives the row the parent's layout parameters without
   * adding it to the parent.
   */
  @NonNull
  public static RowItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row has no layout parameters until it is added somewhere.
   */
  @NonNull
  public static RowItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowItemTransactionBinding>inflateInternal(inflater, R.layout.row_item_transaction, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowItemTransactionBinding>inflateInternal(inflater, R.layout.row_item_transaction, null, false, component);
  }

  /**
   * Wraps a row view inflated earlier instead of inflating again.
   */
  public static RowItemTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItemTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowItemTransactionBinding)bind(component, view, R.layout.row_item_transaction);
  }
}
