/*
 * A vertical list of check boxes built from titles; indexes follow the titles' order in every
 * call.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选框组: one CheckBox per title.
 */
public class LinearLayout_checkbox extends LinearLayout {

	public LinearLayout_checkbox(Context context) {
		this(context, null);
	}

	public LinearLayout_checkbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setTitles(List<String> titles) {
		// Clears the earlier boxes, so each call replaces the set and drops their checked state.
		removeAllViews();
		for (String title : titles) {
			CheckBox box = new CheckBox(getContext());
			box.setText(title);
			addView(box);
		}
	}

	/**
	 * The index must be below the number of titles; beyond it getChildAt gives null and the call
	 * fails.
	 */
	public void setChecked(int index, boolean checked) {
		((CheckBox) getChildAt(index)).setChecked(checked);
	}

	public List<Integer> getChecked() {
		List<Integer> checked = new ArrayList<Integer>();
		for (int i = 0; i < getChildCount(); i++) {
			if (((CheckBox) getChildAt(i)).isChecked()) {
				checked.add(i);
			}
		}
		return checked;
	}
}
