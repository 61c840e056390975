/*
 * Shows a paged guide. onCreate sets the splash_guide layout, then initWidget wires a ViewPager to
 * a SplashAdapter over three banner pictures and binds a circle indicator that follows the pager.
 * The two onCreateView overrides only pass through to the superclass.
 */
package com.raldabex.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;
import com.raldabex.app.ui.adapter.SplashAdapter;
import com.raldabex.frame.ui.widget.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;

/**
 * The whole activity is deprecated. The guide shown on the first launch: a page a picture, the
 * last one's start button closes it.
 */
@Deprecated
public class SplashGuideActivity extends FragmentActivity {

	private ViewPager pager;
	private CirclePageIndicator circleIndicator;

	static {
		fixHelper.fixfunc(new int[]{2497, 2498, 2499, 2500, 2501});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_guide);
		initWidget();
	}

	private void initWidget() {
		pager = (ViewPager) findViewById(R.id.splash_pager);
		circleIndicator = (CirclePageIndicator) findViewById(R.id.splash_indicator);
		// The adapter gets one page per drawable in this list, in this order. The indicator is
		// bound after setAdapter, so the pager already has its pages when the indicator reads it.
		pager.setAdapter(new SplashAdapter(this, getSupportFragmentManager(),
				Arrays.asList(R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3)));
		circleIndicator.setViewPager(pager);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
}
