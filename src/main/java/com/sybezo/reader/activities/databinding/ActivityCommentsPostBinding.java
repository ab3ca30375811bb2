/*
 * Holds the views of the activity_comments_post layout as thirty final fields and offers static
 * factories that create the holder. The constructor assigns each argument to the field of the same
 * name, so its parameter order is the contract with the concrete subclass. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to deprecated twins. Those
 * twins pass R.layout.activity_comments_post to ViewDataBinding to inflate or bind, and return the
 * subclass built there. Every field is final and set once, so a holder stays tied to the one view
 * tree it was created for.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.CircularImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.comment.views.CustomSeekBar;

public abstract class ActivityCommentsPostBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only the generic View API, such as visibility, is reachable through it
   * without a cast.
   */
  @NonNull
  public final View dividerMovieReview;

  @NonNull
  public final EditText etWriteComment;

  @NonNull
  public final FrameLayout flContainerRatings;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llMoveToRate;

  @NonNull
  public final LinearLayout llMoveToRateError;

  @NonNull
  public final LinearLayout llMovieReview;

  @NonNull
  public final LinearLayout llRatingBoard;

  /**
   * One of two RatingBar fields, the other being ratingBarRateMovie; they are separate widgets.
   */
  @NonNull
  public final RatingBar mrRatingBar;

  @NonNull
  public final RatingBar ratingBarRateMovie;

  @NonNull
  public final RelativeLayout rlCommentContainer;

  @NonNull
  public final RelativeLayout rlCommentContent;

  @NonNull
  public final RelativeLayout rrHeadlineReply;

  /**
   * Typed as the app's CustomSeekBar rather than the platform SeekBar, so callers get that class's
   * API directly.
   */
  @NonNull
  public final CustomSeekBar seekBaar;

  @NonNull
  public final View separatorPostComment;

  /**
   * A CircularImageView from the image loader library rather than a platform ImageView.
   */
  @NonNull
  public final CircularImageView tivProfilePic;

  /**
   * tvAuthor and tvYou are the only platform TextView fields; every other text view here is a
   * TOITextView.
   */
  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TOITextView tvCommentText;

  @NonNull
  public final TOITextView tvCritics;

  @NonNull
  public final TOITextView tvHeadlineComment;

  @NonNull
  public final TOITextView tvHeadlineReview;

  @NonNull
  public final TOITextView tvLocationDate;

  @NonNull
  public final TOITextView tvMoveToRate;

  @NonNull
  public final TOITextView tvMoveToRateError;

  @NonNull
  public final TOITextView tvRateMandatory;

  @NonNull
  public final TOITextView tvRateMandatoryError;

  @NonNull
  public final TOITextView tvRating;

  @NonNull
  public final TOITextView tvUserDateline;

  @NonNull
  public final TOITextView tvUserName;

  @NonNull
  public final TextView tvYou;

  /**
   * _localFieldCount tells the parent how many observable fields to track. The subclass fills the
   * views from its bindings array in this order, so same-typed neighbours such as tvMoveToRate and
   * tvMoveToRateError would swap with no error if the order changed.
   */
  protected ActivityCommentsPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerMovieReview, EditText etWriteComment,
      FrameLayout flContainerRatings, ImageView ivSend, LinearLayout llMoveToRate,
      LinearLayout llMoveToRateError, LinearLayout llMovieReview, LinearLayout llRatingBoard,
      RatingBar mrRatingBar, RatingBar ratingBarRateMovie, RelativeLayout rlCommentContainer,
      RelativeLayout rlCommentContent, RelativeLayout rrHeadlineReply, CustomSeekBar seekBaar,
      View separatorPostComment, CircularImageView tivProfilePic, TextView tvAuthor,
      TOITextView tvCommentText, TOITextView tvCritics, TOITextView tvHeadlineComment,
      TOITextView tvHeadlineReview, TOITextView tvLocationDate, TOITextView tvMoveToRate,
      TOITextView tvMoveToRateError, TOITextView tvRateMandatory, TOITextView tvRateMandatoryError,
      TOITextView tvRating, TOITextView tvUserDateline, TOITextView tvUserName, TextView tvYou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerMovieReview = dividerMovieReview;
    this.etWriteComment = etWriteComment;
    this.flContainerRatings = flContainerRatings;
    this.ivSend = ivSend;
    this.llMoveToRate = llMoveToRate;
    this.llMoveToRateError = llMoveToRateError;
    this.llMovieReview = llMovieReview;
    this.llRatingBoard = llRatingBoard;
    this.mrRatingBar = mrRatingBar;
    this.ratingBarRateMovie = ratingBarRateMovie;
    this.rlCommentContainer = rlCommentContainer;
    this.rlCommentContent = rlCommentContent;
    this.rrHeadlineReply = rrHeadlineReply;
    this.seekBaar = seekBaar;
    this.separatorPostComment = separatorPostComment;
    this.tivProfilePic = tivProfilePic;
    this.tvAuthor = tvAuthor;
    this.tvCommentText = tvCommentText;
    this.tvCritics = tvCritics;
    this.tvHeadlineComment = tvHeadlineComment;
    this.tvHeadlineReview = tvHeadlineReview;
    this.tvLocationDate = tvLocationDate;
    this.tvMoveToRate = tvMoveToRate;
    this.tvMoveToRateError = tvMoveToRateError;
    this.tvRateMandatory = tvRateMandatory;
    this.tvRateMandatoryError = tvRateMandatoryError;
    this.tvRating = tvRating;
    this.tvUserDateline = tvUserDateline;
    this.tvUserName = tvUserName;
    this.tvYou = tvYou;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static ActivityCommentsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityCommentsPostBinding>inflateInternal(inflater, R.layout.activity_comments_post, null, false, component);
  }

  @NonNull
  public static ActivityCommentsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentsPostBinding>inflateInternal(inflater, R.layout.activity_comments_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentsPostBinding bind(@NonNull View view) {
    // Works on a view already inflated from activity_comments_post; the cast in the deprecated
    // overload relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentsPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommentsPostBinding)bind(component, view, R.layout.activity_comments_post);
  }
}
