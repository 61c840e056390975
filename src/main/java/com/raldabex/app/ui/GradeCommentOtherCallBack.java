/*
 * Passes the upload outcome of GradeCommentOtherActivity to its handler, reusing
 * GradeCommentActivity's message codes. A response becomes COMMIT_SUCCESSFUL and a failure's text
 * becomes COMMIT_FAILED. The handler, not this class, parses the text and decides what the user
 * sees.
 */
package com.raldabex.app.ui;

import com.ali.fixHelper;
import com.raldabex.frame.http.StringCallBack;

class GradeCommentOtherCallBack extends StringCallBack {

	GradeCommentOtherHandler handler;

	static {
		fixHelper.fixfunc(new int[]{4165, 4166, 4167});
	}

	GradeCommentOtherCallBack(GradeCommentOtherHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onSuccess(String response) {
		handler.obtainMessage(GradeCommentActivity.COMMIT_SUCCESSFUL, response).sendToTarget();
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String strMsg) {
		handler.obtainMessage(GradeCommentActivity.COMMIT_FAILED, strMsg).sendToTarget();
	}
}
