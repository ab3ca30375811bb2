/*
 * Gives typed access to twenty views of the market_item_row_new layout. Most of them come in pairs
 * named with a 1 and a 2: segment text, current index, indicator image, net change and percent.
 * Next to these sit a navigate image, a separator view, a button bar with refresh and
 * forex-commodity text, and the linear layouts that group them. The static factories either
 * inflate the layout or attach to an existing view, filling in DataBindingUtil's default component
 * when none is given. Several fields are typed TOITextView rather than TextView, so callers can
 * use that class's own members without a cast.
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
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class MarketItemRowNewBinding extends ViewDataBinding {
    public final TextView idNifty;
    public final TextView idSensex;
    public final ImageView imgIndicator1;
    public final ImageView imgIndicator2;
    public final ImageView imgNavigate;
    public final LinearLayout llBse;
    public final LinearLayout llButtons;
    public final LinearLayout llMarketMain;
    public final LinearLayout llSensex;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View topSeparator;
    public final TOITextView tvCurrentIndex1;
    public final TOITextView tvCurrentIndex2;
    public final TOITextView tvForexCommodity;
    public final TOITextView tvNetChange1;
    public final TOITextView tvNetChange2;
    public final TOITextView tvPercent1;
    public final TOITextView tvPercent2;
    public final TOITextView tvRefreshMarket;
    public final TextView tvSegment1;
    public final TextView tvSegment2;

    /**
     * Stores references only and does no view setup; the root RelativeLayout is not a parameter
     * here and is kept by the subclass instead.
     */
    protected MarketItemRowNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idNifty, TextView idSensex, ImageView imgIndicator1, ImageView imgIndicator2, ImageView imgNavigate, LinearLayout llBse, LinearLayout llButtons, LinearLayout llMarketMain, LinearLayout llSensex, View topSeparator, TOITextView tvCurrentIndex1, TOITextView tvCurrentIndex2, TOITextView tvForexCommodity, TOITextView tvNetChange1, TOITextView tvNetChange2, TOITextView tvPercent1, TOITextView tvPercent2, TOITextView tvRefreshMarket, TextView tvSegment1, TextView tvSegment2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idNifty = idNifty;
        this.idSensex = idSensex;
        this.imgIndicator1 = imgIndicator1;
        this.imgIndicator2 = imgIndicator2;
        this.imgNavigate = imgNavigate;
        this.llBse = llBse;
        this.llButtons = llButtons;
        this.llMarketMain = llMarketMain;
        this.llSensex = llSensex;
        this.topSeparator = topSeparator;
        this.tvCurrentIndex1 = tvCurrentIndex1;
        this.tvCurrentIndex2 = tvCurrentIndex2;
        this.tvForexCommodity = tvForexCommodity;
        this.tvNetChange1 = tvNetChange1;
        this.tvNetChange2 = tvNetChange2;
        this.tvPercent1 = tvPercent1;
        this.tvPercent2 = tvPercent2;
        this.tvRefreshMarket = tvRefreshMarket;
        this.tvSegment1 = tvSegment1;
        this.tvSegment2 = tvSegment2;
    }

    /**
     * Attaches to a view already inflated from market_item_row_new instead of creating a new one.
     */
    public static MarketItemRowNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketItemRowNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketItemRowNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is the one registered for this layout id, so the cast fails for a
        // view from another layout.
        return (MarketItemRowNewBinding) ViewDataBinding.bind(component, view, R.layout.market_item_row_new);
    }

    @Deprecated
    public static MarketItemRowNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null only when attachToRoot is false; otherwise the inflater has nowhere to
        // add the row.
        return ViewDataBinding.inflateInternal(inflater, R.layout.market_item_row_new, root, attachToRoot, component);
    }

    public static MarketItemRowNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketItemRowNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is neither attached nor given parent layout
        // parameters, and the caller must add it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.market_item_row_new, null, false, component);
    }
}
