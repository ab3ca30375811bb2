/*
 * Gives typed access to two TOITextView fields of the db_story_html_text_view layout, one for the
 * title and one for the body text. Callers obtain it by inflating the layout through an inflate
 * overload or by binding an already inflated view. Every path passes the layout id to the data
 * binding library, which returns the concrete binding. The two view fields are final and are set
 * only by the constructor.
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

public abstract class DbStoryHtmlTextViewBinding extends ViewDataBinding {

  @NonNull
  public final TOITextView htmlTextview;

  @NonNull
  public final TOITextView titleHtmlTextview;

  /**
   * Stores the two text views found by the concrete subclass. _localFieldCount is forwarded so the
   * base class can size its observable-field tracking.
   */
  protected DbStoryHtmlTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TOITextView htmlTextview, TOITextView titleHtmlTextview) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.htmlTextview = htmlTextview;
    this.titleHtmlTextview = titleHtmlTextview;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only provides
   * layout parameters. The default component is used, which is null unless set through
   * DataBindingUtil.
   */
  @NonNull
  public static DbStoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root has no parent-derived layout parameters until it is
   * attached.
   */
  @NonNull
  public static DbStoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DbStoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component matters only to binding adapters. It does not change which layout is inflated.
    return ViewDataBinding.<DbStoryHtmlTextViewBinding>inflateInternal(inflater, R.layout.db_story_html_text_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DbStoryHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DbStoryHtmlTextViewBinding>inflateInternal(inflater, R.layout.db_story_html_text_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the component overload depends on
   * the layout id mapping to this binding type.
   */
  public static DbStoryHtmlTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbStoryHtmlTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DbStoryHtmlTextViewBinding)bind(component, view, R.layout.db_story_html_text_view);
  }
}
