/*
 * Shows a SwitchItem as a row with a title and a switch, and sends a local broadcast each time the
 * user flips the switch. The holder's checked-change listener calls onItemClicked, which sends the
 * item read from the row's tag along with the new checked state. onBindViewHolder sets the title
 * and the switch state, guarded by the holder's mBinding flag. The item is not updated by a flip,
 * because its enabled field is final, so the next bind shows whatever state the model gives.
 */
package com.sybezo.reader.app.features.devoption.itemviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.devoption.model.SwitchItem;

public class SwitchItemView extends BaseItemView<SwitchItemView.ThisViewHolder> {
    public SwitchItemView(Context context) {
        super(context);
    }

    /**
     * Uses the same action and "sourse" key as ClickToLaunchItemView and adds EXTRA_IS_CHECKED
     * with the switch's new state. The cast requires the row's tag under key_data_object to be a
     * SwitchItem.
     */
    private void onItemClicked(View itemView, boolean isEnabled) {
        Intent intent = new Intent("com.sybezo.reader.activities.CALL_CLICK_EVENT");
        intent.putExtra("sourse", (SwitchItem) itemView.getTag(R.string.key_data_object));
        intent.putExtra("EXTRA_IS_CHECKED", isEnabled);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public class ThisViewHolder extends BaseViewHolder {

        private Switch mSwitch;
        private TextView title;
        /**
         * Set to true only around the setChecked call in onBindViewHolder, so it is false whenever
         * the user flips the switch.
         */
        private boolean mBinding;

        public ThisViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(com.mellabex.R.id.title);
            mSwitch = (Switch) v.findViewById(R.id.switchitem);
            // The listener also fires on programmatic setChecked, so changes made while binding
            // are ignored and only user changes send a broadcast.
            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!mBinding) {
                    // Passes the holder's root view v, not buttonView, because onItemClicked reads
                    // the item from the row's tag rather than from the switch.
                    onItemClicked(v, isChecked);
                }
            });
        }


    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);

        SwitchItem item = (SwitchItem)object;
        holder.title.setText(mContext.getString(item.getTitleResId()));

        // This call fires the listener set in the holder, which skips it while mBinding is set.
        holder.mBinding = true;
        holder.mSwitch.setChecked(item.isEnabled());
        // The flag must be cleared right after setChecked; if it stayed true, every later user
        // flip would send nothing.
        holder.mBinding = false;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_switch_view, parent, false);
        return new ThisViewHolder(v);
    }
}
