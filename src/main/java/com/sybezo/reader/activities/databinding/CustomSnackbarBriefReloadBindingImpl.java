/*
 * Finds the bound views of the snackbar layout in an inflated tree, hands them to the abstract
 * parent, and tracks rebind state in a single dirty-flag word. This binding holds no variables and
 * listens to no observable fields, so a rebind only clears the flag and never touches a view. The
 * constructor runs its steps in a fixed order: view mapping, tag clearing, registering the root
 * and a first invalidation.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CustomSnackbarBriefReloadBindingImpl extends CustomSnackbarBriefReloadBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots of the bindings array. Slot 0 is reserved for the root, so
    // mapBindings builds four slots here: root, tv_message, tv_Dismiss and tv_Reload.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_message, 1);
    sViewsWithIds.put(R.id.tv_Dismiss, 2);
    sViewsWithIds.put(R.id.tv_Reload, 3);
  }

  /**
   * Starts at -1, so every bit reads as dirty before the first invalidation. A value of zero means
   * no rebind is pending.
   */
  private long mDirtyFlags = -1;
  public CustomSnackbarBriefReloadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slots are passed by their id mapping, not by parameter order. For example, tvDismiss receives
   * slot 2 and tvMessage receives slot 1.
   */
  private CustomSnackbarBriefReloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((DataBindingComponent) bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.llSnackBarDataReaload.setTag(null);
    // Stores this binding on the root view, so a later bind on the same view can find it instead
    // of mapping again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags in this class is synchronized on this, so a rebind
    // request and a rebind running on another thread do not interleave.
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
    // This binding has no variables, so any id is ignored yet reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so executing the bindings only marks the binding as
    // clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
