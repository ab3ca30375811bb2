/*
 * Locates the root LinearLayout and the btViewMore TextView in an inflated tree. It passes the
 * TextView to the parent and keeps the root privately. One dirty-flag word records pending
 * rebinds. Because there are no variables or observed fields, executing a rebind changes no view
 * and only clears the flag. The constructor maps the views before clearing the tag, registering
 * itself on the root and invalidating.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class DbSubscribeButtonBindingImpl extends DbSubscribeButtonBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0 and bt_viewMore takes slot 1, so mapBindings builds two slots.
    sViewsWithIds.put(R.id.bt_viewMore, 1);
  }

  /**
   * Starts at -1, meaning every bit is dirty until the first invalidation. Zero means nothing is
   * pending.
   */
  private long mDirtyFlags = -1;
  public DbSubscribeButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private DbSubscribeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((DataBindingComponent) bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    // The root is held only here, because the abstract parent exposes no field for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every access to mDirtyFlags is synchronized on this, so requests and executions on different
    // threads do not race on it.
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
    // No variables exist, so any id is ignored while still reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Executing the bindings only clears the flag, since no expressions are bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private final android.widget.LinearLayout mboundView0;
}
