/*
 * Lists one job's address and stages as tappable rows over an editable photo list, and forwards
 * photo description edits, deletions and uploads to the Activity_job_detail_desi singleton.
 * setContent reads the job from that activity on each call, and refresh calls it and closes the
 * refresh indicators. The one description dialog is shared by two paths. A JobDetail.Pic stored as
 * the EditText tag means an edit of that photo, and a String path from the image picker means an
 * upload; the positive button chooses by tag type.
 */
package com.raldabex.android.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_detail_desi;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.utils.Common;

import java.util.HashMap;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldabex.android.adapter.Adapter_job_detail_editable;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.JobDetail;

public class Fragment_job_detail_desi_edit extends DEBUG_Fragment implements View.OnClickListener
{
	/**
	 * Request code for the image picker; results carrying another code are ignored.
	 */
	private static final int REQUEST_IMAGE = 0;

	private LinearLayout _body;
	private Adapter_job_detail_editable _adapter;
	/**
	 * Its tag is the target of the next positive click and must be set before show_dialog runs.
	 */
	private EditText _edittext_dialog;
	private AlertDialog _dialog;
	private Button _button_commit;

	private ListView _list;
	private TwinklingRefreshLayout _refreshLayout;

	private JobDetail _data;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{7129, 7130, 7131, 7132, 7133, 7134, 7135});
	}

	/**
	 * Only resets the text and shows the prebuilt dialog; the branch taken on confirm depends on
	 * the tag set by the caller.
	 */
	private void show_dialog(String p_description)
	{
		_edittext_dialog.setText(p_description);
		_dialog.show();
	}

	/**
	 * The row displays the text and the hint separated by four spaces but is tagged with the text
	 * alone, which onClick compares with stage names.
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
		View _view = p_inflater.inflate(R.layout.fragment_job_detail_edit, p_container, false);
		_body = (LinearLayout) _view.findViewById(R.id.job_detail_body);
		_list = (ListView) _view.findViewById(R.id.job_detail_list);
		_refreshLayout = (TwinklingRefreshLayout) _view.findViewById(R.id.job_detail_refresh);
		_refreshLayout.setOnRefreshListener(new Fragment_job_detail_desi_edit_RefreshListener(this));
		_button_commit = (Button) _view.findViewById(R.id.job_detail_commit);
		_button_commit.setOnClickListener(this);
		_edittext_dialog = new EditText(getActivity());
		// Created once per view and reused for every edit and upload; cancelling leaves the tag as
		// it was.
		_dialog = new AlertDialog.Builder(getActivity()).setTitle("照片描述").setView(_edittext_dialog)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface p_dialog, int p_which) {
						Object _target = _edittext_dialog.getTag();
						String _text = _edittext_dialog.getText().toString();
						// Edits keep the photo's id and title and replace only the description
						// with the typed text.
						if (_target instanceof JobDetail.Pic) {
							ContentValues _val = new ContentValues();
							_val.put("id", ((JobDetail.Pic) _target).getId());
							_val.put("title", ((JobDetail.Pic) _target).getTitle());
							_val.put("description", _text);
							Activity_job_detail_desi.get_instance().edit_image(_val);
						} else {
							// A non-Pic tag is treated as a picked file path: text1 holds the
							// stage name of _data, text2 the description and file1 the path.
							HashMap<String, String> _controls = new HashMap<String, String>();
							_controls.put(DEBUG_Activity.KEY_text1, _data.get_stageName());
							_controls.put(DEBUG_Activity.KEY_text2, _text);
							HashMap<String, String> _files = new HashMap<String, String>();
							_files.put(DEBUG_Activity.KEY_file1, (String) _target);
							Activity_job_detail_desi.get_instance().upload_image(_controls, _files);
						}
					}
				}).create();
		// Called after every view and the dialog are set up, because it writes into _body and
		// _list.
		setContent();
		return _view;
	}

	@Override
	public void setContent()
	{
		// When the activity has no job yet the rows are cleared and the function returns, leaving
		// the list's adapter as it was.
		_data = Activity_job_detail_desi.get_instance().get_data();
		_body.removeAllViews();
		if (_data == null)
			return;
		add_textview(_body, "项目", _data.getAddress());
		for (JobDetail _stage : _data.get_stages())
			add_textview(_body, _stage.get_stageName(), _stage.get_stageState());
		// The true flag asks for the editable adapter; this fragment receives its item clicks with
		// Common.ActionTag tags.
		_list.setAdapter(_adapter = new Adapter_job_detail_editable(getActivity(), _data.get_pics(), true, this));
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
		// Order matters: the commit button is checked first, then adapter actions by tag type,
		// then stage rows by name.
		if (p_view == _button_commit)
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
		else if (_tag instanceof Common.ActionTag) {
			Common.ActionTag _action = (Common.ActionTag) _tag;
			// A delete goes through a confirmation whose listener holds the item's group position.
			if (Adapter_job_detail_editable.ACTION_DELETE.equals(_action._action))
				new AlertDialog.Builder(getActivity()).setMessage("确定删除这张照片？")
						.setPositiveButton("删除", new Fragment_job_detail_desi_edit_DeleteListener(this, _action._group))
						.setNegativeButton("取消", null).show();
			else {
				// Any action other than delete opens the description editor for that photo,
				// prefilled with its comment.
				_edittext_dialog.setTag(_adapter.get_item(_action._group));
				show_dialog(_adapter.get_item(_action._group).getComment());
			}
		} else if (_data != null)
			for (JobDetail _stage : _data.get_stages())
				if (_stage.get_stageName().equals(_tag)) {
					// Each stage whose name matches the tapped row replaces the list's adapter, so
					// with duplicate names the last one stays. A later setContent goes back to the
					// job's own photos.
					_list.setAdapter(_adapter = new Adapter_job_detail_editable(getActivity(), _stage.get_pics(), true, this));
				}
	}

	@Override
	public void onActivityResult(int p_request, int p_result, Intent p_data)
	{
		// Proceeds only for the picker's request code, an OK result and an intent holding a Uri.
		if (p_request != REQUEST_IMAGE || p_result != Activity.RESULT_OK || p_data == null || p_data.getData() == null)
			return;
		// Storing the path as the tag makes the next confirm take the upload branch; the
		// description starts empty.
		_edittext_dialog.setTag(p_data.getData().getPath());
		show_dialog("");
	}
}
