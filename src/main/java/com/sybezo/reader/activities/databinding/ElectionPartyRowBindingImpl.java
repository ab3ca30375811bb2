/*
 * Binds the election party row. mapBindings walks the inflated TableLayout once and fills seven
 * slots by the id table. The constructor passes slots 1 to 6 to the parent and keeps slot 0 as the
 * root. The dirty flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout election_party_row.xml.
 */
public class ElectionPartyRowBindingImpl extends ElectionPartyRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // table_row_parties takes slot 1, and party1 to party5 take slots 2 to 6.
    sViewsWithIds.put(R.id.table_row_parties, 1);
    sViewsWithIds.put(R.id.party1, 2);
    sViewsWithIds.put(R.id.party2, 3);
    sViewsWithIds.put(R.id.party3, 4);
    sViewsWithIds.put(R.id.party4, 5);
    sViewsWithIds.put(R.id.party5, 6);
  }

  @NonNull
  private final TableLayout mboundView0;

  public ElectionPartyRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ElectionPartyRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent parameters are in field order, so party1 gets slot 2, and tableRowParties, listed
    // last, gets slot 1.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TableRow) bindings[1]
        );
    // The root of this layout is cast to TableLayout; any other root type throws
    // ClassCastException.
    this.mboundView0 = (TableLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound into views, so resetting the flag to 0 completes the step.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
