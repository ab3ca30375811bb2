/*
 * Exposes the notification list wrapper's views and its three included layouts as typed fields,
 * plus static factories that inflate R.layout.view_wrapper_multi_notif_list or bind to a tree
 * already built from it. The offline header and both snackbars are not plain views but bindings of
 * their own. The constructor registers each of them as contained in this binding. The overloads
 * without a component argument use DataBindingUtil's default component, and the deprecated ones
 * take it explicitly.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ViewWrapperMultiNotifListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerSnackbars;

    @NonNull
    public final ImageView imgNoDataFound;

    @NonNull
    public final RelativeLayout listContainer;

    /**
     * This is a nested binding, not a view; its own views are reached through it.
     */
    @NonNull
    public final ListItemOfflineHeaderBinding listOfflineHeader;

    @NonNull
    public final LinearLayout llNoDataFound;

    @NonNull
    public final LinearLayout llNotificaionTurnedOff;

    @NonNull
    public final LinearLayout llStickyParent;

    @NonNull
    public final FrameLayout llStickyParentTop;

    /**
     * Both snackbar fields share one binding type, so only the order of the constructor arguments
     * tells which included layout each one gets.
     */
    @NonNull
    public final CustomSnackbarBinding snackbarNewStories;

    @NonNull
    public final CustomSnackbarBinding snackbarOffline;

    @NonNull
    public final TOITextView tvLabelNoti;

    @NonNull
    public final TOITextView tvManageNotification;

    @NonNull
    public final TextView tvNoDataFound2;

    /**
     * Subclasses supply views and nested bindings already mapped from the tree; the local field
     * count is how many observed slots the base sets up.
     */
    protected ViewWrapperMultiNotifListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout containerSnackbars, ImageView imgNoDataFound,
            RelativeLayout listContainer, ListItemOfflineHeaderBinding listOfflineHeader,
            LinearLayout llNoDataFound, LinearLayout llNotificaionTurnedOff,
            LinearLayout llStickyParent, FrameLayout llStickyParentTop,
            CustomSnackbarBinding snackbarNewStories, CustomSnackbarBinding snackbarOffline,
            TOITextView tvLabelNoti, TOITextView tvManageNotification, TextView tvNoDataFound2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerSnackbars = containerSnackbars;
        this.imgNoDataFound = imgNoDataFound;
        this.listContainer = listContainer;
        this.listOfflineHeader = listOfflineHeader;
        // Marks the header binding as contained in this one, right after its field is set.
        setContainedBinding(this.listOfflineHeader);
        this.llNoDataFound = llNoDataFound;
        this.llNotificaionTurnedOff = llNotificaionTurnedOff;
        this.llStickyParent = llStickyParent;
        this.llStickyParentTop = llStickyParentTop;
        this.snackbarNewStories = snackbarNewStories;
        // The same registration follows for each snackbar binding.
        setContainedBinding(this.snackbarNewStories);
        this.snackbarOffline = snackbarOffline;
        setContainedBinding(this.snackbarOffline);
        this.tvLabelNoti = tvLabelNoti;
        this.tvManageNotification = tvManageNotification;
        this.tvNoDataFound2 = tvNoDataFound2;
    }

    @NonNull
    public static ViewWrapperMultiNotifListBinding bind(@NonNull View view) {
        // The view must be the root of this layout for the library to return the matching binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWrapperMultiNotifListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the new tree stays
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWrapperMultiNotifListBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The cast holds because the library creates this layout's subclass for the layout id.
        return (ViewWrapperMultiNotifListBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.view_wrapper_multi_notif_list);
    }

    @Deprecated
    @NonNull
    public static ViewWrapperMultiNotifListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ViewWrapperMultiNotifListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_wrapper_multi_notif_list, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ViewWrapperMultiNotifListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, and the default component fills in the missing argument.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWrapperMultiNotifListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // A null parent and false mirror the parentless overload.
        return (ViewWrapperMultiNotifListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_wrapper_multi_notif_list, null, false, _bindingComponent);
    }
}
