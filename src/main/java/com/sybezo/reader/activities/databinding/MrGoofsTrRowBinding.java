/*
 * Gives typed access to the four views of the mr_goofs_tr_row layout: an ImageView, a LinearLayout
 * and two TextViews. Each bind and inflate overload resolves to ViewDataBinding with
 * R.layout.mr_goofs_tr_row. The overloads without a component pass in DataBindingUtil's default
 * component. The fields are final and are assigned once through the protected constructor.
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

public abstract class MrGoofsTrRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView buttonShare;

    @NonNull
    public final LinearLayout llMainList;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvNumbering;

    /**
     * Parameters are in alphabetical order by field name: buttonShare, llMainList, tvDetail,
     * tvNumbering. This is not the layout's order.
     */
    protected MrGoofsTrRowBinding(Object obj, View view, int i, ImageView buttonShare, LinearLayout llMainList, TextView tvDetail, TextView tvNumbering) {
        super(obj, view, i);
        this.buttonShare = buttonShare;
        this.llMainList = llMainList;
        this.tvDetail = tvDetail;
        this.tvNumbering = tvNumbering;
    }

    @NonNull
    public static MrGoofsTrRowBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MrGoofsTrRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Only the component is filled in; the parent and z reach inflateInternal as given.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MrGoofsTrRowBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the library returns this binding type for the layout id.
        return (MrGoofsTrRowBinding) ViewDataBinding.bind(obj, view, R.layout.mr_goofs_tr_row);
    }

    @NonNull
    @Deprecated
    public static MrGoofsTrRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The root is attached to viewGroup only when z is true; otherwise viewGroup only shapes
        // the layout params.
        return (MrGoofsTrRowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mr_goofs_tr_row, viewGroup, z, obj);
    }

    @NonNull
    public static MrGoofsTrRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the overload that uses a null parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MrGoofsTrRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach false, the root is detached and gets no parent layout
        // params.
        return (MrGoofsTrRowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mr_goofs_tr_row, null, false, obj);
    }
}
