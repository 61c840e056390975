/*
 * Receives the reply to one tender-page request made by FindBidRefreshListener and fills the list
 * that the activity's adapter shows. It shares that list and the isOver flag with the listener. It
 * reads the activity's startPage to decide whether more pages remain.
 */
package com.raldabex.app.ui;

import android.os.Handler;
import android.os.Message;

import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.model.BidInfo;
import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FindBidRefreshHandler extends Handler {
	FindBidRefreshListener listener;
	private boolean isRefresh;

	private ArrayList bidsByDate;

	static {
		fixHelper.fixfunc(new int[]{4837, 4838});
	}

	FindBidRefreshHandler(FindBidRefreshListener listener, boolean isRefresh, ArrayList bidsByDate) {
		super();
		this.listener = listener;
		this.isRefresh = isRefresh;
		this.bidsByDate = bidsByDate;
	}

	/**
	 * The reply of one page (what 1), or the error (what 0): the page's tenders join the list, after
	 * the old ones are dropped on a refresh.
	 */
	@Override
	public void handleMessage(Message msg) {
		FindBidActivity activity = listener.activity;
		// Both indicators stop first, so a failed request does not leave the list spinning.
		activity.bidList.stopRefresh();
		activity.bidList.stopLoadMore();
		try {
			// msg.obj must be a JSON string even on an error; text that does not parse ends in the
			// connection-failure toast.
			JSONObject obj = new JSONObject((String) msg.obj);
			if (msg.what != 1 || !DEBUG_Activity.get_code(activity, obj)) {
				Toast.makeText(activity, JsonUtil.get_string(obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = obj.getJSONObject("data");
			// The list is cleared only after a successful reply, so a failed refresh keeps the old
			// rows.
			if (isRefresh)
				bidsByDate.clear();
			JSONArray bids = JsonUtil.get_array(data, "bidList");
			for (int i = 0; i < bids.length(); i++)
				bidsByDate.add(new BidInfo(bids.getJSONObject(i)));
			// pageCount counts pages while startPage is 0-based. With pageCount 3, loading page 2
			// sets isOver. A reply without pageCount counts as one page, so page 0 is the last.
			listener.isOver = activity.startPage >= JsonUtil.get_int(data, "pageCount", 1) - 1;
			activity.bidListAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			Toast.makeText(activity, "连接服务器失败。", Toast.LENGTH_SHORT).show();
		}
	}
}
