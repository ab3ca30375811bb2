/*
 * Walks the inflated ad view tree once and collects seven views into an array: the root sits in
 * slot 0 and six id-mapped views fill slots 1 to 6. It then hands those views to the base
 * constructor. Nothing here is bound to data, so the binding work comes down to one dirty flag.
 * The constructor calls invalidateAll, which sets the flag and requests a rebind, and
 * executeBindings later clears the flag without touching any view.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class ColombiaAdGoogleViewBindingImpl extends ColombiaAdGoogleViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the six
     * ids take slots 1 through 6.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.media_view, 1);
        sViewsWithIds.put(R.id.tv_feed_text_title, 2);
        sViewsWithIds.put(R.id.tv_ad_label, 3);
        sViewsWithIds.put(R.id.tv_sponsor_brand, 4);
        sViewsWithIds.put(R.id.btn_cta, 5);
        sViewsWithIds.put(R.id.view_bottom_separator, 6);
    }

    public ColombiaAdGoogleViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 7 is the array size: the root plus the six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; there are no expressions to evaluate, so no view is changed.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and schedules a rebind, which in turn reaches
            // executeBindings and clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and returns true without storing the value.
        return true;
    }

    private ColombiaAdGoogleViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are matched to constructor arguments by the indices in sViewsWithIds: slot 5 holds
        // the CTA, slot 0 the root layout, slot 1 the media view, slot 3 the ad label, slot 2 the
        // title, slot 4 the sponsor text and slot 6 the separator.
        super(bindingComponent, view, 0, (TOITextView) bindings[5], (ConstraintLayout) bindings[0], (MediaView) bindings[1], (TOITextView) bindings[3], (TOITextView) bindings[2], (TOITextView) bindings[4], (View) bindings[6]);
        // Clears the tag the layout put on the root for mapping, and setRootTag then stores this
        // binding on the view so later lookups on it return this instance.
        this.clSelectorLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
