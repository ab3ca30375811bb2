/*
 * Abstract binding for budget_data_pager. It exposes a CustomViewPager, two ImageViews (ivMoveLeft
 * and ivMoveRight), a header LinearLayout, a RelativeLayout and three TOITextView labels. The
 * constructor first sets up the base with the component, root and field count, then stores the
 * views supplied by a concrete subclass. The static inflate and bind overloads name this layout id
 * and pass through to ViewDataBinding, adding DataBindingUtil's default component when the caller
 * gives none.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class BudgetDataPagerBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager cvpBudget;

  @NonNull
  public final ImageView ivMoveLeft;

  @NonNull
  public final ImageView ivMoveRight;

  @NonNull
  public final LinearLayout llBudgetHeader;

  @NonNull
  public final RelativeLayout rlPager;

  @NonNull
  public final TOITextView tvAndSign;

  @NonNull
  public final TOITextView tvHeadRight;

  @NonNull
  public final TOITextView tvLeftHead;

  /**
   * The view parameters follow the field names in alphabetical order, not the order of the layout,
   * so a subclass must pass its views in that order.
   */
  protected BudgetDataPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager cvpBudget, ImageView ivMoveLeft, ImageView ivMoveRight,
      LinearLayout llBudgetHeader, RelativeLayout rlPager, TOITextView tvAndSign,
      TOITextView tvHeadRight, TOITextView tvLeftHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvpBudget = cvpBudget;
    this.ivMoveLeft = ivMoveLeft;
    this.ivMoveRight = ivMoveRight;
    this.llBudgetHeader = llBudgetHeader;
    this.rlPager = rlPager;
    this.tvAndSign = tvAndSign;
    this.tvHeadRight = tvHeadRight;
    this.tvLeftHead = tvLeftHead;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static BudgetDataPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BudgetDataPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BudgetDataPagerBinding>inflateInternal(inflater, R.layout.budget_data_pager, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is unattached and the caller must add it.
   */
  @NonNull
  public static BudgetDataPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BudgetDataPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BudgetDataPagerBinding>inflateInternal(inflater, R.layout.budget_data_pager, null, false, bindingComponent);
  }

  /**
   * Wraps an existing budget_data_pager view tree instead of inflating a new one.
   */
  public static BudgetDataPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component directly and casts whatever the base bind returns to
   * this type.
   */
  @Deprecated
  public static BudgetDataPagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (BudgetDataPagerBinding)bind(bindingComponent, view, R.layout.budget_data_pager);
  }
}
