/*
 * Gives typed access to the two views of the photo loading layout, the root LinearLayout and an
 * ImageView. Static factories inflate R.layout.loading_photo_layout or attach to an existing tree.
 * The short overloads use the default binding component and forward to the component-taking
 * overloads, whose result is cast to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class LoadingPhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNoImage;

  /**
   * The root of the layout, taken from slot 0 by the implementation.
   */
  @NonNull
  public final LinearLayout llPhotoLoading;

  protected LoadingPhotoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNoImage, LinearLayout llPhotoLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoImage = imgNoImage;
    this.llPhotoLoading = llPhotoLoading;
  }

  @NonNull
  public static LoadingPhotoLayoutBinding bind(@NonNull View view) {
    // Expects the root view of a loading_photo_layout tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true also adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingPhotoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works for the implementation registered under this layout id.
    return (LoadingPhotoLayoutBinding)bind(component, view, R.layout.loading_photo_layout);
  }

  @Deprecated
  @NonNull
  public static LoadingPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoadingPhotoLayoutBinding)inflateInternal(inflater, R.layout.loading_photo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached layout; the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's own layout parameters are not applied.
    return (LoadingPhotoLayoutBinding)inflateInternal(inflater, R.layout.loading_photo_layout, null, false, component);
  }
}
