/*
 * Builds the review form in code inside the inflated body: rows for the house and stage names,
 * three score bars titled by Setting.grade_names for the provider type, a flower counter and a
 * text area. The picture box opens the system picker, and each picture returned is added to the
 * box with its file path kept as the view's tag. The commit button gathers the text and picture
 * paths into one map and the three grades and flower count into another, then hands both to
 * Activity_comment_publish.commit_comment.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_comment_publish;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.basic.Setting;
import com.raldabex.android.model.Img_info;
import com.raldabex.android.widget.CommentBar;
import com.raldabex.android.widget.LinearLayout_picturebox;
import com.raldabex.android.widget.ScoreBar;
import com.raldabex.app.ui.adapter.PublishPicsAdapter;

import java.util.HashMap;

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
		fixHelper.fixfunc(new int[]{5739, 5740, 5741, 5742, 5743, 5744, 5745, 5746});
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		Activity_comment_publish _host = Activity_comment_publish.get_instance();
		// grade_names must give at least three titles, one for each score bar.
		String[] _names = Setting.grade_names(_host.get_providerType());
		// New bars are made on each call because removeAllViews drops the old ones together with
		// their rows.
		_score_1 = new ScoreBar(getActivity());
		_score_2 = new ScoreBar(getActivity());
		_score_3 = new ScoreBar(getActivity());
		// Clearing first lets a repeat call rebuild the form without duplicating rows.
		_body.removeAllViews();
		draw_text(_body, "房屋", _host.get_houseName());
		draw_text(_body, "点评阶段", _host.get_commentStageName());
		draw_score(_body, _score_1, _names[0]);
		draw_score(_body, _score_2, _names[1]);
		draw_score(_body, _score_3, _names[2]);
		draw_flower(_body, "送花");
		draw_textarea(_body, "说说这个阶段的施工和服务吧");
	}

	private void draw_flower(LinearLayout linearlayout, String title)
	{
		_flower = new CommentBar(getActivity());
		// draw_text adds the title row as the body's last child, and the counter is then appended
		// to that same row.
		draw_text(linearlayout, title, null);
		((LinearLayout) linearlayout.getChildAt(linearlayout.getChildCount() - 1)).addView(_flower);
	}
	private void draw_score(LinearLayout linearlayout, ScoreBar scorebar, String title)
	{
		draw_text(linearlayout, title, null);
		((LinearLayout) linearlayout.getChildAt(linearlayout.getChildCount() - 1)).addView(scorebar);
	}
	private void draw_text(LinearLayout linearlayout, String title, String hint)
	{
		LinearLayout _row = new LinearLayout(getActivity());
		// Vertical padding is half the horizontal: 12dp at density 2.0 gives 24 px at the sides
		// and 12 px at the top and bottom.
		_row.setPadding(_padding_horizontal, _padding_horizontal / 2, _padding_horizontal, _padding_horizontal / 2);
		TextView _title = new TextView(getActivity());
		_title.setText(title);
		// Six paddings wide, e.g. 144 px at density 2.0, so the controls in every row start at the
		// same column.
		_title.setMinWidth(_padding_horizontal * 6);
		_row.addView(_title);
		// A null hint leaves the row with only its title, ready for a score bar or counter.
		if (null != hint)
		{
			TextView _text = new TextView(getActivity());
			_text.setText(hint);
			_row.addView(_text);
		}
		linearlayout.addView(_row);
	}
	private void draw_textarea(LinearLayout linearlayout, String hint)
	{
		_edittext = new EditText(getActivity());
		_edittext.setHint(hint);
		_edittext.setMinLines(4);
		linearlayout.addView(_edittext);
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 12dp in pixels; it must be set before setContent, because every row reads it.
		_padding_horizontal = (int) (12 * getResources().getDisplayMetrics().density);
		View _view = inflater.inflate(R.layout.fragment_comment_publish, container, false);
		_body = (LinearLayout) _view.findViewById(R.id.fragment_comment_publish_body);
		_picture = (LinearLayout_picturebox) _view.findViewById(R.id.fragment_comment_publish_picture);
		_button_commit = (Button) _view.findViewById(R.id.fragment_comment_publish_commit);
		_picture.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		setContent();
		return _view;
	}
	//修改
	@Override
	public void onClick(View view)
	{
		// The picture box and the commit button share this listener and are told apart by the
		// clicked view.
		if (view == _picture)
		{
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
			return;
		}
		HashMap<String, String> _comment = new HashMap<String, String>();
		_comment.put("commentContent", _edittext.getText().toString());
		for (int _temp_i = 0; _temp_i < _picture.getChildCount(); _temp_i++)
			_comment.put("img_" + _temp_i, ((Img_info) _picture.getChildAt(_temp_i).getTag()).img_path);
		HashMap<String, String> _score = new HashMap<String, String>();
		_score.put("gradeParamF", String.valueOf(_score_1.getScore()));
		_score.put("gradeParamS", String.valueOf(_score_2.getScore()));
		_score.put("gradeParamT", String.valueOf(_score_3.getScore()));
		_score.put("flower", String.valueOf(_flower.getCount()));
		Activity_comment_publish.get_instance().commit_comment(_comment, _score);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The picture chosen for the box: shown, and its path kept on its view for the commit.
		String _path = resultCode == Activity.RESULT_OK && null != data ? PublishPicsAdapter.get_path(getActivity(), data.getData()) : null;
		// A cancel, a null result or a path that can't be resolved adds nothing.
		if (null == _path) return;
		_picture.setPicture("file://" + _path, _picture.getChildCount());
		// The tag goes on the box's last child after setPicture, so that child must be the new
		// picture for its path to reach the commit.
		_picture.getChildAt(_picture.getChildCount() - 1).setTag(new Img_info(_path));
	}
}
