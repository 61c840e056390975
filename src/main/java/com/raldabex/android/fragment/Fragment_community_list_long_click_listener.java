/*
 * Swallows long presses on the community WebView: returning true marks each one as handled, so the
 * WebView's own long-press handling, such as text selection, does not start.
 */
package com.raldabex.android.fragment;

import android.view.View;

import com.ali.fixHelper;

class Fragment_community_list_long_click_listener implements View.OnLongClickListener {

	final Fragment_community_list fragment;

	static {
		fixHelper.fixfunc(new int[]{4226, 1});
	}

	Fragment_community_list_long_click_listener(Fragment_community_list fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
