/*
 * Binds one related-video entry on the video detail screen: a headline, a thumbnail URL built from
 * the item's id, and a relative time label that hides itself when empty. onCreateHolder inflates
 * the binding and wraps it in a ThisViewHolder, which sets fonts and listens for clicks on the
 * selector layout; onBindViewHolder then fills that holder from a VideoMenuItems.VideoMenuItem and
 * stores the item as the layout's tag. A click runs the base view's onClick on the row root, then
 * hands the tagged layout to VideoShowDetailActivity when that activity is the context. Row
 * opacity follows whether that activity reports its list as enabled.
 */
package com.sybezo.reader.app.features.videos.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.ViewVideodetailRelatedItemBinding;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.VideoMenuItems;

public class VideoDetailRelatedItemView extends BaseItemView<VideoDetailRelatedItemView.ThisViewHolder> {

    public VideoDetailRelatedItemView(Context context) {
        super(context);
    }

    /**
     * Registered as the click listener of llSelectorLayout only, so the view passed to onClick is
     * that layout, which carries the bound item as its tag.
     */
    class ThisViewHolder extends OverflowViewHolder implements View.OnClickListener {
        ViewVideodetailRelatedItemBinding mBinding;

        ThisViewHolder(ViewVideodetailRelatedItemBinding mBinding) {
            super(mBinding.getRoot(), bookMarkListener);
            this.mBinding = mBinding;
            this.mBinding.llSelectorLayout.setOnClickListener(this);
            FontUtil.setFonts(mContext, this.mBinding.tvVideoDetailRelateditemTitle,FontUtil.FontFamily.ROBOTO_MEDIUM);
            FontUtil.setFonts(mContext, this.mBinding.tvTimePeriod,FontUtil.FontFamily.ROBOTO_REGULAR);
        }


        @Override
        public void onClick(View view) {
            // The base handler receives the binding root, while the activity receives the clicked
            // selector layout, whose tag holds the VideoMenuItem set during binding.
            VideoDetailRelatedItemView.this.onClick(mBinding.getRoot());
            if (mContext instanceof VideoShowDetailActivity)
                ((VideoShowDetailActivity) mContext).onRelatedItemClick(view);
        }
    }

    /**
     * Full opacity only when the context is a VideoShowDetailActivity whose isListEnable returns
     * true; any other context, or a disabled list, gives 0.3. It runs on every bind, so a recycled
     * row never keeps the alpha of its previous item.
     */
    private void initUI(ViewVideodetailRelatedItemBinding mBinding, View view) {

        if (mContext != null && mContext instanceof VideoShowDetailActivity && ((VideoShowDetailActivity) mContext).isListEnable()){
              mBinding.llSelectorLayout.setAlpha(1.0f);
        }else {
            mBinding.llSelectorLayout.setAlpha(0.3f);
        }

    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder,object,isScrolling);
        initUI(holder.mBinding,holder.itemView);

        // The bound object must be a VideoMenuItem; any other type fails this cast.
        final VideoMenuItems.VideoMenuItem item = (VideoMenuItems.VideoMenuItem) object;

        holder.mBinding.tvVideoDetailRelateditemTitle.setText(item.getHeadLine());
        // setting thumbnail for related item
        String thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", item.getId());
        // A 96 by 72 base size keeps a 4:3 ratio; getCustomImageUrl receives it together with the
        // app's screen density multiplier to build the sized image URL.
        int height = 72;
        int width = 96;
        holder.mBinding.feedIcon.bindImageURL(
                URLUtil.getCustomImageUrl(TOIApplication.getInstance().getScreenDensityMultiplier(), width, height, thumbUrl));

        // setting time period
        String timeStamp = DateUtil.msToTimePeriod(item.getDateLine(), DateUtil.TIMESTAMP_TYPE.LIST);
        // VISIBLE is set explicitly because a recycled holder may still be GONE from an item that
        // had no timestamp.
        if (!TextUtils.isEmpty(timeStamp)) {
            holder.mBinding.tvTimePeriod.setText(timeStamp);
            holder.mBinding.tvTimePeriod.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.tvTimePeriod.setVisibility(View.GONE);
        }

        // setting up tag for later use, can store clicked item object
        holder.mBinding.llSelectorLayout.setTag(item);

}



    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the inflated row gets layout params from parent but is not
        // added to it here.
        ViewVideodetailRelatedItemBinding mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.view_videodetail_related_item, parent, false);
        return new ThisViewHolder(mBinding) ;
    }
}
