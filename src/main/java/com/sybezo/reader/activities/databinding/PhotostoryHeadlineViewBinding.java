/*
 * Holds typed references to the two TOITextView fields of the photostory headline layout, a
 * dateline and a headline. Static bind and inflate overloads return instances for
 * R.layout.photostory_headline_view. The overloads without a component forward to a deprecated
 * twin with DataBindingUtil's default component. That twin calls ViewDataBinding's bind or
 * inflateInternal and casts the result to this type. The root view has no field here.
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
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class PhotostoryHeadlineViewBinding extends ViewDataBinding {
    @NonNull
    public final TOITextView tvPhotostoryDateline;

    @NonNull
    public final TOITextView tvPhotostoryHeadline;

    /**
     * The dateline comes before the headline, so the subclass passes slot 2 first and slot 1
     * second.
     */
    protected PhotostoryHeadlineViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TOITextView tvPhotostoryDateline
            , TOITextView tvPhotostoryHeadline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPhotostoryDateline = tvPhotostoryDateline;
        this.tvPhotostoryHeadline = tvPhotostoryHeadline;
    }

    /**
     * Binds with the default component through the deprecated overload.
     */
    public static PhotostoryHeadlineViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotostoryHeadlineViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout id is a subclass of this type.
        return (PhotostoryHeadlineViewBinding)bind(bindingComponent, view, R.layout.photostory_headline_view);
    }

    public static PhotostoryHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot decides whether the headline view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotostoryHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here, with the layout id fixed.
        return (PhotostoryHeadlineViewBinding)inflateInternal(inflater, R.layout.photostory_headline_view, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with no parent, through the overload below.
     */
    public static PhotostoryHeadlineViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotostoryHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that gets no layout params
        // from a container.
        return (PhotostoryHeadlineViewBinding)inflateInternal(inflater, R.layout.photostory_headline_view, null, false, bindingComponent);
    }

}
