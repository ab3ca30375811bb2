/*
 * Locates the two text views and the root LinearLayout in an inflated tree. It passes the text
 * views to the parent and keeps the root in a private field that the parent does not expose.
 * Rebind state is one dirty-flag word. With no variables or observed fields, a rebind only clears
 * that word. The constructor maps the views first, then clears the root's tag, registers itself on
 * the root and invalidates.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class DbStoryHtmlTextViewBindingImpl extends DbStoryHtmlTextViewBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 of the bindings array is the root. These two ids fill slots 1 and 2, so mapBindings
    // builds three slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_html_textview, 1);
    sViewsWithIds.put(R.id.html_textview, 2);
  }

  /**
   * Starts at -1, so everything counts as dirty before the first invalidation. Zero means clean.
   */
  private long mDirtyFlags = -1;
  public DbStoryHtmlTextViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private DbStoryHtmlTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the id-to-slot table: htmlTextview comes from slot 2 and titleHtmlTextview
    // from slot 1.
    super((DataBindingComponent) bindingComponent, root, 0
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
        );
    // The root sits in slot 0. It is kept here because the abstract parent has no field for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written only while synchronized on this, so invalidation and
    // execution on different threads stay consistent.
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
    // There are no variables to store, so any id is ignored but reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, executing the bindings only clears the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private final android.widget.LinearLayout mboundView0;
}
