/*
 * Holds typed references to six views of cube_party_row: five fields typed as plain View and the
 * TableRow field. inflate and bind pass R.layout.cube_party_row to ViewDataBinding, which yields
 * the implementing binding, and that binding hands the views to the constructor here. The root
 * TableLayout has no field in this class.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class CubePartyRowBinding extends ViewDataBinding {
  /**
   * party1 to party5 are typed as View, so callers must cast to reach anything more specific.
   */
  @NonNull
  public final View party1;

  @NonNull
  public final View party2;

  @NonNull
  public final View party3;

  @NonNull
  public final View party4;

  @NonNull
  public final View party5;

  @NonNull
  public final TableRow tableRowParties;

  /**
   * Stores each argument unchanged; the order party1 to party5 and then the row must match the
   * implementing class's call.
   */
  protected CubePartyRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View party1, View party2, View party3, View party4, View party5, TableRow tableRowParties) {
    super(_bindingComponent, _root, _localFieldCount);
    this.party1 = party1;
    this.party2 = party2;
    this.party3 = party3;
    this.party4 = party4;
    this.party5 = party5;
    this.tableRowParties = tableRowParties;
  }

  /**
   * Inflates cube_party_row with the default component; getRoot() on the result is the
   * TableLayout.
   */
  @NonNull
  public static CubePartyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CubePartyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CubePartyRowBinding>inflateInternal(inflater, R.layout.cube_party_row, root, attachToRoot, component);
  }

  /**
   * Detached inflation: with no parent, layout params written on the root in XML are not applied.
   */
  @NonNull
  public static CubePartyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CubePartyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CubePartyRowBinding>inflateInternal(inflater, R.layout.cube_party_row, null, false, component);
  }

  /**
   * The view passed in must be the root of a cube_party_row inflation.
   */
  @NonNull
  public static CubePartyRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CubePartyRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (CubePartyRowBinding)bind(component, view, R.layout.cube_party_row);
  }
}
