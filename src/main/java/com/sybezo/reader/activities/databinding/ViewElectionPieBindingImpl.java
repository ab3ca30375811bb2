/*
 * Fills the twenty-one fields of ViewElectionPieBinding from an inflated tree and supplies the
 * rebind bookkeeping ViewDataBinding expects. The public constructor has mapBindings collect views
 * into slots chosen by sViewsWithIds, and the private one casts each slot into the matching field.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock;
 * with no variables or observed fields, a rebind only clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ViewElectionPieBindingImpl extends ViewElectionPieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 20 to the view ids; slot 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pie_layout, 1);
        sViewsWithIds.put(R.id.guideline_mid, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.tbtn_alliance, 4);
        sViewsWithIds.put(R.id.tbtn_party, 5);
        sViewsWithIds.put(R.id.layout_source, 6);
        sViewsWithIds.put(R.id.tv_source, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
        sViewsWithIds.put(R.id.barrier1, 9);
        sViewsWithIds.put(R.id.rl_pie_chart, 10);
        sViewsWithIds.put(R.id.pie_chart, 11);
        sViewsWithIds.put(R.id.marginSpacer, 12);
        sViewsWithIds.put(R.id.legend_view, 13);
        sViewsWithIds.put(R.id.table_container, 14);
        sViewsWithIds.put(R.id.barrier3, 15);
        sViewsWithIds.put(R.id.tv_data_source, 16);
        sViewsWithIds.put(R.id.barrier2, 17);
        sViewsWithIds.put(R.id.ll_buttons, 18);
        sViewsWithIds.put(R.id.tv_cta_1, 19);
        sViewsWithIds.put(R.id.tv_cta_2, 20);
    }

    public ViewElectionPieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is one root slot plus twenty mapped ids; adding an id to the map needs a
        // larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewElectionPieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order: barrier1 comes from slot 9, tvSource
        // from slot 7 and rootLayoutPie from slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.legacy.widget.Space) bindings[12]
            , (com.sybezo.reader.app.features.election.customchart.CustomPieChart) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TableLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.ToggleButton) bindings[5]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[19]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[20]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[16]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[7]
            );
        // Clears the layout tag on the root, then setRootTag stores this binding on it so the view
        // can be mapped back to this instance.
        this.rootLayoutPie.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks one pending rebind; requestRebind schedules executeBindings, which
                // resets the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so the all-ones start value and 0x1 both count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything; this binding has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
