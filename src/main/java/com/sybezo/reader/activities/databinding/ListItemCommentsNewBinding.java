/*
 * Holds typed references to every view of a comment list item layout and offers static inflate and
 * bind methods that return one. All inflate and bind paths end in ViewDataBinding with this
 * layout's resource id and cast the result to this type, while a subclass locates the views and
 * hands them to the protected constructor. Unlike the channel row bindings, it has no included
 * layouts, so the constructor only stores views and never calls setContainedBinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.CircularImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;

public abstract class ListItemCommentsNewBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier: its position comes from the views it references, and it draws
     * nothing itself.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final FrameLayout flContainerRatings;

    @NonNull
    public final TOIFallbackImageView imgPrimeBranding;

    @NonNull
    public final ImageView ivCommentDownvoat;

    @NonNull
    public final ImageView ivCommentUpvoat;

    /**
     * Despite the ll prefix, this and the next two fields are ConstraintLayout Group objects, not
     * LinearLayouts; a Group holds no children and mainly controls visibility of the views it
     * references together.
     */
    @NonNull
    public final Group llContainerActionDownvoat;

    @NonNull
    public final Group llContainerActionReply;

    @NonNull
    public final Group llContainerActionUpvoat;

    @NonNull
    public final LinearLayout llContainerReplies;

    /**
     * A standard RatingBar, held alongside its own FrameLayout container above.
     */
    @NonNull
    public final RatingBar mrRatingBar;

    @NonNull
    public final ProgressBar progressReplies;

    @NonNull
    public final RelativeLayout rlCommentContent;

    /**
     * A CircularImageView from the image loader module, not a plain ImageView.
     */
    @NonNull
    public final CircularImageView tivProfilePic;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TOITextView tvCommentDownvoat;

    /**
     * Despite the tv prefix, this is an ImageView, so text setters do not apply to it.
     */
    @NonNull
    public final ImageView tvCommentFlag;

    @NonNull
    public final TextView tvCommentReply;

    /**
     * Several text fields use TOITextView while others, such as tvAuthor, tvCommentReply and
     * tvYou, are plain TextView; the declared type decides which methods are available.
     */
    @NonNull
    public final TOITextView tvCommentText;

    @NonNull
    public final TOITextView tvCommentUpvoat;

    @NonNull
    public final TOITextView tvListReplies;

    @NonNull
    public final TOITextView tvLocationDate;

    @NonNull
    public final TOITextView tvReply;

    @NonNull
    public final TOITextView tvUserDateline;

    @NonNull
    public final TOITextView tvUserName;

    @NonNull
    public final TextView tvYou;

    /**
     * The subclass passes the views in this exact order; _localFieldCount sets how many observed
     * local fields the base class tracks for this layout.
     */
    protected ListItemCommentsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier1, FrameLayout flContainerRatings, TOIFallbackImageView imgPrimeBranding,
            ImageView ivCommentDownvoat, ImageView ivCommentUpvoat, Group llContainerActionDownvoat,
            Group llContainerActionReply, Group llContainerActionUpvoat, LinearLayout llContainerReplies,
            RatingBar mrRatingBar, ProgressBar progressReplies, RelativeLayout rlCommentContent,
            CircularImageView tivProfilePic, TextView tvAuthor, TOITextView tvCommentDownvoat,
            ImageView tvCommentFlag, TextView tvCommentReply, TOITextView tvCommentText,
            TOITextView tvCommentUpvoat, TOITextView tvListReplies, TOITextView tvLocationDate,
            TOITextView tvReply, TOITextView tvUserDateline, TOITextView tvUserName, TextView tvYou) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier1 = barrier1;
        this.flContainerRatings = flContainerRatings;
        this.imgPrimeBranding = imgPrimeBranding;
        this.ivCommentDownvoat = ivCommentDownvoat;
        this.ivCommentUpvoat = ivCommentUpvoat;
        this.llContainerActionDownvoat = llContainerActionDownvoat;
        this.llContainerActionReply = llContainerActionReply;
        this.llContainerActionUpvoat = llContainerActionUpvoat;
        this.llContainerReplies = llContainerReplies;
        this.mrRatingBar = mrRatingBar;
        this.progressReplies = progressReplies;
        this.rlCommentContent = rlCommentContent;
        this.tivProfilePic = tivProfilePic;
        this.tvAuthor = tvAuthor;
        this.tvCommentDownvoat = tvCommentDownvoat;
        this.tvCommentFlag = tvCommentFlag;
        this.tvCommentReply = tvCommentReply;
        this.tvCommentText = tvCommentText;
        this.tvCommentUpvoat = tvCommentUpvoat;
        this.tvListReplies = tvListReplies;
        this.tvLocationDate = tvLocationDate;
        this.tvReply = tvReply;
        this.tvUserDateline = tvUserDateline;
        this.tvUserName = tvUserName;
        this.tvYou = tvYou;
    }

    @NonNull
    public static ListItemCommentsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent supplies only layout params and the
        // caller attaches the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCommentsNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root's layout_ attributes stay unapplied until the view is
        // added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemCommentsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal always receives this layout's id.
        return (ListItemCommentsNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_comments_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemCommentsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (ListItemCommentsNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_comments_new, null, false, component);
    }

    public static ListItemCommentsNewBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated instance of this layout; the cast in
        // the next overload relies on it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCommentsNewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The protected base bind matches the view against this layout id and returns a
        // ViewDataBinding that is cast to this type.
        return (ListItemCommentsNewBinding)bind(component, view, R.layout.list_item_comments_new);
    }
}
