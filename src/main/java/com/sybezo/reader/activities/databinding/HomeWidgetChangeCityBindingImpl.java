/*
 * Concrete binding for home_widget_change_city that finds the location text view by id, keeps the
 * root CitySettingView, and tracks one dirty bit. With no variables or observed fields,
 * executeBindings only clears that bit.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.settings.activities.CitySettingView;

public class HomeWidgetChangeCityBindingImpl extends HomeWidgetChangeCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the text view needs an id mapping. The root always takes slot 0, which gives an
        // array of 2.
        sViewsWithIds.put(R.id.tvWidgetLocationPlug, 1);
    }

    /**
     * -1L marks everything dirty until the constructor's invalidateAll sets 0x1L.
     */
    private long mDirtyFlags = -1L;

    public HomeWidgetChangeCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeWidgetChangeCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TOITextView) bindings[1]
                , (CitySettingView) bindings[0]
        );
        // Clears the root's mapping tag before setRootTag stores this binding on the root for
        // later bind(view) lookups.
        this.widgetLocationContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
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
            // Nothing is bound to the views, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
