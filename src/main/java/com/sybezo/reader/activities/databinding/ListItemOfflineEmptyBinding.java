/*
 * Exposes the empty offline list item, whose only named part is an included offline header
 * binding, through the usual inflate and bind factories. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated component-taking forms.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class ListItemOfflineEmptyBinding extends ViewDataBinding {
  public final ListItemOfflineHeaderBinding header;

  protected ListItemOfflineEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemOfflineHeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registers the header as a child binding of this one.
    setContainedBinding(this.header);
  }

  public static ListItemOfflineEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemOfflineEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOfflineEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates R.layout.list_item_offline_empty and returns its binding; attachToParent decides
    // whether the root is added to parent.
    return ViewDataBinding.<ListItemOfflineEmptyBinding>inflateInternal(inflater, R.layout.list_item_offline_empty, parent, attachToParent, component);
  }

  @Deprecated
  public static ListItemOfflineEmptyBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemOfflineEmptyBinding>inflateInternal(inflater, R.layout.list_item_offline_empty, null, false, component);
  }

  public static ListItemOfflineEmptyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOfflineEmptyBinding bind(View view,
      Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from it.
    return (ListItemOfflineEmptyBinding)bind(component, view, R.layout.list_item_offline_empty);
  }
}
