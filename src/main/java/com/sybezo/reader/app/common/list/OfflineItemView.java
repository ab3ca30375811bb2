/*
 * Row view shown at the top of the list while offline, inflated through data binding from the
 * offline empty layout. Binding makes the offline header visible, tags the row with
 * key_dont_decorate and wires the saved stories link.
 */
package com.sybezo.reader.app.common.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.databinding.ListItemOfflineEmptyBinding;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

 class OfflineItemView extends BaseItemView<OfflineItemView.ThisViewHolder> {
    public OfflineItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, final Object data, boolean isScrolling) {
        super.onBindViewHolder(holder, data, isScrolling);
        holder.mBinding.header.offlineHeader.setVisibility(View.VISIBLE);
        holder.itemView.setTag(R.string.key_dont_decorate, true);
        holder.mBinding.header.tvReadSavedStories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved stories open only when the context is a BaseActivity; in any other context
                // the tap does nothing.
                if (mContext instanceof BaseActivity) ActivityLaunchHelper.callSavedStoriesFragment(mContext);
            }
        });
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ListItemOfflineEmptyBinding mBinding = DataBindingUtil.inflate(mInflater, R.layout.list_item_offline_empty, parent, false);
        return new ThisViewHolder(mBinding);
    }


    class ThisViewHolder extends OverflowViewHolder {

        ListItemOfflineEmptyBinding mBinding;

        ThisViewHolder(ListItemOfflineEmptyBinding itemView) {
            // Passes the inherited bookMarkListener to OverflowViewHolder and keeps the binding
            // for access to the header views.
            super(itemView.getRoot(), bookMarkListener);
            mBinding = itemView;
        }
    }
}
