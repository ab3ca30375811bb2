/*
 * Exposes the two text views of the view_election_table_state_sub_item layout, tvName and tvSeat,
 * as typed final fields. Static factories either inflate that layout through
 * ViewDataBinding.inflateInternal or attach to a view already inflated from it through
 * ViewDataBinding.bind, both keyed by R.layout.view_election_table_state_sub_item. A subclass
 * passes the found views to the protected constructor, which sets each field once.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ViewElectionTableStateSubItemBinding extends ViewDataBinding {
  @NonNull
  public final TOITextView tvName;

  @NonNull
  public final TOITextView tvSeat;

  /**
   * Both parameters are TOITextViews, so swapping them compiles but puts the name view into
   * tvSeat.
   */
  protected ViewElectionTableStateSubItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TOITextView tvName, TOITextView tvSeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvSeat = tvSeat;
  }

  @NonNull
  public static ViewElectionTableStateSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewElectionTableStateSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters reach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewElectionTableStateSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<ViewElectionTableStateSubItemBinding>inflateInternal(inflater, R.layout.view_election_table_state_sub_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewElectionTableStateSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ViewElectionTableStateSubItemBinding>inflateInternal(inflater, R.layout.view_election_table_state_sub_item, null, false, component);
  }

  public static ViewElectionTableStateSubItemBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewElectionTableStateSubItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps an existing view from this layout back to its binding; the cast holds because the
    // layout id picks this binding type.
    return (ViewElectionTableStateSubItemBinding)bind(component, view, R.layout.view_election_table_state_sub_item);
  }
}
