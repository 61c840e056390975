/*
 * Shows one withdrawal record, taken by index from the list that Activity_cash_list holds; the
 * index comes from the fragment's "index" argument. When the record is found, its id, amount, date
 * and state fill four text views and the button row is hidden; when it isn't, only the button row
 * is shown.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_cash_list;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.CashInfo;

import java.util.ArrayList;

public class Fragment_cash_detail extends DEBUG_Fragment
{
	/*--------------------------------------指针--------------------------------------*/
	//基础
	private CashInfo _data = null;
	//实例化
	private LinearLayout _body;
	private LinearLayout _buttons;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{6421, 6422});
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		// _data stays null when the index is past the list's end, and then the button row is the
		// only thing shown.
		_buttons.setVisibility(null == _data ? View.VISIBLE : View.GONE);
		if (null == _data) return;
		((TextView) _body.findViewById(R.id.cash_detail_id)).setText("流水号：" + _data.get_id());
		((TextView) _body.findViewById(R.id.cash_detail_money)).setText("提现金额：¥" + _data.get_money());
		((TextView) _body.findViewById(R.id.cash_detail_date)).setText("申请时间：" + _data.get_date());
		((TextView) _body.findViewById(R.id.cash_detail_state)).setText("状态：" + _data.get_state());
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The entry at the list's index, unless the host's list no longer has it (e.g. after a restart).
		ArrayList<CashInfo> _list = Activity_cash_list.get_instance().get_data();
		// A Bundle without "index" reads as 0, so the first entry is shown if there is one.
		int _index = getArguments().getInt("index");
		if (_index < _list.size()) _data = _list.get(_index);
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_cash_detail, container, false);
		_buttons = (LinearLayout) _body.findViewById(R.id.cash_detail_buttons);
		// setContent runs after _buttons is found because it sets the row's visibility even when
		// _data is null.
		setContent();
		return _body;
	}
}
