/*
 * Exposes the single DrawerLayout of the fragment_container_without_leftnav layout as a typed
 * field. Every inflate and bind factory ends in a ViewDataBinding helper with that layout id and
 * casts the result to this abstract type, whose subclass supplies the view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sybezo.reader.activities.R;

public abstract class FragmentContainerWithoutLeftnavBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * _localFieldCount is the number of observable values the subclass tracks, and the subclass
     * shown passes 0.
     */
    protected FragmentContainerWithoutLeftnavBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DrawerLayout drawerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
    }
    @NonNull
    public static FragmentContainerWithoutLeftnavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; a null root gives a view without
        // parent layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    public static FragmentContainerWithoutLeftnavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentContainerWithoutLeftnavBinding)inflateInternal(inflater, R.layout.fragment_container_without_leftnav, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContainerWithoutLeftnavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentContainerWithoutLeftnavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates the view detached, with a null parent and attachToRoot false.
        return (FragmentContainerWithoutLeftnavBinding)inflateInternal(inflater, R.layout.fragment_container_without_leftnav, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentContainerWithoutLeftnavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentContainerWithoutLeftnavBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps an existing view tree instead of inflating one; the view must come from the layout
        // named here.
        return (FragmentContainerWithoutLeftnavBinding)bind(bindingComponent, view, R.layout.fragment_container_without_leftnav);
    }
}
