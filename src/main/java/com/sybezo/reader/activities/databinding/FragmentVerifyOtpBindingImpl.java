/*
 * Builds the OTP layout binding by collecting the root and six id-bearing views into an indexed
 * array, then handing the typed views to the parent constructor. The static table gives each view
 * id a slot from 1 to 6, with slot 0 reserved for the root, so mapBindings is asked for 7 entries.
 * Nothing is bound from data, so the rebind path only clears the dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout fragment_verify_otp.xml.
 */
public class FragmentVerifyOtpBindingImpl extends FragmentVerifyOtpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the indexes read in the private constructor; a mismatch would
    // hand the wrong view to a field or fail the cast with a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_otp_sent_to, 1);
    sViewsWithIds.put(R.id.et_otp, 2);
    sViewsWithIds.put(R.id.tv_otp_error, 3);
    sViewsWithIds.put(R.id.btn_verify_otp, 4);
    sViewsWithIds.put(R.id.tv_resend_otp, 5);
    sViewsWithIds.put(R.id.tv_otp_timer, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentVerifyOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentVerifyOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's field order, not slot order: btnVerifyOtp comes first but
    // reads slot 4, while tvOtpSentTo reads slot 1.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (EditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used to recognise the root, then setRootTag links this binding to
    // the root view so it can be looked up from there.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
