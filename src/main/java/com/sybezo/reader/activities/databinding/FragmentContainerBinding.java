/*
 * Holds typed references to the views of the fragment_container layout: a DrawerLayout, a
 * FrameLayout and a proxy for a ViewStub that may not have been inflated yet. Every static inflate
 * and bind factory ends in a ViewDataBinding helper with R.layout.fragment_container and casts the
 * result to this abstract type. The concrete subclass supplies the views through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sybezo.reader.activities.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout leftDrawer;
    /**
     * Wraps a ViewStub, so the view it stands for exists only after the stub is inflated; check
     * the proxy before using that view or its binding.
     */
    @NonNull
    public final ViewStubProxy plusCoachStub;
    protected FragmentContainerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DrawerLayout drawerLayout, FrameLayout leftDrawer,
        ViewStubProxy plusCoachStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.leftDrawer = leftDrawer;
        this.plusCoachStub = plusCoachStub;
    }
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: with true the inflated view is added to root,
        // and root may be null, in which case no parent layout params are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentContainerBinding)inflateInternal(inflater, R.layout.fragment_container, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // has no parent layout params.
        return (FragmentContainerBinding)inflateInternal(inflater, R.layout.fragment_container, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentContainerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds a view tree that is already inflated instead of inflating one; the layout id names
        // the layout the view must come from.
        return (FragmentContainerBinding)bind(bindingComponent, view, R.layout.fragment_container);
    }
}
