/*
 * Exposes the views of the view_election_exit_poll_pie layout as typed final fields, with static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_election_exit_poll_pie. The object returned is the concrete subclass, which fills
 * these fields once through the protected constructor; callers then only read them.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.election.customchart.CustomPieChart;

public abstract class ViewElectionExitPollPieBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout legendView;

  @NonNull
  public final CustomPieChart pieChart;

  @NonNull
  public final RelativeLayout pieLayout;

  @NonNull
  public final RelativeLayout rlPieChart;

  @NonNull
  public final FrameLayout rootLayoutExitPoll;

  @NonNull
  public final TabLayout tabs;

  /**
   * Only subclasses call this, handing over views already found in the inflated tree; each field
   * is set once and marked non-null, so real views must arrive in exactly this parameter order.
   */
  protected ViewElectionExitPollPieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout legendView, CustomPieChart pieChart, RelativeLayout pieLayout,
      RelativeLayout rlPieChart, FrameLayout rootLayoutExitPoll, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendView = legendView;
    this.pieChart = pieChart;
    this.pieLayout = pieLayout;
    this.rlPieChart = rlPieChart;
    this.rootLayoutExitPoll = rootLayoutExitPoll;
    this.tabs = tabs;
  }

  @NonNull
  public static ViewElectionExitPollPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewElectionExitPollPieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a container are not applied to the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewElectionExitPollPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not yet added to it.
    return ViewDataBinding.<ViewElectionExitPollPieBinding>inflateInternal(inflater, R.layout.view_election_exit_poll_pie, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewElectionExitPollPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewElectionExitPollPieBinding>inflateInternal(inflater, R.layout.view_election_exit_poll_pie, null, false, component);
  }

  public static ViewElectionExitPollPieBinding bind(@NonNull View view) {
    // Delegates to the component overload with the default component, as the inflate variants do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewElectionExitPollPieBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view from this layout back to its binding; the cast holds because the
    // layout id selects this binding type.
    return (ViewElectionExitPollPieBinding)bind(component, view, R.layout.view_election_exit_poll_pie);
  }
}
