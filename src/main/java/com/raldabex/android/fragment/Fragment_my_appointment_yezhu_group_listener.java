/*
 * A tap on a group opens a new Fragment_quota_list for that group's home, added over the current
 * screen through DEBUG_Activity.add_fragment. The homeId is passed in the new fragment's arguments
 * bundle.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;
import com.raldabex.android.adapter.Adapter_my_appointment_yezhu;
import com.raldabex.android.basic.DEBUG_Activity;

class Fragment_my_appointment_yezhu_group_listener implements
		ExpandableListView.OnGroupClickListener {
	final Fragment_my_appointment_yezhu fragment_my_appointment_yezhu;

	static {
		fixHelper.fixfunc(new int[]{6502, 1});
	}

	Fragment_my_appointment_yezhu_group_listener(
			Fragment_my_appointment_yezhu fragment_my_appointment_yezhu) {
		this.fragment_my_appointment_yezhu = fragment_my_appointment_yezhu;
	}

	/**
	 * Returning true marks the group click as handled, which stops the list's default expand or
	 * collapse.
	 */
	public boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		// A tender's group opens its quote list.
		Fragment_quota_list _fragment = new Fragment_quota_list();
		Bundle _args = new Bundle();
		// The homeId comes from the adapter's group object at groupPosition, because the tapped
		// view does not carry it.
		_args.putString("homeId", ((Adapter_my_appointment_yezhu) parent.getExpandableListAdapter())
				.get_group(groupPosition).get_homeId());
		// setArguments is called before add_fragment because a fragment's arguments can only be
		// set before it is attached.
		_fragment.setArguments(_args);
		DEBUG_Activity.add_fragment(fragment_my_appointment_yezhu.getActivity(), _fragment, true);
		return true;
	}
}
