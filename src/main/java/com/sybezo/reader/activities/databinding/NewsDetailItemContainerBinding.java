/*
 * Wraps the news detail item container layout, which has no id-bearing views, so the binding
 * carries no view fields and callers reach the tree only through getRoot(). The inflate overloads
 * create the layout, with or without a parent, and bind wraps a view already inflated from
 * R.layout.news_detail_item_container. Each pair forwards to ViewDataBinding with either a given
 * component or DataBindingUtil.getDefaultComponent().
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
 * Binding class generated from the layout news_detail_item_container.xml: one field for each view with an id.
 */
public abstract class NewsDetailItemContainerBinding extends ViewDataBinding {

  /**
   * Takes no views because the layout assigns none an id that is worth exposing.
   */
  protected NewsDetailItemContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the container is added to root. Otherwise root only serves as the
   * parent during inflation.
   */
  @NonNull
  public static NewsDetailItemContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every parent-aware inflate yields this binding type.
   */
  @NonNull
  @Deprecated
  public static NewsDetailItemContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemContainerBinding>inflateInternal(inflater, R.layout.news_detail_item_container, root, attachToRoot, component);
  }

  /**
   * Creates the layout detached from any parent. The caller must add the root to a view group.
   */
  @NonNull
  public static NewsDetailItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent-less path with an explicit component.
   */
  @NonNull
  @Deprecated
  public static NewsDetailItemContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemContainerBinding>inflateInternal(inflater, R.layout.news_detail_item_container, null, false, component);
  }

  /**
   * Wraps an existing container view instead of inflating a new one.
   */
  public static NewsDetailItemContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for views inflated from R.layout.news_detail_item_container.
   */
  @Deprecated
  public static NewsDetailItemContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailItemContainerBinding) bind(component, view, R.layout.news_detail_item_container);
  }
}
