/*
 * Concrete binding for the settings screen. It maps twenty-two slots: the root coordinator layout
 * at slot 0, the included options binding at slot 1 and twenty plain views at slots 2 to 21, then
 * hands them to the abstract constructor. Unlike a plain layout, it observes one local field, the
 * included binding. It forwards invalidation, pending checks, execution and lifecycle owner
 * changes to that binding, so the two refresh together. Its dirty flags use two bits: one for a
 * change reported by the included binding and one for a full invalidation.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 22 slots; entry 0 says the root view holds one include of the options
        // layout, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"activity_parallax_coordinator_settings"},
            new int[] {1},
            new int[] {R.layout.activity_parallax_coordinator_settings});
        // Ids for slots 2 to 21 only; slots 0 and 1 are filled from the root and the include, so
        // they are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_setting, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_background, 5);
        sViewsWithIds.put(R.id.iv_settings_logedOut, 6);
        sViewsWithIds.put(R.id.iv_settings_logedIn, 7);
        sViewsWithIds.put(R.id.rl_LoggedOut, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
        sViewsWithIds.put(R.id.rl_LoggedIn, 10);
        sViewsWithIds.put(R.id.ll_userEdit, 11);
        sViewsWithIds.put(R.id.image_user, 12);
        sViewsWithIds.put(R.id.imgPrimeBranding, 13);
        sViewsWithIds.put(R.id.tv_name_parameter, 14);
        sViewsWithIds.put(R.id.img_userEdit, 15);
        sViewsWithIds.put(R.id.tv_mobile_no, 16);
        sViewsWithIds.put(R.id.tv_location_found, 17);
        sViewsWithIds.put(R.id.tv_location_NotAval, 18);
        sViewsWithIds.put(R.id.ll_prime_status_container, 19);
        sViewsWithIds.put(R.id.tv_prime_status, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
    }

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field; onFieldChange treats local field 0 as the
        // included options binding, which is taken from slot 1 below.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (com.sybezo.imageloader.imageview.customviews.CircularImageView) bindings[12]
            , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.sybezo.reader.activities.databinding.ActivityParallaxCoordinatorSettingsBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            );
        this.clParentSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a change reported by the included binding, and bit 0x2 marks a full
     * invalidation; the -1 lasts only until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit, dropping any 0x1 already set. The child is then
            // invalidated too, so both have work pending before the rebind is scheduled.
            mDirtyFlags = 2L;
        }
        includedOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: even with no flags here, a pending rebind in the options
        // binding still counts, since it only runs through this binding's executeBindings.
        if (includedOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        // Only local field 0 is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedOptions((com.sybezo.reader.activities.databinding.ActivityParallaxCoordinatorSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedOptions(com.sybezo.reader.activities.databinding.ActivityParallaxCoordinatorSettingsBinding IncludedOptions, int fieldId) {
        // Only fieldId 0 marks the include as changed. For example, flags of 2 after invalidateAll
        // become 3 here, and executeBindings later resets them to 0.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the caller that a rebind is needed.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the options binding's pending work inside this pass, so a change flagged from the
        // child reaches its views when this binding rebinds.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedOptions);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        includedOptions.setLifecycleOwner(lifecycleOwner);
    }
}
