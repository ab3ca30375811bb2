/*
 * Typed access to the activity_notification_list layout, a screen made of repeated rows. Most rows
 * share one naming scheme: an ll container, an img icon, a title text, an sw switch and often a
 * sep view, all ending in the same suffix such as CA or VIB. Beside them sit the from and to time
 * views, a scroll container, a main layout and a progress bar. The constructor receives every view
 * from the concrete subclass and stores it in a final public field. The static bind and inflate
 * overloads forward to this layout's id the same way as the other bindings in this package.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ActivityNotificationListBinding extends ViewDataBinding {
  /**
   * Icon views, one per row suffix. The constructor assigns them first, in the order they are
   * declared.
   */
  @NonNull
  public final ImageView imgCA;

  @NonNull
  public final ImageView imgCr;

  @NonNull
  public final ImageView imgDB;

  /**
   * The DND row has an icon, a container and a switch, but no title or separator field.
   */
  @NonNull
  public final ImageView imgDND;

  @NonNull
  public final ImageView imgED;

  @NonNull
  public final ImageView imgENT;

  @NonNull
  public final ImageView imgIMP;

  @NonNull
  public final ImageView imgLNS;

  @NonNull
  public final ImageView imgMNB;

  @NonNull
  public final ImageView imgNP;

  @NonNull
  public final ImageView imgPA;

  @NonNull
  public final ImageView imgSNC;

  @NonNull
  public final ImageView imgSOUND;

  /**
   * Names in this row are not spelled alike (imgStackNotification, llStackNotiifcation,
   * swStackNotification), so a search by one spelling misses the container.
   */
  @NonNull
  public final ImageView imgStackNotification;

  @NonNull
  public final ImageView imgTNG;

  @NonNull
  public final ImageView imgVIB;

  /**
   * Row containers. The same LinearLayout type also covers non-row groups such as llFromTime,
   * llMainLayout and llMoreSettings.
   */
  @NonNull
  public final LinearLayout llCA;

  @NonNull
  public final LinearLayout llCr;

  @NonNull
  public final LinearLayout llDB;

  @NonNull
  public final LinearLayout llDND;

  @NonNull
  public final LinearLayout llED;

  @NonNull
  public final LinearLayout llENT;

  /**
   * Pairs by name with tvFromLabel and tvFromtime, and llToTime likewise pairs with tvTOLebel and
   * tvTotime.
   */
  @NonNull
  public final LinearLayout llFromTime;

  @NonNull
  public final LinearLayout llIMP;

  @NonNull
  public final LinearLayout llLNS;

  /**
   * Spelled llLiveNotifcation, while its switch and title are swLiveNotif and titleLiveNotif. This
   * row has no icon or separator field.
   */
  @NonNull
  public final LinearLayout llLiveNotifcation;

  @NonNull
  public final LinearLayout llMNB;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llMoreSettings;

  @NonNull
  public final LinearLayout llNP;

  @NonNull
  public final LinearLayout llPA;

  @NonNull
  public final LinearLayout llSNC;

  @NonNull
  public final LinearLayout llSOUND;

  /**
   * Declared as a ScrollView despite the ll prefix, so LinearLayout methods are not available on
   * it.
   */
  @NonNull
  public final ScrollView llSelectorLayoutFirstrow;

  @NonNull
  public final LinearLayout llStackNotiifcation;

  @NonNull
  public final LinearLayout llTNG;

  @NonNull
  public final LinearLayout llToTime;

  @NonNull
  public final LinearLayout llVIB;

  /**
   * Same field name as the progress bar in the market data detail binding, but each binding holds
   * its own view.
   */
  @NonNull
  public final ProgressBar progressbarNewsDetialView;

  /**
   * Separator views exist only for CA, DB, ED, ENT, IMP, LNS, MNB, NP, PA, SNC, SOUND, TNG and
   * VIB.
   */
  @NonNull
  public final View sepCA;

  @NonNull
  public final View sepDB;

  @NonNull
  public final View sepED;

  @NonNull
  public final View sepENT;

  @NonNull
  public final View sepIMP;

  @NonNull
  public final View sepLNS;

  @NonNull
  public final View sepMNB;

  @NonNull
  public final View sepNP;

  @NonNull
  public final View sepPA;

  @NonNull
  public final View sepSNC;

  @NonNull
  public final View sepSOUND;

  @NonNull
  public final View sepTNG;

  @NonNull
  public final View sepVIB;

  /**
   * The only subtitle field; other rows expose just a title.
   */
  @NonNull
  public final TextView subtitleCA;

  /**
   * One switch per row. The Cr row's switch is capitalised swCR, unlike imgCr, llCr and titleCr,
   * so searches must cover both spellings.
   */
  @NonNull
  public final Switch swCA;

  @NonNull
  public final Switch swCR;

  @NonNull
  public final Switch swDB;

  @NonNull
  public final Switch swDND;

  @NonNull
  public final Switch swED;

  @NonNull
  public final Switch swENT;

  @NonNull
  public final Switch swIMP;

  @NonNull
  public final Switch swLNS;

  @NonNull
  public final Switch swLiveNotif;

  @NonNull
  public final Switch swMNB;

  @NonNull
  public final Switch swNP;

  @NonNull
  public final Switch swPA;

  @NonNull
  public final Switch swSNC;

  @NonNull
  public final Switch swSOUND;

  @NonNull
  public final Switch swStackNotification;

  @NonNull
  public final Switch swTNG;

  @NonNull
  public final Switch swVIB;

  /**
   * Row titles, typed as TextView. There is no titleDND.
   */
  @NonNull
  public final TextView titleCA;

  @NonNull
  public final TextView titleCr;

  @NonNull
  public final TextView titleDB;

  @NonNull
  public final TextView titleED;

  @NonNull
  public final TextView titleENT;

  @NonNull
  public final TextView titleIMP;

  @NonNull
  public final TextView titleLNS;

  @NonNull
  public final TextView titleLiveNotif;

  @NonNull
  public final TextView titleMNB;

  @NonNull
  public final TextView titleNP;

  @NonNull
  public final TextView titlePA;

  @NonNull
  public final TextView titleSNC;

  @NonNull
  public final TextView titleSOUND;

  @NonNull
  public final TextView titleStackNotification;

  @NonNull
  public final TextView titleTNG;

  @NonNull
  public final TextView titleVIB;

  /**
   * The four time-related fields are TOITextView rather than TextView, so code that reads them
   * must use that type.
   */
  @NonNull
  public final TOITextView tvFromLabel;

  /**
   * tvFromtime and tvTotime use a lower-case t in time, unlike the container names llFromTime and
   * llToTime.
   */
  @NonNull
  public final TOITextView tvFromtime;

  @NonNull
  public final TOITextView tvTOLebel;

  @NonNull
  public final TOITextView tvTotime;

  /**
   * Every view arrives positionally, grouped by kind in the same order as the field declarations.
   * The subclass must pass them in exactly this sequence, and because many adjacent parameters
   * share a type, a swap would compile yet wire the wrong row.
   */
  protected ActivityNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCA, ImageView imgCr, ImageView imgDB, ImageView imgDND,
      ImageView imgED, ImageView imgENT, ImageView imgIMP, ImageView imgLNS, ImageView imgMNB,
      ImageView imgNP, ImageView imgPA, ImageView imgSNC, ImageView imgSOUND,
      ImageView imgStackNotification, ImageView imgTNG, ImageView imgVIB, LinearLayout llCA,
      LinearLayout llCr, LinearLayout llDB, LinearLayout llDND, LinearLayout llED,
      LinearLayout llENT, LinearLayout llFromTime, LinearLayout llIMP, LinearLayout llLNS,
      LinearLayout llLiveNotifcation, LinearLayout llMNB, LinearLayout llMainLayout,
      LinearLayout llMoreSettings, LinearLayout llNP, LinearLayout llPA, LinearLayout llSNC,
      LinearLayout llSOUND, ScrollView llSelectorLayoutFirstrow, LinearLayout llStackNotiifcation,
      LinearLayout llTNG, LinearLayout llToTime, LinearLayout llVIB,
      ProgressBar progressbarNewsDetialView, View sepCA, View sepDB, View sepED, View sepENT,
      View sepIMP, View sepLNS, View sepMNB, View sepNP, View sepPA, View sepSNC, View sepSOUND,
      View sepTNG, View sepVIB, TextView subtitleCA, Switch swCA, Switch swCR, Switch swDB,
      Switch swDND, Switch swED, Switch swENT, Switch swIMP, Switch swLNS, Switch swLiveNotif,
      Switch swMNB, Switch swNP, Switch swPA, Switch swSNC, Switch swSOUND,
      Switch swStackNotification, Switch swTNG, Switch swVIB, TextView titleCA, TextView titleCr,
      TextView titleDB, TextView titleED, TextView titleENT, TextView titleIMP, TextView titleLNS,
      TextView titleLiveNotif, TextView titleMNB, TextView titleNP, TextView titlePA,
      TextView titleSNC, TextView titleSOUND, TextView titleStackNotification, TextView titleTNG,
      TextView titleVIB, TOITextView tvFromLabel, TOITextView tvFromtime, TOITextView tvTOLebel,
      TOITextView tvTotime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCA = imgCA;
    this.imgCr = imgCr;
    this.imgDB = imgDB;
    this.imgDND = imgDND;
    this.imgED = imgED;
    this.imgENT = imgENT;
    this.imgIMP = imgIMP;
    this.imgLNS = imgLNS;
    this.imgMNB = imgMNB;
    this.imgNP = imgNP;
    this.imgPA = imgPA;
    this.imgSNC = imgSNC;
    this.imgSOUND = imgSOUND;
    this.imgStackNotification = imgStackNotification;
    this.imgTNG = imgTNG;
    this.imgVIB = imgVIB;
    this.llCA = llCA;
    this.llCr = llCr;
    this.llDB = llDB;
    this.llDND = llDND;
    this.llED = llED;
    this.llENT = llENT;
    this.llFromTime = llFromTime;
    this.llIMP = llIMP;
    this.llLNS = llLNS;
    this.llLiveNotifcation = llLiveNotifcation;
    this.llMNB = llMNB;
    this.llMainLayout = llMainLayout;
    this.llMoreSettings = llMoreSettings;
    this.llNP = llNP;
    this.llPA = llPA;
    this.llSNC = llSNC;
    this.llSOUND = llSOUND;
    this.llSelectorLayoutFirstrow = llSelectorLayoutFirstrow;
    this.llStackNotiifcation = llStackNotiifcation;
    this.llTNG = llTNG;
    this.llToTime = llToTime;
    this.llVIB = llVIB;
    this.progressbarNewsDetialView = progressbarNewsDetialView;
    this.sepCA = sepCA;
    this.sepDB = sepDB;
    this.sepED = sepED;
    this.sepENT = sepENT;
    this.sepIMP = sepIMP;
    this.sepLNS = sepLNS;
    this.sepMNB = sepMNB;
    this.sepNP = sepNP;
    this.sepPA = sepPA;
    this.sepSNC = sepSNC;
    this.sepSOUND = sepSOUND;
    this.sepTNG = sepTNG;
    this.sepVIB = sepVIB;
    this.subtitleCA = subtitleCA;
    this.swCA = swCA;
    this.swCR = swCR;
    this.swDB = swDB;
    this.swDND = swDND;
    this.swED = swED;
    this.swENT = swENT;
    this.swIMP = swIMP;
    this.swLNS = swLNS;
    this.swLiveNotif = swLiveNotif;
    this.swMNB = swMNB;
    this.swNP = swNP;
    this.swPA = swPA;
    this.swSNC = swSNC;
    this.swSOUND = swSOUND;
    this.swStackNotification = swStackNotification;
    this.swTNG = swTNG;
    this.swVIB = swVIB;
    this.titleCA = titleCA;
    this.titleCr = titleCr;
    this.titleDB = titleDB;
    this.titleED = titleED;
    this.titleENT = titleENT;
    this.titleIMP = titleIMP;
    this.titleLNS = titleLNS;
    this.titleLiveNotif = titleLiveNotif;
    this.titleMNB = titleMNB;
    this.titleNP = titleNP;
    this.titlePA = titlePA;
    this.titleSNC = titleSNC;
    this.titleSOUND = titleSOUND;
    this.titleStackNotification = titleStackNotification;
    this.titleTNG = titleTNG;
    this.titleVIB = titleVIB;
    this.tvFromLabel = tvFromLabel;
    this.tvFromtime = tvFromtime;
    this.tvTOLebel = tvTOLebel;
    // Every field is final and set only here, so a view reference cannot be replaced after
    // construction; a different view needs a new binding.
    this.tvTotime = tvTotime;
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_notification_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the tree unattached regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNotificationListBinding bind(@NonNull View view, Object component) {
    return (ActivityNotificationListBinding)bind(component, view, R.layout.activity_notification_list);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Passes this layout's id with the caller's root and attach flag, then casts the binding the
    // base call returns to this type.
    return (ActivityNotificationListBinding)inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Has no parent and no attachment, so the caller places getRoot into the hierarchy itself.
    return (ActivityNotificationListBinding)inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
  }
}
