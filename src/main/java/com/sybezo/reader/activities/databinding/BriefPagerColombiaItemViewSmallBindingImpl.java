/*
 * Wraps the small Colombia ad item layout. The constructor walks the inflated tree once through
 * mapBindings, using the id table from the static block to put each view with an id at a fixed
 * index. Indices 1 to 9 go to the parent as typed fields, and index 0 is kept as the LinearLayout
 * root. No variables or observable fields are declared, so binding only moves a dirty flag:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.colombia.android.service.AdView;
import com.sybezo.imageloader.imageview.customviews.TOIImageView16x9;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout brief_pager_colombia_item_view_small.xml.
 */
public class BriefPagerColombiaItemViewSmallBindingImpl extends BriefPagerColombiaItemViewSmallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
    // nine ids take slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.colombiaViewBrief, 1);
    sViewsWithIds.put(R.id.featured_image_text_ad, 2);
    sViewsWithIds.put(R.id.feed_icon_ad, 3);
    sViewsWithIds.put(R.id.progress_bar_AdFail, 4);
    sViewsWithIds.put(R.id.rl_mainLayout, 5);
    sViewsWithIds.put(R.id.tv_feed_text_content_ad, 6);
    sViewsWithIds.put(R.id.tv_feed_text_title_ad, 7);
    sViewsWithIds.put(R.id.tv_sponser_Time_Ad, 8);
    sViewsWithIds.put(R.id.tv_sponser_Time_for_ad, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public BriefPagerColombiaItemViewSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BriefPagerColombiaItemViewSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AdView) bindings[1]
        , (ImageView) bindings[2]
        , (TOIImageView16x9) bindings[3]
        , (ProgressBar) bindings[4]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    // Slot 0 always holds the root; the cast throws ClassCastException if the layout's root is not
    // a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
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
    // No variables exist, so the value is dropped; the method still reports true.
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
