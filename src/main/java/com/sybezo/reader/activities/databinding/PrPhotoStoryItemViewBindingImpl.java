/*
 * Builds the photo story item binding by mapping the view tree into ten slots: slot 0 is the root
 * ConstraintLayout and slots 1 to 9 are the ids in the table. Each slot is cast to the type of the
 * parent field it fills. No variables or observed fields exist, so binding work is only
 * bookkeeping on one dirty-flag word. The word starts fully set, invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.View;

import com.sybezo.reader.activities.R;

public class PrPhotoStoryItemViewBindingImpl extends PrPhotoStoryItemViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_firstrow_feed_icon, 1);
        sViewsWithIds.put(R.id.iv_video_icon_ps, 2);
        sViewsWithIds.put(R.id.tv_credit, 3);
        sViewsWithIds.put(R.id.txtCount, 4);
        sViewsWithIds.put(R.id.time_stamp, 5);
        sViewsWithIds.put(R.id.tv_headline, 6);
        sViewsWithIds.put(R.id.caption_text, 7);
        sViewsWithIds.put(R.id.expandable_text, 8);
        sViewsWithIds.put(R.id.expand_collapse, 9);
    }

    public PrPhotoStoryItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots are the root plus nine table entries numbered 1 to 9, and the count must stay
        // at least one more than the highest slot listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PrPhotoStoryItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's argument order, so the list jumps around the table:
        // caption_text is slot 7 but comes first, and expand_collapse, slot 9, comes second.
        super(bindingComponent, root, 0
            , (com.sybezo.reader.app.features.videos.exoplayer.ui.ExpandableTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[8]
            , (com.sybezo.reader.app.features.photostory.ExpandableImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[5]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[3]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[6]
            , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
            );
        // llSelectorLayoutFirstrow is bindings[0], the root itself, so its layout tag is cleared
        // here before setRootTag links this binding to the root.
        this.llSelectorLayoutFirstrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
