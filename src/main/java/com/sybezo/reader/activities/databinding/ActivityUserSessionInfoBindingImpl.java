/*
 * Fills the session info binding: mapBindings finds the views with ids once, and they are handed
 * in slot order to the base constructor as typed fields. The layout declares no variables, so
 * setVariable stores nothing and executeBindings only clears the dirty flags. invalidateAll and
 * hasPendingBindings share those flags under the binding's lock.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout activity_user_session_info.xml.
 */
public class ActivityUserSessionInfoBindingImpl extends ActivityUserSessionInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root and has no entry,
    // and the slots must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_global_session, 1);
    sViewsWithIds.put(R.id.ll_global_session_name, 2);
    sViewsWithIds.put(R.id.ll_global_session_not_available, 3);
    sViewsWithIds.put(R.id.ll_local_global_email, 4);
    sViewsWithIds.put(R.id.ll_local_global_mobile, 5);
    sViewsWithIds.put(R.id.ll_local_global_userid, 6);
    sViewsWithIds.put(R.id.ll_local_session, 7);
    sViewsWithIds.put(R.id.ll_local_session_email, 8);
    sViewsWithIds.put(R.id.ll_local_session_mobile, 9);
    sViewsWithIds.put(R.id.ll_local_session_name, 10);
    sViewsWithIds.put(R.id.ll_local_session_not_available, 11);
    sViewsWithIds.put(R.id.ll_local_session_userid, 12);
    sViewsWithIds.put(R.id.scroll_news_detail, 13);
    sViewsWithIds.put(R.id.tv_global_email, 14);
    sViewsWithIds.put(R.id.tv_global_mobile, 15);
    sViewsWithIds.put(R.id.tv_global_name, 16);
    sViewsWithIds.put(R.id.tv_global_session_not_avl, 17);
    sViewsWithIds.put(R.id.tv_global_userid, 18);
    sViewsWithIds.put(R.id.tv_local_email, 19);
    sViewsWithIds.put(R.id.tv_local_mobile, 20);
    sViewsWithIds.put(R.id.tv_local_name, 21);
    sViewsWithIds.put(R.id.tv_local_session_not_avl, 22);
    sViewsWithIds.put(R.id.tv_local_userid, 23);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityUserSessionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots: the root plus the 23 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityUserSessionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (NestedScrollView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then records this binding on the root so later
    // lookups of that view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag used; any non-zero value means bindings are pending.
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
    // Accepts any id and keeps nothing, since the layout has no variables to bind.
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
      // There is nothing to write to the views; clearing the flags is what ends the pending state.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
