/*
 * Collects a graded comment on one stage of a job and posts it as one multipart request to
 * /comment/grade. The comment has three star ratings, a good/general/bad choice, free text and
 * optional pictures. The ids and names it sends arrive as intent extras in initWidget. Replies and
 * delayed scroll requests all go through _handler: GradeCommentCallBack posts the upload result as
 * message 1 or 2, and GradeCommentThread posts message 0 after the keyboard opens. On success
 * handle_string sets RESULT_COMMENT and closes the screen.
 */
package com.raldabex.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.Setting;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.app.R;
import com.raldabex.app.ui.adapter.PublishPicsAdapter;
import com.raldabex.frame.http.SNFileParams;
import com.raldabex.frame.ui.BindView;
import com.raldabex.frame.ui.activity.ASNBaseActivity;
import com.raldabex.frame.ui.widget.ColoredRatingBar;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeCommentActivity extends ASNBaseActivity {

	private String _houseId;

	private String _protocolId;

	private String _jobId;

	private String _houseName;

	private String _providerId;

	private int _commentStateId;

	private String _commentStageName;

	private int _userType;

	private InputMethodManager imm;

	@BindView(id = R.id.grade1)
	private ColoredRatingBar grade1;

	@BindView(id = R.id.grade2)
	private ColoredRatingBar grade2;

	@BindView(id = R.id.grade3)
	private ColoredRatingBar grade3;

	@BindView(id = R.id.grade_comment_good)
	private RadioButton goodBtn;

	@BindView(id = R.id.grade_comment_general)
	private RadioButton generalBtn;

	@BindView(id = R.id.grade_comment_bad)
	private RadioButton badBtn;

	@BindView(id = R.id.grade1name)
	private TextView grade1Name;

	@BindView(id = R.id.grade2name)
	private TextView grade2Name;

	@BindView(id = R.id.grade3name)
	private TextView grade3Name;

	@BindView(id = R.id.grade1_txt)
	private TextView grade1Txt;

	@BindView(id = R.id.grade2_txt)
	private TextView grade2Txt;

	@BindView(id = R.id.grade3_txt)
	private TextView grade3Txt;

	@BindView(id = R.id.textview_home)
	private TextView _text_home;

	@BindView(id = R.id.textview_stage)
	private TextView _text_stage;

	@BindView(id = R.id.grade_comment_pics)
	private GridView pics;

	@BindView(id = R.id.scrollview)
	private ScrollView scrollView;

	/**
	 * The last grade of each bar, 0 until that bar is rated; sending needs all three above 0.
	 */
	private int curGrade1Value, curGrade2Value, curGrade3Value;

	static {
		fixHelper.fixfunc(new int[]{5156, 5157, 5158, 5159, 5160, 5161, 5162});
	}

	/**
	 * Parses the reply text as JSON. Only message COMMIT_SUCCESSFUL with a reply that
	 * DEBUG_Activity.get_code accepts counts as success. A failure message carries the callback's
	 * error text, so when that text is not JSON the user sees the connection-failure toast instead
	 * of the server's msg.
	 */
	private void handle_string(int what, String str) {
		try {
			JSONObject obj = new JSONObject(str);
			if (COMMIT_SUCCESSFUL == what && DEBUG_Activity.get_code(this, obj)) {
				Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_COMMENT);
				finish();
			} else {
				Toast.makeText(this, JsonUtil.get_string(obj, "msg", "评价失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Lets GradeCommentHandler hand the reply of the upload on.
	 */
	static void handle_string(GradeCommentActivity activity, int what, String str) {
		activity.handle_string(what, str);
	}

	/**
	 * 提交评价成功
	 */
	public static final int COMMIT_SUCCESSFUL = 0x01;
	/**
	 * 提交评价失败
	 */
	public static final int COMMIT_FAILED = 0x02;

	/**
	 * Result code returned to the caller after a successful comment; GradeCommentOtherHandler uses
	 * it too.
	 */
	public static final int RESULT_COMMENT = 0x09;
	@BindView(id = R.id.grade_comment_content, click = true)
	private EditText commentContent;

	@BindView(id = R.id.grade_comment_cancelBtn, click = true)
	private TextView cancelBtn;

	@BindView(id = R.id.grade_comment_sureBtn, click = true)
	private TextView sureBtn;

	private PublishPicsAdapter adapter;
	private ArrayList<String> uploadImgs;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_grade_comment);
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void widgetClick(View v) {
		// _handler is replaced on every click, before any branch, so the thread and the upload
		// callback started below always find one. It is created on the main thread during the
		// click, so its messages are handled there.
		_handler = new GradeCommentHandler(this);
		switch (v.getId()) {
		case R.id.grade_comment_cancelBtn:
			finish();
			break;
		case R.id.grade_comment_content:
			// Once the keyboard is up, the field is scrolled into sight above it.
			imm.showSoftInput(commentContent, 0);
			// The thread waits 300 ms and then sends message 0, which ends in a scroll to the
			// bottom of the form.
			new GradeCommentThread(this).start();
			break;
		case R.id.grade_comment_sureBtn:
			// Maps the radio buttons to the commentType that is sent: good 3, general 2, bad 1,
			// none 0.
			int type = goodBtn.isChecked() ? 3 : generalBtn.isChecked() ? 2 : badBtn.isChecked() ? 1 : 0;
			// Grades are checked before the type, so when both are missing only the grade toast
			// appears.
			if (0 == curGrade1Value || 0 == curGrade2Value || 0 == curGrade3Value) {
				Toast.makeText(this, "请为每一项打分", Toast.LENGTH_SHORT).show();
				return;
			}
			if (0 == type) {
				Toast.makeText(this, "请选择好评、中评或差评", Toast.LENGTH_SHORT).show();
				return;
			}
			UploadImageData data = new UploadImageData();
			data.params = new SNFileParams();
			data.params.put("houseId", _houseId);
			data.params.put("houseName", _houseName);
			data.params.put("protocolId", _protocolId);
			data.params.put("jobId", _jobId);
			data.params.put("providerId", _providerId);
			data.params.put("providerType", String.valueOf(_userType));
			data.params.put("stageId", String.valueOf(_commentStateId));
			data.params.put("stageName", _commentStageName);
			data.params.put("commentType", String.valueOf(type));
			data.params.put("gradeParamF", String.valueOf(curGrade1Value));
			data.params.put("gradeParamS", String.valueOf(curGrade2Value));
			data.params.put("gradeParamT", String.valueOf(curGrade3Value));
			data.params.put("commentContent", commentContent.getText().toString());
			// Each picked path is sent as a file part named img_0, img_1 and so on, in the order
			// of uploadImgs. With no pictures, only the text fields are sent.
			for (int i = 0; i < uploadImgs.size(); i++) {
				data.params.put("img_" + i, new File(uploadImgs.get(i)));
			}
			// The callback posts the reply to _handler, which was set at the start of this click.
			HttpUtil.async("POST", "/comment/grade", data.params.getParams(), data.params.getFiles(), false,
					new GradeCommentCallBack(this).reply());
			break;
		}
	}

	/**
	 * Stores a bar's value in curGrade1Value, curGrade2Value or curGrade3Value by its index: 1, 2,
	 * or any other number for the third. It also shows the value as text such as "3分".
	 */
	class ColoredRatingBarOnRatingBarChangeListener implements ColoredRatingBar.OnRatingBarChangeListener {
		private TextView ratingTxt;
		private int index;

		public ColoredRatingBarOnRatingBarChangeListener(TextView ratingTxt, int index) {
			super();
			this.ratingTxt = ratingTxt;
			this.index = index;
		}

		@Override
		public void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser) {
			// A touch gives a part of a star, which counts as the whole star: the bar is set to it,
			// and that change records the grade.
			if (fromUser) {
				// For example, a touch at 2.3 becomes 3.0, while a touch at exactly 2.0 stays 2.0.
				ratingBar.setRating((float) Math.ceil(rating));
				return;
			}
			// Truncates to a whole number; after the rounding up above, the rating already is one.
			int value = (int) rating;
			if (1 == index) curGrade1Value = value; else if (2 == index) curGrade2Value = value; else curGrade3Value = value;
			ratingTxt.setText(value + "分");
		}

	}

	class UploadImageData {
		SNFileParams params;

		UploadImageData() {
			super();
		}
	}

	/**
	 * Set in widgetClick, so it is null until the first click and nothing may post to it before
	 * then.
	 */
	public Handler _handler;

	private void setContent() {
		// Setting.grade_names must return at least three names, one per grade label, chosen by the
		// provider type.
		String[] names = Setting.grade_names(_userType);
		_text_home.setText(_houseName);
		_text_stage.setText(_commentStageName);
		grade1Name.setText(names[0]);
		grade2Name.setText(names[1]);
		grade3Name.setText(names[2]);
	}

	@Override
	protected void initWidget() {
		_houseId = getIntent().getStringExtra("houseId");
		_protocolId = getIntent().getStringExtra("protocolId");
		_jobId = getIntent().getStringExtra("jobId");
		_houseName = getIntent().getStringExtra("houseName");
		_providerId = getIntent().getStringExtra("providerId");
		// A missing stage id is -1 and is sent as stageId -1. A missing user type falls back to
		// Setting.USER_TYPE_SELLER, which also picks the grade names.
		_commentStateId = getIntent().getIntExtra("commentStageId", -1);
		_commentStageName = getIntent().getStringExtra("commentStageName");
		_userType = getIntent().getIntExtra("userType", Setting.USER_TYPE_SELLER);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		grade1.setOnRatingBarChangeListener(new ColoredRatingBarOnRatingBarChangeListener(grade1Txt, 1));
		grade2.setOnRatingBarChangeListener(new ColoredRatingBarOnRatingBarChangeListener(grade2Txt, 2));
		grade3.setOnRatingBarChangeListener(new ColoredRatingBarOnRatingBarChangeListener(grade3Txt, 3));
		// This list is handed to PublishPicsAdapter and read again when sending, so both see the
		// same pictures.
		uploadImgs = new ArrayList<String>();
		adapter = new PublishPicsAdapter(this, uploadImgs);
		pics.setAdapter(adapter);
		pics.setOnItemClickListener(adapter);
		scrollView.setOnTouchListener(new GradeCommentTouchListener(this));
		setContent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the adapter whatever its request code, so the adapter decides
		// whether it holds a picked picture.
		adapter.add_picked(resultCode, data);
	}

}
