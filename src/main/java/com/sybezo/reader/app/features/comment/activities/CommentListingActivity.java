/*
 * Puts a full-size CommentListingView into comment_listing_container on a toolbar screen, then
 * forwards the options menu, menu clicks and the back key to that view, so the list's behaviour
 * all lives in the view. Subclasses swap in another view by overriding createListingView, which
 * onCreate calls once, after the layout is set.
 */
package com.sybezo.reader.app.features.comment.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.features.comment.views.CommentListingView;

/**
 * The comments screen of a story (or the replies of one comment, with "commentItemParent"): it
 * hosts a CommentListingView, which reads the intent and does the work, and hands it the menu and
 * back key.
 */
public class CommentListingActivity extends ToolBarActivity {

    protected CommentListingView mCommentListingView;

    /**
     * Factory hook that onCreate calls once. Override it to host a subclass of the view, as the
     * movie review screen does.
     */
    protected CommentListingView createListingView() {
        return new CommentListingView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_comment_listing);
        mCommentListingView = createListingView();
        FrameLayout container = findViewById(R.id.comment_listing_container);
        container.addView(mCommentListingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mCommentListingView.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The view gets the first chance at a menu item. The toolbar's own handling runs only when
        // the view returns false.
        return mCommentListingView.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        mCommentListingView.onBackPressed();
    }
}
