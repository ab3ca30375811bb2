/*
 * Holds typed references to the name text, rating bar and rating-number text of the idaview
 * layout, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those hand the layout resource to ViewDataBinding and
 * cast the result, and the concrete subclass fills the three fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class IdaviewBinding extends ViewDataBinding {
  @NonNull
  public final TOITextView idaName;

  @NonNull
  public final RatingBar idaRatingBar;

  @NonNull
  public final TOITextView idaRatingNo;

  /**
   * Only subclasses call this, after they have located the views; the fields are final, so the
   * three views stay fixed for the life of the binding.
   */
  protected IdaviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TOITextView idaName, RatingBar idaRatingBar, TOITextView idaRatingNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idaName = idaName;
    this.idaRatingBar = idaRatingBar;
    this.idaRatingNo = idaRatingNo;
  }

  @NonNull
  public static IdaviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdaviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdaviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against R.layout.idaview, so the view passed in must be the root of that layout for
    // the cast to hold.
    return (IdaviewBinding)bind(component, view, R.layout.idaview);
  }

  @Deprecated
  @NonNull
  public static IdaviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (IdaviewBinding)inflateInternal(inflater, R.layout.idaview, container, attachToParent, component);
  }

  @NonNull
  public static IdaviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdaviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    // A null parent with attachToParent false leaves the inflated root detached, so the caller
    // must add it to a hierarchy itself.
    return (IdaviewBinding)inflateInternal(inflater, R.layout.idaview, null, false, component);
  }
}
