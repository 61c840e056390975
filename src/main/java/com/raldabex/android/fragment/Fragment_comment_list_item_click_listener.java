/*
 * Opens Activity_comment_detail for a tapped comment and passes its commentId and the list's
 * userType.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_comment_detail;
import com.raldabex.android.model.Home_comment;

class Fragment_comment_list_item_click_listener implements AdapterView.OnItemClickListener {

	final Fragment_comment_list fragment;

	static {
		fixHelper.fixfunc(new int[]{6025, 1});
	}

	Fragment_comment_list_item_click_listener(Fragment_comment_list fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Header rows come first, so the position minus the header count is the index into the
		// fragment's list: position 2 with one header is entry 1.
		Home_comment _item = Fragment_comment_list.get_data(fragment).get(position - ((ListView) adapterView).getHeaderViewsCount());
		Intent _intent = new Intent(fragment.getActivity(), Activity_comment_detail.class);
		_intent.putExtra("commentId", _item.get_commentId());
		_intent.putExtra("userType", Fragment_comment_list.get_userType(fragment));
		fragment.startActivity(_intent);
	}
}
