/*
 * Shows the plain user's personal center: My_center binds the view, fills the header and receives
 * every click first, and the remaining clicks open Activity_setinfo_jianli. Each resume after the
 * first reloads user info. When the reply is accepted, the header is redrawn, and a user type from
 * 11 to 14 makes the main activity change role.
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
import com.raldabex.android.activity.Activity_setinfo_jianli;
import com.raldabex.android.activity.Activity_main;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.UserManager;

public class Fragment_my_center_user extends DEBUG_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{6518, 6519, 6520, 6521, 6522});
	}

	private static final int REQUEST_SET = 1;
	private static final int GET_FAILED = 2;
	private static final int GET_SUCCESSFUL = 3;

	private Handler _handler = new Handler() {
		static {
			fixHelper.fixfunc(new int[]{2956, 1});
		}

		@Override
		public void handleMessage(Message msg) {
			if (!My_center.got(Fragment_my_center_user.this, msg, GET_SUCCESSFUL))
				return;
			setContent();
			int _type = UserManager.get_user_info().get_userType();
			// Types 11 to 14 inclusive trigger the role change; with 10 or 15 this center stays as
			// it is.
			if (11 <= _type && _type <= 14)
				Activity_main.get_instance().change_role();
		}
	};

	private SmartImageView _imageview_header;
	private TextView _textview_name;
	private LinearLayout _item_info, _item_guanzhu, _item_xiuyou, _item_topic;
	private TextView _number_guanzhu, _number_xiuyou, _number_topic;

	private TextView _item_role;
	private TextView _item_help;
	private TextView _item_set;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_my_center_user, container, false);
		My_center.bind(this, _view);
		setContent();
		return _view;
	}

	@Override
	public void onClick(View v) {
		if (My_center.open(this, v.getId(), REQUEST_SET))
			return;
		// Any view that My_center does not handle opens the same screen.
		startActivity(new Intent(getActivity(), Activity_setinfo_jianli.class));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		My_center.result(requestCode, resultCode, REQUEST_SET);
	}

	public void onResume() {
		super.onResume();
		// The first resume follows onCreateView, which has already drawn, so reloading starts from
		// the second resume.
		if (_resume_times++ > 0)
			HttpUtil.get_userinfo(_handler, GET_SUCCESSFUL, GET_FAILED);
	}

	@Override
	public void setContent() {
		My_center.header(_imageview_header, _textview_name, _number_guanzhu, _number_xiuyou, _number_topic);
	}

	private int _resume_times = 0;

}
