/*
 * Shows the owner's personal center. My_center binds the view and receives every click first;
 * clicks it does not take open the order, house or appointment screens. Each resume after the
 * first reloads user info into _handler, and setContent redraws the header, the balance and the
 * two bidding tips.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_house_list;
import com.raldabex.android.activity.Activity_job_list_owner;
import com.raldabex.android.activity.Activity_my_appointment_yezhu;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.UserManager;

public class Fragment_my_center_owner extends DEBUG_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{3193, 3194, 3195, 3196, 3197, 3198});
	}

	/**
	 * These codes are passed to My_center and HttpUtil; the two GET codes tell _handler which
	 * reply it has.
	 */
	private static final int REQUEST_SET = 1;
	private static final int GET_FAILED = 2;
	private static final int GET_SUCCESSFUL = 3;

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_my_center_owner, container, false);
		My_center.bind(this, _view);
		setContent();
		return _view;
	}

	public void onClick(View v) {
		// When My_center.open returns true the item has been handled, and nothing below runs.
		if (My_center.open(this, v.getId(), REQUEST_SET))
			return;
		Class<?> _screen;
		switch (v.getId()) {
		// The order item and its tip open the same screen.
		case R.id.my_item_order:
		case R.id.my_tip_order:
			_screen = Activity_job_list_owner.class;
			break;
		case R.id.my_item_house:
			_screen = Activity_house_list.class;
			break;
		// Any other view that reaches this point opens the owner's appointments.
		default:
			_screen = Activity_my_appointment_yezhu.class;
		}
		startActivity(new Intent(getActivity(), _screen));
	}
	
	public void refresh() {
		HttpUtil.get_userinfo(_handler, GET_SUCCESSFUL, GET_FAILED);
	}

	private Handler _handler = new Handler() {
		static {
			fixHelper.fixfunc(new int[]{3466, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			// Redraws only when My_center.got returns true for this message.
			if (My_center.got(Fragment_my_center_owner.this, msg, GET_SUCCESSFUL))
				setContent();
		}
	};

	/**
	 * None of these is assigned in this file; setContent reads them, so My_center.bind must set
	 * them before setContent runs.
	 */
	private SmartImageView _imageview_header;
	private TextView _textview_name;
	private TextView _textview_money;
	private TextView _item_order, _tip_order;
	private TextView _item_cons, _tip_cons;
	private TextView _item_desi, _tip_desi;
	private LinearLayout _item_info, _item_guanzhu, _item_xiuyou, _item_topic;
	private TextView _number_guanzhu, _number_xiuyou, _number_topic;
	private TextView _item_wallet;
	private TextView _item_offer;
	private TextView _item_house;
	private TextView _item_set;
	private TextView _item_help;

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		My_center.result(requestCode, resultCode, REQUEST_SET);
	}

	/**
	 * Each return to the screen loads the user again.
	 */
	public void onResume() {
		super.onResume();
		// The first resume follows onCreateView, which has already drawn, so only later ones
		// reload: the count goes 0 with no reload, then 1 and reloads.
		if (_resume_times++ > 0)
			refresh();
	}

	@Override
	public void setContent() {
		My_center.header(_imageview_header, _textview_name, _number_guanzhu, _number_xiuyou, _number_topic);
		_textview_money.setText(My_center.money());
		// Each tip reads 招标中 while the user has a house out for bid of that kind, and is empty
		// otherwise.
		_tip_cons.setText(UserManager.get_user_info().is_hasConBidHouse() ? "招标中" : "");
		_tip_desi.setText(UserManager.get_user_info().is_hasDesBidHouse() ? "招标中" : "");
	}
	
	private int _resume_times=0;
}
