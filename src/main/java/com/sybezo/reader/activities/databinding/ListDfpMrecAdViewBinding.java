/*
 * Typed handle on the MREC ad list item: an icon image, two FrameLayouts (an ad container and a
 * parent frame) and a status TextView. The inflate overloads route to inflateInternal with
 * R.layout.list_dfp_mrec_ad_view, and the bind overloads wrap a view already inflated from it. The
 * short forms supply DataBindingUtil's default component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout list_dfp_mrec_ad_view.xml: one field for each view with an id.
 */
public abstract class ListDfpMrecAdViewBinding extends ViewDataBinding {
  @NonNull
  public final TOIImageView feedIconAd;
  /**
   * A FrameLayout that callers can add ad views into, since it is exposed as a ViewGroup subtype.
   */
  @NonNull
  public final FrameLayout llAdContainer;
  /**
   * A separate FrameLayout from the binding's root, which is the LinearLayout held by the
   * subclass.
   */
  @NonNull
  public final FrameLayout parentListDfpMrecAd;
  @NonNull
  public final TextView tvStatus;

  /**
   * The four views are final and set once from the mapped layout, so they cannot be swapped after
   * construction.
   */
  protected ListDfpMrecAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TOIImageView feedIconAd, FrameLayout llAdContainer, FrameLayout parentListDfpMrecAd, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedIconAd = feedIconAd;
    this.llAdContainer = llAdContainer;
    this.parentListDfpMrecAd = parentListDfpMrecAd;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ListDfpMrecAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDfpMrecAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root immediately, while false uses root only for layout
    // params.
    return ViewDataBinding.<ListDfpMrecAdViewBinding>inflateInternal(inflater, R.layout.list_dfp_mrec_ad_view, root, attachToRoot, component);
  }

  @NonNull
  public static ListDfpMrecAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDfpMrecAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent or layout params, leaving placement to the caller.
    return ViewDataBinding.<ListDfpMrecAdViewBinding>inflateInternal(inflater, R.layout.list_dfp_mrec_ad_view, null, false, component);
  }

  public static ListDfpMrecAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDfpMrecAdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from list_dfp_mrec_ad_view gives a binding of this type.
    return (ListDfpMrecAdViewBinding) bind(component, view, R.layout.list_dfp_mrec_ad_view);
  }
}
