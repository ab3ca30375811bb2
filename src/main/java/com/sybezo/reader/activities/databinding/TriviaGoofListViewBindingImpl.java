/*
 * Binds the trivia and goofs list layout to typed fields. The constructor turns the inflated view
 * tree into a twelve-slot array and passes each slot, cast to its widget type, to the parent
 * constructor. The layout has no variables and no observed fields, so the only state is a dirty
 * mask. The constructor's invalidateAll sets that mask and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings only clears it.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.CustomScrollView;
import com.sybezo.reader.app.common.views.PrimeWebView;

public class TriviaGoofListViewBindingImpl extends TriviaGoofListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and mapBindings uses this map to
        // place the views it finds by id. For example, R.id.wb_box lands in slot 11 and becomes
        // the last constructor argument, cast to PrimeWebView. Slot 0 is left for the root, which
        // is matched by its layout tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_news_detail, 1);
        sViewsWithIds.put(R.id.ll_pager_container, 2);
        sViewsWithIds.put(R.id.tv_headline, 3);
        sViewsWithIds.put(R.id.progress_bar_news_detail_activity, 4);
        sViewsWithIds.put(R.id.ll_trivia_goofs, 5);
        sViewsWithIds.put(R.id.tv_triviaTitle, 6);
        sViewsWithIds.put(R.id.ll_TRiviaDetails, 7);
        sViewsWithIds.put(R.id.tv_goofsTitle, 8);
        sViewsWithIds.put(R.id.ll_GoofsDetails, 9);
        sViewsWithIds.put(R.id.tv_rowDetail, 10);
        sViewsWithIds.put(R.id.wb_box, 11);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the mask to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public TriviaGoofListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 covers the root in slot 0 plus the eleven id slots 1 to 11; a smaller array
        // could not hold slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TriviaGoofListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[4]
            , (CustomScrollView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (PrimeWebView) bindings[11]
            );
        // The root was located through its layout tag, and clearing that tag frees the view's tag.
        // setRootTag then stores this binding on the root so a later lookup on that view returns
        // this object.
        this.llPagerParent.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports success for any id without storing anything, because this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views. Clearing the mask under the same lock that
            // invalidateAll uses makes hasPendingBindings return false until the next
            // invalidation.
            mDirtyFlags = 0;
        }
    }
}
