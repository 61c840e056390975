/*
 * Shows the withdrawal list that Activity_cash_list owns, in a FreshListView whose pull-down and
 * load-more updates go to that activity. The adapter is built on the list object the activity
 * returns, so when the activity changes that list and calls refresh, the adapter redraws it and
 * both spinners stop. Tapping a row opens its detail through
 * Fragment_cash_list_item_click_listener.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_cash_list;
import com.raldabex.android.adapter.Adapter_cash_list;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.CashInfo;
import com.raldabex.android.widget.FreshListView;

import java.util.ArrayList;

public class Fragment_cash_list extends DEBUG_Fragment
{
	/*--------------------------------------指针--------------------------------------*/
	//基础
	private ArrayList<CashInfo> _data = null;
	//实例化
	private LinearLayout _body;
	private LinearLayout _buttons;
	private FreshListView _freshlist;
	private Adapter_cash_list _adapter;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{3152, 3153, 3154});
	}

	//供列表点击监听读取数据
	static ArrayList<CashInfo> get_data(Fragment_cash_list fragment)
	{
		// Gives the click listener the same list object the adapter shows, so its bounds check
		// matches the rows on screen.
		return fragment._data;
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		_adapter.notifyDataSetChanged();
		// The button row stands in for an empty list and hides as soon as any entry is present.
		_buttons.setVisibility(_data.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// refresh reads nothing anew, so the rows it shows are those in the object the host
		// returned here.
		_data = Activity_cash_list.get_instance().get_data();
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_cash_list, container, false);
		_buttons = (LinearLayout) _body.findViewById(R.id.cash_buttons);
		_freshlist = (FreshListView) _body.findViewById(R.id.cash_list);
		_adapter = new Adapter_cash_list(getActivity(), _data);
		_freshlist.setAdapter(_adapter);
		_freshlist.setOnUpdateListener(Activity_cash_list.get_instance());
		_freshlist.setOnItemClickListener(new Fragment_cash_list_item_click_listener(this));
		setContent();
		return _body;
	}
	//刷新
	public void refresh()
	{
		setContent();
		// Both spinners are stopped because the same refresh call ends either a pull-down or a
		// load-more.
		_freshlist.onRefreshComplete();
		_freshlist.onLoadMoreComplete();
	}
}
