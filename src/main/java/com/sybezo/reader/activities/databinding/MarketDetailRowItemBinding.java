/*
 * Gives typed access to eight views of the market_detail_row_item layout: one image view, the
 * linear layout at the root and six text views. Each static factory either inflates the layout or
 * attaches to a view that already exists. When no component is passed, it fills in
 * DataBindingUtil's default one and forwards to ViewDataBinding. The concrete subclass locates the
 * views and runs the rebind cycle, so callers only need the public fields once a factory returns.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class MarketDetailRowItemBinding extends ViewDataBinding {
    public final ImageView imgDirection;
    public final LinearLayout llMarketSubs;
    public final TextView tvChangeIndex;
    public final TextView tvChangeParcent;
    public final TextView tvCommodity;
    public final TextView tvCurrentIndex;
    public final TextView tvSegment;
    public final TextView tvSubSegment;

    /**
     * The subclass passes views in this parameter order, which differs from the order of the id
     * table that locates them; a view added to the layout needs a matching field, parameter and
     * cast.
     */
    protected MarketDetailRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgDirection, LinearLayout llMarketSubs, TextView tvChangeIndex, TextView tvChangeParcent, TextView tvCommodity, TextView tvCurrentIndex, TextView tvSegment, TextView tvSubSegment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDirection = imgDirection;
        this.llMarketSubs = llMarketSubs;
        this.tvChangeIndex = tvChangeIndex;
        this.tvChangeParcent = tvChangeParcent;
        this.tvCommodity = tvCommodity;
        this.tvCurrentIndex = tvCurrentIndex;
        this.tvSegment = tvSegment;
        this.tvSubSegment = tvSubSegment;
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static MarketDetailRowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketDetailRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketDetailRowItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class registered for this layout id; the cast holds only for a view
        // inflated from this layout.
        return (MarketDetailRowItemBinding) ViewDataBinding.bind(component, view, R.layout.market_detail_row_item);
    }

    @Deprecated
    public static MarketDetailRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new row is added under root at once; with false, it only
        // takes root's layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.market_detail_row_item, root, attachToRoot, component);
    }

    public static MarketDetailRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketDetailRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row comes back detached and without layout parameters from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.market_detail_row_item, null, false, component);
    }
}
