/*
 * Initializes the Twitter kit as a queued TaskManager job. The background step builds a
 * TwitterConfig from the application context with a DefaultLogger, an auth config from the two key
 * constants and debug mode on, then passes it to Twitter.initialize. It logs under the same tag
 * the other SDK starters use, and the completion callback only logs.
 */
package com.sybezo.reader.app.common.utils;

import com.library.asynctask.TaskManager;
import com.sybezo.reader.TOIApplication;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

public class TwitterUtil {
    private static final String TWITTER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";


    /**
     * Unlike initTILSDK there is no guard, so each call queues another initialization.
     */
    public static void init(){

        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                TwitterConfig.Builder builder = new TwitterConfig.Builder(TOIApplication.getAppContext());
                builder.logger(new DefaultLogger(3));
                builder.twitterAuthConfig(new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET));
                builder.debug(true);
                Twitter.initialize(builder.build());
                LoggerUtil.d("TAG_INIT_SDK", "init Twitter");
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object obj) {
                LoggerUtil.d("TAG_INIT_SDK", "init TwitterSDK onBackGroundTaskCompleted");
            }
        });

    }
}
