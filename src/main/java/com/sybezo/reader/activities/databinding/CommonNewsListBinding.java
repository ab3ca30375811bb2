/*
 * Exposes seven members of the common_news_list layout: a ProgressBar, a TOISearchView, a plain
 * View, two RelativeLayouts, a LinearLayout, and snackbarOffline, the binding of an included
 * custom_snackbar layout. The inflate and bind overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.common_news_list, using DataBindingUtil.getDefaultComponent()
 * when no component is given. The root NestedScrollView and a second included header binding stay
 * private in CommonNewsListBindingImpl, so callers reach only the fields declared here.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOISearchView;

public abstract class CommonNewsListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNewStories;

  @NonNull
  public final RelativeLayout llParentHomelist;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parent view of the included snackbar layout; the Impl maps it from slot 1 and clears its tag.
   */
  @NonNull
  public final RelativeLayout rlParentSection;

  @NonNull
  public final TOISearchView searchBar;

  /**
   * A nested binding, not a view; the snackbar's views are reached through its own fields.
   */
  @NonNull
  public final CustomSnackbarBinding snackbarOffline;

  @NonNull
  public final View vwLineview;

  protected CommonNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNewStories, RelativeLayout llParentHomelist, ProgressBar progressBar,
      RelativeLayout rlParentSection, TOISearchView searchBar, CustomSnackbarBinding snackbarOffline,
      View vwLineview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNewStories = llNewStories;
    this.llParentHomelist = llParentHomelist;
    this.progressBar = progressBar;
    this.rlParentSection = rlParentSection;
    this.searchBar = searchBar;
    this.snackbarOffline = snackbarOffline;
    // Registers the included binding as contained so its rebinds go through this binding; it needs
    // the field assigned on the line before.
    setContainedBinding(this.snackbarOffline);
    this.vwLineview = vwLineview;
  }

  @NonNull
  public static CommonNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonNewsListBinding>inflateInternal(inflater, R.layout.common_news_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonNewsListBinding>inflateInternal(inflater, R.layout.common_news_list, null, false, component);
  }

  public static CommonNewsListBinding bind(@NonNull View view) {
    // Uses the default component, like the three-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonNewsListBinding)bind(component, view, R.layout.common_news_list);
  }
}
