/*
 * Exposes the twenty-one views of the view_election_pie layout as typed final fields and offers
 * static factories that inflate that layout or bind to a view already inflated from it. All
 * factory paths end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_election_pie, and the overloads without a component pass DataBindingUtil's
 * default. The concrete subclass locates the views and passes them to the protected constructor,
 * which assigns each field once; callers then read the fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.tabs.TabLayout;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.election.customchart.CustomPieChart;

public abstract class ViewElectionPieBinding extends ViewDataBinding {
  /**
   * barrier1, barrier2, barrier3, guidelineMid and marginSpacer are layout helpers in the tree;
   * they are exposed like the other fields though they draw no content.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutSource;

  @NonNull
  public final LinearLayout legendView;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final CustomPieChart pieChart;

  /**
   * Unlike the exit poll pie layout, pieLayout here is a ConstraintLayout, which the Barrier and
   * Guideline views need as their parent.
   */
  @NonNull
  public final ConstraintLayout pieLayout;

  @NonNull
  public final RelativeLayout rlPieChart;

  @NonNull
  public final FrameLayout rootLayoutPie;

  @NonNull
  public final TableLayout tableContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ToggleButton tbtnAlliance;

  @NonNull
  public final ToggleButton tbtnParty;

  @NonNull
  public final TOITextView tvCta1;

  @NonNull
  public final TOITextView tvCta2;

  @NonNull
  public final TOITextView tvDataSource;

  @NonNull
  public final TOITextView tvSource;

  /**
   * Parameters follow the field names in alphabetical order; several share a type (three Barriers,
   * three LinearLayouts, two ToggleButtons, four TOITextViews), so a swapped argument still
   * compiles but fills the wrong field.
   */
  protected ViewElectionPieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, Barrier barrier2, Barrier barrier3, Guideline guidelineMid, ImageView ivMore,
      LinearLayout layoutSource, LinearLayout legendView, LinearLayout llButtons, Space marginSpacer,
      CustomPieChart pieChart, ConstraintLayout pieLayout, RelativeLayout rlPieChart,
      FrameLayout rootLayoutPie, TableLayout tableContainer, TabLayout tabs,
      ToggleButton tbtnAlliance, ToggleButton tbtnParty, TOITextView tvCta1, TOITextView tvCta2,
      TOITextView tvDataSource, TOITextView tvSource) {
    // Passes the binding component, root view and local field count up before any field is set;
    // fields are assigned only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.guidelineMid = guidelineMid;
    this.ivMore = ivMore;
    this.layoutSource = layoutSource;
    this.legendView = legendView;
    this.llButtons = llButtons;
    this.marginSpacer = marginSpacer;
    this.pieChart = pieChart;
    this.pieLayout = pieLayout;
    this.rlPieChart = rlPieChart;
    this.rootLayoutPie = rootLayoutPie;
    this.tableContainer = tableContainer;
    this.tabs = tabs;
    this.tbtnAlliance = tbtnAlliance;
    this.tbtnParty = tbtnParty;
    this.tvCta1 = tvCta1;
    this.tvCta2 = tvCta2;
    this.tvDataSource = tvDataSource;
    this.tvSource = tvSource;
  }

  @NonNull
  public static ViewElectionPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewElectionPieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewElectionPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not yet added to it.
    return ViewDataBinding.<ViewElectionPieBinding>inflateInternal(inflater, R.layout.view_election_pie, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewElectionPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ViewElectionPieBinding>inflateInternal(inflater, R.layout.view_election_pie, null, false, component);
  }

  public static ViewElectionPieBinding bind(@NonNull View view) {
    // Delegates with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewElectionPieBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view from this layout back to its binding; the cast holds because the
    // layout id picks this binding type.
    return (ViewElectionPieBinding)bind(component, view, R.layout.view_election_pie);
  }
}
