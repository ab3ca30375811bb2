/*
 * Shared codes and keys for the comment screens: request codes for startActivityForResult and for
 * login flows, source identifiers, result codes and request parameter names. The intent extra keys
 * are inherited from CommentsExtra.
 */
package com.sybezo.reader.app.features.comment;

public interface CommentsConstants extends CommentsExtra {

    String REQUEST_GET_VALUE_ARTICLE = "ARTICLE";
    String REQUEST_GET_VALUE_MR = "MOVIEW_REVIEW";

    int REQUEST_COMMENT_ADD_COMMENT = 101;
    int REQUEST_COMMENT_ADD_REPLY = 102;
    int REQUEST_COMMENT_MARK_OFFENSIVE = 103;
    /**
     * CommentUtils.expand uses this request code to open the comment detail screen.
     */
    int REQUEST_COMMENT_EXPAND = 111;

    int REQUEST_LOGIN_COMMENT_ADD_COMMENT = 105;
    int REQUEST_LOGIN_COMMENT_ADD_REPLY = 106;
    int REQUEST_LOGIN_COMMENT_MARK_OFFENSIVE = 107;
    int REQUEST_LOGIN_COMMENT_VOTE = 108;

    /**
     * Passed to makeSceneTransitionAnimation; the matching view on the detail screen needs the
     * same transition name for the shared-element animation.
     */
    String COMMENT_TRANSITION_NAME = "comment";

    int SOURCE_NEWS_DETAIL = 200;
    int SOURCE_MR = 201;
    int SOURCE_DEEPLINK = 202;
    int SOURCE_TOP_COMMENT = 203;

    /**
     * Result codes returned to the caller after a comment has been changed or removed.
     */
    int RESULT_COMMENT_UPDATED = 120;
    int RESULT_COMMENT_REMOVED = 121;

    /**
     * Parameter names for comment requests.
     */
    String FROM_NAME = "fromname";
    String FROM_ADDRESS = "fromaddress";
    String LOGGED_STATUS = "loggedstatus";
    String UNIQUE_APP_ID = "uniqueAppID";
    String USER_AGENT = "http.useragent";
    String LOCATION = "location";
    String POST_RATING = "postrating";
    String USER_RATING = "userrating";
    String MESSAGE = "message";
    String EXCOMMENT_TXT = "exCommentTxt";
    String CONFIG_ID = "configid";
    String ARTICLE_ID = "ArticleID";
    String IMAGE_URL = "imageurl";
    String PARENT_ID = "parentid";
    String APP = "app";
    String PCODE = "pcode";
    String URS = "urs";
    String USERID = "userid";
    String TICKET_ID = "ticketId";
    String UUID = "uuId";
    String URL = "url";
    String MSID = "msid";
    String ROOT_ID = "rootid";
    String ROALTDETAILS = "roaltdetails";
    String ROTYPE = "rotype";
    String AND_VER = "andver";
}
