/*
 * Typed handle on the popular city item layout: a TOIImageView for the picture and a TextView for
 * the name. The static inflate overloads all funnel into inflateInternal with
 * R.layout.layout_popular_city_item. The bind overloads wrap an already inflated view, and forms
 * without a component pass DataBindingUtil's default component.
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

/**
 * Binding class generated from the layout layout_popular_city_item.xml: one field for each view with an id.
 */
public abstract class LayoutPopularCityItemBinding extends ViewDataBinding {
  /**
   * Typed as TOIImageView rather than ImageView, so callers get that class's methods without
   * casting.
   */
  @NonNull
  public final TOIImageView cityImage;
  @NonNull
  public final TextView cityName;

  /**
   * Both views are final and assigned once, referencing the views mapped from the layout.
   */
  protected LayoutPopularCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TOIImageView cityImage, TextView cityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityImage = cityImage;
    this.cityName = cityName;
  }

  @NonNull
  public static LayoutPopularCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the item is added to root at once. List adapters normally pass false
    // and let the list attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopularCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopularCityItemBinding>inflateInternal(inflater, R.layout.layout_popular_city_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopularCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item has no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopularCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component overloads are deprecated, and the non-deprecated forms delegate to them with
    // the default component.
    return ViewDataBinding.<LayoutPopularCityItemBinding>inflateInternal(inflater, R.layout.layout_popular_city_item, null, false, component);
  }

  public static LayoutPopularCityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopularCityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_popular_city_item for the cast to this type to hold.
    return (LayoutPopularCityItemBinding) bind(component, view, R.layout.layout_popular_city_item);
  }
}
