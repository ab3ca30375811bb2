/*
 * Typed handle on the home fragment layout: a CustomViewPager, a TabLayout, and a ViewStubProxy
 * for a stub inflated later. Callers either inflate R.layout.layout_frag_home through an inflate
 * overload, each of which reaches inflateInternal, or bind an existing view. Overloads without a
 * component use DataBindingUtil's default one.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.google.android.material.tabs.TabLayout;
import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout layout_frag_home.xml: one field for each view with an id.
 */
public abstract class LayoutFragHomeBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager homePager;
  @NonNull
  public final TabLayout tabs;
  /**
   * Held as a proxy rather than a View because the stub has no real view until inflated. The proxy
   * keeps the stub, and after inflation it also keeps the inflated root.
   */
  @NonNull
  public final ViewStubProxy vsSpecialTicker;

  /**
   * The fields are final and set only here, so they keep the views found when the layout was
   * mapped.
   */
  protected LayoutFragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomViewPager homePager, TabLayout tabs, ViewStubProxy vsSpecialTicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePager = homePager;
    this.tabs = tabs;
    this.vsSpecialTicker = vsSpecialTicker;
  }

  @NonNull
  public static LayoutFragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the result to root immediately, while false uses root only to build
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragHomeBinding>inflateInternal(inflater, R.layout.layout_frag_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container.
    return ViewDataBinding.<LayoutFragHomeBinding>inflateInternal(inflater, R.layout.layout_frag_home, null, false, component);
  }

  public static LayoutFragHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_frag_home.
    return (LayoutFragHomeBinding) bind(component, view, R.layout.layout_frag_home);
  }
}
