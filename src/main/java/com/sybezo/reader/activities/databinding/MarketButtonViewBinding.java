/*
 * Gives typed access to the views of the market_button_view layout: a text view and the linear
 * layout at its root. Static factories either inflate that layout or attach to a view that is
 * already inflated. Each factory that takes no component fills in DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one, which hands off to
 * ViewDataBinding. The concrete subclass finds the views in the tree and runs the rebind cycle, so
 * callers only read the two public fields after creation.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class MarketButtonViewBinding extends ViewDataBinding {
    public final TextView btViewMore;
    public final LinearLayout llDbSubs;

    /**
     * Only the subclass calls this, passing the views it found in the inflated tree;
     * _localFieldCount is the number of observed fields, which is zero for this layout.
     */
    protected MarketButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btViewMore, LinearLayout llDbSubs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btViewMore = btViewMore;
        this.llDbSubs = llDbSubs;
    }

    public static MarketButtonViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the data-binding mapper returns this layout's binding type for
        // the given view.
        return (MarketButtonViewBinding) ViewDataBinding.bind(component, view, R.layout.market_button_view);
    }

    @Deprecated
    public static MarketButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends its layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.market_button_view, root, attachToRoot, component);
    }

    public static MarketButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view comes back detached and without layout
        // parameters from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.market_button_view, null, false, component);
    }
}
