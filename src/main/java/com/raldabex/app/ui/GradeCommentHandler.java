package com.raldabex.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import com.ali.fixHelper;
import com.raldabex.app.R;

class GradeCommentHandler extends Handler {

	GradeCommentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1343, 1344});
	}

	/**
	 * Holds the activity strongly, so pending messages keep it alive.
	 */
	GradeCommentHandler(GradeCommentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The reply of the upload goes to the activity; any other message scrolls the form to its end.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (GradeCommentActivity.COMMIT_SUCCESSFUL == msg.what || GradeCommentActivity.COMMIT_FAILED == msg.what) {
			GradeCommentActivity.handle_string(activity, msg.what, String.valueOf(msg.obj));
		} else {
			((ScrollView) activity.findViewById(R.id.scrollview)).fullScroll(View.FOCUS_DOWN);
		}
	}
}
