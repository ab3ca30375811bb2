/*
 * Declares the typed view fields of the welcome fragment layout and the static entry points that
 * create or attach a binding for that layout. Among the fields are the phone-number TOIInputView,
 * the progressGetStartred ProgressButton and the scrollHaptik NestedScrollView. The protected
 * constructor stores each view once in a final field. Overloads without a component obtain
 * DataBindingUtil's default component and forward to the deprecated overloads. Those give the
 * cr_welcome_fragment resource to the library, which builds the concrete binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class CrWelcomeFragmentBinding extends ViewDataBinding {
  /**
   * In the implementation this field receives the layout's root view, not an id-mapped child.
   */
  public final FrameLayout flFragUserEditRoot;

  public final TOIInputView inputPhoneNumber;

  public final LinearLayout llCoordinatorlayout;

  public final LinearLayout llNumberLayout;

  public final ProgressButton progressGetStartred;

  public final NestedScrollView scrollHaptik;

  /**
   * The parameters follow alphabetical field order, which the implementation must match when it
   * passes its slots.
   */
  protected CrWelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragUserEditRoot, TOIInputView inputPhoneNumber, LinearLayout llCoordinatorlayout,
      LinearLayout llNumberLayout, ProgressButton progressGetStartred, NestedScrollView scrollHaptik) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragUserEditRoot = flFragUserEditRoot;
    this.inputPhoneNumber = inputPhoneNumber;
    this.llCoordinatorlayout = llCoordinatorlayout;
    this.llNumberLayout = llNumberLayout;
    this.progressGetStartred = progressGetStartred;
    this.scrollHaptik = scrollHaptik;
  }

  public static CrWelcomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CrWelcomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrWelcomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CrWelcomeFragmentBinding>inflateInternal(inflater, R.layout.cr_welcome_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static CrWelcomeFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CrWelcomeFragmentBinding>inflateInternal(inflater, R.layout.cr_welcome_fragment, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated from this layout instead of inflating a new one.
   */
  public static CrWelcomeFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrWelcomeFragmentBinding bind(View view, Object component) {
    return (CrWelcomeFragmentBinding)bind(component, view, R.layout.cr_welcome_fragment);
  }
}
