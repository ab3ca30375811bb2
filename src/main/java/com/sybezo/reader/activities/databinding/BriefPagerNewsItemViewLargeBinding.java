/*
 * Gives the large news brief layout a binding type with no view fields, so its only use is to
 * inflate or wrap the layout and reach the tree through getRoot().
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

/**
 * Binding class generated from the layout brief_pager_news_item_view_large.xml: one field for each view with an id.
 */
public abstract class BriefPagerNewsItemViewLargeBinding extends ViewDataBinding {

  /**
   * Takes no views, because the layout has no views with ids to expose.
   */
  protected BriefPagerNewsItemViewLargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When root is given and attachToRoot is false, root only lends its layout parameters.
   */
  @NonNull
  public static BriefPagerNewsItemViewLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BriefPagerNewsItemViewLargeBinding>inflateInternal(inflater, R.layout.brief_pager_news_item_view_large, root, attachToRoot, component);
  }

  @NonNull
  public static BriefPagerNewsItemViewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefPagerNewsItemViewLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attach false: the tree is built detached.
    return ViewDataBinding.<BriefPagerNewsItemViewLargeBinding>inflateInternal(inflater, R.layout.brief_pager_news_item_view_large, null, false, component);
  }

  /**
   * Only a view inflated from brief_pager_news_item_view_large binds to this type, since the
   * result is cast to it.
   */
  public static BriefPagerNewsItemViewLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BriefPagerNewsItemViewLargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (BriefPagerNewsItemViewLargeBinding) bind(component, view, R.layout.brief_pager_news_item_view_large);
  }
}
