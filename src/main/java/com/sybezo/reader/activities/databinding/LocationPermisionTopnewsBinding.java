/*
 * Typed holder for the six views of the top-news location permission layout, whose root is a
 * TopNewsLocationView. The static factories inflate R.layout.location_permision_topnews or attach
 * to a view already inflated from it. Overloads without a component delegate to the
 * component-taking ones, which call ViewDataBinding.bind or inflateInternal and cast the result to
 * this abstract type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.home.TopNewsLocationView;

public abstract class LocationPermisionTopnewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCrossLocation;

  /**
   * The root of the layout, filled from slot 0.
   */
  @NonNull
  public final TopNewsLocationView llTopnewsLocationView;

  @NonNull
  public final TOITextView locationHeadline;

  /**
   * Declared as ImageButton, so the view with id location_icon must be of that type or the
   * implementation's cast fails.
   */
  @NonNull
  public final ImageButton locationIcon;

  @NonNull
  public final TOITextView locationSubheadline;

  @NonNull
  public final TOITextView txtAllowLocation;

  /**
   * The parameter order is not the slot order. The implementation passes bindings[5], [0], [2],
   * [1], [3], [4] to line them up.
   */
  protected LocationPermisionTopnewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCrossLocation,
      TopNewsLocationView llTopnewsLocationView, TOITextView locationHeadline,
      ImageButton locationIcon, TOITextView locationSubheadline, TOITextView txtAllowLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCrossLocation = imgCrossLocation;
    this.llTopnewsLocationView = llTopnewsLocationView;
    this.locationHeadline = locationHeadline;
    this.locationIcon = locationIcon;
    this.locationSubheadline = locationSubheadline;
    this.txtAllowLocation = txtAllowLocation;
  }

  @NonNull
  public static LocationPermisionTopnewsBinding bind(@NonNull View view) {
    // The view must be the root TopNewsLocationView of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationPermisionTopnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters; attachToRoot true also inserts the new view into it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPermisionTopnewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the implementation registered for this layout id, viewed as this type.
    return (LocationPermisionTopnewsBinding)bind(component, view, R.layout.location_permision_topnews);
  }

  @Deprecated
  @NonNull
  public static LocationPermisionTopnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LocationPermisionTopnewsBinding)inflateInternal(inflater, R.layout.location_permision_topnews, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPermisionTopnewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationPermisionTopnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false arguments keep the result detached and skip the layout parameters
    // that a parent would supply.
    return (LocationPermisionTopnewsBinding)inflateInternal(inflater, R.layout.location_permision_topnews, null, false, component);
  }
}
