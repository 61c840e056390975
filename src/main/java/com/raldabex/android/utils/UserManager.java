/*
 * Keeps the current user in memory and in a private preferences file, loading it lazily on the
 * first read. Setting a user saves or clears it, drops cookies on logout, then tells the app
 * through two broadcasts.
 */
package com.raldabex.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.raldabex.android.AppContext;
import com.raldabex.android.model.UserInfo;
import com.raldabex.receiver.LoginOrLogoutReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user, kept in the app's preferences across starts.
 */
public class UserManager {
	public enum STATUS { NOT_LOGGED_IN, LOGGED_IN }

	private static final String KEY_USER = "user_info";
	/** Sent in the app when the user logs in or out. */
	public static final String ACTION_LOGIN_CHANGED = "com.raldabex.android.LOGIN_CHANGED";
	private static UserInfo _user_info;
	private static boolean _loaded;

	private static SharedPreferences preferences() {
		return AppContext.get_instance().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public static UserInfo get_user_info() {
		// The flag is set before parsing, so a missing or unreadable entry is read once and then
		// stays null until set_user_info.
		if (!_loaded) {
			_loaded = true;
			String _saved = preferences().getString(KEY_USER, null);
			try {
				_user_info = null == _saved ? null : new UserInfo(new JSONObject(_saved));
			} catch (JSONException e) {
				_user_info = null;
			}
		}
		return _user_info;
	}

	/**
	 * @param info null logs the user out.
	 */
	public static void set_user_info(UserInfo info) {
		// Marks the cache loaded so a later get_user_info keeps this value instead of reading
		// preferences again.
		_loaded = true;
		_user_info = info;
		if (null == info)
			HttpUtil.clear_cookies();
		// A null value removes the key, per SharedPreferences; apply writes to disk in the
		// background.
		preferences().edit().putString(KEY_USER, null == info ? null : info.toString()).apply();
		// Sent after the state is stored, so receivers calling get_user_info see the new user.
		LocalBroadcastManager.getInstance(AppContext.get_instance()).sendBroadcast(new Intent(ACTION_LOGIN_CHANGED));
		AppContext.get_instance().sendBroadcast(new Intent(LoginOrLogoutReceiver.ACTION).setPackage(AppContext.get_instance().getPackageName())
				.putExtra(LoginOrLogoutReceiver.PARAM, LoginOrLogoutReceiver.RESET_SERVICE));
	}

	public static boolean is_login() {
		return null != get_user_info();
	}

	public static STATUS get_status() {
		return is_login() ? STATUS.LOGGED_IN : STATUS.NOT_LOGGED_IN;
	}
}
