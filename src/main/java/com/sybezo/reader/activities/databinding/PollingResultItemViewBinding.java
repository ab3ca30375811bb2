/*
 * Exposes the four views of a poll result item (a progress bar, its container and two text views)
 * and the static entry points that produce them. Inflate and bind calls without a component use
 * DataBindingUtil's default component. The deprecated overloads that take a component then call
 * ViewDataBinding with the polling_result_item_view layout id and cast the returned binding to
 * this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class PollingResultItemViewBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  /**
   * In the concrete binding, rlPollResults is the layout's root view itself, not a child of it.
   */
  public final RelativeLayout rlPollResults;

  public final TOITextView tvOptionName;

  public final TOITextView tvPerc;

  protected PollingResultItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RelativeLayout rlPollResults, TOITextView tvOptionName,
      TOITextView tvPerc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rlPollResults = rlPollResults;
    this.tvOptionName = tvOptionName;
    this.tvPerc = tvPerc;
  }

  public static PollingResultItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PollingResultItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the item is returned detached and root only supplies layout
    // parameters. With true it is added to root.
    return (PollingResultItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.polling_result_item_view, root, attachToRoot, component);
  }

  public static PollingResultItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PollingResultItemViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (PollingResultItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.polling_result_item_view, null, false, component);
  }

  public static PollingResultItemViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PollingResultItemViewBinding bind(View view, Object component) {
    // Wraps a view that already exists instead of inflating, and looks for the layout's mapped
    // views under it.
    return (PollingResultItemViewBinding)ViewDataBinding.bind(component, view, R.layout.polling_result_item_view);
  }
}
