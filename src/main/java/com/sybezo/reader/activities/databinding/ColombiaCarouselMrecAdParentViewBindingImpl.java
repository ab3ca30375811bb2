/*
 * Finds the carousel parent view's root and four id-mapped views in one pass, then passes them to
 * the base constructor in its parameter order. Nothing here is bound to data, so the only state is
 * a dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class ColombiaCarouselMrecAdParentViewBindingImpl extends ColombiaCarouselMrecAdParentViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the four ids to slots 1 to 4; slot 0 is reserved for the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at creation, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.c_logo, 3);
        sViewsWithIds.put(R.id.rv_horizontal, 4);
    }

    public ColombiaCarouselMrecAdParentViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 5 slots are the root plus the four mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass, because no view values are computed.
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
            // Sets one dirty bit before scheduling the rebind, so hasPendingBindings returns true
            // until that rebind runs.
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
        // Returns true for any id; the value is not kept.
        return true;
    }

    private ColombiaCarouselMrecAdParentViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 (c_logo) goes to cLogo, slot 0 to the root container, slot 1 to logo, slot 4 to
        // the RecyclerView and slot 2 to the title.
        super(bindingComponent, view, 0, (TOIImageView) bindings[3], (RelativeLayout) bindings[0], (TOIImageView) bindings[1], (RecyclerView) bindings[4], (TOITextView) bindings[2]);
        // Clears the mapping tag on the root, then setRootTag stores this binding on the view for
        // later lookups.
        this.carouselAdContainer.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
