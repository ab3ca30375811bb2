/*
 * Holds the views of the activity_base_comment layout as seven final fields and offers static ways
 * to create that holder. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls ViewDataBinding
 * with the layout id and returns the concrete subclass it builds. The fields are set once in the
 * constructor, so a holder always refers to one inflated view tree.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sybezo.reader.activities.R;

public abstract class ActivityBaseCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerAd;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses must pass the views in this exact order; swapping two same-typed arguments, such as
   * footerAd and llContainer, would bind the wrong views with no error.
   */
  protected ActivityBaseCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout contentFrame, FloatingActionButton fab,
      LinearLayout footerAd, LinearLayout llContainer, CoordinatorLayout mainContent,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.contentFrame = contentFrame;
    this.fab = fab;
    this.footerAd = footerAd;
    this.llContainer = llContainer;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  public static ActivityBaseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached tree, so no parent's layout
    // parameters are applied.
    return ViewDataBinding.<ActivityBaseCommentBinding>inflateInternal(inflater, R.layout.activity_base_comment, null, false, component);
  }

  public static ActivityBaseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseCommentBinding>inflateInternal(inflater, R.layout.activity_base_comment, root, attachToRoot, component);
  }

  public static ActivityBaseCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast relies on that view coming from this layout.
    return (ActivityBaseCommentBinding)bind(component, view, R.layout.activity_base_comment);
  }
}
