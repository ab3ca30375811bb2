/*
 * Gives typed access to six views of the item_brief_set_as_default layout: two ImageViews, the
 * LinearLayout llTopnewsShortcutView and three TOITextViews. The short bind and inflate overloads
 * pass DataBindingUtil's default component to the overloads that take one. Those give the layout
 * resource to ViewDataBinding and cast its result to this type. The class shares the field names
 * ivTopWidgetClose, llTopnewsShortcutView and txtGoodIdea with the read-news binding, but it is a
 * separate type, so code that uses both must handle each one.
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

public abstract class ItemBriefSetAsDefaultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivTopWidgetClose;

  @NonNull
  public final LinearLayout llTopnewsShortcutView;

  @NonNull
  public final TOITextView tvDesc;

  @NonNull
  public final TOITextView tvTitle;

  @NonNull
  public final TOITextView txtGoodIdea;

  /**
   * Each final field is assigned once here, in field-name order, so a subclass must pass the views
   * in that order.
   */
  protected ItemBriefSetAsDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChecked, ImageView ivTopWidgetClose,
      LinearLayout llTopnewsShortcutView, TOITextView tvDesc, TOITextView tvTitle,
      TOITextView txtGoodIdea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
    this.ivTopWidgetClose = ivTopWidgetClose;
    this.llTopnewsShortcutView = llTopnewsShortcutView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.txtGoodIdea = txtGoodIdea;
  }

  @NonNull
  public static ItemBriefSetAsDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBriefSetAsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBriefSetAsDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to item_brief_set_as_default for the cast to this type to hold.
    return (ItemBriefSetAsDefaultBinding)bind(component, view, R.layout.item_brief_set_as_default);
  }

  @Deprecated
  @NonNull
  public static ItemBriefSetAsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (ItemBriefSetAsDefaultBinding)inflateInternal(inflater, R.layout.item_brief_set_as_default, container, attachToParent, component);
  }

  @NonNull
  public static ItemBriefSetAsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBriefSetAsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the inflated root detached, so the caller must add it to a parent.
    return (ItemBriefSetAsDefaultBinding)inflateInternal(inflater, R.layout.item_brief_set_as_default, null, false, component);
  }
}
