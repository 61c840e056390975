package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_news_list;

/**
 * A tap on a news row opens the news screen.
 * Holds a strong reference to Fragment_main, so the fragment stays reachable while this listener
 * is registered.
 */
class Fragment_main$3 implements AdapterView.OnItemClickListener {
	final Fragment_main fragment_main;

	static {
		fixHelper.fixfunc(new int[]{1842, 1});
	}

	Fragment_main$3(Fragment_main fragment_main) {
		this.fragment_main = fragment_main;
	}

	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		fragment_main.startActivity(new Intent(fragment_main.getActivity(), Activity_news_list.class));
	}
}
