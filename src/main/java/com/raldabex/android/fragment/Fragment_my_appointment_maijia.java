/*
 * Lists the seller-side appointments with one tab per entry in STATES above the refreshable list.
 * Tab taps, pull-to-refresh and load-more all go to the host Activity_my_appointment_maijia.
 * refresh only notifies the adapter, so new rows must already be in the list passed to the
 * constructor, which the adapter shows. A row's view action shows that appointment's house, owner,
 * phone and time in a dialog.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_my_appointment_maijia;
import com.raldabex.android.adapter.Adapter_appointment_state_maijia;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.AppointmentInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;

public class Fragment_my_appointment_maijia extends DEBUG_Fragment implements
		OnChangeListener {

	static {
		fixHelper.fixfunc(new int[]{6133, 6134, 6135, 6136, 6137});
	}

	private static final int REQUEST_WEB = 199;
	private static final int REQUEST_BID = 0;

	/**
	 * The states the lists show, in the host's order.
	 */
	public static final String[] STATES = {"待确认", "已确认", "已完成"};

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_my_appointment_maijia, container, false);
		_buttons = (LinearLayout) _body.findViewById(R.id.appointment_buttons);
		_freshlist = (FreshListView) _body.findViewById(R.id.appointment_list);
		for (int i = 0; i < STATES.length; i++) {
			// Captured as text per pass, because each listener runs long after the loop has
			// finished.
			final String _index = String.valueOf(i);
			TextView _tab = new TextView(getActivity());
			_tab.setText(STATES[i]);
			_tab.setPadding(30, 20, 30, 20);
			_tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The host receives the key state and the tab index as text, from 0 to 2.
					Activity_my_appointment_maijia.get_instance().onChange("state", _index);
				}
			});
			_buttons.addView(_tab);
		}
		setContent();
		return _body;
	}

	@Override
	public void onChange(String key, String... values) {
		// values[0] must be the row position as decimal text; anything else makes parseInt throw
		// NumberFormatException.
		AppointmentInfo _info = _adapter.get_item(Integer.parseInt(values[0]));
		new AlertDialog.Builder(getActivity()).setTitle(_info.get_houseName())
				.setMessage("业主：" + _info.get_ownerName() + "\n电话：" + _info.get_phone() + "\n时间：" + _info.get_time())
				.setPositiveButton("确定", null).show();
	}

	@Override
	public void setContent() {
		_adapter = new Adapter_appointment_state_maijia(getActivity(), _data);
		_adapter.setOnChangetListener("view", this);
		_freshlist.setAdapter(_adapter);
		// The host activity handles both pull-to-refresh and load-more.
		_freshlist.setOnUpdateListener(Activity_my_appointment_maijia.get_instance());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any request that comes back OK reloads through the host, whatever its request code.
		if (resultCode == Activity.RESULT_OK)
			Activity_my_appointment_maijia.get_instance().onRefresh();
	}


	/**
	 * Ends both the refresh and load-more indicators after the rows change, whichever of the two
	 * started the load.
	 */
	public void refresh() {
		_adapter.notifyDataSetChanged();
		_freshlist.onRefreshComplete();
		_freshlist.onLoadMoreComplete();
	}
	
	private LinearLayout _body,_buttons;
	private FreshListView _freshlist;
	/**
	 * Stays an empty list unless the constructor below supplies one.
	 */
	private ArrayList<AppointmentInfo> _data=new ArrayList<AppointmentInfo>();
	private Adapter_appointment_state_maijia _adapter;
	/**
	 * For the system's re-creation: the host requests again and adds a filled list.
	 */
	public Fragment_my_appointment_maijia() {
	}

	public Fragment_my_appointment_maijia(ArrayList<AppointmentInfo> data) {
		// Keeps the given list object itself, so later changes the caller makes to it appear after
		// refresh.
		_data=data;
	}
}
