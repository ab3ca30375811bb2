/*
 * Shows a header row whose subscription block depends on the time flag given at construction. On
 * bind, a non-empty flag makes llDbSubs visible and fills tvDbDescription with HTML-parsed text.
 * The morning text is used when the flag equals the morning label (ignoring case), and the evening
 * text for any other flag. A null or empty flag hides the block.
 */
package com.sybezo.reader.app.features.dailybrief;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.DbTopTextViewBinding;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;

public class DailyBriefTopTextVIew extends BaseItemView<DailyBriefTopTextVIew.CustomViewHolder> {

    private  String mTimeFlagString=null;

    public DailyBriefTopTextVIew(Context mContext, String mFlag) {
        super(mContext);
        mTimeFlagString=mFlag;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);

        DbTopTextViewBinding binding=holder.getBinding();

        // TextUtils.isEmpty treats null and "" alike, so both take the GONE branch.
        if(!TextUtils.isEmpty(mTimeFlagString)){

            binding.llDbSubs.setVisibility(View.VISIBLE);
            // Any non-empty flag other than the morning label, for example "Night", falls to the
            // evening branch.
            if(mTimeFlagString.equalsIgnoreCase(mContext.getString(R.string.morning_lbl))){

                // When the configured text is empty, setText is skipped, so the description keeps
                // whatever the layout or an earlier bind of a recycled holder left in it.
                if(!TextUtils.isEmpty(MasterFeedConstants.DB_MORNING_TEXT)){
                    binding.tvDbDescription.setText(Utils.fromHtml(MasterFeedConstants.DB_MORNING_TEXT));
                }
            }else{

                if(!TextUtils.isEmpty(MasterFeedConstants.DB_EVENING_TEXT)){
                    binding.tvDbDescription.setText(Utils.fromHtml(MasterFeedConstants.DB_EVENING_TEXT));
                }
            }

        }else{
            binding.llDbSubs.setVisibility(View.GONE);
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.db_top_text_view, parent, false);
        return new CustomViewHolder(view);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        private DbTopTextViewBinding mBinding;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.mBinding = (DbTopTextViewBinding) DataBindingUtil.bind(itemView);
        }

        DbTopTextViewBinding getBinding() {
            return mBinding;
        }
    }
}
