/*
 * Holds the fifteen id-bearing views of fragment_user_info and provides inflate and bind entry
 * points that return a filled binding. The views include the ProgressButton, the TOIImageView,
 * four TOIInputView fields and several TextViews and plain Views. The subclass maps the view tree,
 * casts each slot and passes the results to the constructor, which only stores them. Callers then
 * use the fields directly instead of calling findViewById. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which hand
 * R.layout.fragment_user_info to ViewDataBinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

/**
 * Binding class generated from the layout fragment_user_info.xml: one field for each view with an id.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  /**
   * Each field is assigned exactly once in the constructor and cannot be replaced later; the
   * subclass fills this one from slot 1.
   */
  @NonNull
  public final ProgressButton buttonUpdate;
  /**
   * Declared as View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View changePassword;
  @NonNull
  public final View groupEmail;
  @NonNull
  public final View groupPassword;
  @NonNull
  public final TOIImageView imageUser;
  @NonNull
  public final TOIInputView inputDate;
  @NonNull
  public final TOIInputView inputLocation;
  @NonNull
  public final TOIInputView inputName;
  @NonNull
  public final TOIInputView inputSex;
  /**
   * Typed as plain View, like changePassword and the two group fields.
   */
  @NonNull
  public final View ivEmailVerified;
  @NonNull
  public final View ivMobileVerified;
  @NonNull
  public final View lblEmail;
  /**
   * The three TextViews at the end take slots 13, 14 and 15 of the mapped array.
   */
  @NonNull
  public final TextView mailAddress;
  @NonNull
  public final TextView phoneNumber;
  @NonNull
  public final TextView verifyChangeNumber;

  /**
   * Parameter order is the slot order: buttonUpdate is bindings[1] and verifyChangeNumber is
   * bindings[15]. Adding a view therefore means renumbering both here and in the subclass.
   */
  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressButton buttonUpdate, View changePassword, View groupEmail, View groupPassword, TOIImageView imageUser, TOIInputView inputDate, TOIInputView inputLocation, TOIInputView inputName, TOIInputView inputSex, View ivEmailVerified, View ivMobileVerified, View lblEmail, TextView mailAddress, TextView phoneNumber, TextView verifyChangeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdate = buttonUpdate;
    this.changePassword = changePassword;
    this.groupEmail = groupEmail;
    this.groupPassword = groupPassword;
    this.imageUser = imageUser;
    this.inputDate = inputDate;
    this.inputLocation = inputLocation;
    this.inputName = inputName;
    this.inputSex = inputSex;
    this.ivEmailVerified = ivEmailVerified;
    this.ivMobileVerified = ivMobileVerified;
    this.lblEmail = lblEmail;
    this.mailAddress = mailAddress;
    this.phoneNumber = phoneNumber;
    this.verifyChangeNumber = verifyChangeNumber;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for the top view's layout
    // parameters.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base helper's result; view is expected to be the top view of
    // fragment_user_info.
    return (FragmentUserInfoBinding) bind(component, view, R.layout.fragment_user_info);
  }
}
