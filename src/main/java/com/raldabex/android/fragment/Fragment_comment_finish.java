/*
 * Thanks the user after a review is published and offers the next step, both decided by
 * Activity_comment_finish. When every stage of the order has been reviewed, the button closes the
 * activity. Otherwise the button opens the review screen for the order's protocolId and waits on
 * RESULT_WEB.
 */
package com.raldabex.android.fragment;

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
import com.raldabex.android.activity.Activity_comment_finish;
import com.raldabex.android.activity.Activity_comment_publish;
import com.raldabex.android.basic.DEBUG_Fragment;

public class Fragment_comment_finish extends DEBUG_Fragment implements View.OnClickListener
{
	/*--------------------------------------关键值--------------------------------------*/
	public static final int RESULT_WEB = 199;

	/*--------------------------------------指针--------------------------------------*/
	//实例化
	private LinearLayout _body;
	private Button _button_commit;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{6651, 6652, 6653, 6654});
	}

	/*--------------------------------------生命周期--------------------------------------*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The next stage's review has its own finish screen: this one is done.
		if (requestCode == RESULT_WEB) getActivity().finish();
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		Activity_comment_finish _host = Activity_comment_finish.get_instance();
		// The message view is built in code, and each call inserts it at index 0, above the
		// inflated views.
		TextView _text = new TextView(getActivity());
		_text.setText("点评成功，感谢您的评价。\n"
				+ (_host.is_complete() ? "该订单的所有阶段都已点评。" : "下一阶段：" + _host.get_next_stageName()));
		_body.addView(_text, 0);
		// The label uses the same is_complete test as onClick, so the text matches what a tap will
		// do.
		_button_commit.setText(_host.is_complete() ? "完成" : "点评下一阶段");
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_comment_finish, container, false);
		_button_commit = (Button) _body.findViewById(R.id.fragment_comment_finish_commit);
		_button_commit.setOnClickListener(this);
		setContent();
		return _body;
	}
	//修改
	@Override
	public void onClick(View view)
	{
		Activity_comment_finish _host = Activity_comment_finish.get_instance();
		// is_complete is read again at the tap, so the branch follows the host's state at that
		// moment.
		if (_host.is_complete())
		{
			getActivity().finish();
			return;
		}
		// The order's next stage that waits for a review is the one the review screen loads.
		Intent _intent = new Intent(getActivity(), Activity_comment_publish.class);
		_intent.putExtra("protocolId", _host.get_protocolId());
		// Started for a result so that the return, whatever its result code, reaches
		// onActivityResult.
		startActivityForResult(_intent, RESULT_WEB);
	}
}
