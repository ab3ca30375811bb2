/*
 * Holds typed references to the five views of the dark offline layout and offers static ways to
 * obtain them. A caller either binds an existing view tree or inflates
 * R.layout.offline_view_layout_dark. Each overload without a component argument forwards to its
 * deprecated twin, passing DataBindingUtil's default component. That twin calls ViewDataBinding's
 * bind or inflateInternal for this layout and casts the result to this type. The fields are final
 * and are set once by the constructor, which receives views that the subclass has already located.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class OfflineViewLayoutDarkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgOffline;

    @NonNull
    public final LinearLayout llOfflineView;

    @NonNull
    public final NestedScrollView nsOfflineContainer;

    @NonNull
    public final TextView tvOffline;

    @NonNull
    public final TextView tvOpenSavedStories;

    /**
     * The views must already be found and cast by the caller. The subclass in this package passes
     * them in field order and 0 for _localFieldCount.
     */
    protected OfflineViewLayoutDarkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgOffline
            , LinearLayout llOfflineView
            , NestedScrollView nsOfflineContainer
            , TextView tvOffline
            , TextView tvOpenSavedStories
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOffline = imgOffline;
        this.llOfflineView = llOfflineView;
        this.nsOfflineContainer = nsOfflineContainer;
        this.tvOffline = tvOffline;
        this.tvOpenSavedStories = tvOpenSavedStories;
    }

    /**
     * Use this for a view tree inflated elsewhere from this layout.
     */
    public static OfflineViewLayoutDarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineViewLayoutDarkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout id is a subclass of this type.
        return (OfflineViewLayoutDarkBinding)bind(bindingComponent, view, R.layout.offline_view_layout_dark);
    }

    /**
     * root may be null. attachToRoot decides whether the inflated tree is added to root.
     */
    public static OfflineViewLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineViewLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here, with the layout id fixed to the dark offline layout.
        return (OfflineViewLayoutDarkBinding)inflateInternal(inflater, R.layout.offline_view_layout_dark, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    public static OfflineViewLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineViewLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root is returned detached and gets no
        // layout params from a container.
        return (OfflineViewLayoutDarkBinding)inflateInternal(inflater, R.layout.offline_view_layout_dark, null, false, bindingComponent);
    }

}
