/*
 * Holds typed references to the eleven views of the budget_pager_item layout and offers static
 * ways to get a binding for it, either by inflating R.layout.budget_pager_item or by attaching to
 * a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout ID. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. The protected constructor is for a subclass that has already located
 * each view, and it stores them in final fields that stay fixed for the life of the binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class BudgetPagerItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDirectionLeft;
    @NonNull
    public final ImageView ivDirectionRight;
    @NonNull
    public final LinearLayout llLeftItem;
    /**
     * llPager is the layout's root view. BudgetPagerItemBindingImpl fills it from slot 0 of the
     * mapped views.
     */
    @NonNull
    public final LinearLayout llPager;
    @NonNull
    public final LinearLayout llRightItem;
    @NonNull
    public final TOIImageView tivLeft;
    @NonNull
    public final TOIImageView tivRight;
    @NonNull
    public final TOITextView tvCommodityLeft;
    @NonNull
    public final TOITextView tvCommodityRight;
    @NonNull
    public final TOITextView tvLeftPt;
    @NonNull
    public final TOITextView tvRightPt;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the subclass
     * shown passes 0. Several parameters share a type, for example three LinearLayouts and four
     * TOITextViews. Passing them in the wrong order would still compile but would point fields at
     * the wrong views.
     */
    protected BudgetPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivDirectionLeft, ImageView ivDirectionRight, LinearLayout llLeftItem,
                                     LinearLayout llPager, LinearLayout llRightItem, TOIImageView tivLeft,
                                     TOIImageView tivRight, TOITextView tvCommodityLeft, TOITextView tvCommodityRight,
                                     TOITextView tvLeftPt, TOITextView tvRightPt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDirectionLeft = ivDirectionLeft;
        this.ivDirectionRight = ivDirectionRight;
        this.llLeftItem = llLeftItem;
        this.llPager = llPager;
        this.llRightItem = llRightItem;
        this.tivLeft = tivLeft;
        this.tivRight = tivRight;
        this.tvCommodityLeft = tvCommodityLeft;
        this.tvCommodityRight = tvCommodityRight;
        this.tvLeftPt = tvLeftPt;
        this.tvRightPt = tvRightPt;
    }
    @NonNull
    public static BudgetPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the new view is added to that parent. With
        // attachToRoot false, the view is returned without being attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BudgetPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.budget_pager_item and returns the binding made for the new view. The
        // layout ID fixes which layout this binding can stand for.
        return ViewDataBinding.<BudgetPagerItemBinding>inflateInternal(inflater, R.layout.budget_pager_item, root, attachToRoot, component);
    }
    @NonNull
    public static BudgetPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot()
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BudgetPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BudgetPagerItemBinding>inflateInternal(inflater, R.layout.budget_pager_item, null, false, component);
    }
    public static @NonNull BudgetPagerItemBinding bind(@NonNull View view) {
        // The view must be the root of a layout inflated from budget_pager_item, because the
        // lookup is keyed by that layout ID.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull BudgetPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BudgetPagerItemBinding)bind(component, view, R.layout.budget_pager_item);
    }
}
