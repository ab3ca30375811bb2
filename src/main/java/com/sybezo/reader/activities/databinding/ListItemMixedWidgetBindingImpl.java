/*
 * Binds the mixed widget list item: a root LinearLayout, an included header binding, a view stub
 * and three plain views, with no data variables. mapBindings fills a six-slot array using the
 * include table and the id map, and the constructor hands the slots to the superclass. The
 * dirty-flag word uses bit 0x2 for a full invalidation and bit 0x1 for a change reported by the
 * header. Invalidation, the pending check, the lifecycle owner and execution all pass on to the
 * header, and execution also reaches the stub's binding once it exists.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.sybezo.reader.activities.R;

public class ListItemMixedWidgetBindingImpl extends ListItemMixedWidgetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots, matching mapBindings below; entry 0 says the root holds the home_news_header
        // include, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"home_news_header"},
                new int[] {1}, new int[] {R.layout.home_news_header});
    }

    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 because slot 0 is the root and slot 1 is the include.
        sViewsWithIds.put(R.id.vs_home_city_change, 2);
        sViewsWithIds.put(R.id.locationPlugDivider, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.progress_section_loading, 5);
    }

    public ListItemMixedWidgetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemMixedWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.sybezo.reader.activities.databinding.HomeNewsHeaderBinding) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
                , (com.sybezo.reader.app.common.views.tabs.CustomProgressTabLayout) bindings[4]
                , new ViewStubProxy((ViewStub) bindings[2])
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Gives the stub proxy this binding, so a binding for the stub's layout can be built when
        // the stub inflates.
        vsHomeCityChange.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well keeps a full refresh from leaving the header stale.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.sybezo.reader.activities.databinding.HomeNewsHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(HomeNewsHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized (this) {
                        // Or-ing keeps a pending 0x2 full invalidation; returning true tells the
                        // base class to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        // getBinding stays null until the stub is inflated, so this step is skipped before then.
        if (vsHomeCityChange.getBinding() != null) {
            executeBindingsOn(vsHomeCityChange.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
