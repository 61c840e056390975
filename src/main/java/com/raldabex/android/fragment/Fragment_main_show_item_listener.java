package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_community_topic_detail;
import com.raldabex.android.model.Home_topic;

/**
 * A tap on a site-live row opens that topic.
 * Holds a strong reference to Fragment_main, so the fragment stays reachable while this listener
 * is registered.
 */
class Fragment_main_show_item_listener implements AdapterView.OnItemClickListener {
	final Fragment_main fragment_main;

	static {
		fixHelper.fixfunc(new int[]{1875, 1});
	}

	Fragment_main_show_item_listener(Fragment_main fragment_main) {
		this.fragment_main = fragment_main;
	}

	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Home_topic _topic = (Home_topic) parent.getItemAtPosition(position);
		fragment_main.startActivity(new Intent(fragment_main.getActivity(), Activity_community_topic_detail.class)
				.putExtra("topicId", _topic.get_topicId()).putExtra("topicType", _topic.get_topicTag()));
	}
}
