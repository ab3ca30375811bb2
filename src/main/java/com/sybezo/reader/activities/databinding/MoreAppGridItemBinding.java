/*
 * Gives typed access to the two views of the more_app_grid_item layout: a rounded-corner image and
 * a text label. Each static inflate and bind method ends in a ViewDataBinding call keyed by that
 * layout's resource id. The overloads that take no component argument pass in DataBindingUtil's
 * default component. The public view fields are final and are filled once by the constructor,
 * which only a subclass can call.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOIRoundedCornerImageView;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class MoreAppGridItemBinding extends ViewDataBinding {
    @NonNull
    public final TOIRoundedCornerImageView appImageThumb;

    @NonNull
    public final TOITextView appName;

    /**
     * The subclass passes in views it has already located in the tree, and i goes unchanged to the
     * base class.
     */
    protected MoreAppGridItemBinding(Object obj, View view, int i, TOIRoundedCornerImageView appImageThumb, TOITextView appName) {
        super(obj, view, i);
        this.appImageThumb = appImageThumb;
        this.appName = appName;
    }

    @NonNull
    public static MoreAppGridItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent and the attach flag pass straight through; only the default component is
        // added.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreAppGridItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal inflates into viewGroup's context and attaches the root only when z is
        // true; the cast assumes the library hands back a binding of this type for this layout id.
        return (MoreAppGridItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_app_grid_item, viewGroup, z, obj);
    }

    @NonNull
    public static MoreAppGridItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreAppGridItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent and attach false build the root detached, so it gets no layout params from
        // a parent.
        return (MoreAppGridItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_app_grid_item, null, false, obj);
    }

    public static MoreAppGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreAppGridItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Wraps a view already inflated from more_app_grid_item instead of inflating a new one.
        return (MoreAppGridItemBinding) ViewDataBinding.bind(obj, view, R.layout.more_app_grid_item);
    }
}
