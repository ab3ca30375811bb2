/*
 * Makes a movie review row open ShowPageActivity in place of the parent's template handling, since
 * super.onClick is not called. On a click it may first log the clicked position to analytics. It
 * then stores the news item and its collection in a shared extra holder and starts the activity
 * with the holder's key, the section name and a fixed template.
 */
package com.sybezo.reader.app.features.moviereview.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;

public class MoviesReviewsRowItemView extends MovieReviewListItemView {


    public MoviesReviewsRowItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onClick(View mView) {
        // Analytics fire only when both the data object tag and the adapter position tag are set,
        // and the Personalization remote config value equals "Disabled_AB" or "Enabled", ignoring
        // case; the position is sent as a string label.
        if (mView.getTag(R.string.key_data_object) != null && mView.getTag(R.string.key_view_adapter_position) != null) {
            int position= (int) mView.getTag(R.string.key_view_adapter_position);
            if(FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Disabled_AB") || FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Enabled")){
                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent(" Item clicked listing", "top", "" + position);
            }

        }
        // The plain tag is the NewsItem that onBindViewHolder set on the row.
        NewsItems.NewsItem mNewsItem = (NewsItems.NewsItem)mView.getTag();


        Intent intent = new Intent(mContext, ShowPageActivity.class);


        ExtraHolder extraHolder = new ExtraHolder();
        extraHolder.putExtra("NewsItem",mNewsItem);
        extraHolder.putExtra("newsitems",mNewsItem.getNewsCollection());

        // The item objects go through ShowPageExtraManager, not the Intent; only the returned int
        // key is put in the extras, under singleton_hash.
        int singleton_hash = ShowPageExtraManager.getInstance().putExtraHolder(extraHolder);
        intent.putExtra("singleton_hash", singleton_hash);


        intent.putExtra("sourse", mNewsItem.getSectionName());
        intent.putExtra("ActionBarName", mNewsItem.getSectionName());
        intent.putExtra("Template", "movie reviews");
        mContext.startActivity(intent);
    }

}
