/*
 * Intent extra keys under which TriviaGoofsActivity reads its trivia and goofs lists.
 */
package com.sybezo.reader.app.features.moviereview;

public interface MovieExtraKeys {
    String EXTRA_DATA_TRIVIA = "EXTRA_DATA_TRIVIA";
    String EXTRA_DATA_GOOFS = "EXTRA_DATA_GOOFS";
}
