/*
 * Implements the party-row binding by collecting seven slots with mapBindings: the TableLayout
 * root in slot 0, the TableRow in slot 1 and five views in slots 2–6. Only slots 2–6 are located
 * through sViewsWithIds; the root and the row have no entry there, and their lookup tags are
 * cleared once they are found. The dirty flags only record that a pass is owed, and
 * executeBindings changes no view.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CubePartyRowBindingImpl extends CubePartyRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 2 because slot 0 belongs to the root and slot 1 to the row, which has no
    // entry here.
    sViewsWithIds.put(R.id.party1, 2);
    sViewsWithIds.put(R.id.party2, 3);
    sViewsWithIds.put(R.id.party3, 4);
    sViewsWithIds.put(R.id.party4, 5);
    sViewsWithIds.put(R.id.party5, 6);
  }
  private long mDirtyFlags = -1L;
  /**
   * Kept only here because the base class has no field for the root TableLayout.
   */
  @NonNull
  private final TableLayout mboundView0;

  public CubePartyRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root, the row and the five party views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CubePartyRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TableRow) bindings[1]
        );
    // A root that is not a TableLayout fails this cast.
    this.mboundView0 = (android.widget.TableLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root and the row were both found by tag; clearing those tags frees them for other use.
    this.tableRowParties.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
