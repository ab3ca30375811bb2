/*
 * Gives typed access to the two text views of the quote layout, tvHeadLine and tvSource, both of
 * type TOITextView. It also offers ways to inflate R.layout.news_detail_quote_view or to wrap an
 * existing view from it. The inflate and bind overloads all forward to ViewDataBinding. Those
 * without a component add DataBindingUtil.getDefaultComponent().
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
import com.sybezo.reader.app.common.views.TOITextView;

/**
 * Binding class generated from the layout news_detail_quote_view.xml: one field for each view with an id.
 */
public abstract class NewsDetailQuoteViewBinding extends ViewDataBinding {
  /**
   * Typed as TOITextView, so that class's methods are available without a cast.
   */
  @NonNull
  public final TOITextView tvHeadLine;
  /**
   * The second text view, set once by the constructor and final afterwards.
   */
  @NonNull
  public final TOITextView tvSource;

  /**
   * The subclass supplies the views in slot order, and the parameter order must match it, since
   * both have the same type and a swap would not be caught.
   */
  protected NewsDetailQuoteViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TOITextView tvHeadLine, TOITextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeadLine = tvHeadLine;
    this.tvSource = tvSource;
  }

  /**
   * Setting attachToRoot to true adds the quote view to root as it is inflated.
   */
  @NonNull
  public static NewsDetailQuoteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here for every parent-aware inflation.
   */
  @NonNull
  @Deprecated
  public static NewsDetailQuoteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailQuoteViewBinding>inflateInternal(inflater, R.layout.news_detail_quote_view, root, attachToRoot, component);
  }

  /**
   * Detached inflation. The caller attaches getRoot() where it is needed.
   */
  @NonNull
  public static NewsDetailQuoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, with an explicit component.
   */
  @NonNull
  @Deprecated
  public static NewsDetailQuoteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailQuoteViewBinding>inflateInternal(inflater, R.layout.news_detail_quote_view, null, false, component);
  }

  /**
   * Wraps a quote view that some other inflation has already created.
   */
  public static NewsDetailQuoteViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for views from R.layout.news_detail_quote_view.
   */
  @Deprecated
  public static NewsDetailQuoteViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailQuoteViewBinding) bind(component, view, R.layout.news_detail_quote_view);
  }
}
