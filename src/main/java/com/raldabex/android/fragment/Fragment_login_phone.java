/*
 * Serves as the phone-and-code page of the login pager. It checks only that the trimmed phone is
 * 11 characters long, then either asks the server for a code with the phone alone, or posts phone
 * and code to log in. Both replies go to Activity_login's handler with its success and failure
 * codes.
 */
package com.raldabex.android.fragment;

import android.os.Bundle;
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
 * Login with phone and SMS code; the code request and the login reply go to Activity_login's
 * handler, whose countdown calls mobilcode_change once a second.
 * Its own OnClickListener, so one onClick serves every view it is set on.
 */
public class Fragment_login_phone extends VIEWPAGE_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{6622, 6623, 6624, 6625});
	}

	/**
	 * 0 means the code button is free; any other value is the number of seconds left before
	 * another code can be sent.
	 */
	private int _mobilecode_wait = 0;

	private Button _button_commit;
	private EditText _edit_phone;
	private EditText _edit_code;
	private TextView _text_regist;
	private Button _button_code;

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_login_phone, container, false);
		_edit_phone = (EditText) _view.findViewById(R.id.login_edit_phone);
		_edit_code = (EditText) _view.findViewById(R.id.login_edit_code);
		_button_code = (Button) _view.findViewById(R.id.login_button_code);
		_button_commit = (Button) _view.findViewById(R.id.login_button_phone_commit);
		_text_regist = (TextView) _view.findViewById(R.id.login_text_phone_regist);
		_button_code.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		_text_regist.setOnClickListener(this);
		return _view;
	}

	public void onClick(View v) {
		// Registering skips the phone check below.
		if (v == _text_regist) {
			Activity_login.get_instance().regist();
			return;
		}
		Map<String, String> _params = new HashMap<String, String>();
		_params.put("phone", _edit_phone.getText().toString().trim());
		// Checks only the length, after trimming: 11 characters of any kind pass, and 10 or 12
		// show the toast.
		if (11 != _params.get("phone").length()) {
			Toast.makeText(getActivity(), "请输入11位手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		// The code request sends the phone number alone.
		if (v == _button_code) {
			Activity_login.get_instance().show_wait();
			HttpUtil.async("POST", "/user/sendCode", _params, null, Activity_login._handler,
					Activity_login.SEND_SUCCESSFUL, Activity_login.SEND_FAILED);
			return;
		}
		// Login sends the phone together with the trimmed code; an empty code stops here with a
		// toast.
		_params.put("code", _edit_code.getText().toString().trim());
		if (_params.get("code").isEmpty()) {
			Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		Activity_login.get_instance().show_wait();
		HttpUtil.async("POST", "/user/login", _params, null, Activity_login._handler, Activity_login.LOGIN_SUCCESSFUL,
				Activity_login.LOGIN_FAILED);
	}

	/**
	 * One second of the countdown after a code was sent: the button waits 120 s before it can send
	 * again.
	 */
	public void mobilcode_change() {
		// From 0 the first call sets 120 and disables the button, which reads 120秒后重发; each later
		// call subtracts 1, and the call that reaches 0 enables it again; a call made at 0 starts
		// a new 120-second countdown, so the caller must stop once the button is enabled.
		_mobilecode_wait = _mobilecode_wait > 0 ? _mobilecode_wait - 1 : 120;
		_button_code.setEnabled(0 == _mobilecode_wait);
		_button_code.setText(0 == _mobilecode_wait ? "获取验证码" : _mobilecode_wait + "秒后重发");
	}

	public int getHeight() {
		// Measures the page as the bottom of its last view plus the root's bottom padding; it
		// needs the view created and laid out, or getBottom is 0.
		return _text_regist.getBottom() + getView().getPaddingBottom();
	}

}
