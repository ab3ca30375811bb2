/*
 * Routes one deep link path to one callback on an onDeepLinkCalled listener. The constructor
 * URL-decodes the path once and stores it. openFragment then checks for the saver and
 * citizen-reporter forms; otherwise it splits the path into caption, subtype, type and id and
 * hands them to handleDeeplinkPatern, which maps the type code to a callback. Several routes also
 * require the application not to be in EU mode. An empty path, an empty type, or a type with no
 * matching route ends in onFailureLink.
 */
package com.sybezo.reader.app.features.deeplink;

import android.text.TextUtils;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.citizenreporter.CitizenReporterHelper;

import java.net.URLDecoder;

class DeepLinkManager {
    private final onDeepLinkCalled onDeepLinkCalled;
    private final String mDeepLinkUrl;

    /**
     * One method per destination; most receive the id and caption segments, while the search and
     * web methods get the id segment as their query.
     */
    interface onDeepLinkCalled {
        void onPollLink(String deepLinkId, String caption);

        void onBriefNews(String deepLinkId, String caption);

        void onNewsLink(String deepLinkId, String caption);

        void onPhotoStoryLink(String deepLinkId, String caption);

        void onPhotoLink(String deepLinkId, String caption);

        void onDailyBrief(String deepLinkId, String caption);

        void onVideoLink(String deepLinkId, String caption);

        void onLiveTvLink(String deepLinkId, String caption);

        void onDeepNewsLink(String deepLinkId, String caption);

        void onMovieReviewLink(String deepLinkId, String caption);

        void onNewsCommentListLink(String deepLinkId, String caption);

        void onMovieUserReviewListLink(String deepLinkId, String caption);

        void onNewsCommentReplyListLink(String deepLinkId, String caption);

        void onMovieUserReplyListLink(String deepLinkId, String caption);

        void onHomeListLink(String id);

        void onLeftListLink(String id);

        void onPhotoStorySearch(String query);

        void onNewsSearch(String query);

        void onWebLink(String query);

        void onStoreLink();

        void onSettingsPageLink();

        void onPrimeSDKPageLink(String id);

        void onPushSettingsPageLink();

        void onSavedStoriesPageLink();

        void onNotificationCenterPageLink();

        void onMarketWidgetLink(String id);

        void onLoginPageLink();

        void onSignUpPageLink();

        void onFeedbackLink();

        void onManageHomeScreen();

        void onFailureLink();

        void onSaverDeeplink(String deeplinkId);

        void onCRDeeplink(String deeplinkId);

        void onHaptikChatViewLink(String caption, String deepLinkId);
    }

    DeepLinkManager(String deepLinkUrl, DeepLinkManager.onDeepLinkCalled deepLinkListener) {
        onDeepLinkCalled = deepLinkListener;
        // Decoding happens before storage, so an escaped "%2F" becomes "/" and adds a segment when
        // openFragment splits. If decode throws, for example on a bad "%" escape or a null input,
        // the raw string is kept; a null input therefore leads openFragment to onFailureLink.
        try {
            deepLinkUrl = URLDecoder.decode(deepLinkUrl, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        mDeepLinkUrl = deepLinkUrl;
    }

    /**
     * openFragment passes the last path segment as deepLinkId, the one before it as type and the
     * first as caption.
     */
    private void handleDeeplinkPatern(String deepLinkId, String type, String caption, String subType) {
        // A null or empty type, including a type segment that was only whitespace before trimming,
        // goes straight to onFailureLink.
        if (!TextUtils.isEmpty(type)) {
            // Type codes are compared ignoring case and the first matching branch wins, so the
            // order of this chain decides which callback fires.
            if (type.equalsIgnoreCase("a")) {
                onDeepLinkCalled.onNewsLink(deepLinkId, caption);
            } else if (type.equalsIgnoreCase("p")) {
                onDeepLinkCalled.onPhotoLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("b")) {
                onDeepLinkCalled.onDailyBrief(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("br")) {
                onDeepLinkCalled.onBriefNews(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("f")) {
                onDeepLinkCalled.onPhotoStoryLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("v")) {
                onDeepLinkCalled.onVideoLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("t")) {
                onDeepLinkCalled.onLiveTvLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("d")) {
                onDeepLinkCalled.onDeepNewsLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("m")) {
                onDeepLinkCalled.onMovieReviewLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("c") && !TextUtils.isEmpty(subType) && subType.equals("a") && !TOIApplication.getInstance().isEU()) {
                onDeepLinkCalled.onNewsCommentListLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("c") && !TextUtils.isEmpty(subType) && subType.equals("m") && !TOIApplication.getInstance().isEU()) {
                onDeepLinkCalled.onMovieUserReviewListLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("r") && !TextUtils.isEmpty(subType) && subType.equals("a") && !TOIApplication.getInstance().isEU()) {
                onDeepLinkCalled.onNewsCommentReplyListLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("r") && !TextUtils.isEmpty(subType) && subType.equals("m") && !TOIApplication.getInstance().isEU()) {
                onDeepLinkCalled.onMovieUserReplyListLink(deepLinkId,caption);
            } else if (type.equalsIgnoreCase("ps")) {
                onDeepLinkCalled.onPhotoStorySearch(deepLinkId);
            } else if (type.equalsIgnoreCase("ns")) {
                onDeepLinkCalled.onNewsSearch(deepLinkId);
            } else if (type.equalsIgnoreCase("w")) {
                onDeepLinkCalled.onWebLink(deepLinkId);
            } else if (type.equalsIgnoreCase("g")) {
                // "g" ignores the id and caption entirely.
                onDeepLinkCalled.onStoreLink();
            }else if (type.equalsIgnoreCase("pl")) {
                onDeepLinkCalled.onPollLink(deepLinkId,caption);
            }
            else if (type.equalsIgnoreCase("HomeL1")) {
                onDeepLinkCalled.onHomeListLink(deepLinkId);
            }
            else if (type.equalsIgnoreCase("L1")) {
                onDeepLinkCalled.onLeftListLink(deepLinkId);
            }
            else if (type.equalsIgnoreCase("settings")) {
                onDeepLinkCalled.onSettingsPageLink();
            }
            else if (type.equalsIgnoreCase("SavedStories")) {
                onDeepLinkCalled.onSavedStoriesPageLink();
            }
            else if (type.equalsIgnoreCase("NotificationCenter")) {
                onDeepLinkCalled.onNotificationCenterPageLink();
            }
            else if (type.equalsIgnoreCase("login") && !TOIApplication.getInstance().isEU()){
                onDeepLinkCalled.onLoginPageLink();
            }
            else if (type.equalsIgnoreCase("markets")){
                onDeepLinkCalled.onMarketWidgetLink(deepLinkId);
            }
            else if(type.equalsIgnoreCase("sign_up") && !TOIApplication.getInstance().isEU()){
                onDeepLinkCalled.onSignUpPageLink();
            }
            else if (type.equalsIgnoreCase("notification")){
                onDeepLinkCalled.onPushSettingsPageLink();
            }
            else if (type.equalsIgnoreCase("ManageHome")){
                onDeepLinkCalled.onManageHomeScreen();
            }
            else if (type.equalsIgnoreCase("saver") && !TOIApplication.getInstance().isEU()){
                onDeepLinkCalled.onFeedbackLink();
            }
            else if (type.equalsIgnoreCase("feedback")){
                onDeepLinkCalled.onFeedbackLink();
            }
            else if(!TextUtils.isEmpty(caption) &&caption.equalsIgnoreCase("assistant") && !TextUtils.isEmpty(subType) && subType.equalsIgnoreCase("chat") && !TOIApplication.getInstance().isEU()) {
                onDeepLinkCalled.onHaptikChatViewLink(type,deepLinkId);
            }
            else if(type.equals("prime")){
                onDeepLinkCalled.onPrimeSDKPageLink(deepLinkId);
            }
            else {
                onDeepLinkCalled.onFailureLink();
            }

        } else {
            onDeepLinkCalled.onFailureLink();
        }
    }

    /**
     * Only called by openFragment after its empty check, so mDeepLinkUrl is non-null here; the
     * prefix test is case-sensitive and uses the decoded path.
     */
    private boolean isForSaver() {
        return mDeepLinkUrl.startsWith("saver/");

    }

    /**
     * The checks run in a fixed order: the "saver/" prefix first, then "cr/" anywhere in the path
     * (for example "x/cr/9"), and only then the segment split.
     */
    void openFragment() {
        if (!TextUtils.isEmpty(mDeepLinkUrl)) {
            // In EU mode a "saver/x" path is split normally into type "saver" and id "x", and the
            // EU check in handleDeeplinkPatern then makes it fail.
            if (isForSaver() && !TOIApplication.getInstance().isEU()) {
                onDeepLinkCalled.onSaverDeeplink(mDeepLinkUrl);
            } else if (mDeepLinkUrl.contains("cr/") && CitizenReporterHelper.isCREnabled()) {
                onDeepLinkCalled.onCRDeeplink(mDeepLinkUrl);
            } else {
                String id = null;
                String type = null;
                String subtype = null;
                String caption = null;

                    // Paths that WebUrlResolver wraps as "w|" + URL split on the pipe so the
                    // slashes inside the URL stay intact; the pipe is escaped because split takes
                    // a regex.
                    final String delimiter = mDeepLinkUrl.startsWith("w|") ? "\\|" : "/";
                    String[] ids = mDeepLinkUrl.split(delimiter);
                    // Segment counts map as follows: 1 gives type; 2 gives type/id; 3 gives
                    // caption/type/id; 4 gives caption/subtype/type/id. Five or more leave
                    // everything null, which leads to failure. split drops trailing empties, so
                    // "a/12/" gives two segments, and "/a/12" gives caption "", type "a" and id
                    // "12".
                    if (ids != null && ids.length == 1) {
                        type = ids[0];
                    }
                    if (ids != null && ids.length == 2) {
                        type = ids[0];
                        id = ids[1];
                    }

                    if (ids != null && ids.length == 3) {
                        caption = ids[0];
                        if (ids != null && ids.length > 1) {
                            type = ids[1];
                        }
                        if (ids != null && ids.length > 2) {
                            id = ids[2];
                        }
                    }
                    if (ids != null && ids.length == 4) {
                        caption = ids[0];
                        subtype = ids[1];
                        type = ids[2];
                        id = ids[3];
                    }

                // Trimming happens after the split, so " a " matches type "a", while a
                // whitespace-only type becomes "" and fails.
                caption = !TextUtils.isEmpty(caption) ? caption.trim() : caption;
                subtype = !TextUtils.isEmpty(subtype) ? subtype.trim() : subtype;
                type = !TextUtils.isEmpty(type) ? type.trim() : type;
                id = !TextUtils.isEmpty(id) ? id.trim() : id;

                handleDeeplinkPatern(id, type, caption, subtype);
            }
        } else {
            // This covers both null and "" paths, including a null input the constructor could not
            // decode.
            onDeepLinkCalled.onFailureLink();
        }
    }

}
