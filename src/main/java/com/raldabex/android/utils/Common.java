package com.raldabex.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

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

	/**
	 * The file that a picked picture's uri stands for.
	 */
	public static String get_path(Context context, Uri uri) {
		String _path = uri.getPath();
		Cursor _cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (null != _cursor) {
			if (_cursor.moveToFirst() && null != _cursor.getString(0))
				_path = _cursor.getString(0);
			_cursor.close();
		}
		return _path;
	}
}
