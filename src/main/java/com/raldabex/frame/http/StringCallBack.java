package com.raldabex.frame.http;

import android.os.Handler;
import android.os.Looper;

import com.raldabex.android.utils.HttpUtil;

/**
 * Result of a request whose reply is read as text. Override the outcomes you need.
 */
public abstract class StringCallBack {

	public void onSuccess(String t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}

	/**
	 * As the reply of HttpUtil.async: hands the reply, on the main thread, to onSuccess, or to onFailure.
	 */
	public HttpUtil.Reply reply() {
		final Handler _main = new Handler(Looper.getMainLooper());
		return new HttpUtil.Reply() {
			public void done(final boolean ok, final String body) {
				_main.post(new Runnable() {
					public void run() {
						if (ok)
							onSuccess(body);
						else
							onFailure(null, -1, body);
					}
				});
			}
		};
	}
}
