/*
 * Holds typed references to the four views of the transparent offline layout: an image, a linear
 * layout and two TOITextView text fields. Static bind overloads wrap an existing view tree, and
 * static inflate overloads create one from R.layout.offline_view_layout_transparent. Each overload
 * without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. That twin calls ViewDataBinding's bind or inflateInternal and casts the result to
 * this type. The fields are final and are assigned once in the constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class OfflineViewLayoutTransparentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgOffline;

    @NonNull
    public final LinearLayout llOfflineView;

    /**
     * Typed as TOITextView rather than TextView, so callers get that class's API without casting.
     */
    @NonNull
    public final TOITextView tvOffline;

    @NonNull
    public final TOITextView tvTryAgain;

    /**
     * Takes views already looked up. The subclass in this package passes 0 for _localFieldCount
     * and the root linear layout as llOfflineView.
     */
    protected OfflineViewLayoutTransparentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgOffline
            , LinearLayout llOfflineView
            , TOITextView tvOffline
            , TOITextView tvTryAgain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOffline = imgOffline;
        this.llOfflineView = llOfflineView;
        this.tvOffline = tvOffline;
        this.tvTryAgain = tvTryAgain;
    }

    /**
     * Binds with the default component through the deprecated overload.
     */
    public static OfflineViewLayoutTransparentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineViewLayoutTransparentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout id is a subclass of this type.
        return (OfflineViewLayoutTransparentBinding)bind(bindingComponent, view, R.layout.offline_view_layout_transparent);
    }

    public static OfflineViewLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot decides whether the new tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineViewLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here, with the layout id fixed.
        return (OfflineViewLayoutTransparentBinding)inflateInternal(inflater, R.layout.offline_view_layout_transparent, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with no parent, through the overload below.
     */
    public static OfflineViewLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineViewLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that gets no layout params
        // from a container.
        return (OfflineViewLayoutTransparentBinding)inflateInternal(inflater, R.layout.offline_view_layout_transparent, null, false, bindingComponent);
    }

}
