/*
 * Implements the cricket item binding by locating each view once and handing it to the base
 * constructor. The static table maps 23 view ids to slots 1–23 of a 24-slot array; mapBindings
 * fills that array by walking the inflated tree, and slot 0 takes the root. No variables or
 * observables are bound, so the cycle of invalidateAll, requestRebind and executeBindings only
 * marks the binding pending and then clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class CricketItemViewBindingImpl extends CricketItemViewBinding {

  /**
   * Null, so mapBindings creates no included bindings for this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each value is a slot in the bindings array, and the constructor casts by slot, so
    // renumbering an entry needs the matching change in the casts; for example R.id.tv_tournament
    // maps to 2, bindings[2] is cast to TOITextView and becomes tvTournament.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pin_to_home, 1);
    sViewsWithIds.put(R.id.tv_tournament, 2);
    sViewsWithIds.put(R.id.iv_live, 3);
    sViewsWithIds.put(R.id.iv_upcoming, 4);
    sViewsWithIds.put(R.id.iv_completed, 5);
    sViewsWithIds.put(R.id.ll_score_board, 6);
    sViewsWithIds.put(R.id.ll_left_team, 7);
    sViewsWithIds.put(R.id.ll_left_team_intro, 8);
    sViewsWithIds.put(R.id.tv_team_name_Left, 9);
    sViewsWithIds.put(R.id.iv_left_team, 10);
    sViewsWithIds.put(R.id.ll_left_score, 11);
    sViewsWithIds.put(R.id.tv_score_left, 12);
    sViewsWithIds.put(R.id.tv_overs_left, 13);
    sViewsWithIds.put(R.id.tv_inning_left, 14);
    sViewsWithIds.put(R.id.ll_right_team, 15);
    sViewsWithIds.put(R.id.ll_right_score, 16);
    sViewsWithIds.put(R.id.tv_score_right, 17);
    sViewsWithIds.put(R.id.tv_overs_right, 18);
    sViewsWithIds.put(R.id.tv_inning_right, 19);
    sViewsWithIds.put(R.id.ll_right_team_intro, 20);
    sViewsWithIds.put(R.id.tv_team_name_right, 21);
    sViewsWithIds.put(R.id.iv_right_team, 22);
    sViewsWithIds.put(R.id.tv_result, 23);
  }
  /**
   * Starts at -1, all bits set, so the binding reports pending work until the first
   * executeBindings; invalidateAll lowers it to the single bit 0x1 and executeBindings sets it to
   * 0.
   */
  private long mDirtyFlags = -1L;

  public CricketItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the array size: slot 0 for the root plus the 23 id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private CricketItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical order, so slots are read out of
    // sequence: ivCompleted is slot 5, ivLeftTeam slot 10, llPager slot 0. A slot holding the
    // wrong view type fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.sybezo.imageloader.imageview.TOIImageView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (com.sybezo.imageloader.imageview.TOIImageView) bindings[22]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[6]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[1]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[14]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[19]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[13]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[18]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[23]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[12]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[17]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[9]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[21]
        , (com.sybezo.reader.app.common.views.TOITextView) bindings[2]
        );
    // The root has no entry in sViewsWithIds and is found by its tag instead; that tag is cleared
    // once the lookup is done.
    this.llPager.setTag(null);
    // Records this binding on the root so it can be found from the view later; it runs before
    // invalidateAll so the binding is complete before a pass is scheduled.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag reads and writes all go through the binding's own monitor, so hasPendingBindings sees
    // the latest value set here or in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or invalidateAll until executeBindings has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored: both arguments are ignored and the result is true for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass; no view is updated, so whatever the views show is
    // written by code that uses the fields directly.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
