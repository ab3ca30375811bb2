/*
 * Exposes the view_item_html layout as typed fields: a plain progressBar View, a WebView and the
 * binding of the included offline_view_layout. Inflating or binding goes through inflateInternal
 * or bind with R.layout.view_item_html, and the default component is used when none is given.
 * Because it holds a nested binding, the constructor links that child to this parent.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout view_item_html.xml: one field for each view with an id.
 */
public abstract class ViewItemHtmlBinding extends ViewDataBinding {
  /**
   * Typed as a binding rather than a view because the layout includes offline_view_layout.
   */
  @NonNull
  public final OfflineViewLayoutBinding layoutOfflineViewLayout;
  @NonNull
  public final View progressBar;
  @NonNull
  public final WebView webView;

  protected ViewItemHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount, OfflineViewLayoutBinding layoutOfflineViewLayout, View progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOfflineViewLayout = layoutOfflineViewLayout;
    // Links the included binding to this one, so a rebind that the child requests is routed
    // through this parent instead of being scheduled on its own.
    setContainedBinding(this.layoutOfflineViewLayout);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ViewItemHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemHtmlBinding>inflateInternal(inflater, R.layout.view_item_html, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view comes back detached.
    return ViewDataBinding.<ViewItemHtmlBinding>inflateInternal(inflater, R.layout.view_item_html, null, false, component);
  }

  public static ViewItemHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the view is matched to this layout's binding, then casts the result.
    return (ViewItemHtmlBinding) bind(component, view, R.layout.view_item_html);
  }
}
