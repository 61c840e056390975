package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.widget.CommentBar;
import com.raldabex.android.widget.LinearLayout_picturebox;
import com.raldabex.android.widget.ScoreBar;

/**
 * Form for publishing a comment. It has a text area, three score bars, a picture box and a flower
 * bar, and this fragment is the click listener for the commit button.
 */
public class Fragment_comment_publish extends DEBUG_Fragment implements View.OnClickListener
{
	public static final int COMMENT_SELECT = 1;
	public static final int COMMENT_SUCCESSFUL = 2;

	/*--------------------------------------指针--------------------------------------*/
	//基础
	private int _padding_horizontal;
	//实例化
	private LinearLayout _body;
	private EditText _edittext;
	private ScoreBar _score_1;
	private ScoreBar _score_2;
	private ScoreBar _score_3;
	private LinearLayout_picturebox _picture;
	private CommentBar _flower;
	private Button _button_commit;

	//注册本地方法实现
	static
	{
		// Binds this class's native methods (eight are declared here) before any of them can run.
		fixHelper.fixfunc(new int[]{5739, 5740, 5741, 5742, 5743, 5744, 5745, 5746});
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public native void setContent();

	private native void draw_flower(LinearLayout linearlayout, String title);
	/**
	 * The ScoreBar to fill is passed in, so one builder can serve all three score rows.
	 */
	private native void draw_score(LinearLayout linearlayout, ScoreBar scorebar, String title);
	private native void draw_text(LinearLayout linearlayout, String title, String hint);
	private native void draw_textarea(LinearLayout linearlayout, String hint);

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	//修改
	@Override
	public native void onClick(View view);
	@Override
	public native void onActivityResult(int requestCode, int resultCode, Intent data);
}
