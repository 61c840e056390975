package com.raldabex.android.utils;

/**
 * Request codes: the reply of request_*(key, code) reaches the screen's _handler with what = code.
 * Above 7: the screens' handlers keep 0 to 7 for their own notices and parse any other code as a reply.
 */
public class RequestBase {
	public static final int GET_COMMUNITY_TOPIC_DETAIL = 8;
	public static final int GET_COMMUNITY_TAG_LIST = 9;
	public static final int GET_COMMUNITY_COMMENT_REPLY_LIST = 10;
	public static final int POST_COMMUNITY_TOPIC_ADD = 11;
	public static final int PUT_COMMUNITY_TOPIC_UPDATE = 12;
	public static final int POST_COMMUNITY_TOPIC_COMMENT = 13;
	public static final int POST_COMMUNITY_COMMENT_SUBMIT = 14;
	public static final int POST_COMMUNITY_COMMENT_REPLY_SUBMIT = 15;
	public static final int POST_COMMUNITY_COMMENT_LIKE = 16;
	public static final int POST_COMMUNITY_FAVORITE_ADD = 17;
	public static final int POST_COMMUNITY_FAVORITE_CANCEL = 18;
	public static final int POST_COMMUNITY_PICTURE_UPLOAD = 19;
	public static final int POST_FEEDBACK_ADD = 20;
}
