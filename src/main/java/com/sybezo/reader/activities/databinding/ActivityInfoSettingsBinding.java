/*
 * Exposes the single view of R.layout.activity_info_settings, a CustomRecyclerView held in rvInfo,
 * and static factories to inflate that layout or bind an existing view. Each overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to one that calls
 * ViewDataBinding, and the result is cast to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obbenor.recyclerview.CustomRecyclerView;
import com.sybezo.reader.activities.R;

public abstract class ActivityInfoSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CustomRecyclerView rvInfo;

    /**
     * Receives the recycler view already cast by a subclass; the first three arguments go
     * unchanged to ViewDataBinding.
     */
    protected ActivityInfoSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          CustomRecyclerView rvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvInfo = rvInfo;
    }

    @NonNull
    public static ActivityInfoSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Forwards to the overload below with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInfoSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout and adds it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityInfoSettingsBinding>inflateInternal(inflater, R.layout.activity_info_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInfoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the detached inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInfoSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
        // A null root with no attaching returns a tree without a parent.
        return ViewDataBinding.<ActivityInfoSettingsBinding>inflateInternal(inflater, R.layout.activity_info_settings, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityInfoSettingsBinding bind(@NonNull View view) {
        // Binds an existing view rather than inflating one.
        return (ActivityInfoSettingsBinding) bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInfoSettingsBinding bind(@NonNull View _root, @Nullable Object bindingComponent) {
        // Passes the layout id so the binding built for _root matches this layout; the result is
        // cast to this type.
        return (ActivityInfoSettingsBinding) ViewDataBinding.bind(bindingComponent, _root, R.layout.activity_info_settings);
    }
}
