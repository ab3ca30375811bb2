/*
 * Maps the notification list wrapper tree into a 15-slot array, builds the three included layouts
 * as nested bindings in their slots, and hands the result to the abstract base. Its own dirty
 * flags hold one bit for each nested binding and one bit for itself. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also reach into the header and
 * both snackbars. Change reports arrive through onFieldChange by local field number, set the
 * matching bit and return true. executeBindings then clears every bit and runs the three nested
 * bindings in a fixed order, since this layout binds no values of its own.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class ViewWrapperMultiNotifListBindingImpl extends ViewWrapperMultiNotifListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots, matching the size passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 2, the snackbar container, includes custom_snackbar twice: the first include lands
        // in slot 4 and the second in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"custom_snackbar", "custom_snackbar"},
            new int[] {4, 5},
            new int[] {R.layout.custom_snackbar,
                R.layout.custom_snackbar});
        // Slot 1, the inner layout, includes the offline header into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"list_item_offline_header"},
            new int[] {3},
            new int[] {R.layout.list_item_offline_header});
        sViewsWithIds = new SparseIntArray();
        // Plain views with ids take slots 6 to 14, after the include slots.
        sViewsWithIds.put(R.id.llStickyParentTop, 6);
        sViewsWithIds.put(R.id.list_container, 7);
        sViewsWithIds.put(R.id.llStickyParent, 8);
        sViewsWithIds.put(R.id.ll_NoDataFound, 9);
        sViewsWithIds.put(R.id.img_NoDataFound, 10);
        sViewsWithIds.put(R.id.tvNoDataFound2, 11);
        sViewsWithIds.put(R.id.ll_notificaionTurnedOff, 12);
        sViewsWithIds.put(R.id.tv_label_noti, 13);
        sViewsWithIds.put(R.id.tv_ManageNotification, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The inner layout at slot 1 has no id and no public field, so it is kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ViewWrapperMultiNotifListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewWrapperMultiNotifListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are the three nested bindings. The snackbars are crossed:
        // bindings[5], the second include, becomes snackbarNewStories, and bindings[4], the first,
        // becomes snackbarOffline.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.sybezo.reader.activities.databinding.CustomSnackbarBinding) bindings[5]
            , (com.sybezo.reader.activities.databinding.CustomSnackbarBinding) bindings[4]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[13]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the mapping tags on the container, the root and the inner layout once their slots
        // are filled.
        this.containerSnackbars.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, the whole-binding bit; the nested bindings track their own
                // state through the calls below.
                mDirtyFlags = 0x8L;
        }
        // Each nested binding is invalidated before the parent requests its own rebind.
        listOfflineHeader.invalidateAll();
        snackbarOffline.invalidateAll();
        snackbarNewStories.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts, even when this binding's own flags are zero.
        if (listOfflineHeader.hasPendingBindings()) {
            return true;
        }
        if (snackbarOffline.hasPendingBindings()) {
            return true;
        }
        if (snackbarNewStories.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
                // There are no variables here; true is returned for every id.
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down, so each nested binding uses the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        listOfflineHeader.setLifecycleOwner(lifecycleOwner);
        snackbarOffline.setLifecycleOwner(lifecycleOwner);
        snackbarNewStories.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is snackbarNewStories, 1 is the offline header and 2 is snackbarOffline;
        // any other number changes nothing. For example, after invalidateAll the flags are 0x8,
        // and a whole-binding change from the header (local field 1, field id 0) makes them 0xA.
        switch (localFieldId) {
            case 0 :
                return onChangeSnackbarNewStories((com.sybezo.reader.activities.databinding.CustomSnackbarBinding) object, fieldId);
            case 1 :
                return onChangeListOfflineHeader((com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBinding) object, fieldId);
            case 2 :
                return onChangeSnackbarOffline((com.sybezo.reader.activities.databinding.CustomSnackbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding report (field id 0) sets bit 0x1; any other id returns false and leaves
     * the flags alone.
     */
    private boolean onChangeSnackbarNewStories(CustomSnackbarBinding SnackbarNewStories, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The same rule applies to the header, using bit 0x2.
     */
    private boolean onChangeListOfflineHeader(ListItemOfflineHeaderBinding ListOfflineHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The same rule applies to the offline snackbar, using bit 0x4.
     */
    private boolean onChangeSnackbarOffline(CustomSnackbarBinding SnackbarOffline, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the nested bindings run, so a change
            // reported during their execution sets a bit again and stays pending.
            mDirtyFlags = 0;
        }
        // Nested bindings run in a fixed order: header, then offline snackbar, then new-stories
        // snackbar.
        ViewDataBinding.executeBindingsOn(listOfflineHeader);
        ViewDataBinding.executeBindingsOn(snackbarOffline);
        ViewDataBinding.executeBindingsOn(snackbarNewStories);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): snackbarNewStories
        flag 1 (0x2L): listOfflineHeader
        flag 2 (0x4L): snackbarOffline
        flag 3 (0x8L): null
    flag mapping end*/
}
