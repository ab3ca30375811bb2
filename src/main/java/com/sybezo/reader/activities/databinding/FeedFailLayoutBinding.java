/*
 * Exposes the four id-bearing views of feed_fail_layout as final fields and offers inflate and
 * bind entry points that return a filled binding. The subclass looks the views up in the mapped
 * tree, and the constructor only copies them into the fields. Callers then read
 * llSomethingWentWrong and the three TextViews directly. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which hand
 * R.layout.feed_fail_layout to ViewDataBinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout feed_fail_layout.xml: one field for each view with an id.
 */
public abstract class FeedFailLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass supplies it from slot 1 of its mapped view
   * array.
   */
  @NonNull
  public final LinearLayout llSomethingWentWrong;
  @NonNull
  public final TextView tvOops;
  @NonNull
  public final TextView tvTextResponse;
  @NonNull
  public final TextView tvTryAgain;

  /**
   * Argument order must match the casts in the subclass constructor, which passes bindings[1]
   * through bindings[4] in this sequence.
   */
  protected FeedFailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llSomethingWentWrong, TextView tvOops, TextView tvTextResponse, TextView tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSomethingWentWrong = llSomethingWentWrong;
    this.tvOops = tvOops;
    this.tvTextResponse = tvTextResponse;
    this.tvTryAgain = tvTryAgain;
  }

  @NonNull
  public static FeedFailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedFailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for the top view's
    // layout parameters.
    return ViewDataBinding.<FeedFailLayoutBinding>inflateInternal(inflater, R.layout.feed_fail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedFailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and its top view gets no parent-based
    // layout parameters.
    return ViewDataBinding.<FeedFailLayoutBinding>inflateInternal(inflater, R.layout.feed_fail_layout, null, false, component);
  }

  public static FeedFailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedFailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base helper's ViewDataBinding result; view is expected to be the top
    // view of feed_fail_layout.
    return (FeedFailLayoutBinding) bind(component, view, R.layout.feed_fail_layout);
  }
}
