/*
 * Renders the home-shortcut plug row in a list. On bind, the row is collapsed to 1 px when
 * Utils.isHomeShortCutPlugShown returns false. Otherwise it sizes to its content and, the first
 * time a given root view is populated, stores the current time under "home_shortcut_shown_at" if
 * no time is saved yet. onCreateHolder inflates the layout and hands the constructor's cross-click
 * callback to the shortcut view inside it.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.AppshortcutTopnewsViewBinding;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;

import java.util.Date;

public class ShortcutRowItemView extends BaseItemView<ShortcutRowItemView.ThisViewHolder> {

    private Context mContext;
    private RateTheAppRecyclerViewFlat.OnCrossClicked mOnCrossClicked;

    public ShortcutRowItemView(Context context, RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        super(context);
        this.mContext = context;
        this.mOnCrossClicked = onCrossClicked;
    }

    @Override
    public void onBindViewHolder(final ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);

        if (!Utils.isHomeShortCutPlugShown(mContext)) {
            // The 1 px height keeps the item in place while making it invisible.
            viewHolder.mBinding.getRoot().getLayoutParams().height = 1;
        } else {
            viewHolder.mBinding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The key_view_populated tag marks this root view as handled, so rebinding the same
            // view skips the preference read and write below.
            if (viewHolder.mBinding.getRoot().getTag(R.string.key_view_populated) != null) {
                return;
            }
            viewHolder.mBinding.getRoot().setTag(R.string.key_view_populated, true);

            // 1 is the default returned when nothing is stored. Only in that case is the current
            // time written, asynchronously, so later binds keep the first-shown time.
            long epoch = TOISharedPreferenceUtil.getLongPrefrences(mContext, "home_shortcut_shown_at", 1);
            if (epoch == 1) {
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "home_shortcut_shown_at", new Date().getTime());
            }
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup root, int viewType) {
        AppshortcutTopnewsViewBinding viewBinding = DataBindingUtil.inflate(mInflater, R.layout.appshortcut_topnews_view, root, false);
        // Cross clicks inside the shortcut view go straight to the callback passed to the
        // constructor.
        viewBinding.llTopnewsShortcutView.setCrossClicked(mOnCrossClicked);
        return new ThisViewHolder(viewBinding);
    }

    class ThisViewHolder extends OverflowViewHolder {

        AppshortcutTopnewsViewBinding mBinding;

        ThisViewHolder(AppshortcutTopnewsViewBinding itemBinding) {
            super(itemBinding.getRoot(), bookMarkListener);
            mBinding = itemBinding;

        }
    }
}
