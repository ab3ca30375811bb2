/*
 * Renders one related-story card (thumbnail, headline and prime badge) inside the horizontal
 * related strip, and opens the article page when a card is tapped. onBindViewHolder stores the
 * bound NewsItem as the item view's tag, and onClick reads it back from the clicked view, so a tap
 * only works after that card has been bound. A single instance serves every card of one strip and
 * keeps the whole related list it was constructed with. On a tap that list and the tapped item are
 * placed in ShowPageExtraManager, and the Intent carries only the value that putExtraHolder
 * returns.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.prime.views.TOIFallbackImageView;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class PRMoreStoryItemView extends BaseItemView<PRMoreStoryItemView.ThisViewHolder>
{
    private FragmentChanger mFragmentChanger = new FragmentChanger(mContext);
    /**
     * The same list reference the owning strip passes in, so the section label set in onClick is
     * visible on the caller's items too.
     */
    private ArrayList<NewsItems.NewsItem> mRealatedStories;

    public PRMoreStoryItemView(Context context, ArrayList<NewsItems.NewsItem> mRelatedStory) {
        super(context);
        this.mRealatedStories = mRelatedStory;
    }



    /**
     * The clicked view must carry the NewsItem tag set in onBindViewHolder, because the cast and
     * setSectionGtmStr act on that tag.
     */
    @Override
    public void onClick(View v) {
        ListItem newsItem = (NewsItems.NewsItem) v.getTag();
        newsItem.setSectionGtmStr("related");
        // Every story in the strip is labelled "related", not only the tapped one, so the article
        // page receives the whole list with the same section value.
        for(int i=0;i<mRealatedStories.size();i++)
            mRealatedStories.get(i).setSectionGtmStr("related");
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        // The tapped item goes in under "NewsItem" and the full list under "newsitems"; the Intent
        // gets only the returned value under "singleton_hash", not the objects.
        intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(
                new ExtraHolder().putExtra("NewsItem", newsItem).putExtra("newsitems", mRealatedStories)));
        intent.putExtra("sourse", "related");
        mContext.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        // Fills the "<photoid>" placeholder of the master-feed thumb template with this item's
        // image id.
        String thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
                newsItem.getImageid());
        // Asks for a 142 by 80 image, passing the screen density multiplier so the URL helper can
        // scale it for this device.
        holder.mImageView.bindImageURL( URLUtil.getCustomImageUrlWithFactor(
                TOIApplication.getInstance().getScreenDensityMultiplier(), 142, 80, thumbUrl));
        holder.itemView.setTag(object);

        holder.mTitle.setText(newsItem.getHeadLine());
        holder.itemView.setTag(object);

        // The badge is set both ways because a recycled holder may still show VISIBLE from an
        // earlier prime story.
        if (newsItem.isPrimeItem()) {
            holder.primeBranding.setVisibility(View.VISIBLE);
        } else {
            holder.primeBranding.setVisibility(View.GONE);
        }
        holder.itemView.setTag(object);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.pr_more_story_item_view, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * Views are looked up once per inflated card; the holder passes the inherited bookMarkListener
     * to OverflowViewHolder.
     */
    class ThisViewHolder extends OverflowViewHolder {
        TextView mTitle;
        TOIImageView mImageView;
        TOIFallbackImageView primeBranding;

        ThisViewHolder(View itemView) {
            super(itemView, bookMarkListener);
            mImageView = (TOIImageView) itemView.findViewById(R.id.iv_thumb);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            primeBranding = itemView.findViewById(R.id.primeBranding);
        }
    }
}
