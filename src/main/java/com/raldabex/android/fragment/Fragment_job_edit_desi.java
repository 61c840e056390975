/*
 * Form for adding or editing a job: an address, five room counts, style checkboxes taken from
 * CommonUtil.DESI_STYLES, an area and an idea text. setContent loads the widgets from the
 * Activity_job_edit_desi singleton when it holds a job. The commit tap validates the address,
 * builds a JSONObject and passes it to that activity's commit. Styles travel as one comma-joined
 * string in both directions.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Arrays;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_edit_desi;
import com.raldabex.android.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.JobDetail;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.EditBar_edit_text;
import com.raldabex.android.widget.EditBar_house;
import com.raldabex.android.widget.LinearLayout_checkbox;
import com.raldabex.android.widget.Linearlayout_editbox;

public class Fragment_job_edit_desi extends DEBUG_Fragment implements View.OnClickListener
{
	private LinearLayout _body;
	private Linearlayout_editbox _edit;

	private EditBar_edit_text _name;
	private EditBar_house _house;
	private LinearLayout_checkbox _style;
	private EditBar_edit_double _areas;

	private Button _button_commit;

	private JobDetail _data;

	// binds the native method implementations
	static
	{
		fixHelper.fixfunc(new int[]{3351, 3352, 3353});
	}

	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container, Bundle p_save) {
		_body = (LinearLayout) p_inflater.inflate(R.layout.fragment_job_edit_desi, p_container, false);
		_name = (EditBar_edit_text) _body.findViewById(R.id.job_edit_name);
		_name.setTitle("项目地址");
		_house = (EditBar_house) _body.findViewById(R.id.job_edit_house);
		_house.setTitle("户型");
		_style = (LinearLayout_checkbox) _body.findViewById(R.id.job_edit_style);
		// One checkbox per entry of DESI_STYLES, in the same order, so checkbox i stands for
		// DESI_STYLES[i].
		_style.setTitles(Arrays.asList(CommonUtil.DESI_STYLES));
		_areas = (EditBar_edit_double) _body.findViewById(R.id.job_edit_areas);
		_areas.setTitle("面积（㎡）");
		_edit = (Linearlayout_editbox) _body.findViewById(R.id.job_edit_idea);
		_edit.setHint("设计/施工理念");
		_button_commit = (Button) _body.findViewById(R.id.job_edit_commit);
		_button_commit.setOnClickListener(this);
		setContent();
		return _body;
	}

	@Override
	public void setContent() {
		_data = Activity_job_edit_desi.get_instance().get_data();
		// Without a job the form keeps its defaults, as when adding.
		if (_data == null)
			return;
		_name.setText(_data.getAddress());
		_house.setNums(_data.get_nums());
		// A style is checked when its exact name appears in the comma-split desiStyle. With styles
		// A, B, C, the string "A,C" checks 0 and 2, while "A, C" leaves C unchecked because of the
		// space.
		for (int i = 0; i < CommonUtil.DESI_STYLES.length; i++)
			_style.setChecked(i, Arrays.asList(_data.get_desiStyle().split(",")).contains(CommonUtil.DESI_STYLES[i]));
		_areas.setValue(_data.get_jobSq());
		_edit.setText(_data.get_idea());
	}

	@Override
	public void onClick(View p_view) {
		// Only the commit button has this listener, so each click submits once the address is
		// non-blank.
		if (_name.getText().trim().length() == 0) {
			Toast.makeText(getActivity(), "请输入项目地址", Toast.LENGTH_SHORT).show();
			return;
		}
		// The five counts are read by position from getNums(), which must hold at least five
		// entries.
		String[] _keys = {"roomNum", "parlourNum", "kitchenNum", "toiletNum", "balconyNum"};
		JSONObject _json = new JSONObject();
		try {
			_json.put("address", _name.getText().trim());
			for (int i = 0; i < _keys.length; i++)
				_json.put(_keys[i], _house.getNums()[i]);
			// Checked indexes are joined with commas and no leading comma: indexes 0 and 2 over A,
			// B, C give "A,C", the same form setContent splits, and no checks give "".
			StringBuilder _styles = new StringBuilder();
			for (int _i : _style.getChecked())
				_styles.append(_styles.length() == 0 ? "" : ",").append(CommonUtil.DESI_STYLES[_i]);
			_json.put("desiStyle", _styles.toString());
			_json.put("jobSq", _areas.getValue());
			_json.put("idea", _edit.getText());
		} catch (JSONException e) {
			// A JSONException drops the submission silently.
			return;
		}
		Activity_job_edit_desi.get_instance().commit(_json);
	}
}
