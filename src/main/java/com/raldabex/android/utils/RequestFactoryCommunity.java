/*
 * Turns community actions into field maps of text values, keyed by the names the requests use, and
 * returns them for the caller to send.
 */
package com.raldabex.android.utils;

import com.raldabex.android.model.CommunityTopic;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of the community requests.
 */
public class RequestFactoryCommunity {

	/**
	 * Unlike the params helper in NetWorkingUtil, every value goes through String.valueOf, so a
	 * null content becomes the text "null"; a trailing key without a value is dropped.
	 */
	private static Map<String, String> map(Object... pairs) {
		Map<String, String> _map = new HashMap<String, String>();
		for (int _temp_i = 0; _temp_i + 1 < pairs.length; _temp_i += 2)
			_map.put((String) pairs[_temp_i], String.valueOf(pairs[_temp_i + 1]));
		return _map;
	}

	public static Map<String, String> topic_comment(String content) {
		return map("content", content);
	}

	public static Map<String, String> comment_reply_submit(String content, int commentId) {
		return map("content", content, "commentId", commentId);
	}

	public static Map<String, String> comment_reply_submit(int topicId, int commentId, String content) {
		return map("topicId", topicId, "commentId", commentId, "content", content);
	}

	public static Map<String, String> comment_like(int commentId) {
		return map("commentId", commentId);
	}

	public static Map<String, String> favorite_add(int topicId) {
		return map("topicId", topicId);
	}

	public static Map<String, String> favorite_cancel(int topicId) {
		return map("topicId", topicId);
	}

	/**
	 * @param files the pictures' local paths; each is sent as a file.
	 */
	public static Map<String, String> picture_upload(HashMap<String, String> files) {
		// A copy, so later changes to the caller's map do not reach the returned one.
		return new HashMap<String, String>(files);
	}

	public static Map<String, String> topic_add(CommunityTopic topic) {
		return map("authorId", topic.authorid, "categoryId", topic.categoryid, "title", topic.title,
				"content", topic.content, "isSave", topic.is_save);
	}

	public static Map<String, String> topic_update(CommunityTopic topic) {
		// Reuses the add fields and puts topicId on top, so an update carries the same five fields
		// plus the topic's id.
		Map<String, String> _map = topic_add(topic);
		_map.put("topicId", String.valueOf(topic.topicid));
		return _map;
	}
}
