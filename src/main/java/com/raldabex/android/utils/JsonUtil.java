/*
 * Typed reads from an org.json object that fall back to the caller's default instead of throwing.
 */
package com.raldabex.android.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Getters that give the fallback for a missing or null key; get_array never gives null.
 */
public class JsonUtil {

	public static String get_string(JSONObject _obj, String _key, String _default) {
		// isNull also catches a JSON null, which optString alone would return as the text "null".
		return _obj.isNull(_key) ? _default : _obj.optString(_key, _default);
	}

	public static int get_int(JSONObject _obj, String _key, int _default) {
		// optInt also converts numeric text, so "12" gives 12; text that is not a number gives the
		// default.
		return _obj.optInt(_key, _default);
	}

	public static double get_double(JSONObject _obj, String _key, double _default) {
		return _obj.optDouble(_key, _default);
	}

	public static boolean get_bool(JSONObject _obj, String _key, boolean _default) {
		return _obj.optBoolean(_key, _default);
	}

	public static JSONArray get_array(JSONObject _obj, String _key) {
		JSONArray _array = _obj.optJSONArray(_key);
		return null == _array ? new JSONArray() : _array;
	}
}
