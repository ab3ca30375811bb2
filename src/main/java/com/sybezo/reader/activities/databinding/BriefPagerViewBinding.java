/*
 * Abstract binding for the brief_pager_view layout. It holds final references to a vertical pager,
 * a swipe-refresh container, two progress bars, coach-mark and swipe-hint views, a section
 * container, and three nested bindings for included layouts. The static inflate and bind helpers
 * all name the brief_pager_view layout id and defer to ViewDataBinding, which produces the
 * concrete subclass. Overloads without a component pass DataBindingUtil's default one. The
 * constructor registers each nested binding with setContainedBinding so that the parent can drive
 * its rebinds.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.controls.custompager.vertical.CustomVerticalViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.news.CoachMarkNewsViewVertical;

public abstract class BriefPagerViewBinding extends ViewDataBinding {
  @NonNull
  public final CoachMarkNewsViewVertical coachMarkVertical;

  @NonNull
  public final LinearLayout containerSections;

  @NonNull
  public final OfflineViewLayoutBinding includedOne;

  @NonNull
  public final FeedFailLayoutBinding includedThree;

  @NonNull
  public final CustomSnackbarBriefReloadBinding includedTwo;

  @NonNull
  public final TextView lable;

  @NonNull
  public final ProgressBar listProgressBar;

  @NonNull
  public final ProgressBar paginationProgressBar;

  @NonNull
  public final ImageView swipeArrow;

  @NonNull
  public final ImageView swipeHand;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final CustomVerticalViewPager viewPager;

  /**
   * Subclasses pass views taken from their mapped bindings array. _localFieldCount sets how many
   * observable slots the base reserves, and the pager implementation passes three, one per
   * included binding.
   */
  protected BriefPagerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoachMarkNewsViewVertical coachMarkVertical, LinearLayout containerSections,
      OfflineViewLayoutBinding includedOne, FeedFailLayoutBinding includedThree,
      CustomSnackbarBriefReloadBinding includedTwo, TextView lable, ProgressBar listProgressBar,
      ProgressBar paginationProgressBar, ImageView swipeArrow, ImageView swipeHand,
      SwipeRefreshLayout swiperefresh, CustomVerticalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachMarkVertical = coachMarkVertical;
    this.containerSections = containerSections;
    this.includedOne = includedOne;
    // setContainedBinding runs after each assignment because it is handed the field that was just
    // set. The same order is repeated for includedThree and includedTwo.
    setContainedBinding(this.includedOne);
    this.includedThree = includedThree;
    setContainedBinding(this.includedThree);
    this.includedTwo = includedTwo;
    setContainedBinding(this.includedTwo);
    this.lable = lable;
    this.listProgressBar = listProgressBar;
    this.paginationProgressBar = paginationProgressBar;
    this.swipeArrow = swipeArrow;
    this.swipeHand = swipeHand;
    this.swiperefresh = swiperefresh;
    this.viewPager = viewPager;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, with the default binding
   * component.
   */
  @NonNull
  public static BriefPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The form taking an explicit component is deprecated, and the non-deprecated overloads route
   * through it. It passes the layout id and the component to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static BriefPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BriefPagerViewBinding>inflateInternal(inflater, R.layout.brief_pager_view, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is not attached and the caller must add it to a
   * view group.
   */
  @NonNull
  public static BriefPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BriefPagerViewBinding>inflateInternal(inflater, R.layout.brief_pager_view, null, false, bindingComponent);
  }

  /**
   * Wraps an already-inflated brief_pager_view tree instead of inflating a new one.
   */
  public static BriefPagerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BriefPagerViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (BriefPagerViewBinding)bind(bindingComponent, view, R.layout.brief_pager_view);
  }
}
