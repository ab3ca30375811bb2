/*
 * Binds the Google app ad layout and its included common ad view. The constructor maps three
 * slots: the GoogleAdView root in slot 0, the UnifiedNativeAdView in slot 1 and the included
 * binding in slot 2. It then calls invalidateAll, which also invalidates the include. Changes
 * reported by the included binding arrive through onFieldChange and set a dirty bit.
 * executeBindings clears this binding's flags and runs the include's pending bindings, and
 * hasPendingBindings checks both bindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvevel.colombia.android.service.GoogleAdView;
import com.sybezo.reader.activities.R;

public class ColombiaGoogleAppAdViewBindingImpl extends ColombiaGoogleAppAdViewBinding {
    /**
     * Describes the one included layout, so mapBindings creates its binding in place of a plain
     * view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    static {
        // 3 is the array size: the root, the native ad view and the include.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The view in slot 1 (the native ad view) holds the include; its binding goes to slot 2
        // and is inflated from colombia_ad_google_view.
        includedLayouts.setIncludes(1, new String[]{"colombia_ad_google_view"}, new int[]{2}, new int[]{R.layout.colombia_ad_google_view});
    }

    public ColombiaGoogleAppAdViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 3 matches the size of sIncludes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 marks this binding dirty, and it returns true so a rebind follows; any other
     * id returns false and leaves the flags unchanged.
     */
    private boolean onChangeColomMixedAdCommonView(ColombiaAdGoogleViewBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records a change in the include; invalidateAll uses bit 2, so after
            // invalidateAll then a change the flags are 3 until the next executeBindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the included binding's pending work, since no expressions of this binding touch its
        // views.
        ViewDataBinding.executeBindingsOn(this.colomMixedAdCommonView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing the lock, so a dirty include alone makes this binding report
        // pending work.
        if (this.colomMixedAdCommonView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, the full-invalidation bit, which is separate from bit 1 used for include
            // changes.
            this.mDirtyFlags = 2;
        }
        // The include is invalidated as well, so one rebind refreshes both bindings.
        this.colomMixedAdCommonView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the included binding registered with setContainedBinding; any other id
        // is ignored.
        return onChangeColomMixedAdCommonView((ColombiaAdGoogleViewBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        this.colomMixedAdCommonView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value.
        return true;
    }

    private ColombiaGoogleAppAdViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 reserves the slot used to observe the include; slots 2, 1 and 0 become
        // the include, the native ad view and the root.
        super(bindingComponent, view, 1, (ColombiaAdGoogleViewBinding) bindings[2], (UnifiedNativeAdView) bindings[1], (GoogleAdView) bindings[0]);
        // Both tagged views have the tags used for mapping cleared before setRootTag records this
        // binding on the root.
        this.gapp.setTag((Object) null);
        this.parentAdView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
