/*
 * Gives typed access to the views of R.layout.fragment_change_number: a ProgressButton for
 * submitting, a TOIInputView for the number, the root LinearLayout and two TOITextView labels.
 * Instances come from the static factories, which inflate the layout or attach to an existing
 * root. Each factory ends in ViewDataBinding.bind or inflateInternal with this layout's ID.
 * Overloads without a component argument pass DataBindingUtil's default component.
 * FragmentChangeNumberBindingImpl supplies the views.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class FragmentChangeNumberBinding extends ViewDataBinding {
    /**
     * The submit button; the Impl takes it from slot 4.
     */
    public final ProgressButton buttonSubmitNumber;
    public final TOIInputView inputNumberEdit;
    /**
     * The layout's root view, taken from slot 0.
     */
    public final LinearLayout llFragChangeNumberRoot;
    /**
     * The two labels come from slots 1 and 2, in that order.
     */
    public final TOITextView tvMobileMandot1;
    public final TOITextView tvMobileMandot2;

    /**
     * The parameter order differs from the slot order; the Impl puts the button, slot 4, first.
     */
    protected FragmentChangeNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressButton buttonSubmitNumber, TOIInputView inputNumberEdit, LinearLayout llFragChangeNumberRoot, TOITextView tvMobileMandot1, TOITextView tvMobileMandot2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmitNumber = buttonSubmitNumber;
        this.inputNumberEdit = inputNumberEdit;
        this.llFragChangeNumberRoot = llFragChangeNumberRoot;
        this.tvMobileMandot1 = tvMobileMandot1;
        this.tvMobileMandot2 = tvMobileMandot2;
    }

    /**
     * Binds to an existing root of fragment_change_number with the default component.
     */
    public static FragmentChangeNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root joins container; otherwise container only shapes its
     * layout parameters.
     */
    public static FragmentChangeNumberBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeNumberBinding bind(View view, Object bindingComponent) {
        // The cast narrows the binding that the library returns for this layout ID.
        return (FragmentChangeNumberBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_change_number);
    }

    @Deprecated
    public static FragmentChangeNumberBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // Inflates the layout and binds it in one step.
        return (FragmentChangeNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_number, container, attachToParent, bindingComponent);
    }

    /**
     * Parentless form with the default component.
     */
    public static FragmentChangeNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeNumberBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No container, so the returned root is detached.
        return (FragmentChangeNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_number, null, false, bindingComponent);
    }
}
