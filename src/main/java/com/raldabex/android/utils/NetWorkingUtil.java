/*
 * Builds the query or form fields for each server call and hands them, with the handler and the
 * two message codes, to HttpUtil.async. Every call shapes its fields through params. The posting
 * calls also split picture paths out of a caller's map into a separate file map, and maps merged
 * later overwrite keys set earlier.
 */
package com.raldabex.android.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Server calls whose reply text reaches the handler in msg.obj, as ok or fail.
 */
public class NetWorkingUtil {

	/**
	 * Takes alternating key and value arguments. A trailing key with no value is dropped, a null
	 * value stays null rather than becoming "null", other values go through String.valueOf, and a
	 * repeated key keeps its last value.
	 */
	private static Map<String, String> params(Object... pairs) {
		Map<String, String> _map = new HashMap<String, String>();
		for (int _temp_i = 0; _temp_i + 1 < pairs.length; _temp_i += 2)
			_map.put((String) pairs[_temp_i], null == pairs[_temp_i + 1] ? null : String.valueOf(pairs[_temp_i + 1]));
		return _map;
	}

	public static void connect_system_getCashInfoList(Handler handler, int ok, int fail, int pageIndex, int pageSize) {
		HttpUtil.async("GET", "/cash/list", params("pageIndex", pageIndex, "pageSize", pageSize), null, handler, ok, fail);
	}

	/**
	 * @param types the comment type to list: the last one given that is not null; none lists all four
	 *              types at once.
	 */
	public static void connect_system_getCommentDetails(Handler handler, int ok, int fail, int userType, String userId,
			int pageIndex, int pageSize, String... types) {
		String _type = null;
		// With types ("a", null, "b") the loop ends on "b"; with every entry null, commentType is
		// put with a null value.
		for (String _t : types)
			if (null != _t)
				_type = _t;
		HttpUtil.async("GET", "/comment/details", params("userType", userType, "userId", userId, "pageIndex", pageIndex,
				"pageSize", pageSize, "commentType", _type), null, handler, ok, fail);
	}

	public static void connect_system_getCustomerProviderComment(Handler handler, int ok, int fail, String jobId, String protocolId) {
		HttpUtil.async("GET", "/comment/context", params("jobId", jobId, "protocolId", protocolId), null, handler, ok, fail);
	}

	/**
	 * @param comment the text; the img_ entries are paths of pictures, sent as files.
	 */
	public static void connect_system_submitCustomerProviderEvaluation(Handler handler, int ok, int fail, int providerType,
			int stageId, String houseId, String providerId, HashMap<String, String> comment, HashMap<String, String> score) {
		Map<String, String> _params = params("providerType", providerType, "stageId", stageId, "houseId", houseId,
				"providerId", providerId);
		Map<String, String> _files = new HashMap<String, String>();
		// A key beginning with img_ moves its value into the file map; every other entry joins the
		// form fields, where it replaces a fixed field of the same name.
		for (Map.Entry<String, String> _e : comment.entrySet())
			(_e.getKey().startsWith("img_") ? _files : _params).put(_e.getKey(), _e.getValue());
		// Added last, so a score key equal to any field above wins over it.
		_params.putAll(score);
		HttpUtil.async("POST", "/comment/submit", _params, _files, handler, ok, fail);
	}

	public static void connect_system_getUserCommentReplyList(Handler handler, int ok, int fail, String commentId, int pageIndex, int pageSize) {
		HttpUtil.async("GET", "/comment/replies", params("commentId", commentId, "pageIndex", pageIndex, "pageSize", pageSize),
				null, handler, ok, fail);
	}

	public static void connect_system_updateUserStageCommentReply(Handler handler, int ok, int fail, int userType,
			String stageId, String commentId, HashMap<String, String> reply) {
		Map<String, String> _params = params("userType", userType, "stageId", stageId, "commentId", commentId);
		// The reply entries go in after the three fixed fields and so replace any of them they
		// repeat.
		_params.putAll(reply);
		HttpUtil.async("POST", "/comment/reply", _params, null, handler, ok, fail);
	}

	/**
	 * @param content title and content; the img_ entries are paths of pictures, sent as files.
	 */
	public static void connect_system_submitCommunityTopic(Handler handler, int ok, int fail, int topicId, HashMap<String, String> content) {
		Map<String, String> _params = params("topicId", topicId);
		Map<String, String> _files = new HashMap<String, String>();
		for (Map.Entry<String, String> _e : content.entrySet())
			(_e.getKey().startsWith("img_") ? _files : _params).put(_e.getKey(), _e.getValue());
		HttpUtil.async("POST", "/community/ask", _params, _files, handler, ok, fail);
	}
}
