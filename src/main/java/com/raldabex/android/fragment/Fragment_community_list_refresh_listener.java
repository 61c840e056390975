/*
 * Connects the pull-down of the community's refresh layout to the fragment's load; the spinner is
 * ended later by the WebView client, when the page finishes or fails.
 */
package com.raldabex.android.fragment;

import com.ali.fixHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class Fragment_community_list_refresh_listener extends RefreshListenerAdapter {

	final Fragment_community_list fragment;

	static {
		fixHelper.fixfunc(new int[]{4228, 1});
	}

	Fragment_community_list_refresh_listener(Fragment_community_list fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(TwinklingRefreshLayout refreshLayout) {
		fragment.load();
	}
}
