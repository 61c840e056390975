/*
 * Confirms the withdraw dialog of Fragment_my_wallet_cons by replacing the host activity's
 * fragment with Fragment_cash_apply.
 */
package com.raldabex.android.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;

class Fragment_my_wallet_cons_cash_listener implements DialogInterface.OnClickListener {
	final Fragment_my_wallet_cons fragment_my_wallet_cons;

	static {
		fixHelper.fixfunc(new int[]{2091, 1});
	}

	Fragment_my_wallet_cons_cash_listener(
			Fragment_my_wallet_cons fragment_my_wallet_cons) {
		this.fragment_my_wallet_cons = fragment_my_wallet_cons;
	}

	/**
	 * which: the clicked button constant or the selected item index.
	 */
	public void onClick(DialogInterface dialog,
			int which) {
		// The host activity must be a DEBUG_Activity, or this cast throws ClassCastException;
		// which is ignored, so any button that uses this listener leads to the apply page.
		DEBUG_Activity _activity = (DEBUG_Activity) fragment_my_wallet_cons.getActivity();
		_activity.replace_fragment(_activity, new Fragment_cash_apply(), true);
	}
}
