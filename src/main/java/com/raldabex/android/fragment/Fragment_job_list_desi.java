/*
 * Lists the jobs of the Activity_job_list_desi singleton with an add button and clickable rows.
 * setContent wraps get_data() in a new adapter, and refresh notifies that adapter and stops the
 * refresh indicators. Adding opens the edit activity in add mode and a row opens the detail
 * activity in view mode, both for a result. An OK result from either tells the list activity to
 * reload.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import android.app.Activity;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_detail_desi;
import com.raldabex.android.activity.Activity_job_edit_desi;
import com.raldabex.android.activity.Activity_job_list_desi;
import com.raldabex.android.utils.Common;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.adapter.Adapter_job_list;
import com.raldabex.android.basic.DEBUG_Fragment;

public class Fragment_job_list_desi extends DEBUG_Fragment implements View.OnClickListener
{
	/**
	 * These codes only label the two launches; onActivityResult reacts to the result code alone.
	 */
	private static final int REQUEST_DETAIL = 1;
	private static final int REQUEST_ADD = 0;

	private LinearLayout _body;
	private Button _button_commit;
	private Adapter_job_list _adapter;

	private ListView _list;
	private TwinklingRefreshLayout _refreshLayout;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{1783, 1784, 1785, 1786, 1787});
	}

	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container,
			Bundle p_save) {
		_body = (LinearLayout) p_inflater.inflate(R.layout.fragment_job_list, p_container, false);
		_list = (ListView) _body.findViewById(R.id.job_list);
		_refreshLayout = (TwinklingRefreshLayout) _body.findViewById(R.id.job_list_refresh);
		_button_commit = (Button) _body.findViewById(R.id.job_list_commit);
		_button_commit.setOnClickListener(this);
		_refreshLayout.setOnRefreshListener(new Fragment_job_list_desi_RefreshListener(this));
		setContent();
		return _body;
	}

	@Override
	public void setContent() {
		_adapter = new Adapter_job_list(getActivity(), Activity_job_list_desi.get_instance().get_data(), this);
		_list.setAdapter(_adapter);
	}

	public void refresh() {
		// The data is not fetched again here, so the list shows changes only if they were made to
		// the object the adapter was given.
		_adapter.notifyDataSetChanged();
		_refreshLayout.finishRefreshing();
		_refreshLayout.finishLoadmore();
	}

	@Override
	public void onClick(View p_view) {
		if (p_view == _button_commit) {
			Intent intent = new Intent(getActivity(), Activity_job_edit_desi.class);
			intent.putExtra("mode", Activity_job_edit_desi.MODE_ADD);
			// The boolean extra tells the add form whether the list activity's get_mode() equals
			// the constant compared here.
			intent.putExtra("isRaldabex", Activity_job_list_desi.get_instance().get_mode() == Activity_job_list_desi.MODE_RALDABEX);
			startActivityForResult(intent, REQUEST_ADD);
			return;
		}
		// Row clicks are expected to carry a Common.ActionTag; the cast fails for any other tag.
		// The group index selects the job whose id opens in view mode.
		Common.ActionTag tag = (Common.ActionTag) p_view.getTag();
		Intent intent = new Intent(getActivity(), Activity_job_detail_desi.class);
		intent.putExtra("job_id", _adapter.get_item(tag._group).get_id());
		intent.putExtra("mode", Activity_job_detail_desi.MODE_VIEW);
		startActivityForResult(intent, REQUEST_DETAIL);
	}

	@Override
	public void onActivityResult(int p_request, int p_result, Intent p_data) {
		// Reloads after any OK result, whichever of the two screens returned it.
		if (p_result == Activity.RESULT_OK)
			Activity_job_list_desi.get_instance().onRefresh();
	}

}
