/*
 * Declares the typed view fields of the user-data form layout and the static entry points that
 * create or attach a binding for that layout. The fields are a ProgressButton submit control,
 * three TOIInputView fields and the enclosing LinearLayout. The subclass constructor passes the
 * views in, and each is stored once in a final field. The inflate and bind overloads that take no
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass the cr_userdata_form resource to the library, which builds the concrete
 * binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class CrUserdataFormBinding extends ViewDataBinding {
  public final ProgressButton buttonSubmit;

  public final TOIInputView inputEmail;

  public final TOIInputView inputFirstName;

  public final TOIInputView inputLastName;

  public final LinearLayout llMainUserData;

  protected CrUserdataFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton buttonSubmit, TOIInputView inputEmail, TOIInputView inputFirstName,
      TOIInputView inputLastName, LinearLayout llMainUserData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.llMainUserData = llMainUserData;
  }

  public static CrUserdataFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and with attachToRoot false, so the caller must add the returned root
   * view to a container itself.
   */
  public static CrUserdataFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrUserdataFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CrUserdataFormBinding>inflateInternal(inflater, R.layout.cr_userdata_form, root, attachToRoot, component);
  }

  @Deprecated
  public static CrUserdataFormBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CrUserdataFormBinding>inflateInternal(inflater, R.layout.cr_userdata_form, null, false, component);
  }

  public static CrUserdataFormBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrUserdataFormBinding bind(View view, Object component) {
    return (CrUserdataFormBinding)bind(component, view, R.layout.cr_userdata_form);
  }
}
