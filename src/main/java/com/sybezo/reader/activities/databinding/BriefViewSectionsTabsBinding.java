/*
 * Abstract binding for brief_view_sections_tabs that exposes four views: a share FrameLayout, a
 * share ImageView, a horizontal sections RecyclerView and a section-name text view. The
 * constructor only stores the views the concrete class has mapped. The static inflate and bind
 * overloads name this layout id and delegate to ViewDataBinding, using DataBindingUtil's default
 * component unless one is given.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;

public abstract class BriefViewSectionsTabsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBgShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvHorizontalSections;

  @NonNull
  public final AppCompatTextView tvSectionName;

  /**
   * _localFieldCount is passed straight to the base class; the concrete class passes 0 because
   * nothing here is observed.
   */
  protected BriefViewSectionsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBgShare, ImageView ivShare, RecyclerView rvHorizontalSections,
      AppCompatTextView tvSectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBgShare = flBgShare;
    this.ivShare = ivShare;
    this.rvHorizontalSections = rvHorizontalSections;
    this.tvSectionName = tvSectionName;
  }

  /**
   * The parent and the attach flag are passed through unchanged, with the default component added.
   */
  @NonNull
  public static BriefViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BriefViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BriefViewSectionsTabsBinding>inflateInternal(inflater, R.layout.brief_view_sections_tabs, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BriefViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * view group.
   */
  @NonNull
  @Deprecated
  public static BriefViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BriefViewSectionsTabsBinding>inflateInternal(inflater, R.layout.brief_view_sections_tabs, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view of this layout using the default component.
   */
  public static BriefViewSectionsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BriefViewSectionsTabsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (BriefViewSectionsTabsBinding)bind(bindingComponent, view, R.layout.brief_view_sections_tabs);
  }
}
