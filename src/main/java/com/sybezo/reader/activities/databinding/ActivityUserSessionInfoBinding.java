/*
 * Gives typed, non-null handles to the views of activity_user_session_info: a NestedScrollView,
 * LinearLayout rows, and TextViews in two groups, global and local. Each group has name, email,
 * mobile and user id entries plus a not-available line. The class only stores references and sets
 * no values itself. Its factory methods either inflate the layout or attach to a view already
 * inflated from it, and all of them resolve to R.layout.activity_user_session_info.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class ActivityUserSessionInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGlobalSession;

  @NonNull
  public final LinearLayout llGlobalSessionName;

  @NonNull
  public final LinearLayout llGlobalSessionNotAvailable;

  @NonNull
  public final LinearLayout llLocalGlobalEmail;

  @NonNull
  public final LinearLayout llLocalGlobalMobile;

  @NonNull
  public final LinearLayout llLocalGlobalUserid;

  @NonNull
  public final LinearLayout llLocalSession;

  @NonNull
  public final LinearLayout llLocalSessionEmail;

  @NonNull
  public final LinearLayout llLocalSessionMobile;

  @NonNull
  public final LinearLayout llLocalSessionName;

  @NonNull
  public final LinearLayout llLocalSessionNotAvailable;

  @NonNull
  public final LinearLayout llLocalSessionUserid;

  @NonNull
  public final NestedScrollView scrollNewsDetail;

  @NonNull
  public final TextView tvGlobalEmail;

  @NonNull
  public final TextView tvGlobalMobile;

  @NonNull
  public final TextView tvGlobalName;

  @NonNull
  public final TextView tvGlobalSessionNotAvl;

  @NonNull
  public final TextView tvGlobalUserid;

  @NonNull
  public final TextView tvLocalEmail;

  @NonNull
  public final TextView tvLocalMobile;

  @NonNull
  public final TextView tvLocalName;

  @NonNull
  public final TextView tvLocalSessionNotAvl;

  @NonNull
  public final TextView tvLocalUserid;

  /**
   * The parameters follow the field declaration order, which is alphabetical: twelve
   * LinearLayouts, one NestedScrollView, then ten TextViews, 23 views in all. Because many share
   * the type LinearLayout or TextView, two swapped arguments would still compile but wire up the
   * wrong view, so a subclass must pass them in exactly this order.
   */
  protected ActivityUserSessionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGlobalSession, LinearLayout llGlobalSessionName,
      LinearLayout llGlobalSessionNotAvailable, LinearLayout llLocalGlobalEmail,
      LinearLayout llLocalGlobalMobile, LinearLayout llLocalGlobalUserid,
      LinearLayout llLocalSession, LinearLayout llLocalSessionEmail,
      LinearLayout llLocalSessionMobile, LinearLayout llLocalSessionName,
      LinearLayout llLocalSessionNotAvailable, LinearLayout llLocalSessionUserid,
      NestedScrollView scrollNewsDetail, TextView tvGlobalEmail, TextView tvGlobalMobile,
      TextView tvGlobalName, TextView tvGlobalSessionNotAvl, TextView tvGlobalUserid,
      TextView tvLocalEmail, TextView tvLocalMobile, TextView tvLocalName,
      TextView tvLocalSessionNotAvl, TextView tvLocalUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGlobalSession = llGlobalSession;
    this.llGlobalSessionName = llGlobalSessionName;
    this.llGlobalSessionNotAvailable = llGlobalSessionNotAvailable;
    this.llLocalGlobalEmail = llLocalGlobalEmail;
    this.llLocalGlobalMobile = llLocalGlobalMobile;
    this.llLocalGlobalUserid = llLocalGlobalUserid;
    this.llLocalSession = llLocalSession;
    this.llLocalSessionEmail = llLocalSessionEmail;
    this.llLocalSessionMobile = llLocalSessionMobile;
    this.llLocalSessionName = llLocalSessionName;
    this.llLocalSessionNotAvailable = llLocalSessionNotAvailable;
    this.llLocalSessionUserid = llLocalSessionUserid;
    this.scrollNewsDetail = scrollNewsDetail;
    this.tvGlobalEmail = tvGlobalEmail;
    this.tvGlobalMobile = tvGlobalMobile;
    this.tvGlobalName = tvGlobalName;
    this.tvGlobalSessionNotAvl = tvGlobalSessionNotAvl;
    this.tvGlobalUserid = tvGlobalUserid;
    this.tvLocalEmail = tvLocalEmail;
    this.tvLocalMobile = tvLocalMobile;
    this.tvLocalName = tvLocalName;
    this.tvLocalSessionNotAvl = tvLocalSessionNotAvl;
    this.tvLocalUserid = tvLocalUserid;
  }

  /**
   * With attachToParent true, the root is added to parent; with false, parent only supplies layout
   * params and may be null.
   */
  @NonNull
  public static ActivityUserSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSessionInfoBinding>inflateInternal(inflater, R.layout.activity_user_session_info, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with a null parent and no attach, so the caller must add the returned root
   * to a container.
   */
  @NonNull
  public static ActivityUserSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSessionInfoBinding>inflateInternal(inflater, R.layout.activity_user_session_info, null, false, component);
  }

  /**
   * Attaches to an existing tree inflated from activity_user_session_info, using the default
   * component.
   */
  public static ActivityUserSessionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSessionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; the base bind call is keyed on
    // R.layout.activity_user_session_info.
    return (ActivityUserSessionInfoBinding)bind(component, view, R.layout.activity_user_session_info);
  }
}
