/*
 * Supplies the concrete binding for the movie brief card. One mapBindings pass over the inflated
 * tree fills a 21-slot array. The slots are cast to the types the parent declares and passed up,
 * and the LinearLayout root is kept privately. With no variables or observables, executeBindings
 * has nothing to write into the views and only clears the dirty flag that invalidateAll set.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;

/**
 * Binding class generated from the layout brief_pager_movie_item_view.xml.
 */
public class BriefPagerMovieItemViewBindingImpl extends BriefPagerMovieItemViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow the order of these puts, 1 to 20, with 0 left for the root; moving an entry
    // shifts which view lands in which field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footerAdView, 1);
    sViewsWithIds.put(R.id.icon_movie, 2);
    sViewsWithIds.put(R.id.label_critic_rating, 3);
    sViewsWithIds.put(R.id.label_readers_rating, 4);
    sViewsWithIds.put(R.id.ll_contentLayout, 5);
    sViewsWithIds.put(R.id.ll_downRatingLayout, 6);
    sViewsWithIds.put(R.id.ll_movieLayout, 7);
    sViewsWithIds.put(R.id.ll_topRatingLayout, 8);
    sViewsWithIds.put(R.id.movie_name, 9);
    sViewsWithIds.put(R.id.ratingBarCr, 10);
    sViewsWithIds.put(R.id.ratingBarUr, 11);
    sViewsWithIds.put(R.id.rl_mainLayout, 12);
    sViewsWithIds.put(R.id.rl_parent_card, 13);
    sViewsWithIds.put(R.id.sep_Down, 14);
    sViewsWithIds.put(R.id.sep_Top, 15);
    sViewsWithIds.put(R.id.title_label, 16);
    sViewsWithIds.put(R.id.tv_cr, 17);
    sViewsWithIds.put(R.id.tv_feed_text_content_movie, 18);
    sViewsWithIds.put(R.id.tv_genre, 19);
    sViewsWithIds.put(R.id.tv_ur, 20);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public BriefPagerMovieItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root plus 20 ids; the size must grow with any id added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private BriefPagerMovieItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 passed first means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (TOIAdView) bindings[1]
        , (TOIImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (RelativeLayout) bindings[13]
        , (View) bindings[14]
        , (View) bindings[15]
        , (View) bindings[16]
        , (View) bindings[17]
        , (View) bindings[18]
        , (View) bindings[19]
        , (View) bindings[20]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Puts the flag at 0x1, so hasPendingBindings is true until the first executeBindings clears
    // it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the instance lock, the same lock that hasPendingBindings and executeBindings
      // take, so a reader never sees a half-done write of the long.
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
