package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raldabex.android.basic.VIEWPAGE_Fragment;
import com.raldabex.android.widget.Linearlayout_tabs;

import java.util.ArrayList;

/**
 * What the four homepages and their pages share: a page per tab in a pager as tall as the page shown,
 * and tabs that stick to the top once scrolled out.
 */
final class Homepage {

	/** A page's views, built with its activity before the page is attached. */
	static LinearLayout page(Activity parent, int layout) {
		return (LinearLayout) LayoutInflater.from(parent).inflate(layout, null);
	}

	/** The page's views, out of the pager page they stood in before. */
	static View detach(View body) {
		if (null != body.getParent())
			((ViewGroup) body.getParent()).removeView(body);
		return body;
	}

	static int height(View body) {
		body.measure(View.MeasureSpec.makeMeasureSpec(body.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return body.getMeasuredHeight();
	}

	static void pager(ViewPager pager, PagerAdapter adapter, ArrayList<LinearLayout> pages, String[] titles, final Linearlayout_tabs... tabs) {
		for (int i = 0; i < titles.length; i++) {
			LinearLayout _page = new LinearLayout(pager.getContext());
			_page.setId(View.generateViewId());
			pages.add(_page);
		}
		for (Linearlayout_tabs _tabs : tabs) {
			_tabs.setTitles(titles);
			_tabs.setOnTabSelectedListener(new Linearlayout_tabs.OnTabSelectedListener() {
				public void onTabSelected(int index) {
					pager.setCurrentItem(index);
				}
			});
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				for (Linearlayout_tabs _tabs : tabs)
					_tabs.setSelection(position);
			}
		});
		// Every page is put in at once, so the first one can add all the fragments to their pages.
		pager.setOffscreenPageLimit(titles.length);
		pager.setAdapter(adapter);
	}

	static Object instantiate(FragmentManager manager, ViewGroup container, int position, ArrayList<LinearLayout> pages,
			ArrayList<VIEWPAGE_Fragment> fragments, boolean init) {
		container.addView(pages.get(position));
		if (!init) {
			FragmentTransaction _transaction = manager.beginTransaction();
			for (int i = 0; i < fragments.size(); i++)
				_transaction.add(pages.get(i).getId(), fragments.get(i));
			_transaction.commitAllowingStateLoss();
		}
		return pages.get(position);
	}

	static void resize(ViewPager pager, ArrayList<VIEWPAGE_Fragment> fragments) {
		int _height = fragments.get(pager.getCurrentItem()).getHeight();
		ViewGroup.LayoutParams _params = pager.getLayoutParams();
		if (_height != _params.height) {
			_params.height = _height;
			pager.setLayoutParams(_params);
		}
	}

	static void sticky(Linearlayout_tabs top, Linearlayout_tabs tabs, int y) {
		top.setVisibility(y >= tabs.getTop() ? View.VISIBLE : View.GONE);
	}
}
