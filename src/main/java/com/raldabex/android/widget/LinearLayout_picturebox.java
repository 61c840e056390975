package com.raldabex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.loopj.android.image.SmartImageView;

/**
 * A horizontal row of pictures. After setShowTime(ms) with ms > 0 it becomes a slide show: one
 * picture at a time, moving to the next every ms milliseconds.
 */
public class LinearLayout_picturebox extends LinearLayout {

	private int _show_time;
	private int _current;

	private final Runnable _next = new Runnable() {
		@Override
		public void run() {
			show(_current + 1);
			postDelayed(this, _show_time);
		}
	};

	public LinearLayout_picturebox(Context context) {
		this(context, null);
	}

	public LinearLayout_picturebox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Adds the picture after the others. The int is not needed for that: Adapter_home_comment
	 * passes the picture's position, which is always the next one after clear(), and
	 * Adapter_home_blog passes the post's type, the same for every picture of a post.
	 */
	public void setPicture(String url, int index) {
		SmartImageView image = new SmartImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = (int) (80 * getResources().getDisplayMetrics().density);
		LayoutParams params = new LayoutParams(size, size);
		params.rightMargin = size / 16;
		addView(image, params);
		image.setImageUrl(url);
		show(_current);
	}

	public void clear() {
		removeCallbacks(_next);
		_show_time = 0;
		_current = 0;
		removeAllViews();
	}

	public void setShowTime(int time) {
		_show_time = time;
		removeCallbacks(_next);
		show(0);
		if (time > 0 && getChildCount() > 1) {
			postDelayed(_next, time);
		}
	}

	private void show(int index) {
		_current = getChildCount() == 0 ? 0 : index % getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(_show_time <= 0 || i == _current ? VISIBLE : GONE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (_show_time > 0 && getChildCount() > 1) {
			removeCallbacks(_next);
			postDelayed(_next, _show_time);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(_next);
		super.onDetachedFromWindow();
	}
}
