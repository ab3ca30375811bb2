/*
 * Sends a tracking pixel request for a goal and reports the outcome through a GoalNotifyCallback.
 * A single shared manager builds a URL from the pixel id, hands a GET request to FeedManager, and
 * maps the response body to onSuccess or onFailed. The callback may be null, in which case the
 * result is ignored.
 */
package com.sybezo.reader.app.features.ctnpersonalisation.goal;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;

import java.util.Date;

public class GoalTriggerManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GoalTriggerManager instance;

    private GoalTriggerManager() {
    }

    public static GoalTriggerManager getInstance() {
        if (instance == null) {
            instance = new GoalTriggerManager();
        }
        return instance;
    }

    private String getPixelURl(String pixelID) {
        // The current time in milliseconds is appended as rd, so every call produces a different
        // URL.
        return "https://tracking.example/cde/eventTracking.htm?pixelId=" + pixelID + "&_w=1&rd=" + new Date().getTime();
    }

    public void triggerGoalAchieved(String pixelID, final GoalNotifyCallback goalNotifyCallback) {
        String URL = getPixelURl(pixelID);
        FeedParams.GetReqFeedParam request = new FeedParams.GetParamBuilder(
                URL, new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response data) {
                        // Only a body equal to SUCCESS, ignoring case, counts as success; any
                        // other body calls onFailed. The cast assumes FeedManager delivers a
                        // FeedResponse.
                        if ("SUCCESS".equalsIgnoreCase(((FeedResponse)data).getResonseString())){
                            if (null != goalNotifyCallback){
                                goalNotifyCallback.onSuccess();
                            }
                        }else{
                            if (null != goalNotifyCallback){
                                goalNotifyCallback.onFailed();
                            }
                        }
                    }
                })
                .isToBeRefreshed(Boolean.TRUE)
                .setModelClassForJson(String.class)
                .build();
        FeedManager.getInstance().executeRequest(request);
    }

}
