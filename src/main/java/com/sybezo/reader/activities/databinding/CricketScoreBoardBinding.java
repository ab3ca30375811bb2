/*
 * Exposes the nine views of the cricket_score_board layout, root included, as final typed fields,
 * among them a CricketScorePager and two fields typed only as View. Both inflate and bind go
 * through ViewDataBinding with R.layout.cricket_score_board, which returns the implementing
 * binding, and that binding stores each view here once through the constructor. Nothing in the
 * class binds data, so callers set up the views themselves through these fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.cricket.CricketScorePager;

public abstract class CricketScoreBoardBinding extends ViewDataBinding {
  /**
   * The layout's root, a ConstraintLayout, filled from bindings slot 0.
   */
  @NonNull
  public final ConstraintLayout flTopParentWidget;

  @NonNull
  public final TOITextView headline;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View includedRefreshBackgroud;

  @NonNull
  public final View inclueLayoutCoachmark;

  @NonNull
  public final ImageView ivTopWidgetClose;

  @NonNull
  public final ImageView ivTopWidgetRefresh;

  /**
   * Typed as CricketScorePager, so the XML element must be that class or a subclass, or the cast
   * in the implementing class fails.
   */
  @NonNull
  public final CricketScorePager pgrCricket;

  @NonNull
  public final LinearLayout pinToNotification;

  @NonNull
  public final TOITextView pinToNotificationText;

  /**
   * Parameters arrive in field order and are stored as given; the implementing class passes 0 for
   * _localFieldCount because no observables are tracked.
   */
  protected CricketScoreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout flTopParentWidget, TOITextView headline, View includedRefreshBackgroud,
      View inclueLayoutCoachmark, ImageView ivTopWidgetClose, ImageView ivTopWidgetRefresh,
      CricketScorePager pgrCricket, LinearLayout pinToNotification,
      TOITextView pinToNotificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTopParentWidget = flTopParentWidget;
    this.headline = headline;
    this.includedRefreshBackgroud = includedRefreshBackgroud;
    this.inclueLayoutCoachmark = inclueLayoutCoachmark;
    this.ivTopWidgetClose = ivTopWidgetClose;
    this.ivTopWidgetRefresh = ivTopWidgetRefresh;
    this.pgrCricket = pgrCricket;
    this.pinToNotification = pinToNotification;
    this.pinToNotificationText = pinToNotificationText;
  }

  /**
   * With a null root nothing is attached, and the root's XML layout params are dropped.
   */
  @NonNull
  public static CricketScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CricketScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CricketScoreBoardBinding>inflateInternal(inflater, R.layout.cricket_score_board, root, attachToRoot, component);
  }

  @NonNull
  public static CricketScoreBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CricketScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CricketScoreBoardBinding>inflateInternal(inflater, R.layout.cricket_score_board, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of a cricket_score_board inflation.
   */
  @NonNull
  public static CricketScoreBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CricketScoreBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (CricketScoreBoardBinding)bind(component, view, R.layout.cricket_score_board);
  }
}
