package com.raldabex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.raldabex.push.service.OnlineUDPService;

/**
 * Called on the main thread, so onReceive must return quickly.
 */
public class ConnectivityAlarmReceiver extends BroadcastReceiver {

	// Method body is registered natively by the hotfix helper
	static {
		fixHelper.fixfunc(new int[]{6117, 1});
	}

	/**
	 * The network is back: a new client connects now rather than at its next retry.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (OnlineUDPService.has_network(context))
			context.startService(new Intent(context, OnlineUDPService.class)
					.putExtra(LoginOrLogoutReceiver.PARAM, LoginOrLogoutReceiver.RESET_SERVICE));
	}

}
