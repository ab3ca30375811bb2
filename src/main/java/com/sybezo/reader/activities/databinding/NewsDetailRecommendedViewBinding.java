/*
 * Wraps the recommended-news detail layout, which exposes no views by id, so the binding has no
 * fields and callers use getRoot(). The inflate overloads create
 * R.layout.news_detail_recommended_view, with or without a parent, and bind attaches to an
 * existing view from it. All of them forward to ViewDataBinding, and the overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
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
 * Binding class generated from the layout news_detail_recommended_view.xml: one field for each view with an id.
 */
public abstract class NewsDetailRecommendedViewBinding extends ViewDataBinding {

  /**
   * Receives no views because the layout has none to expose.
   */
  protected NewsDetailRecommendedViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the inflated root joins root directly.
   */
  @NonNull
  public static NewsDetailRecommendedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The common end point for parent-aware inflation, with the layout id fixed.
   */
  @NonNull
  @Deprecated
  public static NewsDetailRecommendedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailRecommendedViewBinding>inflateInternal(inflater, R.layout.news_detail_recommended_view, root, attachToRoot, component);
  }

  /**
   * Creates the view without a parent. The caller adds the root wherever it is needed.
   */
  @NonNull
  public static NewsDetailRecommendedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with an explicit component.
   */
  @NonNull
  @Deprecated
  public static NewsDetailRecommendedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailRecommendedViewBinding>inflateInternal(inflater, R.layout.news_detail_recommended_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static NewsDetailRecommendedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views from R.layout.news_detail_recommended_view.
   */
  @Deprecated
  public static NewsDetailRecommendedViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailRecommendedViewBinding) bind(component, view, R.layout.news_detail_recommended_view);
  }
}
