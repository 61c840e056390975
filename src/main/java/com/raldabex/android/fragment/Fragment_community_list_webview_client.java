/*
 * Drives the community page's loading feedback and its links. A finished page fades the progress
 * bar and ends the pull-down refresh; a failed one hides the bar at once and asks the user to pull
 * again. Every link is sent back through the fragment's load.
 */
package com.raldabex.android.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ali.fixHelper;

class Fragment_community_list_webview_client extends WebViewClient {

	final Fragment_community_list fragment;

	static {
		fixHelper.fixfunc(new int[]{3916, 3917, 3918});
	}

	Fragment_community_list_webview_client(Fragment_community_list fragment) {
		super();
		this.fragment = fragment;
	}

	// 供动画监听访问外部页面
	static Fragment_community_list get_fragment(Fragment_community_list_webview_client client) {
		return client.fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Fades the bar out; what happens when the fade ends is left to
		// Fragment_community_list_fade_listener.
		Fragment_community_list.get_progressbar(fragment).animate().alpha(0).setListener(new Fragment_community_list_fade_listener(this));
		Fragment_community_list.get_refreshLayout(fragment).finishRefreshing();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Fragment_community_list.get_progressbar(fragment).setVisibility(View.GONE);
		// The refresh must end on failure too, or the pull-down spinner would keep turning.
		Fragment_community_list.get_refreshLayout(fragment).finishRefreshing();
		Toast.makeText(view.getContext(), "加载失败，请下拉刷新。", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// loaded again by the fragment, so the page gets the login too and a refresh reloads it
		Fragment_community_list.set_url(fragment, url);
		fragment.load();
		// Returning true stops the WebView from loading the link itself, so the fragment's load is
		// the only load of it.
		return true;
	}
}
