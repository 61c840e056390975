/*
 * Runs on the fragment's handler after the page's reload call has set a new URL, and loads that
 * URL in the WebView on the handler's thread.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;

class Fragment_community_list_reload_runnable implements Runnable {

	final Fragment_community_list.WebInterface webInterface;

	static {
		fixHelper.fixfunc(new int[]{3788, 1});
	}

	Fragment_community_list_reload_runnable(Fragment_community_list.WebInterface webInterface) {
		this.webInterface = webInterface;
	}

	@Override
	public void run() {
		webInterface.fragment().load();
	}
}
