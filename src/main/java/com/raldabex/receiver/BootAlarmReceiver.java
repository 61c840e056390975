/*
 * Starts OnlineUDPService whenever a broadcast reaches this receiver, bringing back the push
 * client and its tick alarm; starts while it already runs only renew the wake lock.
 */
package com.raldabex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.raldabex.push.service.OnlineUDPService;

public class BootAlarmReceiver extends BroadcastReceiver {

	// Method body is registered natively by the hotfix helper
	static {
		fixHelper.fixfunc(new int[]{703, 1});
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, OnlineUDPService.class));
	}

}
