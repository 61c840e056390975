/*
 * Collects a free-text comment with optional pictures about one user, whose id comes in the
 * "userId" extra, and posts it to /comment/other. The reply reaches a GradeCommentOtherHandler
 * through GradeCommentOtherCallBack. Picking a picture starts GradeCommentOtherThread, whose
 * delayed message makes a second handler scroll the form to its end.
 */
package com.raldabex.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.app.R;
import com.raldabex.app.ui.adapter.PublishPicsAdapter;
import com.raldabex.frame.http.SNFileParams;
import com.raldabex.frame.ui.BindView;
import com.raldabex.frame.ui.activity.ASNBaseActivity;

import java.io.File;
import java.util.ArrayList;

public class GradeCommentOtherActivity extends ASNBaseActivity {

	@BindView(id = R.id.scrollview)
	private ScrollView scrollView;

	private String userId;

	private InputMethodManager imm;

	@BindView(click = true, id = R.id.grade_comment_cancelBtn)
	private TextView cancelBtn;

	@BindView(id = R.id.other_grade_comment_pics)
	private GridView commentPics;

	@BindView(id = R.id.other_grade_comment_content)
	private EditText commentContent;

	@BindView(click = true, id = R.id.grade_comment_sureBtn)
	private TextView sureBtn;

	private PublishPicsAdapter adapter;

	private ArrayList<String> uploadImgs;

	static {
		fixHelper.fixfunc(new int[]{10319, 10320, 10321, 10322, 10323});
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_grade_comment_other);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void widgetClick(View v) {
		// The keyboard is hidden on every click, before the cancel check.
		imm.hideSoftInputFromWindow(commentContent.getWindowToken(), 0);
		if (v.getId() == R.id.grade_comment_cancelBtn) {
			finish();
			return;
		}
		// Only the sure button gets this far, and text made only of spaces counts as empty.
		if (commentContent.getText().toString().trim().isEmpty()) {
			Toast.makeText(this, "请输入评价内容", Toast.LENGTH_SHORT).show();
			return;
		}
		UploadImageData data = new UploadImageData();
		data.params = new SNFileParams();
		data.params.put("userId", userId);
		data.params.put("commentContent", commentContent.getText().toString());
		// Pictures are sent as file parts img_0, img_1 and so on, in the order of uploadImgs.
		for (int i = 0; i < uploadImgs.size(); i++) {
			data.params.put("img_" + i, new File(uploadImgs.get(i)));
		}
		// A fresh handler, created on the main thread during this click, receives the reply.
		HttpUtil.async("POST", "/comment/other", data.params.getParams(), data.params.getFiles(), false,
				new GradeCommentOtherCallBack(new GradeCommentOtherHandler(this)).reply());
	}

	class UploadImageData {
		SNFileParams params;

		UploadImageData() {
			super();
		}
	}

	@Override
	protected void initWidget() {
		userId = getIntent().getStringExtra("userId");
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		uploadImgs = new ArrayList<String>();
		adapter = new PublishPicsAdapter(this, uploadImgs);
		commentPics.setAdapter(adapter);
		commentPics.setOnItemClickListener(adapter);
		scrollView.setOnTouchListener(new GradeCommentOtherTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// add_picked reports whether the result added a picture; only then is the form scrolled to
		// its end after a delay.
		if (adapter.add_picked(resultCode, data)) {
			new GradeCommentOtherThread(this, new GradeCommentOtherHandler(this)).start();
		}
	}

}
