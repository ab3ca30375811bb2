/*
 * Finds the ad layout's views in an inflated tree and passes them to the abstract parent, with the
 * AdView itself as the root. A single dirty-flag word records whether a rebind is pending. The
 * binding holds no variables and observes no fields, so executing it only clears that flag. The
 * constructor's order matters: mapping comes first, then tag clearing, root registration and
 * invalidation.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class DailyBriefColombiaAdBindingImpl extends DailyBriefColombiaAdBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the bindings array is the root, so these five ids fill slots 1 to 5 and
    // mapBindings builds six slots.
    sViewsWithIds.put(R.id.ll_colom_mainLayout, 1);
    sViewsWithIds.put(R.id.ll_sponsered, 2);
    sViewsWithIds.put(R.id.sponsered_Name, 3);
    sViewsWithIds.put(R.id.tv_ad_title, 4);
    sViewsWithIds.put(R.id.tv_ad_content, 5);
  }

  /**
   * Starts at -1 so that all bits read as dirty until the first invalidation. Zero means nothing
   * is pending.
   */
  private long mDirtyFlags = -1;
  public DailyBriefColombiaAdBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the id-to-slot table, not the parameter order. For example, tvAdContent takes
   * slot 5 and tvAdTitle takes slot 4.
   */
  private DailyBriefColombiaAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((DataBindingComponent) bindingComponent, root, 0
        , (com.ixvevel.colombia.android.service.AdView) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[5]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
        );
    this.dbColomNative.setTag(null);
    // Stores this binding on the root view, so a later bind on that view returns it instead of
    // mapping again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only touched while synchronized on this, so an invalidation and a rebind on
    // different threads see a consistent value.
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
    // This binding holds no variables, so every id is ignored and still reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, executing the bindings just marks the binding as clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
