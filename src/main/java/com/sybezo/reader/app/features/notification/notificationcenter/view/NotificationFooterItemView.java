/*
 * A footer row for the notification list that connects its manage and delete controls to the
 * OnMenuClicked callback passed in at construction. onCreateHolder inflates the footer layout into
 * a holder that keeps the binding, and every onBindViewHolder call attaches both click listeners
 * again through setViewData.
 */
package com.sybezo.reader.app.features.notification.notificationcenter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ListFooterBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class NotificationFooterItemView extends BaseItemView<NotificationFooterItemView.ThisViewHolder> {
    /**
     * Must not be null, because both click listeners call it without a check.
     */
    private NotificationFooterItemView.OnMenuClicked onMenuClicked;

    public NotificationFooterItemView(Context context,  NotificationFooterItemView.OnMenuClicked menuClicked) {
        super(context);
        this.onMenuClicked = menuClicked;
    }

    
    @Override
    public void onBindViewHolder(NotificationFooterItemView.ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        setViewData(holder.mBinding);
    }

    public interface OnMenuClicked {
        void onManage();
        void onDelete();
    }


    @Override
    public ThisViewHolder onCreateHolder(final ViewGroup parent, final int viewType) {
        // The false flag leaves the row unattached, so the list can add it to the parent itself.
        ListFooterBinding binding = DataBindingUtil.inflate(mInflater, R.layout.list_footer, parent, false);
        return new ThisViewHolder(binding);
    }

    /**
     * A rebound holder gets new listeners that replace the old ones, so taps always reach this
     * view's callback.
     */
    private void setViewData(ListFooterBinding binding) {

        binding.notifManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClicked.onManage();
            }
        });
        binding.notifDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onMenuClicked.onDelete();
            }
        });
    }

    /**
     * Keeps the binding so that setViewData can reach notifManage and notifDelete on each bind.
     */
    class ThisViewHolder extends BaseViewHolder {
        ListFooterBinding mBinding;

        ThisViewHolder(ListFooterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }


}
