/*
 * Finds the eight id-bearing views of cricket_score_board plus the root, then passes them to the
 * base constructor in field order. mapBindings fills a 9-slot array using the slot numbers in
 * sViewsWithIds; slot 0 is the root. The dirty flags go from -1 to 0x1 on invalidateAll and to 0
 * on executeBindings, with no view updates in between.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CricketScoreBoardBindingImpl extends CricketScoreBoardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the casts below; for example inclue_layout_coachmark is slot 1
    // and becomes the fourth view argument.
    sViewsWithIds.put(R.id.inclue_layout_coachmark, 1);
    sViewsWithIds.put(R.id.pgr_cricket, 2);
    sViewsWithIds.put(R.id.headline, 3);
    sViewsWithIds.put(R.id.iv_top_widget_close, 4);
    sViewsWithIds.put(R.id.iv_top_widget_refresh, 5);
    sViewsWithIds.put(R.id.included_refresh_backgroud, 6);
    sViewsWithIds.put(R.id.pin_to_notification, 7);
    sViewsWithIds.put(R.id.pin_to_notification_text, 8);
  }
  private long mDirtyFlags = -1L;

  public CricketScoreBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root in slot 0 plus slots 1–8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CricketScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A slot cast to the wrong type, such as a view other than a CricketScorePager in slot 2,
    // throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.sybezo.reader.app.features.cricket.CricketScorePager) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[8]
        );
    // Clears the root's lookup tag; setRootTag then records this binding on the root, and
    // invalidateAll comes last so the pass is scheduled only after construction finishes.
    this.flTopParentWidget.setTag(null);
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
    // Any nonzero flag, including the initial -1, means a pass is still owed.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and reports success for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 ends the pending state; no view changes.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
