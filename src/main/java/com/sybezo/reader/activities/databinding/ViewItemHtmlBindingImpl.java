/*
 * Implements the view_item_html binding and keeps its included offline_view_layout binding in step
 * with it. mapBindings fills four slots: the root at 0, progress_bar at 1, web_view at 2 and the
 * included binding at 3. The child is observed as local field 0. Invalidation, pending-work
 * checks, the lifecycle owner and execution are all passed on to the child.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.sybezo.reader.activities.BR;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout view_item_html.xml.
 */
public class ViewItemHtmlBindingImpl extends ViewItemHtmlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 names the view that holds the include, here the root; the arrays give the included
    // layout's name, its slot 3 and its layout id.
    sIncludes.setIncludes(0,
        new String[] {"offline_view_layout"},
        new int[] {3},
        new int[] {R.layout.offline_view_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ViewItemHtmlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewItemHtmlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, the included binding, seen as
    // localFieldId 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (OfflineViewLayoutBinding) bindings[3]
        , (View) bindings[1]
        , (WebView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is this binding's invalidate-all bit; 0x1 is kept for changes reported by the included
      // layout.
      mDirtyFlags = 0x2L;
    }
    layoutOfflineViewLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutOfflineViewLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutOfflineViewLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeLayoutOfflineViewLayout((OfflineViewLayoutBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLayoutOfflineViewLayout(OfflineViewLayoutBinding LayoutOfflineViewLayout, int fieldId) {
    // Only a whole-object change counts; any other field id returns false and leaves the flags
    // alone, while true lets the base class request a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings in this same pass, after this binding's flags have been
    // cleared.
    executeBindingsOn(layoutOfflineViewLayout);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
