/*
 * Binds a video news item into a row with a movie info icon, an optional caption headline and a
 * thumbnail built from the item id. A tap on the image area opens the item through
 * HandleTemplates. Without an id, a placeholder view is shown instead of the thumbnail.
 */
package com.sybezo.reader.app.features.dailybrief;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.DbVideoRowBinding;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class DailyBriefVideoView extends BaseItemView<DailyBriefVideoView.CustomViewHolder> {

    /**
     * Hides the inherited mContext; it holds the same context that was passed to super and is what
     * the bind and click code here use.
     */
    private Context mContext;

    public DailyBriefVideoView(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        DbVideoRowBinding binding = holder.getBinding();

        // item must be a NewsItems.NewsItem; any other type throws ClassCastException here.
        final NewsItems.NewsItem mNewsItem = (NewsItems.NewsItem) item;
        binding.infoIcon.setImageResource(R.drawable.ic_video_movie);
        binding.checkMark.setVisibility(View.GONE);
        // An empty or null caption hides the whole llBelow area rather than showing a blank
        // headline.
        if(!TextUtils.isEmpty(mNewsItem.getCaption())){
            binding.llBelow.setVisibility(View.VISIBLE);
            binding.tvHeadLine.setText(mNewsItem.getCaption());
        }else{
            binding.llBelow.setVisibility(View.GONE);
        }

        // The id drives both the thumbnail URL and the screen opened on tap.
        if (!TextUtils.isEmpty(mNewsItem.getId())) {
            binding.feedIcon.setVisibility(View.VISIBLE);

            binding.feedIconWithoutImage.setVisibility(View.GONE);

            // The URL_THUMB template, the "<photoid>" placeholder and the id go to
            // MasterFeedManager.getUrl; the result passes through URLUtil.get16x9FullScreenURL
            // before being bound.
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mNewsItem.getId());

            binding.feedIcon.bindImageURL(URLUtil.get16x9FullScreenURL(mContext,url));
        } else {
            binding.feedIcon.setVisibility(View.GONE);
            binding.feedIconWithoutImage.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind and captures the final mNewsItem, so a recycled
        // holder always opens the item it currently shows; it is set even when the id is empty.
        binding.rlBigrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inline-embed label is given both to the constructor and to setScreenName,
                // and both happen before handleType dispatches on the template.
                HandleTemplates templates = new HandleTemplates(
                        mContext,
                        mNewsItem.getId(), mNewsItem.getDomain(), mNewsItem.getTemplate(), null, mContext.getResources().getString(R.string.label_inline_embed)
                );
                templates.setScreenName(mContext.getResources().getString(R.string.label_inline_embed));
                templates.handleType();
            }
        });
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.db_video_row, parent, false);
        return new CustomViewHolder(view);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        private DbVideoRowBinding mBinding;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.mBinding = (DbVideoRowBinding) DataBindingUtil.bind(itemView);
        }

        DbVideoRowBinding getBinding() {
            return mBinding;
        }
    }
}
