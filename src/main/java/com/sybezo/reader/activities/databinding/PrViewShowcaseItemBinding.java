/*
 * Gives typed, final references to the views of the pr_view_showcase_item layout, so callers can
 * reach them without looking each one up by id. A concrete subclass supplies the views to the
 * protected constructor. Callers get an instance from the static inflate methods, which build a
 * new view tree from the layout, or from bind, which wraps a tree that already exists. Each short
 * overload fills in DataBindingUtil's default component and forwards to a deprecated overload that
 * takes the component explicitly. Those overloads reach ViewDataBinding's inflateInternal or bind
 * with the layout resource id.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.TOIGestureImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;

/**
 * Declares no binding variables of its own; the base class keeps the root view and the component,
 * and the subclass decides which mapped view lands in each field.
 */
public abstract class PrViewShowcaseItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each field keeps pointing
   * at the view the binding was built with for the binding's whole life.
   */
  @NonNull
  public final View divider;

  /**
   * Root of the layout; the subclass passes slot 0 of its mapped array here, so this is the same
   * view getRoot returns.
   */
  @NonNull
  public final RelativeLayout flShowcaseParent;

  @NonNull
  public final ImageView imgNoImage;

  @NonNull
  public final ImageView ivAnimPlay;

  @NonNull
  public final ImageView ivClosePhoto;

  @NonNull
  public final ImageView ivPhotoSave;

  @NonNull
  public final ImageView ivPhotoShare;

  @NonNull
  public final ImageView ivVideoIconPg;

  @NonNull
  public final LinearLayout llCaptionShow;

  @NonNull
  public final LinearLayout llPhotoCount;

  @NonNull
  public final LinearLayout llRetryContainer;

  @NonNull
  public final LinearLayout llSlideshowOption;

  @NonNull
  public final ProgressBar pbAnimation;

  @NonNull
  public final LinearLayout rlShowcaseCountDesc;

  @NonNull
  public final TOIGestureImageView tgivShowcaseImage;

  @NonNull
  public final TOIAdView toiAdView;

  @NonNull
  public final TOITextView tvCaptionShow;

  @NonNull
  public final TOITextView tvCount;

  @NonNull
  public final TextView tvPhotoAuthor;

  @NonNull
  public final TextView tvShowcaseImageDesc;

  @NonNull
  public final TextView tvShowcaseImageHeadline;

  @NonNull
  public final TOITextView tvTotalCount;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the view arguments come in
   * field-declaration order. Adding a view to the layout means adding a parameter here and a cast
   * in the matching position of the subclass's super call.
   */
  protected PrViewShowcaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RelativeLayout flShowcaseParent, ImageView imgNoImage, ImageView ivAnimPlay,
      ImageView ivClosePhoto, ImageView ivPhotoSave, ImageView ivPhotoShare,
      ImageView ivVideoIconPg, LinearLayout llCaptionShow, LinearLayout llPhotoCount,
      LinearLayout llRetryContainer, LinearLayout llSlideshowOption, ProgressBar pbAnimation,
      LinearLayout rlShowcaseCountDesc, TOIGestureImageView tgivShowcaseImage,
      TOIAdView toiAdView, TOITextView tvCaptionShow, TOITextView tvCount, TextView tvPhotoAuthor,
      TextView tvShowcaseImageDesc, TextView tvShowcaseImageHeadline, TOITextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flShowcaseParent = flShowcaseParent;
    this.imgNoImage = imgNoImage;
    this.ivAnimPlay = ivAnimPlay;
    this.ivClosePhoto = ivClosePhoto;
    this.ivPhotoSave = ivPhotoSave;
    this.ivPhotoShare = ivPhotoShare;
    this.ivVideoIconPg = ivVideoIconPg;
    this.llCaptionShow = llCaptionShow;
    this.llPhotoCount = llPhotoCount;
    this.llRetryContainer = llRetryContainer;
    this.llSlideshowOption = llSlideshowOption;
    this.pbAnimation = pbAnimation;
    this.rlShowcaseCountDesc = rlShowcaseCountDesc;
    this.tgivShowcaseImage = tgivShowcaseImage;
    this.toiAdView = toiAdView;
    this.tvCaptionShow = tvCaptionShow;
    this.tvCount = tvCount;
    this.tvPhotoAuthor = tvPhotoAuthor;
    this.tvShowcaseImageDesc = tvShowcaseImageDesc;
    this.tvShowcaseImageHeadline = tvShowcaseImageHeadline;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * When attachToRoot is true the new tree is added to root. When root is given but attachToRoot
   * is false, root only supplies layout parameters and the returned root view is not added to it.
   */
  @NonNull
  public static PrViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
   * until it is added to a parent.
   */
  @NonNull
  public static PrViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through unchanged to inflateInternal, which hands it to the new binding.
   */
  @Deprecated
  @NonNull
  public static PrViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrViewShowcaseItemBinding>inflateInternal(inflater, R.layout.pr_view_showcase_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrViewShowcaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrViewShowcaseItemBinding>inflateInternal(inflater, R.layout.pr_view_showcase_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree; the base-typed
   * result of ViewDataBinding.bind is cast to this class.
   */
  public static PrViewShowcaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrViewShowcaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrViewShowcaseItemBinding)bind(component, view, R.layout.pr_view_showcase_item);
  }
}
