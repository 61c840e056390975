/*
 * Lists the houses from Activity_house_list.get_data() and opens Activity_house_edit to add one
 * from the button or to change one from a row tap or the adapter's "change" callback, both going
 * through the same item listener. When either screen returns RESULT_OK, the host fetches the list
 * again.
 */
package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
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
import com.raldabex.android.activity.Activity_house_edit;
import com.raldabex.android.activity.Activity_house_list;
import com.raldabex.android.adapter.Adapter_house_list;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;

import java.util.ArrayList;

/**
 * 房屋
 */
public class Fragment_house_list extends DEBUG_Fragment implements View.OnClickListener, OnChangeListener {
	/**
	 * 数据
	 */
	private LinearLayout _body;
	private Button _button_commit;
	private ArrayList<HouseInfo> _data;
	private ListView _list;
	private Adapter_house_list _adapter;
	/**
	 * 请求标识
	 */
	public static final int REQUEST_ADD = 0;
	/**
	 * Both codes are sent, but onActivityResult checks only resultCode, so an add and a change
	 * trigger the same reload.
	 */
	public static final int REQUEST_CHANGE = 1;

	// 注册本地方法
	static {
		fixHelper.fixfunc(new int[]{3223, 3224, 3225, 3226, 3227, 3228});
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_house_list, null);
		_list = (ListView) _body.findViewById(R.id.house_list);
		_button_commit = (Button) _body.findViewById(R.id.house_list_add);
		// The only view using onClick, so every click is an add.
		_button_commit.setOnClickListener(this);
		setContent();
		return _body;
	}

	@Override
	public void onClick(View v_click) {
		Intent _intent = new Intent(getActivity(), Activity_house_edit.class);
		_intent.putExtra("edit_type", "add");
		startActivityForResult(_intent, REQUEST_ADD);
	}

	@Override
	public void setContent() {
		// The adapter is built on the list returned here; refresh only notifies this adapter and
		// does not call get_data again.
		_data = Activity_house_list.get_data();
		_adapter = new Adapter_house_list(getActivity(), _data);
		// onChange ignores the key and reads the row position from values[0].
		_adapter.setOnChangetListener("change", this);
		_list.setAdapter(_adapter);
		// Each call to setContent installs a new adapter and a new item listener.
		_list.setOnItemClickListener(new Fragment_house_list_item_click_listener(this));
	}

	@Override
	public void onChange(String key, String... values) {
		// The row's 修改 does what a tap on the row does; values[0] is the row.
		new Fragment_house_list_item_click_listener(this).onItemClick(_list, null, Integer.parseInt(values[0]), 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An added or changed house: the host lists them again, then calls refresh.
		if (resultCode == Activity.RESULT_OK)
			Activity_house_list.get_instance().GET(Activity_house_list._handler, Activity_house_list.GET_SUCCESSFUL, Activity_house_list.GET_FAILED);
	}

	// 刷新列表
	public void refresh() {
		_adapter.notifyDataSetChanged();
	}
}
