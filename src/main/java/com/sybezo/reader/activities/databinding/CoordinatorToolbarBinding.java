/*
 * Holds typed references to ten views of the coordinator_toolbar layout, among them a
 * CoordinatorLayout, an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a FrameLayout, a
 * CubeView, a FloatingActionButton, a LinearLayout, and two plain Views named divider and
 * gradientView. No field is a nested binding, so the constructor only stores what it receives and
 * registers no contained binding. Inflation goes through ViewDataBinding.inflateInternal and
 * binding an existing view goes through ViewDataBinding.bind, both with
 * R.layout.coordinator_toolbar. DataBindingUtil.getDefaultComponent() fills in when no component
 * is passed.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;

public abstract class CoordinatorToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CubeView cubeContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerAd;

  @NonNull
  public final View gradientView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow alphabetical order of the field names, so a subclass must pass its mapped
   * views in exactly this order for each to land in the matching field.
   */
  protected CoordinatorToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, FrameLayout contentFrame,
      CubeView cubeContainer, View divider, FloatingActionButton fab, LinearLayout footerAd,
      View gradientView, CoordinatorLayout mainContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.cubeContainer = cubeContainer;
    this.divider = divider;
    this.fab = fab;
    this.footerAd = footerAd;
    this.gradientView = gradientView;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; a root with attachToRoot false supplies layout
    // parameters without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads accept a component typed as Object and pass it straight to
    // inflateInternal.
    return ViewDataBinding.<CoordinatorToolbarBinding>inflateInternal(inflater, R.layout.coordinator_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoordinatorToolbarBinding>inflateInternal(inflater, R.layout.coordinator_toolbar, null, false, component);
  }

  public static CoordinatorToolbarBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoordinatorToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped result of ViewDataBinding.bind is cast to this type.
    return (CoordinatorToolbarBinding)bind(component, view, R.layout.coordinator_toolbar);
  }
}
