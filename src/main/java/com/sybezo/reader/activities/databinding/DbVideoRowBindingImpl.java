/*
 * Binds the video row layout. The static block assigns ten view ids to slots 1 to 10, and
 * mapBindings fills an 11-slot array from the inflated tree. The constructor casts each slot to
 * the type the parent expects before keeping the LinearLayout root. No variables are declared, so
 * the bind cycle only sets and clears a dirty flag.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout db_video_row.xml.
 */
public class DbVideoRowBindingImpl extends DbVideoRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkMark, 1);
    sViewsWithIds.put(R.id.feed_icon, 2);
    sViewsWithIds.put(R.id.feed_icon_without_image, 3);
    sViewsWithIds.put(R.id.infoIcon, 4);
    sViewsWithIds.put(R.id.label_Identifier, 5);
    sViewsWithIds.put(R.id.ll_below, 6);
    sViewsWithIds.put(R.id.ll_selector_layout_firstrow, 7);
    sViewsWithIds.put(R.id.rl_bigrow_image, 8);
    sViewsWithIds.put(R.id.tv_head_line, 9);
    sViewsWithIds.put(R.id.tv_time_stamp, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DbVideoRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DbVideoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3, feed_icon and feed_icon_without_image, are both TOIImageView16x9, so a
    // swapped index would compile and quietly wire the wrong view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TOIImageView16x9) bindings[2]
        , (TOIImageView16x9) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    // Slot 0 is the root; its plain tag is cleared and the root is then tagged with this binding.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is written under the instance lock before requestRebind, so a rebind that runs
      // sees it set.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending: 0x1 after invalidateAll, 0 after executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // True is returned for any id, though nothing is stored.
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
