/*
 * Offers inflate and bind entry points for the view_sections_tabs layout, which has no views with
 * ids and so no view fields. Every overload ends in a ViewDataBinding helper that is given
 * R.layout.view_sections_tabs. The versions without a component use DataBindingUtil's default
 * component.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout view_sections_tabs.xml: one field for each view with an id.
 */
public abstract class ViewSectionsTabsBinding extends ViewDataBinding {

  protected ViewSectionsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed straight through, and the implementing subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<ViewSectionsTabsBinding>inflateInternal(inflater, R.layout.view_sections_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewSectionsTabsBinding>inflateInternal(inflater, R.layout.view_sections_tabs, null, false, component);
  }

  public static ViewSectionsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSectionsTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout and casts it to this type.
    return (ViewSectionsTabsBinding) bind(component, view, R.layout.view_sections_tabs);
  }
}
