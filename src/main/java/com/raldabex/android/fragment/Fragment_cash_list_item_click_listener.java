/*
 * Opens the withdrawal detail for a tapped row of Fragment_cash_list and passes the row's index in
 * the host's list as the "index" argument.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;

class Fragment_cash_list_item_click_listener implements AdapterView.OnItemClickListener {

	final Fragment_cash_list fragment;

	static {
		fixHelper.fixfunc(new int[]{5515, 1});
	}

	Fragment_cash_list_item_click_listener(Fragment_cash_list fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Header rows take the first positions, so with one header, position 1 is entry 0.
		int _index = position - ((ListView) adapterView).getHeaderViewsCount();
		// Taps on header or footer rows fall outside the list and are ignored.
		if (_index < 0 || _index >= Fragment_cash_list.get_data(fragment).size())
			return;
		Fragment_cash_detail _fragment = new Fragment_cash_detail();
		Bundle _args = new Bundle();
		_args.putInt("index", _index);
		_fragment.setArguments(_args);
		DEBUG_Activity.add_fragment(fragment.getActivity(), _fragment, true);
	}
}
