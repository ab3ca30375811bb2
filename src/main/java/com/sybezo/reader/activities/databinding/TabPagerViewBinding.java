/*
 * Abstract binding for tab_pager_view, exposing the root LinearLayout and two text views as final
 * fields. Callers get an instance by calling bind on an existing view or through one of the
 * inflate overloads. Each of these ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.tab_pager_view. The ones lacking a component argument use DataBindingUtil's default
 * component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class TabPagerViewBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass fills it from slot 0.
   */
  @NonNull
  public final LinearLayout llPageView;

  /**
   * Typed as TOITextView, unlike tvDateLine; the subclass fills it from slot 2, while tvDateLine
   * takes slot 1.
   */
  @NonNull
  public final TOITextView tvDataText;

  @NonNull
  public final TextView tvDateLine;

  /**
   * The views arrive already located and cast by the subclass; this constructor only stores them.
   */
  protected TabPagerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPageView, TOITextView tvDataText, TextView tvDateLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPageView = llPageView;
    this.tvDataText = tvDataText;
    this.tvDateLine = tvDateLine;
  }

  @NonNull
  public static TabPagerViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; the returned root stays
    // detached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabPagerViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class created for the view, and the result is cast to this
    // type.
    return (TabPagerViewBinding)bind(bindingComponent, view, R.layout.tab_pager_view);
  }

  @NonNull
  @Deprecated
  public static TabPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TabPagerViewBinding)inflateInternal(inflater, R.layout.tab_pager_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TabPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the parented form but with no parent and attachToRoot false, so getRoot() must be
    // added to a container by the caller.
    return (TabPagerViewBinding)inflateInternal(inflater, R.layout.tab_pager_view, null, false, bindingComponent);
  }
}
