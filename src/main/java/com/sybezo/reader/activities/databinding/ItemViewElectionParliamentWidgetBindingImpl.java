/*
 * Binds the parliament widget's views to typed fields and keeps one included party-row binding in
 * step with this one. The constructor maps the view tree into a 19-slot array. It hands slots 1–17
 * and the included binding in slot 18 to the superclass, then marks everything dirty. The included
 * row is watched as local field 0: its change events set bit 0x1 of mDirtyFlags, invalidateAll
 * sets bit 0x2, and executeBindings clears both before flushing the row's own pending bindings.
 * Lifecycle owner and pending-state queries are passed on to the row as well.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.sybezo.reader.activities.BR;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout item_view_election_parliament_widget.xml.
 */
public class ItemViewElectionParliamentWidgetBindingImpl extends ItemViewElectionParliamentWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 19 must equal the slot count given to mapBindings. The include entry says the view
    // in slot 0 (the root) holds the election_party_row include, and that include's binding lands
    // in slot 18.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0,
        new String[] {"election_party_row"},
        new int[] {18},
        new int[] {R.layout.election_party_row});
    // Maps each view id to its slot in the bindings array, and the constructor casts by these
    // slots. For example, tv_total_no_of_seats (slot 17) arrives as the last TextView argument, so
    // slots must stay unique and below 19.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_parliament_container, 1);
    sViewsWithIds.put(R.id.parliament_view, 2);
    sViewsWithIds.put(R.id.tbtn_alliance, 3);
    sViewsWithIds.put(R.id.tbtn_party, 4);
    sViewsWithIds.put(R.id.tl_states, 5);
    sViewsWithIds.put(R.id.tv_election_footer_cta_1, 6);
    sViewsWithIds.put(R.id.tv_election_footer_cta_2, 7);
    sViewsWithIds.put(R.id.tv_election_view_all_states, 8);
    sViewsWithIds.put(R.id.tv_election_view_constituencies, 9);
    sViewsWithIds.put(R.id.tv_headline, 10);
    sViewsWithIds.put(R.id.tv_majority_mark, 11);
    sViewsWithIds.put(R.id.tv_no_of_seats_with_result, 12);
    sViewsWithIds.put(R.id.tv_note_desc, 13);
    sViewsWithIds.put(R.id.tv_notes, 14);
    sViewsWithIds.put(R.id.tv_state_wise_title, 15);
    sViewsWithIds.put(R.id.tv_status, 16);
    sViewsWithIds.put(R.id.tv_total_no_of_seats, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ItemViewElectionParliamentWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 19-entry array: slot 0 is the root LinearLayout, slots
    // 1–17 come from sViewsWithIds, and slot 18 is the included row binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ItemViewElectionParliamentWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, the included row, registered as field id
    // 0 to match case 0 in onFieldChange. Each cast relies on the slot numbers from the static
    // block, so a slot holding another view type throws ClassCastException here.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (ImageView) bindings[2]
        , (ElectionPartyRowBinding) bindings[18]
        , (CheckBox) bindings[3]
        , (CheckBox) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (View) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag once mapping is done; setRootTag then links this binding to root
    // so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty, so the first rebind pass runs executeBindings and flushes the
    // included row.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full invalidation and bit 0x1 is kept for changes reported by the row.
      // Plain assignment is enough because 0x2 already covers everything.
      mDirtyFlags = 0x2L;
    }
    // The row keeps its own dirty state, so a full refresh here must invalidate it separately or
    // its bindings stay stale.
    partyDataContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included row counts as pending here, since only this binding's
    // executeBindings flushes it.
    if (partyDataContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any variable id and value are ignored, nothing is stored, and the result is true.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included row observes lifecycle-aware data with the same owner.
    partyDataContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Field id 0 is the included row counted by the constructor's local field count of 1; any
        // other id reports no change.
        return onChangePartyDataContainer((ElectionPartyRowBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangePartyDataContainer(ElectionPartyRowBinding PartyDataContainer, int fieldId) {
    // Only a whole-binding change (BR._all) from the row sets bit 0x1 and returns true so the base
    // class knows a rebind is due. Other field ids are ignored.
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
      // Flags are cleared under the lock before the flush, so a change reported during it sets a
      // fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    // This binding has no expressions of its own, so the pass only runs the included row's pending
    // bindings.
    executeBindingsOn(partyDataContainer);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
