package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_webview;
import com.raldabex.android.model.NewsInfo;

/**
 * A tap on a news row opens that article, as a row of the news screen does.
 * Holds a strong reference to Fragment_main, so the fragment stays reachable while this listener
 * is registered.
 */
class Fragment_main_news_item_listener implements AdapterView.OnItemClickListener {
	final Fragment_main fragment_main;

	static {
		fixHelper.fixfunc(new int[]{1842, 1});
	}

	Fragment_main_news_item_listener(Fragment_main fragment_main) {
		this.fragment_main = fragment_main;
	}

	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		NewsInfo _news = (NewsInfo) parent.getItemAtPosition(position);
		fragment_main.startActivity(new Intent(fragment_main.getActivity(), Activity_webview.class).putExtra("url", _news.get_url())
				.putExtra("have_title", true).putExtra("title", _news.get_conttitle()));
	}
}
