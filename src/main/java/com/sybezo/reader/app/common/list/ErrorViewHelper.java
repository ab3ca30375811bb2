/*
 * Switches a screen between its content view and three error states (feed failure, no data,
 * offline) that live in ViewStubs. The constructor attaches the stub layout to root, and each
 * error view is inflated lazily on its first show call and cached in its field. Every show method
 * first hides all errors and the content, so at most one state is visible at a time. Settings that
 * shape an error view are read only at its inflation, so they must be applied before the first
 * matching show call.
 */
package com.sybezo.reader.app.common.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.mum.reader.R;

public class ErrorViewHelper {
    private View root;
    private View mContent;
    private ErrorActionListener mErrorActionListener;
    private boolean mOpenSavedStories = true;

    private View mViewFeedFail;
    private View mViewNoData;
    private View mViewOffline;

    private String mNoDataText;


    /**
     * Inflating with attachToRoot true adds the stubs as children of root, which is where the init
     * methods later look them up.
     */
    public ErrorViewHelper(Context context, ViewGroup root, View content,
                           ErrorActionListener actionListener) {
        this.root = root;
        mContent = content;
        mErrorActionListener = actionListener;
        LayoutInflater.from(context).inflate(R.layout.view_stubs_errors, root, true);
    }

    /**
     * Only this method makes content visible again; the show methods hide it.
     */
    public void showContent(){
        mContent.setVisibility(View.VISIBLE);
        hideErrors();
    }

    public void hideContent(){
        mContent.setVisibility(View.GONE);
    }

    public void hideErrors() {
        hideError(mViewFeedFail);
        hideError(mViewNoData);
        hideError(mViewOffline);
    }

    /**
     * Null-safe because an error view that was never shown has not been inflated yet.
     */
    private void hideError(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A ViewStub can be inflated only once and is then removed from the hierarchy, so this is
     * reached only through the null check in showFeedFail; a second call would not find the stub.
     */
    private View initFeedFail() {
        View view = ((ViewStub) root.findViewById(R.id.view_stub_feed_fail)).inflate();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mErrorActionListener != null) {
                    mErrorActionListener.onActionRetryClicked();
                }
            }
        });
        return view;
    }

    public void showFeedFail() {
        hideErrors();
        hideContent();
        // Caches the inflated view so later calls only toggle its visibility.
        if (mViewFeedFail == null) {
            mViewFeedFail = initFeedFail();
        }
        mViewFeedFail.setVisibility(View.VISIBLE);
    }

    /**
     * mNoDataText is applied once, here; an empty or null text keeps the layout's default, and
     * text set after the first showNoData is not shown.
     */
    private View initNoData() {
        View view = ((ViewStub) root.findViewById(R.id.view_stub_no_data)).inflate();
        if (!TextUtils.isEmpty(mNoDataText)) {
            TextView textView = view.findViewById(R.id.tvNoDataFound);
            textView.setText(mNoDataText);
        }
        return view;
    }

    public void showNoData() {
        hideErrors();
        hideContent();
        if (mViewNoData == null) {
            mViewNoData = initNoData();
        }
        mViewNoData.setVisibility(View.VISIBLE);
    }

    /**
     * mOpenSavedStories is read only at inflation: true wires the saved-stories click to the
     * listener, false hides that control, and changing the flag after the first showOffline has no
     * effect.
     */
    private View initOffline() {
        View view = ((ViewStub) root.findViewById(R.id.view_stub_offline)).inflate();
        TextView tv_open_saved_stories = view.findViewById(R.id.tv_open_saved_stories);
        if (mOpenSavedStories) {
            tv_open_saved_stories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mErrorActionListener != null) {
                        mErrorActionListener.onActionOpenSavedStories();
                    }
                }
            });
        } else {
            tv_open_saved_stories.setVisibility(View.GONE);
        }
        return view;
    }

    public void showOffline() {
        hideErrors();
        hideContent();
        if (mViewOffline == null) {
            mViewOffline = initOffline();
        }
        mViewOffline.setVisibility(View.VISIBLE);
    }

    public void setOpenSavedStories(boolean openSavedStories) {
        mOpenSavedStories = openSavedStories;
    }

    public void setNoDataText(String text)
    {
        mNoDataText = text;
    }
}
