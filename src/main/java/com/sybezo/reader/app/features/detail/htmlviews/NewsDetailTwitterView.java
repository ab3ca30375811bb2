/*
 * Embeds a tweet in the article by loading it by numeric id on a worker thread and inserting a
 * tweet view into the holder's container once it arrives. The holder's tag records which id it is
 * bound to: a rebind with the same id returns early, and a loaded result is dropped if the tag has
 * changed in the meantime. Until a tweet loads, the container stays 1 pixel high, so an empty,
 * non-numeric or failed id leaves it collapsed. The inserted view's action callback reports
 * favourite changes with a toast and opens the login screen on an auth failure.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.TwitterLoginActivity;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.BaseTweetView;
import com.twitter.sdk.android.tweetui.TweetUtils;
import com.twitter.sdk.android.tweetui.i0;

public class NewsDetailTwitterView extends BaseItemView<NewsDetailTwitterView.CustomViewHolder> {

    public NewsDetailTwitterView(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder mViewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(mViewHolder, item, isScrolling);

        Log.d("tweet","populateTwitterView start");
        String id = ((NewsDetailBaseTagItem) item).getId();
        // The same non-empty id is already bound to this holder, so the existing tweet is kept
        // rather than reloaded; the comparison ignores case.
        if(!TextUtils.isEmpty(id) && id.equalsIgnoreCase((String) mViewHolder.itemView.getTag())){
            return;
        }
        // The tag is set before loading so the async result can check it still belongs to this
        // holder.
        mViewHolder.itemView.setTag(id);
        // Keeps the id as tagged, before slashes are stripped, for the comparison in the callback.
        final String boundId = id;
        // Used only by the closing log; it stays 0 when the id is empty or not numeric.
        Long loggedTwitterID = 0L;
        // Collapses the container while loading so a recycled holder's previous tweet is not shown
        // at full height.
        mViewHolder.mTwitterLayout.getLayoutParams().height = 1;

        if (!TextUtils.isEmpty(id)) {
            // Slashes are removed before parsing, so "12345/" becomes "12345".
            if (id.contains("/"))
                id = id.replace("/", "");
            try {
                // A non-numeric id throws NumberFormatException here, which is caught below, so no
                // load starts.
                final long twitterID = Long.valueOf(id);
                loggedTwitterID = twitterID;
                Log.d("tweet","populateTwitterView start: "+ twitterID);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TweetUtils.loadTweet(twitterID, new Callback<Tweet>() {
                            @Override
                            public void success(Result<Tweet> tweetResult) {
                                Log.d("tweet","success: "+twitterID);
                                Callback<Tweet> actionCallback = new Callback<Tweet>() {
                                    @Override
                                    public void success(Result<Tweet> result) {
                                        if(result.data.favorited) {
                                            Toast.makeText(mContext,"Successfully marked favourite",Toast.LENGTH_SHORT).show();
                                        }
                                        else {
                                            Toast.makeText(mContext,"Successfully unmarked from favourites",Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void failure(TwitterException exception) {
                                        // Only an auth failure gets a response: it starts the
                                        // login activity for a result, with request code 1101,
                                        // from the activity found behind mContext. Other failures
                                        // are ignored.
                                        if (exception instanceof TwitterAuthException) {
                                            Intent intent = new Intent(mContext,TwitterLoginActivity.class);
                                            Utils.scanForActivity(mContext).startActivityForResult(intent,1101);
                                        }
                                    }
                                };

                                // The holder may have been rebound to another tweet while this one
                                // loaded, so a stale result is discarded.
                                if (!TextUtils.equals(boundId, (String) mViewHolder.itemView.getTag())) {
                                    return;
                                }
                                mViewHolder.mTwitterLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                BaseTweetView tweetView = null;
                                // Night mode picks the black tweet style, and any other theme the
                                // default style.
                                if(ThemeChanger.getCurrentTheme() == R.style.NightModeTheme){
                                     tweetView = new i0(mContext,tweetResult.data,R.style.custom_tweet_style_black);
                                }else{
                                     tweetView = new i0(mContext,tweetResult.data,R.style.custom_tweet_style);
                                }

                                tweetView.setOnActionCallback(actionCallback);
                                if(mViewHolder.mTwitterLayout != null) {
                                    // Clears any earlier tweet view so the container holds only
                                    // the new one.
                                    mViewHolder.mTwitterLayout.removeAllViews();
                                }
                                mViewHolder.mTwitterLayout.addView(tweetView);
                            }

                            // A load failure leaves the container at 1 pixel.
                            @Override
                            public void failure(TwitterException e) {
                            }
                        });
                    }
                });
                t.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("tweet","populateTwitterView end: "+loggedTwitterID);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.twitter_layout, parent, false);
        return new CustomViewHolder(mView);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{

        LinearLayout mTwitterLayout;

        public CustomViewHolder(View mView) {
            super(mView);
            mTwitterLayout = (LinearLayout) mView.findViewById(R.id.ll_twitter);
        }
    }
}
