/*
 * Exposes the eighteen views of view_showcase_item that have ids as public final fields: a
 * TOIGestureImageView, a TOIAdView, five ImageViews, four TextViews and the layouts that enclose
 * them. The protected constructor stores all eighteen in one fixed parameter order. Callers get an
 * instance by inflating the layout through an inflate overload or by wrapping an inflated root
 * with bind. Overloads without a component supply DataBindingUtil's default component and forward
 * to the deprecated variants.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.TOIGestureImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;

/**
 * Binding class generated from the layout view_showcase_item.xml: one field for each view with an id.
 */
public abstract class ViewShowcaseItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;
  @NonNull
  public final FrameLayout flShowcaseParent;
  @NonNull
  public final ImageView imgNoImage;
  @NonNull
  public final ImageView ivClosePhoto;
  @NonNull
  public final ImageView ivPhotoSave;
  @NonNull
  public final ImageView ivPhotoShare;
  @NonNull
  public final ImageView ivVideoIconPg;
  @NonNull
  public final LinearLayout llRetryContainer;
  @NonNull
  public final LinearLayout llSlideshowOption;
  /**
   * A ScrollView takes a single direct child, so any content added here must go inside that child.
   */
  @NonNull
  public final ScrollView parentScrollText;
  @NonNull
  public final RelativeLayout rlContainerBottom;
  @NonNull
  public final RelativeLayout rlShowcaseCountDesc;
  @NonNull
  public final TOIGestureImageView tgivShowcaseImage;
  /**
   * The TOIAdView type must match the class the layout uses for this id.
   */
  @NonNull
  public final TOIAdView toiAdView;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvPhotoAuthor;
  @NonNull
  public final TextView tvShowcaseImageDesc;
  @NonNull
  public final TextView tvShowcaseImageHeadline;

  /**
   * Takes eighteen views in the alphabetical order of the fields. A subclass must pass the mapped
   * slots in exactly this order, because the types alone would not catch a swap between views of
   * the same type, such as the five ImageViews or the four TextViews.
   */
  protected ViewShowcaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, FrameLayout flShowcaseParent, ImageView imgNoImage, ImageView ivClosePhoto, ImageView ivPhotoSave, ImageView ivPhotoShare, ImageView ivVideoIconPg, LinearLayout llRetryContainer, LinearLayout llSlideshowOption, ScrollView parentScrollText, RelativeLayout rlContainerBottom, RelativeLayout rlShowcaseCountDesc, TOIGestureImageView tgivShowcaseImage, TOIAdView toiAdView, TextView tvCount, TextView tvPhotoAuthor, TextView tvShowcaseImageDesc, TextView tvShowcaseImageHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flShowcaseParent = flShowcaseParent;
    this.imgNoImage = imgNoImage;
    this.ivClosePhoto = ivClosePhoto;
    this.ivPhotoSave = ivPhotoSave;
    this.ivPhotoShare = ivPhotoShare;
    this.ivVideoIconPg = ivVideoIconPg;
    this.llRetryContainer = llRetryContainer;
    this.llSlideshowOption = llSlideshowOption;
    this.parentScrollText = parentScrollText;
    this.rlContainerBottom = rlContainerBottom;
    this.rlShowcaseCountDesc = rlShowcaseCountDesc;
    this.tgivShowcaseImage = tgivShowcaseImage;
    this.toiAdView = toiAdView;
    this.tvCount = tvCount;
    this.tvPhotoAuthor = tvPhotoAuthor;
    this.tvShowcaseImageDesc = tvShowcaseImageDesc;
    this.tvShowcaseImageHeadline = tvShowcaseImageHeadline;
  }

  @NonNull
  public static ViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; when attachToRoot is false, the parent only supplies layout
    // parameters.
    return ViewDataBinding.<ViewShowcaseItemBinding>inflateInternal(inflater, R.layout.view_showcase_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root comes back detached, with no layout parameters from
    // a parent.
    return ViewDataBinding.<ViewShowcaseItemBinding>inflateInternal(inflater, R.layout.view_showcase_item, null, false, component);
  }

  public static ViewShowcaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewShowcaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view, so the view should be a root inflated from
    // view_showcase_item.
    return (ViewShowcaseItemBinding) bind(component, view, R.layout.view_showcase_item);
  }
}
