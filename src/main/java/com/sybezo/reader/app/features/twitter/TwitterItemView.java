/*
 * Shows one tweet per RecyclerView row, taking the tweet id from the bound BusinessObject. Binding
 * records the row's binding and id in a weak map and starts a TwitterAsynCall, which loads the
 * tweet through TweetUtils. A result is applied only if the map still links that binding to the
 * same id, so a reused row never shows an older tweet. On success a themed tweet view is placed in
 * llTwitter, and on failure the container is collapsed. Both handlers work on the shared mBinding
 * field, so each callback first points it back at its own row.
 */
package com.sybezo.reader.app.features.twitter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiTypeAdapterCallback;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.TwitterRowLayoutBinding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;
import com.twitter.sdk.android.tweetui.i0;
import com.twitter.sdk.android.tweetui.m_2;

import java.util.Map;
import java.util.WeakHashMap;

public class TwitterItemView extends BaseItemView implements MultiTypeAdapterCallback {

    /**
     * The binding that onSuccess, onFailureCallback and hideTwitterView act on. It is shared by
     * all rows, so it is reassigned before each use.
     */
    private TwitterRowLayoutBinding mBinding;
    /**
     * The id of the row bound most recently. TwitterAsynCall copies it when it is constructed.
     */
    private String twitterID;
    /**
     * Latest tweet id for each binding, checked by TwitterAsynCall.isCurrent. Weak keys let a
     * binding be collected even though it is a key here.
     */
    private final Map<TwitterRowLayoutBinding, String> boundIds = new WeakHashMap<>();

    public TwitterItemView(Context c) {
        super(c);
        mContext = c;
    }

    /**
     * Collapses the container to height 1 and GONE. onSuccess undoes both when the row later gets
     * a tweet.
     */
    private void hideTwitterView(LinearLayout ll_tweet) {
        ll_tweet.getLayoutParams().height = 1;
        ll_tweet.setVisibility(View.GONE);
    }

    private void onFailureCallback() {
        hideTwitterView(mBinding.llTwitter);
    }

    private void onSuccess(Result<Tweet> result) {
        m_2 tweetView = null;
        // Action callback for the tweet view. On an authentication failure it calls callTwitter
        // and perfromClick on the host, which must be a ToolBarActivity or the cast throws. On
        // success it shows the twitter_fav_msg snackbar.
        Callback cb = new Callback<Tweet>() {
            @Override
            public void failure(TwitterException exception) {
                if (exception instanceof TwitterAuthException) {
                    ((ToolBarActivity) mContext).callTwitter();
                    ((ToolBarActivity) mContext).perfromClick();
                }
            }

            @Override
            public void success(Result<Tweet> actionResult) {
                MessageHelper.showSnackbar(mBinding.llTwitterMain, mContext.getString(R.string.twitter_fav_msg));
            }
        };

        i0 compactTweetView = null;
        // Old views are removed and the visibility and height set by hideTwitterView are restored,
        // so a reused row shows only the new tweet.
        mBinding.llTwitter.removeAllViews();
        mBinding.llTwitter.setVisibility(View.VISIBLE);
        mBinding.llTwitter.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The night theme selects the black tweet style, and any other theme selects the default
        // tweet style.
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            compactTweetView = new i0(mContext, result.data, R.style.custom_tweet_style_black);
        } else {
            compactTweetView = new i0(mContext, result.data, R.style.custom_tweet_style);
        }
        tweetView = compactTweetView;
        tweetView.setOnActionCallback(cb);
        mBinding.llTwitter.addView(tweetView);
    }

    /**
     * The task takes twitterID and mBinding from the fields, not from this parameter. Both must
     * therefore be set before this call, as onBindViewHolder does.
     */
    private void populateTwitterView(String twitterID) {
        new TwitterAsynCall().execute();
        Log.d("tweet", "populateTwitterView end" + twitterID);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isScrolling) {
        CustomViewHolder myHolder = (CustomViewHolder) holder;
        this.mBinding = myHolder.getBinding();
        // The trimmed id is later parsed with Long.parseLong, which throws NumberFormatException
        // for a value that is not numeric.
        String twitterID = ((BusinessObject) item).getId().trim();
        this.twitterID = twitterID;
        // Overwriting the entry for this binding makes any task still running for the row's
        // previous id stale.
        boundIds.put(mBinding, twitterID);
        populateTwitterView(twitterID);
        // The empty listener replaces any listener set earlier, so taps on the row itself do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View viewLayout = mInflater.inflate(R.layout.twitter_row_layout, parent, false);
        return new CustomViewHolder(viewLayout);
    }


    private class CustomViewHolder extends RecyclerView.ViewHolder {

        private final TwitterRowLayoutBinding binding;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // Each holder keeps its own binding; onBindViewHolder sets the outer view's field
            // from the holder being bound.
            binding = DataBindingUtil.bind(itemView);
        }

        TwitterRowLayoutBinding getBinding() {
            return binding;
        }

    }


    @SuppressLint("StaticFieldLeak")
    class TwitterAsynCall extends AsyncTask {

        // Taken when the task is created so the result goes to the row it was started for.
        private final TwitterRowLayoutBinding binding = mBinding;
        private final String tweetId = twitterID;

        /**
         * For example, a task for id "123" on binding B sees B mapped to "456" after the row is
         * rebound. isCurrent is then false and the result is dropped.
         */
        private boolean isCurrent() {
            return tweetId.equals(boundIds.get(binding));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // doInBackground only starts the load and returns null. The outcome is handled in this
            // callback, not in onPostExecute.
            TweetUtils.loadTweet(Long.parseLong(tweetId), new Callback<Tweet>() {
                @Override
                public void failure(TwitterException exception) {
                    Log.d("tweet", "populateTwitterView failure: " + tweetId);
                    if (!isCurrent()) {
                        return;
                    }
                    // Another bind may have changed mBinding since the task started, so it is
                    // pointed back at this task's row before onFailureCallback uses it.
                    mBinding = binding;
                    onFailureCallback();
                }

                @Override
                public void success(Result<Tweet> result) {
                    Log.d("tweet", "populateTwitterView success: " + tweetId);
                    if (!isCurrent()) {
                        return;
                    }
                    // The same reset is needed on success, because onSuccess adds the tweet view
                    // to mBinding's container.
                    mBinding = binding;
                    onSuccess(result);
                }

            });

            return null;
        }
    }

}
