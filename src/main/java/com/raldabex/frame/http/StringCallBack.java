package com.raldabex.frame.http;

/**
 * Result of a request whose reply is read as text. Override the outcomes you need.
 */
public abstract class StringCallBack {

	public void onSuccess(String t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
