/*
 * Lists the hosting activity's shared appointment data in an expandable list with every group
 * open. Group taps and child taps go to two listeners: one opens a quote list fragment and the
 * other opens a quotation screen.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_my_appointment_yezhu;
import com.raldabex.android.adapter.Adapter_my_appointment_yezhu;
import com.raldabex.android.basic.DEBUG_Fragment;

/**
 * The owner's tenders (groups) with the providers' bids on them (children).
 */
public class Fragment_my_appointment_yezhu extends DEBUG_Fragment {
	private ExpandableListView _list;
	private Adapter_my_appointment_yezhu _adapter;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must be an ExpandableListView, or this cast fails.
		_list = (ExpandableListView) inflater.inflate(R.layout.fragment_my_appointment_yezhu, null);
		setContent();
		return _list;
	}

	@Override
	public void setContent() {
		_adapter = new Adapter_my_appointment_yezhu(getActivity(), Activity_my_appointment_yezhu.get_instance().get_data());
		_list.setAdapter(_adapter);
		// Groups are expanded only after setAdapter, since the group count comes from the adapter.
		// With no groups the loop does nothing.
		for (int i = 0; i < _adapter.getGroupCount(); i++)
			_list.expandGroup(i);
		_list.setOnGroupClickListener(new Fragment_my_appointment_yezhu_group_listener(this));
		_list.setOnChildClickListener(new Fragment_my_appointment_yezhu_child_listener(this));
	}
}
