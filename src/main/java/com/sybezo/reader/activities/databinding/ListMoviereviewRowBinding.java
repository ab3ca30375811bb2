/*
 * Holds typed references to the views of the movie review row layout and offers static factories
 * that build them. Each of the fourteen final view fields is set once by a subclass constructor.
 * The short factory overloads pick the default binding component and delegate to the
 * component-taking overloads. Those either attach to an existing view with ViewDataBinding.bind or
 * inflate R.layout.list_moviereview_row through inflateInternal, then cast the result to this
 * abstract type. Callers therefore receive whichever implementation is registered for the layout
 * without naming it.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.DisableRelativeLayout;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ListMoviereviewRowBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar feedAvgratingbar;

  @NonNull
  public final TOIImageView feedIcon;

  @NonNull
  public final RatingBar feedRatingbar;

  @NonNull
  public final ImageView ivOverflowMenu;

  @NonNull
  public final TOITextView lblavgRating;

  /**
   * Root of the row; the subclasses take it from slot 0 of the mapped view array, the slot
   * reserved for the layout's root view.
   */
  @NonNull
  public final DisableRelativeLayout relativeToplevelCustomlistItem;

  @NonNull
  public final ProgressBar spin;

  /**
   * Declared as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View tvLabelcRating;

  @NonNull
  public final TOITextView tvMoviewname;

  @NonNull
  public final TOITextView tvMvCast;

  @NonNull
  public final TOITextView tvMvZone;

  @NonNull
  public final TOITextView tvRating;

  @NonNull
  public final TextView tvavgRating;

  @NonNull
  public final View viewBottomSeparator;

  /**
   * Receives views that are already located. The subclasses pass them in this parameter order,
   * which is not their slot order, so reordering parameters here must be mirrored in every
   * subclass call. _localFieldCount is handed to ViewDataBinding unchanged; the subclasses pass 0.
   */
  protected ListMoviereviewRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar feedAvgratingbar, TOIImageView feedIcon, RatingBar feedRatingbar,
      ImageView ivOverflowMenu, TOITextView lblavgRating,
      DisableRelativeLayout relativeToplevelCustomlistItem, ProgressBar spin, View tvLabelcRating,
      TOITextView tvMoviewname, TOITextView tvMvCast, TOITextView tvMvZone, TOITextView tvRating,
      TextView tvavgRating, View viewBottomSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedAvgratingbar = feedAvgratingbar;
    this.feedIcon = feedIcon;
    this.feedRatingbar = feedRatingbar;
    this.ivOverflowMenu = ivOverflowMenu;
    this.lblavgRating = lblavgRating;
    this.relativeToplevelCustomlistItem = relativeToplevelCustomlistItem;
    this.spin = spin;
    this.tvLabelcRating = tvLabelcRating;
    this.tvMoviewname = tvMoviewname;
    this.tvMvCast = tvMvCast;
    this.tvMvZone = tvMvZone;
    this.tvRating = tvRating;
    this.tvavgRating = tvavgRating;
    this.viewBottomSeparator = viewBottomSeparator;
  }

  @NonNull
  public static ListMoviereviewRowBinding bind(@NonNull View view) {
    // Attaches to a view tree already inflated from list_moviereview_row; the view passed must be
    // that layout's root, since the lookup goes by this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMoviereviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the new row; with attachToRoot true the row is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListMoviereviewRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds for the implementations in this package because both extend this type; the
    // binding library chooses between them by the layout id.
    return (ListMoviereviewRowBinding)bind(component, view, R.layout.list_moviereview_row);
  }

  @Deprecated
  @NonNull
  public static ListMoviereviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListMoviereviewRowBinding)inflateInternal(inflater, R.layout.list_moviereview_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListMoviereviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's own layout parameters from the layout's root element are not
    // applied and the row is not attached; the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListMoviereviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation path as the four-argument overload, with a null parent and attachToRoot
    // false.
    return (ListMoviereviewRowBinding)inflateInternal(inflater, R.layout.list_moviereview_row, null, false, component);
  }
}
