/*
 * A horizontal bar of a title and a value text the user cannot edit.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 信息栏: a read-only label and value.
 */
public class InformationBar extends LinearLayout {

	private TextView _title;
	private TextView _text;

	public InformationBar(Context context) {
		this(context, null);
	}

	public InformationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		_title = new TextView(context);
		addView(_title);
		_text = new TextView(context);
		// Width 0 with weight 1 gives the value all the width left beside the title.
		addView(_text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	/**
	 * Takes a CharSequence, so styled text keeps its spans; getText returns plain text.
	 */
	public void setText(CharSequence text) {
		_text.setText(text);
	}

	public String getText() {
		return _text.getText().toString();
	}
}
