/*
 * Exposes the views of the parliament election widget layout as final fields, including a nested
 * ElectionPartyRowBinding for an included party row. Static factories inflate
 * R.layout.item_view_election_parliament_widget or wrap a view built from it. A concrete subclass
 * maps the views and passes them to the protected constructor, which stores them and registers the
 * nested binding as contained by this one. The short inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout item_view_election_parliament_widget.xml: one field for each view with an id.
 */
public abstract class ItemViewElectionParliamentWidgetBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View clParliamentContainer;
  @NonNull
  public final ImageView parliamentView;
  /**
   * Holds the binding of the included row, not a view; the row's own views are reached through
   * that binding, for example via getRoot().
   */
  @NonNull
  public final ElectionPartyRowBinding partyDataContainer;
  @NonNull
  public final CheckBox tbtnAlliance;
  @NonNull
  public final CheckBox tbtnParty;
  @NonNull
  public final LinearLayout tlStates;
  @NonNull
  public final TextView tvElectionFooterCta1;
  @NonNull
  public final TextView tvElectionFooterCta2;
  @NonNull
  public final TextView tvElectionViewAllStates;
  @NonNull
  public final TextView tvElectionViewConstituencies;
  @NonNull
  public final TextView tvHeadline;
  @NonNull
  public final TextView tvMajorityMark;
  @NonNull
  public final TextView tvNoOfSeatsWithResult;
  @NonNull
  public final TextView tvNoteDesc;
  /**
   * Typed as plain View like clParliamentContainer, so only View methods apply without a cast.
   */
  @NonNull
  public final View tvNotes;
  @NonNull
  public final TextView tvStateWiseTitle;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvTotalNoOfSeats;

  /**
   * Parameter order matches field order. The subclass must pass each view in its exact position,
   * since many parameters share the TextView type and a swap would still compile but fill the
   * wrong field.
   */
  protected ItemViewElectionParliamentWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, View clParliamentContainer, ImageView parliamentView, ElectionPartyRowBinding partyDataContainer, CheckBox tbtnAlliance, CheckBox tbtnParty, LinearLayout tlStates, TextView tvElectionFooterCta1, TextView tvElectionFooterCta2, TextView tvElectionViewAllStates, TextView tvElectionViewConstituencies, TextView tvHeadline, TextView tvMajorityMark, TextView tvNoOfSeatsWithResult, TextView tvNoteDesc, View tvNotes, TextView tvStateWiseTitle, TextView tvStatus, TextView tvTotalNoOfSeats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParliamentContainer = clParliamentContainer;
    this.parliamentView = parliamentView;
    this.partyDataContainer = partyDataContainer;
    // Runs after the field assignment because it reads this.partyDataContainer. It links the row
    // binding to this one, so the row's rebind requests go through this binding.
    setContainedBinding(this.partyDataContainer);
    this.tbtnAlliance = tbtnAlliance;
    this.tbtnParty = tbtnParty;
    this.tlStates = tlStates;
    this.tvElectionFooterCta1 = tvElectionFooterCta1;
    this.tvElectionFooterCta2 = tvElectionFooterCta2;
    this.tvElectionViewAllStates = tvElectionViewAllStates;
    this.tvElectionViewConstituencies = tvElectionViewConstituencies;
    this.tvHeadline = tvHeadline;
    this.tvMajorityMark = tvMajorityMark;
    this.tvNoOfSeatsWithResult = tvNoOfSeatsWithResult;
    this.tvNoteDesc = tvNoteDesc;
    this.tvNotes = tvNotes;
    this.tvStateWiseTitle = tvStateWiseTitle;
    this.tvStatus = tvStatus;
    this.tvTotalNoOfSeats = tvTotalNoOfSeats;
  }

  /**
   * attachToRoot true adds the widget to root; false uses root for layout parameters only.
   */
  @NonNull
  public static ItemViewElectionParliamentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewElectionParliamentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewElectionParliamentWidgetBinding>inflateInternal(inflater, R.layout.item_view_election_parliament_widget, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewElectionParliamentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller adds the returned root to a container itself.
   */
  @NonNull
  @Deprecated
  public static ItemViewElectionParliamentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemViewElectionParliamentWidgetBinding>inflateInternal(inflater, R.layout.item_view_election_parliament_widget, null, false, component);
  }

  public static ItemViewElectionParliamentWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects this binding type, so view should be the root of the election widget
   * layout for the cast to hold.
   */
  @Deprecated
  public static ItemViewElectionParliamentWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewElectionParliamentWidgetBinding) bind(component, view, R.layout.item_view_election_parliament_widget);
  }
}
