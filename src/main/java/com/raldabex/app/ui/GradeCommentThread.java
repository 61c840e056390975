package com.raldabex.app.ui;

import com.ali.fixHelper;

class GradeCommentThread extends Thread {

	GradeCommentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1399, 1400});
	}

	/**
	 * Holds the activity strongly, keeping it alive until run returns.
	 */
	GradeCommentThread(GradeCommentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Waits for the keyboard to come up, then has the form scrolled to its end.
	 */
	@Override
	public void run() {
		try {
			sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		activity._handler.sendEmptyMessage(0);
	}
}
