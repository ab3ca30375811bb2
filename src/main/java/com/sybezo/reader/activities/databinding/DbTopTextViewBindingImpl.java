/*
 * Locates the two views of the top text layout and hands them to the parent, with llDbSubs being
 * the root itself. Rebind state is kept in a single dirty-flag word. With no variables and no
 * observed fields, a rebind only clears that word. The constructor maps the views, then clears the
 * root's tag, registers itself on the root and invalidates, in that order.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class DbTopTextViewBindingImpl extends DbTopTextViewBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so tv_db_description lands in slot 1 and mapBindings builds two slots.
    sViewsWithIds.put(R.id.tv_db_description, 1);
  }

  /**
   * Starts at -1, so every bit is dirty before the first invalidation. Zero means clean.
   */
  private long mDirtyFlags = -1;
  public DbTopTextViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private DbTopTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((DataBindingComponent) bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
        );
    // The root is also the llDbSubs field, so its tag is cleared through that field.
    this.llDbSubs.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only accessed while synchronized on this, so invalidation and execution on
    // different threads stay consistent.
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
    // With no variables to hold, any id is ignored and reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so executing the bindings only marks the binding as clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
