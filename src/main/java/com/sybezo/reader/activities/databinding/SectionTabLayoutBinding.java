/*
 * Exposes the root LinearLayout and its text view from the section_tab_layout layout as final
 * typed fields. Instances come from inflate, which creates the views, or from bind, which wraps
 * existing ones. The short overloads add DataBindingUtil's default component before forwarding to
 * the deprecated variants that call ViewDataBinding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class SectionTabLayoutBinding extends ViewDataBinding {

  /**
   * This is the layout's root view itself. The subclass passes slot 0 here, so getRoot and
   * llContainer refer to the same view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvSectionName;

  /**
   * Argument order matches the field order.
   */
  protected SectionTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvSectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvSectionName = tvSectionName;
  }

  @NonNull
  public static SectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root has no layout parameters until it is added to one.
   */
  @NonNull
  public static SectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionTabLayoutBinding>inflateInternal(inflater, R.layout.section_tab_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SectionTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionTabLayoutBinding>inflateInternal(inflater, R.layout.section_tab_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from section_tab_layout.
   */
  public static SectionTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionTabLayoutBinding)bind(component, view, R.layout.section_tab_layout);
  }
}
