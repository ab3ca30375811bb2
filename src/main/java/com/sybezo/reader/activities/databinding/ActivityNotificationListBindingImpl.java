/*
 * Connects one inflated view tree to the typed view references declared by its
 * ActivityNotificationListBinding parent, and passes binding work through to an included toolbar.
 * Two static tables give each element a place in a 92-entry array. Slot 0 is the root
 * LinearLayout, slot 1 is the toolbar binding, and slots 2 to 91 are the views that have ids. The
 * constructor casts each slot and hands it up, then tags the root and marks everything dirty.
 * After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this object's single dirty bit and then on the toolbar binding, which keeps the two in step.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityNotificationListBindingImpl extends ActivityNotificationListBinding  {

    /**
     * Describes the one include in this layout. The 92 given at construction is the slot count,
     * and it must equal the count passed to mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view to its array slot. When mapBindings finds a view with one of these
     * ids, it stores the view at the listed slot. For example, the view with id sw_IMP lands in
     * slot 8, and the constructor later reads bindings[8] as a Switch.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(92);
        // The three arrays are parallel and all belong to the root at slot 0. The tag "toolbar" at
        // position 0 pairs with slot 1 and with R.layout.toolbar, so the toolbar's binding object
        // is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.sybezo.reader.activities.R.layout.toolbar});
        // The id slots start at 2, right after the include's slot 1, and run through 91. That is
        // ninety entries, which fills the 92-slot array exactly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.progressbarNewsDetialView, 2);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_selector_layout_firstrow, 3);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_main_layout, 4);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_IMP, 5);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_IMP, 6);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_IMP, 7);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_IMP, 8);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_IMP, 9);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_NP, 10);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_NP, 11);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_NP, 12);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_NP, 13);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_NP, 14);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_CA, 15);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_CA, 16);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_CA, 17);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.subtitle_CA, 18);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_CA, 19);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_CA, 20);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_DB, 21);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_DB, 22);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_DB, 23);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_DB, 24);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_DB, 25);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_MNB, 26);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_MNB, 27);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_MNB, 28);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_MNB, 29);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_MNB, 30);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_TNG, 31);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_TNG, 32);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_TNG, 33);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_TNG, 34);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_TNG, 35);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_SNC, 36);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_SNC, 37);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_SNC, 38);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_SNC, 39);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_SNC, 40);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_ENT, 41);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_ENT, 42);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_ENT, 43);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_ENT, 44);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_ENT, 45);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_LNS, 46);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_LNS, 47);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_LNS, 48);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_LNS, 49);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_LNS, 50);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_ED, 51);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_ED, 52);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_ED, 53);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_ED, 54);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_ED, 55);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_PA, 56);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_PA, 57);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_PA, 58);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_PA, 59);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_PA, 60);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_cr, 61);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_cr, 62);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_cr, 63);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_CR, 64);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_live_notifcation, 65);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_live_notif, 66);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_live_notif, 67);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_more_settings, 68);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_stack_notiifcation, 69);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_stack_notification, 70);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_stack_notification, 71);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_stack_notification, 72);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_SOUND, 73);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_SOUND, 74);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_SOUND, 75);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_SOUND, 76);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_SOUND, 77);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_VIB, 78);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_VIB, 79);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.title_VIB, 80);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_VIB, 81);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sep_VIB, 82);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_DND, 83);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.img_DND, 84);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.sw_DND, 85);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_fromTime, 86);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_from_label, 87);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_fromtime, 88);
        // The from and to time rows take slots 86 to 91, and 91 is the last index below the array
        // size of 92. A new id needs a larger count in both places above and a matching argument
        // to the parent constructor.
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.ll_ToTime, 89);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_TO_lebel, 90);
        sViewsWithIds.put(com.sybezo.reader.activities.R.id.tv_totime, 91);
    }
    /**
     * Holds bit flags of pending work. The starting value -1L sets every bit, so the binding
     * counts as dirty from the start. Only bit 0x1 is used afterwards: invalidateAll sets it and
     * executeBindings clears it, both under the object's lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds the included toolbar's binding from slot 1. Each lifecycle method below forwards to it
     * after handling its own state.
     */
    private final com.sybezo.reader.activities.databinding.ToolbarBinding mboundView0;
    /**
     * Holds the root LinearLayout from slot 0.
     */
    private final android.widget.LinearLayout mboundView01;

    public ActivityNotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array from the inflated root, using the include and id tables above, and
        // hands it to the private constructor. The bindingComponent may be null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes each cast slot in the exact order of the parent constructor's parameters. Many
        // parameters share a type, so swapping two of them would still compile but wire the wrong
        // view. The 0 says no observable fields are tracked. Each cast, such as ScrollView for
        // slot 3 or TOITextView for slots 87, 88, 90 and 91, needs the view at that id to be of
        // that class, otherwise a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[82]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[64]
            , (android.widget.Switch) bindings[24]
            , (android.widget.Switch) bindings[85]
            , (android.widget.Switch) bindings[54]
            , (android.widget.Switch) bindings[44]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[49]
            , (android.widget.Switch) bindings[67]
            , (android.widget.Switch) bindings[29]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[59]
            , (android.widget.Switch) bindings[39]
            , (android.widget.Switch) bindings[76]
            , (android.widget.Switch) bindings[72]
            , (android.widget.Switch) bindings[34]
            , (android.widget.Switch) bindings[81]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[80]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[87]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[88]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[90]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[91]
            );
        this.mboundView0 = (com.sybezo.reader.activities.databinding.ToolbarBinding) bindings[1];
        // Registers the toolbar binding as contained, so this binding's rebind cycle also reaches
        // it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then ties this binding to the root view so it can be
        // looked up from that view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is assigned, because it calls into mboundView0 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1L rather than OR-ing is enough because that is the only bit this
                // binding uses. The toolbar is then invalidated as well, and a rebind is requested
                // for both.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this object's flags or the toolbar's are non-zero.
            // The lock covers only the local read; the toolbar is asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId and any value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Sets the owner on the base class first and then on the toolbar binding, so both observe
        // with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is registered whose change
        // could demand a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock before doing the work. An invalidateAll that arrives
            // during the pass therefore sets the bit again and is not lost. The pass has no
            // expressions of its own, so it only runs the toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
}
