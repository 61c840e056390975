package com.raldabex.android.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

class Fragment_community_list_chrome_client extends WebChromeClient {

	final Fragment_community_list this$0;

	static {
		fixHelper.fixfunc(new int[]{4208, 1});
	}

	Fragment_community_list_chrome_client(Fragment_community_list fragment_community_list) {
		super();
		this$0 = fragment_community_list;
	}

	/**
	 * progress runs from 0 to 100, and 100 means the page has finished loading.
	 */
	@Override
	public void onProgressChanged(WebView view, int progress) {
		Fragment_community_list.access$3(this$0).setProgress(progress);
	}
}
