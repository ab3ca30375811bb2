/*
 * Concrete binding for mr_extra_row. The library walks the view tree into seventeen slots: the
 * root LinearLayout at 0 and the sixteen mapped ids at 1 through 16. The private constructor then
 * casts each slot into the inherited field of the same view. There are no variables, so the dirty
 * flag is the only state, raised by invalidateAll and cleared by executeBindings.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public class MrExtraRowBindingImpl extends MrExtraRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slots run in groups of four, each a container, two text views and a separator, starting
        // with ll_plotSpoiler at 1 and ending with sepator_bo at 16.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_plotSpoiler, 1);
        sparseIntArray.put(R.id.tv_Ps, 2);
        sparseIntArray.put(R.id.tv_CaptionPs, 3);
        sparseIntArray.put(R.id.sepator_ps, 4);
        sparseIntArray.put(R.id.ll_trGf, 5);
        sparseIntArray.put(R.id.tv_Tg, 6);
        sparseIntArray.put(R.id.tv_CaptionTG, 7);
        sparseIntArray.put(R.id.sepator_tg, 8);
        sparseIntArray.put(R.id.ll_TwitterReactions, 9);
        sparseIntArray.put(R.id.tv_Tr, 10);
        sparseIntArray.put(R.id.tv_CaptionTr, 11);
        sparseIntArray.put(R.id.sepator_tr, 12);
        // ll_BoxOffice lands at 13 even though llBoxOffice is the first view field in the
        // superclass constructor.
        sparseIntArray.put(R.id.ll_BoxOffice, 13);
        sparseIntArray.put(R.id.tv_Bo, 14);
        sparseIntArray.put(R.id.tv_CaptionBo, 15);
        sparseIntArray.put(R.id.sepator_bo, 16);
    }

    public MrExtraRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 17 = the root slot plus the sixteen ids mapped above; adding an id means raising this
        // count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing bindings only clears the pending flag under
            // the lock.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first binding pass clears the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag before asking for a rebind, so hasPendingBindings is true until the
            // scheduled pass runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private MrExtraRowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each argument's slot comes from sViewsWithIds. For example, llBoxOffice takes
        // objArr[13], sepatorBo takes objArr[16] and tvPs takes objArr[2], all in the alphabetical
        // parameter order of the superclass.
        super(bindingComponent, view, 0, (LinearLayout) objArr[13], (LinearLayout) objArr[1], (LinearLayout) objArr[5], (LinearLayout) objArr[9], (View) objArr[16], (View) objArr[4], (View) objArr[8], (View) objArr[12], (TOITextView) objArr[14], (TOITextView) objArr[15], (TOITextView) objArr[3], (TOITextView) objArr[7], (TOITextView) objArr[11], (TOITextView) objArr[2], (TOITextView) objArr[6], (TOITextView) objArr[10]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the layout tag on the root; setRootTag then records this binding on the view for
        // later lookup.
        linearLayout.setTag(null);
        setRootTag(view);
        // Queues the first binding pass right after construction.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
