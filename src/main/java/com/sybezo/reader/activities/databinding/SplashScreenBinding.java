/*
 * Gives typed references to seven views of the splash_screen layout: a plain View, an image, a
 * progress bar, two relative layouts and two text views. A subclass hands the views to the
 * protected constructor. Callers get an instance through inflate, which creates the tree, or bind,
 * which wraps an existing one. The short overloads add DataBindingUtil's default component before
 * forwarding to the deprecated ones, which call into ViewDataBinding with R.layout.splash_screen.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class SplashScreenBinding extends ViewDataBinding {

  /**
   * conscentView is typed as a plain View, so view-specific methods need a cast.
   */
  @NonNull
  public final View conscentView;

  @NonNull
  public final ImageView ivFeedError;

  @NonNull
  public final ProgressBar progressSmall;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rootRL;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvRetry;

  /**
   * Views arrive in field order and are stored once; the fields stay fixed for the binding's life.
   */
  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View conscentView, ImageView ivFeedError, ProgressBar progressSmall, RelativeLayout rlParent,
      RelativeLayout rootRL, TextView tvErrorMessage, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conscentView = conscentView;
    this.ivFeedError = ivFeedError;
    this.progressSmall = progressSmall;
    this.rlParent = rlParent;
    this.rootRL = rootRL;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRetry = tvRetry;
  }

  /**
   * attachToRoot true adds the new tree to root; false only uses root for layout parameters.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the tree with no parent and attachToRoot false.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, null, false, component);
  }

  /**
   * Wraps a tree already inflated from splash_screen instead of creating a new one.
   */
  public static SplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashScreenBinding)bind(component, view, R.layout.splash_screen);
  }
}
