/*
 * Gives typed access to two views of the db_top_text_view layout: the LinearLayout llDbSubs and
 * the TOITextView tvDbDescription. An instance comes either from inflating the layout through an
 * inflate overload or from bind on an already inflated view. Each path gives the layout id to the
 * data binding library, which returns the concrete binding. Both view fields are final and are
 * assigned only by the constructor.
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
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class DbTopTextViewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llDbSubs;

  @NonNull
  public final TOITextView tvDbDescription;

  /**
   * Stores the views the concrete subclass found in the tree. _localFieldCount is handed to the
   * base class, which sizes its observable-field tracking from it.
   */
  protected DbTopTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDbSubs, TOITextView tvDbDescription) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.llDbSubs = llDbSubs;
    this.tvDbDescription = tvDbDescription;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only provides
   * layout parameters. The default component is used, which stays null unless it was set through
   * DataBindingUtil.
   */
  @NonNull
  public static DbTopTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root has no parent-derived layout parameters until it is
   * attached somewhere.
   */
  @NonNull
  public static DbTopTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DbTopTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component affects only binding adapters. It does not affect which layout is inflated.
    return ViewDataBinding.<DbTopTextViewBinding>inflateInternal(inflater, R.layout.db_top_text_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DbTopTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DbTopTextViewBinding>inflateInternal(inflater, R.layout.db_top_text_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the component overload depends on
   * the layout id mapping to this binding type.
   */
  public static DbTopTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbTopTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DbTopTextViewBinding)bind(component, view, R.layout.db_top_text_view);
  }
}
