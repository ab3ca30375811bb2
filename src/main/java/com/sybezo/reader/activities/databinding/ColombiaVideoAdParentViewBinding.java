/*
 * Gives typed access to the colombia_video_ad_parent_view layout, whose only named view is
 * containerVideoAd, a FrameLayout. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.colombia_video_ad_parent_view, and the bind overloads pass the same id to
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * ColombiaVideoAdParentViewBindingImpl takes containerVideoAd from slot 0 of its mapped array,
 * which is the layout root.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class ColombiaVideoAdParentViewBinding extends ViewDataBinding {
  /**
   * The same object as the binding's root view, because the Impl maps it from slot 0.
   */
  @NonNull
  public final FrameLayout containerVideoAd;

  protected ColombiaVideoAdParentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerVideoAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoAd = containerVideoAd;
  }

  @NonNull
  public static ColombiaVideoAdParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColombiaVideoAdParentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters from a container are not
    // applied until the root is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColombiaVideoAdParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColombiaVideoAdParentViewBinding>inflateInternal(inflater, R.layout.colombia_video_ad_parent_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ColombiaVideoAdParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ColombiaVideoAdParentViewBinding>inflateInternal(inflater, R.layout.colombia_video_ad_parent_view, null, false, component);
  }

  public static ColombiaVideoAdParentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColombiaVideoAdParentViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The untyped result of ViewDataBinding.bind is cast to this type.
    return (ColombiaVideoAdParentViewBinding)bind(component, view, R.layout.colombia_video_ad_parent_view);
  }
}
