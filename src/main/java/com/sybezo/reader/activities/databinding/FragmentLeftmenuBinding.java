/*
 * Gives typed access to the ProgressBar and RecyclerView of the fragment_leftmenu layout. The
 * concrete subclass passes both views into the protected constructor. The static factories inflate
 * or bind through ViewDataBinding helpers with R.layout.fragment_leftmenu and cast the result to
 * this type, filling in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;

public abstract class FragmentLeftmenuBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar pbLeftmenu;
    @NonNull
    public final RecyclerView rvLeftmenu;
    /**
     * The root view is not exposed as a field; only the two child views are.
     */
    protected FragmentLeftmenuBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar pbLeftmenu, RecyclerView rvLeftmenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLeftmenu = pbLeftmenu;
        this.rvLeftmenu = rvLeftmenu;
    }
    @NonNull
    public static FragmentLeftmenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot true the result is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    public static FragmentLeftmenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLeftmenuBinding)inflateInternal(inflater, R.layout.fragment_leftmenu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLeftmenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentLeftmenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // view.
        return (FragmentLeftmenuBinding)inflateInternal(inflater, R.layout.fragment_leftmenu, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentLeftmenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentLeftmenuBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps a fragment_leftmenu tree that is already inflated instead of inflating one.
        return (FragmentLeftmenuBinding)bind(bindingComponent, view, R.layout.fragment_leftmenu);
    }
}
