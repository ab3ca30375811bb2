/*
 * Abstract binding for trivia_goof_list_view, exposing twelve views as final fields. These are
 * five layout containers, a progress bar, a CustomScrollView, four TextViews and a PrimeWebView.
 * The static bind and inflate overloads all reach bind or inflateInternal with
 * R.layout.trivia_goof_list_view and cast the result. Those without a component argument use
 * DataBindingUtil's default component, and inflate(inflater) passes a null parent with
 * attachToRoot false.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.CustomScrollView;
import com.sybezo.reader.app.common.views.PrimeWebView;

public abstract class TriviaGoofListViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGoofsDetails;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout fields that share the ll prefix.
   */
  @NonNull
  public final RelativeLayout llPagerContainer;

  /**
   * Also a RelativeLayout despite its ll prefix, so LinearLayout-specific calls do not apply to
   * it.
   */
  @NonNull
  public final RelativeLayout llPagerParent;

  @NonNull
  public final LinearLayout llTRiviaDetails;

  @NonNull
  public final LinearLayout llTriviaGoofs;

  /**
   * The layout's ProgressBar, stored as-is for callers to show or hide.
   */
  @NonNull
  public final ProgressBar progressBarNewsDetailActivity;

  /**
   * Declared as the app's CustomScrollView, so its own API is available without a cast.
   */
  @NonNull
  public final CustomScrollView scrollNewsDetail;

  @NonNull
  public final TextView tvGoofsTitle;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvRowDetail;

  @NonNull
  public final TextView tvTriviaTitle;

  /**
   * Declared as PrimeWebView, the layout's only web content view.
   */
  @NonNull
  public final PrimeWebView wbBox;

  /**
   * The twelve views are positional and must be passed in this order; this constructor only stores
   * them after passing the component, root and field count to ViewDataBinding.
   */
  protected TriviaGoofListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGoofsDetails, RelativeLayout llPagerContainer, RelativeLayout llPagerParent,
      LinearLayout llTRiviaDetails, LinearLayout llTriviaGoofs,
      ProgressBar progressBarNewsDetailActivity, CustomScrollView scrollNewsDetail,
      TextView tvGoofsTitle, TextView tvHeadline, TextView tvRowDetail, TextView tvTriviaTitle,
      PrimeWebView wbBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGoofsDetails = llGoofsDetails;
    this.llPagerContainer = llPagerContainer;
    this.llPagerParent = llPagerParent;
    this.llTRiviaDetails = llTRiviaDetails;
    this.llTriviaGoofs = llTriviaGoofs;
    this.progressBarNewsDetailActivity = progressBarNewsDetailActivity;
    this.scrollNewsDetail = scrollNewsDetail;
    this.tvGoofsTitle = tvGoofsTitle;
    this.tvHeadline = tvHeadline;
    this.tvRowDetail = tvRowDetail;
    this.tvTriviaTitle = tvTriviaTitle;
    this.wbBox = wbBox;
  }

  @NonNull
  public static TriviaGoofListViewBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TriviaGoofListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriviaGoofListViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id picks the binding class for the view, and the result is cast to this type.
    return (TriviaGoofListViewBinding)bind(bindingComponent, view, R.layout.trivia_goof_list_view);
  }

  @NonNull
  @Deprecated
  public static TriviaGoofListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates and binds in one step, adding the result to root only when attachToRoot is true.
    return (TriviaGoofListViewBinding)inflateInternal(inflater, R.layout.trivia_goof_list_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TriviaGoofListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriviaGoofListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root must be added to a container by the caller.
    return (TriviaGoofListViewBinding)inflateInternal(inflater, R.layout.trivia_goof_list_view, null, false, bindingComponent);
  }
}
