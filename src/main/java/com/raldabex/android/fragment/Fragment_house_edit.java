package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_house_edit;
import com.raldabex.android.activity.Activity_location;
import com.raldabex.android.adapter.Adapter_rooms_area;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;
import com.raldabex.android.utils.C;
import com.raldabex.android.widget.EditBar_choice_text;
import com.raldabex.android.widget.EditBar_edit_double;
import com.raldabex.android.widget.EditBar_edit_text;
import com.raldabex.android.widget.EditBar_house;
import com.raldabex.android.widget.HouseForm;
import com.raldabex.android.widget.Widget_listview;

/**
 * 编辑房屋
 */
public class Fragment_house_edit extends DEBUG_Fragment implements View.OnClickListener, OnChangeListener {
	// 内容
	private LinearLayout _body;
	private EditBar_choice_text _location;
	private EditBar_choice_text _type;
	private EditBar_edit_text _name;
	private EditBar_choice_text _state;
	private EditBar_edit_double _areas;
	private EditBar_edit_double _usearea;
	private Widget_listview _list;
	private Button _button_commit;
	private EditBar_house _house;
	// 选址界面请求标识
	private static final int REQUEST_LOCATION = 1;
	// 地理位置的参数
	private String _provinceId;
	/**
	 * All three location IDs are null until assigned, so any code that reads them must allow for
	 * no location having been chosen yet.
	 */
	private String _cityId;
	private String _countyId;
	// Adapter
	private Adapter_rooms_area _adapter;

	// 注册本地方法
	static {
		// Runs once when the class is initialized, before any method below is invoked. None of
		// them has a Java body.
		fixHelper.fixfunc(new int[]{7281, 7282, 7283, 7284, 7285});
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_house_edit, null);
		_body = (LinearLayout) _view.findViewById(R.id.house_edit_body);
		_name = (EditBar_edit_text) _body.findViewById(R.id.house_edit_name);
		_location = (EditBar_choice_text) _body.findViewById(R.id.house_edit_location);
		_type = (EditBar_choice_text) _body.findViewById(R.id.house_edit_type);
		_state = (EditBar_choice_text) _body.findViewById(R.id.house_edit_state);
		_areas = (EditBar_edit_double) _body.findViewById(R.id.house_edit_areas);
		_usearea = (EditBar_edit_double) _body.findViewById(R.id.house_edit_usearea);
		_house = (EditBar_house) _body.findViewById(R.id.house_edit_house);
		_list = (Widget_listview) _body.findViewById(R.id.house_edit_rooms);
		_button_commit = (Button) _body.findViewById(R.id.house_edit_commit);
		_name.setTitle("房屋名称");
		_adapter = HouseForm.init(_list, _location, _type, _state, _areas, _usearea, _house, this);
		_location.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		setContent();
		return _view;
	}

	@Override
	public void onClick(View v_click) {
		if (v_click == _location) {
			startActivityForResult(new Intent(getActivity(), Activity_location.class), REQUEST_LOCATION);
			return;
		}
		if (_name.getText().trim().isEmpty()) {
			Toast.makeText(getActivity(), "请输入房屋名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (null == _provinceId) {
			Toast.makeText(getActivity(), "请选择房屋位置", Toast.LENGTH_SHORT).show();
			return;
		}
		Activity_house_edit _host = Activity_house_edit.get_instance();
		_host._URL = C.URL_saveHouse;
		_host.setNeedLogin(true);
		_host.setUrlParams("houseId", _host.get_houseId());
		_host.setUrlParams("name", _name.getText().trim());
		_host.setUrlParams("provinceId", _provinceId);
		_host.setUrlParams("cityId", _cityId);
		_host.setUrlParams("countyId", _countyId);
		ContentValues _values = HouseForm.values(_location, _type, _state, _areas, _usearea, _house, _adapter);
		for (String _key : _values.keySet())
			_host.setUrlParams(_key, _values.getAsString(_key));
		_host.POST(Activity_house_edit._handler, Activity_house_edit.ADD_SUCCESSFUL, Activity_house_edit.ADD_FAILED);
	}

	@Override
	public void setContent() {
		HouseInfo _data = Activity_house_edit.get_instance().get_data();
		if (null == _data)
			return;
		_name.setText(_data.get_name());
		_provinceId = _data.get_provinceId();
		_cityId = _data.get_cityId();
		_countyId = _data.get_countyId();
		HouseForm.show(_data, _location, _type, _state, _areas, _usearea, _house, _adapter);
	}

	@Override
	public void onChange(String key, String... values) {
		_adapter.set_rooms(_house.getRooms(), null);
	}

	/**
	 * Results for the location picker arrive here and are told apart by REQUEST_LOCATION.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_LOCATION || resultCode != Activity.RESULT_OK)
			return;
		_provinceId = data.getStringExtra("province");
		_cityId = data.getStringExtra("city");
		_countyId = data.getStringExtra("county");
		_location.setText(_provinceId + _cityId + _countyId);
	}
}
