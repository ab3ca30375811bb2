/*
 * Exposes the section list item layout, which binds one TextView. It provides factories that
 * inflate list_item_section or wrap a view already inflated from it. Overloads without a component
 * use DataBindingUtil's default component and forward to the deprecated forms, which call
 * ViewDataBinding directly.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class ListItemSectionBinding extends ViewDataBinding {
  /**
   * The implementation passes the layout's root view here, so this view is both the root and the
   * only named view.
   */
  public final TextView tvSectionName;

  protected ListItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSectionName = tvSectionName;
  }

  public static ListItemSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates list_item_section and, when attachToParent is true, adds the root to parent.
    return ViewDataBinding.<ListItemSectionBinding>inflateInternal(inflater, R.layout.list_item_section, parent, attachToParent, component);
  }

  @Deprecated
  public static ListItemSectionBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemSectionBinding>inflateInternal(inflater, R.layout.list_item_section, null, false, component);
  }

  public static ListItemSectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSectionBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from list_item_section.
    return (ListItemSectionBinding)bind(component, view, R.layout.list_item_section);
  }
}
