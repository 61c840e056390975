/*
 * Serves as the account-and-password page of the login pager. Register and forgot-password taps
 * are handled first; any other click validates both fields and posts them to /user/login, with the
 * reply going to Activity_login's handler.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_login;
import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with account (or phone) and password; the reply goes to Activity_login's handler. A
 * forgotten password leads to the phone tab.
 * Its own OnClickListener, so one onClick serves every view it is set on and must branch on the
 * view passed in.
 */
public class Fragment_login_pwd extends VIEWPAGE_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{514, 515, 516});
	}

	private EditText _edit_name;
	private EditText _edit_password;
	private Button _button_commit;
	private TextView _text_regist;
	private TextView _text_forget;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_login_pwd, container, false);
		_edit_name = (EditText) _view.findViewById(R.id.login_edit_name);
		_edit_password = (EditText) _view.findViewById(R.id.login_edit_password);
		_button_commit = (Button) _view.findViewById(R.id.login_button_commit);
		_text_regist = (TextView) _view.findViewById(R.id.login_text_regist);
		_text_forget = (TextView) _view.findViewById(R.id.login_text_forget);
		_button_commit.setOnClickListener(this);
		_text_regist.setOnClickListener(this);
		_text_forget.setOnClickListener(this);
		return _view;
	}

	public void onClick(View v) {
		if (v == _text_regist) {
			Activity_login.get_instance().regist();
			return;
		}
		if (v == _text_forget) {
			((ViewPager) getActivity().findViewById(R.id.login_viewpager)).setCurrentItem(1);
			return;
		}
		// The name is trimmed but the password is not, so spaces around a password are sent as
		// typed.
		String _name = _edit_name.getText().toString().trim();
		String _password = _edit_password.getText().toString();
		if (_name.isEmpty() || _password.isEmpty()) {
			Toast.makeText(getActivity(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> _params = new HashMap<String, String>();
		// The name is sent under the account key, whether it is an account name or a phone number.
		_params.put("account", _name);
		_params.put("password", _password);
		Activity_login.get_instance().show_wait();
		HttpUtil.async("POST", "/user/login", _params, null, Activity_login._handler, Activity_login.LOGIN_SUCCESSFUL,
				Activity_login.LOGIN_FAILED);
	}

	public int getHeight() {
		// Uses the forgot-password text as the last view, plus the root's bottom padding.
		return _text_forget.getBottom() + getView().getPaddingBottom();
	}
}
