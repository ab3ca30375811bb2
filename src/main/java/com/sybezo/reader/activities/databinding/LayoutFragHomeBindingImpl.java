/*
 * Concrete binding for the home fragment layout. The constructor maps four slots, wraps the
 * ViewStub in a ViewStubProxy tied to this binding, and marks itself dirty. The layout has no
 * variables or observed fields, so a binding pass only clears a one-bit dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.google.android.material.tabs.TabLayout;
import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout layout_frag_home.xml.
 */
public class LayoutFragHomeBindingImpl extends LayoutFragHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots: root 0, home_pager 1, tabs 2, vs_special_ticker 3, which gives the 4 entries passed
    // to mapBindings.
    sViewsWithIds.put(R.id.home_pager, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.vs_special_ticker, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LayoutFragHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutFragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The raw ViewStub in slot 3 is wrapped here, so the superclass stores a proxy rather than the
    // stub itself.
    super(bindingComponent, root, 0
        , (CustomViewPager) bindings[1]
        , (TabLayout) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[3])
        );
    // Links the proxy to this binding so that inflating the stub later binds the inflated layout
    // with this binding's component. This must follow super() because the field is only assigned
    // there.
    this.vsSpecialTicker.setContainingBinding(this);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit stands for the whole layout, since there is nothing smaller to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable ids and values are ignored and true is always returned.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields were registered (count 0), so no change event can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The stub's later inflation is handled through the proxy, not here, so this pass only
      // resets the flag.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
