/*
 * Holds typed references to eight views of the colombia_video_ad_view layout: the root
 * ColombiaNativeVideoAdView, a RelativeLayout, an ImageView, three TextViews, a ColombiaVideoView
 * and a TOITextView. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with R.layout.colombia_video_ad_view,
 * using the default component when none is passed. ColombiaVideoAdViewBindingImpl fills every
 * field from the slot that its id map assigns.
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

import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.ColombiaVideoView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ColombiaVideoAdViewBinding extends ViewDataBinding {
  /**
   * The layout root, slot 0 in the Impl's mapped array; the other seven fields come from slots 1
   * to 7 through their view ids.
   */
  @NonNull
  public final ColombiaNativeVideoAdView colombiaNativeVideoAdView;

  @NonNull
  public final ColombiaVideoView cvvNativeVideoView;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final TextView nativeColomIcon;

  @NonNull
  public final RelativeLayout rlAdVideoLayout;

  @NonNull
  public final TOITextView tvAdAttributionText;

  @NonNull
  public final TextView tvVideoBody;

  @NonNull
  public final TextView tvVideoHeadline;

  /**
   * Parameters run in alphabetical order of the field names, not layout order, so the Impl passes
   * slots 0, 5, 2, 7, 1, 6, 4, 3 in that sequence to land each view in its matching field.
   */
  protected ColombiaVideoAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColombiaNativeVideoAdView colombiaNativeVideoAdView, ColombiaVideoView cvvNativeVideoView,
      ImageView ivVideoIcon, TextView nativeColomIcon, RelativeLayout rlAdVideoLayout,
      TOITextView tvAdAttributionText, TextView tvVideoBody, TextView tvVideoHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colombiaNativeVideoAdView = colombiaNativeVideoAdView;
    this.cvvNativeVideoView = cvvNativeVideoView;
    this.ivVideoIcon = ivVideoIcon;
    this.nativeColomIcon = nativeColomIcon;
    this.rlAdVideoLayout = rlAdVideoLayout;
    this.tvAdAttributionText = tvAdAttributionText;
    this.tvVideoBody = tvVideoBody;
    this.tvVideoHeadline = tvVideoHeadline;
  }

  @NonNull
  public static ColombiaVideoAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColombiaVideoAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColombiaVideoAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColombiaVideoAdViewBinding>inflateInternal(inflater, R.layout.colombia_video_ad_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ColombiaVideoAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the one-argument inflate but takes an explicit component; the root comes back
    // unattached.
    return ViewDataBinding.<ColombiaVideoAdViewBinding>inflateInternal(inflater, R.layout.colombia_video_ad_view, null, false, component);
  }

  public static ColombiaVideoAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColombiaVideoAdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped result of ViewDataBinding.bind is cast to this type.
    return (ColombiaVideoAdViewBinding)bind(component, view, R.layout.colombia_video_ad_view);
  }
}
