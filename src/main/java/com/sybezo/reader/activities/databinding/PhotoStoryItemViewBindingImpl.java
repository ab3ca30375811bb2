/*
 * Maps the photo-story item layout's eleven views onto the typed fields of its parent and keeps a
 * pending-pass flag for the data binding runtime. mapBindings fills an array indexed by the table
 * below. The private constructor reorders those slots into the parent's parameter order, clears
 * the root tag and calls invalidateAll. executeBindings only resets mDirtyFlags under the instance
 * lock, so a pass never writes to a view.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class PhotoStoryItemViewBindingImpl extends PhotoStoryItemViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 are assigned here and slot 0 is the root. For example, caption_text at 7
        // becomes bindings[7], which becomes the captionText field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageCard, 1);
        sViewsWithIds.put(R.id.img_firstrow_feed_icon, 2);
        sViewsWithIds.put(R.id.iv_video_icon_ps, 3);
        sViewsWithIds.put(R.id.tv_credit, 4);
        sViewsWithIds.put(R.id.textContainer, 5);
        sViewsWithIds.put(R.id.tv_headline, 6);
        sViewsWithIds.put(R.id.caption_text, 7);
        sViewsWithIds.put(R.id.expandable_text, 8);
        sViewsWithIds.put(R.id.expand_collapse, 9);
        sViewsWithIds.put(R.id.txtCount, 10);
    }

    /**
     * Starts at -1 so hasPendingBindings is true from construction until the first pass.
     */
    private long mDirtyFlags = -1L;

    public PhotoStoryItemViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PhotoStoryItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's alphabetical parameters. The slots therefore run
        // 7, 9, 8, 1, 2, 3, 0, 5, 4, 6, 10, and swapping any two would break a cast or put a view
        // in the wrong field.
        super(bindingComponent, root, 0
                , (com.sybezo.reader.app.features.comment.views.ExpandableTextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (com.sybezo.reader.app.features.photostory.ExpandableImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[5]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[6]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[10]
        );
        // Clears the root's tag that mapBindings used to locate it.
        this.llSelectorLayoutFirstrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass, and requestRebind then schedules it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, which makes hasPendingBindings false again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
