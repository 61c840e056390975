package com.raldabex.android.fragment;

import android.content.Context;
import android.widget.Scroller;

import com.ali.fixHelper;

/**
 * Scroller subclass that keeps a strong reference to its Fragment_main.
 */
class Fragment_main_scroller extends Scroller {
	final Fragment_main fragment_main;

	static {
		fixHelper.fixfunc(new int[]{1774, 1});
	}

	Fragment_main_scroller(Fragment_main fragment_main, Context context) {
		super(context);
		this.fragment_main = fragment_main;
	}

	/**
	 * Overrides the five-argument form, whose last argument is the scroll duration: the banner
	 * turns slowly, in at least 800 ms.
	 */
	public void startScroll(int startX, int startY, int dx,
			int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, Math.max(duration, 800));
	}
}
