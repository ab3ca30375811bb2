/*
 * Gives typed access to five views of the horizantal_colombia_view layout: a RelativeLayout, an
 * ImageView, a LinearLayout, a RecyclerView and a TOITextView. Static factories inflate or wrap
 * the layout through ViewDataBinding calls keyed by R.layout.horizantal_colombia_view. The
 * concrete binding hands the views it finds to the protected constructor, which stores them in the
 * final fields. The layout's root LinearLayout is not among these fields; only the concrete
 * binding holds it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class HorizantalColombiaViewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout headerPhotoSubsection;

    @NonNull
    public final ImageView ivIconClose;

    @NonNull
    public final LinearLayout llTopSeperator;

    @NonNull
    public final RecyclerView rvHorizontal;

    @NonNull
    public final TOITextView tvPhotoSubsection;

    /**
     * Called by the subclass with the views in declaration order; each is stored unchanged, so a
     * change in order would put a view in the wrong field.
     */
    protected HorizantalColombiaViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout headerPhotoSubsection
            , ImageView ivIconClose
            , LinearLayout llTopSeperator
            , RecyclerView rvHorizontal
            , TOITextView tvPhotoSubsection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerPhotoSubsection = headerPhotoSubsection;
        this.ivIconClose = ivIconClose;
        this.llTopSeperator = llTopSeperator;
        this.rvHorizontal = rvHorizontal;
        this.tvPhotoSubsection = tvPhotoSubsection;
    }

    @NonNull
    public static HorizantalColombiaViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizantalColombiaViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        // Inflates the layout and adds it to root only when attachToRoot is true. The cast holds
        // because the layout is tied to this binding type.
        return (HorizantalColombiaViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.horizantal_colombia_view, root, attachToRoot, component);
    }

    @NonNull
    public static HorizantalColombiaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizantalColombiaViewBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // With no parent and no attaching, the caller must add the returned root view to a
        // container.
        return (HorizantalColombiaViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.horizantal_colombia_view, null, false, component);
    }

    public static HorizantalColombiaViewBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HorizantalColombiaViewBinding bind(@NonNull View view
            , @Nullable Object component) {
        // Wraps a view already inflated from horizantal_colombia_view; a view from another layout
        // makes the cast fail.
        return (HorizantalColombiaViewBinding) ViewDataBinding.bind(component, view, R.layout.horizantal_colombia_view);
    }
}
