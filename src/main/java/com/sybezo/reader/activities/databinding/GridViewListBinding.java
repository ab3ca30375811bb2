/*
 * Exposes the grid RecyclerView and its label TextView from the grid list layout. Static factories
 * inflate R.layout.grid_view_list or attach to a view already built from it. The non-deprecated
 * overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor is
 * how the concrete subclass hands over the two views after mapping them.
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
import androidx.recyclerview.widget.RecyclerView;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout grid_view_list.xml: one field for each view with an id.
 */
public abstract class GridViewListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGrid;
  @NonNull
  public final TextView tvLabel;

  /**
   * Both views arrive already cast; the fields are final and set only here.
   */
  protected GridViewListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGrid, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGrid = rvGrid;
    this.tvLabel = tvLabel;
  }

  /**
   * Passing a parent with attachToRoot false still lets LayoutInflater apply the XML root's layout
   * parameters for that parent.
   */
  @NonNull
  public static GridViewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridViewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridViewListBinding>inflateInternal(inflater, R.layout.grid_view_list, root, attachToRoot, component);
  }

  @NonNull
  public static GridViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridViewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GridViewListBinding>inflateInternal(inflater, R.layout.grid_view_list, null, false, component);
  }

  public static GridViewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id being grid_view_list, so view should be the root of that
   * layout.
   */
  @Deprecated
  public static GridViewListBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridViewListBinding) bind(component, view, R.layout.grid_view_list);
  }
}
