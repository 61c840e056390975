/*
 * Turns the list's pull-to-refresh and load-more gestures into requests for one page of tenders,
 * built from the activity's city, type and page fields. Each request gets its own
 * FindBidRefreshHandler, which sets isOver once the last page arrives.
 */
package com.raldabex.app.ui;

import com.ali.fixHelper;
import com.raldabex.android.basic.Setting;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class FindBidRefreshListener implements XListView.IXListViewListener {
	FindBidActivity activity;
	boolean isOver = false;

	private ArrayList bidsByDate;

	static {
		fixHelper.fixfunc(new int[]{1571, 1572, 1573, 1574});
	}

	FindBidRefreshListener(FindBidActivity activity, ArrayList bidsByDate) {
		super();
		this.activity = activity;
		this.bidsByDate = bidsByDate;
	}

	@Override
	public void onRefresh() {
		getDatas(true);
	}

	@Override
	public void onLoadMore() {
		// After the last page, a load-more gesture only stops the indicator and leaves startPage
		// unchanged.
		if (isOver) {
			activity.bidList.stopLoadMore();
			return;
		}
		activity.startPage++;
		getDatas(false);
	}

	private void getDatas(boolean isRefresh) {
		// A refresh restarts at page 0; load-more has already advanced startPage before calling
		// here.
		if (isRefresh)
			activity.startPage = 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityId", String.valueOf(activity.appLocationCityId));
		params.put("bidType", String.valueOf(activity.bidType));
		params.put("pageIndex", String.valueOf(activity.startPage));
		params.put("pageSize", String.valueOf(Setting.PAGE_SIZE));
		HttpUtil.async("GET", C.URL_getBidList, params, null, new FindBidRefreshHandler(this, isRefresh, bidsByDate), 1, 0);
	}

}
