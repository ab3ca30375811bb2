/*
 * Exposes the nine views of the imageview_market_noimage layout as final typed fields: the
 * RelativeLayout root, a TOIImageView32x12 image, four ImageView icons and three TextViews.
 * Callers get an instance through the static bind and inflate overloads. The overloads without a
 * component argument pass the default binding component to the ones that take it, which give the
 * layout resource to ViewDataBinding and cast the returned binding to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView32x12;
import com.sybezo.reader.activities.R;

public abstract class ImageviewMarketNoimageBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateFormat;

  @NonNull
  public final TextView goodMorningText;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageZoom;

  @NonNull
  public final TOIImageView32x12 ivNewsdetail;

  @NonNull
  public final ImageView ivSldieShowIcon;

  @NonNull
  public final ImageView ivVideoIcon;

  /**
   * This is the root of the layout; the subclass fills it from slot 0 of the mapped views, not
   * from an id entry.
   */
  @NonNull
  public final RelativeLayout rlMarketMain;

  @NonNull
  public final TextView tvBottom;

  /**
   * Parameters come in field-name order, not in slot order, so a subclass must match each argument
   * to the right view.
   */
  protected ImageviewMarketNoimageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateFormat, TextView goodMorningText, ImageView imageDownload,
      ImageView imageZoom, TOIImageView32x12 ivNewsdetail, ImageView ivSldieShowIcon,
      ImageView ivVideoIcon, RelativeLayout rlMarketMain, TextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateFormat = dateFormat;
    this.goodMorningText = goodMorningText;
    this.imageDownload = imageDownload;
    this.imageZoom = imageZoom;
    this.ivNewsdetail = ivNewsdetail;
    this.ivSldieShowIcon = ivSldieShowIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.rlMarketMain = rlMarketMain;
    this.tvBottom = tvBottom;
  }

  @NonNull
  public static ImageviewMarketNoimageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageviewMarketNoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageviewMarketNoimageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against R.layout.imageview_market_noimage, so the view passed in must be the root of
    // that layout.
    return (ImageviewMarketNoimageBinding)bind(component, view, R.layout.imageview_market_noimage);
  }

  @Deprecated
  @NonNull
  public static ImageviewMarketNoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (ImageviewMarketNoimageBinding)inflateInternal(inflater, R.layout.imageview_market_noimage, container, attachToParent, component);
  }

  @NonNull
  public static ImageviewMarketNoimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageviewMarketNoimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and the view stays detached.
    return (ImageviewMarketNoimageBinding)inflateInternal(inflater, R.layout.imageview_market_noimage, null, false, component);
  }
}
