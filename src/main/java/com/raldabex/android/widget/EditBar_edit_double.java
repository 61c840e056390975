/*
 * A horizontal bar of a title and a one-line numeric field that reads and writes a double.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字输入栏: a label and a decimal field.
 */
public class EditBar_edit_double extends LinearLayout {

	private TextView _title;
	private EditText _edit;

	public EditBar_edit_double(Context context) {
		this(context, null);
	}

	public EditBar_edit_double(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		_title = new TextView(context);
		addView(_title);
		_edit = new EditText(context);
		_edit.setSingleLine(true);
		// The input is decimal but not signed, so the typed text cannot hold a minus sign.
		_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		addView(_edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	public void setValue(double value) {
		// Whole numbers show a decimal part: 120 appears as "120.0".
		_edit.setText(String.valueOf(value));
	}

	/**
	 * Returns 0 when the field is empty or not a number.
	 */
	public double getValue() {
		try {
			// The text is trimmed first, so " 7.5 " reads as 7.5.
			return Double.parseDouble(_edit.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
