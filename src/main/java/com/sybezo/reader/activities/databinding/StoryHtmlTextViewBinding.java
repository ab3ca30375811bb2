/*
 * Abstract binding for the story_html_text_view layout, whose one view, a TOITextView, is exposed
 * as htmlTexview. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.story_html_text_view and casts the result to this type. The
 * overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class StoryHtmlTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TOITextView htmlTexview;

  /**
   * _localFieldCount is the number of observable fields a subclass watches; the only subclass
   * shown passes 0.
   */
  protected StoryHtmlTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TOITextView htmlTexview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlTexview = htmlTexview;
  }

  @NonNull
  public static StoryHtmlTextViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryHtmlTextViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id picks which binding is built for the view; the cast assumes it belongs to this
    // layout.
    return (StoryHtmlTextViewBinding)bind(bindingComponent, view, R.layout.story_html_text_view);
  }

  @NonNull
  @Deprecated
  public static StoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (StoryHtmlTextViewBinding)inflateInternal(inflater, R.layout.story_html_text_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (StoryHtmlTextViewBinding)inflateInternal(inflater, R.layout.story_html_text_view, null, false, bindingComponent);
  }
}
