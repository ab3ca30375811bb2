/*
 * Holds the three text views of the citizen_reporter_item_view layout. It provides static
 * factories that inflate R.layout.citizen_reporter_item_view or wrap a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * ID.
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

public abstract class CitizenReporterItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TOITextView crHeadline;
    @NonNull
    public final TOITextView crSubheadline;
    @NonNull
    public final TOITextView txtSubmitStory;

    /**
     * All three views are of type TOITextView. A subclass passing them in the wrong order would
     * compile and leave crHeadline, crSubheadline or txtSubmitStory pointing at the wrong view.
     */
    protected CitizenReporterItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TOITextView crHeadline, TOITextView crSubheadline,
                                             TOITextView txtSubmitStory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crHeadline = crHeadline;
        this.crSubheadline = crSubheadline;
        this.txtSubmitStory = txtSubmitStory;
    }
    @NonNull
    public static CitizenReporterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the new view is added to that parent. With
        // attachToRoot false, the view is returned without being attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CitizenReporterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID ties the returned binding to citizen_reporter_item_view.
        return ViewDataBinding.<CitizenReporterItemViewBinding>inflateInternal(inflater, R.layout.citizen_reporter_item_view, root, attachToRoot, component);
    }
    @NonNull
    public static CitizenReporterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach binding.getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CitizenReporterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CitizenReporterItemViewBinding>inflateInternal(inflater, R.layout.citizen_reporter_item_view, null, false, component);
    }
    public static @NonNull CitizenReporterItemViewBinding bind(@NonNull View view) {
        // The view must be the root of a layout inflated from citizen_reporter_item_view, because
        // the lookup is keyed by that layout ID.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull CitizenReporterItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (CitizenReporterItemViewBinding)bind(component, view, R.layout.citizen_reporter_item_view);
    }
}
