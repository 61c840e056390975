package com.raldabex.android.utils;

/**
 * Shared helpers of the adapters.
 */
public class Common {

	/**
	 * The tag a list row's control carries, telling its listener which row and which action.
	 */
	public static class ActionTag {
		public final String _tag;
		public final int _group;
		public final int _child;
		public final String _action;
		public final String _extra;

		public ActionTag(String tag, int group, int child, String action) {
			_tag = tag;
			_group = group;
			_child = child;
			_action = action;
			_extra = "";
		}

		public ActionTag(int group, int child, String action, String extra) {
			_tag = null;
			_group = group;
			_child = child;
			_action = action;
			_extra = extra;
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" shortened: without the year, and with the time of day only when asked.
	 */
	public static String dateChange(String date, boolean no_year, boolean with_time) {
		if (null == date || date.length() < 10)
			return null == date ? "" : date;
		String _day = no_year ? date.substring(5, 10) : date.substring(0, 10);
		return with_time && date.length() >= 16 ? _day + date.substring(10, 16) : _day;
	}
}
