/*
 * A tap on a bid under a group opens the quotation screen for that bid's provider and that group's
 * home. The bid's user type picks which quotation activity starts, and
 * Fragment_quota_list.quotation builds the intent from the class, the homeId and the userId.
 */
package com.raldabex.android.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_quotation_list_cons;
import com.raldabex.android.activity.Activity_quotation_list_desi;
import com.raldabex.android.adapter.Adapter_my_appointment_yezhu;
import com.raldabex.android.model.OwnerAppointment;

class Fragment_my_appointment_yezhu_child_listener implements
		ExpandableListView.OnChildClickListener {
	final Fragment_my_appointment_yezhu fragment_my_appointment_yezhu;

	static {
		fixHelper.fixfunc(new int[]{6529, 1});
	}

	Fragment_my_appointment_yezhu_child_listener(
			Fragment_my_appointment_yezhu fragment_my_appointment_yezhu) {
		this.fragment_my_appointment_yezhu = fragment_my_appointment_yezhu;
	}

	/**
	 * Returning true marks the child click as handled.
	 */
	public boolean onChildClick(
			ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A bid opens that provider's quotation.
		Adapter_my_appointment_yezhu _adapter = (Adapter_my_appointment_yezhu) parent.getExpandableListAdapter();
		// groupPosition and childPosition are passed to the adapter as they arrive, so the bid
		// fetched is the one in the tapped row.
		OwnerAppointment.Bid _bid = _adapter.get_child(groupPosition, childPosition);
		// User type 12 launches Activity_quotation_list_desi and any other value launches
		// Activity_quotation_list_cons. In both cases the group's homeId and the bid's userId are
		// passed.
		fragment_my_appointment_yezhu.startActivity(Fragment_quota_list.quotation(fragment_my_appointment_yezhu.getActivity(),
				_bid.get_userType() == 12 ? Activity_quotation_list_desi.class : Activity_quotation_list_cons.class,
				_adapter.get_group(groupPosition).get_homeId(), _bid.get_userId()));
		return true;
	}
}
