/*
 * Abstract binding for the top_news_row1 layout, exposing ten of its views as final fields of
 * mixed platform and custom types. Instances come from the static bind and inflate overloads. Each
 * reaches ViewDataBinding.bind or inflateInternal with R.layout.top_news_row1 and casts the
 * result. Overloads lacking a component argument use DataBindingUtil's default component. The root
 * FrameLayout and the binding of an included layout have no field here; the subclass holds them
 * privately.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sybelix.customviews.ShadowedHeadlineTextView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public abstract class TopNewsRow1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * A LinearLayout that holds tvFirstrowWithiconTitle's slot-neighbours; the subclass fills it
   * from slot 7.
   */
  @NonNull
  public final LinearLayout featuredImageText;

  /**
   * Filled from the slot the subclass assigns to img_firstrow_feed_icon (3).
   */
  @NonNull
  public final TOIImageView16x9 imgFirstrowFeedIcon;

  @NonNull
  public final TOIFallbackImageView imgPrimeBranding;

  @NonNull
  public final ImageView ivOverflowMenu;

  @NonNull
  public final LinearLayout llFirstrowRelatedParent;

  /**
   * The only ConstraintLayout among the fields; it comes from slot 2, the first slot after the
   * included layout.
   */
  @NonNull
  public final ConstraintLayout llSelectorLayoutFirstrow;

  @NonNull
  public final LinearLayout llVideoButton;

  @NonNull
  public final TOITextView tvFirstrowTitle;

  /**
   * A separate view from tvFirstrowTitle: the subclass fills this one from slot 8 and
   * tvFirstrowTitle from slot 9.
   */
  @NonNull
  public final ShadowedHeadlineTextView tvFirstrowWithiconTitle;

  /**
   * The ten views are positional arguments that the subclass casts and passes in this exact order;
   * this constructor only stores them.
   */
  protected TopNewsRow1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsContainer, LinearLayout featuredImageText,
      TOIImageView16x9 imgFirstrowFeedIcon, TOIFallbackImageView imgPrimeBranding,
      ImageView ivOverflowMenu, LinearLayout llFirstrowRelatedParent,
      ConstraintLayout llSelectorLayoutFirstrow, LinearLayout llVideoButton,
      TOITextView tvFirstrowTitle, ShadowedHeadlineTextView tvFirstrowWithiconTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.featuredImageText = featuredImageText;
    this.imgFirstrowFeedIcon = imgFirstrowFeedIcon;
    this.imgPrimeBranding = imgPrimeBranding;
    this.ivOverflowMenu = ivOverflowMenu;
    this.llFirstrowRelatedParent = llFirstrowRelatedParent;
    this.llSelectorLayoutFirstrow = llSelectorLayoutFirstrow;
    this.llVideoButton = llVideoButton;
    this.tvFirstrowTitle = tvFirstrowTitle;
    this.tvFirstrowWithiconTitle = tvFirstrowWithiconTitle;
  }

  @NonNull
  public static TopNewsRow1Binding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from top_news_row1.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopNewsRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the row is not added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopNewsRow1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id chooses the binding class for the view, and the result is cast to this type.
    return (TopNewsRow1Binding)bind(bindingComponent, view, R.layout.top_news_row1);
  }

  @NonNull
  @Deprecated
  public static TopNewsRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates top_news_row1 and builds its binding in one step, attaching to root
    // only when attachToRoot is true.
    return (TopNewsRow1Binding)inflateInternal(inflater, R.layout.top_news_row1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TopNewsRow1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and, through the two-argument form, with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopNewsRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the returned row is detached and unsized by any
    // container.
    return (TopNewsRow1Binding)inflateInternal(inflater, R.layout.top_news_row1, null, false, bindingComponent);
  }
}
