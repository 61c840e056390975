/*
 * Read-only view of one job: an address row and stage rows above a photo list, with edit-job and
 * manage-photos buttons only for the job's own user. Every setContent reads the job from the
 * Activity_job_detail_desi singleton and rebuilds rows and buttons; refresh reruns it and closes
 * the indicators. onClick separates photo taps, button taps and stage-row taps.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_detail_desi;
import com.raldabex.android.activity.Activity_job_edit_desi;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.UserManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.adapter.Adapter_job_detail_editable;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.JobDetail;

public class Fragment_job_detail_desi_view extends DEBUG_Fragment implements View.OnClickListener
{
	private LinearLayout _body;
	/**
	 * Cleared on every setContent before the buttons are added again, so repeated refreshes never
	 * stack them.
	 */
	private LinearLayout _buttons;
	private Adapter_job_detail_editable _adapter;

	private ListView _list;
	private TwinklingRefreshLayout _refreshLayout;

	private JobDetail _data;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{5122, 5123, 5124, 5125, 5126});
	}

	/**
	 * The row's tag is the bare text, used to find the tapped stage by name; the display adds the
	 * hint after four spaces.
	 */
	private void add_textview(LinearLayout p_parent, String p_text, String p_hint)
	{
		TextView _tv = new TextView(getActivity());
		_tv.setPadding(20, 10, 20, 10);
		_tv.setText(p_text + "    " + p_hint);
		_tv.setTag(p_text);
		_tv.setOnClickListener(this);
		p_parent.addView(_tv);
	}

	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container, Bundle p_save)
	{
		View _view = p_inflater.inflate(R.layout.fragment_job_detail_view, p_container, false);
		_body = (LinearLayout) _view.findViewById(R.id.job_detail_body);
		_buttons = (LinearLayout) _view.findViewById(R.id.job_detail_buttons);
		_list = (ListView) _view.findViewById(R.id.job_detail_list);
		_refreshLayout = (TwinklingRefreshLayout) _view.findViewById(R.id.job_detail_refresh);
		_refreshLayout.setOnRefreshListener(new Fragment_job_detail_desi_view_RefreshListener(this));
		setContent();
		return _view;
	}

	@Override
	public void setContent()
	{
		_data = Activity_job_detail_desi.get_instance().get_data();
		_body.removeAllViews();
		_buttons.removeAllViews();
		if (_data == null)
			return;
		add_textview(_body, "项目", _data.getAddress());
		for (JobDetail _stage : _data.get_stages())
			add_textview(_body, _stage.get_stageName(), _stage.get_stageState());
		// Non-editable adapter; its item clicks still come back here tagged with Common.ActionTag.
		_list.setAdapter(_adapter = new Adapter_job_detail_editable(getActivity(), _data.get_pics(), false, this));
		// Buttons appear only when the job's user id equals that of the logged-in user.
		if (_data.get_userId().equals(UserManager.get_user_info().get_id()))
			for (String _text : new String[] {"编辑项目", "管理照片"}) {
				Button _button = new Button(getActivity());
				_button.setText(_text);
				_button.setOnClickListener(this);
				_buttons.addView(_button);
			}
	}

	public void refresh()
	{
		setContent();
		_refreshLayout.finishRefreshing();
		_refreshLayout.finishLoadmore();
	}

	@Override
	public void onClick(View p_view)
	{
		Object _tag = p_view.getTag();
		// Photo taps open a simple dialog with the photo's title and comment.
		if (_tag instanceof Common.ActionTag) {
			JobDetail.Pic _pic = _adapter.get_item(((Common.ActionTag) _tag)._group);
			new AlertDialog.Builder(getActivity()).setTitle(_pic.getTitle()).setMessage(_pic.getComment()).show();
		} else if (p_view instanceof Button) {
			// Buttons are identified by their label, which must stay in step with the labels set
			// in setContent.
			boolean _job = "编辑项目".equals(((Button) p_view).getText().toString());
			Intent _intent = new Intent(getActivity(), _job ? Activity_job_edit_desi.class : Activity_job_detail_desi.class);
			_intent.putExtra("mode", _job ? Activity_job_edit_desi.MODE_EDIT : Activity_job_detail_desi.MODE_EDIT);
			_intent.putExtra("job_id", _data.get_id());
			// The job editor is started from the hosting activity, which gets the REQUEST_EDIT
			// result. Photo management reopens the detail activity in edit mode and finishes the
			// current one.
			if (_job)
				getActivity().startActivityForResult(_intent, Activity_job_detail_desi.REQUEST_EDIT);
			else {
				startActivity(_intent);
				getActivity().finish();
			}
		} else
			for (JobDetail _stage : _data.get_stages())
				if (_stage.get_stageName().equals(_tag))
					_list.setAdapter(_adapter = new Adapter_job_detail_editable(getActivity(), _stage.get_pics(), false, this));
	}

}
