/*
 * Renders the "Notifications turned OFF" row that the wrapper inserts at the top of the list. It
 * binds a fixed message and an ENABLE NOW action to the offline layout, then passes the click to
 * the owner's OnEnableClick.
 */
package com.sybezo.reader.app.features.notification.notificationcenter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ListItemOfflineEmptyBinding;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class NotificationTopItemView extends BaseItemView<NotificationTopItemView.ThisViewHolder> {
    private OnEnableClick mOnEnableClick;

    public NotificationTopItemView(Context context, OnEnableClick onEnableClick) {
        super(context);
        this.mOnEnableClick = onEnableClick;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        holder.mBinding.header.offlineTextView.setText("Notifications turned OFF");
        TextView tvReadSavedStories = holder.mBinding.header.tvReadSavedStories;
        tvReadSavedStories.setText("ENABLE NOW");
        holder.mBinding.header.offlineHeader.setVisibility(View.VISIBLE);
        // The row is made visible but fully transparent, so it keeps its layout space and stays
        // clickable while it cannot be seen.
        holder.mBinding.header.offlineHeader.setAlpha(0);
        tvReadSavedStories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the tags are set, the owner callback runs; in the wrapper this re-checks
                // the setting and may remove this row.
                UAirshipUtil.setTagsOnNotiEnable();
                if (mOnEnableClick != null){
                    mOnEnableClick.OnEnableClicked();
                }
            }
        });
        holder.itemView.setTag(R.string.key_dont_decorate, Boolean.TRUE);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent set to false, because the RecyclerView attaches the
        // holder's root view itself.
        final ListItemOfflineEmptyBinding mBinding = DataBindingUtil
                .inflate(
                        mInflater,
                        R.layout.list_item_offline_empty, parent, false);

        return new ThisViewHolder(mBinding);
    }

    class ThisViewHolder extends BaseViewHolder {
        ListItemOfflineEmptyBinding mBinding;

        ThisViewHolder(ListItemOfflineEmptyBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

    }

    interface OnEnableClick{
        void OnEnableClicked();
    }
}
