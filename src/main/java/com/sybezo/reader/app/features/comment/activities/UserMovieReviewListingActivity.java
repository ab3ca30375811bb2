/*
 * Reuses the whole comments screen and changes only the hosted view, through the createListingView
 * hook that onCreate calls.
 */
package com.sybezo.reader.app.features.comment.activities;

import com.sybezo.reader.app.features.comment.views.CommentListingView;

/**
 * The user reviews of a movie: the comments screen with a UserMovieReviewListingView, whose post
 * button asks for the user's rating first.
 */
public class UserMovieReviewListingActivity extends CommentListingActivity {

    @Override
    protected CommentListingView createListingView() {
        return new UserMovieReviewListingView(this);
    }
}
