/*
 * Shows one tab's list of comments, with a tab bar for all, good, normal and bad. The list object
 * and the user type come in through the constructor. Tab taps go to Activity_comment_list.onChange
 * with the tab's key, and pull-down and load-more updates go to the same activity; a tapped row
 * opens the comment's detail. When the host has new data it calls refresh, which redraws the rows,
 * stops the spinners, marks the selected tab and raises this fragment's view.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_comment_list;
import com.raldabex.android.adapter.Adapter_home_comment;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.Home_comment;
import com.raldabex.android.widget.FreshListView;
import com.raldabex.android.widget.Linearlayout_tabs;

import java.util.ArrayList;

public class Fragment_comment_list extends DEBUG_Fragment
{
	/*--------------------------------------指针--------------------------------------*/
	//基础
	private ArrayList<Home_comment> _data = new ArrayList<Home_comment>();
	/**
	 * Passed on to the detail screen by the click listener; it is 0 when the no-argument
	 * constructor is used.
	 */
	private int _userType;
	//实例化
	private LinearLayout _body;
	private LinearLayout _buttons;
	private FreshListView _freshlist;
	private Adapter_home_comment _adapter;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{2595, 2596, 2597});
	}

	//供列表点击监听读取用户类型
	static int get_userType(Fragment_comment_list fragment)
	{
		return fragment._userType;
	}

	/*--------------------------------------生命周期--------------------------------------*/
	// For the system's re-creation: the host requests again and adds a filled list.
	public Fragment_comment_list()
	{
	}

	public Fragment_comment_list(int userType, ArrayList<Home_comment> data)
	{
		// The list is kept by reference, so entries the host later adds to it show on refresh.
		_data = data;
		_userType = userType;
	}

	//供列表点击监听读取数据
	static ArrayList<Home_comment> get_data(Fragment_comment_list fragment)
	{
		return fragment._data;
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		// The tab bar reports the tab by the key the host's onChange reads.
		((Linearlayout_tabs) _buttons).setTitles("全部", "好评", "中评", "差评");
		((Linearlayout_tabs) _buttons).setOnTabSelectedListener(new Linearlayout_tabs.OnTabSelectedListener()
		{
			public void onTabSelected(int _index)
			{
				// The tab index maps to a key by position, in the same order as the titles: 0 all,
				// 1 good, 2 normal, 3 bad.
				Activity_comment_list.get_instance().onChange(new String[]{"all", "good", "normal", "bad"}[_index]);
			}
		});
		((Linearlayout_tabs) _buttons).setSelection(Activity_comment_list.get_instance().get_selected());
		_adapter = new Adapter_home_comment(getActivity(), _data);
		_freshlist.setAdapter(_adapter);
		_freshlist.setOnUpdateListener(Activity_comment_list.get_instance());
		_freshlist.setOnItemClickListener(new Fragment_comment_list_item_click_listener(this));
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_comment_list, container, false);
		_buttons = (LinearLayout) _body.findViewById(R.id.fragment_comment_list_buttons);
		_freshlist = (FreshListView) _body.findViewById(R.id.fragment_comment_list_list);
		setContent();
		return _body;
	}
	//刷新
	public void refresh()
	{
		// _adapter exists only after setContent, so refresh must not come before onCreateView.
		_adapter.notifyDataSetChanged();
		_freshlist.onRefreshComplete();
		_freshlist.onLoadMoreComplete();
		// Every tab's list lies in the same frame: the one refreshed is the one chosen, so it comes to the front.
		((Linearlayout_tabs) _buttons).setSelection(Activity_comment_list.get_instance().get_selected());
		_body.bringToFront();
	}
}
