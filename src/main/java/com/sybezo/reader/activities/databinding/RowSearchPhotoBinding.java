/*
 * Gives a typed reference to the single thumbnail view of the row_search_photo layout. inflate
 * builds the tree from the layout, and bind wraps a tree built elsewhere. Both short forms add
 * DataBindingUtil's default component and forward to the deprecated overloads that call into
 * ViewDataBinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView4x3;
import com.sybezo.reader.activities.R;

public abstract class RowSearchPhotoBinding extends ViewDataBinding {

  /**
   * The only field; the root container is reached through getRoot.
   */
  @NonNull
  public final TOIImageView4x3 imageThumb;

  protected RowSearchPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TOIImageView4x3 imageThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageThumb = imageThumb;
  }

  /**
   * With attachToRoot true the new tree is added to root at once; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static RowSearchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowSearchPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSearchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSearchPhotoBinding>inflateInternal(inflater, R.layout.row_search_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowSearchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSearchPhotoBinding>inflateInternal(inflater, R.layout.row_search_photo, null, false, component);
  }

  /**
   * Expects a view inflated from row_search_photo; the result is cast to this type.
   */
  public static RowSearchPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSearchPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowSearchPhotoBinding)bind(component, view, R.layout.row_search_photo);
  }
}
