/*
 * Concrete binding for the MREC ad list item. The constructor maps the root and four id'd views
 * into a 5-slot array, hands the views to the superclass and marks itself dirty. No variables or
 * observed fields exist, so the dirty flag is the only state and each binding pass simply clears
 * it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout list_dfp_mrec_ad_view.xml.
 */
public class ListDfpMrecAdViewBindingImpl extends ListDfpMrecAdViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // feed_icon_ad 1, ll_ad_container 2, parent_listDfpMrecAd 3 and tv_status 4, plus the root at
    // 0, give the 5 slots passed to mapBindings.
    sViewsWithIds.put(R.id.feed_icon_ad, 1);
    sViewsWithIds.put(R.id.ll_ad_container, 2);
    sViewsWithIds.put(R.id.parent_listDfpMrecAd, 3);
    sViewsWithIds.put(R.id.tv_status, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ListDfpMrecAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListDfpMrecAdViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 are both FrameLayouts, so their order must match the constructor parameters
    // llAdContainer then parentListDfpMrecAd, or the fields would point at the wrong frames.
    super(bindingComponent, root, 0
        , (TOIImageView) bindings[1]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the plain tag from the root after mapping, then setRootTag ties the view to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single bit covers the whole layout, and requestRebind schedules the pass that clears
      // it.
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
    // Ignores the variable id and value and always reports true.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The layout has no expressions, so the pass only clears the flag.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
