/*
 * Takes the five-minute tick from OnlineUDPService's alarm. Only when a network is connected does
 * it start the service again, whose onStartCommand then holds the wake lock for the client.
 */
package com.raldabex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.raldabex.push.service.OnlineUDPService;

public class TickAlarmReceiver extends BroadcastReceiver {

	// Method body is registered natively by the hotfix helper
	static {
		fixHelper.fixfunc(new int[]{6200, 1});
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (OnlineUDPService.has_network(context))
			context.startService(new Intent(context, OnlineUDPService.class));
	}

}
