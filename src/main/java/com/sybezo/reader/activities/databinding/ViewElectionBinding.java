/*
 * Typed handle for the election view layout. It exposes a header, headline row, notes row, toggle
 * container, caption, headline text and two note texts as public final fields. The header is the
 * layout's root. Every static helper ends in the library's bind or inflateInternal call with
 * R.layout.view_election and casts the result back to this type. Overloads without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads that accept
 * one.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ViewElectionBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LinearLayout llHeadline;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final FrameLayout llToggleContent;

  @NonNull
  public final TOITextView tvCaption;

  @NonNull
  public final TOITextView tvHeadline;

  @NonNull
  public final TextView tvNoteDesc;

  @NonNull
  public final TextView tvNotes;

  /**
   * Takes eight views in alphabetical order of their field names; the implementation must cast
   * each bindings slot to match this order.
   */
  protected ViewElectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llHeader, LinearLayout llHeadline, LinearLayout llNotes,
      FrameLayout llToggleContent, TOITextView tvCaption, TOITextView tvHeadline,
      TextView tvNoteDesc, TextView tvNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.llHeadline = llHeadline;
    this.llNotes = llNotes;
    this.llToggleContent = llToggleContent;
    this.tvCaption = tvCaption;
    this.tvHeadline = tvHeadline;
    this.tvNoteDesc = tvNoteDesc;
    this.tvNotes = tvNotes;
  }

  @NonNull
  public static ViewElectionBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters and the caller adds the
    // root later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewElectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching implementation, which the cast to
    // ViewElectionBinding relies on.
    return (ViewElectionBinding)bind(component, view, R.layout.view_election);
  }

  @Deprecated
  @NonNull
  public static ViewElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component is passed as a plain Object and is used by the library as the binding
    // component.
    return (ViewElectionBinding)inflateInternal(inflater, R.layout.view_election, parent, attachToParent, component);
  }

  @NonNull
  public static ViewElectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and gets no parent layout parameters.
    return (ViewElectionBinding)inflateInternal(inflater, R.layout.view_election, null, false, component);
  }
}
