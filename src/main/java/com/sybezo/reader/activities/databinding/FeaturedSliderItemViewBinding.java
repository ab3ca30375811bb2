/*
 * Obtains a binding for the featured_slider_item_view layout, either by inflating a new view tree
 * or by wrapping a tree that is already on screen. Every public overload ends in a ViewDataBinding
 * helper keyed by R.layout.featured_slider_item_view. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated variant. The layout
 * has no views with ids, so the class holds no view fields and callers reach the views through
 * getRoot().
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
 * Binding class generated from the layout featured_slider_item_view.xml: one field for each view with an id.
 */
public abstract class FeaturedSliderItemViewBinding extends ViewDataBinding {

  /**
   * The subclass passes zero here, since nothing in this layout is observed for changes.
   */
  protected FeaturedSliderItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FeaturedSliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedSliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters for the tree's top view, and a null root supplies none.
    return ViewDataBinding.<FeaturedSliderItemViewBinding>inflateInternal(inflater, R.layout.featured_slider_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedSliderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedSliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent-taking form called with a null parent and false, so the inflated tree
    // stays detached.
    return ViewDataBinding.<FeaturedSliderItemViewBinding>inflateInternal(inflater, R.layout.featured_slider_item_view, null, false, component);
  }

  public static FeaturedSliderItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturedSliderItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns a plain ViewDataBinding, hence the cast; view is expected to be the
    // top view of this layout.
    return (FeaturedSliderItemViewBinding) bind(component, view, R.layout.featured_slider_item_view);
  }
}
