/*
 * Forwards the outcome of the grade upload to the activity's _handler. A response becomes message
 * COMMIT_SUCCESSFUL and a failure's text becomes COMMIT_FAILED, so both are handled where _handler
 * lives. _handler must already be set when either arrives.
 */
package com.raldabex.app.ui;

import com.ali.fixHelper;
import com.raldabex.frame.http.StringCallBack;

class GradeCommentCallBack extends StringCallBack {

	GradeCommentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1434, 1435, 1436});
	}

	GradeCommentCallBack(GradeCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity._handler.obtainMessage(GradeCommentActivity.COMMIT_SUCCESSFUL, response).sendToTarget();
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String strMsg) {
		activity._handler.obtainMessage(GradeCommentActivity.COMMIT_FAILED, strMsg).sendToTarget();
	}

}
