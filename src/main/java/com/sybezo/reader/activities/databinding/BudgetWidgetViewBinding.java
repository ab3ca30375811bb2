/*
 * Exposes twelve views of the budget_widget_view layout as final fields, including a
 * BudgetDataView. It also gives static factories that either inflate R.layout.budget_widget_view
 * or attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout ID. A
 * subclass supplies the located views through the protected constructor.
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

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.budget.BudgetDataView;

public abstract class BudgetWidgetViewBinding extends ViewDataBinding {
    @NonNull
    public final BudgetDataView budgetView;
    @NonNull
    public final ImageView ivTopWidgetClose;
    @NonNull
    public final LinearLayout llFullSpeech;
    @NonNull
    public final LinearLayout llGridItems;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llLIveTv;
    @NonNull
    public final LinearLayout llListItems;
    @NonNull
    public final LinearLayout llTopParentWidget;
    @NonNull
    public final LinearLayout llTopWidget;
    @NonNull
    public final TOITextView tvFullSpeech;
    @NonNull
    public final TOITextView tvLiveTv;
    @NonNull
    public final TOITextView tvTopWidgetTitle;

    /**
     * Seven parameters are LinearLayout and three are TOITextView. A subclass must pass each view
     * at its matching position, because a swap between same-typed views would still compile and
     * bind the wrong view to a field.
     */
    protected BudgetWidgetViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      BudgetDataView budgetView, ImageView ivTopWidgetClose,
                                      LinearLayout llFullSpeech, LinearLayout llGridItems, LinearLayout llHeader,
                                      LinearLayout llLIveTv, LinearLayout llListItems,
                                      LinearLayout llTopParentWidget, LinearLayout llTopWidget,
                                      TOITextView tvFullSpeech, TOITextView tvLiveTv, TOITextView tvTopWidgetTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.budgetView = budgetView;
        this.ivTopWidgetClose = ivTopWidgetClose;
        this.llFullSpeech = llFullSpeech;
        this.llGridItems = llGridItems;
        this.llHeader = llHeader;
        this.llLIveTv = llLIveTv;
        this.llListItems = llListItems;
        this.llTopParentWidget = llTopParentWidget;
        this.llTopWidget = llTopWidget;
        this.tvFullSpeech = tvFullSpeech;
        this.tvLiveTv = tvLiveTv;
        this.tvTopWidgetTitle = tvTopWidgetTitle;
    }
    @NonNull
    public static BudgetWidgetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false lets the inflater use the parent's layout
        // params without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BudgetWidgetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the new view. Using R.layout.budget_widget_view here ties the
        // result to this layout and no other.
        return ViewDataBinding.<BudgetWidgetViewBinding>inflateInternal(inflater, R.layout.budget_widget_view, root, attachToRoot, component);
    }
    @NonNull
    public static BudgetWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root stays detached until the caller adds it
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BudgetWidgetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BudgetWidgetViewBinding>inflateInternal(inflater, R.layout.budget_widget_view, null, false, component);
    }
    public static @NonNull BudgetWidgetViewBinding bind(@NonNull View view) {
        // The view should be the root of a budget_widget_view layout, because the lookup uses that
        // layout ID to choose the binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static @NonNull BudgetWidgetViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (BudgetWidgetViewBinding)bind(component, view, R.layout.budget_widget_view);
    }
}
