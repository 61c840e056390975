/*
 * Shows a job report's processes from the Activity_jobreport_detail_sup singleton and opens a
 * process's detail on tap. Users of type 11 also get a publish button. setContent builds the
 * adapter, while refresh swaps fresh data into the same adapter. When a process detail returns OK,
 * the activity pulls the report again.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_jobreport_detail_sup;
import com.raldabex.android.activity.Activity_jobreport_owner_publish;
import com.raldabex.android.activity.Activity_jobreport_process_detail;
import com.raldabex.android.adapter.Adapter_jobreport_detail_sup;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.model.JobReportInfo;

public class Fragment_jobreport_detail_sup extends DEBUG_Fragment implements View.OnClickListener
{
	/**
	 * The only request code used; onActivityResult checks for it together with RESULT_OK.
	 */
	private static final int REQUEST_DETAIL = 0;

	private LinearLayout _body;

	/**
	 * Holds the publish button; onClick recognises that button because its parent is this layout.
	 */
	private LinearLayout _buttons;

	private ListView _list;
	private Adapter_jobreport_detail_sup _adapter;

	private JobReportInfo _data;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{5983, 5984, 5985, 5986, 5987});
	}

	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container, Bundle p_save) {
		_body = (LinearLayout) p_inflater.inflate(R.layout.fragment_list_sup, p_container, false);
		_list = (ListView) _body.findViewById(R.id.list);
		_buttons = (LinearLayout) _body.findViewById(R.id.buttons);
		setContent();
		return _body;
	}

	public void refresh() {
		_data = Activity_jobreport_detail_sup.get_instance().get_data();
		// set_data returns the adapter, so new data goes in and the list is notified without
		// creating a new adapter.
		_adapter.set_data(_data).notifyDataSetChanged();
	}

	@Override
	public void setContent() {
		_data = Activity_jobreport_detail_sup.get_instance().get_data();
		// The adapter receives this fragment as listener, so row actions come back to onClick.
		_adapter = new Adapter_jobreport_detail_sup(getActivity(), this).set_data(_data);
		_list.setAdapter(_adapter);
		// The server shows an owner only a report on a house of theirs: they may publish to it.
		if (11 == UserManager.get_user_info().get_userType()) {
			Button _publish = new Button(getActivity());
			_publish.setText("发布");
			_publish.setOnClickListener(this);
			_buttons.addView(_publish);
			// The buttons area is made visible only after the button has been added.
			_buttons.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View p_view) {
		if (p_view.getParent() == _buttons) {
			// The report id is taken from this activity's own intent, with 0 when it is missing.
			startActivity(new Intent(getActivity(), Activity_jobreport_owner_publish.class)
					.putExtra("jobReportId", getActivity().getIntent().getIntExtra("jobReportId", 0)));
			return;
		}
		// All other clicks come from adapter rows tagged with Common.ActionTag; only ACTION_DETAIL
		// is handled.
		Common.ActionTag _tag = (Common.ActionTag) p_view.getTag();
		if (Adapter_jobreport_detail_sup.ACTION_DETAIL.equals(_tag._action)) {
			JobReportInfo.Process _item = _adapter.get_item(_tag._group);
			// Started for a result so that an OK return from the process screen reloads this
			// report.
			startActivityForResult(new Intent(getActivity(), Activity_jobreport_process_detail.class)
					.putExtra("jobReportId", getActivity().getIntent().getIntExtra("jobReportId", 0))
					.putExtra("processId", _item.getProcessId()), REQUEST_DETAIL);
		}
	}

	@Override
	public void onActivityResult(int p_request, int p_result, Intent p_data) {
		if (p_request == REQUEST_DETAIL && p_result == Activity.RESULT_OK) {
			Activity_jobreport_detail_sup.get_instance().pull_data();
		}
	}
}
