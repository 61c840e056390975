/*
 * Form for publishing to a job report: a title, a single-choice tag bar, a text box and a growing
 * row of pictures, filled from the JobProcessTagInfo of the Activity_jobreport_owner_publish
 * singleton. Picking a tag rewrites the text hint. Tapping the picture box runs the image picker,
 * and each picked image is appended with its path stored as the child view's tag. The commit
 * requires a tag and text, then hands the params and files to the activity's commit_jobreport.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_jobreport_owner_publish;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.JobProcessTagInfo;
import com.raldabex.android.widget.LinearLayout_picturebox;
import com.raldabex.android.widget.RadioTextBar;

import java.util.HashMap;

public class Fragment_jobreport_owner_publish extends DEBUG_Fragment
		implements View.OnClickListener, RadioTextBar.OnCheckedChangeListener
{
	private LinearLayout _body;
	private TextView _text_title;
	private RadioTextBar _textbar;
	private EditText _edittext;
	private LinearLayout_picturebox _picture;
	private Button _button_commit;

	private int _padding_horizontal;

	private JobProcessTagInfo _data;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{3237, 3238, 3239, 3240, 3241});
	}

	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container,
			Bundle p_save)
	{
		// Inflated without a parent, so the root gets no layout params from p_container.
		_body = (LinearLayout) p_inflater.inflate(R.layout.fragment_jobreport_owner_publish, null);
		_text_title = (TextView) _body.findViewById(R.id.jobreport_title);
		_textbar = (RadioTextBar) _body.findViewById(R.id.jobreport_tags);
		_edittext = (EditText) _body.findViewById(R.id.jobreport_content);
		_picture = (LinearLayout_picturebox) _body.findViewById(R.id.jobreport_pictures);
		_button_commit = (Button) _body.findViewById(R.id.jobreport_commit);
		// Converts 16 dp to pixels, truncated: a density of 2.0 gives 32 pixels, applied on the
		// left and right only.
		_padding_horizontal = (int) (16 * getResources().getDisplayMetrics().density);
		_body.setPadding(_padding_horizontal, 0, _padding_horizontal, 0);
		_textbar.setOnCheckedChangeListener(this);
		_picture.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		setContent();
		return _body;
	}

	@Override
	public void setContent()
	{
		// Not null-checked; the activity must already hold the tag data when the view is created.
		_data = Activity_jobreport_owner_publish.get_instance().get_data();
		_text_title.setText(_data.get_title());
		_textbar.setTitle("标签");
		// Option order follows get_tags(), so the index reported by the bar maps straight back
		// into that list.
		_textbar.setOptions(_data.get_tags().toArray(new String[0]));
	}

	@Override
	public void onCheckedChanged(RadioTextBar p_button, int p_index)
	{
		// The hint asks for details of the chosen tag: for tag X it reads 说说「X」的情况.
		_edittext.setHint("说说「" + _data.get_tags().get(p_index) + "」的情况");
	}

	@Override
	public void onClick(View p_view)
	{
		// A tap on the pictures adds one; the commit sends the tag, the text and each picture's path (its view's tag).
		if (p_view == _picture)
		{
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
			return;
		}
		// getChecked() below zero means no tag is chosen; text made only of blanks counts as
		// empty.
		if (_textbar.getChecked() < 0 || _edittext.getText().toString().trim().isEmpty())
		{
			Toast.makeText(getActivity(), "请选择标签并填写内容", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> _params = new HashMap<String, String>();
		_params.put("tag", _data.get_tags().get(_textbar.getChecked()));
		_params.put("content", _edittext.getText().toString().trim());
		HashMap<String, String> _files = new HashMap<String, String>();
		// Keys follow child order starting at one, so three pictures give file1, file2 and file3,
		// each holding its raw path.
		for (int i = 0; i < _picture.getChildCount(); i++)
			_files.put("file" + (i + 1), (String) _picture.getChildAt(i).getTag());
		Activity_jobreport_owner_publish.get_instance().commit_jobreport(_params, _files);
	}

	@Override
	public void onActivityResult(int p_request, int p_result, Intent p_data)
	{
		// The request code is not checked: any OK result that carries a Uri is taken as a new
		// picture.
		if (p_result != Activity.RESULT_OK || null == p_data || null == p_data.getData())
			return;
		String _path = p_data.getData().getPath();
		_picture.setPicture("file://" + _path, _picture.getChildCount());
		_picture.getChildAt(_picture.getChildCount() - 1).setTag(_path);
	}
}
