/*
 * Gives typed access to the label and the horizontal RecyclerView of the pr_more_story_view
 * layout, together with static inflate and bind helpers. Each helper without a component argument
 * supplies DataBindingUtil's default component and passes it to the deprecated overload. That
 * overload calls ViewDataBinding with this layout's id and casts the result.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class PrMoreStoryViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; nothing here gives the RecyclerView an adapter or a layout
   * manager, so the caller must supply both.
   */
  public final RecyclerView rvHorizontal;

  public final TOITextView tvLable;

  protected PrMoreStoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvHorizontal, TOITextView tvLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHorizontal = rvHorizontal;
    this.tvLable = tvLable;
  }

  public static PrMoreStoryViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PrMoreStoryViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PrMoreStoryViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pr_more_story_view, root, attachToRoot, component);
  }

  public static PrMoreStoryViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PrMoreStoryViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means the layout is inflated without parent layout parameters and returned
    // unattached.
    return (PrMoreStoryViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pr_more_story_view, null, false, component);
  }

  public static PrMoreStoryViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PrMoreStoryViewBinding bind(View view, Object component) {
    return (PrMoreStoryViewBinding)ViewDataBinding.bind(component, view, R.layout.pr_more_story_view);
  }
}
