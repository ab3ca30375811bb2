/*
 * Builds the text the speech player reads for a news article or a movie review. The story helpers
 * return the raw story or the selected critic review, and an empty string for missing input. The
 * two template builders take phrase templates from the TTS feed held by TTSManager and find each
 * angle-bracket tag in them. They fill each tag with the matching field converted from HTML, then
 * join the filled templates, each ending in ". ", so the player can split the result back into
 * sentences.
 */
package com.sybezo.reader.app.features.tts;

import android.text.Html;
import android.text.TextUtils;

import com.sybezo.reader.model.MovieStoryDetailItems;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TtsUtil {

    private TtsUtil() {
    }

    /**
     * A null item gives "" so callers can pass the result straight on.
     */
    public static String getReadableNewsStory(StoryFeedItems.StoryFeedItem mStoryObject) {
        return (null != mStoryObject ? mStoryObject.getReadableStory() : "");
    }

    /**
     * Uses the critic tab selected on the item; a position below zero or past the end falls back
     * to the first review, so with two reviews a position of 5 reads review 0. A missing list or a
     * null review entry gives "".
     */
    public static String getReadableCriticsReview(MovieStoryDetailItems.MovieStoryDetailItem mMovieStoryObject) {

        //If movie has a review added, then return the TTS text, otherwise return empty string
        if (null != mMovieStoryObject && null != mMovieStoryObject.getReviewArray()
                && !mMovieStoryObject.getReviewArray().isEmpty()) {
            int position = mMovieStoryObject.getCriticTabSelectedPos();

            if (position < 0 || position >= mMovieStoryObject.getReviewArray().size())
                position = 0;

            MovieStoryDetailItems.MovieStoryDetailItem.ReviewItems reviewItems
                    = mMovieStoryObject.getReviewArray().get(position);
            if (null != reviewItems)
                return reviewItems.getStory();
        }
        return "";
    }

    //use it for article and show
    public static String getReadableTextArticleShow(StoryFeedItems.StoryFeedItem storyFeedItem) {
        // Without a feed or without news templates the result is "" and the item is never read;
        // otherwise the item must be non-null.
        StringBuilder readableText = new StringBuilder();
        TTSResponse mTtsFeedResponse = TTSManager.getInstance().getTtsFeedResponse();
        if (null != mTtsFeedResponse  && null != mTtsFeedResponse.getNewsTtsArrayList()
                && !mTtsFeedResponse.getNewsTtsArrayList().isEmpty()) {
            // A template is dropped entirely when one of its tags is unknown or has no content
            nextTemplate:
            for (String mStoryTts : mTtsFeedResponse.getNewsTtsArrayList()) {
                // For each story in the list
                for (String mTagText : getTags(mStoryTts)) {
                    // The continue statements jump to the next template and skip both the
                    // remaining tags and the append, while break only leaves the switch and moves
                    // on to the next tag.
                    switch (mTagText) {
                        case "<hl>":
                            // An empty headline falls back to the text of the nested headline
                            // object, and the template is dropped only when both are empty.
                            if (TextUtils.isEmpty(storyFeedItem.getHeadLine())) {
                                if(storyFeedItem.getHeadline()!=null && !TextUtils.isEmpty(storyFeedItem.getHeadline().getHl()))
                                mStoryTts = mStoryTts.replace(mTagText, Html.fromHtml(storyFeedItem.getHeadline().getHl()));
                                else continue nextTemplate;
                            }
                            else {
                                // String.replace swaps every occurrence of the tag, so a tag used
                                // twice is filled on its first match and its later matches find
                                // nothing left to replace.
                                mStoryTts = mStoryTts.replace(mTagText, Html.fromHtml(storyFeedItem.getHeadLine()));
                            }
                            break;
                        case "<syn>":
                            if (TextUtils.isEmpty(storyFeedItem.getSynopsis())) {
                                continue nextTemplate;
                            } else {
                                mStoryTts = mStoryTts.replace(mTagText, Html.fromHtml(storyFeedItem.getSynopsis()));
                            }
                            break;
                        case "<hlts>":
                            ArrayList<String> highlightsArrayList = storyFeedItem.getHighlights();
                            if (highlightsArrayList != null && highlightsArrayList.size() != 0) {
                                // Highlights are joined with ". " so each becomes its own chunk
                                // when the player splits the text; ["A", "B"] becomes "A. B".
                                StringBuilder mHighlights = new StringBuilder(highlightsArrayList.get(0));
                                for (int i = 1; i < highlightsArrayList.size(); i++) {
                                    mHighlights.append(". ").append(highlightsArrayList.get(i));
                                }
                                mStoryTts = mStoryTts.replace(mTagText, Html.fromHtml(mHighlights.toString()));
                            } else {
                                continue nextTemplate;
                            }
                            break;
                        case "<Story>":
                            if (TextUtils.isEmpty(storyFeedItem.getReadableStory())) {
                                continue nextTemplate;
                            } else {
                                mStoryTts = mStoryTts.replace(mTagText, Html.fromHtml(storyFeedItem.getReadableStory()).toString());
                            }
                            break;
                        default:
                            continue nextTemplate;
                    }

                }
                // A template with no tags is kept as it is. The ". " suffix keeps one template's
                // last sentence apart from the next; the template "<hl>" with headline "Rain" adds
                // "Rain. ".
                if (!TextUtils.isEmpty(mStoryTts)) {
                    if (!mStoryTts.endsWith(". ")) {
                        mStoryTts = mStoryTts + ". ";
                    }
                    readableText.append(mStoryTts);
                }
            }
        }
        return readableText.toString();
    }

    /**
     * Uses the same fill-and-join scheme over the movie-review templates; a template is dropped
     * when its rating, cast, director, agency, headline or review is missing.
     */
    public static String getReadableTextMovieReview(MovieStoryDetailItems.MovieStoryDetailItem movieStoryDetailItem) {
        StringBuilder readableText = new StringBuilder();
        TTSResponse mTtsFeedResponse = TTSManager.getInstance().getTtsFeedResponse();
        if (null != mTtsFeedResponse && null != mTtsFeedResponse.getMovieReviewsTtsArrayList() &&
                !mTtsFeedResponse.getMovieReviewsTtsArrayList().isEmpty()) {
            // A template is dropped entirely when one of its tags is unknown or has no content
            nextTemplate:
            for (String story : mTtsFeedResponse.getMovieReviewsTtsArrayList()) {
                for (String tag : getTags(story)) {
                    switch (tag) {
                        case "<cr>":
                            if (null == movieStoryDetailItem.getAvgRatingItem() || TextUtils.isEmpty(movieStoryDetailItem.getAvgRatingItem().getCriticsRating())) {
                                continue nextTemplate;
                            } else {
                                story = story.replace(tag, Html.fromHtml(movieStoryDetailItem.getAvgRatingItem().getCriticsRating()));
                            }
                            break;
                        // The user rating is also left out when comments are disabled on the item.
                        case "<ur>":
                            if (null == movieStoryDetailItem.getAvgRatingItem() || TextUtils.isEmpty(movieStoryDetailItem.getAvgRatingItem().getAvgUserRating())
                                    || movieStoryDetailItem.isCommentDisabled()) {
                                continue nextTemplate;
                            } else {
                                story = story.replace(tag, Html.fromHtml(movieStoryDetailItem.getAvgRatingItem().getAvgUserRating()));
                            }
                            break;
                        case "<ct>":
                            if (TextUtils.isEmpty(movieStoryDetailItem.getCast()))
                                continue nextTemplate;
                            else {
                                story = story.replace(tag, Html.fromHtml(movieStoryDetailItem.getCast()));
                            }
                            break;
                        case "<dir>":
                            if (TextUtils.isEmpty(movieStoryDetailItem.getDirector()))
                                continue nextTemplate;
                            else {
                                story = story.replace(tag, Html.fromHtml(movieStoryDetailItem.getDirector()));
                            }
                            break;
                        case "<ag>":
                            if (TextUtils.isEmpty(movieStoryDetailItem.getAgency()))
                                continue nextTemplate;
                            else {
                                story = story.replace(tag, Html.fromHtml(movieStoryDetailItem.getAgency()));
                            }
                            break;
                        case "<hl>":
                            if (TextUtils.isEmpty(movieStoryDetailItem.getHeadLine()))
                                continue nextTemplate;
                            else {
                                story = story.replace(tag, Html.fromHtml(movieStoryDetailItem.getHeadLine()).toString());
                            }
                            break;
                        case "<Story>":
                            // The list check comes before the helper; a null selected review then
                            // yields "" and is handled below.
                            if (null == movieStoryDetailItem.getReviewArray() || movieStoryDetailItem.getReviewArray().isEmpty()) {
                                continue nextTemplate;
                            } else {
                                // getReadableCriticsReview falls back to the first review for an
                                // out-of-range position.
                                String sStory = getReadableCriticsReview(movieStoryDetailItem);
                                if (TextUtils.isEmpty(sStory)) {
                                    continue nextTemplate;
                                } else {
                                    story = story.replace(tag, Html.fromHtml(sStory).toString());
                                }
                            }
                            break;
                        default:
                            continue nextTemplate;
                    }

                }
                if (!TextUtils.isEmpty(story)) {
                    if (!story.endsWith(". ")) {
                        story = story + ". ";
                    }
                    readableText.append(story);
                }
            }
        }
        return readableText.toString();
    }

    /**
     * The reluctant pattern stops at the first closing bracket, so "<hl> says <syn>" gives
     * ["<hl>", "<syn>"] rather than one long match. Tags come back in order of appearance,
     * duplicates included. A template without tags yields an empty list, and because "." does not
     * match line breaks, a tag split across lines is not found.
     */
    private static ArrayList<String> getTags(String stringWithTags) {
        ArrayList<String> tagList = new ArrayList<>();
        final String PATTERN = "\\<.*?\\>";
        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(stringWithTags);
        while (matcher.find()) {
            tagList.add(matcher.group());
        }
        return tagList;
    }

}
