/*
 * Answers a tap on a tender row with a dialog showing its city, its area in square metres and its
 * budget in 万元. The quote button opens Activity_offer_auto with the tender's JSON in the "data"
 * extra; the cancel button only closes the dialog.
 */
package com.raldabex.app.ui;

import android.view.View;
import android.widget.AdapterView;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_offer_auto;
import com.raldabex.android.model.BidInfo;

class FindBidActivityItemClickListener implements AdapterView.OnItemClickListener {

	FindBidActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1353, 1354});
	}

	FindBidActivityItemClickListener(FindBidActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is fetched through the list rather than the adapter, and a row that yields no
		// item is ignored.
		final BidInfo bid = (BidInfo) parent.getItemAtPosition(position);
		if (bid == null)
			return;
		new AlertDialog.Builder(activity).setTitle(bid.get_name())
				.setMessage("城市：" + bid.get_region() + "\n面积：" + bid.get_area() + "㎡\n预算：" + bid.get_budget() + "万元")
				.setPositiveButton("报价", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(activity, Activity_offer_auto.class).putExtra("data", bid.get_json()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
