/*
 * Gives typed access to the nine id-bearing views of the net promoter score layout, and either
 * inflates R.layout.net_promotor_score_view or wraps a view already inflated from it. Only crbNps,
 * ivIcon and tvNpsComments are typed as specific widgets. The other six fields are plain View, so
 * a caller that needs widget methods on them must cast. Every inflate and bind overload forwards
 * to ViewDataBinding. The non-deprecated ones add DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.ClickableTextView;
import com.sybezo.reader.app.features.nps.CustomRatingBar;

/**
 * Binding class generated from the layout net_promotor_score_view.xml: one field for each view with an id.
 */
public abstract class NetPromotorScoreViewBinding extends ViewDataBinding {
  /**
   * Typed as CustomRatingBar, so its own methods are reachable without a cast.
   */
  @NonNull
  public final CustomRatingBar crbNps;
  /**
   * One of only two fields typed as a specific platform widget.
   */
  @NonNull
  public final ImageView ivIcon;
  /**
   * Declared as a plain View. Anything beyond View methods, such as click listeners, works
   * directly, but widget-specific calls need a cast.
   */
  @NonNull
  public final View ivTopWidgetClose;
  @NonNull
  public final View llTopLayout;
  @NonNull
  public final View rlNpsRating;
  /**
   * rlNpsRating and rlNpsResult are separate views, so showing one of them does not hide the
   * other.
   */
  @NonNull
  public final View rlNpsResult;
  @NonNull
  public final View tvNpsChangeRating;
  /**
   * Typed as ClickableTextView rather than View, which exposes that class's methods to the caller.
   */
  @NonNull
  public final ClickableTextView tvNpsComments;
  @NonNull
  public final View tvNpsSubmit;

  /**
   * The parameters must follow the same order as the fields. The subclass supplies them by array
   * slot, so a swapped argument would put the wrong view in a field without any compile error,
   * because most of these parameters share the type View.
   */
  protected NetPromotorScoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRatingBar crbNps, ImageView ivIcon, View ivTopWidgetClose, View llTopLayout, View rlNpsRating, View rlNpsResult, View tvNpsChangeRating, ClickableTextView tvNpsComments, View tvNpsSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crbNps = crbNps;
    this.ivIcon = ivIcon;
    this.ivTopWidgetClose = ivTopWidgetClose;
    this.llTopLayout = llTopLayout;
    this.rlNpsRating = rlNpsRating;
    this.rlNpsResult = rlNpsResult;
    this.tvNpsChangeRating = tvNpsChangeRating;
    this.tvNpsComments = tvNpsComments;
    this.tvNpsSubmit = tvNpsSubmit;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root straight away.
   */
  @NonNull
  public static NetPromotorScoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation ends here, with the layout id fixed to this class.
   */
  @NonNull
  @Deprecated
  public static NetPromotorScoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NetPromotorScoreViewBinding>inflateInternal(inflater, R.layout.net_promotor_score_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The caller places getRoot() into the hierarchy.
   */
  @NonNull
  public static NetPromotorScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses null for the parent and false for attaching, with the component given by the caller.
   */
  @NonNull
  @Deprecated
  public static NetPromotorScoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NetPromotorScoreViewBinding>inflateInternal(inflater, R.layout.net_promotor_score_view, null, false, component);
  }

  /**
   * For a view that already exists from this layout, for example one inflated by an enclosing
   * layout.
   */
  public static NetPromotorScoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from R.layout.net_promotor_score_view.
   */
  @Deprecated
  public static NetPromotorScoreViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NetPromotorScoreViewBinding) bind(component, view, R.layout.net_promotor_score_view);
  }
}
