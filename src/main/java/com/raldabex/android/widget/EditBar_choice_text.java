package com.raldabex.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择栏: a label and the chosen text. The owner opens its picker from the bar's click listener
 * and writes the result back with setText.
 */
public class EditBar_choice_text extends LinearLayout {

	private TextView _title;
	private TextView _text;

	public EditBar_choice_text(Context context) {
		this(context, null);
	}

	public EditBar_choice_text(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		_title = new TextView(context);
		addView(_title);
		_text = new TextView(context);
		_text.setGravity(Gravity.END);
		addView(_text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	public void setText(String text) {
		_text.setText(text);
	}

	public String getText() {
		return _text.getText().toString();
	}

	/**
	 * A tap on the bar then lists the choices, and the one picked becomes its text.
	 */
	public void setChoices(final String... choices) {
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(getContext()).setItems(choices, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setText(choices[which]);
					}
				}).show();
			}
		});
	}
}
