/*
 * Gives typed handles for the activity_showcase layout, plus the same inflate and bind factory
 * methods used by the other layout bindings, all resolving to R.layout.activity_showcase. One
 * field, includedPhotoLoading, is the binding of an included loading_photo_layout rather than a
 * view. The constructor registers it as a child, so the parent can forward invalidation and
 * execution to it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.controls.custompager.ShowcaseCustomViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;

public abstract class ActivityShowcaseBinding extends ViewDataBinding {
  @NonNull
  public final CubeView cubeContainer;

  @NonNull
  public final LinearLayout footerAd;

  /**
   * A binding object, not a view: the included layout's views are reached through its own fields.
   */
  @NonNull
  public final LoadingPhotoLayoutBinding includedPhotoLoading;

  @NonNull
  public final LinearLayout llPagerContainer;

  @NonNull
  public final LinearLayout llRetryContainer;

  @NonNull
  public final ShowcaseCustomViewPager pagerShowcase;

  @NonNull
  public final RelativeLayout rlCoordinatorMain;

  protected ActivityShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CubeView cubeContainer, LinearLayout footerAd, LoadingPhotoLayoutBinding includedPhotoLoading,
      LinearLayout llPagerContainer, LinearLayout llRetryContainer,
      ShowcaseCustomViewPager pagerShowcase, RelativeLayout rlCoordinatorMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cubeContainer = cubeContainer;
    this.footerAd = footerAd;
    this.includedPhotoLoading = includedPhotoLoading;
    // Makes this binding the container of the included one. It has to come after the field is
    // assigned, because it uses the stored reference.
    setContainedBinding(this.includedPhotoLoading);
    this.llPagerContainer = llPagerContainer;
    this.llRetryContainer = llRetryContainer;
    this.pagerShowcase = pagerShowcase;
    this.rlCoordinatorMain = rlCoordinatorMain;
  }

  /**
   * With attachToParent true, the root is added to parent; with false, parent only supplies layout
   * params and may be null.
   */
  @NonNull
  public static ActivityShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowcaseBinding>inflateInternal(inflater, R.layout.activity_showcase, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with a null parent and no attach, so the caller adds the root to a
   * container itself.
   */
  @NonNull
  public static ActivityShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowcaseBinding>inflateInternal(inflater, R.layout.activity_showcase, null, false, component);
  }

  /**
   * Attaches to an existing view tree inflated from activity_showcase; the deprecated overload
   * casts the result to this type.
   */
  public static ActivityShowcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowcaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShowcaseBinding)bind(component, view, R.layout.activity_showcase);
  }
}
