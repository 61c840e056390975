package com.raldabex.android.utils;

/**
 * Request codes: the reply of request_*(key, code) reaches the screen's _handler with what = code.
 * Below 16, so that a code OR-ed with a value shifted four bits left stays apart.
 */
public class RequestBase {
	public static final int GET_COMMUNITY_TOPIC_DETAIL = 2;
	public static final int GET_COMMUNITY_TAG_LIST = 3;
	public static final int GET_COMMUNITY_COMMENT_REPLY_LIST = 4;
	public static final int POST_COMMUNITY_TOPIC_ADD = 5;
	public static final int PUT_COMMUNITY_TOPIC_UPDATE = 6;
	public static final int POST_COMMUNITY_TOPIC_COMMENT = 7;
	public static final int POST_COMMUNITY_COMMENT_SUBMIT = 8;
	public static final int POST_COMMUNITY_COMMENT_REPLY_SUBMIT = 9;
	public static final int POST_COMMUNITY_COMMENT_LIKE = 10;
	public static final int POST_COMMUNITY_FAVORITE_ADD = 11;
	public static final int POST_COMMUNITY_FAVORITE_CANCEL = 12;
	public static final int POST_COMMUNITY_PICTURE_UPLOAD = 13;
	public static final int POST_FEEDBACK_ADD = 14;
}
