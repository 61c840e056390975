/*
 * Lists items from the Activity_job_list_sup singleton through Adapter_job_list_sup and opens a
 * report's detail screen when an item's detail action is tapped. setContent builds a new adapter
 * on each call.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_list_sup;
import com.raldabex.android.activity.Activity_jobreport_detail_sup;
import com.raldabex.android.adapter.Adapter_job_list_sup;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.Common;

public class Fragment_job_list_sup extends DEBUG_Fragment implements View.OnClickListener
{
	private LinearLayout _body;
	private LinearLayout _buttons;
	private Adapter_job_list_sup _adapter;

	private ListView _list;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{4027, 4028, 4029});
	}

	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container, Bundle p_save) {
		_body = (LinearLayout) p_inflater.inflate(R.layout.fragment_list_sup, p_container, false);
		_list = (ListView) _body.findViewById(R.id.list);
		_buttons = (LinearLayout) _body.findViewById(R.id.buttons);
		setContent();
		return _body;
	}

	@Override
	public void setContent() {
		_adapter = new Adapter_job_list_sup(getActivity(), Activity_job_list_sup.get_instance().get_data(), this);
		_list.setAdapter(_adapter);
	}

	@Override
	public void onClick(View p_view) {
		// Every click is expected to carry a Common.ActionTag from the adapter. Only ACTION_DETAIL
		// acts, passing the tapped item's report id to Activity_jobreport_detail_sup; other
		// actions do nothing.
		Common.ActionTag _tag = (Common.ActionTag) p_view.getTag();
		if (Adapter_job_list_sup.ACTION_DETAIL.equals(_tag._action))
			startActivity(new Intent(getActivity(), Activity_jobreport_detail_sup.class)
					.putExtra("jobReportId", _adapter.get_item(_tag._group).getJobReportId()));
	}
}
