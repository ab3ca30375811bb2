/*
 * Helpers for opening one comment in CommentDetailView and for formatting a comment's time. expand
 * puts the item into the intent and starts the detail screen for a result with
 * REQUEST_COMMENT_EXPAND, using a shared-element transition on the passed view where the platform
 * allows it.
 */
package com.sybezo.reader.app.features.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.comment.views.CommentDetailView;

public class CommentUtils {

    public static void expand(Activity activity, Intent intent, CommentItem item, View view) {
        // A null item is logged and nothing is started.
        if (item == null) {
            ToiCrashlyticsUtil.logException(new Exception("NullPointerException(Show Comment) : " + (activity != null ? activity.getClass().getName() : "activity also null")));
            return;
        }
        intent.putExtra(CommentsConstants.EXTRA_COMMENT_ITEM, (Parcelable) item);
        intent.setClass(activity, CommentDetailView.class);

        // Below API 23 the screen opens without the shared-element transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.startActivityForResult(intent, CommentsConstants.REQUEST_COMMENT_EXPAND);
            return;
        }

        try {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, CommentsConstants.COMMENT_TRANSITION_NAME);
            activity.startActivityForResult(intent, CommentsConstants.REQUEST_COMMENT_EXPAND, options.toBundle());
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
            activity.startActivityForResult(intent, CommentsConstants.REQUEST_COMMENT_EXPAND);
        }
    }

    public static void expand(Activity activity, CommentItem item, View view) {
        // A copy of the activity's own launch intent, so its extras travel to the detail screen
        // along with the comment item.
        Intent intent = new Intent(activity.getIntent());
        expand(activity, intent, item, view);
    }

    /**
     * With addComma true, a non-empty period P becomes ", P"; an empty period gives "" with no
     * separator, whatever addComma is.
     */
    public static String getCommentTimestamp(String timestamp, boolean addComma) {
        String separator = addComma ? ", " : "";
        String period = DateUtil.msToTimePeriod(timestamp, DateUtil.TIMESTAMP_TYPE.DETAIL);
        return !TextUtils.isEmpty(period) ? separator + period : "";
    }

}
