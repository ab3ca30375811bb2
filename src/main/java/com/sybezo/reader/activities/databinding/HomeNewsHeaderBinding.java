/*
 * Gives typed access to the views of the home_news_header layout, and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in a
 * ViewDataBinding call keyed by R.layout.home_news_header. That call builds the concrete binding,
 * which passes the views it finds to the protected constructor to fill the five final fields. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(), so callers
 * normally need only the shorter forms.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class HomeNewsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dropdownImage;

    @NonNull
    public final LinearLayout llContainerMore;

    @NonNull
    public final RelativeLayout rlHomenewHeader;

    @NonNull
    public final TextView tvHeaderMore;

    @NonNull
    public final TextView tvHeaderText;

    /**
     * Called by the concrete subclass once it has located the views. _localFieldCount is the
     * number of observable local fields the superclass must track. Each view argument is stored
     * unchanged in the public field of the same role, so the argument order must match the
     * declaration here.
     */
    protected HomeNewsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView dropdownImage, LinearLayout llContainerMore, RelativeLayout rlHomenewHeader,
                                    TextView tvHeaderMore, TextView tvHeaderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dropdownImage = dropdownImage;
        this.llContainerMore = llContainerMore;
        this.rlHomenewHeader = rlHomenewHeader;
        this.tvHeaderMore = tvHeaderMore;
        this.tvHeaderText = tvHeaderText;
    }

    @NonNull
    public static HomeNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // inflateInternal inflates R.layout.home_news_header, adds it to root only when
        // attachToRoot is true, and returns the binding for the top view. The cast holds because
        // this layout is tied to this binding type.
        return (HomeNewsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_news_header, root, attachToRoot, component);
    }

    @NonNull
    public static HomeNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // A null parent and false for attaching mean the layout is inflated with no parent. The
        // caller must add the returned root view to a container itself.
        return (HomeNewsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_news_header, null, false, component);
    }

    public static HomeNewsHeaderBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeNewsHeaderBinding bind(@NonNull View view,
                                             @Nullable Object component) {
        // Wraps a view that already holds the home_news_header layout instead of inflating a new
        // one. The view must come from that layout for the cast to succeed.
        return (HomeNewsHeaderBinding) ViewDataBinding.bind(component, view, R.layout.home_news_header);
    }
}
