package com.raldabex.android.activity;

import com.ali.fixHelper;
import com.raldabex.frame.http.StringCallBack;

/**
 * String callback that keeps the UuidRunnable it belongs to as owner. The login reply goes on to
 * the login screen, while it is open, as LOGIN_SUCCESSFUL.
 */
class UuidCallBack extends StringCallBack
{
    final UuidRunnable owner;
    
    static
    {
        fixHelper.fixfunc(new int[] { 3831, 1 });
    }
    
    UuidCallBack(UuidRunnable mUuidRunnable)
    {
        this.owner = mUuidRunnable;
    }
    
    @Override
    public void onSuccess(String t)
    {
        if (!owner._activity.isFinishing())
            Activity_login._handler.obtainMessage(Activity_login.LOGIN_SUCCESSFUL, t).sendToTarget();
    }
}
