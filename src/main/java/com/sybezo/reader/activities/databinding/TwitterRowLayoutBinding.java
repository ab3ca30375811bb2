/*
 * Typed entry point for the twitter row layout: it holds the layout's two linear layouts as public
 * fields and offers static bind and inflate helpers. Each helper without a component argument
 * passes DataBindingUtil's default component to its deprecated twin. That twin hands the layout id
 * to the ViewDataBinding machinery and casts the result back to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class TwitterRowLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llTwitter;

  @NonNull
  public final LinearLayout llTwitterMain;

  protected TwitterRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTwitter, LinearLayout llTwitterMain) {
    // Both fields are final, so a subclass must supply both views at construction time; the
    // implementation takes them from its mapped bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTwitter = llTwitter;
    this.llTwitterMain = llTwitterMain;
  }

  @NonNull
  public static TwitterRowLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TwitterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwitterRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from twitter_row_layout, because the layout id decides
    // which implementation comes back and the cast depends on it.
    return (TwitterRowLayoutBinding)bind(component, view, R.layout.twitter_row_layout);
  }

  @Deprecated
  @NonNull
  public static TwitterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes parent and attachToParent straight to the inflater, so attaching, or only borrowing
    // layout parameters from parent, follows the usual LayoutInflater rules.
    return (TwitterRowLayoutBinding)inflateInternal(inflater, R.layout.twitter_row_layout, parent, attachToParent, component);
  }

  @NonNull
  public static TwitterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwitterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and gets no layout parameters from a parent.
    return (TwitterRowLayoutBinding)inflateInternal(inflater, R.layout.twitter_row_layout, null, false, component);
  }
}
