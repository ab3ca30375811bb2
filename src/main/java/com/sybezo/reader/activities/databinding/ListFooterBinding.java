/*
 * Gives typed access to the two id-bearing views of the list footer layout, and either inflates
 * that layout or wraps a view already inflated from it. Every factory method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.list_footer. The
 * non-deprecated overloads only add DataBindingUtil.getDefaultComponent() as the component
 * argument.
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

/**
 * Binding class generated from the layout list_footer.xml: one field for each view with an id.
 */
public abstract class ListFooterBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final afterwards, so a caller can keep this reference for
   * as long as it keeps the binding.
   */
  @NonNull
  public final View notifDelete;
  @NonNull
  public final View notifManage;

  /**
   * Only a subclass calls this, and it passes in views it has already found in the inflated tree.
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, View notifDelete, View notifManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifDelete = notifDelete;
    this.notifManage = notifManage;
  }

  /**
   * Passing attachToRoot true adds the footer to root right away. With false, root is used only as
   * the parent reference during inflation.
   */
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflating overload that has a parent ends here. The layout id is fixed, so the returned
   * binding always matches this class.
   */
  @NonNull
  @Deprecated
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListFooterBinding>inflateInternal(inflater, R.layout.list_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less overload above, but it takes an explicit component instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListFooterBinding>inflateInternal(inflater, R.layout.list_footer, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from R.layout.list_footer, so that the base bind produces this
   * binding type.
   */
  @Deprecated
  public static ListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListFooterBinding) bind(component, view, R.layout.list_footer);
  }
}
