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
import com.raldabex.android.activity.Activity_job_list_cons;
import com.raldabex.android.activity.Activity_job_list_desi;
import com.raldabex.android.activity.Activity_my_appointment_maijia;
import com.raldabex.android.activity.Activity_my_job_cons;
import com.raldabex.android.activity.Activity_my_job_desi;
import com.raldabex.app.ui.FindBidActivity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.UserManager;

public class Fragment_my_center_seller extends DEBUG_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{76, 77, 78, 79, 80});
	}

	/**
	 * The request code (1) and the two result codes (2, 3) are all distinct, so none can be
	 * mistaken for another.
	 */
	private static final int REQUEST_SET = 1;
	private static final int GET_FAILED = 2;
	private static final int GET_SUCCESSFUL = 3;

	/**
	 * The no-argument Handler binds to the Looper of the creating thread, so handleMessage runs
	 * there.
	 */
	private Handler _handler = new Handler() {
		static {
			fixHelper.fixfunc(new int[]{5454, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			if (My_center.got(Fragment_my_center_seller.this, msg, GET_SUCCESSFUL))
				setContent();
		}
	};

	private SmartImageView _imageview_header;
	private TextView _textview_name,_textview_money,_textview_role;
	private TextView _item_order, _tip_order;
	private TextView _item_bid, _tip_bid;
	private TextView _item_appointment, _tip_appointment;
	private LinearLayout _item_info, _item_guanzhu, _item_xiuyou, _item_topic;
	private TextView _number_guanzhu, _number_xiuyou, _number_topic, _item_job;
	private TextView _item_offer;
	private TextView _item_wallet;
	private TextView _item_set;
	private TextView _item_help;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_my_center_seller, container, false);
		My_center.bind(this, _view);
		setContent();
		return _view;
	}

	@Override
	public void onClick(View v) {
		if (My_center.open(this, v.getId(), REQUEST_SET))
			return;
		boolean _desi = 12 == UserManager.get_user_info().get_userType();
		Class<?> _screen;
		switch (v.getId()) {
		case R.id.my_item_order:
		case R.id.my_tip_order:
			_screen = _desi ? Activity_job_list_desi.class : Activity_job_list_cons.class;
			break;
		case R.id.my_item_bid:
		case R.id.my_tip_bid:
			_screen = FindBidActivity.class;
			break;
		case R.id.my_item_job:
			_screen = _desi ? Activity_my_job_desi.class : Activity_my_job_cons.class;
			break;
		default:
			_screen = Activity_my_appointment_maijia.class;
		}
		startActivity(new Intent(getActivity(), _screen));
	}

	@Override
	public void setContent() {
		My_center.header(_imageview_header, _textview_name, _number_guanzhu, _number_xiuyou, _number_topic);
		_textview_money.setText(My_center.money());
		_textview_role.setText(12 == UserManager.get_user_info().get_userType() ? "设计师" : "施工队");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		My_center.result(requestCode, resultCode, REQUEST_SET);
	}

	public void onResume() {
		super.onResume();
		if (_resume_times++ > 0)
			HttpUtil.get_userinfo(_handler, GET_SUCCESSFUL, GET_FAILED);
	}

	/**
	 * Starts at zero per instance and is lost when the fragment is recreated.
	 */
	private int _resume_times = 0;
}
