/*
 * Holds the one typed view reference of the top news shortcut layout, plus the static factories
 * that create it. Every inflate overload ends in inflateInternal with appshortcut_topnews_view,
 * and the component defaults to DataBindingUtil.getDefaultComponent. bind instead wraps a root
 * view already inflated from that layout.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.home.TopNewsLocationView;

/**
 * Binding class generated from the layout appshortcut_topnews_view.xml: one field for each view with an id.
 */
public abstract class AppshortcutTopnewsViewBinding extends ViewDataBinding {
  @NonNull
  public final TopNewsLocationView llTopnewsShortcutView;

  /**
   * The reference is final and set once; the local field count is passed straight to
   * ViewDataBinding.
   */
  protected AppshortcutTopnewsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TopNewsLocationView llTopnewsShortcutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTopnewsShortcutView = llTopnewsShortcutView;
  }

  @NonNull
  public static AppshortcutTopnewsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so the deprecated overload below is the one that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppshortcutTopnewsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppshortcutTopnewsViewBinding>inflateInternal(inflater, R.layout.appshortcut_topnews_view, root, attachToRoot, component);
  }

  @NonNull
  public static AppshortcutTopnewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppshortcutTopnewsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the caller gets the root unattached and must add it
    // itself.
    return ViewDataBinding.<AppshortcutTopnewsViewBinding>inflateInternal(inflater, R.layout.appshortcut_topnews_view, null, false, component);
  }

  public static AppshortcutTopnewsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppshortcutTopnewsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the root of appshortcut_topnews_view.
    return (AppshortcutTopnewsViewBinding) bind(component, view, R.layout.appshortcut_topnews_view);
  }
}
