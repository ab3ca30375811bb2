/*
 * Declares typed, non-null references to the views of the activity_parallax_coordinator_settings
 * layout, together with the static entry points that return an instance for that layout. A
 * concrete subclass passes each view to the protected constructor, which stores it in the field of
 * the same name. This class holds no binding logic or dirty state itself. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * the base bind. The overloads without a component fill in DataBindingUtil's default component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.settings.activities.CitySettingView;

public abstract class ActivityParallaxCoordinatorSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner frequencyMeter;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAutoPlay;

  /**
   * Typed as CitySettingView rather than a plain layout, so callers reach that view's own methods
   * without a cast.
   */
  @NonNull
  public final CitySettingView llCityLayout;

  @NonNull
  public final LinearLayout llClearChache;

  @NonNull
  public final LinearLayout llCubeDisable;

  @NonNull
  public final LinearLayout llDeleteDataLayout;

  @NonNull
  public final LinearLayout llDevOptions;

  @NonNull
  public final LinearLayout llDontTrackApp;

  @NonNull
  public final LinearLayout llDownloadDataLayout;

  @NonNull
  public final LinearLayout llDownloadImage;

  @NonNull
  public final LinearLayout llEasyDoItems;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLiveNotifcation;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llManageCards;

  @NonNull
  public final LinearLayout llMyTransaction;

  @NonNull
  public final LinearLayout llNotificaionLayout;

  @NonNull
  public final LinearLayout llOfflineReading;

  @NonNull
  public final LinearLayout llPersonaliseLayout;

  @NonNull
  public final LinearLayout llPersonalizationCtn;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llShakeShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llStickyNotifcation;

  @NonNull
  public final LinearLayout llTermsUse;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llTtsReadAloud;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final ProgressBar prgressCard;

  @NonNull
  public final RelativeLayout rlAdvSetting;

  @NonNull
  public final RelativeLayout rlPrivacySetting;

  /**
   * A NestedScrollView from androidx.core, not the platform ScrollView, so code that scrolls it
   * must use that class's API.
   */
  @NonNull
  public final NestedScrollView scrollNewsDetail;

  @NonNull
  public final View sepAutoPlay;

  @NonNull
  public final View sepBookmark;

  @NonNull
  public final View sepDelete;

  @NonNull
  public final View sepDevOption;

  @NonNull
  public final View sepDownload;

  @NonNull
  public final View sepLogout;

  @NonNull
  public final View sepPersonalise;

  @NonNull
  public final View sepPersonalizationCtn;

  @NonNull
  public final View sepShakeShare;

  @NonNull
  public final View sepTtsReadAloud;

  /**
   * swStickyNotif and most fields named switch* are Switch widgets whose state can be read with
   * isChecked.
   */
  @NonNull
  public final Switch swStickyNotif;

  @NonNull
  public final Switch switchAutoPlay;

  @NonNull
  public final Switch switchCubeDisable;

  @NonNull
  public final Switch switchDontTrackApp;

  /**
   * Declared as a TextView, not a Switch, so only TextView methods are reachable through this
   * field.
   */
  @NonNull
  public final TextView switchLivenotif;

  @NonNull
  public final Switch switchPersonalizationCtn;

  @NonNull
  public final Switch switchShakeShare;

  @NonNull
  public final Switch switchTheme;

  @NonNull
  public final TextView titleStickyNotif;

  /**
   * Fields of type TOITextView hold the app's own text view class, and callers get that type
   * without casting.
   */
  @NonNull
  public final TOITextView tvCache;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvChangeCity;

  @NonNull
  public final TextView tvCityDes;

  @NonNull
  public final TextView tvCityDes1;

  @NonNull
  public final TOITextView tvDownloadImageOff;

  @NonNull
  public final TOITextView tvDownloadImageOn;

  @NonNull
  public final TextView tvLiveNotif;

  @NonNull
  public final TOITextView tvNotificationOff;

  @NonNull
  public final TOITextView tvNotificationOn;

  @NonNull
  public final TOITextView tvOfflineReadingOff;

  @NonNull
  public final TOITextView tvOfflineReadingOn;

  @NonNull
  public final TOITextView tvPersonaliseOff;

  @NonNull
  public final TOITextView tvPersonaliseOn;

  @NonNull
  public final TextView tvSelectedCity;

  @NonNull
  public final TOITextView tvTextSize;

  @NonNull
  public final TextView tvVersionNumber;

  /**
   * Receives the component, root and observable count for the base class, then one view per field
   * in the order the fields are declared. A subclass must pass them in that order, because most
   * parameters share a type with their neighbours and a swap would still compile.
   */
  protected ActivityParallaxCoordinatorSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner frequencyMeter, LinearLayout llAboutUs,
      LinearLayout llAutoPlay, CitySettingView llCityLayout, LinearLayout llClearChache,
      LinearLayout llCubeDisable, LinearLayout llDeleteDataLayout, LinearLayout llDevOptions,
      LinearLayout llDontTrackApp, LinearLayout llDownloadDataLayout, LinearLayout llDownloadImage,
      LinearLayout llEasyDoItems, LinearLayout llFeedback, LinearLayout llLiveNotifcation,
      LinearLayout llLogout, LinearLayout llManageCards, LinearLayout llMyTransaction,
      LinearLayout llNotificaionLayout, LinearLayout llOfflineReading,
      LinearLayout llPersonaliseLayout, LinearLayout llPersonalizationCtn, LinearLayout llPrivacy,
      LinearLayout llRate, LinearLayout llShakeShare, LinearLayout llShare,
      LinearLayout llStickyNotifcation, LinearLayout llTermsUse, LinearLayout llTextSize,
      LinearLayout llTheme, LinearLayout llTtsReadAloud, LinearLayout llVersion,
      ProgressBar prgressCard, RelativeLayout rlAdvSetting, RelativeLayout rlPrivacySetting,
      NestedScrollView scrollNewsDetail, View sepAutoPlay, View sepBookmark, View sepDelete,
      View sepDevOption, View sepDownload, View sepLogout, View sepPersonalise,
      View sepPersonalizationCtn, View sepShakeShare, View sepTtsReadAloud, Switch swStickyNotif,
      Switch switchAutoPlay, Switch switchCubeDisable, Switch switchDontTrackApp,
      TextView switchLivenotif, Switch switchPersonalizationCtn, Switch switchShakeShare,
      Switch switchTheme, TextView titleStickyNotif, TOITextView tvCache, TextView tvCardNumber,
      TextView tvChangeCity, TextView tvCityDes, TextView tvCityDes1,
      TOITextView tvDownloadImageOff, TOITextView tvDownloadImageOn, TextView tvLiveNotif,
      TOITextView tvNotificationOff, TOITextView tvNotificationOn, TOITextView tvOfflineReadingOff,
      TOITextView tvOfflineReadingOn, TOITextView tvPersonaliseOff, TOITextView tvPersonaliseOn,
      TextView tvSelectedCity, TOITextView tvTextSize, TextView tvVersionNumber) {
    // Every field after this call is final, so this constructor is the only place each view
    // reference can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.frequencyMeter = frequencyMeter;
    this.llAboutUs = llAboutUs;
    this.llAutoPlay = llAutoPlay;
    this.llCityLayout = llCityLayout;
    this.llClearChache = llClearChache;
    this.llCubeDisable = llCubeDisable;
    this.llDeleteDataLayout = llDeleteDataLayout;
    this.llDevOptions = llDevOptions;
    this.llDontTrackApp = llDontTrackApp;
    this.llDownloadDataLayout = llDownloadDataLayout;
    this.llDownloadImage = llDownloadImage;
    this.llEasyDoItems = llEasyDoItems;
    this.llFeedback = llFeedback;
    this.llLiveNotifcation = llLiveNotifcation;
    this.llLogout = llLogout;
    this.llManageCards = llManageCards;
    this.llMyTransaction = llMyTransaction;
    this.llNotificaionLayout = llNotificaionLayout;
    this.llOfflineReading = llOfflineReading;
    this.llPersonaliseLayout = llPersonaliseLayout;
    this.llPersonalizationCtn = llPersonalizationCtn;
    this.llPrivacy = llPrivacy;
    this.llRate = llRate;
    this.llShakeShare = llShakeShare;
    this.llShare = llShare;
    this.llStickyNotifcation = llStickyNotifcation;
    this.llTermsUse = llTermsUse;
    this.llTextSize = llTextSize;
    this.llTheme = llTheme;
    this.llTtsReadAloud = llTtsReadAloud;
    this.llVersion = llVersion;
    this.prgressCard = prgressCard;
    this.rlAdvSetting = rlAdvSetting;
    this.rlPrivacySetting = rlPrivacySetting;
    this.scrollNewsDetail = scrollNewsDetail;
    this.sepAutoPlay = sepAutoPlay;
    this.sepBookmark = sepBookmark;
    this.sepDelete = sepDelete;
    this.sepDevOption = sepDevOption;
    this.sepDownload = sepDownload;
    this.sepLogout = sepLogout;
    this.sepPersonalise = sepPersonalise;
    this.sepPersonalizationCtn = sepPersonalizationCtn;
    this.sepShakeShare = sepShakeShare;
    this.sepTtsReadAloud = sepTtsReadAloud;
    this.swStickyNotif = swStickyNotif;
    this.switchAutoPlay = switchAutoPlay;
    this.switchCubeDisable = switchCubeDisable;
    this.switchDontTrackApp = switchDontTrackApp;
    this.switchLivenotif = switchLivenotif;
    this.switchPersonalizationCtn = switchPersonalizationCtn;
    this.switchShakeShare = switchShakeShare;
    this.switchTheme = switchTheme;
    this.titleStickyNotif = titleStickyNotif;
    this.tvCache = tvCache;
    this.tvCardNumber = tvCardNumber;
    this.tvChangeCity = tvChangeCity;
    this.tvCityDes = tvCityDes;
    this.tvCityDes1 = tvCityDes1;
    this.tvDownloadImageOff = tvDownloadImageOff;
    this.tvDownloadImageOn = tvDownloadImageOn;
    this.tvLiveNotif = tvLiveNotif;
    this.tvNotificationOff = tvNotificationOff;
    this.tvNotificationOn = tvNotificationOn;
    this.tvOfflineReadingOff = tvOfflineReadingOff;
    this.tvOfflineReadingOn = tvOfflineReadingOn;
    this.tvPersonaliseOff = tvPersonaliseOff;
    this.tvPersonaliseOn = tvPersonaliseOn;
    this.tvSelectedCity = tvSelectedCity;
    this.tvTextSize = tvTextSize;
    this.tvVersionNumber = tvVersionNumber;
  }

  @NonNull
  public static ActivityParallaxCoordinatorSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the component overload with DataBindingUtil's
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParallaxCoordinatorSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only informs the layout parameters and the view is not added.
    // With true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityParallaxCoordinatorSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Casts whatever inflateInternal builds for this layout id. The cast succeeds only when that
    // layout maps to this binding type.
    return (ActivityParallaxCoordinatorSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_parallax_coordinator_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityParallaxCoordinatorSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the returned binding's root view has no
    // parent until the caller adds it somewhere.
    return (ActivityParallaxCoordinatorSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_parallax_coordinator_settings, null, false, component);
  }

  public static ActivityParallaxCoordinatorSettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParallaxCoordinatorSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the component, view and this layout's id to the base bind and casts the binding it
    // returns to this type.
    return (ActivityParallaxCoordinatorSettingsBinding)bind(component, view, R.layout.activity_parallax_coordinator_settings);
  }
}
