/*
 * Abstract binding for briefs_section_tab_layout that holds its LinearLayout container, a loading
 * ProgressBar and a TOITextView for the section name. Subclasses map the views and pass them to
 * the constructor, which stores them. The static inflate and bind overloads name this layout id
 * and defer to ViewDataBinding, defaulting to DataBindingUtil's component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class BriefsSectionTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar progressSectionLoading;

  @NonNull
  public final TOITextView tvSectionName;

  /**
   * In the concrete class the container is bindings[0], the layout root, so llContainer and
   * getRoot refer to the same view.
   */
  protected BriefsSectionTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, ProgressBar progressSectionLoading,
      TOITextView tvSectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.progressSectionLoading = progressSectionLoading;
    this.tvSectionName = tvSectionName;
  }

  @NonNull
  public static BriefsSectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form is deprecated, and the three-argument overload routes through it
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static BriefsSectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BriefsSectionTabLayoutBinding>inflateInternal(inflater, R.layout.briefs_section_tab_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BriefsSectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefsSectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BriefsSectionTabLayoutBinding>inflateInternal(inflater, R.layout.briefs_section_tab_layout, null, false, bindingComponent);
  }

  public static BriefsSectionTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind to this type, so the view passed in should come from
   * briefs_section_tab_layout.
   */
  @Deprecated
  public static BriefsSectionTabLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (BriefsSectionTabLayoutBinding)bind(bindingComponent, view, R.layout.briefs_section_tab_layout);
  }
}
