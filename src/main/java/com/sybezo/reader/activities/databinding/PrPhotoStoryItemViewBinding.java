/*
 * Holds typed references to the ten views of the pr_photo_story_item_view layout. These include an
 * expandable image, a caption with expand and collapse controls, credit, count, time stamp and
 * headline texts, and the row's ConstraintLayout. The static inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call ViewDataBinding with this layout's id and cast the result. The constructor only
 * stores the views it is given, and the concrete subclass has to locate them.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.photostory.ExpandableImageView;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ExpandableTextView;

public abstract class PrPhotoStoryItemViewBinding extends ViewDataBinding {
  public final ExpandableTextView captionText;

  public final TextView expandCollapse;

  public final TOITextView expandableText;

  public final ExpandableImageView imgFirstrowFeedIcon;

  public final ImageView ivVideoIconPs;

  /**
   * In the concrete binding this ConstraintLayout is the layout's root view.
   */
  public final ConstraintLayout llSelectorLayoutFirstrow;

  public final TOITextView timeStamp;

  public final TOITextView tvCredit;

  public final TOITextView tvHeadline;

  public final TOITextView txtCount;

  /**
   * Parameters follow the field order, which differs from the slot order of the id table the
   * subclass uses, so each argument must be matched by name.
   */
  protected PrPhotoStoryItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableTextView captionText, TextView expandCollapse,
      TOITextView expandableText, ExpandableImageView imgFirstrowFeedIcon, ImageView ivVideoIconPs,
      ConstraintLayout llSelectorLayoutFirstrow, TOITextView timeStamp, TOITextView tvCredit,
      TOITextView tvHeadline, TOITextView txtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.imgFirstrowFeedIcon = imgFirstrowFeedIcon;
    this.ivVideoIconPs = ivVideoIconPs;
    this.llSelectorLayoutFirstrow = llSelectorLayoutFirstrow;
    this.timeStamp = timeStamp;
    this.tvCredit = tvCredit;
    this.tvHeadline = tvHeadline;
    this.txtCount = txtCount;
  }

  public static PrPhotoStoryItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PrPhotoStoryItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the item is added to root; when false it is returned detached and
    // root supplies only layout parameters.
    return (PrPhotoStoryItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pr_photo_story_item_view, root, attachToRoot, component);
  }

  public static PrPhotoStoryItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PrPhotoStoryItemViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (PrPhotoStoryItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pr_photo_story_item_view, null, false, component);
  }

  public static PrPhotoStoryItemViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PrPhotoStoryItemViewBinding bind(View view, Object component) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return (PrPhotoStoryItemViewBinding)ViewDataBinding.bind(component, view, R.layout.pr_photo_story_item_view);
  }
}
