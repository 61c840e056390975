package com.raldabex.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.fixHelper;

class GradeCommentOtherTouchListener implements View.OnTouchListener {

	GradeCommentOtherActivity activity;

	static {
		fixHelper.fixfunc(new int[]{10560, 10561});
	}

	GradeCommentOtherTouchListener(GradeCommentOtherActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The suppression only silences the lint check. It adds no performClick call or accessibility
	 * behavior to the touched view.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch on the form puts the keyboard away; the touch itself goes on to the form.
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}

}
