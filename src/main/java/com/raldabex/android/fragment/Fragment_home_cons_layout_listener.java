/*
 * Forwards every global layout pass of the owning fragment's view tree to
 * owner.onChange("height"), which makes it resize its pager through Homepage.resize.
 */
package com.raldabex.android.fragment;

import android.view.ViewTreeObserver;

import com.ali.fixHelper;

/**
 * 全局布局监听器
 */
class Fragment_home_cons_layout_listener implements ViewTreeObserver.OnGlobalLayoutListener {
	// 主类
	final Fragment_home_cons owner;

	static {
		fixHelper.fixfunc(new int[]{2593, 1});
	}

	/**
	 * 构造方法
	 *
	 * @param owner
	 */
	Fragment_home_cons_layout_listener(Fragment_home_cons owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.onChange("height");
	}
}
