/*
 * Concrete binding for fragment_user_info. sViewsWithIds assigns each of fifteen ids a slot from 1
 * to 15, and mapBindings fills a sixteen-slot array in a single walk of the tree. The private
 * constructor casts every slot to the type the parent field expects. It then keeps the root
 * LinearLayout, records itself on the root and requests a first pass. The layout has no variables
 * or observed fields, so that pass only clears mDirtyFlags.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;

/**
 * Binding class generated from the layout fragment_user_info.xml.
 */
public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 belongs to the root, so the ids are numbered from 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_update, 1);
    sViewsWithIds.put(R.id.change_password, 2);
    sViewsWithIds.put(R.id.group_email, 3);
    sViewsWithIds.put(R.id.group_password, 4);
    // Example: image_user maps to 5, so bindings[5] is cast to TOIImageView and becomes imageUser.
    sViewsWithIds.put(R.id.image_user, 5);
    sViewsWithIds.put(R.id.input_date, 6);
    sViewsWithIds.put(R.id.input_location, 7);
    sViewsWithIds.put(R.id.input_name, 8);
    sViewsWithIds.put(R.id.input_sex, 9);
    sViewsWithIds.put(R.id.iv_email_verified, 10);
    sViewsWithIds.put(R.id.iv_mobile_verified, 11);
    sViewsWithIds.put(R.id.lbl_email, 12);
    sViewsWithIds.put(R.id.mail_address, 13);
    sViewsWithIds.put(R.id.phone_number, 14);
    sViewsWithIds.put(R.id.verify_change_number, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root plus the fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above; a slot holding a view of an incompatible class
    // would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (ProgressButton) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (TOIImageView) bindings[5]
        , (TOIInputView) bindings[6]
        , (TOIInputView) bindings[7]
        , (TOIInputView) bindings[8]
        , (TOIInputView) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the marker mapBindings used for the root. setRootTag then stores this binding on it,
    // so later lookups find this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, setting one dirty bit and scheduling the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a pass is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, consistent with the zero observed fields passed to super.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to evaluate, so clearing the flags completes the pass.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
