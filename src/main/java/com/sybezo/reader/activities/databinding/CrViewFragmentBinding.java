/*
 * Exposes the single RelativeLayout of the view-fragment layout as a final field and offers the
 * static inflate and bind entry points for that layout. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones. Those hand the
 * cr_view_fragment resource to the library, which builds the concrete binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class CrViewFragmentBinding extends ViewDataBinding {
  public final RelativeLayout baseLayout;

  protected CrViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
  }

  public static CrViewFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and no attach, so the returned root stays detached until the caller adds it.
   */
  public static CrViewFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrViewFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CrViewFragmentBinding>inflateInternal(inflater, R.layout.cr_view_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static CrViewFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CrViewFragmentBinding>inflateInternal(inflater, R.layout.cr_view_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static CrViewFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrViewFragmentBinding bind(View view, Object component) {
    return (CrViewFragmentBinding)bind(component, view, R.layout.cr_view_fragment);
  }
}
