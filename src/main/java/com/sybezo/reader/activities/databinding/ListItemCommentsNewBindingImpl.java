/*
 * Binds the comment list item layout to a fixed set of views and holds no data variables. The
 * static map gives each view id a slot, mapBindings fills a 26-slot array from the inflated tree,
 * and the private constructor hands those slots to the superclass as typed views. One dirty-flag
 * word, guarded by synchronizing on this, records whether a rebind is pending: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class ListItemCommentsNewBindingImpl extends ListItemCommentsNewBinding {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps a view id to its index in the bindings array; index 0 is kept for the root, so the 25
     * ids take 1 through 25.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tiv_profile_pic, 1);
        sViewsWithIds.put(R.id.imgPrimeBranding, 2);
        sViewsWithIds.put(R.id.rl_comment_content, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_you, 5);
        sViewsWithIds.put(R.id.tv_author, 6);
        sViewsWithIds.put(R.id.fl_container_ratings, 7);
        sViewsWithIds.put(R.id.mr_rating_bar, 8);
        sViewsWithIds.put(R.id.tv_location_date, 9);
        sViewsWithIds.put(R.id.tv_user_dateline, 10);
        sViewsWithIds.put(R.id.tv_comment_text, 11);
        sViewsWithIds.put(R.id.tv_comment_upvoat, 12);
        sViewsWithIds.put(R.id.iv_comment_upvoat, 13);
        sViewsWithIds.put(R.id.tv_comment_downvoat, 14);
        sViewsWithIds.put(R.id.iv_comment_downvoat, 15);
        sViewsWithIds.put(R.id.tv_comment_reply, 16);
        sViewsWithIds.put(R.id.tv_reply, 17);
        sViewsWithIds.put(R.id.tv_comment_flag, 18);
        sViewsWithIds.put(R.id.progress_replies, 19);
        sViewsWithIds.put(R.id.tv_list_replies, 20);
        sViewsWithIds.put(R.id.barrier1, 21);
        sViewsWithIds.put(R.id.ll_container_replies, 22);
        sViewsWithIds.put(R.id.ll_container_action_reply, 23);
        sViewsWithIds.put(R.id.ll_container_action_upvoat, 24);
        sViewsWithIds.put(R.id.ll_container_action_downvoat, 25);
    }

    public ListItemCommentsNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 26 must be at least one more than the largest index in sViewsWithIds, 25, so
        // every mapped view has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ListItemCommentsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields and each slot cast to its view type. The casts must
        // match the layout: for example, barrier1 maps to 21, so bindings[21] must be a Barrier or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (android.widget.FrameLayout) bindings[7]
                , (com.sybezo.reader.app.features.prime.views.TOIFallbackImageView) bindings[2]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (androidx.constraintlayout.widget.Group) bindings[25]
                , (androidx.constraintlayout.widget.Group) bindings[23]
                , (androidx.constraintlayout.widget.Group) bindings[24]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.RatingBar) bindings[8]
                , (android.widget.ProgressBar) bindings[19]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.sybezo.imageloader.imageview.customviews.CircularImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[11]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[12]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[20]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[9]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[17]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[10]
                , (com.sybezo.reader.app.common.views.TOITextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // initialize components
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on root so bind() can return it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the dirty-flag field initializer, which sets every bit once the superclass
        // constructor returns, so the flags end up as 0x1 with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change ever leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; with no variables there is nothing to push into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
