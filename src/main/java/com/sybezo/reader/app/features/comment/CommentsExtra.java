/*
 * Intent extra keys for passing comment data between screens; CommentUtils.expand stores the item
 * under EXTRA_COMMENT_ITEM.
 */
package com.sybezo.reader.app.features.comment;

public interface CommentsExtra {

    String EXTRA_MESSAGE = "message";
    String EXTRA_REPLY = "reply";
    String EXTRA_IS_REPLY = "IsPostReply";
    String EXTRA_RESULT = "result";
    String EXTRA_COMMENT_ITEM = "commentItem";
    String EXTRA_COMMENT_ITEM_PARENT = "commentItemParent";

    String EXTRA_RATING_VALUE = "ratingValue";
    String EXTRA_COMMENT_POST_DISABLED = "commentPostDisabled";
}
