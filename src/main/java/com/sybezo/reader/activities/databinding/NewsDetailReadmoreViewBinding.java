/*
 * Gives typed access to the read-more row's two views, the ImageView ivLink and the TOITextView
 * tvReadmoreDetail. It can inflate R.layout.news_detail_readmore_view or wrap a view already
 * inflated from it. All factory methods forward to ViewDataBinding, and the overloads without a
 * component add DataBindingUtil.getDefaultComponent().
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

/**
 * Binding class generated from the layout news_detail_readmore_view.xml: one field for each view with an id.
 */
public abstract class NewsDetailReadmoreViewBinding extends ViewDataBinding {
  /**
   * A platform ImageView, so image-setting calls need no cast.
   */
  @NonNull
  public final ImageView ivLink;
  /**
   * The text part of the row. It is typed as TOITextView rather than View.
   */
  @NonNull
  public final TOITextView tvReadmoreDetail;

  /**
   * The views arrive already cast by the subclass, taken from array slots 1 and 2.
   */
  protected NewsDetailReadmoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLink, TOITextView tvReadmoreDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLink = ivLink;
    this.tvReadmoreDetail = tvReadmoreDetail;
  }

  /**
   * With attachToRoot true, the row is added to root as soon as it is inflated.
   */
  @NonNull
  public static NewsDetailReadmoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every parent-aware inflate resolves here with the layout id fixed.
   */
  @NonNull
  @Deprecated
  public static NewsDetailReadmoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailReadmoreViewBinding>inflateInternal(inflater, R.layout.news_detail_readmore_view, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must attach the root.
   */
  @NonNull
  public static NewsDetailReadmoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-less inflation with the caller's component.
   */
  @NonNull
  @Deprecated
  public static NewsDetailReadmoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailReadmoreViewBinding>inflateInternal(inflater, R.layout.news_detail_readmore_view, null, false, component);
  }

  /**
   * Binds to an existing read-more view.
   */
  public static NewsDetailReadmoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires that the view was inflated from R.layout.news_detail_readmore_view.
   */
  @Deprecated
  public static NewsDetailReadmoreViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailReadmoreViewBinding) bind(component, view, R.layout.news_detail_readmore_view);
  }
}
