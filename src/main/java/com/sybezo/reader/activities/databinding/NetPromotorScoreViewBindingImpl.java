/*
 * Builds the score binding from the inflated tree. mapBindings fills a ten-slot array: slot 0 is
 * the root and slots 1 to 9 are the id views listed in sViewsWithIds. Each slot is cast and passed
 * to the parent in order. A single dirty flag, guarded by the instance lock, records whether a
 * rebind pass is pending. Since nothing is bound by expression, a pass only clears the flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.ClickableTextView;
import com.sybezo.reader.app.features.nps.CustomRatingBar;

/**
 * Binding class generated from the layout net_promotor_score_view.xml.
 */
public class NetPromotorScoreViewBindingImpl extends NetPromotorScoreViewBinding {

  /**
   * No included layouts, so this stays null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here fix the array index read in the constructor. For example,
    // tv_nps_submit is mapped to 9, so bindings[9] becomes tvNpsSubmit.
    sViewsWithIds.put(R.id.crb_nps, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.iv_top_widget_close, 3);
    sViewsWithIds.put(R.id.ll_top_layout, 4);
    sViewsWithIds.put(R.id.rl_nps_rating, 5);
    sViewsWithIds.put(R.id.rl_nps_result, 6);
    sViewsWithIds.put(R.id.tv_nps_change_rating, 7);
    sViewsWithIds.put(R.id.tv_nps_comments, 8);
    sViewsWithIds.put(R.id.tv_nps_submit, 9);
  }

  /**
   * Slot 0, the layout's root.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public NetPromotorScoreViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 10 is the root plus the nine mapped ids. Adding an id needs both a new entry and a
    // larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast must match the widget class in the layout, or construction throws
   * ClassCastException.
   */
  private NetPromotorScoreViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomRatingBar) bindings[1]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (ClickableTextView) bindings[8]
        , (View) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root marker tag that the mapping step read.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root so that the view can later return it.
    setRootTag(root);
    // Replaces the all-ones initial flag with 1 and asks for the first pass.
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
      // Nonzero means a pass is still owed, including right after construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable is ignored, and the result is always true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observables are tracked, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag and does nothing else, since no view values are derived here.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
