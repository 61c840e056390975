/*
 * Runs on the thread that created it and serves two senders for GradeCommentOtherActivity.
 * GradeCommentOtherCallBack sends upload replies coded 1 or 2, and GradeCommentOtherThread sends
 * message 0 to bring the end of the form into view.
 */
package com.raldabex.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.app.R;

import org.json.JSONException;
import org.json.JSONObject;

class GradeCommentOtherHandler extends Handler {

	GradeCommentOtherActivity activity;

	static {
		fixHelper.fixfunc(new int[]{10497, 10498});
	}

	GradeCommentOtherHandler(GradeCommentOtherActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The reply of the upload: success closes the screen; any other message scrolls the form to its end.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (GradeCommentActivity.COMMIT_SUCCESSFUL != msg.what && GradeCommentActivity.COMMIT_FAILED != msg.what) {
			((ScrollView) activity.findViewById(R.id.scrollview)).fullScroll(View.FOCUS_DOWN);
			return;
		}
		try {
			// A null reply becomes the text "null", which is not a JSON object, so it ends in the
			// connection-failure toast. A failure's text is shown as the server's msg only when it
			// parses.
			JSONObject obj = new JSONObject(String.valueOf(msg.obj));
			if (GradeCommentActivity.COMMIT_SUCCESSFUL == msg.what && DEBUG_Activity.get_code(activity, obj)) {
				Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
				// Reuses GradeCommentActivity's result code, so callers get the same value for
				// both kinds of comment.
				activity.setResult(GradeCommentActivity.RESULT_COMMENT);
				activity.finish();
			} else {
				Toast.makeText(activity, JsonUtil.get_string(obj, "msg", "评价失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}
}
