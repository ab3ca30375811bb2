/*
 * Gives typed access to the also-read item layout without any view fields; callers reach its
 * content via getRoot(). Static inflate overloads load R.layout.item_view_also_read through
 * ViewDataBinding.inflateInternal, optionally under a parent and attached to it. bind wraps a view
 * already inflated from that layout. Overloads lacking a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Binding class generated from the layout item_view_also_read.xml: one field for each view with an id.
 */
public abstract class ItemViewAlsoReadBinding extends ViewDataBinding {

  /**
   * Passes the local field count straight to ViewDataBinding, which uses it to track observable
   * fields.
   */
  protected ItemViewAlsoReadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ItemViewAlsoReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAlsoReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAlsoReadBinding>inflateInternal(inflater, R.layout.item_view_also_read, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewAlsoReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and attachToRoot false, so layout parameters on the XML root are not applied
   * until the view is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ItemViewAlsoReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAlsoReadBinding>inflateInternal(inflater, R.layout.item_view_also_read, null, false, component);
  }

  public static ItemViewAlsoReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAlsoReadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewAlsoReadBinding) bind(component, view, R.layout.item_view_also_read);
  }
}
