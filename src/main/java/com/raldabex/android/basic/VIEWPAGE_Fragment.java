package com.raldabex.android.basic;

import android.view.View;

/**
 * A page of a ViewPager; the pager takes its height from the page shown.
 */
public class VIEWPAGE_Fragment extends DEBUG_Fragment {

	public int getHeight() {
		View _view = getView();
		return null == _view ? 0 : _view.getMeasuredHeight();
	}
}
