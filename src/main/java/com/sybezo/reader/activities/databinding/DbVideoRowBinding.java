/*
 * Gives typed access to the ten views of the db_video_row layout: a check mark, an info icon, two
 * TOIImageView16x9 fields, a label, a headline, a timestamp and three container layouts. A caller
 * obtains an instance by inflating the layout through one of the inflate overloads or by wrapping
 * an already inflated view with bind. Every overload passes the layout id to the data binding
 * library, which returns the concrete binding for that layout. All view fields are final, so each
 * reference is set once in the constructor and the same view objects are reused for the life of
 * the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;

public abstract class DbVideoRowBinding extends ViewDataBinding {

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TOIImageView16x9 feedIcon;

  @NonNull
  public final TOIImageView16x9 feedIconWithoutImage;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView labelIdentifier;

  @NonNull
  public final LinearLayout llBelow;

  @NonNull
  public final LinearLayout llSelectorLayoutFirstrow;

  @NonNull
  public final RelativeLayout rlBigrowImage;

  @NonNull
  public final TextView tvHeadLine;

  @NonNull
  public final TextView tvTimeStamp;

  /**
   * Receives the ten views in parameter order from a subclass that has already found them in the
   * tree. _localFieldCount is forwarded so the base class can size its observable-field tracking.
   */
  protected DbVideoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkMark, TOIImageView16x9 feedIcon, TOIImageView16x9 feedIconWithoutImage,
      ImageView infoIcon, TextView labelIdentifier, LinearLayout llBelow,
      LinearLayout llSelectorLayoutFirstrow, RelativeLayout rlBigrowImage, TextView tvHeadLine,
      TextView tvTimeStamp) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.feedIcon = feedIcon;
    this.feedIconWithoutImage = feedIconWithoutImage;
    this.infoIcon = infoIcon;
    this.labelIdentifier = labelIdentifier;
    this.llBelow = llBelow;
    this.llSelectorLayoutFirstrow = llSelectorLayoutFirstrow;
    this.rlBigrowImage = rlBigrowImage;
    this.tvHeadLine = tvHeadLine;
    this.tvTimeStamp = tvTimeStamp;
  }

  /**
   * When attachToRoot is true the inflated row is added to root. When it is false, root only
   * supplies layout parameters, so the caller must add the view itself. The default component is
   * used, which is null unless one was set through DataBindingUtil.
   */
  @NonNull
  public static DbVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row's root has no parent-derived layout parameters until a
   * caller adds it to a ViewGroup.
   */
  @NonNull
  public static DbVideoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DbVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component only reaches binding adapters. It does not change the inflated layout.
    return ViewDataBinding.<DbVideoRowBinding>inflateInternal(inflater, R.layout.db_video_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DbVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DbVideoRowBinding>inflateInternal(inflater, R.layout.db_video_row, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout rather than inflating another. The cast in
   * the component overload relies on the layout id mapping to this binding type.
   */
  public static DbVideoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbVideoRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (DbVideoRowBinding)bind(component, view, R.layout.db_video_row);
  }
}
