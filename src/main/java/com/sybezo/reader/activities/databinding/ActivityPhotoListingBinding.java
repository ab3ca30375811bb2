/*
 * Exposes the photo listing layout as a typed object whose one field is its FrameLayout container,
 * and offers two ways to obtain it: inflate a new view tree or bind an existing one. Every
 * overload ends at a single library call that looks up the layout resource and returns the binding
 * for it. The overloads without a component argument fill in the app-wide default component.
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

public abstract class ActivityPhotoListingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainerList;

  /**
   * Called by the concrete subclass with the view it found for the container; the field is final,
   * so it keeps that view for the life of the binding.
   */
  protected ActivityPhotoListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainerList = flContainerList;
  }

  @NonNull
  public static ActivityPhotoListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * 
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityPhotoListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the photo listing layout and returns its binding, attaching the new tree to root
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_photo_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * 
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityPhotoListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityPhotoListingBinding>inflateInternal(inflater, R.layout.activity_photo_listing, null, false, component);
  }

  public static ActivityPhotoListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * 
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityPhotoListingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the photo listing layout.
    return (ActivityPhotoListingBinding)bind(component, view, R.layout.activity_photo_listing);
  }
}
