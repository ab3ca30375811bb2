/*
 * Exposes the view_list_ctn_inline layout as two typed fields, ctnInline and tvCount, which the
 * protected constructor stores once. The inflate overloads pass R.layout.view_list_ctn_inline to
 * inflateInternal and use DataBindingUtil.getDefaultComponent() when no component is supplied.
 * bind wraps a view that already exists.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.colombia.views.inline.ColombiaInlineAdView;

/**
 * Binding class generated from the layout view_list_ctn_inline.xml: one field for each view with an id.
 */
public abstract class ViewListCtnInlineBinding extends ViewDataBinding {
  @NonNull
  public final ColombiaInlineAdView ctnInline;
  @NonNull
  public final TextView tvCount;

  /**
   * The subclass supplies both views already cast: ctnInline from slot 1 and tvCount from slot 2
   * of its bindings array.
   */
  protected ViewListCtnInlineBinding(Object _bindingComponent, View _root, int _localFieldCount, ColombiaInlineAdView ctnInline, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctnInline = ctnInline;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ViewListCtnInlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root, which may be null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCtnInlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListCtnInlineBinding>inflateInternal(inflater, R.layout.view_list_ctn_inline, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCtnInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCtnInlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the root is returned detached, without parent layout parameters.
    return ViewDataBinding.<ViewListCtnInlineBinding>inflateInternal(inflater, R.layout.view_list_ctn_inline, null, false, component);
  }

  public static ViewListCtnInlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCtnInlineBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands over the layout id so the lookup finds this layout's binding; the result is cast to
    // this type.
    return (ViewListCtnInlineBinding) bind(component, view, R.layout.view_list_ctn_inline);
  }
}
