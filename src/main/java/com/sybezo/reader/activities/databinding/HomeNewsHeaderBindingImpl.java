/*
 * Concrete binding for home_news_header that locates the four identified header views once and
 * tracks whether a rebind is pending. The layout declares no variables and no observed fields. The
 * dirty flag is therefore set by invalidateAll and cleared by executeBindings without any view
 * being written.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public class HomeNewsHeaderBindingImpl extends HomeNewsHeaderBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // view, so the ids take slots 1 to 4, and the constructor casts each slot to its view
        // type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container_more, 1);
        sViewsWithIds.put(R.id.tv_header_more, 2);
        sViewsWithIds.put(R.id.dropdown_image, 3);
        sViewsWithIds.put(R.id.tv_header_text, 4);
    }

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets it to 0x1L; zero means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public HomeNewsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeNewsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clears the root's tag, which the layout uses while views are mapped, before setRootTag
        // stores this binding on the root so a later bind(view) can find it.
        this.rlHomenewHeader.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit under the lock, then schedules a rebind that ends in
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; with no bound expressions there is nothing to write to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
