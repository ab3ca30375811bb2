/*
 * Holds typed references to the eight views of the fragment_cross_app layout: two LinearLayouts,
 * an ImageView, a Button and four text views, one of them the app's TOITextView. The concrete
 * subclass fills the fields through the protected constructor. The static inflate and bind
 * factories create that subclass through ViewDataBinding helpers keyed by
 * R.layout.fragment_cross_app and cast it to this type. Factories without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class FragmentCrossAppBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout close;
    @NonNull
    public final LinearLayout llFragCrossappRoot;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView oneNetwork;
    @NonNull
    public final Button signInCrossApp;
    @NonNull
    public final TextView signInOther;
    /**
     * Typed as the app's TOITextView rather than TextView, so the matching layout view must be an
     * instance of that class.
     */
    @NonNull
    public final TOITextView tvConditions;
    @NonNull
    public final TextView tvTerms;
    /**
     * Parameters follow the order of the fields, not the order of their slots in the bindings
     * array; the subclass maps each one by index.
     */
    protected FragmentCrossAppBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout close, LinearLayout llFragCrossappRoot,
        ImageView logo, TextView oneNetwork, Button signInCrossApp, TextView signInOther,
        TOITextView tvConditions, TextView tvTerms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.llFragCrossappRoot = llFragCrossappRoot;
        this.logo = logo;
        this.oneNetwork = oneNetwork;
        this.signInCrossApp = signInCrossApp;
        this.signInOther = signInOther;
        this.tvConditions = tvConditions;
        this.tvTerms = tvTerms;
    }
    @NonNull
    public static FragmentCrossAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    public static FragmentCrossAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCrossAppBinding)inflateInternal(inflater, R.layout.fragment_cross_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCrossAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentCrossAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates the view detached, with no parent and attachToRoot false.
        return (FragmentCrossAppBinding)inflateInternal(inflater, R.layout.fragment_cross_app, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCrossAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static FragmentCrossAppBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds an existing view tree; the layout id names the layout the view must come from.
        return (FragmentCrossAppBinding)bind(bindingComponent, view, R.layout.fragment_cross_app);
    }
}
