/*
 * Shows one comment and its replies, reading the comment from Activity_comment_detail each time
 * setContent runs. The header text joins the author, stage, date, the three grades, the content
 * and the reply count. The replies fill a FreshListView whose updates go to the host activity, and
 * refresh redraws everything and stops both spinners. The reply button sends a logged-out user to
 * the login screen; for a logged-in user it asks for the text in a dialog and hands that text to
 * the host's commit_reply.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_comment_detail;
import com.raldabex.android.activity.Activity_login;
import com.raldabex.android.adapter.Adapter_comment_detail;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.Home_comment;
import com.raldabex.android.utils.UserManager;
import com.raldabex.android.widget.FreshListView;

public class Fragment_comment_detail extends DEBUG_Fragment implements View.OnClickListener
{
	/*--------------------------------------关键值--------------------------------------*/
	private static final int REQUEST_REPLY = 0;

	/*--------------------------------------指针--------------------------------------*/
	//基础
	private Home_comment _data;
	//实例化
	private LinearLayout _body;
	private FreshListView _list;
	private Adapter_comment_detail _adapter;
	private Button _button_commit;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{2084, 2085, 2086, 2087, 2088});
	}

	/*--------------------------------------生命周期--------------------------------------*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Back from the login a reply asked for: the reply can be written now.
		if (requestCode == REQUEST_REPLY && resultCode == Activity.RESULT_OK) onClick(_button_commit);
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		// The comment is fetched from the host on every call, so a refresh shows whatever the host
		// holds now.
		_data = Activity_comment_detail.get_instance().get_data();
		Home_comment.Body _comment = _data.get_body();
		((TextView) _body.findViewById(R.id.fragment_comment_detail_info)).setText(_data.get_mem_name() + "（" + _data.get_stage() + "）" + _comment.get_commentDateTime()
				+ "\n评分：" + _comment.get_gradeParamF() + " / " + _comment.get_gradeParamS() + " / " + _comment.get_gradeParamT()
				+ "\n" + _comment.get_commentContent() + "\n回复（" + _data.get_commentAppendNum() + "）");
		// A new adapter is made for the current reply list on each call, so the list follows
		// whichever list object the host returns now.
		_adapter = new Adapter_comment_detail(getActivity(), _data.get_replys());
		_list.setAdapter(_adapter);
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_comment_detail, container, false);
		_list = (FreshListView) _body.findViewById(R.id.fragment_comment_detail_list);
		_button_commit = (Button) _body.findViewById(R.id.fragment_comment_detail_commit);
		_button_commit.setOnClickListener(this);
		_list.setOnUpdateListener(Activity_comment_detail.get_instance());
		setContent();
		return _body;
	}
	//修改
	@Override
	public void onClick(View view)
	{
		// A logged-out tap never opens the dialog; the login's RESULT_OK replays this click.
		if (!UserManager.is_login())
		{
			startActivityForResult(new Intent(getActivity(), Activity_login.class), REQUEST_REPLY);
			return;
		}
		final EditText _edit = new EditText(getActivity());
		_edit.setHint("回复内容");
		new AlertDialog.Builder(getActivity()).setTitle("回复").setView(_edit).setNegativeButton("取消", null)
				.setPositiveButton("回复", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// The text is read only when the positive button is pressed, and it is
						// passed on even when empty.
						Activity_comment_detail.get_instance().commit_reply(_edit.getText());
					}
				}).show();
	}
	public void refresh()
	{
		setContent();
		// Both spinners stop, since a refresh may follow either a pull-down or a load-more.
		_list.onRefreshComplete();
		_list.onLoadMoreComplete();
	}
}
