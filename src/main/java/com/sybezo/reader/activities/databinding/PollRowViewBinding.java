/*
 * Holds direct references to the five views of the poll row layout and offers static ways to get
 * them, either by inflating the layout or by wrapping a view that is already inflated. Each
 * inflate and bind overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the matching deprecated overload. That overload calls ViewDataBinding
 * with the poll_row_view layout id and casts the result. The view fields are final and set once by
 * the constructor, which a concrete subclass calls after it has located the views.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.DisableRelativeLayout;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class PollRowViewBinding extends ViewDataBinding {
  public final DisableRelativeLayout llSelectorLayout;

  public final TOITextView tvPollButton;

  public final TOITextView tvPollHeadline;

  public final TOITextView tvPollOfDay;

  public final View viewBottomSeparator;

  protected PollRowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableRelativeLayout llSelectorLayout, TOITextView tvPollButton, TOITextView tvPollHeadline,
      TOITextView tvPollOfDay, View viewBottomSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectorLayout = llSelectorLayout;
    this.tvPollButton = tvPollButton;
    this.tvPollHeadline = tvPollHeadline;
    this.tvPollOfDay = tvPollOfDay;
    this.viewBottomSeparator = viewBottomSeparator;
  }

  /**
   * attachToRoot works as in LayoutInflater: when true the row is added to root, and when false
   * root only supplies layout parameters.
   */
  public static PollRowViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PollRowViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PollRowViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poll_row_view, root, attachToRoot, component);
  }

  public static PollRowViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PollRowViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the row comes back detached and without parent layout
    // parameters.
    return (PollRowViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poll_row_view, null, false, component);
  }

  public static PollRowViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PollRowViewBinding bind(View view, Object component) {
    return (PollRowViewBinding)ViewDataBinding.bind(component, view, R.layout.poll_row_view);
  }
}
