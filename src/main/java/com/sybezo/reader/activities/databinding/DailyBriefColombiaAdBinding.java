/*
 * Gives typed access to the six views of the daily_brief_colombia_ad layout: an AdView, two
 * LinearLayouts and three TOITextView fields for the sponsor name, ad title and ad content.
 * Instances come either from inflating the layout through an inflate overload or from bind on an
 * already inflated view. Every overload ends in a data binding library call keyed by the layout
 * id, which returns the concrete binding. The view fields are assigned once in the constructor and
 * never reassigned.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.colombia.android.service.AdView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class DailyBriefColombiaAdBinding extends ViewDataBinding {

  @NonNull
  public final AdView dbColomNative;

  @NonNull
  public final LinearLayout llColomMainLayout;

  @NonNull
  public final LinearLayout llSponsered;

  @NonNull
  public final TOITextView sponseredName;

  @NonNull
  public final TOITextView tvAdContent;

  @NonNull
  public final TOITextView tvAdTitle;

  /**
   * Receives the views already located by the concrete subclass, in parameter order.
   * _localFieldCount goes to the base class, which uses it to size its observable-field tracking.
   */
  protected DailyBriefColombiaAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView dbColomNative, LinearLayout llColomMainLayout, LinearLayout llSponsered,
      TOITextView sponseredName, TOITextView tvAdContent, TOITextView tvAdTitle) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.dbColomNative = dbColomNative;
    this.llColomMainLayout = llColomMainLayout;
    this.llSponsered = llSponsered;
    this.sponseredName = sponseredName;
    this.tvAdContent = tvAdContent;
    this.tvAdTitle = tvAdTitle;
  }

  /**
   * When attachToRoot is true the inflated tree is attached to root; when it is false, root only
   * supplies layout parameters. The default component is used, which is null unless one was set
   * through DataBindingUtil.
   */
  @NonNull
  public static DailyBriefColombiaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters until it is
   * added to a ViewGroup.
   */
  @NonNull
  public static DailyBriefColombiaAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyBriefColombiaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads inflate the same layout id. The component only affects binding
    // adapters, not which views exist.
    return ViewDataBinding.<DailyBriefColombiaAdBinding>inflateInternal(inflater, R.layout.daily_brief_colombia_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DailyBriefColombiaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DailyBriefColombiaAdBinding>inflateInternal(inflater, R.layout.daily_brief_colombia_ad, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout rather than inflating a new one. The cast in the
   * component overload relies on this layout id mapping to this binding type.
   */
  public static DailyBriefColombiaAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyBriefColombiaAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DailyBriefColombiaAdBinding)bind(component, view, R.layout.daily_brief_colombia_ad);
  }
}
