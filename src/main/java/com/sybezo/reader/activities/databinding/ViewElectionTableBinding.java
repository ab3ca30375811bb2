/*
 * Exposes the four views of the view_election_table layout as typed final fields and provides
 * static factories that inflate the layout or bind to an already inflated view. Each factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_election_table;
 * overloads without a component use DataBindingUtil's default. The concrete subclass finds the
 * views and passes them to the protected constructor, which sets each field once.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ViewElectionTableBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStates;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final LinearLayout rootLayoutElectionTable;

  @NonNull
  public final TOITextView tvLeads;

  /**
   * The parameter order is fixed; llStates and rootLayoutElectionTable are both LinearLayouts, so
   * swapping them compiles but fills the wrong fields.
   */
  protected ViewElectionTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llStates, RelativeLayout rlFilter, LinearLayout rootLayoutElectionTable,
      TOITextView tvLeads) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStates = llStates;
    this.rlFilter = rlFilter;
    this.rootLayoutElectionTable = rootLayoutElectionTable;
    this.tvLeads = tvLeads;
  }

  @NonNull
  public static ViewElectionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewElectionTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters reach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewElectionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<ViewElectionTableBinding>inflateInternal(inflater, R.layout.view_election_table, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewElectionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ViewElectionTableBinding>inflateInternal(inflater, R.layout.view_election_table, null, false, component);
  }

  public static ViewElectionTableBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewElectionTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view from this layout back to its binding; the cast holds because the
    // layout id picks this binding type.
    return (ViewElectionTableBinding)bind(component, view, R.layout.view_election_table);
  }
}
