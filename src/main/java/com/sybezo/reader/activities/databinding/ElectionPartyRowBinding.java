/*
 * Gives the election party row layout a binding type holding its table row and five party views,
 * with static methods to inflate election_party_row or wrap an inflated one. A subclass fills the
 * final fields once through the protected constructor.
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

/**
 * Binding class generated from the layout election_party_row.xml: one field for each view with an id.
 */
public abstract class ElectionPartyRowBinding extends ViewDataBinding {
  /**
   * The five party handles are plain View, so callers cast them before using type-specific
   * methods.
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
  /**
   * tableRowParties is the only field with a specific widget type.
   */
  @NonNull
  public final TableRow tableRowParties;

  /**
   * Party views come before tableRowParties, following alphabetical field order rather than the
   * order in the layout.
   */
  protected ElectionPartyRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View party1, View party2, View party3, View party4, View party5, TableRow tableRowParties) {
    super(_bindingComponent, _root, _localFieldCount);
    this.party1 = party1;
    this.party2 = party2;
    this.party3 = party3;
    this.party4 = party4;
    this.party5 = party5;
    this.tableRowParties = tableRowParties;
  }

  @NonNull
  public static ElectionPartyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root as it is built.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElectionPartyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElectionPartyRowBinding>inflateInternal(inflater, R.layout.election_party_row, root, attachToRoot, component);
  }

  @NonNull
  public static ElectionPartyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElectionPartyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is returned detached.
    return ViewDataBinding.<ElectionPartyRowBinding>inflateInternal(inflater, R.layout.election_party_row, null, false, component);
  }

  public static ElectionPartyRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElectionPartyRowBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout makes this cast fail.
    return (ElectionPartyRowBinding) bind(component, view, R.layout.election_party_row);
  }
}
