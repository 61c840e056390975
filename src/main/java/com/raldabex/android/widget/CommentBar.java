/*
 * A row of five tappable flower marks acting as a 0-to-5 rating; each flower's tag holds its
 * index, and setCount recolours the row.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 送花: five flowers, 0 to 5 given. Tapping the last given flower takes it back.
 */
public class CommentBar extends LinearLayout implements View.OnClickListener {

	private static final int MAX = 5;

	private int _count;

	public CommentBar(Context context) {
		this(context, null);
	}

	public CommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < MAX; i++) {
			TextView flower = new TextView(context);
			flower.setText("✿");
			flower.setTextSize(24);
			flower.setTag(i);
			flower.setOnClickListener(this);
			addView(flower);
		}
		setCount(0);
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		// With 3 given, tapping the third flower (index 2) gives 2, tapping the fifth gives 5, and
		// tapping the first gives 1.
		setCount(index + 1 == _count ? index : index + 1);
	}

	public void setCount(int count) {
		// Clamps, so 9 becomes 5 and -1 becomes 0.
		_count = Math.max(0, Math.min(MAX, count));
		for (int i = 0; i < MAX; i++) {
			((TextView) getChildAt(i)).setTextColor(i < _count ? Color.RED : Color.LTGRAY);
		}
	}

	public int getCount() {
		return _count;
	}
}
