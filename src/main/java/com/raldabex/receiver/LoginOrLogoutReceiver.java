package com.raldabex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.raldabex.android.activity.Activity_login;
import com.raldabex.push.service.OnlineUDPService;

/**
 * The broadcast's action is ACTION, for this package. PARAM = RESET_SERVICE (sent on login and on
 * logout) renews the push service's client for whoever is logged in now; PARAM = NEED_LOGIN opens
 * the login.
 */
public class LoginOrLogoutReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.raldabex.app.LOGIN_OR_LOGOUT";
    /**
     * These strings are compared by value. Senders should use these constants, not retyped copies.
     */
    public static final String PARAM = "param";

    public static final String NEED_LOGIN = "needLogin";
    public static final String RESET_SERVICE = "resetService";

    // Method body is registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{6516, 1});
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String _param = intent.getStringExtra(PARAM);
        if (NEED_LOGIN.equals(_param))
            context.startActivity(new Intent(context, Activity_login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else if (RESET_SERVICE.equals(_param))
            context.startService(new Intent(context, OnlineUDPService.class).putExtra(PARAM, RESET_SERVICE));
    }
}
