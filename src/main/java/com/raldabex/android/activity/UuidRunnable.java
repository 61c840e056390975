package com.raldabex.android.activity;

import com.ali.fixHelper;
import com.raldabex.android.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Runnable carrying one Activity_login and a uuid, both fixed at construction: logs in the user
 * registered with the uuid.
 */
class UuidRunnable implements Runnable
{
    
    final private String    _uuid;
    final Activity_login    _activity;
    
    static
    {
        fixHelper.fixfunc(new int[] { 1033, 1 });
    }
    
    UuidRunnable(Activity_login activity, String uuid)
    {
        
        this._activity = activity;
        this._uuid = uuid;
    }
    
    @Override
    public void run()
    {
        Map<String, String> _params = new HashMap<String, String>();
        _params.put("uuid", _uuid);
        HttpUtil.async("POST", "/user/login", _params, null, false, new UuidCallBack(this).reply());
    }
    
}
