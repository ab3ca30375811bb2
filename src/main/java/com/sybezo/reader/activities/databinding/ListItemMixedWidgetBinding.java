/*
 * Holds the views of the mixed widget list item and offers factory methods that inflate that
 * layout or attach to a view already inflated from it. Each inflate and bind overload ends in a
 * form that takes a component, and DataBindingUtil's default component is filled in when the
 * caller gives none. The subclass constructor supplies the views.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.tabs.CustomProgressTabLayout;

public abstract class ListItemMixedWidgetBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout; setContainedBinding in the constructor registers it as
   * a child of this binding.
   */
  public final HomeNewsHeaderBinding header;

  public final View locationPlugDivider;

  public final ProgressBar progressSectionLoading;

  public final CustomProgressTabLayout tabs;

  /**
   * Wraps a ViewStub, so the stub's real view and any binding for it exist only after the stub is
   * inflated.
   */
  public final ViewStubProxy vsHomeCityChange;

  protected ListItemMixedWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeNewsHeaderBinding header, View locationPlugDivider, ProgressBar progressSectionLoading,
      CustomProgressTabLayout tabs, ViewStubProxy vsHomeCityChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    setContainedBinding(this.header);
    this.locationPlugDivider = locationPlugDivider;
    this.progressSectionLoading = progressSectionLoading;
    this.tabs = tabs;
    this.vsHomeCityChange = vsHomeCityChange;
  }

  public static ListItemMixedWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMixedWidgetBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMixedWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ListItemMixedWidgetBinding>inflateInternal(inflater, R.layout.list_item_mixed_widget, parent, attachToParent, component);
  }

  @Deprecated
  public static ListItemMixedWidgetBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemMixedWidgetBinding>inflateInternal(inflater, R.layout.list_item_mixed_widget, null, false, component);
  }

  public static ListItemMixedWidgetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMixedWidgetBinding bind(View view,
      Object component) {
    // Wraps a view already inflated from list_item_mixed_widget; the cast assumes the view came
    // from this layout.
    return (ListItemMixedWidgetBinding)bind(component, view, R.layout.list_item_mixed_widget);
  }
}
