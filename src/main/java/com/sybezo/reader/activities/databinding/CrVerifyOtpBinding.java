/*
 * Declares the typed view fields of the OTP verification layout and the static ways to obtain a
 * binding for it. Twelve views are held: the verify ProgressButton, the TOIInputView for the code,
 * three LinearLayouts, a ProgressBar and six TextViews. The subclass constructor assigns each one
 * once, and each field is final afterwards. The inflate and bind overloads that take no component
 * look up DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * the cr_verify_otp layout resource to the library.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

public abstract class CrVerifyOtpBinding extends ViewDataBinding {
  public final ProgressButton buttonVerify;

  public final TOIInputView inputOtp;

  public final LinearLayout llAutoDetection;

  public final LinearLayout llCoordinatorlayout;

  public final LinearLayout llEditMobile;

  public final ProgressBar progressBarProcessing;

  public final TextView tvChange;

  public final TextView tvDesc;

  public final TextView tvNumber;

  public final TextView tvResendOtp;

  public final TextView tvResendOtpTimer;

  public final TextView tvStatus;

  /**
   * The parameters are in alphabetical order by field name. The implementation must pass views
   * from its slot array in this same order.
   */
  protected CrVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton buttonVerify, TOIInputView inputOtp, LinearLayout llAutoDetection,
      LinearLayout llCoordinatorlayout, LinearLayout llEditMobile,
      ProgressBar progressBarProcessing, TextView tvChange, TextView tvDesc, TextView tvNumber,
      TextView tvResendOtp, TextView tvResendOtpTimer, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerify = buttonVerify;
    this.inputOtp = inputOtp;
    this.llAutoDetection = llAutoDetection;
    this.llCoordinatorlayout = llCoordinatorlayout;
    this.llEditMobile = llEditMobile;
    this.progressBarProcessing = progressBarProcessing;
    this.tvChange = tvChange;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.tvResendOtp = tvResendOtp;
    this.tvResendOtpTimer = tvResendOtpTimer;
    this.tvStatus = tvStatus;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters, and the caller still adds the returned view.
   */
  public static CrVerifyOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CrVerifyOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrVerifyOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CrVerifyOtpBinding>inflateInternal(inflater, R.layout.cr_verify_otp, root, attachToRoot, component);
  }

  @Deprecated
  public static CrVerifyOtpBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CrVerifyOtpBinding>inflateInternal(inflater, R.layout.cr_verify_otp, null, false, component);
  }

  public static CrVerifyOtpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrVerifyOtpBinding bind(View view, Object component) {
    return (CrVerifyOtpBinding)bind(component, view, R.layout.cr_verify_otp);
  }
}
