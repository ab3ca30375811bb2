/*
 * Gives typed, non-null handles to the views of the activity_show_case_vertical layout, along with
 * the static ways to get them: inflate the layout fresh, or attach to a view tree that is already
 * inflated. Every inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * the same layout resource. The non-deprecated overloads fill in DataBindingUtil's default
 * component. This abstract class only holds the fields; the concrete subclass finds the views in
 * the tree and passes them to the constructor. Two fields are ViewStubProxy wrappers, not views,
 * so their content exists only after the stub has been inflated.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.obbenor.recyclerview.BaseRecyclerView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;

public abstract class ActivityShowCaseVerticalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewStubProxy coachmarkViewStub;

  @NonNull
  public final CubeView cubeContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerAd;

  @NonNull
  public final LinearLayout llRetryContainer;

  @NonNull
  public final ViewStubProxy primePlugStub;

  @NonNull
  public final ProgressBar progressBarShowcaseVertical;

  @NonNull
  public final BaseRecyclerView rvShowcaseVerticalList;

  @NonNull
  public final DetailActionBarView toolbar;

  /**
   * Stores each reference exactly once; the fields are final, so a different view tree needs a new
   * binding object. _localFieldCount tells the base class how many observable fields this binding
   * watches.
   */
  protected ActivityShowCaseVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ViewStubProxy coachmarkViewStub, CubeView cubeContainer,
      View divider, LinearLayout footerAd, LinearLayout llRetryContainer,
      ViewStubProxy primePlugStub, ProgressBar progressBarShowcaseVertical,
      BaseRecyclerView rvShowcaseVerticalList, DetailActionBarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coachmarkViewStub = coachmarkViewStub;
    this.cubeContainer = cubeContainer;
    this.divider = divider;
    this.footerAd = footerAd;
    this.llRetryContainer = llRetryContainer;
    this.primePlugStub = primePlugStub;
    this.progressBarShowcaseVertical = progressBarShowcaseVertical;
    this.rvShowcaseVerticalList = rvShowcaseVerticalList;
    this.toolbar = toolbar;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent, so parent must then be
   * non-null; with false, parent can still be passed so its layout params apply to the root.
   */
  @NonNull
  public static ActivityShowCaseVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowCaseVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowCaseVerticalBinding>inflateInternal(inflater, R.layout.activity_show_case_vertical, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with a null parent and attachToParent false, so the caller must add the
   * returned root view to a container itself.
   */
  @NonNull
  public static ActivityShowCaseVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowCaseVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowCaseVerticalBinding>inflateInternal(inflater, R.layout.activity_show_case_vertical, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from activity_show_case_vertical; the cast on the
   * deprecated overload assumes the view really came from that layout.
   */
  public static ActivityShowCaseVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowCaseVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShowCaseVerticalBinding)bind(component, view, R.layout.activity_show_case_vertical);
  }
}
