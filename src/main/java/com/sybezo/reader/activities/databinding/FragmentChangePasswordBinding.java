/*
 * Gives typed access to the views of R.layout.fragment_change_password: three TOIInputView fields
 * for the old password, the new password and its confirmation, a ProgressButton and the root
 * FrameLayout. Callers get an instance from the static bind or inflate factories. The factories
 * hand the layout's ID to ViewDataBinding. Overloads without a component use DataBindingUtil's
 * default component. FragmentChangePasswordBindingImpl assigns the fields from the parsed view
 * tree.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    /**
     * Taken from slot 4, the last ID in the Impl's map.
     */
    public final ProgressButton buttonChangePassword;
    /**
     * The layout's root view, taken from slot 0.
     */
    public final FrameLayout flFragChangePasswordRoot;
    public final TOIInputView newPassword;
    public final TOIInputView newPasswordConfirm;
    /**
     * Slot 1 holds this view, yet it is the last constructor parameter.
     */
    public final TOIInputView oldPassword;

    /**
     * Parameter order follows the fields, not the slots: the button, slot 4, comes first and
     * oldPassword, slot 1, comes last.
     */
    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressButton buttonChangePassword, FrameLayout flFragChangePasswordRoot, TOIInputView newPassword, TOIInputView newPasswordConfirm, TOIInputView oldPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonChangePassword = buttonChangePassword;
        this.flFragChangePasswordRoot = flFragChangePasswordRoot;
        this.newPassword = newPassword;
        this.newPasswordConfirm = newPasswordConfirm;
        this.oldPassword = oldPassword;
    }

    /**
     * The view must already be the root of fragment_change_password.
     */
    public static FragmentChangePasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards to the four-argument inflate with DataBindingUtil's default component.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangePasswordBinding bind(View view, Object bindingComponent) {
        // The library looks up the binding for this layout ID, and the cast narrows it to this
        // type.
        return (FragmentChangePasswordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_change_password);
    }

    @Deprecated
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true the root is added to container; otherwise container only
        // supplies layout parameters.
        return (FragmentChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, container, attachToParent, bindingComponent);
    }

    /**
     * Parentless inflate with the default component.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null container and false, the returned root is detached.
        return (FragmentChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, null, false, bindingComponent);
    }
}
