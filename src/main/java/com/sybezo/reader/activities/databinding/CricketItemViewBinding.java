/*
 * Gives typed, non-null access to the 24 views of the cricket_item_view layout, root included,
 * through final fields set once by the constructor. Callers get an instance through inflate or
 * bind; both paths end in ViewDataBinding with R.layout.cricket_item_view, which creates the
 * implementing binding, and that binding then passes every located view into the constructor here.
 * The class holds no data of its own, so callers work on the views directly through these fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class CricketItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompleted;

  /**
   * The two team images are TOIImageView rather than ImageView; changing the view class in the XML
   * means changing these field types and the matching casts in the implementing class.
   */
  @NonNull
  public final TOIImageView ivLeftTeam;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final TOIImageView ivRightTeam;

  @NonNull
  public final ImageView ivUpcoming;

  @NonNull
  public final LinearLayout llLeftScore;

  @NonNull
  public final LinearLayout llLeftTeam;

  @NonNull
  public final LinearLayout llLeftTeamIntro;

  /**
   * llPager is the layout's root view, not a child; the implementing class fills it from bindings
   * slot 0.
   */
  @NonNull
  public final LinearLayout llPager;

  @NonNull
  public final LinearLayout llRightScore;

  @NonNull
  public final LinearLayout llRightTeam;

  @NonNull
  public final LinearLayout llRightTeamIntro;

  @NonNull
  public final LinearLayout llScoreBoard;

  @NonNull
  public final TOITextView pinToHome;

  @NonNull
  public final TOITextView tvInningLeft;

  @NonNull
  public final TOITextView tvInningRight;

  @NonNull
  public final TOITextView tvOversLeft;

  @NonNull
  public final TOITextView tvOversRight;

  @NonNull
  public final TOITextView tvResult;

  @NonNull
  public final TOITextView tvScoreLeft;

  @NonNull
  public final TOITextView tvScoreRight;

  @NonNull
  public final TOITextView tvTeamNameLeft;

  @NonNull
  public final TOITextView tvTeamNameRight;

  @NonNull
  public final TOITextView tvTournament;

  /**
   * Views arrive in alphabetical field order, not layout order, and each is stored unchanged in
   * the matching final field, so the implementing class must pass its casts in exactly this
   * sequence. _localFieldCount sizes the base class's observable-field slots; the implementing
   * class passes 0.
   */
  protected CricketItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompleted, TOIImageView ivLeftTeam, ImageView ivLive, TOIImageView ivRightTeam,
      ImageView ivUpcoming, LinearLayout llLeftScore, LinearLayout llLeftTeam,
      LinearLayout llLeftTeamIntro, LinearLayout llPager, LinearLayout llRightScore,
      LinearLayout llRightTeam, LinearLayout llRightTeamIntro, LinearLayout llScoreBoard,
      TOITextView pinToHome, TOITextView tvInningLeft, TOITextView tvInningRight,
      TOITextView tvOversLeft, TOITextView tvOversRight, TOITextView tvResult,
      TOITextView tvScoreLeft, TOITextView tvScoreRight, TOITextView tvTeamNameLeft,
      TOITextView tvTeamNameRight, TOITextView tvTournament) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompleted = ivCompleted;
    this.ivLeftTeam = ivLeftTeam;
    this.ivLive = ivLive;
    this.ivRightTeam = ivRightTeam;
    this.ivUpcoming = ivUpcoming;
    this.llLeftScore = llLeftScore;
    this.llLeftTeam = llLeftTeam;
    this.llLeftTeamIntro = llLeftTeamIntro;
    this.llPager = llPager;
    this.llRightScore = llRightScore;
    this.llRightTeam = llRightTeam;
    this.llRightTeamIntro = llRightTeamIntro;
    this.llScoreBoard = llScoreBoard;
    this.pinToHome = pinToHome;
    this.tvInningLeft = tvInningLeft;
    this.tvInningRight = tvInningRight;
    this.tvOversLeft = tvOversLeft;
    this.tvOversRight = tvOversRight;
    this.tvResult = tvResult;
    this.tvScoreLeft = tvScoreLeft;
    this.tvScoreRight = tvScoreRight;
    this.tvTeamNameLeft = tvTeamNameLeft;
    this.tvTeamNameRight = tvTeamNameRight;
    this.tvTournament = tvTournament;
  }

  /**
   * Inflates cricket_item_view with the default DataBindingComponent. With attachToRoot true the
   * new root is added to root; with a null root, llPager's XML layout params are not applied.
   */
  @NonNull
  public static CricketItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component; inflateInternal inflates R.layout.cricket_item_view
   * through DataBindingUtil and returns the binding for the new root.
   */
  @Deprecated
  @NonNull
  public static CricketItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CricketItemViewBinding>inflateInternal(inflater, R.layout.cricket_item_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static CricketItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CricketItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CricketItemViewBinding>inflateInternal(inflater, R.layout.cricket_item_view, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; it must be the root of a cricket_item_view inflation,
   * because the lookup is keyed by R.layout.cricket_item_view.
   */
  @NonNull
  public static CricketItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CricketItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the implementing class for this layout.
    return (CricketItemViewBinding)bind(component, view, R.layout.cricket_item_view);
  }
}
