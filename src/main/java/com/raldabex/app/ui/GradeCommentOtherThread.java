package com.raldabex.app.ui;

import android.os.Handler;

import com.ali.fixHelper;

class GradeCommentOtherThread extends Thread {

	GradeCommentOtherActivity activity;
	private Handler messageHandler;

	static {
		fixHelper.fixfunc(new int[]{10444, 10445});
	}

	/**
	 * Accepts any Handler, not only GradeCommentOtherHandler. Both references stay reachable until
	 * run returns.
	 */
	GradeCommentOtherThread(GradeCommentOtherActivity activity, Handler messageHandler) {
		super();
		this.activity = activity;
		this.messageHandler = messageHandler;
	}

	/**
	 * Waits for the grid to take its new picture, then has the form scrolled to its end.
	 */
	@Override
	public void run() {
		try {
			sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		messageHandler.sendEmptyMessage(0);
	}
}
