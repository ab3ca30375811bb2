/*
 * Gives typed access to the two views of the home_widget_change_city layout: the CitySettingView
 * that is its root and a TOITextView inside it. Static factories inflate or wrap that layout
 * through ViewDataBinding calls keyed by R.layout.home_widget_change_city. The concrete binding
 * passes the views it finds to the protected constructor, which stores them in the final fields.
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
import com.sybezo.reader.app.features.settings.activities.CitySettingView;

public abstract class HomeWidgetChangeCityBinding extends ViewDataBinding {

    @NonNull
    public final TOITextView tvWidgetLocationPlug;

    @NonNull
    public final CitySettingView widgetLocationContainer;

    /**
     * Receives the text view and the root container from the subclass in that order and stores
     * each unchanged.
     */
    protected HomeWidgetChangeCityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TOITextView tvWidgetLocationPlug
            , CitySettingView widgetLocationContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWidgetLocationPlug = tvWidgetLocationPlug;
        this.widgetLocationContainer = widgetLocationContainer;
    }

    @NonNull
    public static HomeWidgetChangeCityBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeWidgetChangeCityBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        // Inflates the layout and adds it to root only when attachToRoot is true; the cast holds
        // because the layout is tied to this binding type.
        return (HomeWidgetChangeCityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_widget_change_city, root, attachToRoot, component);
    }

    @NonNull
    public static HomeWidgetChangeCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeWidgetChangeCityBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // With no parent and no attaching, the caller must place the returned root view in a
        // container itself.
        return (HomeWidgetChangeCityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_widget_change_city, null, false, component);
    }

    public static HomeWidgetChangeCityBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeWidgetChangeCityBinding bind(@NonNull View view
            , @Nullable Object component) {
        // Wraps a view already inflated from home_widget_change_city instead of inflating again.
        return (HomeWidgetChangeCityBinding) ViewDataBinding.bind(component, view, R.layout.home_widget_change_city);
    }
}
