/*
 * Shows that an inspection stage has passed, using the user_name and stage_name extras of the host
 * activity's intent. The comment button opens Activity_comment_publish with the protocol id;
 * either button then finishes the host.
 */
package com.raldabex.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_comment_publish;
import com.raldabex.android.basic.DEBUG_Fragment;

/**
 * 验房
 */
public class Fragment_inspect_owner extends DEBUG_Fragment implements View.OnClickListener {
	// 内容
	private LinearLayout _body;
	private Button _button_commit;
	private Button _button_cancel;

	// 注册本地方法
	static {
		fixHelper.fixfunc(new int[]{5774, 5775, 5776});
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_inspect_owner, null);
		// inspect_comment becomes the commit button and inspect_back the cancel button; onClick
		// tests only the commit one.
		_button_commit = (Button) _body.findViewById(R.id.inspect_comment);
		_button_cancel = (Button) _body.findViewById(R.id.inspect_back);
		_button_commit.setOnClickListener(this);
		_button_cancel.setOnClickListener(this);
		setContent();
		return _body;
	}

	@Override
	public void onClick(View v_click) {
		// 评价 reviews the accepted stage; either button closes this screen.
		if (v_click == _button_commit) {
			Intent _intent = new Intent(getActivity(), Activity_comment_publish.class);
			// The host intent's protocol_id extra is forwarded under the key protocolId.
			_intent.putExtra("protocolId", getActivity().getIntent().getStringExtra("protocol_id"));
			startActivity(_intent);
		}
		getActivity().finish();
	}

	@Override
	public void setContent() {
		// The user_name U and stage_name S give U的「S」已验收通过; a missing extra prints as null through
		// string concatenation.
		Intent _intent = getActivity().getIntent();
		((TextView) _body.findViewById(R.id.inspect_text)).setText(
				_intent.getStringExtra("user_name") + "的「" + _intent.getStringExtra("stage_name") + "」已验收通过");
	}
}
