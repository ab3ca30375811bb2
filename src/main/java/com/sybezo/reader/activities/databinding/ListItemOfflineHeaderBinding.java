/*
 * Exposes the offline header layout's image, container and two text views. It provides factories
 * that inflate list_item_offline_header or wrap a view already inflated from it. The short
 * overloads fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class ListItemOfflineHeaderBinding extends ViewDataBinding {
  public final ImageView ivOffline;

  /**
   * The implementation passes slot 0, the layout's root view, here.
   */
  public final RelativeLayout offlineHeader;

  public final TextView offlineTextView;

  public final TextView tvReadSavedStories;

  protected ListItemOfflineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOffline, RelativeLayout offlineHeader, TextView offlineTextView,
      TextView tvReadSavedStories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOffline = ivOffline;
    this.offlineHeader = offlineHeader;
    this.offlineTextView = offlineTextView;
    this.tvReadSavedStories = tvReadSavedStories;
  }

  public static ListItemOfflineHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemOfflineHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOfflineHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // When attachToParent is true, the inflated root is added to parent.
    return ViewDataBinding.<ListItemOfflineHeaderBinding>inflateInternal(inflater, R.layout.list_item_offline_header, parent, attachToParent, component);
  }

  @Deprecated
  public static ListItemOfflineHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root comes back unattached and its layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<ListItemOfflineHeaderBinding>inflateInternal(inflater, R.layout.list_item_offline_header, null, false, component);
  }

  public static ListItemOfflineHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOfflineHeaderBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from list_item_offline_header.
    return (ListItemOfflineHeaderBinding)bind(component, view, R.layout.list_item_offline_header);
  }
}
