/*
 * Lists tenders in a pull-to-refresh list, filtered by type and city. The query state (city id,
 * page index, type) lives in package fields that FindBidRefreshListener reads to build each
 * request and FindBidRefreshHandler reads when the reply arrives. Each change of type or city
 * calls setBidState, which starts a fresh list, adapter and listener and loads page 0. A tap on a
 * row is handled by FindBidActivityItemClickListener.
 */
package com.raldabex.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_city_list;
import com.raldabex.android.model.BidInfo;
import com.raldabex.app.utils.StaticKey;

import java.util.ArrayList;
import com.markmao.pulltorefresh.widget.XListView;
import com.raldabex.android.adapter.Adapter_bid_list;
import com.raldabex.app.R;
import com.raldabex.frame.ui.BindView;
import com.raldabex.frame.ui.activity.ASNBaseActivity;

/**
 * 
 * @see 找招标页面
 */
public class FindBidActivity extends ASNBaseActivity {

	@BindView(id = R.id.button_commit, click = true)
	private Button _button_commit;

	@BindView(id = R.id.decorate_city, click = true)
	private LinearLayout cityBtn;
	@BindView(id = R.id.decorate_area)
	private TextView cityTxt;
	@BindView(id = R.id.bid_all, click = true)
	private TextView bidAllBtn;
	@BindView(id = R.id.bid_cons, click = true)
	private TextView bidConsBtn;
	@BindView(id = R.id.bid_desi, click = true)
	private TextView bidDesiBtn;
	@BindView(id = R.id.bid_list)
	XListView bidList;
	Adapter_bid_list bidListAdapter;
	/**
	 * Query state read by FindBidRefreshListener and FindBidRefreshHandler: the city id, the
	 * 0-based page last requested, and the selected type.
	 */
	int appLocationCityId;
	int startPage;
	int bidType;

	static {
		fixHelper.fixfunc(new int[]{8959, 8960, 8961, 8962, 8963, 8964});
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_find_bid);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.decorate_city:
			// Started with request code 0; the picked city comes back in onActivityResult.
			startActivityForResult(new Intent(this, Activity_city_list.class), 0);
			break;
		case R.id.bid_all:
			setBidState(0);
			break;
		case R.id.bid_cons:
			setBidState(1);
			break;
		case R.id.bid_desi:
			setBidState(2);
			break;
		// Reloads the current type from page 0 without changing the filter.
		case R.id.button_commit:
			setBidState(bidType);
			break;
		}
	}

	/**
	 * Shows the tenders of one type (0 all, 1 construction, 2 design) from their first page on.
	 */
	private void setBidState(int state) {
		bidType = state;
		bidAllBtn.setSelected(state == 0);
		bidConsBtn.setSelected(state == 1);
		bidDesiBtn.setSelected(state == 2);
		// A new list, adapter and listener are made each time, so rows from the previous type or
		// city never mix in. The handler fills this same list, which the adapter shows.
		ArrayList<BidInfo> bids = new ArrayList<BidInfo>();
		bidList.setAdapter(bidListAdapter = new Adapter_bid_list(this, bids));
		FindBidRefreshListener listener = new FindBidRefreshListener(this, bids);
		bidList.setXListViewListener(listener);
		listener.onRefresh();
	}

	@Override
	protected void initWidget() {
		// The default city id is used until a city is picked.
		appLocationCityId = StaticKey.LOCATION_NOMAL;
		bidList.setPullLoadEnable(true);
		bidList.setOnItemClickListener(new FindBidActivityItemClickListener(this));
		setBidState(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one with no data, keeps the current city. Otherwise a missing
		// cityId falls back to the default, and the list reloads with the kept type.
		if (resultCode != RESULT_OK || data == null)
			return;
		cityTxt.setText(data.getStringExtra("cityName"));
		appLocationCityId = data.getIntExtra("cityId", StaticKey.LOCATION_NOMAL);
		setBidState(bidType);
	}

}
