/*
 * Exposes the single view of R.layout.activity_dev_option, a CustomRecyclerView held in rvInfo,
 * together with static factories that inflate the layout or bind an existing view. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overloads that
 * call ViewDataBinding, whose result is cast to this type.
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

public abstract class ActivityDevOptionBinding extends ViewDataBinding {
    @NonNull
    public final CustomRecyclerView rvInfo;

    /**
     * Subclasses pass the recycler view already cast; the other arguments go unchanged to
     * ViewDataBinding.
     */
    protected ActivityDevOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CustomRecyclerView rvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvInfo = rvInfo;
    }

    @NonNull
    public static ActivityDevOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // Same as the overload below, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDevOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityDevOptionBinding>inflateInternal(inflater, R.layout.activity_dev_option, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDevOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the detached inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDevOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Null root and no attaching, so the returned tree has no parent.
        return ViewDataBinding.<ActivityDevOptionBinding>inflateInternal(inflater, R.layout.activity_dev_option, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityDevOptionBinding bind(@NonNull View view) {
        // Binds a view that is already inflated.
        return (ActivityDevOptionBinding) bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDevOptionBinding bind(@NonNull View _root, @Nullable Object bindingComponent) {
        // The layout id selects the binding for _root, which is cast to this type.
        return (ActivityDevOptionBinding) ViewDataBinding.bind(bindingComponent, _root, R.layout.activity_dev_option);
    }
}
