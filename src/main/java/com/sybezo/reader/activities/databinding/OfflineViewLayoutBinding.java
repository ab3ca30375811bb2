/*
 * Exposes the offline_view_layout layout's five id-bearing views, an image, a linear layout, a
 * nested scroll view and two text views, as final fields that are set once in the protected
 * constructor. The inflate and bind factories all go through inflateInternal or bind with
 * R.layout.offline_view_layout, using DataBindingUtil.getDefaultComponent() when no component is
 * passed. ViewItemHtmlBinding keeps one instance of this type for the layout it includes.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout offline_view_layout.xml: one field for each view with an id.
 */
public abstract class OfflineViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOffline;
  @NonNull
  public final LinearLayout llOfflineView;
  @NonNull
  public final NestedScrollView nsOfflineContainer;
  @NonNull
  public final TextView tvOffline;
  @NonNull
  public final TextView tvOpenSavedStories;

  /**
   * Only subclasses call this, passing the layout's views already cast; because the fields are
   * final, they stay fixed for the life of the binding.
   */
  protected OfflineViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgOffline, LinearLayout llOfflineView, NestedScrollView nsOfflineContainer, TextView tvOffline, TextView tvOpenSavedStories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOffline = imgOffline;
    this.llOfflineView = llOfflineView;
    this.nsOfflineContainer = nsOfflineContainer;
    this.tvOffline = tvOffline;
    this.tvOpenSavedStories = tvOpenSavedStories;
  }

  @NonNull
  public static OfflineViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; root may be null, and when attachToRoot is false it
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfflineViewLayoutBinding>inflateInternal(inflater, R.layout.offline_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the inflated root is returned detached and has no parent layout
    // parameters.
    return ViewDataBinding.<OfflineViewLayoutBinding>inflateInternal(inflater, R.layout.offline_view_layout, null, false, component);
  }

  public static OfflineViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the matching binding is found; the result is cast to
    // this type.
    return (OfflineViewLayoutBinding) bind(component, view, R.layout.offline_view_layout);
  }
}
