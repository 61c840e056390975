package com.raldabex.android.utils;

import android.os.SystemClock;

public class JTToast {
	private static final long TAP_INTERVAL = 500;
	private static long _last_tap = -TAP_INTERVAL;

	/**
	 * @return true for a tap that follows the last one too closely, which the caller ignores.
	 */
	public static boolean TapFilter() {
		long _now = SystemClock.uptimeMillis();
		if (_now - _last_tap < TAP_INTERVAL)
			return true;
		_last_tap = _now;
		return false;
	}
}
