/*
 * Gives typed access to three views of the item_brief_read_news layout: a close ImageView, the
 * root LinearLayout and a TOITextView. The static bind and inflate overloads without a component
 * argument forward DataBindingUtil's default component to the ones that take it. Those pass the
 * layout resource to ViewDataBinding and cast the returned binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ItemBriefReadNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopWidgetClose;

  /**
   * This is the root of the layout; the subclass takes it from slot 0, not from an id entry.
   */
  @NonNull
  public final LinearLayout llTopnewsShortcutView;

  @NonNull
  public final TOITextView txtGoodIdea;

  protected ItemBriefReadNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopWidgetClose, LinearLayout llTopnewsShortcutView, TOITextView txtGoodIdea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopWidgetClose = ivTopWidgetClose;
    this.llTopnewsShortcutView = llTopnewsShortcutView;
    this.txtGoodIdea = txtGoodIdea;
  }

  @NonNull
  public static ItemBriefReadNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBriefReadNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // The root is added to container only when attachToParent is true and container is given;
    // otherwise a container that is present only supplies layout parameters.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBriefReadNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as item_brief_read_news, so it must be that layout's root for the cast
    // to succeed.
    return (ItemBriefReadNewsBinding)bind(component, view, R.layout.item_brief_read_news);
  }

  @Deprecated
  @NonNull
  public static ItemBriefReadNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (ItemBriefReadNewsBinding)inflateInternal(inflater, R.layout.item_brief_read_news, container, attachToParent, component);
  }

  @NonNull
  public static ItemBriefReadNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBriefReadNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBriefReadNewsBinding)inflateInternal(inflater, R.layout.item_brief_read_news, null, false, component);
  }
}
