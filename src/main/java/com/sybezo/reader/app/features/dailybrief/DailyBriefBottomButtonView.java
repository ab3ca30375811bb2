/*
 * Renders a single button row in a RecyclerView list: onCreateHolder inflates the
 * db_subscribe_button layout and wraps it in a holder with a data binding, and onBindViewHolder
 * attaches the button's click handler. A click asks the refresh listener, if it still exists, to
 * refresh with a null argument. It then passes the "Daily Brief" tag with "OptOut" to
 * TagUtils.updateTags and shows a short toast with the configured DB_SUBS_TEXT.
 */
package com.sybezo.reader.app.features.dailybrief;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.DbSubscribeButtonBinding;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.gartevo.utils.TagUtils;

import java.lang.ref.WeakReference;

public class DailyBriefBottomButtonView extends BaseItemView<DailyBriefBottomButtonView.CustomViewHolder> {

    private View mView;

    public DailyBriefBottomButtonView(Context mContext, IRefreshListener refreshListener) {
        super(mContext);
        // iRefreshListener is declared in BaseItemView; wrapping the listener in a WeakReference
        // means this row does not keep it alive.
        iRefreshListener = new WeakReference<>(refreshListener);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(customViewHolder, item, isScrolling);
        customViewHolder.getmBinding().btViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The referent may already be collected, so both checks guard the refresh call;
                // the tag update and toast below still run when it is skipped.
                if (iRefreshListener != null && iRefreshListener.get() != null) {
                    ((IRefreshListener) iRefreshListener.get()).onRefresh(null);
                }
                TagUtils.updateTags(new String[]{"Daily Brief"}, "OptOut");
                Toast.makeText(mContext, MasterFeedConstants.DB_SUBS_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // mView only ever holds the view from the most recent onCreateHolder call.
        mView = mInflater.inflate(R.layout.db_subscribe_button, parent, false);
        return new CustomViewHolder(mView);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        private final DbSubscribeButtonBinding binding;


        public CustomViewHolder(View itemView) {
            super(itemView);
            this.binding = (DbSubscribeButtonBinding) DataBindingUtil.bind(itemView);
        }

        DbSubscribeButtonBinding getmBinding() {
            return binding;
        }
    }
}
