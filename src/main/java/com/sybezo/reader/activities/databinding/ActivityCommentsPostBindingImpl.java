/*
 * Exposes the views of the comment-posting layout as typed fields, with no bound variables and no
 * observed fields. The public constructor has mapBindings walk the root's view tree into a 30-slot
 * array, using sViewsWithIds to place views by id. The private constructor casts each slot to its
 * widget type, passes them to ActivityCommentsPostBinding, then tags the root and marks the
 * binding dirty. The only mutable state is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.sybezo.reader.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.customviews.CircularImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.comment.views.CustomSeekBar;

public class ActivityCommentsPostBindingImpl extends ActivityCommentsPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 29 are filled from these
        // ids. Slot 0 has no entry here and is read in the constructor as a RelativeLayout. For
        // example, R.id.iv_send lands in slot 29, which becomes the ImageView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_headline_comment, 1);
        sViewsWithIds.put(R.id.tv_headline_review, 2);
        sViewsWithIds.put(R.id.rr_headline_reply, 3);
        sViewsWithIds.put(R.id.tiv_profile_pic, 4);
        sViewsWithIds.put(R.id.rl_comment_content, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.tv_you, 7);
        sViewsWithIds.put(R.id.tv_author, 8);
        sViewsWithIds.put(R.id.fl_container_ratings, 9);
        sViewsWithIds.put(R.id.mr_rating_bar, 10);
        sViewsWithIds.put(R.id.tv_location_date, 11);
        sViewsWithIds.put(R.id.tv_user_dateline, 12);
        sViewsWithIds.put(R.id.tv_comment_text, 13);
        sViewsWithIds.put(R.id.ll_movie_review, 14);
        sViewsWithIds.put(R.id.ll_move_to_rate_error, 15);
        sViewsWithIds.put(R.id.tv_move_to_rate_error, 16);
        sViewsWithIds.put(R.id.tv_rate_mandatory_error, 17);
        sViewsWithIds.put(R.id.ll_move_to_rate, 18);
        sViewsWithIds.put(R.id.tv_move_to_rate, 19);
        sViewsWithIds.put(R.id.tv_rate_mandatory, 20);
        sViewsWithIds.put(R.id.ll_rating_board, 21);
        sViewsWithIds.put(R.id.divider_movie_review, 22);
        sViewsWithIds.put(R.id.tv_rating, 23);
        sViewsWithIds.put(R.id.ratingBarRateMovie, 24);
        sViewsWithIds.put(R.id.tv_critics, 25);
        sViewsWithIds.put(R.id.seekBaar, 26);
        sViewsWithIds.put(R.id.separator_post_comment, 27);
        sViewsWithIds.put(R.id.et_write_comment, 28);
        sViewsWithIds.put(R.id.iv_send, 29);
    }

    public ActivityCommentsPostBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 30 is one more than the highest slot, 29, so every index the private
        // constructor reads is in range. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityCommentsPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange always returning
        // false. Arguments follow the superclass constructor's parameter order, not slot order,
        // which is why slot 22 is passed first. A slot whose view does not match its cast fails
        // with ClassCastException during construction.
        super(bindingComponent, root, 0
                , (View) bindings[22]
                , (EditText) bindings[28]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[29]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[21]
                , (RatingBar) bindings[10]
                , (RatingBar) bindings[24]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (CustomSeekBar) bindings[26]
                , (View) bindings[27]
                , (CircularImageView) bindings[4]
                , (TextView) bindings[8]
                , (TOITextView) bindings[13]
                , (TOITextView) bindings[25]
                , (TOITextView) bindings[1]
                , (TOITextView) bindings[2]
                , (TOITextView) bindings[11]
                , (TOITextView) bindings[19]
                , (TOITextView) bindings[16]
                , (TOITextView) bindings[20]
                , (TOITextView) bindings[17]
                , (TOITextView) bindings[23]
                , (TOITextView) bindings[12]
                , (TOITextView) bindings[6]
                , (TextView) bindings[7]
        );
        // Clears this container's tag before setRootTag associates the binding with root.
        this.rlCommentContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty during construction, so a rebind is requested right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set, because nothing here tracks more than one change. Writing
            // under the lock keeps this write ordered with executeBindings clearing the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, but stores nothing, since no code here
        // reads a variable.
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
            // Only clears the flag: there are no expressions to evaluate, so a rebind updates no
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
