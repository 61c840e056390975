/*
 * Tracks a pull from the list's top through touch events, and the end of the list through its own
 * scroll listener. Two pending flags, which the caller clears, guard both requests. Any scroll
 * listener set from outside is kept aside and still receives every event.
 */
package com.raldabex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Asks its listener to refresh on a pull down past the top, and to load more when scrolled to the
 * end. Each request is made once until the matching *Complete call, and neither while the other
 * is pending.
 */
public class FreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface onUpdateListener {
		void onRefresh();

		void onLoad();
	}

	private onUpdateListener _listener;
	private OnScrollListener _scroll_listener;
	private boolean _refreshing;
	private boolean _loading;
	/**
	 * -1 means no pull is being tracked; otherwise it is the y where the list was first seen at
	 * its top.
	 */
	private float _down_y = -1;
	private final float _pull_distance;

	public FreshListView(Context context) {
		this(context, null);
	}

	public FreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels: at a density of 2 this is 120 px of pull.
		_pull_distance = 60 * getResources().getDisplayMetrics().density;
		// Registers through super because the override below only stores outside listeners.
		super.setOnScrollListener(this);
	}

	public void setOnUpdateListener(onUpdateListener listener) {
		_listener = listener;
	}

	public void onRefreshComplete() {
		_refreshing = false;
	}

	public void onLoadMoreComplete() {
		_loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_down_y = canScrollVertically(-1) ? -1 : ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A gesture that began while scrolled down starts counting once the list reaches its
			// top.
			if (_down_y < 0 && !canScrollVertically(-1)) {
				_down_y = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (_down_y >= 0 && ev.getY() - _down_y > _pull_distance && !_refreshing && !_loading
					&& _listener != null) {
				_refreshing = true;
				_listener.onRefresh();
			}
			_down_y = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			_down_y = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		_scroll_listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when scrolling settles, so a fling past the end asks once; an empty list
		// never loads.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1
				&& !_loading && !_refreshing && _listener != null) {
			_loading = true;
			_listener.onLoad();
		}
		if (_scroll_listener != null) {
			_scroll_listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (_scroll_listener != null) {
			_scroll_listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
