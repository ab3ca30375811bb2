/*
 * Holds typed references to the eleven views of the photo-story item layout, including a card,
 * several TOITextView fields, an ExpandableTextView and an ExpandableImageView. The views are
 * passed into the constructor already found and cast, and each one is stored in a final field.
 * Static bind and inflate overloads are the ways to obtain an instance for
 * R.layout.photo_story_item_view. The overloads without a component argument forward to a
 * deprecated twin with DataBindingUtil's default component. That twin calls ViewDataBinding's bind
 * or inflateInternal and casts the result to this type.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.comment.views.ExpandableTextView;
import com.sybezo.reader.app.features.photostory.ExpandableImageView;

public abstract class PhotoStoryItemViewBinding extends ViewDataBinding {
    /**
     * Declared as ExpandableTextView, a type from the comment feature package, not TOITextView.
     */
    @NonNull
    public final ExpandableTextView captionText;

    @NonNull
    public final TextView expandCollapse;

    @NonNull
    public final TOITextView expandableText;

    @NonNull
    public final CardView imageCard;

    /**
     * Declared as the photostory package's ExpandableImageView rather than a plain ImageView.
     */
    @NonNull
    public final ExpandableImageView imgFirstrowFeedIcon;

    @NonNull
    public final ImageView ivVideoIconPs;

    /**
     * The subclass in this package fills this from slot 0, so it is the root RelativeLayout of the
     * item.
     */
    @NonNull
    public final RelativeLayout llSelectorLayoutFirstrow;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TOITextView tvCredit;

    @NonNull
    public final TOITextView tvHeadline;

    @NonNull
    public final TOITextView txtCount;

    /**
     * Parameters come in alphabetical field order, not in the layout's slot order. The subclass
     * therefore reorders its slots, for example passing slot 7 first as captionText.
     */
    protected PhotoStoryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ExpandableTextView captionText
            , TextView expandCollapse
            , TOITextView expandableText
            , CardView imageCard
            , ExpandableImageView imgFirstrowFeedIcon
            , ImageView ivVideoIconPs
            , RelativeLayout llSelectorLayoutFirstrow
            , LinearLayout textContainer
            , TOITextView tvCredit
            , TOITextView tvHeadline
            , TOITextView txtCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionText = captionText;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.imageCard = imageCard;
        this.imgFirstrowFeedIcon = imgFirstrowFeedIcon;
        this.ivVideoIconPs = ivVideoIconPs;
        this.llSelectorLayoutFirstrow = llSelectorLayoutFirstrow;
        this.textContainer = textContainer;
        this.tvCredit = tvCredit;
        this.tvHeadline = tvHeadline;
        this.txtCount = txtCount;
    }

    /**
     * Binds an existing tree with the default component through the deprecated overload.
     */
    public static PhotoStoryItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoStoryItemViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout id is a subclass of this type.
        return (PhotoStoryItemViewBinding)bind(bindingComponent, view, R.layout.photo_story_item_view);
    }

    public static PhotoStoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot decides whether the item view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoStoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here, with the layout id fixed to the photo-story item.
        return (PhotoStoryItemViewBinding)inflateInternal(inflater, R.layout.photo_story_item_view, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    public static PhotoStoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoStoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the item detached, with no layout params
        // taken from a container.
        return (PhotoStoryItemViewBinding)inflateInternal(inflater, R.layout.photo_story_item_view, null, false, bindingComponent);
    }

}
