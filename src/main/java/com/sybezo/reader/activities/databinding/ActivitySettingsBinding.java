/*
 * Exposes the settings screen layout as typed view fields, including a nested binding for the
 * embedded options layout. The concrete subclass finds the views and passes them to the protected
 * constructor. That constructor stores each one and links the nested binding to this one. The
 * static inflate and bind overloads create or attach the binding for the settings layout resource,
 * using the default component when none is given.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sybezo.imageloader.imageview.customviews.CircularImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clParentSetting;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CircularImageView imageUser;

  @NonNull
  public final TOIFallbackImageView imgPrimeBranding;

  @NonNull
  public final ImageView imgUserEdit;

  /**
   * Holds the binding of the included options layout rather than a view; its own fields reach the
   * option rows, and it is refreshed together with this binding.
   */
  @NonNull
  public final ActivityParallaxCoordinatorSettingsBinding includedOptions;

  @NonNull
  public final ImageView ivSettingsLogedIn;

  @NonNull
  public final ImageView ivSettingsLogedOut;

  @NonNull
  public final LinearLayout llPrimeStatusContainer;

  @NonNull
  public final LinearLayout llUserEdit;

  @NonNull
  public final LinearLayout pbSetting;

  @NonNull
  public final RelativeLayout rlLoggedIn;

  @NonNull
  public final RelativeLayout rlLoggedOut;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarBackground;

  @NonNull
  public final TextView tvLocationFound;

  @NonNull
  public final TextView tvLocationNotAval;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMobileNo;

  @NonNull
  public final TextView tvNameParameter;

  @NonNull
  public final TextView tvPrimeStatus;

  /**
   * The subclass must pass views in exactly this parameter order, since each is stored by position
   * into the field of the same name.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout clParentSetting,
      CollapsingToolbarLayout collapsingToolbar, CircularImageView imageUser,
      TOIFallbackImageView imgPrimeBranding, ImageView imgUserEdit,
      ActivityParallaxCoordinatorSettingsBinding includedOptions, ImageView ivSettingsLogedIn,
      ImageView ivSettingsLogedOut, LinearLayout llPrimeStatusContainer, LinearLayout llUserEdit,
      LinearLayout pbSetting, RelativeLayout rlLoggedIn, RelativeLayout rlLoggedOut,
      Toolbar toolbar, LinearLayout toolbarBackground, TextView tvLocationFound,
      TextView tvLocationNotAval, TextView tvLogin, TextView tvMobileNo, TextView tvNameParameter,
      TextView tvPrimeStatus) {
    // The local field count goes to the parent, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clParentSetting = clParentSetting;
    this.collapsingToolbar = collapsingToolbar;
    this.imageUser = imageUser;
    this.imgPrimeBranding = imgPrimeBranding;
    this.imgUserEdit = imgUserEdit;
    this.includedOptions = includedOptions;
    // Makes this binding the container of the nested one, so a rebind requested by the options
    // binding is routed up through this binding instead of running on its own.
    setContainedBinding(this.includedOptions);
    this.ivSettingsLogedIn = ivSettingsLogedIn;
    this.ivSettingsLogedOut = ivSettingsLogedOut;
    this.llPrimeStatusContainer = llPrimeStatusContainer;
    this.llUserEdit = llUserEdit;
    this.pbSetting = pbSetting;
    this.rlLoggedIn = rlLoggedIn;
    this.rlLoggedOut = rlLoggedOut;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.tvLocationFound = tvLocationFound;
    this.tvLocationNotAval = tvLocationNotAval;
    this.tvLogin = tvLogin;
    this.tvMobileNo = tvMobileNo;
    this.tvNameParameter = tvNameParameter;
    this.tvPrimeStatus = tvPrimeStatus;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * 
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the settings layout and returns its binding, attaching the new tree to root only
    // when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * 
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root's layout parameters from a parent are not applied, and the
    // caller must attach the returned root view itself.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * 
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing tree; the cast assumes the view was built from the settings layout.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
