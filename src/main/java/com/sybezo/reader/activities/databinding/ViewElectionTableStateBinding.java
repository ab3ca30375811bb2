/*
 * Exposes the five views of the view_election_table_state layout as typed final fields, with
 * static factories that inflate the layout or bind to a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_election_table_state, and the short overloads pass DataBindingUtil's default
 * component. The concrete subclass finds the views and hands them to the protected constructor,
 * which sets each field once.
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

public abstract class ViewElectionTableStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llState;

  /**
   * llStateSubItems is a separate LinearLayout from llState; the two share a type, so their
   * constructor positions must not be swapped.
   */
  @NonNull
  public final LinearLayout llStateSubItems;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TOITextView tvLw;

  @NonNull
  public final TOITextView tvState;

  /**
   * Two LinearLayouts and two TOITextViews sit among the parameters, so a swapped pair still
   * compiles but fills the wrong fields.
   */
  protected ViewElectionTableStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llState, LinearLayout llStateSubItems,
      RelativeLayout rlState, TOITextView tvLw, TOITextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llState = llState;
    this.llStateSubItems = llStateSubItems;
    this.rlState = rlState;
    this.tvLw = tvLw;
    this.tvState = tvState;
  }

  @NonNull
  public static ViewElectionTableStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewElectionTableStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters reach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewElectionTableStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<ViewElectionTableStateBinding>inflateInternal(inflater, R.layout.view_election_table_state, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewElectionTableStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ViewElectionTableStateBinding>inflateInternal(inflater, R.layout.view_election_table_state, null, false, component);
  }

  public static ViewElectionTableStateBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewElectionTableStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view from this layout back to its binding; the cast holds because the
    // layout id picks this binding type.
    return (ViewElectionTableStateBinding)bind(component, view, R.layout.view_election_table_state);
  }
}
