/*
 * Gives typed access to the mr_extra_row layout, whose sixteen views fall into four groups named
 * Bo, Ps, Tg/TG and Tr. Each group holds one LinearLayout, two TOITextViews and one separator
 * View. Two bind overloads wrap an existing view, and four inflate overloads create one. All of
 * them resolve through ViewDataBinding with R.layout.mr_extra_row. Where no component is given,
 * DataBindingUtil's default component is used. All fields are final and set only in the protected
 * constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class MrExtraRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llBoxOffice;

    @NonNull
    public final LinearLayout llPlotSpoiler;

    @NonNull
    public final LinearLayout llTrGf;

    @NonNull
    public final LinearLayout llTwitterReactions;

    @NonNull
    public final View sepatorBo;

    @NonNull
    public final View sepatorPs;

    @NonNull
    public final View sepatorTg;

    @NonNull
    public final View sepatorTr;

    @NonNull
    public final TOITextView tvBo;

    @NonNull
    public final TOITextView tvCaptionBo;

    @NonNull
    public final TOITextView tvCaptionPs;

    @NonNull
    public final TOITextView tvCaptionTG;

    @NonNull
    public final TOITextView tvCaptionTr;

    @NonNull
    public final TOITextView tvPs;

    @NonNull
    public final TOITextView tvTg;

    @NonNull
    public final TOITextView tvTr;

    /**
     * The parameters follow the alphabetical order of the field names, not the layout's order. The
     * LinearLayouts come first, then the separators, then the text views, so callers must match by
     * name.
     */
    protected MrExtraRowBinding(Object obj, View view, int i, LinearLayout llBoxOffice, LinearLayout llPlotSpoiler, LinearLayout llTrGf, LinearLayout llTwitterReactions, View sepatorBo, View sepatorPs, View sepatorTg, View sepatorTr, TOITextView tvBo, TOITextView tvCaptionBo, TOITextView tvCaptionPs, TOITextView tvCaptionTG, TOITextView tvCaptionTr, TOITextView tvPs, TOITextView tvTg, TOITextView tvTr) {
        super(obj, view, i);
        this.llBoxOffice = llBoxOffice;
        this.llPlotSpoiler = llPlotSpoiler;
        this.llTrGf = llTrGf;
        this.llTwitterReactions = llTwitterReactions;
        this.sepatorBo = sepatorBo;
        this.sepatorPs = sepatorPs;
        this.sepatorTg = sepatorTg;
        this.sepatorTr = sepatorTr;
        this.tvBo = tvBo;
        this.tvCaptionBo = tvCaptionBo;
        this.tvCaptionPs = tvCaptionPs;
        this.tvCaptionTG = tvCaptionTG;
        this.tvCaptionTr = tvCaptionTr;
        this.tvPs = tvPs;
        this.tvTg = tvTg;
        this.tvTr = tvTr;
    }

    @NonNull
    public static MrExtraRowBinding bind(@NonNull View view) {
        // Binds an already-inflated view from mr_extra_row with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MrExtraRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the parent and z through unchanged, filling in only the component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MrExtraRowBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast depends on the library returning this binding type for the layout id.
        return (MrExtraRowBinding) ViewDataBinding.bind(obj, view, R.layout.mr_extra_row);
    }

    @NonNull
    @Deprecated
    public static MrExtraRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The root joins viewGroup only when z is true; otherwise viewGroup only supplies layout
        // params.
        return (MrExtraRowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mr_extra_row, viewGroup, z, obj);
    }

    @NonNull
    public static MrExtraRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Chains to the overload that inflates with a null parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MrExtraRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attach means the root comes back detached with no parent layout params.
        return (MrExtraRowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mr_extra_row, null, false, obj);
    }
}
