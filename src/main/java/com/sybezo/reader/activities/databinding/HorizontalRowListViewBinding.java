/*
 * Gives typed access to three views of the horizontal_row_list_view layout: a RecyclerView, a
 * TOITextView and a plain View. Static factories inflate or wrap the layout through
 * ViewDataBinding calls keyed by R.layout.horizontal_row_list_view. The concrete binding passes
 * the views it finds to the protected constructor. The root container is not exposed here.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class HorizontalRowListViewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvHorizontal;

    @NonNull
    public final TOITextView tvPhotoSubsection;

    @NonNull
    public final View viewBottomSeparator;

    /**
     * Stores the three views passed by the subclass, unchanged and in declaration order.
     */
    protected HorizontalRowListViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvHorizontal
            , TOITextView tvPhotoSubsection
            , View viewBottomSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHorizontal = rvHorizontal;
        this.tvPhotoSubsection = tvPhotoSubsection;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    @NonNull
    public static HorizontalRowListViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizontalRowListViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        // Inflates the layout and adds it to root only when attachToRoot is true; the cast holds
        // because the layout is tied to this binding type.
        return (HorizontalRowListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_row_list_view, root, attachToRoot, component);
    }

    @NonNull
    public static HorizontalRowListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizontalRowListViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // With no parent and no attaching, the returned root must be placed in a container by the
        // caller.
        return (HorizontalRowListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_row_list_view, null, false, component);
    }

    public static HorizontalRowListViewBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HorizontalRowListViewBinding bind(@NonNull View view
            , @Nullable Object component) {
        // Wraps a view already inflated from horizontal_row_list_view instead of inflating again.
        return (HorizontalRowListViewBinding) ViewDataBinding.bind(component, view, R.layout.horizontal_row_list_view);
    }
}
