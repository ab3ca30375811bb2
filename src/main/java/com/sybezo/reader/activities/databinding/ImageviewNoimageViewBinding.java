/*
 * Gives typed access to the twelve views of the imageview_noimage_view layout. Among them are a
 * RelativeLayout root held in llParallax, a TOIImageView16x9 image, icon ImageViews, caption and
 * text views, a main data LinearLayout and a CustomLinearLayoutLiveData container. Callers get
 * instances from the static bind and inflate overloads, where the short forms supply
 * DataBindingUtil's default component and forward to the forms that take one. Those forms pass the
 * layout resource to ViewDataBinding and cast the result, and the subclass constructor sets each
 * final field once.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.CustomLinearLayoutLiveData;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ImageviewNoimageViewBinding extends ViewDataBinding {
  @NonNull
  public final TOITextView captionText;

  @NonNull
  public final TextView dateFormat;

  /**
   * goodMorningText is a TOITextView here, while the market no-image binding types its field of
   * the same name as a plain TextView, so code that handles both must not assume the same class.
   */
  @NonNull
  public final TOITextView goodMorningText;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageZoom;

  @NonNull
  public final TOIImageView16x9 ivNewsdetail;

  @NonNull
  public final ImageView ivSldieShowIcon;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final CustomLinearLayoutLiveData llAdView;

  @NonNull
  public final LinearLayout llMainDataView;

  /**
   * Holds the root of the layout, a RelativeLayout, which the subclass fills from slot 0.
   */
  @NonNull
  public final RelativeLayout llParallax;

  @NonNull
  public final TextView tvBottom;

  /**
   * Arguments follow field-name order. A subclass that passes views in another order puts a view
   * into the wrong field, and the cast on each argument catches this only when the types differ.
   */
  protected ImageviewNoimageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TOITextView captionText, TextView dateFormat, TOITextView goodMorningText,
      ImageView imageDownload, ImageView imageZoom, TOIImageView16x9 ivNewsdetail,
      ImageView ivSldieShowIcon, ImageView ivVideoIcon, CustomLinearLayoutLiveData llAdView,
      LinearLayout llMainDataView, RelativeLayout llParallax, TextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.dateFormat = dateFormat;
    this.goodMorningText = goodMorningText;
    this.imageDownload = imageDownload;
    this.imageZoom = imageZoom;
    this.ivNewsdetail = ivNewsdetail;
    this.ivSldieShowIcon = ivSldieShowIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.llAdView = llAdView;
    this.llMainDataView = llMainDataView;
    this.llParallax = llParallax;
    this.tvBottom = tvBottom;
  }

  @NonNull
  public static ImageviewNoimageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageviewNoimageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageviewNoimageViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageviewNoimageViewBinding)bind(component, view, R.layout.imageview_noimage_view);
  }

  @Deprecated
  @NonNull
  public static ImageviewNoimageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (ImageviewNoimageViewBinding)inflateInternal(inflater, R.layout.imageview_noimage_view, container, attachToParent, component);
  }

  @NonNull
  public static ImageviewNoimageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageviewNoimageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Used when the caller has no parent: the root is inflated detached, with the given component.
    return (ImageviewNoimageViewBinding)inflateInternal(inflater, R.layout.imageview_noimage_view, null, false, component);
  }
}
