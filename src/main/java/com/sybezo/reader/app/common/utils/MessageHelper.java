/*
 * Shows snackbars and fills a screen's error container with an inflated error layout. All public
 * entry points reduce to two paths. The showSnackbar variants return null for a missing view or
 * message. Every container method ends in setErrorView, which replaces whatever the container
 * holds, makes it visible, and wires or hides the retry button depending on whether a listener was
 * given. Pressing retry empties and hides the container before the listener runs.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.app.common.interfaces.IRetryListener;

/**
 * Snackbars and the retry/error views that screens put into their error container.
 */
public class MessageHelper {

    public static Snackbar showSnackbar(View view, String message) {
        return showSnackbar(view, message, Snackbar.LENGTH_SHORT);
    }

    /**
     * The view is checked before its context is read, so a null view returns null instead of
     * failing.
     */
    public static Snackbar showSnackbar(View view, int messageResId) {
        return view == null ? null : showSnackbar(view, view.getContext().getString(messageResId));
    }

    /**
     * @return the shown snackbar, or null when there is no view or message
     */
    public static Snackbar showSnackbar(View view, String message, int duration) {
        if (view == null || message == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.show();
        return snackbar;
    }

    /**
     * The action label and click listener go to Snackbar.setAction.
     */
    public static Snackbar showSnackbar(View view, String message, String action, int duration,
                                        View.OnClickListener actionListener) {
        if (view == null || message == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, duration).setAction(action, actionListener);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showLongSnackbar(View view, String message) {
        return showSnackbar(view, message, Snackbar.LENGTH_LONG);
    }

    /**
     * Stays until it is dismissed or its action is pressed.
     */
    public static Snackbar showIndefiniteSnackbar(View view, String message, String action,
                                                  View.OnClickListener actionListener) {
        return showSnackbar(view, message, action, Snackbar.LENGTH_INDEFINITE, actionListener);
    }

    /**
     * Shows the text that belongs to the feed's status code (see ErrorHelper).
     */
    public static void showFeedErrorMsg(FeedResponse feedResponse, Context context, View view) {
        // Whatever text ErrorHelper returns goes to showSnackbar, so a null text shows nothing.
        showSnackbar(view, ErrorHelper.getErrorMsg(feedResponse));
    }

    /**
     * Fills the container with the offline view or the feed-failed view; "try again" clears the
     * container and calls the listener.
     */
    public static void showErrorMessage(Context context, ViewGroup container, boolean isNetworkError,
                                        IRetryListener retryListener) {
        showErrorMessage(context, container, isNetworkError, true, retryListener);
    }

    public static void showErrorMessage(Context context, ViewGroup container, boolean isNetworkError,
                                        boolean isRetryAllowed, IRetryListener retryListener) {
        // A null container does nothing and inflates nothing.
        if (container == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the container as parent for layout params but not attached, since
        // setErrorView does the adding after clearing.
        View errorView = inflater.inflate(isNetworkError ? R.layout.offline_view_layout_transparent
                : R.layout.feed_fail_layout, container, false);
        // Passing no listener is how retry is turned off: setErrorView then hides the button.
        setErrorView(context, container, errorView, isRetryAllowed ? retryListener : null);
    }

    /**
     * Election screens share the general error views and retry rules.
     */
    public static void showElectionErrorMessage(Context context, ViewGroup container, boolean isNetworkError,
                                                boolean isRetryAllowed, IRetryListener retryListener) {
        showErrorMessage(context, container, isNetworkError, isRetryAllowed, retryListener);
    }

    public static void showElectionErrorDialogMessage(Context context, ViewGroup container,
                                                      boolean isNetworkError, IRetryListener retryListener) {
        // Retry is always allowed here.
        showErrorMessage(context, container, isNetworkError, true, retryListener);
    }

    public static void showVideoErrorMessage(Context context, ViewGroup container, boolean isNetworkError,
                                             IRetryListener retryListener) {
        if (container == null) {
            return;
        }
        // Video screens use their own layouts, and retry shows whenever a listener is given.
        View errorView = LayoutInflater.from(context).inflate(isNetworkError ? R.layout.offline_video_show_view
                : R.layout.feed_fail_video_show_layout, container, false);
        setErrorView(context, container, errorView, retryListener);
    }

    /**
     * The story was taken down: the feed's own text is shown, with no retry.
     */
    public static void showDeleteStoryError(Context context, ViewGroup container, String message) {
        showMessageView(context, container, message);
    }

    public static void showContentNotAvailableError(Context context, ViewGroup container) {
        showMessageView(context, container, context.getString(R.string.no_detail_available));
    }

    private static void showMessageView(Context context, ViewGroup container, String message) {
        if (container == null) {
            return;
        }
        // Reuses the feed-failed layout with the given text and no retry.
        View errorView = LayoutInflater.from(context).inflate(R.layout.feed_fail_layout, container, false);
        TextView tvMessage = errorView.findViewById(R.id.tv_textResponse);
        // A null message, or a layout without the text view, keeps the layout's own text.
        if (tvMessage != null && message != null) {
            tvMessage.setText(message);
        }
        setErrorView(context, container, errorView, null);
    }

    /**
     * Puts errorView alone into the container and shows it. Without a listener the retry button is
     * hidden.
     */
    public static void setErrorView(Context context, final ViewGroup container, View errorView,
                                    final IRetryListener retryListener) {
        if (container == null || errorView == null) {
            return;
        }
        // Clearing first keeps exactly one error view in the container, even after repeated
        // failures.
        container.removeAllViews();
        container.addView(errorView);
        container.setVisibility(View.VISIBLE);
        // The message block is made visible whatever visibility the layout gives it.
        View message = errorView.findViewById(R.id.ll_somethingWentWrong);
        if (message != null) {
            message.setVisibility(View.VISIBLE);
        }
        View retry = errorView.findViewById(R.id.tv_try_again);
        // Layouts without a retry button stop here, so any listener is ignored.
        if (retry == null) {
            return;
        }
        if (retryListener == null) {
            retry.setVisibility(View.GONE);
            return;
        }
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the callback lets the listener show content or a new error in
                // the same container.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                retryListener.onReTry(v);
            }
        });
    }
}
