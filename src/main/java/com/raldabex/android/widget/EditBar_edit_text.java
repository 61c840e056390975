/*
 * A horizontal bar pairing a title with a one-line editable text field.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文本输入栏: a label and a one-line text field.
 */
public class EditBar_edit_text extends LinearLayout {

	private TextView _title;
	private EditText _edit;

	public EditBar_edit_text(Context context) {
		this(context, null);
	}

	public EditBar_edit_text(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		_title = new TextView(context);
		addView(_title);
		_edit = new EditText(context);
		_edit.setSingleLine(true);
		// Width 0 with weight 1 makes the field take all the width left after the title.
		addView(_edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	public void setText(String text) {
		_edit.setText(text);
	}

	public String getText() {
		// Returns the field's text as a String, which is empty when nothing is typed.
		return _edit.getText().toString();
	}
}
