/*
 * Gives typed access to the single TextView, btViewMore, of the db_subscribe_button layout. A
 * caller either inflates the layout through an inflate overload or wraps an already inflated view
 * with bind. Both paths pass the layout id to the data binding library, which returns the concrete
 * binding. The field is final and is set only in the constructor.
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

public abstract class DbSubscribeButtonBinding extends ViewDataBinding {

  @NonNull
  public final TextView btViewMore;

  /**
   * Stores the TextView located by the concrete subclass. _localFieldCount goes to the base class
   * for its observable-field tracking.
   */
  protected DbSubscribeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btViewMore) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.btViewMore = btViewMore;
  }

  /**
   * When attachToRoot is true the tree is attached to root; when it is false, root only supplies
   * layout parameters. The default component is used, which is null unless one was set through
   * DataBindingUtil.
   */
  @NonNull
  public static DbSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root gets no parent-derived layout parameters until a caller adds it to a
   * ViewGroup.
   */
  @NonNull
  public static DbSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DbSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component only reaches binding adapters. It does not change the inflated views.
    return ViewDataBinding.<DbSubscribeButtonBinding>inflateInternal(inflater, R.layout.db_subscribe_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DbSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DbSubscribeButtonBinding>inflateInternal(inflater, R.layout.db_subscribe_button, null, false, component);
  }

  /**
   * Wraps an existing view of this layout. The cast in the component overload relies on the layout
   * id mapping to this binding type.
   */
  public static DbSubscribeButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbSubscribeButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (DbSubscribeButtonBinding)bind(component, view, R.layout.db_subscribe_button);
  }
}
