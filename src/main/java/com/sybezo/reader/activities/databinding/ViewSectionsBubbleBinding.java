/*
 * Provides typed access to the view_sections_bubble layout, whose only view with an id is a
 * RecyclerView held in rvHorizontalSections. Instances come from the inflate overloads, which
 * inflate the layout and build the binding, or from bind, which wraps an existing root. Each short
 * overload fills in DataBindingUtil's default component before forwarding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout view_sections_bubble.xml: one field for each view with an id.
 */
public abstract class ViewSectionsBubbleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHorizontalSections;

  protected ViewSectionsBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHorizontalSections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHorizontalSections = rvHorizontalSections;
  }

  @NonNull
  public static ViewSectionsBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionsBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this layout id, and the generic parameter
    // types the result as this binding.
    return ViewDataBinding.<ViewSectionsBubbleBinding>inflateInternal(inflater, R.layout.view_sections_bubble, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSectionsBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionsBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached view, with no parent to supply layout parameters.
    return ViewDataBinding.<ViewSectionsBubbleBinding>inflateInternal(inflater, R.layout.view_sections_bubble, null, false, component);
  }

  public static ViewSectionsBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSectionsBubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the view to be the root of this layout.
    return (ViewSectionsBubbleBinding) bind(component, view, R.layout.view_sections_bubble);
  }
}
